/*
 * Shows one screen that lists every built-in sentence in a grid and lets the user type a sentence,
 * speak it or clear it, and pick a speaking mode. The grid's adapter is filled from fourteen
 * string-array resources before it is attached. The sentence box and mode description view are
 * shared through static fields of CMyVoiceGlobals. They are set on creation and resume and cleared
 * on pause, so the globals point at them only while this screen is in front. Speaking and mode
 * handling go through CMyVoiceGlobals.
 */
package com.zalrovo.myvoice;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrovo.basic.android.SortedArrayList;
import com.zalrovo.myvoice.adapters.adapter_Sentences;

public class actAll extends Activity {

	// ATTRIBUTI
	// =========
	private int idImgRes = R.drawable.ico_all_64;
	/**
	 * Title string resource, set on the title text in onCreate together with idImgRes.
	 */
	private int idResTitle = R.string.envir_all_title;
	private GridView gridSentences = null;
	private adapter_Sentences adapterSentences = null;
	private ImageView titleImage = null;
	private TextView titleText = null;
	private EditText txtSentence = null;
	private ImageButton cmdPlay = null;
	private ImageButton cmdClear = null;
	private RadioGroup rgModes = null;
	private TextView txtModeDesc = null;
	
	
	// METODOS DE ACTIVITY
	// ===================
	// @param savedInstanceState
	// *************************************************************************
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_list);
		// Any exception during setup is dropped, so views after the failing step stay null and
		// their listeners are never attached.
		try {
			// Builds and fills the grid before the other views are looked up.
			initGrid();
			titleText = (TextView) findViewById(R.id.title_txt);
			titleImage = (ImageView) findViewById(R.id.title_img);
			
			// Propiedades de la pantalla
			titleImage.setImageResource(idImgRes);
			titleText.setText(idResTitle);
			txtSentence = (EditText) findViewById(R.id.txtSentence);
			cmdPlay = (ImageButton) findViewById(R.id.cmdPlay);
			cmdClear = (ImageButton) findViewById(R.id.cmdClear);
			rgModes = (RadioGroup) findViewById(R.id.radgrpModes);
			txtModeDesc = (TextView) findViewById(R.id.txtModeDesc);
			
			// Exposes this screen's views to CMyVoiceGlobals from the start, not only after the
			// first onResume.
			CMyVoiceGlobals.txtModeDesc = txtModeDesc;
			CMyVoiceGlobals.txtSentence = txtSentence;
			
			// Modo inicial de hablar frases
			setMode();
			
			// Activar los listeners de los botones
			initListeners();
			
			// No presentar teclado en pantalla al iniciar la activity
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			
		} catch (Exception e) {
			
		}
	}

	// *************************************************************************
	// Back in front: the globals point at this screen's views again.
	@Override
	protected void onResume() {
		super.onResume();
		CMyVoiceGlobals.txtModeDesc = txtModeDesc;
		CMyVoiceGlobals.txtSentence = txtSentence;
	}

	// *************************************************************************
	// Another screen in front: the globals keep none of this one's views.
	@Override
	protected void onPause() {
		super.onPause();
		CMyVoiceGlobals.txtModeDesc = null;
		CMyVoiceGlobals.txtSentence = null;
	}

	// *************************************************************************
	private void initListeners() {
		// Listener del botón de reproducir la frase
		cmdPlay.setOnClickListener(new View.OnClickListener() {
			// Errors while speaking are dropped here, so a failed speak leaves the screen
			// unchanged.
			public void onClick(View v) {
				try {
					playSentence();
				} catch (Exception e) {
				}
			}
		});
		// Listener del botón de borrar la frase
		cmdClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					clearSentence();
				} catch (Exception e) {
				}
			}
		});
		// Listener de los modos de emisión de la frase
		rgModes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// Every change of the checked radio button reapplies the mode from the whole group,
			// not only from checkedId.
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				try {
					setMode();
				} catch (Exception e) {
				}
			}
		});
	}

	// *************************************************************************
	private void setMode() {
		// The chosen mode is stored through CMyVoiceGlobals, not in this activity. The same call
		// runs once at startup, so the initial checked button takes effect without a change event.
		CMyVoiceGlobals.setMode(rgModes);
	}

	// *************************************************************************
	private void clearSentence() {
		txtSentence.setText("");
	}

	// *************************************************************************
	private void playSentence() {
		// The text is passed as typed, without trimming, so an empty box sends an empty string to
		// t2s.
		String str = txtSentence.getText().toString();	
		CMyVoiceGlobals.t2s.speak(str);
	}

	
	// *************************************************************************
	private void initGrid() {
		gridSentences = (GridView) findViewById(R.id.grid);
		// The adapter gets the base context rather than the activity itself.
		adapterSentences = new adapter_Sentences(getBaseContext());
		loadSentences();
		gridSentences.setAdapter(adapterSentences);
	}
	
	// *************************************************************************
	private void loadSentences() {
		// A fresh list replaces any earlier data, so calling this again does not repeat sentences.
		// The resource order below is the order of the addFromArray calls.
		adapterSentences.DATA = new SortedArrayList<CSentence>();
		loadSentences(R.array.sentences_home);
		loadSentences(R.array.sentences_friends);
		loadSentences(R.array.sentences_job);
		loadSentences(R.array.sentences_shop);
		loadSentences(R.array.sentences_restaurant);
		loadSentences(R.array.sentences_transport);
		loadSentences(R.array.sentences_numbers);
		loadSentences(R.array.sentences_generic);
		loadSentences(R.array.sentences_greetings);
		loadSentences(R.array.sentences_cinema);
		loadSentences(R.array.sentences_datetime);
		loadSentences(R.array.sentences_police);
		loadSentences(R.array.sentences_hospital);
		loadSentences(R.array.sentences_pharmacy);
	}
	
	// *************************************************************************
	private void loadSentences(int idResArray) {
		Resources res = getResources();
		// Each array resource is read whole and handed to the adapter in one call.
		String[] arr = res.getStringArray(idResArray);
		adapterSentences.addFromArray(arr);
	}
	
	
}
