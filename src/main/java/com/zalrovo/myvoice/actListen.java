/*
 * Sends a free-form speech recognition request in the app's current language when the listen
 * button is tapped, then shows the recognizer's candidate phrases in the list once the result
 * comes back. Any failure ends in the same error toast: no recognizer to handle the request, a
 * cancelled run, or a result without data.
 */
package com.zalrovo.myvoice;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Asks the speech recognizer to listen and lists the phrases it heard.
 */
public class actListen extends Activity {

	private static final int REQUEST_RECOGNIZE = 1;

	private ListView listWords = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_listen);

		listWords = (ListView) findViewById(R.id.listWords);
		findViewById(R.id.cmdListen).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				listen();
			}
		});
	}

	private void listen() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, CMyVoiceGlobals.language);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.listen_talk_please));
		try {
			// If no activity handles the recognize action, the error toast is shown and the screen
			// keeps running.
			startActivityForResult(intent, REQUEST_RECOGNIZE);
		} catch (ActivityNotFoundException ex) {
			showError();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not compared; REQUEST_RECOGNIZE is the only request this screen starts,
		// so every result is read as a recognition result.
		if (resultCode == RESULT_OK && data != null) {
			ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// A fresh adapter replaces the previous list on each result, keeping the phrases in
			// the order the recognizer returned them.
			listWords.setAdapter(new ArrayAdapter<String>(this, R.layout.lay_list_item, words));
		} else {
			showError();
		}
	}

	private void showError() {
		Toast.makeText(getBaseContext(), getResources().getString(R.string.listen_voice_recog_error),
				Toast.LENGTH_LONG).show();
	}
}
