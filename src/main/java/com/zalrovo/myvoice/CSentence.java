/*
 * Holds one sentence's text, id and group, each starting as an empty string, and orders sentences
 * by their text while ignoring case; toString returns the text, so lists can show it directly.
 */
package com.zalrovo.myvoice;

public class CSentence implements Comparable
{
	private String sentence = "";
	private String id = "";
	private String group = "";
	
	public CSentence(String value)
	{
		this.sentence = value;
	}
	
	public void clear()
	{
		id = "";
		sentence = "";
		group = "";
	}

	public void setSentence(String value)
	{
		this.sentence = value;
	}
	
	public String getSentence()
	{
		return this.sentence;
	}
	
	
	public void setIdSentence(String value)
	{
		this.id = value;
	}
	
	public String getIdSentence()
	{
		return this.id;
	}
	
	
	public void setGroup(String value)
	{
		this.group = value;
	}
	
	public String getGroup()
	{
		return this.group;
	}

    /**
     * Throws ClassCastException if arg0 is not a CSentence, and fails on a null text; "apple"
     * sorts before "Banana".
     */
    @Override
    public int compareTo(Object arg0) 
    {
    	return ((this.getSentence()).compareToIgnoreCase(((CSentence) arg0).getSentence()));
    } 

    public String toString() 
    {   
        return sentence;   
    }     
}
