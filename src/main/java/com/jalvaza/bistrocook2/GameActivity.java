/*
 * Hosts the game's drawing view and links it to the Android lifecycle and to the menu activities.
 * Public methods such as ShowToast or LaunchOptionsPage only post a message code to
 * messagesHandler, so the real UI work runs later on the main thread, in the order it was posted:
 * starting child activities, showing dialogs and animating the help label. Child activities are
 * started with those same codes as request codes, and onActivityResult turns each child's returned
 * extras into the next message. A chosen new game reaches the resume path through a stored launch
 * mode, which RESUME_ACTIVITY reads and resets to -1. Touch and key events are wrapped in pooled
 * InputObjects and fed to the game.
 */
package com.jalvaza.bistrocook2;

import mitaza.AdMobLauncher;
import mitaza.InterstitialEvents;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvaza.bistrocook2.caramel.CaramelIntegration;

import java.util.concurrent.ArrayBlockingQueue;

public class GameActivity extends BetterActivity  {    
	
	/**
	 * These values are message codes for messagesHandler, and the LAUNCH_* ones are also request
	 * codes for startActivityForResult, so onActivityResult switches on the same names. Codes used
	 * together in one switch must stay distinct or it will not compile.
	 */
	public static final int SPLASH_START_LOAD = 0;
	public static final int SHOW_HELP_MESSAGE = 1;
	public static final int SHOW_TOAST_MESSAGE = 2;
	public static final int LAUNCH_MENU_PAGE = 3;
	public static final int SUBMIT_LAST_SCORE = 4;
	public static final int LAUNCH_FACEBOOK_PAGE = 5;
	public static final int LAUNCH_NEW_GAME_PAGE = 6;
	public static final int LAUNCH_OPTIONS_PAGE = 7;
	public static final int LAUNCH_SCORES_PAGE = 8;	
	public static final int LAUNCH_SCORELOOP_SCORES_PAGE = 9;
	public static final int LAUNCH_SCORELOOP_MAIN_PAGE = 10;	
	public static final int LAUNCH_SCORELOOP_SCORES_PAGE_FROM_GAME = 11;
	public static final int LAUNCH_ENTER_NAME_PAGE = 12;	
	public static final int HIDE_HELP_MESSAGE = 13;		
	public static final int SHOW_TASK_ADJUST_MSG = 23;	
	public static final int HIDE_AD = 30;	
	public static final int GET_NEW_AD = 31;	
	public static final int SHOW_PAUSE_DIALOG = 24;
    public static final int INIT_ACTIVITY = 20;
    public static final int RESUME_ACTIVITY = 21;    
    public static final int PAUSE_ACTIVITY = 22;    	    
    
	public static final long LOADDELAY = 1000;
	public Context mContext;
	
	// view from XML layout
    public ImageView splash;
    public boolean bIsAd = false;
    
	// preferences    
    public SharedPreferences mPrefs;
    
    // pointer to current Activity
    Activity currActivity = null;
    
	// main Bistro Cook 2 view
    DrawView theView;    
    
	/**
	 * Display size in pixels, read once in onCreate. It is passed to DrawView.Init and used to
	 * place and size the help label.
	 */
	int width, height;
	
	/**
	 * Help label created in INIT_ACTIVITY. It stays null when the layout has no frLayout, so every
	 * handler case that touches it checks for null first.
	 */
	public TextView tutorialView = null;
	
    PowerManager pm;
    /**
     * Screen-bright wake lock, created and first acquired in INIT_ACTIVITY. PAUSE_ACTIVITY
     * releases it and RESUME_ACTIVITY acquires it again, each checking isHeld first, so it is
     * never acquired twice or released while free.
     */
    PowerManager.WakeLock wl;
    
    /**
     * Text passed from ShowNextHelpMessage to the SHOW_HELP_MESSAGE case. The message carries no
     * payload, so if two calls are posted before the handler runs, both show the later text.
     */
    String szHelpMessage = "";
    
    /**
     * Toast text handed over the same way as szHelpMessage; it is read only when
     * SHOW_TOAST_MESSAGE is handled.
     */
    String szToastMessage = "";
    
    public final int ENTER_NAME_ID =100;
    public final int GAME_PAUSED_ID = 101;
    public final int OPTIONS_ID = 102;
    public final int ABOUT_ID = 103;    
    public final int NEW_GAME_ID = 104;
    
    /**
     * Non-null while the pause dialog is open. ShowGamePauseDialog returns early on a non-null
     * value, so at most one pause dialog exists at a time, and each button resets it to null.
     */
    AlertDialog alert = null;
    
    ProgressDialog progressDlg = null;
    
    /**
     * Replaced with Build.VERSION.SDK_INT in onCreate; the initial 4 holds only until then.
     */
    public int apiLevel = 4;
    
    public AdMobLauncher adMobLauncher;
    
    /**
     * Preallocated InputObjects shared by the touch and key handlers. take() blocks while the
     * queue is empty, so the capacity limits how many input objects can be outstanding at once.
     */
    public ArrayBlockingQueue<InputObject> inputObjectPool = null;	// we will store InputObjects here
	public int INPUT_QUEUE_SIZE = 100;		// store max 100 objects in the queue
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mContext = this;
        // The device API level overwrites the default of 4.
        apiLevel = Build.VERSION.SDK_INT;        
        
