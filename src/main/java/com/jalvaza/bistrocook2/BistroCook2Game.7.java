package com.jalvaza.bistrocook2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.caramelads.sdk.CaramelAds;
import java.util.Random;

public class BistroCook2Game {
	public int gameType;		// 0 easy, 1 medium, 2 hard, 3 adventure, 10 tutorial
	public int totalScore;
	public int cookTimeBaked;
	public int cookTimeBurned;
	SoundManager mSoundManager;
	public int finalScore;
	
	// Task Slots vars
	public int MAX_TASKS_NO;
	public int taskStartX;
	public int taskStartY;
	public int taskDist;
	public int activatedTasksNo;		// currently active tasks
	public int completedTasksNo;		// completed so far
	public float finalPercentage;
	Task[] currentTasks;
	Random randomizer;
	Task[] workTasks;			// used during game 
	public int[] taskSlotX;
	public boolean[] taskSlotEmpty;	// for finding available slots
	int nNextTaskTimer;
	int nIntroCookTimer;
	public int resultsTimer;
	public int taskAnimTimerFull;
	
	public byte gameState;			// 1 = game, 2 = results

	public byte nTutorialStage;
	public short tutNextStageTimer;

	// Closet vars
	public byte closetCurrType;
	Food[][] closetFood;
	public int[] foodsStatisticsNo;		// number of food chosen in the closet
	public int diffBarWidth;
	public int diffBarBase;

	public byte[] gameModeFoodsEasy;
	
	// Cooking Pan vars
	CookingTool[] cookPan;

	// Animated Sprites vars
	public float fadeOutAlpha;		// for screen fade out transitions
	public Paint alphaPaint;
	public float pingPongTimer;
	public boolean bSoundsOn;
	public boolean bMusicOn;
	public boolean bPaused;
	
	public short drawNewRankPanelTimer = 0;
	public short continueGameTimer = 0;
	public boolean bDrawContinueGameScreen = false;
	
	Highscore[] gameScores;		// easy, medium, hard

	// results screen texts
	public String szResultsText_Score;
	public String szResultsText_GameType;
	public String szResultsText_OrdersNo;
	public String szResultsText_Perc1;
	public String szResultsText_Perc2;

	public int mCanvasHeight;
	public float fScaleFactor;
	
	public Context mContext;
	public DrawView parentView;
	public SharedPreferences mPrefs;

	public Bitmap imgLoadingLogo;
	public Bitmap imgGameBackButton;
	String szScore;
	public Bitmap[] imgTray;
	public Bitmap imgPlate;

	public Bitmap imgCook;
	public Bitmap imgResBut_Green_Pressed;

	public long nResultsTimer;
	public boolean bResultsScoreloopButton;
	public boolean bResultsMenuButPressed;
	public boolean bResultsFBButPressed;
	public boolean bResultsScoreloopButPressed;
	public short butPosX_Scoreloop;
	public short butPosY_Scoreloop;
	public short butPosX_Menu;
	public short butPosY_Menu;

	public byte RANK_ID_NONE = 0;
	public int[][] ranksVals = null;
	public int[] currPlayerRanks = new int[3];
	public int[] currPlayerCompletedOrdersNo = new int[3];
	public int bgSoundID;
	
	/**
	 * Touch coordinates arrive in screen pixels and are divided by fScaleFactor so hit tests can
	 * use the layout's unscaled units.
	 */
	public void PointerDown(float x1, float y1) {

		// screen scale conversion
		float x = x1 / fScaleFactor;
		float y = y1 / fScaleFactor;

		if (gameState == 1) {

			if (bDrawContinueGameScreen) {
				// The continue screen is hit-tested in screen pixels, so the unscaled coordinates
				// are multiplied back by fScaleFactor.
				if (PointerPressContinueScreen((int) (x * fScaleFactor),
						(int) (y * fScaleFactor)) == true) {
					if (bSoundsOn) {
						mSoundManager.playSound(7);
					}
				}
				// While the continue screen is up it takes every touch, and nothing behind it
				// reacts.
				return;
			}

			// check if we are in an intro animation first
			if ((nIntroCookTimer > 0) || (drawNewRankPanelTimer > 0))
				return;

			// Buttons are checked before the task, cooking-place and pantry selections, all on the
			// same touch.
			if (!bDrawContinueGameScreen)
				PointerDownButtons(x, y);

			SelectTask(x, y);
			SelectFromCookingPlace(x, y);
			if (!bDrawContinueGameScreen)
				SelectFromFoodPantry(x, y);
		} else if (gameState == 2) {
			SelectFromResultsScreen(x, y);
		}

	}

