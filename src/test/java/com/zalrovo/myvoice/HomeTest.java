/*
 * Drives the home screen under Robolectric. Each category button must start the sentences screen
 * with its string array set in the shared globals, and the other buttons must start their own
 * activities. The speech engine must warn only when its language is missing. The older home must
 * keep its test phrase and its links, and the sorted list must keep its order rules.
 */
package com.zalrovo.myvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.zalrovo.basic.android.SortedArrayList;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void eachHomeButtonStartsItsScreen() {
		// Starting from an empty language shows that main itself picks the default en.
		CMyVoiceGlobals.language = "";
		main home = Screens.startMain();
		assertEquals("en", CMyVoiceGlobals.language);
		assertTrue(CMyVoiceGlobals.t2s.tts != null);

		Object[][] buttons = {
			{R.id.main_cmdHome, R.array.sentences_home}, {R.id.main_cmdFriends, R.array.sentences_friends},
			{R.id.main_cmdJob, R.array.sentences_job}, {R.id.main_cmdShop, R.array.sentences_shop},
			{R.id.main_cmdRestaurant, R.array.sentences_restaurant},
			{R.id.main_cmdTransport, R.array.sentences_transport},
			{R.id.main_cmdGeneric, R.array.sentences_generic}, {R.id.main_cmdNumbers, R.array.sentences_numbers},
			{R.id.main_cmdGreetings, R.array.sentences_greetings}, {R.id.main_cmdCinema, R.array.sentences_cinema},
			{R.id.main_cmdDateTime, R.array.sentences_datetime}, {R.id.main_cmdPolice, R.array.sentences_police},
			{R.id.main_cmdHospital, R.array.sentences_hospital},
			{R.id.main_cmdPharmacy, R.array.sentences_pharmacy},
			{R.id.main_cmdAll, actAll.class}, {R.id.main_cmdListen, actListen.class},
			{R.id.main_cmdPlayMySentences, actPlayMySentences.class},
			{R.id.main_cmdEditMySentences, actEditMySentences.class}};
		for (Object[] button : buttons) {
			// Reset before each click so a value left by the previous button can't make the next
			// assertion pass.
			CMyVoiceGlobals.actSenteces.idResArray = -1;
			home.findViewById((Integer) button[0]).performClick();
			// Takes the intent off the shadow's queue, so each iteration sees only the start
			// caused by its own click.
			Intent started = shadowOf(home).getNextStartedActivity();
			if (button[1] instanceof Class) {
				assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
			} else {
				assertEquals(actSentences.class.getName(), started.getComponent().getClassName());
				assertEquals(button[1], CMyVoiceGlobals.actSenteces.idResArray);
			}
		}
	}

	@Test
	public void engineReportingInWarnsOnlyOfAMissingLanguage() {
		Screens.startMain();
		TextToSpeech.OnInitListener engine = shadowOf(CMyVoiceGlobals.t2s.tts).getOnInitListener();
		String warning = "The voice for this language is not available on this device";

		// No language availability is registered yet, so a successful init still yields the
		// missing-voice warning.
		engine.onInit(TextToSpeech.SUCCESS);
		assertTrue(ShadowToast.showedToast(warning));

		// Clears the first toast so it can't defeat the assertFalse below, and only then registers
		// en as available.
		ShadowToast.reset();
		ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
		engine.onInit(TextToSpeech.SUCCESS);
		assertFalse(ShadowToast.showedToast(warning));
		assertEquals("en", shadowOf(CMyVoiceGlobals.t2s.tts).getCurrentLanguage().getLanguage());
	}

	@Test
	public void olderHomeSpeaksTheTestPhraseAndOpensShopAndGeneric() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		// Kept in a local so the shutdown check after destroy inspects the engine this screen
		// created.
		TextToSpeech engine = CMyVoiceGlobals.t2s.tts;
		shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertTrue(ShadowToast.showedToast("Speeck OK"));

		home.findViewById(R.id.main_cmdHome).performClick();
		assertEquals("esto es una prueba, hola mundo", Screens.spoken());

		home.findViewById(R.id.main_cmdShop).performClick();
		assertEquals(old.actShop.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.main_cmdGeneric).performClick();
		assertEquals(old.actGeneric.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		controller.pause().stop().destroy();
		assertTrue(shadowOf(engine).isShutdown());
	}

	@Test
	public void insertSortedKeepsNaturalOrderWithEqualItemsAfterTheirPeers() {
		SortedArrayList<CSentence> list = new SortedArrayList<CSentence>();
		// The expected order puts a before B, so CSentence compares ignoring case; B and b then
		// count as equal, and b, inserted later, must land after B.
		CSentence upper = new CSentence("B"), lower = new CSentence("b");
		for (CSentence s : new CSentence[] {new CSentence("c"), upper, new CSentence("a"), lower}) {
			list.insertSorted(s);
		}
		assertEquals("[a, B, b, c]", Arrays.toString(list.toArray()));
		// Identity checks prove the tie order: inserting b into [a, B, c] stops its backward scan
		// at B, which places it at index 2.
		assertTrue(list.get(1) == upper && list.get(2) == lower);
	}
}
