/*
 * Holds the app-wide state that screens share through static fields: the speech wrapper, the
 * sentence being edited and the two text fields that show it, the current play mode and its
 * description label, and the resources chosen for a sentence screen. initForEnvironment fills the
 * nested class's resource ids and sort flag from an Environment, setEditSentence copies a sentence
 * into the text fields, and setMode turns the checked radio button into a mode string. The text
 * fields must be assigned before the methods that write to them are called.
 */
package com.zalrovo.myvoice;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

public class CMyVoiceGlobals {

	/**
	 * ALL has no case in initForEnvironment, so it takes the default branch and gets no resources.
	 */
	public enum Environment {
		HOME, FRIENDS, JOB, SHOP, RESTAURANT, TRANSPORT, GREETINGS, CINEMA, DATETIME, POLICE, HOSPITAL, PHARMACY, NUMBERS, GENERIC,
		ALL
	};

	/**
	 * Apart from an empty string, these four strings are the only values setMode writes into
	 * playMode.
	 */
	public static final String MODE_NORMAL = "NORMAL";
	public static final String MODE_REPLACE = "REPLACE";
	public static final String MODE_SECUENCE = "SECUENCE";
	public static final String MODE_LINK = "LINK";

	public static String language = "";
	/**
	 * Single shared speech wrapper; its engine field is assigned in MainActivity.onCreate, so
	 * speaking needs that activity to have been created first.
	 */
	public static CText2Speech t2s = new CText2Speech();
	public static main mainActivity = null;
	public static CSentence editSentence = null;

	/**
	 * Must be assigned, together with txtSentence, before setEditSentence runs, since it writes to
	 * both without a null check.
	 */
	public static EditText txtGroup = null;
	public static EditText txtSentence = null;
	/**
	 * Optional: setMode writes the mode description here only when this is non-null.
	 */
	public static TextView txtModeDesc = null;
	public static String playMode = MODE_NORMAL;

	/**
	 * Resources for the sentence screen, filled by initForEnvironment; -1 in an id means none was
	 * chosen, which is both the start value and what the default branch restores.
	 */
	public static class actSenteces {
		public static int idResArray = -1;
		public static int idImgRes = -1;
		public static int idResTitle = -1;
		public static int idResLayout = -1;
		/**
		 * True for every environment that uses the list layout, and false for DATETIME, NUMBERS
		 * and GENERIC, which use the grid layout.
		 */
		public static boolean sort = true;