	public void PointerMove(float x1, float y1) {

		// screen scale conversion
		float x = x1 / fScaleFactor;
		float y = y1 / fScaleFactor;

		if (gameState == 1) {

			// check if we are in an intro animation first
			if ((nIntroCookTimer > 0) || (bDrawContinueGameScreen)) {
				return;
			}
			SelectFromFoodPantry(x, y);		// detects moving to below a text description
		}

	}
	
	public void PointerUp(float x1, float y1) {

		// screen scale conversion
		float x = x1 / fScaleFactor;
		float y = y1 / fScaleFactor;
		float inverseScale = 1 / fScaleFactor;

		if (gameState == 1) {

			// The continue screen reports 1 to resume the saved rank and 2 to start over; any
			// other result falls through to the pause-menu handling below.
			if (bDrawContinueGameScreen)
			{
				// user selected to continue from last game
				byte res = PointerReleaseContinueScreen((int) (x * fScaleFactor),
						(int) (y * fScaleFactor));
				
				if (res == 1)
				{
					// game continued
					bDrawContinueGameScreen = false;
					return;
				}
				else if (res == 2)
				{
					bDrawContinueGameScreen = false;
					
					// reset stats so normal level up progression can happen during game
					currPlayerRanks[gameType] = RANK_ID_NONE; 
					currPlayerCompletedOrdersNo[gameType] = 0;
					SavePlayerRanks();
					
					totalScore = 0;
					completedTasksNo = 0;
					diffBarBase = 0;
					diffBarWidth = 20;
					UpdateScoreText();
					
					System.gc();
					
					return;					
				}
				// no action for other results
			}

			// PAUSE MENU
			PointerUpButtons(x, y);

			if (!bPaused) {
				// The back button is tested in screen pixels against the bitmap size, and its hit
				// area is twice the image height.
				if ((!bDrawContinueGameScreen) 
						&& (( x * fScaleFactor) < imgGameBackButton.getWidth()) 
						&& ((y * fScaleFactor) < imgGameBackButton.getHeight()*2))
					parentView.parentActivity.ShowPauseDialog();
			}

		} else if (gameState == 2) {

			// Releasing anywhere clears the pressed look of all results buttons, before any button
			// action runs.
			bResultsMenuButPressed = false;
			bResultsFBButPressed = false;
			bResultsScoreloopButPressed = false;

			// continue to leaderboard submission button
			if (bResultsScoreloopButton == true) {
				// Button positions are in unscaled units while bitmap sizes are in screen pixels,
				// so sizes are multiplied by inverseScale. At scale 2, a 200 px wide button covers
				// 100 units.
				int width = imgResBut_Green_Pressed.getWidth();
				int height = imgResBut_Green_Pressed.getHeight();
				if ((x >= butPosX_Scoreloop)
						&& (x <= (butPosX_Scoreloop + width * inverseScale))) {
					if ((y >= butPosY_Scoreloop)
							&& (y <= (butPosY_Scoreloop + height * inverseScale))) {
						// submit the last score
						parentView.parentActivity.SubmitLastScore();
						return;
					}
				}
			}

			// Go Back to Menu button
			int width = imgResBut_Green_Pressed.getWidth();
			int height = imgResBut_Green_Pressed.getHeight();
			if ((x >= butPosX_Menu)
					&& (x <= (butPosX_Menu + width * inverseScale))) {
				if ((y >= butPosY_Menu)
						&& (y <= (butPosY_Menu + height * inverseScale))) {
					
					PauseGame(true);

					// The main menu is opened only when no new highscore was made. Otherwise the
					// enter-name page is opened from CheckLocalHighscore instead.
					if (CheckLocalHighscore() == false) {
						Log.i("BistroCook2","BistroCook2Game ->ST_RESULTS LaunchMainMenu call");
						parentView.parentActivity.LaunchMainMenuPage();

						if (CaramelAds.isLoaded()) {
							CaramelAds.show();
						}

					}
				}
			}
		}

	}

	
	/**
	 * Stores each mode's score count under "mode<m>scoresno", then each entry under keys such as
	 * "mode1score3name" and "mode1score3score". commit() writes synchronously.
	 */
	public void SaveHighscores() {
		SharedPreferences.Editor prefsEditor;

		Log.i("BistroCook2", "Saving highscores");
		mPrefs = parentView.parentActivity.getSharedPreferences(
				parentView.parentActivity.getPackageName(), Context.MODE_PRIVATE);
		prefsEditor = mPrefs.edit();

		int numModes = 3;
		
		// how many scores per mode
		for (int modes = 0; modes < numModes; modes++)
		{
			prefsEditor.putInt("mode" + modes + "scoresno", gameScores[modes].scoresNo);
		}

		// scores per mode
		for (int modes = 0; modes < numModes; modes++)
		{
			for (int scores = 0; scores < gameScores[modes].scoresNo; scores++)
			{
				prefsEditor.putString("mode" + modes + "score" + scores + "name", 	gameScores[modes].getName(scores));
				prefsEditor.putInt(	 "mode" + modes + "score" + scores + "score",	gameScores[modes].getScore(scores));
			}
		}

		// Commit changes
		prefsEditor.commit();

	}
	
