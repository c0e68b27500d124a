/*
 * Runs as a plain program or under JUnit, where main hands the one test to JUnitCore and turns its
 * result into an exit status. The test needs the activity built first, then the locale registered,
 * then the init callback fired.
 */
package com.zalrovo.myvoice;

import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Starts the app's launcher activity, main, under Robolectric, answers the TTS engine as one with
 * the app's language would, and prints the label of each button on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		// Exits with 0 only when every test passed and 1 otherwise, so a script can check the
		// outcome.
		System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		main home = Robolectric.buildActivity(main.class).setup().get();
		// Registered before onInit is fired below, so the locale is already listed as available
		// when the listener runs.
		ShadowTextToSpeech.addLanguageAvailability(new Locale(CMyVoiceGlobals.language));
		shadowOf(CMyVoiceGlobals.t2s.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

		System.out.println(home.getTitle());
		ViewGroup buttons = (ViewGroup) home.findViewById(R.id.fullscreen_content_controls);
		// Each child is cast to Button, so a child of another type throws ClassCastException and
		// fails the test.
		for (int i = 0; i < buttons.getChildCount(); i++) {
			System.out.println("[" + ((Button) buttons.getChildAt(i)).getText() + "]");
		}
	}
}
