package com.zalrovo.myvoice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.zalrovo.myvoice.adapters.adapter_MySentences;
import com.zalrovo.myvoice.database.CDB_MyVoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Creates, edits and deletes the user's own sentences. They are read from CDB_MyVoice and grouped
 * by name in an expandable list.
 */
public class actEditMySentences extends Activity {

	
	// ATTRIBUTES
	// ==========
	private ExpandableListView lvSenteces = null;
	private List<String> listDataHeader;
    private HashMap<String, List<CSentence>> listDataChild;
	private adapter_MySentences adapterSentences = null;
	private EditText txtGroup = null;
	private EditText txtSentence = null;
	private ImageButton cmdPlay = null;
	private Button cmdSave = null;
	private Button cmdDel = null;
	
	
	// MÉTODOS DE ACTIVITY
	// ===================
	// *************************************************************************
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_mysen_editlist);
        
        // Controles comunes
    	txtGroup = (EditText) findViewById(R.id.txtGroup);
    	txtSentence = (EditText) findViewById(R.id.txtSentence);
    	cmdPlay = (ImageButton) findViewById(R.id.cmdPlay);
    	cmdSave = (Button) findViewById(R.id.cmdSave);
    	cmdDel = (Button) findViewById(R.id.cmdDel);
        
    	// Referencia a las cajas de texto del grupo y la frase
    	CMyVoiceGlobals.txtGroup = txtGroup;
    	CMyVoiceGlobals.txtSentence = txtSentence;
    	
    	// Listener de botones
        initListeners();
        
        // Limpiar los textos del grupo y la frase
    	txtGroup.setText("");
    	txtSentence.setText("");
    	// saveSentence and delSentence take their id from this shared object, so a selection left
    	// from an earlier visit is cleared.
    	if (CMyVoiceGlobals.editSentence != null) {
    		CMyVoiceGlobals.editSentence.clear();
    	}
    	
    	// No presentar teclado en pantalla al iniciar la activity
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        
        // Cargar al lista de frases guardadas
        loadListSentences();        
    }

	
	// *************************************************************************
	// Back in front: the globals point at this screen's views again.
	@Override
	protected void onResume() {
		super.onResume();
		CMyVoiceGlobals.txtGroup = txtGroup;
		CMyVoiceGlobals.txtSentence = txtSentence;
	}

	// *************************************************************************
	// Another screen in front: the globals keep none of this one's views.
	@Override
	protected void onPause() {
		super.onPause();
		CMyVoiceGlobals.txtGroup = null;
		CMyVoiceGlobals.txtSentence = null;
	}

	// *************************************************************************
	private void loadListSentences() {
		// Cargar los grupos y frases desde la BBDD
        loadSentences();
 
        // Crear el adapter de presentación de lo los grupos y frases
        lvSenteces = (ExpandableListView) findViewById(R.id.exlist);
        // modeEdit is set before setAdapter, so the first bind already runs in edit mode.
        adapterSentences = new adapter_MySentences(this, listDataHeader, listDataChild);
        adapterSentences.modeEdit = true;
        lvSenteces.setAdapter(adapterSentences);
	}
	
	// *************************************************************************
	private void initListeners() {
		// Listener del botón de reproducir la frase
		cmdPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					playSentence();
				} catch (Exception e) {
				}
			}
		});
		// Listener del botón de grabar la frase
		cmdSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// validateSentence may write a default group name into the box. saveSentence
					// reads the box afterwards, so a blank group is stored under that name.
					if (validateSentence()) {
						saveSentence();						
					}
				} catch (Exception e) {
				}
			}
		});
		// Listener del botón de borrar la frase
		cmdDel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					delSentence();
				} catch (Exception e) {
				}
			}
		});
	}

	
	// *************************************************************************
	private void playSentence() {
		String str = txtSentence.getText().toString();	
		CMyVoiceGlobals.t2s.speak(str);
	}

	// *************************************************************************
	private void saveSentence() {
		
		// Objeto para grabar en la BBDD
		CDB_MyVoice db = new CDB_MyVoice(this);
		
		// Si hay una frase cargada para editar
		String id = "";
		if (CMyVoiceGlobals.editSentence != null) {
			// If no sentence is loaded, id stays "" and is passed to the database as is.
			id = CMyVoiceGlobals.editSentence.getIdSentence();
		}
		
		// Grupo y frase
		String group = txtGroup.getText().toString().trim();
		String sentence = txtSentence.getText().toString().trim();
		
		// Grabar
		db.saveSentence(id, sentence, group);
		
		// Limpiar el form
    	txtSentence.setText("");
    	if (CMyVoiceGlobals.editSentence != null) {
    		CMyVoiceGlobals.editSentence.clear();
    	}
		
		// Recargar la lista
		loadListSentences();
		
		// Expandir el grupo de frases
		expandGroup(group);
		
	}

	// *************************************************************************
	private void delSentence() {
		
		// Objeto para acceder a la BBDD
		CDB_MyVoice db = new CDB_MyVoice(this);
		
		// Si hay una frase cargada para editar
		String id = "";
		if (CMyVoiceGlobals.editSentence != null) {
			id = CMyVoiceGlobals.editSentence.getIdSentence();
		}
		
		// Grupo y frase
		String group = txtGroup.getText().toString().trim();
		
		// Borrar
		if (id != null && !id.equals("")) {
			// The database is only touched when a loaded sentence has an id. Otherwise the form is
			// just cleared and reloaded.
			db.delSentece(id);
		}
		
		// Limpiar el form
    	txtGroup.setText("");
    	txtSentence.setText("");
    	if (CMyVoiceGlobals.editSentence != null) {
    		CMyVoiceGlobals.editSentence.clear();
    	}
		
		// Recargar la lista
		loadListSentences();
		
		// Expandir el grupo de frases
		expandGroup(group);
		
	}

	
	// PRIVADAS
	// ========
	// @param x
	// *************************************************************************
	private void xlog(String x) {
		txtGroup.setText(x);
	}
	
	// *************************************************************************
	private void loadSentences() {
 
        // Conexión a BDD
		CDB_MyVoice db = new CDB_MyVoice(this);
		
        // Both collections are rebuilt on every load, and the adapter is given these new
        // instances.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<CSentence>>();
        
        // Cargar los grupos de la tabla maestra
        ArrayList arrGroups = db.getMySentencesGroups();
        int ngrp = arrGroups.size();
        
        for (int igrp=0; igrp<ngrp; igrp++) {
 
        	listDataHeader.add((String)((HashMap) arrGroups.get(igrp)).get("senten_group"));
        	
        	// Todas las frases de este grupo
        	List<CSentence> subList = new ArrayList<CSentence>();
        	
        	// Cargar las frase de este grupo
            ArrayList arrSenten = db.getMySentences((String)((HashMap) arrGroups.get(igrp)).get("senten_group")); 
        	int nsen = arrSenten.size();
        	
        	for (int isen=0; isen<nsen; isen++) {
        		
        		CSentence senten = new CSentence("");
        		senten.setIdSentence((String)((HashMap) arrSenten.get(isen)).get("id"));
        		senten.setSentence((String)((HashMap) arrSenten.get(isen)).get("sentence"));
        		senten.setGroup((String)((HashMap) arrSenten.get(isen)).get("senten_group"));
        		subList.add(senten);
        		
        	}
 			
            // The map is keyed by group name. If two headers are equal, the later list replaces
            // the earlier one.
            listDataChild.put(listDataHeader.get(igrp), subList);
        	
        }

    }
	
	// *************************************************************************
	private void expandGroup(String groupname) {
		boolean sw = false;
		int n = listDataHeader.size();
		// The loop stops at the first matching header. A null header compares as "". If nothing
		// matches, nothing is expanded.
		for (int i=0; i<n && !sw; i++) {
			String grp = "";
			if (listDataHeader.get(i) != null) {
				grp = listDataHeader.get(i);				
			}
			if (grp.equals(groupname)) {
				lvSenteces.expandGroup(i);
				sw = true;
			}
		}
	}
	
	// *************************************************************************
	private boolean validateSentence() {
		boolean sw = true;
		
		String grp = txtGroup.getText().toString().trim();
		String sen = txtSentence.getText().toString().trim();
		
		// Si no hay grupo, poner uno por defecto
		if (grp.equals("")) {
			// Only the box changes here and grp keeps its old value. A missing group does not
			// block saving.
			txtGroup.setText(getResources().getString(R.string.mysentences_nogroup));
		}
		
		// Si no hay frase, no grabar
		if (sen.equals("")) {
			// The feedback is spoken rather than shown, and returning false stops the save.
			CMyVoiceGlobals.t2s.speak(getResources().getString(R.string.msg_mysentences_nosentence));
			sw = false;
		}
		
		return sw;
	}
	
	
}