	/**
	 * Loads the stored highscores for the three modes into gameScores. It then reports whether
	 * finalScore qualifies for the current mode, and opens name entry when it does.
	 */
	public boolean CheckLocalHighscore() {
		// check highscores
		mPrefs = parentView.parentActivity.getSharedPreferences(
				parentView.parentActivity.getPackageName(), Context.MODE_PRIVATE);
		
		int numModes = 3;
		int numScores;
		
		// how many scores per mode
		for (int modes = 0; modes < numModes; modes++)
		{
			numScores = mPrefs.getInt("mode" + modes + "scoresno", 0);
			if (numScores > 0)
			{
				// scores per mode
				for (int scores = 0; scores < numScores; scores++)
				{
					// Missing entries fall back to the name "Head Chef" and score 1.
					gameScores[modes].AddNewScore(mPrefs.getString("mode" + modes + "score" + scores + "name", "Head Chef"),
												mPrefs.getInt("mode" + modes + "score" + scores + "score", 1));
				}
			}
			else
			{
				// no scores read for this game mode, add default ones
				for (int scores = 0; scores < 20; scores++)
				{
					gameScores[modes].AddNewScore("Bistro Cook 2", scores+1);
				}				
			}
		}
		
		boolean bHighscore = false;
		// A score of 0 never counts as a highscore, and modes other than easy, medium or hard
		// return false.
		if (finalScore > 0)
		{
			// check score vs current game mode highscores 
			// current mode is based on variable gameType
			Highscore currScore = null;
			switch(gameType)
			{
			case 0:		// easy
				currScore = gameScores[0]; break;
			case 1:		// medium
				currScore = gameScores[1];break;
			case 2:		// hard
				currScore = gameScores[2];break;
			default:	
				return false;
			}
			
			if (currScore.isHighscore(finalScore) == true)
			{
				// name input
				bHighscore = true;
				parentView.parentActivity.LaunchEnterNamePage();
			}
		}
		
		return bHighscore;
	}
	
	/**
	 * Slots are spaced taskDist apart starting at taskStartX. At scale 1 the slot x positions are
	 * -81, 95, 271 and so on, so the first slot starts partly off screen.
	 */
	public void InitTasks() {
		this.taskStartX = (int)(-81 * fScaleFactor);
		this.taskStartY = 0;
		this.taskDist = (int)(176 * fScaleFactor);
		
		this.taskSlotX = new int[MAX_TASKS_NO];
		this.taskSlotEmpty = new boolean[MAX_TASKS_NO];
		this.currentTasks = null;
		
		for (int i = 0; i < MAX_TASKS_NO; i++) {	
			this.taskSlotX[i] = this.taskStartX + i * this.taskDist;
			this.taskSlotEmpty[i] = false;
		}
		
		this.activatedTasksNo = 0;
		this.completedTasksNo = 0;
		this.nNextTaskTimer = 10*1000;		// cca 10 sec start
		
		// Must match the count used in ResetTasks, which clears the same workTasks array.
		int MAX_WORK_TASKS = 6;		// maximum number of tasks live on the screen!
		workTasks = new Task[MAX_WORK_TASKS];
		for(int i=0; i < MAX_WORK_TASKS; i++) {
			workTasks[i] = new Task();
			workTasks[i].SetActive(false);
		}
	}

