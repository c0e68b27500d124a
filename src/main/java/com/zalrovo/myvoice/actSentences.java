/*
 * Shows a grid of fixed sentences drawn from a string-array resource, under a title image and
 * text. The layout, array, title and sort flag are not passed in but read from
 * CMyVoiceGlobals.actSenteces when the screen is created. The grid's adapter is filled from the
 * array, sorted or in resource order. Like the personal-sentence screen, it has a text box spoken
 * through CMyVoiceGlobals.t2s, a clear button and a mode radio group, and it shares the box and
 * mode description through CMyVoiceGlobals while it is in front.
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

import com.zalrovo.myvoice.adapters.adapter_Sentences;

public class actSentences extends Activity {

	//todo:
	//	Cuando se pase por este activity (hasta que el usuario pueda cambiar los sentences de categorías) 
	//	se debe limpiar el sentence!

	private int idResArray = -1;
	/**
	 * Resource ids stay at -1 until initFromGlobals() copies the real ones.
	 */
	private int idImgRes = -1;
	private int idResTitle = -1;
	private int idResLayout = -1;
	/**
	 * When true, the adapter's loadFromArray is used; when false, loadNoSortedFromArray.
	 */
	private boolean sort = true;

	private GridView gridSentences  = null;
	private adapter_Sentences adapterSentences = null;
	private ImageView titleImage = null;
	private TextView titleText = null;
	private EditText txtSentence = null;
	private ImageButton cmdPlay = null;
	private ImageButton cmdClear = null;
	private RadioGroup rgModes = null;
	private TextView txtModeDesc = null;

	private void initFromGlobals() {
		idResArray = CMyVoiceGlobals.actSenteces.idResArray;
		idImgRes = CMyVoiceGlobals.actSenteces.idImgRes;
		idResTitle = CMyVoiceGlobals.actSenteces.idResTitle;
		idResLayout = CMyVoiceGlobals.actSenteces.idResLayout;
		sort = CMyVoiceGlobals.actSenteces.sort;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must run first, because setContentView takes idResLayout from it; that call sits
		// outside the try below.
		initFromGlobals();

		setContentView(idResLayout);
		// If any step throws, the rest is skipped silently; for example, a layout without
		// title_img leaves the buttons with no listeners.
		try {
			initGrid();

			titleText = (TextView) findViewById(R.id.title_txt);
			titleImage = (ImageView) findViewById(R.id.title_img);
			titleImage.setImageResource(idImgRes);
			// setText(int) treats idResTitle as a string resource id.
			titleText.setText(idResTitle);

			txtSentence = (EditText) findViewById(R.id.txtSentence);
			cmdPlay = (ImageButton) findViewById(R.id.cmdPlay);
			cmdClear = (ImageButton) findViewById(R.id.cmdClear);
			rgModes = (RadioGroup) findViewById(R.id.radgrpModes);
			txtModeDesc = (TextView) findViewById(R.id.txtModeDesc);

			CMyVoiceGlobals.txtModeDesc = txtModeDesc;
			CMyVoiceGlobals.txtSentence = txtSentence;
			setMode(); //por si hubie un cambio en el global y por lo tanto cambiar la descripción
			
			initListeners();

			//no dar el foco al edittext:
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		}catch (Exception exc){;};             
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
		CMyVoiceGlobals.t2s.speak(str);
	}

	private void initGrid() {
		gridSentences = (GridView) findViewById(R.id.grid);
		adapterSentences = new adapter_Sentences(getBaseContext());	
		// The adapter is filled before it is set on the grid.
		loadSentences();
		gridSentences.setAdapter(adapterSentences);
	}

	private void loadSentences() {
		Resources res = getResources();
		// This throws if idResArray is not a string-array resource, and the try in onCreate
		// swallows the exception.
		String[] arr = res.getStringArray(idResArray);
		if(sort) { adapterSentences.loadFromArray(arr); }
		else { adapterSentences.loadNoSortedFromArray(arr); }
	}

}
