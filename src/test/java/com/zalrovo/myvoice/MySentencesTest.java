/*
 * Covers the play and edit screens for the user's own sentences and the SQL helpers behind them.
 * The helpers build fresh rows from the list's adapter and read rows straight from the database,
 * so each assertion sees current data. The database starts with a DEMO group of two sentences,
 * which the tests leave untouched.
 */
package com.zalrovo.myvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalrovo.myvoice.database.CDB_MyVoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySentencesTest {

	/**
	 * A null convertView makes the adapter inflate and bind a new row, so the button reflects the
	 * adapter's present data.
	 */
	private static Button sentence(ExpandableListView list, int group, int child) {
		return (Button) list.getExpandableListAdapter().getChildView(group, child, false, null, list)
				.findViewById(R.id.sentence_cmdSentence);
	}

	private static String groupName(ExpandableListView list, int group) {
		return ((TextView) list.getExpandableListAdapter().getGroupView(group, false, null, list)
				.findViewById(R.id.txtGroupName)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<HashMap<String, String>> rows(String group) {
		return new CDB_MyVoice(RuntimeEnvironment.getApplication()).getMySentences(group);
	}

	@Test
	public void playListsTheDemoGroupAndSpeaksATappedSentenceByTheMode() throws Exception {
		actPlayMySentences screen = Screens.openFromMain(R.id.main_cmdPlayMySentences);
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.exlist);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals("DEMO", groupName(list, 0));
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

		Button first = sentence(list, 0, 0);
		assertEquals("Instálate GeoAlerts", first.getText().toString());
		first.performClick();
		assertEquals("Instálate GeoAlerts", Screens.spoken());

		EditText box = (EditText) screen.findViewById(R.id.txtSentence);
		box.setText("now");
		// In sequence mode a tapped sentence is followed by a space and then the box text.
		screen.findViewById(R.id.rad_mode_secuence).performClick();
		sentence(list, 0, 0).performClick();
		assertEquals("Instálate GeoAlerts now", Screens.spoken());
		screen.findViewById(R.id.cmdPlay).performClick();
		assertEquals("now", Screens.spoken());
		screen.findViewById(R.id.cmdClear).performClick();
		assertEquals("", box.getText().toString());
		// Returns the shared play mode to normal once the test is done.
		screen.findViewById(R.id.rad_mode_normal).performClick();
	}

	@Test
	public void editSavesANewSentenceThenUpdatesAndDeletesTheLoadedOne() throws Exception {
		actEditMySentences screen = Screens.openFromMain(R.id.main_cmdEditMySentences);
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.exlist);
		EditText group = (EditText) screen.findViewById(R.id.txtGroup);
		EditText text = (EditText) screen.findViewById(R.id.txtSentence);

		group.setText("Family");
		text.setText("I love you");
		screen.findViewById(R.id.cmdSave).performClick();
		ArrayList<HashMap<String, String>> saved = rows("Family");
		assertEquals(1, saved.size());
		String id = saved.get(0).get("id");
		// The new row's id is a lowercase UUID, generated on insert.
		assertTrue(id.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
		// DEMO stays at index 0, so the new group is at 1; only the group just saved is expanded.
		assertEquals("Family", groupName(list, 1));
		assertTrue(list.isGroupExpanded(1));
		assertFalse(list.isGroupExpanded(0));

		// Blanking the group first proves that the tap, not leftover text, refills it.
		group.setText("");
		sentence(list, 1, 0).performClick();
		assertEquals("Family", group.getText().toString());
		assertEquals("I love you", text.getText().toString());
		text.setText("I love you all");
		screen.findViewById(R.id.cmdSave).performClick();
		saved = rows("Family");
		assertEquals(1, saved.size());
		// Saving a loaded sentence updates its row in place: same id, one row, new text.
		assertEquals(id, saved.get(0).get("id"));
		assertEquals("I love you all", saved.get(0).get("sentence"));

		sentence(list, 1, 0).performClick();
		screen.findViewById(R.id.cmdPlay).performClick();
		assertEquals("I love you all", Screens.spoken());
		screen.findViewById(R.id.cmdDel).performClick();
		assertEquals(0, rows("Family").size());
		// Deleting the last sentence of a group removes the group from the list too.
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals(2, rows("DEMO").size());
	}

	@Test
	public void editStoresABlankGroupAsNoGroupAndRefusesABlankSentence() throws Exception {
		actEditMySentences screen = Screens.openFromMain(R.id.main_cmdEditMySentences);
		EditText group = (EditText) screen.findViewById(R.id.txtGroup);
		EditText text = (EditText) screen.findViewById(R.id.txtSentence);

		text.setText("Hello there");
		screen.findViewById(R.id.cmdSave).performClick();
		// The edit screen saves a blank group under the name No group.
		assertEquals("Hello there", rows("No group").get(0).get("sentence"));

		group.setText("Empty");
		text.setText("  ");
		screen.findViewById(R.id.cmdSave).performClick();
		assertEquals(0, rows("Empty").size());
		// A blank sentence saves nothing, and the screen speaks its reason instead.
		assertEquals("Write a sentence first", Screens.spoken());
	}

	@Test
	public void sqlHelpersQuoteBlankAsNullAndReadRowsAsMaps() {
		CDB_MyVoice db = new CDB_MyVoice(RuntimeEnvironment.getApplication());
		// Quotes are doubled and the value is padded with spaces; blank or null becomes the SQL
		// null keyword, while String2SQLString gives empty text for null.
		assertEquals(" 'it''s' ", db.Data2SQLString("it's"));
		assertEquals(" null ", db.Data2SQLString("  "));
		assertEquals(" null ", db.Data2SQLString(null));
		assertEquals("", db.String2SQLString(null));

		String id = db.doInsertGUID(db.getSQLInsert_Sentence("it's", " "));
		// doSelect returns a list of maps keyed by column name; this table has three columns.
		Map<?, ?> row = (Map<?, ?>) db.doSelect("select * from MYSENTENCES where id='" + id + "'").get(0);
		assertEquals(3, row.size());
		assertEquals(id, row.get("id"));
		assertEquals(null, row.get("senten_group"));
		assertEquals("it's", row.get("sentence"));
		// A query for a blank group finds nothing, even though a row with a null group now exists.
		assertEquals(0, db.getMySentences(" ").size());
		assertEquals(0, db.doSelect("select * from MYSENTENCES where id='none'").size());
	}
}
