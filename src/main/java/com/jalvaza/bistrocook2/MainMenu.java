/*
 * Shows the main menu, fades its four buttons in one after another, and reports the chosen action
 * to the activity that started it: it puts a MenuRetCode in the result Intent and finishes. It
 * also holds shared game state: four Highscore tables and the sound and tilt settings. These are
 * kept under fixed keys in the SharedPreferences file named after the package. InitCommonData must
 * run before any high-score method, because it allocates the tables that LoadHighscores,
 * SaveHighscores and onActivityResult index. onActivityResult chains the child screens: a new-game
 * choice starts GameActivity, a qualifying score opens EnterNamePage, and the name that comes back
 * is added and saved.
 */
package com.jalvaza.bistrocook2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.jalvaza.bistrocook2.caramel.CaramelIntegration;

public class MainMenu extends BetterActivity {
	
	/**
	 * Used as the fallback when no "tiltSensitivity" value has been saved.
	 */
	public static final int DEFAULT_TILT_SENSITIVITY = 50;
	/**
	 * Capacity handed to each Highscore table, and also the number of placeholder entries seeded
	 * into a table that has no saved scores.
	 */
	public static final byte MAX_SCORES_NO = 20;

	/**
	 * Message code posted from onCreate to splashHandler to trigger the button setup.
	 */
	public static final int SPLASH_START_LOAD = 0;

	public Context mContext;
	public SharedPreferences mPrefs;
	public Intent resultIntent;
	public ImageView splash;
	Activity currActivity = null;
	
	// request codes for child activities
	public final int ENTER_NAME_ID = 100;
	/**
	 * onActivityResult has cases for ENTER_NAME_ID, OPTIONS_ID, NEW_GAME_ID and START_GAME_ID;
	 * results for GAME_PAUSED_ID and ABOUT_ID reach its default branch and are ignored.
	 */
	public final int GAME_PAUSED_ID = 101;
	public final int OPTIONS_ID = 102;
	public final int ABOUT_ID = 103;
	public final int NEW_GAME_ID = 104;
	public final int START_GAME_ID = 105;

	// ad stuff
	public boolean bHeyZapAdFetched = false;
	public boolean bHeyZapAdClicked = false;
	public boolean bPrepareToQuitGame = false;

	// game settings
	public boolean bSoundsOn = true;
	/**
	 * Kept in step with SharedPreferences by LoadGameSettings and SaveGameSettings.
	 */
	public int tiltSensitivity = DEFAULT_TILT_SENSITIVITY;
	CaramelIntegration caramelIntegration;
	
	/**
	 * Overwritten with the GameMode extra each time a game returns through START_GAME_ID.
	 */
	public int lastGameType = 0;
	
	// highscores
	public Highscore gameScores[];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mContext = this;
		Message msg;
		
		Log.i("bistrocook2", "MainMenu.OnCreate()");
		
		setContentView(R.layout.main_menu);
		// Hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		currActivity = this;

