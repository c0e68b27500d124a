/*
 * Wraps the platform TextToSpeech engine in the public tts field, which must be assigned before
 * any method other than shutdown is used. speak appends non-blank text to the engine's queue and
 * shows it through the main activity.
 */
package com.zalrovo.myvoice;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class CText2Speech
{
	public TextToSpeech tts;
	
	public void init(Activity act)
	{
	}

	public void test()
	{
		Locale loc = new Locale("en", "", "");
		
		// A non-negative result means the language is supported, so only then is the engine
		// switched to it.
		if (this.tts.isLanguageAvailable(loc)>=0)
		    this.tts.setLanguage(loc);
		
		// QUEUE_FLUSH drops anything already queued, unlike speak, which appends.
		this.tts.speak("esto es una prueba, hola mundo", TextToSpeech.QUEUE_FLUSH, null);
	}
	
	
	
	public void speak(String msg)
	{
		try
		{
			// Null, empty or whitespace-only text is ignored; an exception from speaking or from
			// showing the message is caught and dropped.
			if (msg!=null && msg.trim().equals("")==false)
			{
				this.tts.speak(msg, TextToSpeech.QUEUE_ADD, null);
				CMyVoiceGlobals.mainActivity.showMessage(msg);
			}
		}
		catch(Exception ex)
		{
		}
	}
	
	
	
	
	/**
	 * Shuts the engine down and lets go of it, and so of the activity it was bound to.
	 */
	public void shutdown()
	{
		if (this.tts != null)
		{
			this.tts.shutdown();
			this.tts = null;
		}
	}
	
	
	/**
	 * Also switches the engine to the language when it is available.
	 */
	public boolean isLanguageAvailable(String language)
	{
		boolean sw = false;
		Locale loc = new Locale(language, "", "");
		
		if (this.tts.isLanguageAvailable(loc)>=0)
		{
		    this.tts.setLanguage(loc);
			sw = true;
		}
		
		return(sw);
	}
}
