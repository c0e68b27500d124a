/*
 * Shows one screen with a grid of sentences taken from a string-array resource, a title icon and
 * text, and a sentence field with play and clear buttons and a mode radio group. onCreate loads
 * the lay_list layout, fills the grid, binds the views and stores the sentence field and mode
 * label in static fields of CMyVoiceGlobals, so code outside the activity can reach them. Pressing
 * play passes the field's text to CMyVoiceGlobals.t2s.speak. Changing the radio choice passes the
 * group to CMyVoiceGlobals.setMode.
 */
package old;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.zalrovo.myvoice.CMyVoiceGlobals;
import com.zalrovo.myvoice.R;
import com.zalrovo.myvoice.adapters.adapter_Sentences;

public class actShop extends Activity {
	
	/**
	 * These three resource ids choose the sentence array, title icon and title text that this
	 * screen puts into the shared lay_list layout.
	 */
	private int idResArray = R.array.sentences_shop;
	private int idImgRes = R.drawable.ico_shop_64;
	private int idResTitle = R.string.envir_shop_title;
	
	private GridView gridSentences = null;
	private adapter_Sentences adapterSentences = null;
	
	private ImageView titleImage = null;
	private TextView titleText = null;
	
	private EditText txtSentence = null;
	private ImageButton cmdPlay=null, cmdClear=null;
	private RadioGroup rgModes=null;
	private TextView txtModeDesc=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout has to be set before any findViewById call below, or those lookups return
		// null.
		setContentView(R.layout.lay_list);
		
		try
		{
			// All of these steps share one try block. An exception in any step skips every later
			// step, including the global references and the listeners.
			this.initGrid();

			this.titleText = (TextView) this.findViewById(R.id.title_txt);
			this.titleImage = (ImageView) this.findViewById(R.id.title_img);
			
			this.titleImage.setImageResource(this.idImgRes);
			this.titleText.setText(this.idResTitle);
			
			//Campo de texto y botones
			this.txtSentence=(EditText)findViewById(R.id.txtSentence);
			this.cmdPlay=(ImageButton)findViewById(R.id.cmdPlay);
			this.cmdClear=(ImageButton)findViewById(R.id.cmdClear);
			this.rgModes=(RadioGroup)findViewById(R.id.radgrpModes);
			this.txtModeDesc=(TextView)findViewById(R.id.txtModeDesc);
			
			//Referencia globales
			CMyVoiceGlobals.txtModeDesc=this.txtModeDesc;
			CMyVoiceGlobals.txtSentence=this.txtSentence;
			
			//Cargar listeners
			this.initListeners();
			// Keeps the soft keyboard hidden when the screen opens, even though the sentence field
			// can take input.
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);			
		}
		catch(Exception e){}
	}
	
	// Back in front: the globals point at this screen's views again.
	@Override
	protected void onResume()
	{
		super.onResume();
		CMyVoiceGlobals.txtModeDesc=this.txtModeDesc;
		CMyVoiceGlobals.txtSentence=this.txtSentence;
	}
	
	// Another screen in front: the globals keep none of this one's views.
	@Override
	protected void onPause()
	{
		super.onPause();
		CMyVoiceGlobals.txtModeDesc=null;
		CMyVoiceGlobals.txtSentence=null;
	}
	
	/**
	 * Needs the buttons and radio group already found in onCreate. A null view here throws, and
	 * onCreate's catch absorbs it.
	 */
	private void initListeners()
	{
		//Para pulsar en el botón de hablar
		this.cmdPlay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try{actShop.this.playSentence();}
				catch(Exception e){}
			}
		});
		
		//Para pulsar en el botón de borrar
		this.cmdClear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try{actShop.this.clearSentence();}
				catch(Exception e){}
			}
		});
		
		//Para cambiar de modo de traductor
		this.rgModes.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			// The checked id is not used. setMode reads the current choice from the group itself.
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				try{actShop.this.setMode();}
				catch(Exception e){}
				
			}
		});
	}
	
	private void setMode()
	{
		CMyVoiceGlobals.setMode(this.rgModes);
	}
	
	private void clearSentence()
	{
		this.txtSentence.setText("");
	}
	
	private void playSentence()
	{
		// Reads the field at the moment of the press. An empty field is still passed on as an
		// empty string.
		String ss = this.txtSentence.getText().toString();
		CMyVoiceGlobals.t2s.speak(ss);
	}
	
	private void initGrid()
	{
		this.gridSentences = (GridView)this.findViewById(R.id.grid);
		
		// The adapter is filled before setAdapter, so the grid first appears with all sentences
		// loaded.
		this.adapterSentences = new adapter_Sentences(this.getBaseContext());
		this.loadSentences();
		this.gridSentences.setAdapter(this.adapterSentences);
	}
	
	private void loadSentences()
	{
		Resources rs=this.getResources();
		// getStringArray throws Resources.NotFoundException if the id has no array resource.
		String[] s_Sentences_Array = rs.getStringArray(idResArray);
		this.adapterSentences.loadFromArray(s_Sentences_Array);
	}
}
