/*
 * Drives one sentence button in a grid cell: setData sets its text and attaches the click
 * listener, and a click either hands the bound CSentence to CMyVoiceGlobals for editing or speaks
 * text built from the global playMode and the shared txtSentence field.
 */
package com.zalrovo.myvoice.holders;

import android.view.View;
import android.widget.Button;

import com.zalrovo.myvoice.CMyVoiceGlobals;
import com.zalrovo.myvoice.CSentence;

public class holder_gridItem_Sentence {
    public boolean modeEdit = false;
    public Button cmdSentence = null;


    private CSentence sentence = null;


    /**
     * SET DATA
     */
    public void setData(String sentece) {
        // Without an assigned button nothing is set; this overload leaves sentence and modeEdit as
        // they were before the call.
        if (this.cmdSentence != null) {
            this.cmdSentence.setText(sentece);
            InitListeners();
        }
    }

    public void setData(CSentence sentence, boolean modeEdit) {
        this.modeEdit = modeEdit;
        this.sentence = sentence;
        if (this.cmdSentence != null) {
            this.cmdSentence.setText(sentence.getSentence());
            InitListeners();
        }
    }

    /**
     * INIT LISTENERS
     */
    public void InitListeners() {

        cmdSentence.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions from the click path are caught and dropped, so a failed edit or speak
                // call leaves no trace.
                try {
                    clickSentence();

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * CLICK SENTENCE
     */
    private void clickSentence() {
        if (modeEdit) {
            CMyVoiceGlobals.setEditSentence(sentence);
        } else {
            speakWithMode();
        }

    }


    /**
     * SPEAK
     */
    private void speak() {
        String str = (String) cmdSentence.getText();
        CMyVoiceGlobals.t2s.speak(str);
    }

    /**
     * SPEAK WITH MODE
     */
    private void speakWithMode() {
        String str = "";
        String strToPlay = "";
        String strSencence = "";

        // Either source may be missing; its text then counts as empty in the mode branches below.
        if (this.cmdSentence != null) {
            str = (String) cmdSentence.getText();
        }
        if (CMyVoiceGlobals.txtSentence != null) {
            strSencence = CMyVoiceGlobals.txtSentence.getText().toString();
        }

        if (CMyVoiceGlobals.playMode.equals(CMyVoiceGlobals.MODE_NORMAL)) {
            strToPlay = str;
        } else if (CMyVoiceGlobals.playMode.equals(CMyVoiceGlobals.MODE_REPLACE)) {
            strToPlay = str.replace("...", " " + strSencence);
        } else if (CMyVoiceGlobals.playMode.equals(CMyVoiceGlobals.MODE_SECUENCE)) {
            strToPlay = str + " " + strSencence;
        } else if (CMyVoiceGlobals.playMode.equals(CMyVoiceGlobals.MODE_LINK)) {
            // Link mode appends the button text to the typed field and speaks nothing, since
            // strToPlay stays empty.
            CMyVoiceGlobals.txtSentence.setText(strSencence + " " + str);

        }
        // An empty result, including the case where playMode matches none of the four modes, is
        // not spoken.
        if (!strToPlay.equals("")) {
            CMyVoiceGlobals.t2s.speak(strToPlay);
        }

    }

}