		// Button wiring and the fade-in are deferred through splashHandler; sendMessage only
		// queues the message, so handleMessage runs on a later pass of the main thread's loop,
		// after onCreate has returned.
		msg = new Message();
		msg.what = SPLASH_START_LOAD;
		splashHandler.sendMessage(msg);
	}

	/**
	 * A Handler built with no arguments binds to the looper of the constructing thread, here the
	 * one creating the activity, so its messages are handled on the thread that may touch these
	 * views.
	 */
	private Handler splashHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Each of the four buttons gets a click listener and a 400 ms fade from transparent to
			// opaque; start offsets of 0, 400, 800 and 1200 ms make New Game, Options, Scores and
			// Exit appear in turn, the last fully visible at 1600 ms.
			if (msg.what == SPLASH_START_LOAD){
				Button button = (Button) findViewById(R.id.Button_MainMenu_NewGame);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LaunchNewGamePage();
					}
				});
				
				AlphaAnimation alphaAnim = new AlphaAnimation(0.0f,1.0f);
				alphaAnim.setFillAfter(true);
				alphaAnim.setInterpolator(new AccelerateInterpolator());
				alphaAnim.setDuration(400);
				alphaAnim.setStartOffset(0);
				ScaleAnimation anim = new ScaleAnimation(1.2f, 1, 1.2f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				ScaleAnimation zoomout = anim;
				zoomout.setDuration(400);
				zoomout.setStartOffset(0); 
				zoomout.setFillAfter(true);
				final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
				zoomout.setInterpolator(overshootInterpolator);
				AnimationSet set = new AnimationSet(true);
		        set.addAnimation(alphaAnim);
		        button.startAnimation(set);
		        
				button = (Button) findViewById(R.id.Button_MainMenu_Options);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LaunchOptionsPage();
					}
				});
				
				alphaAnim = new AlphaAnimation(0.0f,1.0f);
				alphaAnim.setFillAfter(true);
				alphaAnim.setInterpolator(new AccelerateInterpolator());
				alphaAnim.setDuration(400);
				// Offset 400 starts this fade just as the New Game fade ends.
				alphaAnim.setStartOffset(400);
				anim = new ScaleAnimation(1.2f, 1, 1.2f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				anim.setDuration(400);
				anim.setStartOffset(400); 
				anim.setFillAfter(true);
				anim.setInterpolator(overshootInterpolator);
				set = new AnimationSet(true);
		        set.addAnimation(alphaAnim);
		        button.startAnimation(set);
		        
			    button = (Button) findViewById(R.id.Button_MainMenu_Scores);
			    button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LaunchHighscorePage();
					}
				});
			    
			    alphaAnim = new AlphaAnimation(0.0f,1.0f);
			    alphaAnim.setFillAfter(true);
			    alphaAnim.setInterpolator(new AccelerateInterpolator());
			    alphaAnim.setDuration(400);
			    alphaAnim.setStartOffset(800);
			    anim = new ScaleAnimation(1.2f, 1, 1.2f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			    anim.setDuration(400);
			    anim.setStartOffset(800); 
			    anim.setFillAfter(true);
			    anim.setInterpolator(overshootInterpolator);
			    set = new AnimationSet(true);
			    set.addAnimation(alphaAnim);
			    button.startAnimation(set);
			        
			    // Exit goes to TryToExit, which ends the process instead of returning a
			    // MenuRetCode.
			    button = (Button) findViewById(R.id.Button_MainMenu_Exit);
			    button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TryToExit();
					}
				});
			    
			    alphaAnim = new AlphaAnimation(0.0f,1.0f);
			    alphaAnim.setFillAfter(true);
			    alphaAnim.setInterpolator(new AccelerateInterpolator());
			    alphaAnim.setDuration(400);
			    alphaAnim.setStartOffset(1200);
			    anim = new ScaleAnimation(1.2f, 1, 1.2f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			    anim.setDuration(400);
			    anim.setStartOffset(1200); 
			    anim.setFillAfter(true);
			    anim.setInterpolator(overshootInterpolator);
			    set = new AnimationSet(true);
			    set.addAnimation(alphaAnim);
			    button.startAnimation(set);
			}
			
			super.handleMessage(msg);
		}
	};

	/**
	 * Writes every table under keys built from table index and entry position, e.g. table 2 entry
	 * 5 becomes "mode2score5name" and "mode2score5score", plus "mode2scoresno" holding the count
	 * that LoadHighscores loops over.
	 */
	public void SaveHighscores(){
		
		Log.i("bistrocook2", "Saving highscores");
		mPrefs = getSharedPreferences(getPackageName(),0);
		SharedPreferences.Editor ed = mPrefs.edit();
		for (int i=0; i < 4; i++)
			ed.putInt("mode" + i + "scoresno", gameScores[i].scoresNo);
		for (int j=0; j < 4; j++){
			for (int i=0; i < gameScores[j].scoresNo; i++){
				ed.putString("mode" + j + "score" + i + "name", gameScores[j].getName(i));
				ed.putInt("mode" + j + "score" + i + "score", gameScores[j].getScore(i));
			}
		}
		
		// commit writes synchronously on the calling thread; its boolean success result is
		// ignored.
		ed.commit();
	}
	
	/**
	 * Reads the keys SaveHighscores writes and appends each entry through AddNewScore; a missing
	 * entry falls back to the name "Kitchen Crew" with score 1. gameScores must already hold four
	 * tables, as InitCommonData arranges.
	 */
	public void LoadHighscores(){
		
		Log.i("bistrocook2", "Loading highscores");
		mPrefs = getSharedPreferences(getPackageName(),0);
		int tempscoresno = 0;
		for (int i=0; i < 4; i++){
			tempscoresno = mPrefs.getInt("mode" + i + "scoresno", 0);
			if (tempscoresno > 0){
				for (int j=0; j < tempscoresno; j++)
					gameScores[i].AddNewScore(mPrefs.getString("mode" + i + "score" + j + "name", "Kitchen Crew"), mPrefs.getInt("mode" + i + "score" + j + "score", 1));
			} else {
				// A count of zero, which includes never having saved, seeds MAX_SCORES_NO
				// placeholder entries with scores 1 through 20.
				for (int j=0; j < MAX_SCORES_NO; j++)
					gameScores[i].AddNewScore("Bistro Cook 2", j + 1);
			}
		}
	}
	
	public void LoadGameSettings(){
		
		mPrefs = getSharedPreferences(getPackageName(),0);
		// Missing keys leave sound on and tilt at DEFAULT_TILT_SENSITIVITY.
		bSoundsOn = mPrefs.getBoolean("soundOn", true);
		tiltSensitivity = mPrefs.getInt("tiltSensitivity", DEFAULT_TILT_SENSITIVITY);
		
	}

	public void SaveGameSettings(){

		mPrefs = getSharedPreferences(getPackageName(),0);
		SharedPreferences.Editor ed = mPrefs.edit();
		// Stores the same two keys that LoadGameSettings reads.
		ed.putBoolean("soundOn", bSoundsOn);
		ed.putInt("tiltSensitivity", tiltSensitivity);
		ed.commit();
	}
	
	public void ShowAd(boolean showLoadingScreen){
		
	}
	
	public void CancelAd(){
		
	}
	
	public void InitCommonData(){
		// Index 3 holds game mode 10; calling this again replaces the in-memory tables and reloads
		// them from preferences.
		gameScores = new Highscore[4];
		for (int i=0; i < 4; i++){
			gameScores[i] = new Highscore();
			gameScores[i].Init(MAX_SCORES_NO);
		}
		
		LoadHighscores();
	}
	
	/**
	 * The Launch methods and ExitGame start no screen themselves: each sets a MenuRetCode and
	 * finishes so the caller can act on it, with 1 exit, 2 new game, 3 options, 4 high scores, and
	 * 5 from LaunchScoreloopMainPage.
	 */
	public void LaunchHighscorePage(){
		Log.i("bistrocook2", "LaunchHighscorePage()");
		resultIntent = new Intent();
		resultIntent.putExtra("MenuRetCode", 4);
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}
	
	public void LaunchAboutPage() {
	}
	
	public void LaunchScoreloopMainPage(){
		resultIntent = new Intent();
		resultIntent.putExtra("MenuRetCode", 5);
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}
	
	public void LaunchNewGamePage(){
		resultIntent = new Intent();
		resultIntent.putExtra("MenuRetCode", 2);
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	public void LaunchOptionsPage(){
		Log.i("bistrocook2", "MainMenu.LaunchOptionsPage()");
		resultIntent = new Intent();
		resultIntent.putExtra("MenuRetCode", 3);
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
		Log.i("bistrocook2", "MainMenu.onConfigurationChanged()");
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		int level = 0;
		int score = 0;
		
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("bistrocook2","Activity result" + "request code " + requestCode + "result code " + resultCode );
		
		// Canceled results are dropped here, before any extras are read.
		if (resultCode == Activity.RESULT_CANCELED){
			return;
		}
		
		switch(requestCode){
		
		case ENTER_NAME_ID:
			String szName;
			szName = data.getStringExtra("PlayerName");
			level = data.getIntExtra("GameMode", 0);
			score = data.getIntExtra("NewScore", 0);
			
			Highscore tempscores = null;
			
			// Maps the game mode to its table: modes 0, 1 and 2 use tables 0 to 2 and mode 10 uses
			// table 3; any other mode returns without saving.
			switch(level){
			case 0: tempscores = gameScores[0]; break;
			case 1: tempscores = gameScores[1]; break;
			case 2: tempscores = gameScores[2]; break;
			case 10: tempscores = gameScores[3]; break;
			default: return;
			}
			
			// Only a score the table accepts is added, after which all four tables are rewritten
			// to preferences.
			if (tempscores.isHighscore(score)){
				tempscores.AddNewScore(szName, score);
				SaveHighscores();
			}
			
			break;
			
		case OPTIONS_ID:
			// Only the sound flag comes back from the options screen; tiltSensitivity is saved
			// with its current value.
			bSoundsOn = data.getBooleanExtra("soundOn", true);
			SaveGameSettings();
			break;
		case NEW_GAME_ID:
			// The returned choice maps to a GameActivity mode: 1 starts mode 0, 2 mode 1, 3 mode
			// 2, and 10 mode 10; any other value starts nothing. The game's result returns under
			// START_GAME_ID.
			int i = data.getIntExtra("GameMode", 0);
			Log.d("bistrocook2", "NewGameRetCode " + i);
			switch(i){
			case 1:{
				Intent gameIntent = new Intent(this,GameActivity.class);
				gameIntent.putExtra("GameMode", 0);
				Log.d("bistrocook2", "start activity for gamemode 0");
				startActivityForResult(gameIntent, START_GAME_ID);
			}
			break;
			case 2:{
				Intent gameIntent = new Intent(this,GameActivity.class);
				gameIntent.putExtra("GameMode", 1);
				startActivityForResult(gameIntent, START_GAME_ID);
			}
			break;
			case 3:{
				Intent gameIntent = new Intent(this,GameActivity.class);
				gameIntent.putExtra("GameMode", 2);
				startActivityForResult(gameIntent, START_GAME_ID);
			}
			break;
			case 10:{
				Intent gameIntent = new Intent(this,GameActivity.class);
				gameIntent.putExtra("GameMode", 10);
				startActivityForResult(gameIntent, START_GAME_ID);
			}
			break;
			default:
				break;
			}
			break;
		case START_GAME_ID:
			i = data.getIntExtra("GameMode", 0);
			score = data.getIntExtra("NewScore", 0);
			// Recorded before the score test, so a game ending with zero still updates
			// lastGameType.
			lastGameType = i;
			
			// Example: mode 10 with score 350 checks table 3; if it qualifies, EnterNamePage opens
			// with mode and score, and its result comes back through ENTER_NAME_ID to be stored.
			// An unknown mode returns here.
			if (score > 0){
				tempscores = null;
				switch(i){
				case 0: tempscores = gameScores[0]; break;
				case 1: tempscores = gameScores[1]; break;
				case 2: tempscores = gameScores[2]; break;
				case 10: tempscores = gameScores[3]; break;
				default: return;
				}
				if (tempscores.isHighscore(score)){
					Intent enterIntent = new Intent(this,EnterNamePage.class);
					enterIntent.putExtra("GameMode", i);
					enterIntent.putExtra("NewScore", score);
					enterIntent.putExtra("defaultName", "");
					startActivityForResult(enterIntent, ENTER_NAME_ID);
				}
			}
			break;
		default:break;
		}//switch(requestCode)
		
		return;
    }

	protected void onPause() {
		super.onPause();
		
		Log.i("bistrocook2", "MainMenu.OnPause()");
	}
	
	protected void onResume() {
		super.onResume();
		Log.i("bistrocook2", "MainMenu.OnResume()");
	}

	/**
	 * System.exit ends the whole process at once, without setting a result or finishing the
	 * activity.
	 */
	public void TryToExit(){
		System.exit(0);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		
		Log.i("bistrocook2", "MainMenu.OnDestroy()");
		
	}
	
	public void ExitGame(){
		Log.d("bistrocook2", "Exit game called");
		
		resultIntent = new Intent();
		resultIntent.putExtra("MenuRetCode", 1);
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
		// Pressing back gets no special handling; both paths pass the event to the superclass.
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
			// back key exits the game
			TryToExit();
			
			// Returning true marks the release as handled, so the superclass does not act on it.
			return true;
		default:
			return super.onKeyUp(keyCode, event);
		}
	}
}
