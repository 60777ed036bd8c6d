/*
 * Shows the saved high scores for three difficulty modes, one table at a time, chosen with a radio
 * group. onCreate creates a Highscore per mode, shows a progress dialog and posts a START_LOAD
 * message delayed by LOADDELAY. When that message arrives, the handler reads each mode's scores
 * from shared preferences or fills in defaults, builds all three tables, checks the radio button
 * chosen by startMode and dismisses the dialog. Checking a button calls ActivateTable, which puts
 * the matching table into the ScrollView. The back button and the back key both finish with
 * RESULT_OK and NewGameRetCode 1.
 */
package com.jalvaza.bistrocook2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class ScoresPage  extends BetterActivity{
		
		public Intent resultIntent;
		/**
		 * Indexed by mode: 0 easy, 1 normal, 2 hard. This is the same index used in the preference
		 * keys and in startMode.
		 */
		Highscore gameScores[] = new Highscore[3];
		public SharedPreferences mPrefs;
		TableLayout tableEasy = null;
		TableLayout tableNormal = null;
		TableLayout tableHard = null;
		Activity currActivity = null;
		/**
		 * Values 0, 1 and 2 pick the radio button the load handler checks. Any other value checks
		 * none, so no table is placed in the ScrollView.
		 */
		public byte startMode = 0;
	    public final static byte MAX_SCORES_NO = 20;
	    public final static int START_LOAD = 0;
        public final static long LOADDELAY = 1000;
        ProgressDialog pd;
		
		/**
		 * Created without a Looper, so it runs on the thread that constructs the activity, which
		 * is where the views are built.
		 */
		private Handler loadHandler = new Handler() 
		{
		      public void handleMessage(Message msg) 
		      {
		    	  if(msg.what == START_LOAD)
		    	  {
		    		    mPrefs = getSharedPreferences(getPackageName(), 0);
		    		  
		    		    // Load scores

		    		    for(int j=0;j<3;j++)
				    		 {
				        	   // Keys combine mode and position. For example, mode 1, entry 3
				        	   // reads "mode1score3name" and "mode1score3score". A missing count
				        	   // gives 0 and falls through to the default list.
				        	   int scoresNo = mPrefs.getInt("mode"+j+"scoresno", 0);
				        	   
				        	   if (scoresNo>0)
				        	   {
				        		   for(int i=0;i<scoresNo;i++)
					        	   {
				        		    	gameScores[j].AddNewScore(
				        		    					   mPrefs.getString("mode"+j+"score"+i+"name", "Sample Games"), 
				        		    					   mPrefs.getInt("mode"+j+"score"+i+"score", 1));
					        	   }
				        	   }
				        	   else
				        	   {
				        		   // With no saved scores, all MAX_SCORES_NO slots get a
				        		   // placeholder name and scores 1 to 20.
				        		   for(int i=0;i<MAX_SCORES_NO;i++)
				        		   {
				        			   gameScores[j].AddNewScore("Bistro Cook 2", i+1);
				        		   }
				        	   }
				    		 }
		    		  
		    		    	// Rebuild score tables
	                		CreateTables();

	                		// Activate default option
	    		    		switch(startMode)
	    		    		{
	    		    		// The tables must already exist here. Checking a button fires
	    		    		// onCheckedChanged, which calls ActivateTable and dereferences all
	    		    		// three table fields.
	    		    		case 0:
	    		    				((RadioButton)findViewById(R.id.Scores_RadioButtonEasy)).setChecked(true);
	    		    				break;
	    		    		case 1:
		    		    			((RadioButton)findViewById(R.id.Scores_RadioButtonNormal)).setChecked(true);
	    		    				break;
	    		    		case 2:
		    		    			((RadioButton)findViewById(R.id.Scores_RadioButtonHard)).setChecked(true);
	    		    				break;
	    		    		}		    

		    		    // Dismissed only after the tables are built and one is selected, so the
		    		    // dialog covers the whole load.
		    		    pd.dismiss();
		    		  
		    	  }
		          
		         super.handleMessage(msg);
		      }
		};

		
		
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.scores);
			Log.i("samplegames", "ScoresPage.onCreate()");
			//Volume keys control the music stream
	   		setVolumeControlStream(AudioManager.STREAM_MUSIC);

	   		currActivity = this;
	   		
			Button NewGameBackButton = (Button)findViewById(R.id.Button_NewGame_Back);
			NewGameBackButton = (Button)findViewById(R.id.Button_NewGame_Back);
			
			NewGameBackButton.setOnClickListener(new View.OnClickListener() 
			{
	            public void onClick(View v)
	            {
	    			// Same result as the back key in onKeyUp, so the caller sees one return code
	    			// either way.
	    			resultIntent = new Intent();	
	    			resultIntent.putExtra("NewGameRetCode", 1);
	    			setResult(RESULT_OK, resultIntent);	    			
	            	finish();
	            }
	        });
			    	    
	    	// Must run before the delayed START_LOAD message is handled, because the handler adds
	    	// scores to these objects.
	    	for(int j=0;j<3;j++)
		    		 {
	        	   gameScores[j] = new Highscore();
	        	   gameScores[j].Init(MAX_SCORES_NO);
		    		 }

	        RadioGroup scoresRadioGroup = (RadioGroup)findViewById(R.id.Scores_RadioGroup);
	        scoresRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
	        {
	              public void onCheckedChanged(RadioGroup group, int checkedId) 
	              {
	                      int checkedRadioButtonId = group.getCheckedRadioButtonId();
	                      ActivateTable(checkedRadioButtonId);             
	              }
	        });
	        
	      //Display please wait message
	       	pd = ProgressDialog.show(this, "", getResources().getString(R.string.scores_loading_msg), true);
	    		        	      
	        	// Delaying the load lets onCreate return so the progress dialog appears first.
	        	Message msg = new Message();
	            msg.what = START_LOAD;
	            loadHandler.sendMessageDelayed(msg, LOADDELAY);


				//Play animation once
		    	TextView tv_ScoresScreenTitle = (TextView)findViewById(R.id.ScoresScreenTitle);
			    // Scales the title from double size to normal around its centre. fillAfter keeps
			    // the final size, and the overshoot interpolator briefly passes normal size before
			    // settling.
			    ScaleAnimation scaleAnim = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);		    
				scaleAnim.setDuration(600);
				scaleAnim.setFillAfter(true);								
				//Set new interpolator
				scaleAnim.setInterpolator(new OvershootInterpolator());		    				
				tv_ScoresScreenTitle.startAnimation(scaleAnim);		    		

	       	
		}
		
		public void onConfigurationChanged(Configuration newConfig) 
		{ 
			super.onConfigurationChanged(newConfig);
			Log.i("samplegames", "ScoresPage.onConfigurationChanged()");
		}
		
		public boolean onKeyDown(int keyCode, KeyEvent msg)
		{				
	        return super.onKeyDown(keyCode, msg);
	    }
				
         public boolean onKeyUp(int keyCode, KeyEvent msg) 
     	 {
    		 // super.onKeyUp still runs after finish.
    		 if(keyCode == KeyEvent.KEYCODE_BACK) 
    		 {
    			resultIntent = new Intent();	
    			resultIntent.putExtra("NewGameRetCode", 1);
    			setResult(RESULT_OK, resultIntent);	    			
            	finish();
        	 }
         
    	    return super.onKeyUp(keyCode, msg);
         }

        public void ActivateTable(int whichButton)
    	{
    	    // Find ScrollView
    	    ScrollView sv = (ScrollView) findViewById(R.id.ScrollView01);
    	    // A ScrollView can host only one direct child, and a view that still has a parent
    	    // cannot be added again. So the current table is removed before the selected one is
    	    // added.
    	    sv.removeAllViews();

    	    switch(whichButton)
    		{
    	 case R.id.Scores_RadioButtonEasy:
    		 				tableEasy.setVisibility(TableLayout.VISIBLE);
    		 		 	    sv.addView(tableEasy);
    		 				tableNormal.setVisibility(TableLayout.INVISIBLE);
    		 				tableHard.setVisibility(TableLayout.INVISIBLE);
    		 				break;
    	 case R.id.Scores_RadioButtonNormal:
    		 	    		tableEasy.setVisibility(TableLayout.INVISIBLE);
		 					tableNormal.setVisibility(TableLayout.VISIBLE);
		 					sv.addView(tableNormal);
		 					tableHard.setVisibility(TableLayout.INVISIBLE);
		 					break;
    	 case R.id.Scores_RadioButtonHard:    				
    		    			tableEasy.setVisibility(TableLayout.INVISIBLE);
    		    			tableNormal.setVisibility(TableLayout.INVISIBLE);
    		    			tableHard.setVisibility(TableLayout.VISIBLE);
    		 		 	    sv.addView(tableHard);	    		    		
    		 				break;
    		}	    		
    	}

        /**
         * Each call makes a new TableLayout, stores it in the field for the given button id and
         * fills it from the matching Highscore. A later call replaces that table.
         */
        public void UpdateTable(int whichButton)
      	{
      	Highscore scores;
      	TableLayout tbl = null;
      	
      	switch(whichButton)
		{
		case R.id.Scores_RadioButtonEasy:
				    scores = gameScores[0];
		 			tbl = new TableLayout(this);
		 			tableEasy = tbl;
		 		 	
		 			break;
		case R.id.Scores_RadioButtonNormal:
				    scores = gameScores[1];
		 			tbl = new TableLayout(this);
		 			tableNormal = tbl;
		 			break;
		case R.id.Scores_RadioButtonHard:    		
				    scores = gameScores[2];
		 			tbl = new TableLayout(this);
		 			tableHard = tbl;
		 		    break;
		 default:	//Should never get called;
					scores = gameScores[0];
		 			tbl = null;
		 		    break;
		}
      	
		// Populate the table with rows
		ViewGroup.LayoutParams params =
		new ViewGroup.LayoutParams( 
		ViewGroup.LayoutParams.FILL_PARENT, 
		ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each row holds spacer, position, spacer, name, score, spacer, so column 3 is the name.
		// Stretching it pushes the score to the right edge.
		tbl.setColumnStretchable(3, true);
		tbl.setLayoutParams(params);
		tbl.removeAllViews();	    

		// Reads positions 0 to 19 however many scores were loaded, relying on Init(MAX_SCORES_NO)
		// in onCreate.
		for (int i = 0; i < MAX_SCORES_NO; i++) 
		{
			
		TableRow tr = new TableRow(this);

		TextView posTxt = new TextView(this);
		// Ranks are one-based, so i = 0 shows "1.".
		posTxt.setText((i+1) + ".");
		posTxt.setTextSize(20);
		posTxt.setTextColor(Color.BLACK);

		TextView nameTxt = new TextView(this);
		nameTxt.setText(scores.getName(i));
		nameTxt.setTextSize(20);
		nameTxt.setTextColor(Color.BLACK);

		TextView scoreTxt = new TextView(this);
		scoreTxt.setText(scores.getScore(i) + "");
		scoreTxt.setTextSize(20);
		scoreTxt.setTextColor(Color.BLACK);

		TextView widthFillTxt1 = new TextView(this);
		widthFillTxt1.setText("");
		widthFillTxt1.setWidth(15);
		
		TextView widthFillTxt2 = new TextView(this);
		widthFillTxt2.setText("");
		widthFillTxt2.setWidth(15);

		TextView widthFillTxt3 = new TextView(this);
		widthFillTxt3.setText("");
		widthFillTxt3.setWidth(10);
		
		tr.addView(widthFillTxt2);
		tr.addView(posTxt);
		tr.addView(widthFillTxt3);
		tr.addView(nameTxt);
		tr.addView(scoreTxt);
		tr.addView(widthFillTxt1);

		tbl.addView(tr, new TableLayout.LayoutParams(
		ViewGroup.LayoutParams.WRAP_CONTENT,
		ViewGroup.LayoutParams.WRAP_CONTENT)); 
		}

      	}


        public void CreateTables()
     	{
        UpdateTable(R.id.Scores_RadioButtonEasy);

        UpdateTable(R.id.Scores_RadioButtonNormal);

        UpdateTable(R.id.Scores_RadioButtonHard);
     	}
		
		
		protected void onPause()
		{
			super.onPause();
			Log.i("samplegames", "ScoresPage.onPause()");
		}
		
		protected void onResume()
		{
			super.onResume();
			Log.i("samplegames", "ScoresPage.onResume()");
		}
		
		protected void onDestroy()
		{
			super.onDestroy();
			// Drops a pending load so the handler cannot build tables or dismiss the dialog after
			// the activity is destroyed.
			loadHandler.removeMessages(START_LOAD);
			pd.dismiss();
			Log.i("samplegames", "ScoresPage.onDestroy()");
		}	
		
}
