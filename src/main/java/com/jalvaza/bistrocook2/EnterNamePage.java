/*
 * Shows a name-entry screen and returns the entered name to the calling activity. When the
 * launching Intent has extras, the box is pre-filled with the last saved name, and the game mode
 * and score are read from those extras. The button handler checks and shortens the name, saves it
 * as the new last name, and finishes with RESULT_OK and an Intent carrying the name, mode and
 * score. The back key is consumed, so the button is the way to leave.
 */
package com.jalvaza.bistrocook2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class EnterNamePage extends BetterActivity 
{
	public  String			szName		= "";
	public  Activity		activ		= null;
	/**
	 * Read from the launching extras only to be passed back unchanged in the result; both stay 0
	 * when there are no extras.
	 */
	public  int				gameMode	= 0;
	public  int				newScore	= 0;
	/**
	 * Assigned in onCreate only when extras exist; the click handler fetches the preferences again
	 * before saving.
	 */
	public  SharedPreferences mPrefs;
	public  Intent			resultIntent;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_name);

        // Hardware volume keys adjust the music stream while this page is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Kept so the Toast inside the anonymous listener can use the activity, since this there
        // refers to the listener.
        activ = this; 
        
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
           EditText et = (EditText)findViewById(R.id.EditText_EnterName);

  		   mPrefs = getSharedPreferences(getPackageName(), 0);
  		   String szLastName = mPrefs.getString("lastEnteredName", "");
  		   if (szLastName != null && szLastName.length() > 0)
  		   {
  			   et.setText(szLastName);
  		   }
  		   
           gameMode = extras.getInt("GameMode");
           newScore = extras.getInt("NewScore");
        }
        
		
	      Button button = (Button)findViewById(R.id.Button_EnterName_Phone);
	      
	      button.setOnClickListener(new View.OnClickListener()
	      {
	          @Override
	          public void onClick(View v) 
	          {
	        	 //get the entered name
	             EditText et = (EditText)findViewById(R.id.EditText_EnterName);
	        	 
	        	 szName = et.getText().toString();
	        	     
	        	 if (szName.length() == 0)
	        	 {
	        		 Toast.makeText(activ, "Please enter a name", Toast.LENGTH_SHORT).show();
	        		 return;
	        	 }
	        	 
	        	 // Names longer than 16 characters keep only their first 16; a 20-letter entry is
	        	 // cut to 16.
	        	 if (szName.length() > 16)
	        	 {
	        		 szName = szName.substring(0, 16);
	        	 }
	        	 
	        	 
	        	 if (szName.length() < 1)
	        		 return;
	        	 
	        	 //save name 
	    		 mPrefs = getSharedPreferences(getPackageName(), 0);
	    	     SharedPreferences.Editor ed = mPrefs.edit();
	    	     ed.putString("lastEnteredName", szName);
	             // commit writes synchronously, so the saved name is already stored the next time
	             // this page opens.
	             ed.commit();
	             
	             // send results back!
	             resultIntent = new Intent();
	             resultIntent.putExtra("PlayerName", szName);
	             resultIntent.putExtra("GameMode", gameMode);
	             resultIntent.putExtra("NewScore", newScore);
	                          
	             setResult(RESULT_OK, resultIntent);
	        	 
	        	 finish();
	          }
	        });
      }

    
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected void onPause() 
    {
       	super.onPause();
    }
    
    @Override
    protected void onResume() 
    {
    	super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
      	// Consuming the back key in both key handlers keeps the page open until a name is
      	// submitted.
      	if (keyCode == KeyEvent.KEYCODE_BACK) 
      	{
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
      	if (keyCode == KeyEvent.KEYCODE_BACK) 
      	{
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