		/**
		 * Overwrites all five fields on every call, so nothing from an earlier environment
		 * survives; for example, NUMBERS gives the numbers array and icon with lay_grid and sort
		 * false.
		 */
		public static void initForEnvironment(CMyVoiceGlobals.Environment env) {
			switch (env) {
			case HOME:
				actSenteces.idResArray = R.array.sentences_home;
				actSenteces.idImgRes = R.drawable.ico_home_64;
				actSenteces.idResTitle = R.string.envir_home_title;
				actSenteces.idResLayout = R.layout.lay_list;
				actSenteces.sort = true;
				break;

			case FRIENDS:
				actSenteces.idResArray = R.array.sentences_friends;
				actSenteces.idImgRes = R.drawable.ico_friends_64;
				actSenteces.idResTitle = R.string.envir_friends_title;
				actSenteces.idResLayout = R.layout.lay_list;
				actSenteces.sort = true;
				break;

			case JOB:
				actSenteces.idResArray = R.array.sentences_job;
				actSenteces.idImgRes = R.drawable.ico_job_64;
				actSenteces.idResTitle = R.string.envir_job_title;
				actSenteces.idResLayout = R.layout.lay_list;
				actSenteces.sort = true;
				break;

			case SHOP:
				actSenteces.idResArray = R.array.sentences_shop;
				actSenteces.idImgRes = R.drawable.ico_shop_64;
				actSenteces.idResTitle = R.string.envir_shop_title;
				actSenteces.idResLayout = R.layout.lay_list;
				actSenteces.sort = true;
				break;

			case RESTAURANT:
				actSenteces.idResArray = R.array.sentences_restaurant;
				actSenteces.idImgRes = R.drawable.ico_food_64;
				actSenteces.idResTitle = R.string.envir_restaurant_title;
				actSenteces.idResLayout = R.layout.lay_list;
				actSenteces.sort = true;
				break;

			case TRANSPORT:
				actSenteces.idResArray = R.array.sentences_transport;
				actSenteces.idImgRes = R.drawable.ico_bus_64;
				actSenteces.idResTitle = R.string.envir_transport_title;
				actSenteces.idResLayout = R.layout.lay_list;
				actSenteces.sort = true;
				break;

			case GREETINGS:
				actSenteces.idResArray = R.array.sentences_greetings;
				actSenteces.idImgRes = R.drawable.ico_greetings_64;
				actSenteces.idResTitle = R.string.envir_greetings_title;
				actSenteces.idResLayout = R.layout.lay_list;
				actSenteces.sort = true;
				break;

			case CINEMA:
				actSenteces.idResArray = R.array.sentences_cinema;
				actSenteces.idImgRes = R.drawable.ico_cinema_64;
				actSenteces.idResTitle = R.string.envir_cinema_title;
				actSenteces.idResLayout = R.layout.lay_list;
				actSenteces.sort = true;
				break;

			case DATETIME:
				actSenteces.idResArray = R.array.sentences_datetime;
				actSenteces.idImgRes = R.drawable.ico_datetime_64;
				actSenteces.idResTitle = R.string.envir_datetime_title;
				actSenteces.idResLayout = R.layout.lay_grid;
				actSenteces.sort = false;
				break;

			case POLICE:
				actSenteces.idResArray = R.array.sentences_police;
				actSenteces.idImgRes = R.drawable.ico_police_64;
				actSenteces.idResTitle = R.string.envir_police_title;
				actSenteces.idResLayout = R.layout.lay_list;
				actSenteces.sort = true;
				break;

			case HOSPITAL:
				actSenteces.idResArray = R.array.sentences_hospital;
				actSenteces.idImgRes = R.drawable.ico_hospital_64;
				actSenteces.idResTitle = R.string.envir_hospital_title;
				actSenteces.idResLayout = R.layout.lay_list;
				actSenteces.sort = true;
				break;

			case PHARMACY:
				actSenteces.idResArray = R.array.sentences_pharmacy;
				actSenteces.idImgRes = R.drawable.ico_pharmacy_64;
				actSenteces.idResTitle = R.string.envir_pharmacy_title;
				actSenteces.idResLayout = R.layout.lay_list;
				actSenteces.sort = true;
				break;
			case NUMBERS:
				actSenteces.idResArray = R.array.sentences_numbers;
				actSenteces.idImgRes = R.drawable.ico_numbers_64;
				actSenteces.idResTitle = R.string.envir_numbers_title;
				actSenteces.idResLayout = R.layout.lay_grid;
				actSenteces.sort = false;
				break;

			case GENERIC:
				actSenteces.idResArray = R.array.sentences_generic;
				actSenteces.idImgRes = R.drawable.ico_generic_64;
				actSenteces.idResTitle = R.string.envir_generic_title;
				actSenteces.idResLayout = R.layout.lay_grid;
				actSenteces.sort = false;
				break;

			default:
				// No resources for this environment: reset to the initial values
				actSenteces.idResArray = -1;
				actSenteces.idImgRes = -1;
				actSenteces.idResTitle = -1;
				actSenteces.idResLayout = -1;
				actSenteces.sort = true;
				break;
			}
		}
	}

	/**
	 * Keeps the sentence and shows its group and text in the two shared fields; value must be
	 * non-null and both fields assigned, or this throws a NullPointerException.
	 */
	public static void setEditSentence(CSentence value) {
		CMyVoiceGlobals.editSentence = value;
		CMyVoiceGlobals.txtGroup.setText(value.getGroup());
		CMyVoiceGlobals.txtSentence.setText(value.getSentence());
	}

	/**
	 * A null group leaves everything unchanged. If none of the four listed buttons is checked, for
	 * example when nothing is checked, mode stays empty and the description id stays -1.
	 */
	public static void setMode(RadioGroup rg) {
		String mode = "";
		int idsrc_mode_desc = -1;

		if (rg != null) {
			switch (rg.getCheckedRadioButtonId()) {
			case R.id.rad_mode_normal:
				mode = MODE_NORMAL;
				idsrc_mode_desc = R.string.mode_normal_desc;
				break;

			case R.id.rad_mode_replace:
				mode = MODE_REPLACE;
				idsrc_mode_desc = R.string.mode_replace_desc;
				break;

			case R.id.rad_mode_secuence:
				mode = MODE_SECUENCE;
				idsrc_mode_desc = R.string.mode_secuence_desc;
				break;

			case R.id.rad_mode_link:
				mode = MODE_LINK;
				idsrc_mode_desc = R.string.mode_link_desc;
				break;
			}

			CMyVoiceGlobals.playMode = mode;

			if (CMyVoiceGlobals.txtModeDesc != null)
				CMyVoiceGlobals.txtModeDesc.setText(idsrc_mode_desc);
		}
	}
}