	public void StartNewGame() {
		this.parentView.parentActivity.HideAd ();
		this.gameState = 1;		// game
		fadeOutAlpha = 1;

		// Clear food statistics
		for (int i=0; i<foodsStatisticsNo.length; i++) {
			this.foodsStatisticsNo[i] = 0;
		}

		// Initialize Closet scaling factors for selection zooming
		for (int i = 0; i < this.closetFood.length; i++) {
			for (int j = 0; j < this.closetFood[i].length; j++) {
				// Each closet food gets a random starting zoom between 0.00 and 0.99.
				this.closetFood[i][j].closetScale = (float)(this.randomizer.nextInt(100))/100;
			}
		}

		// Cooking plate
		this.ResetCookingPlace();
		
		this.ResetTasks();
		
		// Cooking Parts
		for (int i=0; i<4; i++) {
			this.cookPan[i].type = 0;		// empty
			this.cookPan[i].bSelected = false;
		}

		this.activatedTasksNo = 0;
		this.completedTasksNo = 0;
		this.finalPercentage = 0;
		this.finalScore = 0;

		this.resultsTimer = 0;
		this.cookTimeBaked = 8*1000;		
		this.cookTimeBurned = 14*1000;	
		
		// Normal modes wait 4 seconds for the intro before the first order. The tutorial starts at
		// once and is driven by its own stage timer.
		if (this.gameType != 10) {
			this.nNextTaskTimer = 4000;
			this.nIntroCookTimer = 4000;
		} else {
			// tutorial: produce order right away
			this.nNextTaskTimer = 0;
			this.nIntroCookTimer = 0;
		}
		this.diffBarBase = 0;
		this.diffBarWidth = 20;

		this.totalScore = 0;
		this.UpdateScoreText();
		
		nTutorialStage = 0;
		tutNextStageTimer = 0;
		if (gameType == 10) {
			// tutorial
			nTutorialStage = 0;
			tutNextStageTimer = 1000;
			
			closetCurrType = 1;
		}
		
		// Easy gets the longest task animation timer (300) and hard the shortest (150). The
		// tutorial keeps the previous value.
		switch(gameType) {
			case 0:		// easy
				this.taskAnimTimerFull = 300;break;
			case 1:		// medium
				this.taskAnimTimerFull = 200;break;
			case 2:		// hard
				this.taskAnimTimerFull = 150;break;
			case 3:		// adventure
				this.taskAnimTimerFull = 200;break;
			default:break;// tutorial, continue		
		}
		
		ReadPlayerRanks();
		
		// check rank related vars (easy, medium, hard - modes only)
		if ((gameType == 0) || (gameType == 1) || (gameType == 2))
		{
			// need to get initial orders because RANK-based mode is used
			totalScore = ranksVals[gameType][currPlayerRanks[gameType]] ;
			completedTasksNo = totalScore / 10;
			
			UpdateScoreText();

			// set diff bar level
			for (int i=0; i<this.completedTasksNo; i++)
			{
				this.AdvanceOnDifficultyTimeline();
			}			
		}
		
		if (bMusicOn) {
			// A looping background sound that was already started is resumed rather than started a
			// second time.
			if (bgSoundID > 0) {
				mSoundManager.resumeSound( bgSoundID );
			}
			else {
				bgSoundID = mSoundManager.playLoopedSound( 0 );				
			}
		}
		
		this.bDrawContinueGameScreen = false;
		// The continue screen is offered only for modes indexed within currPlayerRanks, and only
		// when a rank above none is stored.
		if ((gameType>=0) && (gameType<currPlayerRanks.length))
		{
			// for easy, medium, hard games
			// add check to player ranks too
			if (currPlayerRanks[gameType] > RANK_ID_NONE) {
				bDrawContinueGameScreen = true;
				continueGameTimer = 1000;
			}
		}
	}
	
