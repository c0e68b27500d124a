/*
 * Feeds an expandable list from two structures that must agree: the header list fixes the order
 * and count of groups, and the map gives each group name its list of sentences. Group rows show
 * only the name. Child rows reuse a holder kept in the row's tag and hand it the sentence together
 * with the current modeEdit flag, so a change to modeEdit takes effect as rows are next bound.
 */
package com.zalrovo.myvoice.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalrovo.myvoice.CSentence;
import com.zalrovo.myvoice.R;
import com.zalrovo.myvoice.holders.holder_gridItem_Sentence;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable list of the user's sentences: one group row per group name, one sentence button per
 * child. In modeEdit a tap loads the sentence for editing instead of speaking it.
 */
public class adapter_MySentences extends BaseExpandableListAdapter {

	/**
	 * Read each time a child row is bound, so a change reaches only rows bound afterwards.
	 */
	public boolean modeEdit = false;

	private LayoutInflater mInflater;
	private List<String> listDataHeader;
	private HashMap<String, List<CSentence>> listDataChild;

	public adapter_MySentences(Context context, List<String> listDataHeader,
			HashMap<String, List<CSentence>> listDataChild) {
		this.mInflater = LayoutInflater.from(context);
		this.listDataHeader = listDataHeader;
		this.listDataChild = listDataChild;
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Looks the group up by its name, so every header needs a map entry; two headers with the
		// same name would share one list.
		return listDataChild.get(listDataHeader.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions and unique only within a group; hasStableIds returning false tells the
		// list not to rely on them across data changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows keep no holder; the text view is looked up again on each bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lay_listgroup_item, parent, false);
		}
		TextView txtGroupName = (TextView) convertView.findViewById(R.id.txtGroupName);
		txtGroupName.setText((String) getGroup(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		holder_gridItem_Sentence holder = null;
		// As in adapter_Sentences, a recycled row carries its holder in the tag.
		if (convertView != null) {
			holder = (holder_gridItem_Sentence) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.lay_sentence_griditem, parent, false);
			holder = new holder_gridItem_Sentence();
			holder.cmdSentence = (Button) convertView.findViewById(R.id.sentence_cmdSentence);
			convertView.setTag(holder);
		}

		holder.setData((CSentence) getChild(groupPosition, childPosition), modeEdit);
		return convertView;
	}
}
