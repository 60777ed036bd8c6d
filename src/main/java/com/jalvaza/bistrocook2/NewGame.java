/*
 * Shows the difficulty choice and returns it to the caller as a NewGameRetCode extra on an OK
 * result, then finishes: 1 back, 2 easy, 3 medium, 4 hard, 5 how to play. On creation it wires the
 * five buttons and zooms the title in. It also shows the saved level and rank name for each of the
 * three difficulties, read from the SharedPreferences file named after the package. Releasing the
 * back key sends the same code 1 as the Back button.
 */
package com.jalvaza.bistrocook2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

public class NewGame extends BetterActivity {
	
	public SharedPreferences mPrefs;
	public Intent resultIntent;
	public String szName = "";
	
	/**
	 * Indexes 0, 1 and 2 hold easy, medium and hard, matching the "mode0" to "mode2" preference
	 * keys and the easy, medium and hard views filled in ReadPlayerRanks.
	 */
	public int[] currPlayerRanks = new int[3];
	public int[] currPlayerCompletedOrdersNo = new int[3];
	public String[] currPlayerRankName = new String[3];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.new_game);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Button button = (Button) findViewById(R.id.Button_NewGame_Easy);
		
		Log.i("bistrocook2", "NewGame.OnCreate()");

		getIntent().getExtras();
			
		button = (Button) findViewById(R.id.Button_NewGame_Back);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// go back to main menu
				resultIntent = new Intent();
				resultIntent.putExtra("NewGameRetCode", 1);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		});

		button = (Button) findViewById(R.id.Button_NewGame_Easy);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resultIntent = new Intent();
				resultIntent.putExtra("NewGameRetCode", 2);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		});
		
		button = (Button) findViewById(R.id.Button_NewGame_Medium);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resultIntent = new Intent();
				resultIntent.putExtra("NewGameRetCode", 3);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		});		
		
		button = (Button) findViewById(R.id.Button_NewGame_Hard);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resultIntent = new Intent();
				resultIntent.putExtra("NewGameRetCode", 4);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		});		

		button = (Button) findViewById(R.id.Button_NewGame_HowToPlay);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resultIntent = new Intent();
				resultIntent.putExtra("NewGameRetCode", 5);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		});	
		
		TextView title = (TextView) findViewById(R.id.NewGameScreenTitle);
	    // Scales the title from double size down to normal about its center over 600 ms; the
	    // overshoot interpolator carries it slightly past its final size before settling, and
	    // fill-after keeps the end state.
	    ScaleAnimation zoomin = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    zoomin.setDuration(600);
	    zoomin.setFillAfter(true);
	    zoomin.setInterpolator(new OvershootInterpolator());
	    title.startAnimation(zoomin);	
	    
	    // Runs after setContentView so the rank views can be found.
	    ReadPlayerRanks();
	}
	
	/**
	 * Reads level, completed-order count and rank name for each difficulty, e.g. i = 1 reads
	 * "mode1playerrank", "mode1completedorders" and "mode1rankname"; absent keys give 0, 0 and
	 * "Rank: None".
	 */
	public void ReadPlayerRanks(){
		mPrefs = getSharedPreferences(getPackageName(),0);
        
		for (int i=0; i < 3; i++){
			currPlayerRanks[i] = mPrefs.getInt("mode" + i + "playerrank", 0);
			currPlayerCompletedOrdersNo[i] = mPrefs.getInt("mode" + i + "completedorders", 0);
			currPlayerRankName[i] = mPrefs.getString("mode" + i + "rankname", "Rank: None");
			Log.i("bistrocook2", "rank (" + i + ") : val=" + currPlayerRanks[i] + " orders=" + currPlayerCompletedOrdersNo[i] +
					" name=" + currPlayerRankName[i]);
		}
		
		Resources res = getResources();
		 /* Ranks */
		TextView rank1 = (TextView) findViewById(R.id.easy_rank1);
		// The null checks let a layout without these views still load. Each level line is the
		// newgame_level string, a space, then the number, so level 3 shows that text followed by "
		// 3".
		if ( rank1 != null )
			rank1.setText(res.getString(R.string.newgame_level) + " " + currPlayerRanks[0]);
		TextView rank2 = (TextView) findViewById(R.id.easy_rank2);
		if ( rank2 != null )
			rank2.setText(currPlayerRankName[0]);
		rank1 = (TextView) findViewById(R.id.medium_rank1);
		if ( rank1 != null )
			rank1.setText(res.getString(R.string.newgame_level) + " " + currPlayerRanks[1]);
		rank2 = (TextView) findViewById(R.id.medium_rank2);
		if ( rank2 != null )
			rank2.setText(currPlayerRankName[1]);
		rank1 = (TextView) findViewById(R.id.hard_rank1);
		if ( rank1 != null )
			rank1.setText(res.getString(R.string.newgame_level) + " " + currPlayerRanks[2]);
		rank2 = (TextView) findViewById(R.id.hard_rank2);
		if ( rank2 != null )
			rank2.setText(currPlayerRankName[2]);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);		
	}

	protected void onPause() {
		super.onPause();
		Log.i("bistrocook2", "NewGame.OnPause()");
	}
	
	protected void onResume() {
		super.onResume();
		Log.i("bistrocook2", "NewGame.OnResume()");
	}
	
	protected void onDestroy() {
		super.onDestroy();
		Log.i("bistrocook2", "NewGame.onDestroy()");
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
		// Pressing back is passed through; the return to the menu happens on release in onKeyUp.
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event){
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// go back to main menu
			resultIntent = new Intent();
			resultIntent.putExtra("NewGameRetCode", 1);
			setResult(Activity.RESULT_OK, resultIntent);
			finish();
			break;
		default:
			return super.onKeyUp(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}	
}
