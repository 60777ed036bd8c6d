package com.jalvaza.bistrocook2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.KeyEvent;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class BistroCook2Game {

	public  Context mContext;
	public  DrawView parentView;
	public  String szPackage = "";
	public  float averageFPS;
	public  int dt = 0;
	public  float fdt = 0;
	public  long timePreviousUpdate = -1;
	public  int countFrames;
	public  float timeToCalculateFPS;
	ParticleSystem boilingPS;
	/**
	 * Drains every queued event under the same lock feedInput takes, so events arriving mid-drain
	 * wait until the next frame; each object goes back to its pool after handling.
	 */
	private void processInput() {
		synchronized (inputQueueMutex) {
			while (!inputQueue.isEmpty()) {
				try {
					InputObject inputObj = inputQueue.take();
					// 1 = key event, 2 = motion event
					if (inputObj.eventType == 1)
						processKeyEvent(inputObj);
					else if (inputObj.eventType == 2)
						processMotionEvent(inputObj);

					// retournez l'objet dans le pool
					inputObj.returnToPool();
				} catch (InterruptedException e) {
				}
			}
		}
	}
	private ArrayBlockingQueue<InputObject> inputQueue = new ArrayBlockingQueue<InputObject>(
			INPUT_QUEUE_SIZE);
	private Object inputQueueMutex = new Object();
	public  short drawNewRankPanelTimer = 0;
	public  short continueGameTimer = 0;
	public  boolean bDrawContinueGameScreen = false;
	/**
	 * Synchronized so one frame of input, timing and state updates runs as a unit; input and the
	 * timer advance even while paused, so resuming does not see a huge dt.
	 */
	public  synchronized void ProcessGame()
	{	
		processInput();
		UpdateTimer();
		if (bPaused)
			return;

		Log.i("quasar", "BistroCook2Game ->ProcessGame gameState:" + gameState);
		switch(gameState)
		{
		case 3://ST_LOADING:
			try
			{
				LoadResources();
			}
			catch(Exception ex)
			{
				Log.e("quasar", "Loading error at progress " + loadingProgress + ": " + ex.toString(),ex);
			}
			// Loading is spread across frames: each call runs one LoadResources step, then
			// advances loadingProgress, so a step that throws is logged and skipped rather than
			// retried.
			if (!bResourcesLoaded){
				loadingProgress++;
				// 55 is the last case in LoadResources; raising the step count requires raising
				// this bound too, or the final steps never run.
				if (loadingProgress  > 55){
					System.gc();
					bResourcesLoaded = true;
					// Suspends the game and hands control to the main menu once every step has
					// run.
					bSuspended = true;
					Log.i("quasar", "BistroCook2Game ->ST_LOADING LaunchMainMenu call");
					parentView.parentActivity.LaunchMainMenuPage();				
				}
			}
			break;
		case 0://ST_NONE
			break;
		case 1://ST_RUNNING
			// These countdowns subtract int dt from short fields, so dt is assumed small; a
			// countdown can overshoot below zero and is clamped back to 0.
			if (drawNewRankPanelTimer > 0){
				drawNewRankPanelTimer -= dt;
				if (drawNewRankPanelTimer <= 0){
					drawNewRankPanelTimer = 0;
				}
			}	
			if (continueGameTimer > 0){
				continueGameTimer -= dt;
				if (continueGameTimer <= 0){
					continueGameTimer = 0;
				}
			}			
			// While the new-rank panel is shown, every gameplay update including the particle
			// system is frozen.
			if (drawNewRankPanelTimer<=0){
				UpdateGameTimers();
				UpdateCloset(dt);
				UpdateFlyingFoods();
				theCookingPlace.Update(dt,this);
				if (!bDrawContinueGameScreen){
					UpdateTasks(dt);
				}
				boilingPS.Update(fdt);
			}
			break;
		case 2://ST_RESULTS
			nResultsTimer += dt;
			break;

		}

	}

	public boolean bSuspended;
	public  int mCanvasWidth;
	public int mCanvasHeight;
	public float fScaleFactor;
	public float pingPongTimer;
	public byte pingPongDir;
	public int showLastOrderTimer;
	public byte gameState;
	public boolean bResourcesLoaded;
	public  byte loadingProgress;
	Paint clearScreenPaint;
	Paint loadingPaint;
	Paint loadingPaintBack;
	public Bitmap imgBackground;
	public Bitmap imgNewRankPanel;
	public Bitmap imgResultsPanel;
	public  Bitmap imgPlate;
	public Bitmap imgGameBackButton;
	public  Bitmap imgBlackQuad;
	public Bitmap imgTray[];
	public Bitmap imgBubble;
	public Bitmap imgPanSelection;
	public Bitmap imgPotBase;
	public Bitmap imgPotWater;
	public Bitmap imgFryBar_Base;
	public Bitmap imgFryBar_Fried;
	public Bitmap imgFryBar_Burned;
	public Bitmap imgButtonOff;
	public Bitmap imgButtonOn;
	public Bitmap imgButtonInfo;
	public Bitmap imgFryIcon;
	public Bitmap imgBoilIcon;
	public Bitmap imgCook;
	public Bitmap imgBurnedIcon;
	public Bitmap imgTrashIcon;
	public Bitmap imgClosetButton_Veg;
	public Bitmap imgClosetButton_Meat;
	public Bitmap imgClosetButton_Others;
	public Bitmap imgClosetButton_Drinks;
	public Bitmap imgClosetButton_Veg_Icon;
	public Bitmap imgClosetButton_Meat_Icon;
	public Bitmap imgClosetButton_Others_Icon;
	public Bitmap imgClosetButton_Drinks_Icon;
	public Bitmap imgClockBase;
	public Bitmap imgClockHand;
	public Bitmap imgResBut_Red_Normal;
	public Bitmap imgResBut_Red_Pressed;
	public Bitmap imgResBut_Blue_Normal;
	public Bitmap imgResBut_Blue_Pressed;
	public Bitmap imgResBut_Green_Normal;
	public Bitmap imgResBut_Green_Pressed;
	public Bitmap imgResIcon_Menu;
	public Bitmap imgResIcon_Facebook;
	public Bitmap imgResIcon_Scoreloop;

	public float clockAngle;
	RectF clearScreenRect;
	RectF loadingRect;
	public byte TRAYS_NO;
	public long nResultsTimer;
	public CookingPlace theCookingPlace;
	Random randomizer;
	public float fadeOutAlpha;
	public int diffBarBase;
	public int diffBarWidth;
	public int gameType;
	
	/**
	 * One resource step per call, indexed by loadingProgress. Later steps depend on earlier ones:
	 * 5 allocates imgTray before 6-8 fill slots 1-4, so TRAYS_NO must be at least 5; 43 builds
	 * theCookingPlace before 44-47 set pan images on cookSpots 0-3; 53 uses imgBubble from step
	 * 17.
	 */
	public void LoadResources(){
		Resources res = mContext.getResources();	
		switch(loadingProgress){
		case 0:
			InitTextPaints();
			// left stays at 0 by default, so the rect covers the whole canvas as sized at load
			// time.
			clearScreenRect = new RectF();
			clearScreenRect.top 	  = 0;
			clearScreenRect.bottom 	  = mCanvasHeight;
			clearScreenRect.right 	  = mCanvasWidth;

			clearScreenPaint = new Paint();
			clearScreenPaint.setColor(Color.BLACK);
			clearScreenPaint.setStyle(Paint.Style.FILL);

			loadingPaint = new Paint();
			loadingPaint.setColor(Color.GRAY);
			loadingPaint.setStyle(Paint.Style.FILL);

			loadingRect = new RectF();

			loadingPaintBack = new Paint();
			loadingPaintBack.setColor(Color.DKGRAY);
			loadingPaintBack.setStyle(Paint.Style.FILL);
			break;
		case 1:
			imgBackground = LoadScaledBitmap(res,R.drawable.game_background);
			imgNewRankPanel = LoadScaledBitmap(res,R.drawable.rank_papirus);
			break;	
		case 2:
			imgResultsPanel = LoadScaledBitmap(res,R.drawable.results_panel);
			break;		
		case 3:
			imgPlate = LoadScaledBitmap(res,R.drawable.plate);
			imgGameBackButton = LoadScaledBitmap(res,R.drawable.game_back_button);
			break;	
		case 4:
			imgBlackQuad = LoadScaledBitmap(res,R.drawable.black_quad);
			break;
		case 5:
			imgTray =  new Bitmap[TRAYS_NO];
			imgTray[0] = LoadScaledBitmap(res,R.drawable.tava_albastra);
			break;
		case 6:
			imgTray[1] = LoadScaledBitmap(res,R.drawable.tava_galbena);
			imgTray[2] = LoadScaledBitmap(res,R.drawable.tava_mov);
			break;
		case 7:
			imgTray[3] = LoadScaledBitmap(res,R.drawable.tava_orange);
			break;
		case 8:
			imgTray[4] = LoadScaledBitmap(res,R.drawable.tava_verde);
			break;
		case 9:
			imgClosetButton_Veg = LoadScaledBitmap(res,R.drawable.closet_button_veg);
			break;
		case 10:
			imgClosetButton_Meat = LoadScaledBitmap(res,R.drawable.closet_button_meat);
			break;
		case 11:
			imgClosetButton_Others = LoadScaledBitmap(res,R.drawable.closet_button_others);
			break;
		case 12:
			imgClosetButton_Drinks = LoadScaledBitmap(res,R.drawable.closet_button_drinks);
			break;
		case 13:
			imgClosetButton_Veg_Icon = LoadScaledBitmap(res,R.drawable.closet_button_veg_icon);
			break;
		case 14:
			imgClosetButton_Meat_Icon = LoadScaledBitmap(res,R.drawable.closet_button_meat_icon);
			break;
		case 15:
			imgClosetButton_Others_Icon = LoadScaledBitmap(res,R.drawable.closet_button_others_icon);
			break;
		case 16:
			imgClosetButton_Drinks_Icon = LoadScaledBitmap(res,R.drawable.closet_button_drinks_icon);
			break;
		case 17:
			imgBubble = LoadScaledBitmap(res,R.drawable.bubble);
			break;
		case 18:
			imgPanSelection = LoadScaledBitmap(res,R.drawable.pan_sel);
			break;
		case 19:
			imgPotBase = LoadScaledBitmap(res,R.drawable.oala);
			break;
		case 20:
			imgPotWater = LoadScaledBitmap(res,R.drawable.oala_apa);
			break;
		case 21:
			imgFryBar_Base = LoadScaledBitmap(res,R.drawable.fry_progress_black);
			break;
		case 22:
			imgFryBar_Fried = LoadScaledBitmap(res,R.drawable.fry_progress_green);
			break;
		case 23:
			imgFryBar_Burned = LoadScaledBitmap(res,R.drawable.fry_progress_red);
			break;
		case 24:
			imgButtonOff = LoadScaledBitmap(res,R.drawable.button_off);
			break;
		case 25:
			imgButtonOn = LoadScaledBitmap(res,R.drawable.button_on);
			break;
		case 26:
			imgButtonInfo = LoadScaledBitmap(res,R.drawable.button_info);
			break;
		case 27:
			imgFryIcon = LoadScaledBitmap(res,R.drawable.fry_icon);
			break;
		case 28:
			imgBoilIcon = LoadScaledBitmap(res,R.drawable.boil_icon);
			break;
		case 29:
			imgCook = LoadScaledBitmap(res,R.drawable.cook);
			break;
		case 30:
			imgBurnedIcon = LoadScaledBitmap(res,R.drawable.burned_icon);
			break;
		case 31:
			imgTrashIcon = LoadScaledBitmap(res,R.drawable.trash_icon);
			break;
		case 32:
			imgClockBase = LoadScaledBitmap(res,R.drawable.clock_bread);
			break;
		case 33:
			imgClockHand = LoadScaledBitmap(res,R.drawable.clock_fork);
			break;
		case 34:
			imgResBut_Red_Normal = LoadScaledBitmap(res,R.drawable.button_red_normal);
			break;
		case 35:
			imgResBut_Red_Pressed = LoadScaledBitmap(res,R.drawable.button_red_pressed);
			break;
		case 36:
			imgResBut_Blue_Normal = LoadScaledBitmap(res,R.drawable.button_blue_normal);
			break;
		case 37:
			imgResBut_Blue_Pressed = LoadScaledBitmap(res,R.drawable.button_blue_pressed);
			break;
		case 38:
			imgResBut_Green_Normal = LoadScaledBitmap(res,R.drawable.button_green_normal);
			break;
		case 39:
			imgResBut_Green_Pressed = LoadScaledBitmap(res,R.drawable.button_green_pressed);
			break;
		case 40:
			imgResIcon_Menu = LoadScaledBitmap(res,R.drawable.button_icon_plate);
			break;
		case 41:
			imgResIcon_Facebook = LoadScaledBitmap(res,R.drawable.button_icon_fb);
			break;
		case 42:
			imgResIcon_Scoreloop = LoadScaledBitmap(res,R.drawable.button_icon_scoreloop);
			break;
		case 43:
			InitCookingPlace();
			break;
		case 44:
			theCookingPlace.cookSpots[0].imgPan = LoadScaledBitmap(res,R.drawable.pan1);
			break;
		case 45:
			theCookingPlace.cookSpots[1].imgPan = LoadScaledBitmap(res,R.drawable.pan2);
			break;
		case 46:
			theCookingPlace.cookSpots[2].imgPan = LoadScaledBitmap(res,R.drawable.pan3);
			break;
		case 47:
			theCookingPlace.cookSpots[3].imgPan = LoadScaledBitmap(res,R.drawable.pan4);
			break;
		case 48:
			InitButtons();
			break;
		case 49:
			InitTasks();
			break;
		case 50:
			InitFoodPantry();
			break;
		case 51:
			ResetCookingPlace();
			break;
		case 52:
			LoadSounds();
			break;
		case 53:
			boilingPS = new ParticleSystem();
			boilingPS.loadFromFile(mContext,"ps",szPackage);
			boilingPS.texture = imgBubble;
			break;
		case 54:
			SetupTexts(res);
			szGetReady = res.getString(R.string.game_startup_count_msg);
			break;
		case 55:
			// gameScores must already hold at least 3 slots; this only fills them.
			for (int i=0;i<3;i++){
				gameScores[i] = new Highscore();
				gameScores[i].Init(20);
			}
			InitRanks();
			break;
		}
	}
	/**
	 * Returns null when decoding throws. Opaque images are converted to RGB_565, which halves
	 * memory per pixel versus ARGB_8888, then resized with rounding, e.g. 101 px at scale 0.5
	 * gives (int)(50.5+0.5) = 51.
	 */
	public Bitmap LoadScaledBitmap(Resources res, int nResID){
		Bitmap sourceBmp;
		try{
			sourceBmp = BitmapFactory.decodeResource(res, nResID);
		}catch(Exception ex){
			Log.e("quasar", "ERROR: " + ex.toString(),ex);
			return null;
		}
		// convert opaque bitmaps into RGB_565
		if (!sourceBmp.hasAlpha())
			sourceBmp = sourceBmp.copy(Bitmap.Config.RGB_565, false);

		System.gc();
		// An exact 1 skips the resampling copy and returns the decoded bitmap as is.
		if (fScaleFactor == 1)
			return sourceBmp;
		int nBmpW,nBmpH;
		nBmpW = sourceBmp.getWidth();
		nBmpH = sourceBmp.getHeight();
		return Bitmap.createScaledBitmap(sourceBmp, (int)(nBmpW * fScaleFactor + 0.5f),(int) (nBmpH * fScaleFactor + 0.5f), true);
	}
	String szText_GameButtonVeg;
	String szText_GameButtonMeat;
	String szText_GameButtonOthers;
	String szText_GameButtonDrinks;
	String szText_InfoButtonReady;
	String szText_TrashButtonLabel;
	String szGetReady;
	public void SetupTexts(Resources r){
		szText_GameButtonVeg = r.getString(R.string.game_button_veg);
		szText_GameButtonMeat = r.getString(R.string.game_button_meat);
		szText_GameButtonOthers = r.getString(R.string.game_button_others);
		szText_GameButtonDrinks = r.getString(R.string.game_button_drinks);
		szText_InfoButtonReady = r.getString(R.string.game_info_ready);
		szText_TrashButtonLabel = r.getString(R.string.game_trash_label);
	}

	public void AdvanceOnDifficultyTimeline(){
		diffBarBase++;
		Log.i("quasar", "Difficulty base: "+diffBarBase);		
	}
	/**
	 * r is in [0, 0.999], so dr falls in roughly diffBarBase..diffBarBase+diffBarWidth; e.g. base
	 * 12, width 10, r 0.5 gives dr 17, which is ID 2 in game type 0.
	 */
	public byte GetNewTaskDifficulty(){
		float r = randomizer.nextInt(1000) / 1000f;
		int dr = (int)(diffBarBase + diffBarWidth*r+0.5f);
		byte df = GetDifficultyID(dr);
		return df;
	}
	/**
	 * Maps a difficulty value to an ID from 1 to 7 per game type: type 0 uses bands of 10, type 1
	 * starts with two bands of 5, and type 2 starts at ID 3. Values of at least the top band
	 * return 7; negative values also return 7, and an unknown gameType returns 0.
	 */
	public byte GetDifficultyID(int df){
		switch(gameType){
		case 0:
			if (df>=0	&& df<10)	return 1;
			if (df>=10	&& df<20)	return 2;
			if (df>=20	&& df<30)	return 3;
			if (df>=30	&& df<40)	return 4;
			if (df>=40	&& df<50)	return 5;
			if (df>=50	&& df<60)	return 6;
			else 							return 7;
		case 1:
			if (df>=0	&& df<5)	return 1;
			if (df>=5	&& df<10)	return 2;
			if (df>=10	&& df<20)	return 3;
			if (df>=20	&& df<30)	return 4;
			if (df>=30	&& df<40)	return 5;
			if (df>=40	&& df<50)	return 6;
			else 							return 7;
		case 2:
			if (df>=0	&& df<10)	return 3;
			if (df>=10	&& df<20)	return 4;
			if (df>=20	&& df<30)	return 5;
			if (df>=30	&& df<40)	return 6;
			else 							return 7;
		default:
			break;
		}
		return 0;
	}
	public void processKeyEvent(InputObject inputObj) {
		// action 2 = key up
		if (inputObj.action == 2) {
			if (inputObj.keyCode == KeyEvent.KEYCODE_BACK){
				BackKeyPressed();
			}
		}
	}
	public void processMotionEvent(InputObject inputObj){
		// actions: 3 = touch down, 4 = touch move, 5 = touch up
		if (inputObj.action == 3)
			PointerDown(inputObj.x, inputObj.y);

		if (inputObj.action == 4)
			PointerMove(inputObj.x, inputObj.y);

		if (inputObj.action == 5)
			PointerUp(inputObj.x, inputObj.y);
	}
	public void feedInput(InputObject inputObj)
	{
		synchronized (inputQueueMutex) {
			try {
				inputQueue.put(inputObj);
			} catch (InterruptedException e) {
			}
		}
	}
	public void UpdateTimer(){

		long currentTime = System.currentTimeMillis();
		// initialize timerDiff for first time use
		if (timePreviousUpdate < 0)
			timePreviousUpdate = currentTime;
		// Get the time elapsed since the last update
		dt = (int) (currentTime - timePreviousUpdate);
		// Update timePrevious
		timePreviousUpdate = currentTime;
		gameTimer += dt;
		// Wrapping by 100000000 ms keeps gameTimer bounded, so anything reading it must tolerate a
		// sudden drop of that amount.
		if (gameTimer > 100000000)//static timer shouldnt grow indefinitely
			gameTimer -= 100000000;
		// FPS counter
		countFrames++;
		timeToCalculateFPS += dt;
		if (countFrames>=10){//recalculate FPS every 10 frames
			// Frames per second over the last 10 frames, e.g. 10 frames in 400 ms gives
			// 10*1000/400 = 25.0; the next line truncates to one decimal, 33.37 becoming 33.3.
			averageFPS = countFrames * 1000 / timeToCalculateFPS;
			averageFPS = ((int) (averageFPS * 10)) / 10f;
			countFrames = 0;
			timeToCalculateFPS = 0;
		}
		// The clamp comes after the FPS and gameTimer updates, so a long gap still counts in real
		// time there; only gameplay sees a 1 ms step, and fdt is derived from the clamped value.
		if (dt > 500)// treat a long gap as a pause
			dt = 1;

		fdt = (float) dt / 1000.0f;
	}
	public  long gameTimer;
	public  boolean bPaused;
	Highscore[] gameScores;
	public void UpdateGameTimers(){
		// Moves between 0 and 1 at 1.2 per second and reverses at each end, so a full cycle takes
		// about 1.67 s; pingPongDir must be 1 or -1, since 0 stops it.
		pingPongTimer = pingPongTimer + 1.2f*fdt*pingPongDir;
		if ((pingPongTimer > 1) && (pingPongDir>0)){
			pingPongTimer = 1;
			pingPongDir = -1;
		}
		if ((pingPongTimer < 0) && (pingPongDir<0)){
			pingPongTimer = 0;
			pingPongDir = 1;
		}
		if (showLastOrderTimer>0){
			showLastOrderTimer -= dt;
			if (showLastOrderTimer <= 0){
				showLastOrderTimer = 0;
			}
		}
		if (!bDrawContinueGameScreen){
			// The intro countdown holds while the continue-game screen is up.
			if (nIntroCookTimer>0){
				nIntroCookTimer -= dt;
				if (nIntroCookTimer <= 0){
					nIntroCookTimer = 0;
				}
			}
		}
		if (fadeOutAlpha>0){
			fadeOutAlpha = fadeOutAlpha - fdt;
			if (fadeOutAlpha<=0){
				fadeOutAlpha = 0;
			}
		}
		// When the delay expires, this advances the tutorial exactly one stage.
		if (tutNextStageTimer > 0){
			tutNextStageTimer -= dt;
			if (tutNextStageTimer <= 0){
				tutNextStageTimer = 0;
				nTutorialStage++;
				SetTutorialStage(nTutorialStage);
			}
		}
		// Sweeps from 0 to 360 degrees as nNextTaskTimer counts down from nNextTaskTimerFull; e.g.
		// full 10000 with 2500 left gives 270. With nNextTaskTimerFull at 0 this float division
		// yields NaN or infinity rather than throwing.
		clockAngle = 360f * (nNextTaskTimerFull - nNextTaskTimer) / nNextTaskTimerFull;		
	}
	int nNextTaskTimer;
	int nIntroCookTimer;
	int nNextTaskTimerFull;	
	public byte nTutorialStage;
	public short tutNextStageTimer;
}
