/*
 * Exercises the listen and sound-recording screens. The listen test plays the recognizer's part by
 * feeding results back through the shadow activity. The recorder test walks the button captions
 * through record, play, pause, resume, stop and natural end, using a media file whose duration
 * ShadowMediaPlayer is told in advance. The last test checks how new recording paths avoid
 * existing files.
 */
package com.zalrovo.myvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ListenRecordTest {

	@Test
	public void listenAsksTheRecognizerAndListsWhatItHeard() throws Exception {
		actListen screen = Screens.openFromMain(R.id.main_cmdListen);
		screen.findViewById(R.id.cmdListen).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		// The prompt comes from the string resource, and the language from the global that main
		// sets to en.
		assertEquals("Talk, please", asked.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		assertEquals("en", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("good morning", "good mourning")));
		// Sending the result against the same intent routes it to onActivityResult as the answer
		// to the pending request.
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, heard);
		ListView words = (ListView) screen.findViewById(R.id.listWords);
		assertEquals(2, words.getAdapter().getCount());
		assertEquals("good mourning", words.getAdapter().getItem(1));

		screen.findViewById(R.id.cmdListen).performClick();
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertTrue(ShadowToast.showedToast("Nothing was recognized"));
	}

	@Test
	public void recorderStartsFromTheLauncherAndCaptionsFollowRecordingAndPlayback() {
		String file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zalrovo_rectest.3gp";
		// Registers a 5000 ms duration with no preparation delay for the file the screen plays
		// back.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(5000, 0));
		Context app = RuntimeEnvironment.getApplication();
		// Both main and the recorder must be launcher entries; the recorder is then started from
		// that same launcher intent.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ArrayList<String> entries = new ArrayList<String>();
		for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0))
			entries.add(entry.activityInfo.name);
		assertTrue(entries.contains(main.class.getName()));
		assertTrue(entries.contains(actRecordSound.class.getName()));
		Intent start = new Intent(launcher).setClassName(app, actRecordSound.class.getName());
		actRecordSound screen = Robolectric.buildActivity(actRecordSound.class, start).setup().get();
		Button rec = (Button) screen.findViewById(R.id.rec_cmdRecord_StartStop);
		Button play = (Button) screen.findViewById(R.id.rec_cmdPlay_StartPauseResume);
		Button stop = (Button) screen.findViewById(R.id.rec_cmdStopAll);

		rec.performClick();
		// Each assertion joins the captions with | so one check covers every button at that step.
		assertEquals("STOP REC|PLAY", rec.getText() + "|" + play.getText());
		rec.performClick();
		assertEquals("REC|PLAY", rec.getText() + "|" + play.getText());

		play.performClick();
		assertEquals("REC|PAUSE", rec.getText() + "|" + play.getText());
		play.performClick();
		assertEquals("RESUME", play.getText());
		play.performClick();
		assertEquals("PAUSE", play.getText());
		stop.performClick();
		// Stop returns all captions to their idle text.
		assertEquals("REC|PLAY|STOP", rec.getText() + "|" + play.getText() + "|" + stop.getText());

		play.performClick();
		assertEquals("PAUSE", play.getText());
		// Idling six seconds runs the player past its five-second duration, so completion resets
		// the captions without a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals("REC|PLAY", rec.getText() + "|" + play.getText());

		// Playing again releases the player that ended; recording again releases the recorder that
		// still ran under the playback.
		MediaPlayer ended = ReflectionHelpers.getField(screen, "mPlayer");
		play.performClick();
		// The player read before the tap must reach END, the state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());
		stop.performClick();
		rec.performClick();
		// Read after the first record tap, this is the recorder still running when play is tapped;
		// the second record tap must release it.
		MediaRecorder first = ReflectionHelpers.getField(screen, "mRecorder");
		play.performClick();
		rec.performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
	}

	@Test
	public void newFileFullPathCountsUpPastExistingFiles() throws Exception {
		// The activity is only constructed; the path helper is called without creating the screen.
		actRecordSound screen = Robolectric.buildActivity(actRecordSound.class).get();
		File dir = Environment.getExternalStorageDirectory();
		dir.mkdirs();
		String path = new File(dir, "a.3gp").getPath();
		// A free path comes back unchanged; once it exists the name gains (1), and with that one
		// taken too, (2).
		assertEquals(path, screen.getNewFileFullPath(path));
		new File(path).createNewFile();
		assertEquals(new File(dir, "a (1).3gp").getPath(), screen.getNewFileFullPath(path));
		new File(dir, "a (1).3gp").createNewFile();
		assertEquals(new File(dir, "a (2).3gp").getPath(), screen.getNewFileFullPath(path));
	}
}
