/*
 * Holds an activity, its anchor view and the flags. setup() turns the flags into a visibility
 * mask, and hide() applies that mask and also hides the action bar when there is one.
 */
package com.zalrovo.myvoice.util;

import android.app.Activity;
import android.view.View;

/**
 * Hides the system bars of an activity through its anchor view. The flags say which bars:
 * FLAG_FULLSCREEN hides the status bar, FLAG_HIDE_NAVIGATION the navigation bar as well.
 */
public class SystemUiHider {
	private static final int FLAG_FULLSCREEN = 0x2;
	/**
	 * Includes the fullscreen bit, so asking to hide navigation also hides the status bar: 0x6
	 * passes both tests in setup, while 0x2 passes only the first.
	 */
	public static final int FLAG_HIDE_NAVIGATION = FLAG_FULLSCREEN | 0x4;

	private Activity activity;
	private View anchorView;
	private int flags;
	private int hideVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;

	public static SystemUiHider getInstance(Activity activity, View anchorView, int flags) {
		return new SystemUiHider(activity, anchorView, flags);
	}

	private SystemUiHider(Activity activity, View anchorView, int flags) {
		this.activity = activity;
		this.anchorView = anchorView;
		this.flags = flags;
	}

	/**
	 * Works out the visibility that hide() asks of the anchor view from the flags.
	 */
	public void setup() {
		if ((flags & FLAG_FULLSCREEN) == FLAG_FULLSCREEN) {
			hideVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		if ((flags & FLAG_HIDE_NAVIGATION) == FLAG_HIDE_NAVIGATION) {
			hideVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
	}

	/**
	 * Before setup() runs, only the low-profile flag is applied.
	 */
	public void hide() {
		anchorView.setSystemUiVisibility(hideVisibility);
		if (activity.getActionBar() != null) {
			activity.getActionBar().hide();
		}
	}
}
