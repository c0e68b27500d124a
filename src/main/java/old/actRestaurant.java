/*
 * Shows the sentences of R.array.sentences_restaurant in a grid on the lay_list layout, with a
 * text field that Play speaks through CMyVoiceGlobals.t2s and Clear empties. onCreate fills the
 * adapter before attaching it, looks up the header and input views, hands the text field and mode
 * description to CMyVoiceGlobals for grid items, and wires listeners as its last step. onResume
 * and onPause keep those globals pointing only at the screen in front, and the radio group
 * forwards mode changes to CMyVoiceGlobals.setMode.
 */
package old;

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

import com.zalrovo.myvoice.CMyVoiceGlobals;
import com.zalrovo.myvoice.R;
import com.zalrovo.myvoice.adapters.adapter_Sentences;

public class actRestaurant extends Activity {
	
	//Globals
	private int idResArray = R.array.sentences_restaurant;
	/**
	 * Title icon and title text resources for this screen, applied in onCreate.
	 */
	private int idImgRes = R.drawable.ico_food_64;
	private int idResTitle = R.string.envir_restaurant_title;
	
	//Objects
	private GridView gridSentences = null;
	private adapter_Sentences adapterSentences = null;
	private ImageView titleImage = null;
	private TextView titleText = null;
	private EditText txtSentence = null;
	private ImageButton cmdPlay = null;
	private ImageButton cmdClear = null;
    private RadioGroup rgModes = null;
    private TextView txtModeDesc = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_list);

        // Any exception thrown during setup is caught and ignored, so the remaining steps are
        // skipped and their fields stay null.
        try{
    	
    	initGrid();
    	
		titleText = (TextView)findViewById(R.id.title_txt);
        titleImage = (ImageView)findViewById(R.id.title_img);
        titleImage.setImageResource(idImgRes);
        titleText.setText(idResTitle);
        
        txtSentence = (EditText)findViewById(R.id.txtSentence);
        cmdPlay = (ImageButton)findViewById(R.id.cmdPlay);
        cmdClear = (ImageButton)findViewById(R.id.cmdClear);
        rgModes = (RadioGroup)findViewById(R.id.radgrpModes);
        txtModeDesc = (TextView)findViewById(R.id.txtModeDesc);

        // Shared so grid items can read and extend this field; each screen's onCreate overwrites
        // them, and onResume takes them back, so they refer to the screen in front.
        CMyVoiceGlobals.txtModeDesc = txtModeDesc;
        CMyVoiceGlobals.txtSentence = txtSentence;

        // Has to run after the view lookups, since it attaches listeners to cmdPlay, cmdClear and
        // rgModes.
        initListeners();

        
        // Keeps the soft keyboard closed when the screen first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        
        }catch(Exception e){}
    
    }//create

    // Back in front: the globals point at this screen's views again.
    @Override
    protected void onResume(){
        super.onResume();
        CMyVoiceGlobals.txtModeDesc = txtModeDesc;
        CMyVoiceGlobals.txtSentence = txtSentence;
    }

    // Another screen in front: the globals keep none of this one's views.
    @Override
    protected void onPause(){
        super.onPause();
        CMyVoiceGlobals.txtModeDesc = null;
        CMyVoiceGlobals.txtSentence = null;
    }
    
   
    
    private void initListeners(){
    	
    	cmdPlay.setOnClickListener(new View.OnClickListener(){
    		
			public void onClick (View v){
				try{				
				playSentence();
				}catch(Exception e){}
				
			}//on click
		});//button play listener  
    	
    	cmdClear.setOnClickListener(new View.OnClickListener(){
    		
			public void onClick (View v){
				try{				
				clearSentence();
				}catch(Exception e){}
				
			}//on click
		});//button clear listener

        // Every selection change reapplies the mode from the group as a whole; checkedId is
        // ignored.
        rgModes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try{
                    setMode();

                }catch(Exception e){}

            }//onCheckedChanged
        });

    
    }//initListeners
    
    private void setMode(){
        CMyVoiceGlobals.setMode(rgModes);
    }

    private void clearSentence(){
    	txtSentence.setText("");
    }
    
    private void playSentence(){
    	
    	// Speaks the field's full current text; grid buttons in sequence or replace mode read this
    	// same field through the globals.
    	String str =txtSentence.getText().toString();
    	
    	CMyVoiceGlobals.t2s.speak(str);
    }
    
	private void initGrid(){
		
		gridSentences = (GridView)findViewById(R.id.grid);   	
    	// The adapter is given the base context rather than the activity.
    	adapterSentences = new adapter_Sentences(this.getBaseContext());
    	
    	// Loading comes before setAdapter, so the grid receives an already filled adapter.
    	loadSentences();
    	gridSentences.setAdapter(adapterSentences);
    	
	}//initGrid

	private void loadSentences(){
    	
    	Resources res = getResources();
		// getStringArray throws if the id is not a string array; onCreate's catch then abandons
		// the rest of setup.
		String[] arr = res.getStringArray(idResArray);
		adapterSentences.loadFromArray(arr);
		
    }

}//Activity
