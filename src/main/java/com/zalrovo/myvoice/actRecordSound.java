/*
 * Records microphone audio to a fixed 3GP file on external storage and plays it back with pause
 * and resume. The mediaStat state machine decides what each button does, and refreshButtons()
 * turns that state into button captions. Starting a recording first stops playback, and StopAll()
 * stops both. onPause() releases the recorder and player without stopping them and resets the
 * state to STOPPED. Each action throws on failure before mediaStat changes, and the click
 * listeners swallow those exceptions.
 */
package com.zalrovo.myvoice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.IOException;

public class actRecordSound extends Activity {
	private static final String LOG_TAG = "AudioRecordTest";
	/**
	 * This is static, so every instance rewrites the same shared path from its constructor.
	 */
	private static String mFileName = null;

	private MediaRecorder mRecorder = null;
	private MediaPlayer   mPlayer = null;
	private Button cmdRecord_StartStop = null;
	private Button cmdPlay_StartPauseResume = null;
	private Button cmdStopAll = null;
	/**
	 * The playback position in milliseconds saved by play_Pause() for play_Resume(); it is zeroed
	 * on start and stop.
	 */
	private int playCurrLength = 0;
	private enum mediaStatus { STOPPED, RECORDING, PLAYING, PAUSED};
	private mediaStatus mediaStat = mediaStatus.STOPPED;

	/**
	 * The path is built when the object is constructed, before onCreate runs.
	 */
	public actRecordSound() { initFileName(); }
	public void initFileName(){
		mFileName = Environment.getExternalStorageDirectory().getAbsolutePath();
		mFileName += "/zalrovo_rectest.3gp";
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_record_sound);

		cmdRecord_StartStop = (Button)findViewById(R.id.rec_cmdRecord_StartStop);
		cmdPlay_StartPauseResume = (Button)findViewById(R.id.rec_cmdPlay_StartPauseResume);
		cmdStopAll = (Button)findViewById(R.id.rec_cmdStopAll);

