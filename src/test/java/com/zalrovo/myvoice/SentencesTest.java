/*
 * Checks every screen of sentences against the string arrays it is built from. CATEGORIES ties
 * each home button to its array, title, icon and a sorted flag. When the flag is 1 the grid must
 * show the array sorted case-insensitively in one column; when it is 0, the array as it stands in
 * three columns. The all screen merges every array into one sorted grid, and the older
 * per-category screens must keep working after another such screen has been on top. The play-mode
 * tests trace how a tapped sentence combines with the box text.
 */
package com.zalrovo.myvoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SentencesTest {

	/**
	 * Columns: home button id, string array, title string, title icon, sorted flag.
	 */
	private static final int[][] CATEGORIES = {
		{R.id.main_cmdHome, R.array.sentences_home, R.string.envir_home_title, R.drawable.ico_home_64, 1},
		{R.id.main_cmdFriends, R.array.sentences_friends, R.string.envir_friends_title, R.drawable.ico_friends_64, 1},
		{R.id.main_cmdJob, R.array.sentences_job, R.string.envir_job_title, R.drawable.ico_job_64, 1},
		{R.id.main_cmdShop, R.array.sentences_shop, R.string.envir_shop_title, R.drawable.ico_shop_64, 1},
		{R.id.main_cmdRestaurant, R.array.sentences_restaurant, R.string.envir_restaurant_title, R.drawable.ico_food_64, 1},
		{R.id.main_cmdTransport, R.array.sentences_transport, R.string.envir_transport_title, R.drawable.ico_bus_64, 1},
		{R.id.main_cmdGeneric, R.array.sentences_generic, R.string.envir_generic_title, R.drawable.ico_generic_64, 0},
		{R.id.main_cmdNumbers, R.array.sentences_numbers, R.string.envir_numbers_title, R.drawable.ico_numbers_64, 0},
		{R.id.main_cmdGreetings, R.array.sentences_greetings, R.string.envir_greetings_title, R.drawable.ico_greetings_64, 1},
		{R.id.main_cmdCinema, R.array.sentences_cinema, R.string.envir_cinema_title, R.drawable.ico_cinema_64, 1},
		{R.id.main_cmdDateTime, R.array.sentences_datetime, R.string.envir_datetime_title, R.drawable.ico_datetime_64, 0},
		{R.id.main_cmdPolice, R.array.sentences_police, R.string.envir_police_title, R.drawable.ico_police_64, 1},
		{R.id.main_cmdHospital, R.array.sentences_hospital, R.string.envir_hospital_title, R.drawable.ico_hospital_64, 1},
		{R.id.main_cmdPharmacy, R.array.sentences_pharmacy, R.string.envir_pharmacy_title, R.drawable.ico_pharmacy_64, 1}};

	private static String[] sorted(String[] sentences) {
		// Sorts a copy, so the array given by the caller keeps its original order.
		String[] copy = sentences.clone();
		Arrays.sort(copy, String.CASE_INSENSITIVE_ORDER);
		return copy;
	}

	/** Title, icon and sentences of a screen of sentences. */
	private static void assertShows(Activity screen, int title, int icon, String[] sentences) {
		assertEquals(screen.getString(title), ((TextView) screen.findViewById(R.id.title_txt)).getText().toString());
		// The drawable's source resource id shows which icon was set.
		assertEquals(icon, shadowOf(((ImageView) screen.findViewById(R.id.title_img)).getDrawable()).getCreatedFromResId());
		assertArrayEquals(sentences, Screens.texts((GridView) screen.findViewById(R.id.grid)));
	}

	/** A category row of CATEGORIES: its title, icon and array, sorted where the row says so. */
	private static void assertShowsCategory(Activity screen, int[] c) {
		String[] array = screen.getResources().getStringArray(c[1]);
		// Guards against a near-empty array, which would pass the order check trivially.
		assertTrue(array.length > 4);
		assertShows(screen, c[2], c[3], c[4] == 1 ? sorted(array) : array);
	}

	@Test
	public void eachCategoryShowsItsTitleIconAndSentences() throws Exception {
		main home = Screens.startMain();
		for (int[] c : CATEGORIES) {
			// The same home instance is reused; each tap starts a fresh sentences screen.
			actSentences screen = Screens.open(home, c[0]);
			assertShowsCategory(screen, c);
			assertEquals(c[4] == 1 ? 1 : 3, ((GridView) screen.findViewById(R.id.grid)).getNumColumns());
		}
	}

	@Test
	public void allShowsEveryCategoryInOneSortedGrid() throws Exception {
		actAll all = Screens.openFromMain(R.id.main_cmdAll);
		List<String> every = new ArrayList<String>();
		for (int[] c : CATEGORIES) {
			// Arrays left unsorted on their own screens are still sorted here, mixed in with the
			// rest.
			every.addAll(Arrays.asList(all.getResources().getStringArray(c[1])));
		}
		assertShows(all, R.string.envir_all_title, R.drawable.ico_all_64, sorted(every.toArray(new String[0])));
	}

	@Test
	public void eachOldScreenShowsItsOwnCategoryAndTakesTheBoxBackWhenInFront() {
		Object[][] screens = {
			{old.actFriends.class, CATEGORIES[1]}, {old.actGeneric.class, CATEGORIES[6]},
			{old.actHome.class, CATEGORIES[0]}, {old.actJob.class, CATEGORIES[2]},
			{old.actNumbers.class, CATEGORIES[7]}, {old.actRestaurant.class, CATEGORIES[4]},
			{old.actShop.class, CATEGORIES[3]}, {old.actTransport.class, CATEGORIES[5]}};
		for (Object[] s : screens) {
			// Built directly rather than from a home button.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup();
			Activity screen = controller.get();
			assertShowsCategory(screen, (int[]) s[1]);

			// Another screen of sentences on top, then back: taps and the mode text reach this one.
			controller.pause().stop();
			ActivityController<old.actShop> other = Robolectric.buildActivity(old.actShop.class).setup().pause();
			controller.restart().resume();
			// Stopped and destroyed only after this screen is back in front, so the checks below
			// show this screen still gets the box and mode text after the other goes away.
			other.stop().destroy();
			screen.findViewById(R.id.rad_mode_link).performClick();
			GridView grid = (GridView) screen.findViewById(R.id.grid);
			Screens.item(grid, 0).performClick();
			// Link mode with an empty box yields a space followed by the tapped text.
			assertEquals(" " + Screens.texts(grid)[0], ((EditText) screen.findViewById(R.id.txtSentence)).getText().toString());
			assertEquals(screen.getString(R.string.mode_link_desc), ((TextView) screen.findViewById(R.id.txtModeDesc)).getText().toString());
			screen.findViewById(R.id.rad_mode_normal).performClick();
		}
	}

	@Test
	public void aTappedSentenceIsSpokenByThePlayMode() throws Exception {
		actSentences screen = Screens.openFromMain(R.id.main_cmdRestaurant);
		GridView grid = (GridView) screen.findViewById(R.id.grid);
		// Looked up by text, since sorting decides its position in the grid.
		int wouldLike = Arrays.asList(Screens.texts(grid)).indexOf("I would like...");
		EditText box = (EditText) screen.findViewById(R.id.txtSentence);
		TextView description = (TextView) screen.findViewById(R.id.txtModeDesc);
		box.setText("tea");

		// Normal mode speaks the tapped sentence alone and shows it in a custom toast.
		assertEquals(CMyVoiceGlobals.MODE_NORMAL, CMyVoiceGlobals.playMode);
		assertEquals(screen.getString(R.string.mode_normal_desc), description.getText().toString());
		Screens.item(grid, wouldLike).performClick();
		assertEquals("I would like...", Screens.spoken());
		assertTrue(ShadowToast.showedCustomToast("I would like...", R.id.text));

		screen.findViewById(R.id.rad_mode_replace).performClick();
		assertEquals(CMyVoiceGlobals.MODE_REPLACE, CMyVoiceGlobals.playMode);
		assertEquals(screen.getString(R.string.mode_replace_desc), description.getText().toString());
		Screens.item(grid, wouldLike).performClick();
		assertEquals("I would like tea", Screens.spoken());

		screen.findViewById(R.id.rad_mode_secuence).performClick();
		assertEquals(CMyVoiceGlobals.MODE_SECUENCE, CMyVoiceGlobals.playMode);
		Screens.item(grid, wouldLike).performClick();
		// Sequence mode speaks the sentence, a space, then the box text.
		assertEquals("I would like... tea", Screens.spoken());

		screen.findViewById(R.id.rad_mode_link).performClick();
		assertEquals(screen.getString(R.string.mode_link_desc), description.getText().toString());
		// Cleared so the null check below proves that link mode speaks nothing.
		shadowOf(CMyVoiceGlobals.t2s.tts).clearLastSpokenText();
		Screens.item(grid, wouldLike).performClick();
		// Link mode appends the sentence to the box after a space instead of speaking it.
		assertEquals("tea I would like...", box.getText().toString());
		assertNull(Screens.spoken());
	}

	@Test
	public void playSpeaksTheBoxAndClearEmptiesIt() throws Exception {
		actSentences screen = Screens.openFromMain(R.id.main_cmdDateTime);
		EditText box = (EditText) screen.findViewById(R.id.txtSentence);
		box.setText("See you on Monday");
		screen.findViewById(R.id.cmdPlay).performClick();
		assertEquals("See you on Monday", Screens.spoken());
		// Play speaks the box text and also shows it in a custom toast.
		assertTrue(ShadowToast.showedCustomToast("See you on Monday", R.id.text));

		screen.findViewById(R.id.cmdClear).performClick();
		assertEquals("", box.getText().toString());
		shadowOf(CMyVoiceGlobals.t2s.tts).clearLastSpokenText();
		// Whitespace-only text is not spoken; the engine's last text stays null after the clear
		// above.
		box.setText("   ");
		screen.findViewById(R.id.cmdPlay).performClick();
		assertNull(Screens.spoken());
	}
}
