/*
 * Runs the home screen. On creation it wires each button to a listener, sets the shared language
 * default, publishes itself in CMyVoiceGlobals and starts a TextToSpeech engine with itself as the
 * init callback. Category buttons call initForEnvironment on the shared sentences screen object
 * with an Environment value and then start actSentences. The All, Listen, play and edit buttons
 * start their own activities. onInit warns with a toast when the language is unavailable, and
 * every listener catches its own exceptions, so a failure leaves the user on this screen.
 */
package com.zalrovo.myvoice;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class main extends FragmentActivity implements TextToSpeech.OnInitListener {


/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// on create /////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise find
		// nothing.
		setContentView(R.layout.mainactivity);
		// One try covers all setup. If any step throws, for instance a null view from an id
		// missing in the layout, the remaining buttons, the language default and the speech engine
		// are skipped with no message.
		try {

			findViewById(R.id.main_cmdHome).setOnClickListener(HomeClickListener);
			findViewById(R.id.main_cmdFriends).setOnClickListener(FriendsClickListener);
			findViewById(R.id.main_cmdJob).setOnClickListener(JobClickListener);
			findViewById(R.id.main_cmdShop).setOnClickListener(ShopClickListener);
			findViewById(R.id.main_cmdRestaurant).setOnClickListener(RestaurantClickListener);
			findViewById(R.id.main_cmdTransport).setOnClickListener(TransportClickListener);
			findViewById(R.id.main_cmdGeneric).setOnClickListener(GenericClickListener);
			findViewById(R.id.main_cmdNumbers).setOnClickListener(NumbersClickListener);
			findViewById(R.id.main_cmdAll).setOnClickListener(AllClickListener);
			findViewById(R.id.main_cmdGreetings).setOnClickListener(GreetingsClickListener);
			findViewById(R.id.main_cmdCinema).setOnClickListener(CinemaClickListener);
			findViewById(R.id.main_cmdDateTime).setOnClickListener(DateTimeClickListener);
			findViewById(R.id.main_cmdPolice).setOnClickListener(PoliceClickListener);
			findViewById(R.id.main_cmdHospital).setOnClickListener(HospitalClickListener);
			findViewById(R.id.main_cmdPharmacy).setOnClickListener(PharmacyClickListener);
			findViewById(R.id.main_cmdListen).setOnClickListener(ListenClickListener);
			findViewById(R.id.main_cmdPlayMySentences).setOnClickListener(PlayMySentencesClickListener);
			findViewById(R.id.main_cmdEditMySentences).setOnClickListener(EditMySentencesClickListener);


			// The language is filled from the string resource only while it is still empty, so a
			// language set earlier in the process survives this activity being recreated. It must
			// not be null here.
			if (CMyVoiceGlobals.language.equals("")){
				CMyVoiceGlobals.language=getResources().getString(R.string.language);
			}
			CMyVoiceGlobals.mainActivity=this;
			// The engine binds asynchronously and calls onInit on this activity when done. t2s
			// must already exist, since only its tts field is replaced.
			CMyVoiceGlobals.t2s.tts = new TextToSpeech(this, this);



		} catch (Exception ex) {
		}

	}



	/**
	 * The engine is bound to this activity, so it is shut down with it; onCreate binds a new one.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CMyVoiceGlobals.t2s.shutdown();
	}



//////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Text to speach ////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onInit(int status) {
		try {
			// The status argument is not read; the only check is whether the shared language is
			// available, with a long toast when it is not.
			if (CMyVoiceGlobals.t2s != null) {
				if (!CMyVoiceGlobals.t2s.isLanguageAvailable(CMyVoiceGlobals.language)) {
					Toast.makeText(getBaseContext(),
							getResources().getString(R.string.msg_no_available_language),
							Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception ex) {
			// Any exception from the language check ends as a generic speech error toast instead
			// of reaching the framework.
			Toast.makeText(getBaseContext(), getResources().getString(R.string.msg_tts_error),
					Toast.LENGTH_LONG).show();
		}
	}




///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// buttons navigation

	View.OnClickListener HomeClickListener = new View.OnClickListener() {
		// Each category listener follows the same two steps: it sets the shared sentences screen
		// to one Environment value, then starts actSentences. initForEnvironment is called before
		// the activity starts, and any exception, such as actSenteces being null, is swallowed so
		// nothing opens.
		@Override
		public void onClick(View v) {
			try {

				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.HOME);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener FriendsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.FRIENDS);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener JobClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.JOB);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener ShopClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.SHOP);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener RestaurantClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.RESTAURANT);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener TransportClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.TRANSPORT);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener GenericClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.GENERIC);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener NumbersClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.NUMBERS);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener AllClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// All is the one grid button that sets no environment and opens actAll directly.
				allClick();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener GreetingsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.GREETINGS);
				openSentences();
			} catch (Exception ex) {
				// Greetings is the only listener that logs its failure; String.valueOf turns a
				// null message into the text null.
				Log.d("GreetingsClickListener: ", String.valueOf(ex.getMessage()));
			}
		}
	};


	View.OnClickListener CinemaClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.CINEMA);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener DateTimeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.DATETIME);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener PoliceClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.POLICE);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener HospitalClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.HOSPITAL);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener PharmacyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CMyVoiceGlobals.actSenteces.initForEnvironment(CMyVoiceGlobals.Environment.PHARMACY);
				openSentences();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener ListenClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// The Listen, play and edit buttons start their own activities without touching
				// the shared sentences screen.
				listenClick();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener PlayMySentencesClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				PlayMySentencesClick();
			} catch (Exception ex) {
			}
		}
	};

	View.OnClickListener EditMySentencesClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				EditMySentencesClick();
			} catch (Exception ex) {
			}
		}
	};



///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// launch activity

	private void allClick() {
		// Each launcher starts an explicit intent for one activity class. This activity is not
		// finished, so Back returns here.
		Intent intent = new Intent(this, actAll.class);
		startActivity(intent);
	}

	private void openSentences() {
		Intent intent = new Intent(this, actSentences.class);
		startActivity(intent);
	}

	private void listenClick() {
		Intent intent = new Intent(this, actListen.class);
		startActivity(intent);
	}

	private void PlayMySentencesClick() {
		Intent intent = new Intent(this, actPlayMySentences.class);
		startActivity(intent);
	}

	private void EditMySentencesClick() {
		Intent intent = new Intent(this, actEditMySentences.class);
		startActivity(intent);
	}




	/**
	 * Shows msg as a long toast at the bottom edge, using the custom lay_toast view instead of the
	 * default toast look.
	 */
	public void showMessage(String msg) {
		LayoutInflater inflater = getLayoutInflater();

		// The root comes from this activity's views. When it is null, inflate returns the new
		// layout unattached; otherwise it attaches to that root and returns the root, and the text
		// lookup below still searches inside it.
		View layout = inflater.inflate(R.layout.lay_toast,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setText(msg);

		Toast toast = new Toast(getApplicationContext());
		// Zero x and y offsets keep the toast flush with the bottom edge.
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}



}
