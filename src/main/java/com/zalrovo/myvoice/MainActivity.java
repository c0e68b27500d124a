/*
 * Runs the start screen: it sets up full-screen handling of the system UI that hides navigation,
 * wires three buttons, and binds the shared speech engine with itself as the init listener. The
 * home button speaks a test phrase, and the other two open sentence screens from the old package.
 * onInit reports when the engine is ready, and onDestroy shuts the engine down. Hiding the system
 * UI goes through a handler, so a pending hide can be pushed back.
 */
package com.zalrovo.myvoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zalrovo.myvoice.util.SystemUiHider;

import old.actGeneric;
import old.actShop;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener
{
	private static final boolean AUTO_HIDE = true;
	private static final int AUTO_HIDE_DELAY_MILLIS = 300;
	private static final boolean TOGGLE_ON_CLICK = true;
	private static final int HIDER_FLAGS = SystemUiHider.FLAG_HIDE_NAVIGATION;

	private SystemUiHider mSystemUiHider;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		
		View controlsView = findViewById(R.id.fullscreen_content_controls);
		View contentView = findViewById(R.id.fullscreen_content);

		// Set up an instance of SystemUiHider to control the system UI for this activity.
		this.mSystemUiHider = SystemUiHider.getInstance(this, contentView, HIDER_FLAGS);
		this.mSystemUiHider.setup();

		// Handler events
		findViewById(R.id.main_cmdHome).setOnClickListener(HomeClickListener);
		findViewById(R.id.main_cmdShop).setOnClickListener(ShopClickListener);
		findViewById(R.id.main_cmdGeneric).setOnClickListener(GenericClickListener);
				
		
		// Passing this as the listener makes the engine call onInit once it has finished
		// initialising.
		CMyVoiceGlobals.t2s.tts = new TextToSpeech(this, this);
		
	}


	/**
	 * The engine is bound to this activity, so it is shut down with it; onCreate binds a new one.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		CMyVoiceGlobals.t2s.shutdown();
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Returns false, so the touch still reaches the view's own handling; each touch restarts the
	 * hide countdown.
	 */
	View.OnTouchListener mDelayHideTouchListener = new View.OnTouchListener()
	{	
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent)
		{
			if (AUTO_HIDE)
				delayedHide(AUTO_HIDE_DELAY_MILLIS);
			
			return(false);
		}
	};


	Handler mHideHandler = new Handler();
	Runnable mHideRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			mSystemUiHider.hide();
		}
	};
	

	/**
	 * Removing the pending runnable first means only the last request counts: with the 300 ms
	 * delay, touches at 0 and 200 ms hide the UI at 500 ms.
	 */
	private void delayedHide(int delayMillis)
	{
		mHideHandler.removeCallbacks(mHideRunnable);
		mHideHandler.postDelayed(mHideRunnable, delayMillis);
	}
	
	
	
	
	
	
	
	
	
	
	private void homeClick()
	{
		CMyVoiceGlobals.t2s.test();
	}	
	
	private void shopClick()
	{
		Intent intent = new Intent(this, actShop.class);
		startActivity(intent);
	}	
		
	private void genericClick()
	{
		Intent intent = new Intent(this, actGeneric.class);
		startActivity(intent);
	}
	
	
	View.OnClickListener HomeClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			homeClick();
		}
	};
	
	View.OnClickListener ShopClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			shopClick();
		}
	};	
	
	View.OnClickListener GenericClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			genericClick();
		}
	};
	
	
	

	/**
	 * Called by the engine after binding; shows a toast for any status value.
	 */
	@Override
	public void onInit(int status)
	{
		Toast.makeText(getBaseContext(), "Speeck OK", Toast.LENGTH_LONG).show();
		
	}
}