		// The three listener fields are initialised at declaration, so they are already set when
		// onCreate attaches them.
		findViewById(R.id.rec_cmdRecord_StartStop).setOnClickListener(Record_StartStopClickListener);
        findViewById(R.id.rec_cmdPlay_StartPauseResume).setOnClickListener(Play_StartPauseResumeClickListener);
        findViewById(R.id.rec_cmdStopAll).setOnClickListener(StopAllClickListener);
    }

	private void InitPlayerListeners() {
		// Natural end of playback goes through setStatusStopped() and StopAll(), so the captions
		// return to REC and PLAY.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override public void onCompletion(MediaPlayer mediaPlayer) { setStatusStopped(); }
		});
	}

	private void refreshButtons() {
		String rec_rec = "REC", rec_stop = "STOP REC";
		String play_play = "PLAY", play_pause = "PAUSE", play_resume = "RESUME";
		String stop = "STOP";

		String caption_Record_StartStopResume = "";
		String caption_Play_StartPauseResume = "";
		String caption_StopAll = stop;

		// For example, PAUSED gives the captions "REC" and "RESUME", and the stop button always
		// reads "STOP".
		switch(mediaStat) {
			case STOPPED:
				caption_Record_StartStopResume = rec_rec;
				caption_Play_StartPauseResume = play_play;
				break;
			case RECORDING:
				caption_Record_StartStopResume = rec_stop;
				caption_Play_StartPauseResume = play_play;
				break;
			case PLAYING:
				caption_Record_StartStopResume = rec_rec;
				caption_Play_StartPauseResume = play_pause;
				break;
			case PAUSED:
				caption_Record_StartStopResume = rec_rec;
				caption_Play_StartPauseResume = play_resume;
				break;
		}

		//todo: toggle the names of the buttons with icons
		cmdRecord_StartStop.setText(caption_Record_StartStopResume);
		cmdPlay_StartPauseResume.setText(caption_Play_StartPauseResume);
		cmdStopAll.setText(caption_StopAll);

	}

	private void setStatusStopped() {
		mediaStat = mediaStatus.STOPPED;
		StopAll();
	}

	private void record_StartStop() {
		// When recording starts during playback, mediaStat goes straight from PLAYING to
		// RECORDING.
		play_Stop(); //siempre para el play para no interferir y resetear
		if(mediaStat==mediaStatus.RECORDING) { record_Stop(); mediaStat = mediaStatus.STOPPED; }
		else { record_Start(); mediaStat = mediaStatus.RECORDING; }
		refreshButtons();
	}

	private void play_StartPauseResume() {
		// If a player exists and is playing in PLAYING, it pauses. If it is playing in any other
		// state, only the captions refresh. If it is not playing and the state is PAUSED, it
		// resumes. Otherwise it starts over from the file.
		if(mPlayer!=null) {
			if(mPlayer.isPlaying()) {
				if(mediaStat==mediaStatus.PLAYING) {
					play_Pause(); mediaStat = mediaStatus.PAUSED;
				}
			} else {
				if(mediaStat==mediaStatus.PAUSED) { 
					play_Resume();
					mediaStat = mediaStatus.PLAYING;
				} else { play_Start(); mediaStat = mediaStatus.PLAYING; }
			}
		} else { 
			play_Start(); 
			mediaStat = mediaStatus.PLAYING;
		}
		refreshButtons();
	}

	private void StopAll() { 
		// record_Stop() checks for null, so this is harmless when nothing is recording.
		record_Stop(); //por si está grabando a la vez
		play_Stop();
		mediaStat = mediaStatus.STOPPED;
		refreshButtons();
	}

	View.OnClickListener Record_StartStopClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) { 
			try{record_StartStop();}catch (Exception exc){;};
		}
	};

	View.OnClickListener Play_StartPauseResumeClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) {
			try{play_StartPauseResume();}catch (Exception exc){;};}};

	View.OnClickListener StopAllClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) { 
			try{StopAll();}catch (Exception exc){;};}};

	private void record_Start() {
		record_Stop(); // a recording still running is stopped and released first
		mRecorder = new MediaRecorder();
		// MediaRecorder needs this order: source, then output format, then file and encoder, and
		// prepare() only after all of them.
		mRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setOutputFile(mFileName);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// A failed prepare() releases the recorder and is thrown on. Any exception here leaves
		// record_StartStop() before mediaStat changes.
		try { mRecorder.prepare(); } 
		catch (IOException e) {
			Log.e(LOG_TAG, "prepare() failed");
			mRecorder.release(); mRecorder = null; throw new IllegalStateException(e);
		}
	
		mRecorder.start();	
	}

	private void record_Stop() {
		if(mRecorder!=null) {
			// stop() throws when nothing was recorded or start() failed; the recorder is released
			// all the same.
			try { mRecorder.stop(); } catch (RuntimeException e) { Log.e(LOG_TAG, "stop() failed"); }
			mRecorder.release();
			mRecorder = null;
		}
	}
	
	private void play_Start() {
		playCurrLength = 0;
		if(mPlayer!=null) { mPlayer.release(); } // the last player is released before a new one
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(mFileName);
			mPlayer.prepare();
			mPlayer.start();
			// The completion listener is attached only after start() succeeds.
			InitPlayerListeners();
			
		} catch (IOException e) {
			// Nothing to play: the player is released and the failure thrown on, so
			// play_StartPauseResume() leaves before mediaStat changes.
			Log.e(LOG_TAG, "prepare() failed");
			mPlayer.release(); mPlayer = null; throw new IllegalStateException(e);
		}	
	}

	private void play_Stop() {
		playCurrLength = 0;
		if(mPlayer!=null) {
			// Only a playing player is stopped; a paused player is left paused, and play_Start()
			// later releases it.
			if(mPlayer.isPlaying()) { mPlayer.stop(); }
		}
	}
	
	private void play_Pause() {
		if(mPlayer!=null) {
			mPlayer.pause();
			// The position is read after pausing, so play_Resume() seeks to where the sound
			// stopped.
			playCurrLength = mPlayer.getCurrentPosition();
		}
	}

	
	private void play_Resume() {
		if(mPlayer!=null) {
			mPlayer.seekTo(playCurrLength);
			mPlayer.start();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();

		// The captions are reset here, but the recorder and player below are released without
		// stop().
		mediaStat = mediaStatus.STOPPED;
		refreshButtons();

		if (mRecorder != null) { mRecorder.release(); mRecorder = null; }
		if (mPlayer != null) { mPlayer.release(); mPlayer = null; }
	}

	/**
	 * Returns the path unchanged if no file exists there; otherwise it inserts " (n)" before the
	 * extension, with n counting from 1. For example, an existing "/x/a.3gp" gives "/x/a (1).3gp",
	 * or "/x/a (2).3gp" if that also exists. A path with no dot makes substring(-1) throw.
	 */
	public String getNewFileFullPath(String path) {
		String newFileExt = path.substring(path.lastIndexOf("."));
		String newFileName = path.substring(0, path.lastIndexOf("."));
		String newpath = path;
		int i = 1;

		while (new File(newpath).exists()) {
			newpath = newFileName + " (" + String.valueOf(i) + ")" + newFileExt;
			i++;
		}
		return newpath;
	}
}