	/**
	 * Draws the cook and tutorial overlays for the current stage. Stages not listed draw nothing
	 * here.
	 */
	public void DrawTutorialElements(Canvas gameCanvas) {
		Bitmap imagefile;
		float originX, originY;
		
		switch(nTutorialStage) {
		case 0:
			// cook slides in from the right
			imagefile = imgCook;
			// The cook's extra x offset is half the canvas height times tutNextStageTimer/1000. At
			// 1000 ms it is mCanvasHeight/2, and at 0 the cook rests at x = 539 scaled.
			originX = 539*fScaleFactor + mCanvasHeight/2.0F*tutNextStageTimer/1000.0F;
			originY = 50*fScaleFactor;
			gameCanvas.drawBitmap(imagefile, originX, originY, null);
			break;
		case 1:
			imagefile = imgCook; 
			originX = 539*fScaleFactor;
			originY = 50*fScaleFactor;
			gameCanvas.drawBitmap(imagefile,  originX, originY, null);
			break;
		case 2:
			// pingPongTimer is taken as 0..1 and mapped to alpha 0..255 to pulse the trays and
			// plates.
			alphaPaint.setAlpha((int)(pingPongTimer * 255));
			// draw montages
			for(int i=1; i < MAX_TASKS_NO; i++) {
				gameCanvas.drawBitmap(imgTray[i], 
						this.taskSlotX[i], 0, alphaPaint);
				
				// Every plate uses the offset from workTasks[0], so all trays share one plate
				// position.
				int xposPlate = (int)(this.taskSlotX[i] + workTasks[0].plateCenterDeltaX * fScaleFactor);
				int yposPlate = (int)(0 + workTasks[0].plateCenterDeltaY * fScaleFactor);
				
				// put a plate right above the tray surface 
				gameCanvas.drawBitmap(imgPlate, 
						xposPlate-(imgPlate.getWidth()/2), yposPlate-(imgPlate.getHeight()/2), alphaPaint);
			}			
			
			// first draw trays and plates, then the cook
			imagefile = imgCook;
			originX = 539*fScaleFactor;
			originY = 50*fScaleFactor;
			gameCanvas.drawBitmap(imagefile, originX, originY, null);
			
			break;
		case 21:
			imagefile = imgCook;
			originX = 539*fScaleFactor;
			originY = 50*fScaleFactor;
			gameCanvas.drawBitmap(imagefile, originX, originY, null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Entering a stage resets tutNextStageTimer to 0. Only stages that set a new timer here
	 * advance on time; the rest keep the 0.
	 */
	public void SetTutorialStage(byte stage) {
		nTutorialStage = stage;
		tutNextStageTimer = 0;
		
		Resources res = mContext.getResources();
		switch(nTutorialStage) {
		case 1:
			nNextTaskTimer = 0;
			tutNextStageTimer = 8000;	// 8 sec
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_welcome) );
			break;
		case 2:
			tutNextStageTimer = 8000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_orders) );
			break;
		case 3:
			// A timer of 1 rather than 0 lets the next order appear on the following update.
			nNextTaskTimer = 1;	// activate task so we can easily find the food item
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_search_tomato) );			
			break;
		case 4:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_select_tomato) );
			break;
		case 5:
			tutNextStageTimer = 8000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_food_info_panel) );
			break;
		case 6:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_plate) );
			break;
		case 7:
			tutNextStageTimer = 5000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_good) );
			break;
		case 8:
			nNextTaskTimer = 1;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_select_potatoes) );
			break;
		case 9:
			tutNextStageTimer = 5000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_panel_fry_icon) );
			break;
		case 10:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_start_frying) );
			break;
		case 11:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_fry_progress) );
			break;
		case 12:
			tutNextStageTimer = 5000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_burned_food) );
			break;
		case 13:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_garbage_can) );
			break;
		case 14:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_try_again) );
			break;
		case 15:
			tutNextStageTimer = 3000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_really_good) );
			break;
		case 16:
			nNextTaskTimer = 1;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_broccoli) );
			break;
		case 17:
			tutNextStageTimer = 5000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_panel_pot_icon) );
			break;
		case 18:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_switch_pot) );
			break;
		case 19:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_put_broccoli) );
			break;
		case 20:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_complete_task) );
			break;
		case 21:
			tutNextStageTimer = 5000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_good_luck) );
			break;
		case 22:
			// tutorial end
			Log.i("BistroCook2","BistroCook2Game ->TUT_END LaunchMainMenu call");
			parentView.parentActivity.LaunchMainMenuPage();
			break;
		default:
			break;
		}
	}

	public void UpdateScoreText() {
		szScore = "" + this.totalScore;
	}

	public void ResetTasks() {
		// Tasks, resetable per game start
		this.nNextTaskTimer	= 0;
		this.completedTasksNo = 0;
		this.activatedTasksNo = 0;
		for (int i = 0; i < MAX_TASKS_NO; i++) {
			this.taskSlotEmpty[i] = false;
		}
		
		int MAX_WORK_TASKS = 6;		// maximum number of tasks live on the screen!
		for(int i=0; i < MAX_WORK_TASKS; i++) {
			workTasks[i].Clear();
			workTasks[i].SetActive(false);
		}
	}

	
	public void SetResultsScreen() {

		nResultsTimer = 0;
		this.parentView.parentActivity.GetNewAd();
		
		Resources res = mContext.getResources();
		this.szResultsText_Score = res.getString(R.string.results_score)
		+ ": " + this.finalScore;
		String szGameType = res.getString(R.string.results_gametype)
		+ ": ";
		if (this.gameType == 0) {
			szGameType += res.getString(R.string.newgame_easy_label);
		} else if (this.gameType == 1) {
			szGameType += res.getString(R.string.newgame_medium_label);
		} else if (this.gameType == 2) {
			szGameType += res.getString(R.string.newgame_hard_label);
		} else if (this.gameType == 3) {
			szGameType +=  res.getString(R.string.newgame_adventure_label);
		} else {
			szGameType += "Error";
		}
		this.szResultsText_GameType = szGameType;
		this.szResultsText_OrdersNo = res.getString(R.string.results_orders)
				+ ": " + this.completedTasksNo;

		String szSatisfaction = res.getString(R.string.results_satisfaction);

		// split the label over two lines at the first space
		int indx = szSatisfaction.indexOf(" ");
		if (indx > 0)
		{
			this.szResultsText_Perc1 = szSatisfaction.substring(0, indx);
			this.szResultsText_Perc2 = szSatisfaction.substring(indx+1)
				+ ": " + ((int) this.finalPercentage * 100 / 100.0F) + "%";
		}
		else
		{
			this.szResultsText_Perc1 = res.getString(R.string.results_satisfaction)
										+ ": " + ((int) this.finalPercentage * 100 / 100.0F) + "%";		
			this.szResultsText_Perc2 = "";
		}
		
		// The leaderboard button is shown only for scores above 0.
		if (this.finalScore > 0)	{
			// can submit leaderboards, so enable button
			this.bResultsScoreloopButton = true; 
		} else {
			// 0 score leaderboard submissions are not allowed 
			this.bResultsScoreloopButton = false;
		}

		// free some memory! no results screen Logo used!
		if (imgLoadingLogo != null) {
			imgLoadingLogo = null;
		}

		this.gameState = 2;		// results
		Log.i("BistroCook2","Game Over");

		// Runs after gameState is set to results.
		AnalyzeStatistics();
	}
	
	public boolean IsFoodAvailable(int type) {
		for (int i=0, len = gameModeFoodsEasy.length; i<len; i++) {
			if (this.gameModeFoodsEasy[i] == type) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Returns -1 for a null array. An empty array makes nextInt throw IllegalArgumentException.
	 */
	public byte GetRandomFood(byte foods[]) {
		if (foods == null) {
			return -1;
		}
		
		int Length = foods.length;
		int nRand = this.randomizer.nextInt(Length);
		// In easy mode the draw repeats until it picks a food listed in gameModeFoodsEasy. foods
		// must therefore contain at least one such entry, or the loop never ends.
		if (gameType == 0) {
			// easy mode: only foods available in this mode
			byte Val = foods[nRand];
			while (IsFoodAvailable(Val) == false) {
				nRand = this.randomizer.nextInt(Length);
				Val = foods[nRand];
			}
		}
		
		return foods[nRand];
	}

}
