/*
 * Supplies a grid with one button per sentence. DATA holds CSentence objects filled by one of the
 * load methods, and getView builds or reuses an item view whose tag carries a
 * holder_gridItem_Sentence, then hands that holder the sentence text. DATA starts null, so a load
 * method has to run before the grid asks for its count.
 */
package com.zalrovo.myvoice.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.zalrovo.basic.android.SortedArrayList;
import com.zalrovo.myvoice.CSentence;
import com.zalrovo.myvoice.R;
import com.zalrovo.myvoice.holders.holder_gridItem_Sentence;

public class adapter_Sentences extends BaseAdapter {

	public SortedArrayList DATA = null;

	public LayoutInflater mInflater;

	public adapter_Sentences(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount(){
		// The count comes straight from DATA, so calling this before any load method throws.
		return DATA.size();
	}
		
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder_gridItem_Sentence holder=null;
		if (convertView != null) {
			// A recycled view already carries its holder in the tag set below, so the button
			// lookup runs only once per inflated view.
			holder=(holder_gridItem_Sentence) convertView.getTag();
		} else {			
			
			convertView = mInflater.inflate(R.layout.lay_sentence_griditem, null);
			holder = new holder_gridItem_Sentence();
			
			holder.cmdSentence = (Button)convertView.findViewById(R.id.sentence_cmdSentence);	
			
			convertView.setTag(holder);
		}
		
		// position indexes DATA directly, and every element the load methods add is a CSentence,
		// so the cast holds.
		CSentence sentence=(CSentence) DATA.get(position);
		holder.setData(sentence.getSentence());			
		
		return convertView;
	}

	public void loadDummyData(){
		DATA = new SortedArrayList();
			DATA.add(new CSentence("a"));
			DATA.add(new CSentence("b"));
			DATA.add(new CSentence("c"));
	}

	public void loadFromArray(String[] arrSentences){
		DATA = new SortedArrayList();
		for (int i=0;i< arrSentences.length;i++) {
			// Each string goes in through insertSorted, while loadNoSortedFromArray uses add and
			// keeps the array's order.
			DATA.insertSorted(new CSentence(arrSentences[i]));
		}
	}

    public void loadNoSortedFromArray(String[] arrSentences){
        DATA = new SortedArrayList();
        for (int i=0;i< arrSentences.length;i++) {
            DATA.add(new CSentence(arrSentences[i]));
        }
    }

    public void addFromArray(String[] arrSentences){
        // Adds to the current DATA without resetting it, so a load method must have run first.
        for (int i=0;i< arrSentences.length;i++) {
            DATA.insertSorted(new CSentence(arrSentences[i]));
        }
    }

}
