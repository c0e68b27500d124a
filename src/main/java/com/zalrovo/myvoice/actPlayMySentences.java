/*
 * Shows the user's own sentences from the database as an expandable list, with one header per
 * group and that group's sentences under it. The screen also has a text box that play speaks
 * through CMyVoiceGlobals.t2s and clear empties, plus a mode radio group. loadSentences() fills
 * listDataHeader and listDataChild, and the adapter is then built from them in onCreate. The
 * screen's text box and mode description are shared through static fields of CMyVoiceGlobals,
 * which are set on create and resume and nulled on pause.
 */
package com.zalrovo.myvoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrovo.myvoice.adapters.adapter_MySentences;
import com.zalrovo.myvoice.database.CDB_MyVoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//	Activity que se encarga de reproducir las sentences tal cual las ha creado el usuario
//
public class actPlayMySentences extends Activity {

	/**
	 * The expandable list whose group rows come from listDataHeader and whose child rows come from
	 * the matching listDataChild entry.
	 */
	private ExpandableListView lvSenteces  = null;
	private adapter_MySentences adapterSentences = null;
	private EditText txtSentence = null;
	private ImageButton cmdPlay = null;
	private ImageButton cmdClear = null;
	private RadioGroup rgModes = null;
	private TextView txtModeDesc = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_mysen_play);

		txtSentence = (EditText) findViewById(R.id.txtSentence);
		cmdPlay = (ImageButton) findViewById(R.id.cmdPlay);
		cmdClear = (ImageButton) findViewById(R.id.cmdClear);
		rgModes = (RadioGroup) findViewById(R.id.radgrpModes);
		txtModeDesc = (TextView) findViewById(R.id.txtModeDesc);

		// The globals are assigned before setMode() runs, so CMyVoiceGlobals.setMode works with
		// this screen's views from the first call.
		CMyVoiceGlobals.txtModeDesc = txtModeDesc;
		CMyVoiceGlobals.txtSentence = txtSentence;
		setMode(); //por si hubie un cambio en el global y por lo tanto cambiar la descripción

		initListeners();

		//no dar el foco al edittext:
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		loadSentences();

		//Init ListView
		lvSenteces = (ExpandableListView) findViewById(R.id.exlist);
		adapterSentences = new adapter_MySentences(this, listDataHeader, listDataChild);
		lvSenteces.setAdapter(adapterSentences);
	}

	// Back in front: the globals point at this screen's views again.
	@Override
	protected void onResume() {
		super.onResume();
		CMyVoiceGlobals.txtModeDesc = txtModeDesc;
		CMyVoiceGlobals.txtSentence = txtSentence;
	}

	// Another screen in front: the globals keep none of this one's views.
	@Override
	protected void onPause() {
		super.onPause();
		CMyVoiceGlobals.txtModeDesc = null;
		CMyVoiceGlobals.txtSentence = null;
	}

	private void initListeners() {

		cmdPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Any exception from the click is caught and dropped, so a failed play or clear
				// leaves the screen unchanged.
				try{playSentence();}catch (Exception exc){;};}});        			

		cmdClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try{clearSentence();}catch (Exception exc){;};}});        			

		rgModes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				try{
					setMode();
				} catch (Exception exc){;}
			}
		});

	}

	private void setMode() {
		CMyVoiceGlobals.setMode(rgModes);
	}

	private void clearSentence() {
		txtSentence.setText("");
	}

	private void playSentence() {
		String str = txtSentence.getText().toString();
		// The box text is passed as typed, so an empty box sends an empty string.
		CMyVoiceGlobals.t2s.speak(str);
	}

	/**
	 * Opens actEditMySentences on top of this screen.
	 */
	private void EditMySentencesClick() {
		Intent i = new Intent(this, actEditMySentences.class);
		startActivity(i);		
	}

	private void loadDummySentences() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<CSentence>>();

		// Adding child data
		listDataHeader.add("calle");
		listDataHeader.add("cole");
		listDataHeader.add("casa");
		listDataHeader.add("tu");
		listDataHeader.add("yo");

		// One list instance is put under all five headers, so a change to it shows under every
		// group.
		List<CSentence> listChild = new ArrayList<CSentence>();
		listChild.add(new CSentence("hola a todos"));

		listDataChild.put(listDataHeader.get(0), listChild); // Header, Child data
		listDataChild.put(listDataHeader.get(1), listChild);
		listDataChild.put(listDataHeader.get(2), listChild);
		listDataChild.put(listDataHeader.get(3), listChild);
		listDataChild.put(listDataHeader.get(4), listChild);
	}
	
	/**
	 * Keyed by group name; if two groups share a name, the later put replaces the earlier sublist
	 * while both headers stay in listDataHeader.
	 */
	private HashMap<String, List<CSentence>> listDataChild;
	private List<String> listDataHeader;

	private void loadSentences() {
		CDB_MyVoice mDb = new CDB_MyVoice(this);
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<CSentence>>();
		
		// Each returned row is a map whose "senten_group" entry names one group; with zero rows,
		// both collections stay empty.
		ArrayList<HashMap<String, String>> arrGroups = (ArrayList<HashMap<String, String>>)mDb.getMySentencesGroups();
		int igrp = 0, isen = 0, ngrp = arrGroups.size();
		for(igrp=0; igrp<ngrp; igrp++) {
			listDataHeader.add(arrGroups.get(igrp).get("senten_group"));
			
			List<CSentence> subList = new ArrayList<CSentence>();
			// The database is queried once per group, so N groups cost N + 1 queries in all.
			ArrayList<HashMap<String, String>>arrSenten = (ArrayList<HashMap<String, String>>)mDb.getMySentences(arrGroups.get(igrp).get("senten_group"));
			int nsen = arrSenten.size();
			for(isen=0; isen<nsen; isen++) {
				subList.add(new CSentence(arrSenten.get(isen).get("sentence")));
			}
			// listDataHeader.get(igrp) is the name added at the top of this pass, because headers
			// are appended in loop order.
			listDataChild.put(listDataHeader.get(igrp), subList);
		}
	}
}
