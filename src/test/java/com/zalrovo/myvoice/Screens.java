/*
 * Reaches screens the way a user does: start main through its full lifecycle, tap a button, then
 * build whatever activity that tap asked for, using the same intent so its extras arrive. Other
 * helpers read the engine's last spoken text and the button texts of a grid's items.
 */
package com.zalrovo.myvoice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;

import org.robolectric.Robolectric;

/** Opens the app's screens as the program joins them: main first, then what its buttons start. */
final class Screens {

	static main startMain() {
		return Robolectric.buildActivity(main.class).setup().get();
	}

	/** Taps the button and starts the activity that the tap asked for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Activity from, int button) throws Exception {
		from.findViewById(button).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		// The class is read from the intent's component and the cast to T is unchecked, so a
		// caller expecting a different screen fails at its own assignment.
		Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** Main, then the category screen that its button opens. */
	static <T extends Activity> T openFromMain(int button) throws Exception {
		return open(startMain(), button);
	}

	static String spoken() {
		// Null until the engine has spoken something since it was created or last cleared.
		return shadowOf(CMyVoiceGlobals.t2s.tts).getLastSpokenText();
	}

	/** The texts of the adapter's item buttons, in the adapter's order. */
	static String[] texts(AdapterView<?> view) {
		Adapter adapter = view.getAdapter();
		String[] texts = new String[adapter.getCount()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = item(view, i).getText().toString();
		}
		return texts;
	}

	static android.widget.Button item(AdapterView<?> view, int position) {
		return (android.widget.Button) view.getAdapter().getView(position, null, view)
				.findViewById(R.id.sentence_cmdSentence);
	}
}