        Log.i("quasar", "GameActivity.OnCreate()");
        
        Log.i("quasar", "API level = "+apiLevel);
        
        // setup volume control for hardware button
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // save pointer to current Activity
        currActivity = this;
    	
        // get width and height of device
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the full display size in pixels; these values become width and height.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);            
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        Log.i("quasar", "Display: "+this.width+","+this.height);
   
        setContentView(R.layout.game);
        
        // The pool is filled before any input can arrive. The input handlers still drop events
        // until INIT_ACTIVITY has set theView.
        createInputObjectPool();
        
        // send messages to internal message handler
        
        Message m;
        // INIT_ACTIVITY is posted rather than run inline, so the view setup happens after onCreate
        // returns. onResume posts RESUME_ACTIVITY later, so INIT always runs first and theView and
        // wl exist when the resume case uses them.
        m = new Message();
        m.what = INIT_ACTIVITY;
        messagesHandler.sendMessage(m);
                        
        // Created before the handler runs INIT. onActivityResult later uses it to register
        // interstitial listeners.
        adMobLauncher = new AdMobLauncher(getApplication());
    }
    
    /**
     * Fills the queue to capacity up front: INPUT_QUEUE_SIZE objects, each given a reference to
     * the pool. Once the pool is empty, the input handlers wait in take() until an object is added
     * back.
     */
    private void createInputObjectPool(){
		inputObjectPool = new ArrayBlockingQueue<InputObject>(INPUT_QUEUE_SIZE);
		for (int i=0 ; i<INPUT_QUEUE_SIZE ; i++) {
			inputObjectPool.add(new InputObject(inputObjectPool));
		}
	}
    
    public void HideAd()
    {
        Message m = new Message();
        m.what = GameActivity.HIDE_AD;
        messagesHandler.sendMessage(m);
    }
    
    public void GetNewAd()
    {
        Message m = new Message();
        m.what = GameActivity.GET_NEW_AD;
        messagesHandler.sendMessage(m);
    }
    
    public void ShowNextHelpMessage(String szHelpMsg)
    {
		// Stores the text before posting, because the handler reads the field and not the message.
		szHelpMessage = szHelpMsg;

    	Message m = new Message();
        m.what = SHOW_HELP_MESSAGE;
        // sendMessage may be called from any thread; the handler runs the case on the thread that
        // owns messagesHandler.
        messagesHandler.sendMessage(m);        
    }   
    
    public void HideHelpMessage()
    {
        Message m = new Message();
        m.what = HIDE_HELP_MESSAGE;
        messagesHandler.sendMessage(m);    	
    }
    
    /**
     * The matching handler case only logs the game type and final score.
     */
    public void SubmitLastScore()
    {
        Message m = new Message();
        m.what = SUBMIT_LAST_SCORE;
        messagesHandler.sendMessage(m);    	    	
    }
    
    /**
     * Posts the request instead of building the dialog here, so this can be called from outside
     * the main thread.
     */
    public void ShowPauseDialog()
    {
        Message m = new Message();
        m.what = SHOW_PAUSE_DIALOG;
        messagesHandler.sendMessage(m);    	    	
    }
    
    public void LaunchFacebookPage()
    {
        Message m = new Message();
        m.what = LAUNCH_FACEBOOK_PAGE;
        messagesHandler.sendMessage(m);    
    }
   
    /**
     * Besides starting MainMenu, the handler marks the game suspended, which keeps PAUSE_ACTIVITY
     * and RESUME_ACTIVITY from pausing it or showing the pause dialog while the menu is open.
     */
    public void LaunchMainMenuPage()
    {
    	Log.i("quasar","GameActivity ->LaunchMainMenu method");
        Message m = new Message();
        m.what = LAUNCH_MENU_PAGE;
        messagesHandler.sendMessage(m);    
    }
    
    public void LaunchAboutPage()
    {
    }        
    
    public void LaunchScoreloopScoresPage()
    {      
        Message m = new Message();
        m.what = LAUNCH_SCORELOOP_SCORES_PAGE;
        messagesHandler.sendMessage(m);            	
    }

    public void LaunchScoreloopMainPage()
    {
        Message m = new Message();
        m.what = LAUNCH_SCORELOOP_MAIN_PAGE;
        messagesHandler.sendMessage(m);            	
    }
    
    public void ShowToast( String message )
    {
		// Stored now and read when SHOW_TOAST_MESSAGE is handled, so the toast shows the latest
		// value at that time.
		szToastMessage = message;
        Message m = new Message();
        m.what = SHOW_TOAST_MESSAGE;
        messagesHandler.sendMessage(m);        
    }

    public void LaunchEnterNamePage()
    {
        Message m = new Message();
        m.what = LAUNCH_ENTER_NAME_PAGE;
        messagesHandler.sendMessage(m);            	    	
    }

    /**
     * The NewGame page reports the chosen mode through onActivityResult, which stores it with
     * WriteGameLaunchModeID.
     */
    public void LaunchNewGamePage()
    {
    	Log.i("quasar","GameActivity.LaunchNewGamePage()");
        Message m = new Message();
        m.what = LAUNCH_NEW_GAME_PAGE;
        messagesHandler.sendMessage(m);            	    	
    }

	/**
	 * The handler shows ShowRanksAdjustDialog on the main thread.
	 */
	public void ShowTaskAdjustMessage()
	{
		Message m = new Message();
		m.what = SHOW_TASK_ADJUST_MSG;
		messagesHandler.sendMessage(m);
	}    


    public void LaunchScoresPage()
    {
        Message m = new Message();
        m.what = LAUNCH_SCORES_PAGE;
        messagesHandler.sendMessage(m);            	    	    
    }
    
    public void LaunchOptionsPage()
    {
        Message m = new Message();
        m.what = LAUNCH_OPTIONS_PAGE;
        messagesHandler.sendMessage(m);            	    	    
    }
    
    @Override
    public void onConfigurationChanged(Configuration conf)
    {
    	// Only logs; no layout is rebuilt here.
    	super.onConfigurationChanged( conf );
    	
    	Log.i("quasar","GameActivity.onConfigurationChanged()");    	
     }    
    
    public void WriteGameLaunchModeID( int nGameLaunchModeID )
    {
    	// Uses the private preference file named after the package, the same file the resume path
    	// reads for sound and music settings.
    	mPrefs = getSharedPreferences( getPackageName(), 0);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putInt("BistroCook2LaunchGameMode", nGameLaunchModeID);
		// commit writes synchronously, so the mode is stored before onResume posts
		// RESUME_ACTIVITY, which reads it back. Values 0, 1, 2 and 10 request a new game; -1 means
		// none.
		editor.commit();    
    }
    
    public int GetGameLaunchModeID()
    {
    	int nRetCode = -1;
    	
    	mPrefs = getSharedPreferences( getPackageName(), 0);
		// Returns -1 when no mode was ever written, which the resume path treats as "resume, don't
		// start".
		nRetCode = mPrefs.getInt("BistroCook2LaunchGameMode", -1);
		
		return nRetCode;
    }
    
    
    // completion handler for returning from menu activities
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    	
        Log.i("quasar","GameActivity.onActivityResult()");        
        
        // requestCode is the LAUNCH_* code the child was started with. Each branch decides the
        // next page from the child's result extras.
        switch(requestCode)
        {
            case LAUNCH_MENU_PAGE:
            	
            	// Menu result codes: 1 closes the game, 2 opens the new game page, 3 the options
            	// page, 4 the scores page and 5 posts LAUNCH_SCORELOOP_MAIN_PAGE. Any other value
            	// does nothing.
            	int nMenuRetCode;
            	
            	//Figure out what kind of return code we got
            	if (data != null)
            	{
            		// A missing extra counts as 1, so a result without MenuRetCode closes the
            		// game.
            		nMenuRetCode = data.getIntExtra( "MenuRetCode", 1 );
            	}
            	else
            	{
            		// No result Intent at all, for example when the menu finishes without setting
            		// one, is also treated as 1.
            		nMenuRetCode = 1;
            	}
            	
            	// close the game
            	if ( nMenuRetCode == 1 )
            	{
            		finish();
            	}
 				//launch new game activity
 				else if ( nMenuRetCode == 2 )
 				{
 					Log.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ ","DEBUG 4");
 					// Registers a listener whose onLoaded shows the interstitial over this
 					// activity; the other callbacks do nothing. It is registered before the new
 					// game page is posted.
 					adMobLauncher.getInterstitialManager().addEvents(new InterstitialEvents() {
						
						@Override
						public void onShow() {
						}
						
						@Override
						public void onLoaded() {
							adMobLauncher.getInterstitialManager().show((Activity) mContext);
						}
						
						@Override
						public void onFailedShow() {
						}
						
						@Override
						public void onFailedLoad() {
						}
						
						@Override
						public void onDismiss() {
						}
					});
 					LaunchNewGamePage();                 	
 				}	
 				//launch options page
 				else if ( nMenuRetCode == 3 )
 				{
 					Log.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ ","DEBUG 5");
	                // Same listener as in the new game branch, registered before the options page
	                // is posted.
	                adMobLauncher.getInterstitialManager().addEvents(new InterstitialEvents() {
						
						@Override
						public void onShow() {
						}
						
						@Override
						public void onLoaded() {
							adMobLauncher.getInterstitialManager().show((Activity) mContext);
						}
						
						@Override
						public void onFailedShow() {
						}
						
						@Override
						public void onFailedLoad() {
						}
						
						@Override
						public void onDismiss() {
						}
					});
	                LaunchOptionsPage();
 				}		            	
 				//launch scores page
 				else if ( nMenuRetCode == 4 )
 				{
 					Log.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ ","DEBUG 6");
 					CaramelIntegration.showAds();
 					LaunchScoresPage();                 	
 				}
 				else if ( nMenuRetCode == 5 )
 				{
 					LaunchScoreloopMainPage();
 				}
            	
            	break;
            // Whatever the options page returns, the main menu opens again.
            case LAUNCH_OPTIONS_PAGE:        
            	
            	Log.i("quasar","GameActivity ->LaunchMainMenu option LAUNCH_OPTIONS_PAGE  onActivityResult");        
	            LaunchMainMenuPage();
            	
            	break;
            case LAUNCH_ENTER_NAME_PAGE:
            	BistroCook2Game theGame;
            	
            	// With no result Intent, nothing is saved and the code falls through to the main
            	// menu.
            	if ( data != null )
            	{
            		String playerName = data.getStringExtra("PlayerName");
            		// GameMode and NewScore come back in the result; when they are missing both
            		// default to 0, and a score of 0 is then checked like any other.
            		int nGameLaunchMode = data.getIntExtra( "GameMode", 0);
            		int nScore = data.getIntExtra( "NewScore", 0);
             
            		// theView is set in INIT_ACTIVITY, which always runs before any child page can
            		// return.
            		theGame = theView.theGame;
            		
            		Highscore theHighscore;
            		
            		// Only modes 0 to 2 have score tables; any other mode, including 10, saves
            		// nothing and goes back to the main menu.
            		switch(nGameLaunchMode)
            		{
            		case BistroCook2Game.TYPE_EASY:
            			theHighscore = theGame.gameScores[0];
            			break;
            		case BistroCook2Game.TYPE_MEDIUM:
            			theHighscore = theGame.gameScores[1];
            			break;
            		case BistroCook2Game.TYPE_HARD:
            			theHighscore = theGame.gameScores[2];
            			break;
        			default:
        				LaunchMainMenuPage();
        				return;
            		}

            		// insert the new score
            		if( theHighscore.isHighscore( nScore ) )
            		{
            			// Only a score that isHighscore accepts is added and saved; a score that
            			// does not qualify skips both calls and goes straight to the main menu.
            			theHighscore.AddNewScore( playerName, nScore );
            			
            			// save highscores
            			theGame.SaveHighscores();                  			
            		}
            	}
                                            
        		Log.i("quasar","GameActivity ->LaunchMainMenu option LAUNCH_ENTER_NAME_PAGE  onActivityResult");        
	            LaunchMainMenuPage();
            	
            	break;
            case LAUNCH_NEW_GAME_PAGE:
            	
            	// New game result codes: 1, or no result Intent, goes back to the menu; 2, 3, 4
            	// and 5 store launch modes 0, 1, 2 and 10. No game starts here: Android calls
            	// onResume next, and its RESUME_ACTIVITY reads the stored mode and starts the
            	// game. Any other code stores nothing.
            	int nRetCode;
            	
            	//Figure out what kind of return code we got
            	if (data != null)
            	{
            		nRetCode = data.getIntExtra( "NewGameRetCode", 1 );
            	}
            	else
            	{
            		nRetCode = 1;
            	}
            	
            	if ( nRetCode == 1 )
            	{
            		Log.i("quasar","GameActivity ->LaunchMainMenu option Back to Main Menu  onActivityResult");        
            		Log.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ ","DEBUG 0");
            		LaunchMainMenuPage();
            	}
            	
 				//start game mode 0
 				else if ( nRetCode == 2 )
 				{
 					Log.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ ","DEBUG 0");
 					
 					// Only the mode 0 choice registers an interstitial listener before its mode is
 					// stored.
 					adMobLauncher.getInterstitialManager().addEvents(new InterstitialEvents() {
 						
 						@Override
 						public void onShow() {
 						}
 						
 						@Override
 						public void onLoaded() {
 							adMobLauncher.getInterstitialManager().show((Activity) mContext);
 						}
 						
 						@Override
 						public void onFailedShow() {
 						}
 						
 						@Override
 						public void onFailedLoad() {
 						}
 						
 						@Override
 						public void onDismiss() {
 						}
 					});
 						
 					// Stores the mode; the game starts only when RESUME_ACTIVITY reads it.
 					WriteGameLaunchModeID( 0 );
 				}
 				//start game mode 1
 				else if ( nRetCode == 3 )
 				{
 					Log.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ ","DEBUG 1");
 					
 					WriteGameLaunchModeID( 1 ); 					
 				}
 				//start game mode 2
 				else if ( nRetCode == 4 )
 				{
 					Log.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ ","DEBUG 2");
 					 					
 					WriteGameLaunchModeID( 2 ); 					
 				}
 				//start game mode 10
 				else if ( nRetCode == 5 )
 				{
 					Log.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ ","DEBUG 3");
 					
 					WriteGameLaunchModeID( 10 ); 					
 				}
            	
            	break;

            case LAUNCH_SCORES_PAGE:

            	// Starts at 1, so a missing result Intent returns to the menu. The scores page
            	// reports through the NewGameRetCode key.
            	int myRetCode = 1;
            	
            	//Figure out what kind of a return we got
            	if (data != null)
            	{
            		myRetCode = data.getIntExtra( "NewGameRetCode", 1 );
            	}
            	
            	if ( myRetCode == 1 )
            	{
            		Log.i("quasar","GameActivity ->LaunchMainMenu option LAUNCH_SCORES_PAGE.BACK TO MENU  onActivityResult");
            		
            		LaunchMainMenuPage();
            	}
            	
            	else if ( myRetCode == 2 )
            	{
            		// Result code 2 posts LAUNCH_SCORELOOP_SCORES_PAGE; any value other than 1 or
            		// 2 does nothing.
            		LaunchScoreloopScoresPage();                 	
            	}
            	
            	break;

            case LAUNCH_SCORELOOP_SCORES_PAGE:
            	
            	// Returning from LAUNCH_SCORELOOP_SCORES_PAGE reopens the local ScoresPage.
            	LaunchScoresPage();
            	
            	break;
            	
            case LAUNCH_SCORELOOP_MAIN_PAGE:
            	
            	Log.i("quasar","GameActivity ->LaunchMainMenu option LAUNCH_SCORELOOP_MAIN_PAGE  onActivityResult");            	
        		LaunchMainMenuPage();            	
            	break;
        		
            // Clears the game's bResultsFacebookButton flag when that page returns.
            case LAUNCH_FACEBOOK_PAGE:
            	
            	// user just came back from Facebook page
            	theView.theGame.bResultsFacebookButton = false;
            	
            	break;
            	
        }       
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        Log.i("quasar","GameActivity.OnPause()");
        // Pausing the game and releasing the wake lock happen in the handler, after onPause has
        // returned.
        messagesHandler.sendEmptyMessage(PAUSE_ACTIVITY);
    }   
    
    @Override    
    protected void onResume() {
    	super.onResume();
        Log.i("quasar","GameActivity.OnResume()");    	
        // Posted after any message from onActivityResult and after INIT_ACTIVITY, so the handler
        // sees a launch mode that was just stored.
        messagesHandler.sendEmptyMessage(RESUME_ACTIVITY);
    }
    
    /**
     * The no-argument Handler constructor binds to the looper of the thread building the activity,
     * the main thread. Every case therefore runs on the UI thread, one message at a time, in the
     * order posted.
     */
    private Handler messagesHandler = new Handler()
    {
        @Override

        public void handleMessage(Message msg)
        {

            switch (msg.what)
            {
            	case HIDE_AD:
            		break;
            	case GET_NEW_AD:
            		break;                    
	            case INIT_ACTIVITY:
	            {
	            	// The first message posted. It sets theView and gives it this activity, the
	            	// application context and the screen size, then creates and acquires the wake
	            	// lock that the resume and pause cases rely on.
	            	Log.i("quasar gameActivity", "INIT_ACTIVITY");

	            	// get pointer to layout view
	            	theView = (DrawView) findViewById (R.id.MainView);
	            	
	            	// pass pointer to current Activity
	            	theView.parentActivity = (GameActivity) currActivity;
	            	
	            	// pass top-level context
	            	theView.context = getApplicationContext();
	            	
	            	// call init with the resolution
	            	theView.Init(width, height, currActivity.getPackageName());	
	            	
	                pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	                wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "BistroCook2WakeLockTag"); 
	                wl.acquire();
	                
	                // When the launching Intent has extras, its GameMode int becomes the game
	                // type; Bundle.getInt gives 0 if the key is absent.
	                Bundle extras = getIntent().getExtras(); 
	                
	        		if(extras !=null)
	        		{			
	        			//Get the specified game mode
	        			int gameMode = extras.getInt("GameMode");
	        			Log.i("quasar", "Game mode: "+gameMode);
	        			
	            		theView.theGame.gameType = gameMode;	            			
	            	}							
	        		
	        		// add text label for tutorial messages
	        		float fBGGradWidth = 0.6f;
	        		float fBGGradHeight = 0.2f;

	        		// scale the 800x480 base resolution
	        		int nScaledWidth = (int)(800 * theView.theGame.fScaleFactor);
	        		// The game is laid out at an 800x480 base size times fScaleFactor. For
	        		// example, a factor of 1.5 gives 1200x720, and on a screen 800 px tall that
	        		// leaves nBottomSpace = 80.
	        		int nScaledHeight = (int)(480 * theView.theGame.fScaleFactor);
	        		int nBottomSpace = height-nScaledHeight;
	        		// A scaled height taller than the screen would give a negative margin, so it
	        		// is clamped to 0.
	        		if(nBottomSpace < 0)
	        			nBottomSpace = 0;
	        		Log.i("quasar", "Scale factor: "+theView.theGame.fScaleFactor );
	        		Log.i("quasar", "Bottom space: "+nBottomSpace );
	        		FrameLayout frLayout = (FrameLayout) findViewById (R.id.frLayout);
	        		// Without frLayout no label is created and tutorialView stays null.
	        		if( frLayout != null)
	        		{
	        			TextView tv = new TextView(currActivity);
	        			// This starting text is never seen: the label starts invisible, and
	        			// SHOW_HELP_MESSAGE sets the real text before showing it.
	        			tv.setText("hallo hallo");
	        			tv.setTextColor(Color.WHITE);
	        			// The text size in pixels is the scaled height over 22 in integer
	        			// division; for 720 that is 32 px.
	        			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,(nScaledHeight)/22);
	        			tv.setGravity(Gravity.CENTER);
	        			tv.setBackgroundColor(Color.DKGRAY);
	        			tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	        			
	        			float systemScale = getResources().getDisplayMetrics().density;
	        			Log.i("quasar", "System scale: "+systemScale );
	        			
	        			// The help panel drawable is used only on screens at least 320 px tall;
	        			// smaller ones keep the dark gray background.
	        			if( height >= 320 )
	        			{
	        				tv.setBackgroundDrawable( getResources().getDrawable(R.drawable.help_panel) );
	        			}
	        			
	            		// calculate text bar size
	            		float textBarWidth = fBGGradWidth*nScaledWidth;
	            		// The label covers 60% of the scaled width and 20% of the scaled height:
	            		// for 1200x720 it is 720x144 px.
	            		float textBarHeight = fBGGradHeight*nScaledHeight;	            			
	        			tv.setWidth( (int)(textBarWidth ) );
	        			tv.setHeight( (int)(textBarHeight ) );
	        			// Starts hidden until the first SHOW_HELP_MESSAGE.
	        			tv.setVisibility(View.INVISIBLE);
	        			frLayout.addView(tv); // add the text label on top of the drawview
	        			tutorialView = tv;
	            	    // addView has replaced the plain ViewGroup.LayoutParams with
	            	    // FrameLayout.LayoutParams, which is why this cast succeeds.
	            	    FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) tv.getLayoutParams();
	           	        
	           	        parms.gravity=Gravity.CENTER|Gravity.BOTTOM;
	           	        // The bottom margin lifts the label by the strip below the scaled area, so
	           	        // it sits centered at the bottom of the game area and not at the screen
	           	        // edge.
	           	        parms.bottomMargin = nBottomSpace;
	           	        tv.setLayoutParams(parms);		        				
	        		}
	        		break;
	            }
	            case RESUME_ACTIVITY:
	            {
	            	int nSubMsg;
	            	// The wake lock was released by PAUSE_ACTIVITY; acquire it only if it is free.
	            	if (!wl.isHeld())
	            		wl.acquire();
	            		            	
	            	System.gc();	            	
	            	            	
	            	DrawView theView = GameActivity.this.theView;           
	            	// A value of 0 or more is a new game chosen on the NewGame page; -1 means
	            	// resume the current one.
	            	nSubMsg = GameActivity.this.GetGameLaunchModeID();
	            	
	            	// don't resume paused game if we are starting a new one
	            	if( nSubMsg >= 0)
					{
	            		// Resets to -1 first, so a later pause and resume continues this game
	            		// instead of starting it again.
	            		GameActivity.this.WriteGameLaunchModeID( -1 );
	            		
	                	// hide help message
	            		GameActivity.this.HideHelpMessage();
	                    
	                	// get preferences from preference file
	    	    		SharedPreferences prefs = GameActivity.this.getSharedPreferences( GameActivity.this.getPackageName(), 0);
	    	    		// Both settings default to on when the options page has never saved them.
	    	    		boolean bSoundsOn = prefs.getBoolean("soundOn", true);
	    	    		GameActivity.this.theView.theGame.bSoundsOn = bSoundsOn;
	            		boolean bMusicOn = prefs.getBoolean("musicOn", true);
	            		GameActivity.this.theView.theGame.bMusicOn = bMusicOn;

	            		// set game to not paused and start game with selected game mode
	            		GameActivity.this.theView.theGame.bPaused = false;	
	            		GameActivity.this.theView.theGame.bSuspended = false;
	            		GameActivity.this.theView.theGame.gameType = nSubMsg;	            		
	        			// Paused and suspended are cleared before StartNewGame, so the game that
	        			// was suspended while the menu was open runs again.
	        			GameActivity.this.theView.theGame.StartNewGame();
	            	}	            	
	            	else
	            	{
		            	// The pause dialog appears only for a game that is paused but not
		            	// suspended, that is, paused by PAUSE_ACTIVITY during play. While a menu
		            	// page is open the game is suspended and nothing is shown.
		            	if( (theView != null) && ( theView.theGame != null) )
		            	{
		            		if( (theView.theGame.bSuspended == false) && (theView.theGame.bPaused == true) )
		            		{
		            			// show dialog box with pause/resume/quit options
		            			GameActivity.this.ShowGamePauseDialog();
		            		}
		            	}	
	            	}
	            	
                	break;
	            }
                	
	            case PAUSE_ACTIVITY:
	                
            		if (wl.isHeld())
            			wl.release();
                	
                	if( (theView != null) && ( theView.theGame != null) )
                	{
                		// A suspended game is behind a menu page and is left alone; only a running
                		// game is paused.
                		if( theView.theGame.bSuspended == false )
                		{
                			// pause game
                    		theView.theGame.PauseGame( true );
                		}
                	}
                    break;                	
                    
	            case LAUNCH_MENU_PAGE:
	            {
	            	Log.i("quasar","GameActivity ->LaunchMainMenu option LAUNCH_MENU_PAGE  handler");	                    
	            	
	        		Intent i_options = new Intent( GameActivity.this , MainMenu.class );
	        		
	        		// set the game to suspended in order to prevent game events from being received from other threads
	            	if( theView != null )
	            	{
	            		if( theView.theGame != null )
	            		{
	            			theView.theGame.bSuspended = true;	 
	            		}
	            	}            	
		        	
	        		// MainMenu's result comes back to onActivityResult under LAUNCH_MENU_PAGE.
	        		startActivityForResult( i_options, LAUNCH_MENU_PAGE );
                    
                    break;
	            }

	            case LAUNCH_NEW_GAME_PAGE:
	            {
	        		Intent i_newgame = new Intent( GameActivity.this, NewGame.class );
		        	
	        		startActivityForResult( i_newgame, LAUNCH_NEW_GAME_PAGE );
                    
                    break;	                
	            }

	            case SHOW_PAUSE_DIALOG:
	            	
	            	// show dialog box with pause/resume/quit options
	            	GameActivity.this.ShowGamePauseDialog();
	            	
	            	break;
	            case LAUNCH_FACEBOOK_PAGE:
	            {
	            	Log.i("quasar", "launching facebook page");
	            	
	            	int nGameMode = theView.theGame.gameType;
            	
                    break;	 
	            }
                
	            case LAUNCH_SCORES_PAGE:
	            {
	        		Intent i_scoresPage = new Intent( GameActivity.this, ScoresPage.class );
		        	
	        		startActivityForResult( i_scoresPage, LAUNCH_SCORES_PAGE );
                    
                    break;	                
	            }
                    
	            case LAUNCH_OPTIONS_PAGE:
	            {
	        		Intent i_optionsPage = new Intent( GameActivity.this, OptionsPage.class );
		        	
	        		startActivityForResult( i_optionsPage, LAUNCH_OPTIONS_PAGE );
                    
                    break;	                
	            }
                    
	            case LAUNCH_SCORELOOP_SCORES_PAGE:
                    break;	                
                    
	            case LAUNCH_SCORELOOP_MAIN_PAGE:
                    break;	                 
                    
	            case SHOW_TOAST_MESSAGE:
	            	
					// Uses the toast text stored at the time this message is handled.
					Toast.makeText(GameActivity.this.currActivity, GameActivity.this.szToastMessage, Toast.LENGTH_SHORT).show();
                    
                    break;
                    
	            case LAUNCH_ENTER_NAME_PAGE:
	            {
	            	BistroCook2Game theGame;
                    theGame = theView.theGame;
	            	
	        		Intent i_namePage = new Intent( GameActivity.this, EnterNamePage.class );
	        		
	        		// Passes the mode, final score and default name to the name page. Its result
	        		// returns PlayerName together with GameMode and NewScore, which
	        		// onActivityResult uses to store the score.
	        		i_namePage.putExtra( "GameMode", theGame.gameType );
	        		i_namePage.putExtra( "NewScore", theGame.finalScore );
	        		i_namePage.putExtra( "defaultName", theGame.lastScoreName );
		        	
	        		startActivityForResult( i_namePage, LAUNCH_ENTER_NAME_PAGE );
                    
                    break;	                    
	            }
                    
                case SUBMIT_LAST_SCORE:
                {
                	BistroCook2Game theGame = theView.theGame;
                	Log.i("quasar", "submit score: " + theGame.gameType + " / " + theGame.finalScore);
                	                	
                    break;
                }
                case HIDE_HELP_MESSAGE:
	                if( tutorialView != null ) // turn off tutorial message frame
	                {
						// Detaches the fill-after fade from SHOW_HELP_MESSAGE before hiding the
						// label, so the hide takes effect.
						tutorialView.setAnimation(null);
		                tutorialView.setVisibility(View.GONE);
	                }
	                break;	    
	                
                case SHOW_TASK_ADJUST_MSG:
	                // Opens a dialog that can only be closed with its continue button.
	                GameActivity.this.ShowRanksAdjustDialog();
                    break;                	
                case SHOW_HELP_MESSAGE:
	                if( ( tutorialView != null ) ) // turn on tutorial message frame
	                {
		                // Reads szHelpMessage now, so the latest stored text is the one shown.
		                tutorialView.setText(GameActivity.this.szHelpMessage);
			        	
			        	// Replaces the size set in INIT with half the screen width and a fifth of
			        	// its height; a 1280x800 screen gives 640x160.
			        	int nScaledWidth = (int)((GameActivity.this.width/2));
			        	int nScaledHeight = (int)((GameActivity.this.height/5));
			        	tutorialView.setWidth( (int)nScaledWidth );
			        	tutorialView.setHeight( (int)nScaledHeight );
						
						// Fades in from transparent to opaque over 600 ms, speeding up, and
						// fillAfter keeps it fully opaque once done.
						AlphaAnimation anim = new AlphaAnimation( 0.0f, 1.0f);
						anim.setDuration(600);
						anim.setFillAfter(true);
						anim.setInterpolator(new AccelerateInterpolator());
						tutorialView.startAnimation(anim);
						
			            tutorialView.setVisibility(View.VISIBLE);
	                }
	                break;	                
                    
            }
        super.handleMessage(msg);

        }

    };
    
	/**
	 * Builds and shows a non-cancelable notice. It is not stored in alert, so it does not block
	 * the pause dialog.
	 */
	public void ShowRanksAdjustDialog()
	{		
    	Resources r = mContext.getResources();    	    
    	
		String szInfoMsg = r.getString( R.string.rank_adjust_message );
				
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(szInfoMsg)
               .setIcon(R.drawable.icon)
               .setTitle(getResources().getString(R.string.app_name))
               .setCancelable(false)
               .setPositiveButton(r.getString(R.string.game_continue_continue), new DialogInterface.OnClickListener() 
               {
                   @Override
					public void onClick(DialogInterface dialog, int id) 
                   {
                       dialog.cancel();
                   }
               });

        AlertDialog alert_infoPage = builder.create();       				
        
        if( alert_infoPage != null )
        {
        	alert_infoPage.show();	
        }		
	}    
    
	/**
	 * Marks the game paused and shows the resume/quit dialog, unless the game is on its results
	 * screen or a pause dialog is already open.
	 */
	public void ShowGamePauseDialog()
	{
		// show dialog box with options
		// to resume
		// to quit and return to main menu		
		if( (theView != null) && ( theView.theGame != null) )
    	{
			if( theView.theGame.gameState == BistroCook2Game.ST_RESULTS )
			{
				return; // no pause dialog on the results screen
			}
			
			// bPaused is set even when a dialog is already open, and before the alert check.
			theView.theGame.bPaused = true;
    	}                        
		
    	Resources r;

		// A dialog is already showing; return so a second one is not stacked.
		if( alert != null )
			return;
		
    	String szResume;
    	String szQuit;    	
		r = this.mContext.getResources();
		String szMessage = r.getString(R.string.game_pause_text);

		
		szResume = r.getString(R.string.game_pause_resume);
		szQuit = r.getString(R.string.game_pause_quit);
		
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(szMessage)
               .setIcon(R.drawable.icon)
               .setTitle(getResources().getString(R.string.app_name))
               .setCancelable(false)
               .setPositiveButton(szResume, new DialogInterface.OnClickListener() 
               {
                   @Override
					public void onClick(DialogInterface dialog, int id) 
                   {
                       if( (theView != null) && ( theView.theGame != null) )
                       {
                    	   // Resume unpauses the game and clears alert so a later pause can show
                    	   // the dialog again.
                    	   theView.theGame.PauseGame(false);	
                       }
                       dialog.cancel();
                       alert = null;
                   }
               })
               .setNegativeButton(szQuit, new DialogInterface.OnClickListener() 
               {
                   @Override
					public void onClick(DialogInterface dialog, int id) 
                   {
                       if( (theView != null) && ( theView.theGame != null) )
                       {
                    	   // Quit keeps the game paused; LaunchMainMenuPage then marks it
                    	   // suspended before opening the menu.
                    	   theView.theGame.PauseGame(true);	
                       }
                       dialog.cancel();
                       Log.i("quasar","GameActivity ->LaunchMainMenu Alert  ");                        	                            
                       LaunchMainMenuPage();
                       alert = null;
                   }
               });
        // Storing the dialog in alert makes later calls return early until a button clears it.
        alert = builder.create();       				
        alert.show();            
    	   			
	}
	    
    @Override
    protected void onDestroy()
    {
    	// After the framework's onDestroy runs, the process is killed, so no in-memory state
    	// survives to the next launch.
    	super.onDestroy();
    	
        Log.i("quasar","GameActivity.OnDestroy()");    	
    	
        alert = null;
        
        System.gc();
        
        // kill this process
        android.os.Process.killProcess(android.os.Process.myPid());
        
    }      
 
    /**
     * finish leads to onDestroy, which then ends the whole process.
     */
    public void ExitGame()
    {
    	Log.i("quasar","GameActivity.ExitGame()");        
    	
        // close activity
    	finish();            	                            	
    }
    
	@Override
	public boolean onTouchEvent( final MotionEvent event ){
		
		// Until INIT_ACTIVITY has set theView and its game, events are consumed and dropped.
		BistroCook2Game theGame = (theView==null || theView.theGame==null)?null:theView.theGame;
		if ( theGame==null ) return true;
		
		try{
			
			// A move event batches earlier samples; each one goes to the game as its own
			// InputObject, oldest first, then the current sample. An event with 3 history entries
			// takes 4 objects from the pool.
			int historySize = event.getHistorySize();
			if ( historySize>0 ){
			    for (int i = 0; i < historySize; i++) {
					// take blocks the UI thread while the pool is empty, until an object is added
					// back.
					InputObject historyInput = inputObjectPool.take();
					historyInput.useEventHistory( event, i );
			    	theGame.feedInput(historyInput);
			    }
			}
			
			InputObject inputObject = inputObjectPool.take();
			inputObject.useEvent(event);
	        theGame.feedInput(inputObject);
			
		}catch (InterruptedException e) {
		} 
		
		try {
			// Sleeping 16 ms on the UI thread after each touch event limits touch delivery to
			// roughly 60 events per second.
			Thread.sleep( 16 );
		} catch (InterruptedException e) {}
		
		return true;
	}    
    
	@Override
	public boolean onKeyDown( int keyCode, final KeyEvent event ){
		
		// Same guard as onTouchEvent: key events are dropped until the game exists.
		BistroCook2Game theGame = (theView==null || theView.theGame==null)? null: theView.theGame;
		if ( theGame==null ) return true;
		
		try{
			
			InputObject inputObject = inputObjectPool.take();
			inputObject.useEvent(event);
	        theGame.feedInput(inputObject);
			
		}catch (InterruptedException e) {
		} 
		
		// Back is consumed after the game has received it, so the default Back action of finishing
		// the activity never runs.
		if ( keyCode==KeyEvent.KEYCODE_BACK){
			return true;
		}
		
		return super.onKeyDown( keyCode, event );
	}

	@Override
	public boolean onKeyUp( int keyCode, final KeyEvent event ){
		
		BistroCook2Game theGame = (theView==null || theView.theGame==null)? null: theView.theGame;
		if ( theGame==null ) return true;
		
		try{
			
			// Key releases take their own pooled object, so each press and release pair uses two.
			InputObject inputObject = inputObjectPool.take();
			inputObject.useEvent(event);
	        theGame.feedInput(inputObject);
			
		}catch (InterruptedException e) {
		} 
		
		if ( keyCode==KeyEvent.KEYCODE_BACK){
			return true;
		}
		
		return super.onKeyUp( keyCode, event );
	}
    
}
