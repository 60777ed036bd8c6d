package com.jalvaza.bistrocook2;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.Random;

public class BistroCook2Game 
{	
	//tutorial mode
	public final byte TUT_WELCOME = 1;
	public final byte TUT_ORDERS = 2;
	public final byte TUT_SEARCH_TOMATO = 3;
	public final byte TUT_SELECT_TOMATO = 4;
	public final byte TUT_FOOD_INFO_PANEL = 5;
	public final byte TUT_PLATE = 6;
	public final byte TUT_GOOD = 7;
	public final byte TUT_SELECT_POTATOES = 8;
	public final byte TUT_PANEL_FRY_ICON = 9;
	public final byte TUT_START_FRYING = 10;
	public final byte TUT_FRY_PROGRESS = 11;
	public final byte TUT_BURNED_FOOD = 12;
	public final byte TUT_GARBAGE_CAN = 13;
	public final byte TUT_TRY_AGAIN = 14;
	public final byte TUT_REALLY_GOOD = 15;
	public final byte TUT_FRIED_EGG = 16;
	public final byte TUT_PANEL_POT_ICON = 17;
	public final byte TUT_SWITCH_POT = 18;
	public final byte TUT_PUT_EGG = 19;
	public final byte TUT_COMPLETE_TASK = 20;
	public final byte TUT_GOOD_LUCK = 21;
	public final byte TUT_END = 22;
	public byte nTutorialStage;
	public short tutNextStageTimer;
	
	public long gameTimer;
	//paused state
	public boolean bPaused;
	
	Highscore[] gameScores;
	
	public boolean bSuspended;
	
	//current world horizontal and vertical size
	public int mCanvasWidth, mCanvasHeight;
	//current scale factor for all items on the game world
	public float fScaleFactor;
	
	public float pingPongTimer;
	public byte pingPongDir;
	public int totalScore;
	
	//time to show the last order score percentage
	public int showLastOrderTimer;	
	public String szLastOrderPerc;	    
	
	public byte gameState;
	public byte loadingProgress;
	public Bitmap[] imgTray;	//individual tray images
	public Bitmap imgPlate, imgBubble, imgPanSelection, imgPotBase, imgPotWater;	//the empty plate, thought bubbles, pan selection background image, pot resources
	public float clockAngle;	//the current angle of the clock hands
	
	//number of trays that the food can be thrown onto
	public byte TRAYS_NO;
	public int oalaCenterX;
	public int oalaCenterY;
	
	public long nResultsTimer;
	public String szResultsText_Score;
	public String szResultsText_GameType;
	public String szResultsText_OrdersNo;
	public String szResultsText_Perc1;
	public String szResultsText_Perc2;
	
	public boolean bResultsScoreloopButton;
	public boolean bResultsFacebookButton;
	public boolean bResultsMenuButPressed;
	public boolean bResultsFBButPressed;
	public boolean bResultsScoreloopButPressed;
	
	public short butPosX_Scoreloop;
	public short butPosY_Scoreloop;
	public short butPosX_Facebook;
	public short butPosY_Facebook;
	public short butPosX_Menu;
	public short butPosY_Menu;
    
    public final byte SND_BG_SOUND = 0;	//background sound

    public final byte SND_FRY_1 = 1;	//frying 1
    public final byte SND_FRY_2 = 2;	//frying 2
    public final byte SND_FRY_3 = 3;	//frying 3
    public final byte SND_BOIL_SHORT = 4;	//boiling 1
    public final byte SND_BOIL_LONG = 5;	//boiling 2
    public final byte SND_NEW_TASK = 6;	//new task
    public final byte SND_CLICK = 7;	//click
    public final byte SND_PICK = 8;	//food picked up
    public final byte SND_TRASH = 9;	//food thrown to the trash
    public final byte SND_ERROR = 10;	//errors (burned food, etc.)
    public final byte SND_TASK_OK = 11;	//finished task
    public final byte SND_END = 12;	//finished game	
    public final byte SND_NEWRANK = 13;	//level up
    
    public final byte SOUNDS_NO = 14;	//number of sounds

    SoundManager mSoundManager;
    public boolean bSoundsOn;	//for effects
    // bMusicOn is used for background sound
	public boolean bMusicOn;
    public boolean bSoundsLoaded;
    public int bgSoundID;
    
    //the object in the kitchen for selecting which frying pan to use
    public CookingPlace theCookingPlace;
    //the currently selected pan in the cooking place
    CookingTool selectedPan;
    //all available pots
    CookingTool[] cookPan;
    
    public final int MAX_THROWS_NO = 4;	//maximum number of foods that can be thrown at the same time
    
    //how long it takes for food to be thrown to the frying pan or to the tray
    int THROWN_FOOD_TIME = 1000;
    
    //when the food that the user picks up is thrown onto the cooking place he has to wait a bit until its added
    public int[] closetFoodToCookPlace_Timer;
    //the thrown food and its target pan for each throw slot
  	Food[] closetFoodToCookPlace_Food;
  	CookingTool[] closetFoodToCookPlace_CookPan;
  	
    //store the current x and y's of the food to be thrown onto a pot
    public int[] closetFoodToCookPlace_sx;
    public int[] closetFoodToCookPlace_sy;
    
    //when the thrown food goes to one of the plates, the x and y are also tracked
    int[] closetFoodToPlate_Timer;
    //the thrown food and its target task for each throw slot
  	Food[] closetFoodToPlate_Food;
  	Task[] closetFoodToPlate_Task;
  	
    //store the current x and y's of the food to be thrown onto a plate
    public int[] closetFoodToPlate_sx;
    public int[] closetFoodToPlate_sy;
    
    //when the cooked food goes to one of the plates
    int[] cookPlaceToPlate_Timer;
  	Food[] cookPlaceToPlate_Food;
  	Task[] cookPlaceToPlate_Task;
  	CookingTool[] cookPlaceToPlate_CookPan;
    
    public int trashBinTimer;
    
    int cookPlaceToTrash_Timer;
    Food cookPlaceToTrash_Food;
    CookingTool cookPlaceToTrash_CookPan;
    
    public boolean bResourcesLoaded;
    
    //text that is used to display various information which is updated during the game
    String szScore;

    //the random number generator
    Random randomizer;
    
    public String lastScoreName;
    
    //get ready text
    String szGetReady;
    
    //button positions in the game closet
    public int closetButtonVeg_X;
    public int closetButtonVeg_Y;
    public int closetButtonMeat_X;
    public int closetButtonMeat_Y;
    public int closetButtonOthers_X;
    public int closetButtonOthers_Y;
    public int closetButtonDrinks_X;
    public int closetButtonDrinks_Y;

    //all the food items in the game closet
    Food[][] closetFood;
    
    public int CLOSET_START_X;
    public int CLOSET_START_Y;
    
    public float[] closetFoodOriginPosX;
	
	public BistroCook2Game()
	{		
		nTutorialStage = 0;
		tutNextStageTimer = 0;
		
		gameTimer = 0;
		bPaused = false;
		// There is one high score entry per game mode.
		gameScores = new Highscore[3];
		bSuspended = false;
		mCanvasWidth = 0;
		mCanvasHeight = 0;
		fScaleFactor = 1.0f;
		pingPongTimer = 0.0f;
		pingPongDir = 1;
		totalScore = 0;
		showLastOrderTimer = 0;
		szLastOrderPerc = "";
		// The game starts in state 3. The state values are used by the game loop.
		gameState = 3;
		loadingProgress = 0;
		imgTray = null;
		imgPlate = null;
		imgBubble = null;
		imgPanSelection = null;
		imgPotBase = null;
		imgPotWater = null;
		clockAngle = 0;
		TRAYS_NO = 5;
		oalaCenterX = 103;
		oalaCenterY = 72;
		
		nResultsTimer = 0;
		szResultsText_Score = "";
		szResultsText_GameType = "";
		szResultsText_OrdersNo = "";
		szResultsText_Perc1 = "";
		szResultsText_Perc2 = "";
		
		bResultsScoreloopButton = true;
		bResultsFacebookButton = true;
		bResultsMenuButPressed = false;
		bResultsFBButPressed = false;
		bResultsScoreloopButPressed = false;
		
		butPosX_Scoreloop = 92;
		butPosY_Scoreloop = 400;
		butPosX_Facebook = 295;
		butPosY_Facebook = 400;
		butPosX_Menu = 499;
		butPosY_Menu = 400;
		
		mSoundManager = null;
		bSoundsOn = true;
		bMusicOn = true;
		bSoundsLoaded = false;
		bgSoundID = 0;
		
		theCookingPlace = new CookingPlace();
		selectedPan = null;
		// Every throw slot array is sized MAX_THROWS_NO, and a slot index is shared across the
		// parallel _Timer, _Food, _CookPan, _Task and _sx/_sy arrays of each throw kind.
		cookPan = new CookingTool[MAX_THROWS_NO];
		THROWN_FOOD_TIME = 1000;
		
		closetFoodToCookPlace_Timer = new int[MAX_THROWS_NO];
		closetFoodToCookPlace_Food = new Food[MAX_THROWS_NO];
		closetFoodToCookPlace_CookPan = new CookingTool[MAX_THROWS_NO];
		closetFoodToCookPlace_sx = new int[MAX_THROWS_NO];
		closetFoodToCookPlace_sy = new int[MAX_THROWS_NO];
		
		closetFoodToPlate_Timer = new int[MAX_THROWS_NO];
		closetFoodToPlate_Food = new Food[MAX_THROWS_NO];
		closetFoodToPlate_Task = new Task[MAX_THROWS_NO];
		closetFoodToPlate_sx = new int[MAX_THROWS_NO];
		closetFoodToPlate_sy = new int[MAX_THROWS_NO];
		
		cookPlaceToPlate_Timer = new int[MAX_THROWS_NO];
		cookPlaceToPlate_Food = new Food[MAX_THROWS_NO];
		cookPlaceToPlate_Task = new Task[MAX_THROWS_NO];
		cookPlaceToPlate_CookPan = new CookingTool[MAX_THROWS_NO];
		
		trashBinTimer = 0;
		cookPlaceToTrash_Timer = 0;
		cookPlaceToTrash_Food = null;
		cookPlaceToTrash_CookPan = null;
		
		bResourcesLoaded = false;
		szScore = "";
		randomizer = new Random();
		
		lastScoreName = "";
		szGetReady = "Get Ready";
		
		//button positions in the game closet
		closetButtonVeg_X = 344;
		closetButtonVeg_Y = 193;
		closetButtonMeat_X = 458;
		closetButtonMeat_Y = 193;
		closetButtonOthers_X = 572;
		closetButtonOthers_Y = 193;
		closetButtonDrinks_X = 686;
		closetButtonDrinks_Y = 193;
		
		closetFood = null;
		
		CLOSET_START_X = 400;
		CLOSET_START_Y = 331;
		
		closetFoodOriginPosX = null;
		closetFoodOriginPosY = null;
		
		//type identifiers. they are used to know which part of the closet to display items for
		CLOSET_TYPE_VEG = 0;
		CLOSET_TYPE_MEAT = 1;
		CLOSET_TYPE_OTHERS = 2;
		CLOSET_TYPE_DRINKS = 3;
		
		// A food becomes baked after 8000 and burns after 14000, in the same units as the other
		// game timers. The baked time must stay below the burned time.
		cookTimeBaked = 8000;
		cookTimeBurned = 14000;
		
		bTrashButtonPressed = false;
		
		taskTextSize = 0;
		
		foodNamePaint = null;
		foodNamePaintShadow = null;
		buttonNamePaint = null;
		scoresButtonPaint = null;
		scoresButtonPaintShadow = null;
		infoButtonPaint = null;
		infoButtonPaintShadow = null;
		pantryNamePaint = null;
		pantryNamePaintShadow = null;
		introTitlePaint = null;
		introTitlePaintShadow = null;
		introNumberPaint = null;
		introNumberPaintShadow = null;
		resultsTextPaint = null;
		continueButtonPaint = null;
		continueButtonPaintEdge = null;
		continueButtonPressPaint = null;
		
		continueButRect = new RectF();
		newgameButRect = new RectF();
		continueButPressed = false;
		newgameButPressed = false;
		
		taskVegColor = 0;
		taskMeatColor = 0;
		taskOthersColor = 0;
		taskDrinksColor = 0;
		
		fadeOutAlpha = 0;
		
		dstRect = new Rect();
		alphaPaint = new Paint();
		foodRectScale = new Rect();
		
		closetFoodSelPosX = 0;
		closetFoodSelPosY = 0;
		closetTypeSelected = 0;
		closetFoodNoSelected = 0;
		// A value of -1 means no closet item is selected.
		closetItemSelected = -1;
		closetCurrType = 0;
		closetFoodSelected = null;
		closetAlimDist = 0;
		closetAlimDistHeight = 0;
		
		CLOSET_VEG_NO = 7;
		CLOSET_MEAT_NO = 7;
		CLOSET_OTHERS_NO = 8;
		CLOSET_DRINKS_NO = 7;
		
		DIFF_1_1READY = 1;
		DIFF_1_1FRY = 2;
		DIFF_2_1READY_1FRY = 3;
		DIFF_2_2FRY = 4;
		DIFF_3_2READY_1FRY = 5;
		DIFF_3_1READY_2FRY = 6;
		DIFF_4_2READY_2FRY = 7;
		
		diffBarBase = 0;
		diffBarWidth = 20;
		
		VEG_TOMATO_ID = 1;
		VEG_POTATO_ID = 2;
		VEG_MUSHROOM_ID = 3;
		VEG_CABBAGE_ID = 4;
		VEG_BROCCOLI_ID = 5;
		VEG_SPINACH_ID = 6;
		VEG_PEAS_ID = 7;
		
		MEAT_CHICKEN_LEG_ID = 10;
		MEAT_CHICKEN_BREAST_ID = 11;
		MEAT_PORK_MEAT_ID = 12;
		MEAT_SAUSAGES_ID = 13;
		MEAT_BEEF_ID = 14;
		MEAT_MEATBALLS_ID = 15;
		MEAT_BACON_ID = 16;
		
		OTHERS_EGG_ID = 20;
		OTHERS_BOILED_EGG_ID = 21;
		OTHERS_CHEESE_ID = 22;
		OTHERS_FISH_ID = 23;
		OTHERS_SHRIMP_ID = 24;
		OTHERS_BREAD_ID = 25;
		OTHERS_SPAGHETTI_ID = 26;
		OTHERS_RICE_ID = 27;
		OTHERS_CAKE_ID = 28;
		
		DRINKS_MILK_ID = 30;
		DRINKS_TEA_ID = 31;
		DRINKS_COFFEE_ID = 32;
		DRINKS_LEMON_ID = 33;
		DRINKS_TOMATO_JUICE = 34;
		DRINKS_PULP_MANGO_ID = 35;
		DRINKS_JUICE_ID = 36;
		
		szLastGameFood1 = "";
		szLastGameFood2 = "";
		szLastGameFood3 = "";
		szLastGameFood4 = "";
		szLastGamePopularFood = "";
		szLastGamePopularFoodNo = 0;
		
		//how many food items of each id were selected by the user
		foodsStatisticsNo = new int[40];
		
		// the types of foods used in the different game modes
		gameModeFoodsEasy = new byte[]{1, 2, 4, 3, 10, 12, 14, 16, 20, 22, 25, 23, 31, 32, 33, 36};
		foods_1ready_all = new byte[]{1, 4, 28, 34, 35, 30, 31, 32, 33, 36};
		foods_1ready_drinks = new byte[]{28, 34, 35, 30, 31, 32, 33, 36};
		foods_1ready_nondrinks = new byte[]{1, 4};
		foods_1fry_all = new byte[]{2, 3, 5, 6, 7, 10, 11, 12, 13, 14, 15, 16, 20, 21, 22, 23, 24, 26, 27};
		foods_garnitura = new byte[]{2, 3, 5, 6, 7, 26, 27};
		foods_carne = new byte[]{10, 11, 12, 13, 14, 15, 16, 20, 22, 23, 24};
		
		taskStartX = 0;
		taskStartY = 0;
		taskDist = 0;
		taskSlotX = null;
		taskSlotEmpty = null;
		
		MAX_TASKS_NO = 5;	//maximum number of orders a player can have at the same time
		currentTasks = null;
		nNextTaskTimer = 0;
		nIntroCookTimer = 0;
		nNextTaskTimerFull = 0;
		
		activatedTasksNo = 0;
		completedTasksNo = 0;
		
		//final percentage and score information
		finalPercentage = 0;
		finalScore = 0;
		resultsTimer = 0;
		
		taskAnimTimerFull = 200;
		
		WORK_TASKS_NO = 6;
		workTasks = null;
		
		gameType = 0;
	}
	
	public void InitRanks()
	{
		// The number of ranks follows szRankNames. Every RANK_ID_* constant used below must be
		// smaller than that length, or the assignments throw.
		ranksNo = szRankNames.length;
		
		//set the rank thresholds
		//first, for game mode 0
		ranksVals = new int[3][ranksNo];
		
		ranksVals[0][RANK_ID_NONE] = 0;
		ranksVals[0][RANK_ID_STARTER] = 20;
		ranksVals[0][RANK_ID_JUNIOR] = 50;
		ranksVals[0][RANK_ID_APPRENTICE] = 100;
		ranksVals[0][RANK_ID_STUDENT] = 200;
		ranksVals[0][RANK_ID_CHEF1] = 300;
		ranksVals[0][RANK_ID_CHEF2] = 500;
		ranksVals[0][RANK_ID_CHEF3] = 700;
		ranksVals[0][RANK_ID_CHEF4] = 1000;
		ranksVals[0][RANK_ID_CHEF5] = 1300;
		ranksVals[0][RANK_ID_CHEF6] = 1600;
		ranksVals[0][RANK_ID_CHEF7] = 2000;
		ranksVals[0][RANK_ID_CHEF8] = 2400;
		ranksVals[0][RANK_ID_CHEF9] = 2800;
		ranksVals[0][RANK_ID_CHEF10] = 3200;
		ranksVals[0][RANK_ID_SENIOR] = 3600;
		ranksVals[0][RANK_ID_HEAD] = 4000;
		ranksVals[0][RANK_ID_MASTER] = 4500;		
		
		
		//for game mode 1
		ranksVals[1][RANK_ID_NONE] = 0;
		ranksVals[1][RANK_ID_STARTER] = 20;
		ranksVals[1][RANK_ID_JUNIOR] = 50;
		ranksVals[1][RANK_ID_APPRENTICE] = 100;
		ranksVals[1][RANK_ID_STUDENT] = 200;
		ranksVals[1][RANK_ID_CHEF1] = 300;
		ranksVals[1][RANK_ID_CHEF2] = 500;
		ranksVals[1][RANK_ID_CHEF3] = 700;
		ranksVals[1][RANK_ID_CHEF4] = 1000;
		ranksVals[1][RANK_ID_CHEF5] = 1300;
		ranksVals[1][RANK_ID_CHEF6] = 1600;
		ranksVals[1][RANK_ID_CHEF7] = 1900;
		ranksVals[1][RANK_ID_CHEF8] = 2200;
		ranksVals[1][RANK_ID_CHEF9] = 2500;
		ranksVals[1][RANK_ID_CHEF10] = 2800;
		ranksVals[1][RANK_ID_SENIOR] = 3100;
		ranksVals[1][RANK_ID_HEAD] = 3300;
		ranksVals[1][RANK_ID_MASTER] = 3500;
		
		//for game mode 2
		ranksVals[2][RANK_ID_NONE] = 0;
		ranksVals[2][RANK_ID_STARTER] = 20;
		ranksVals[2][RANK_ID_JUNIOR] = 50;
		ranksVals[2][RANK_ID_APPRENTICE] = 100;
		ranksVals[2][RANK_ID_STUDENT] = 200;
		ranksVals[2][RANK_ID_CHEF1] = 300;
		ranksVals[2][RANK_ID_CHEF2] = 500;
		ranksVals[2][RANK_ID_CHEF3] = 700;
		ranksVals[2][RANK_ID_CHEF4] = 900;
		ranksVals[2][RANK_ID_CHEF5] = 1100;
		ranksVals[2][RANK_ID_CHEF6] = 1300;
		ranksVals[2][RANK_ID_CHEF7] = 1500;
		ranksVals[2][RANK_ID_CHEF8] = 1700;
		ranksVals[2][RANK_ID_CHEF9] = 1900;
		ranksVals[2][RANK_ID_CHEF10] = 2000;
		ranksVals[2][RANK_ID_SENIOR] = 2100;
		ranksVals[2][RANK_ID_HEAD] = 2200;
		ranksVals[2][RANK_ID_MASTER] = 2500;
	}
	//check if the player has passed a chef rank and show the new rank panel
	public boolean CheckPlayerRank()
	{
		//incorrect game type
		if(gameType<0 || gameType >= currPlayerRanks.length)
			return false;
		int currRank = currPlayerRanks[gameType];
		//check if a new rank was reached
		for(int j=0;j<ranksNo;j++)
		{
			// A rank counts as reached when the score equals its threshold, so with mode 0 a total
			// of exactly 20 earns RANK_ID_STARTER.
			if(totalScore >= ranksVals[gameType][j])
			{
				if(j>currRank)
				{
					//player moved on to a higher rank
					currPlayerRanks[gameType] = j;
					// The new rank panel is shown for 5000, in the same units as the other game
					// timers, and the rank is stored in memory only. SavePlayerRanks must be
					// called to persist it.
					drawNewRankPanelTimer = 5000;

					// mSoundManager is dereferenced without a null check, so it has to exist
					// whenever bSoundsOn is true and a rank can be reached.
					if(bSoundsOn)
						mSoundManager.playSound(SND_NEWRANK);
					
					return true;
				}
			}
		}
		
		return false;
	}
	//read the saved player ranks
	public void ReadPlayerRanks()
	{
		// Ranks and completed order counts are kept in a private preferences file named after the
		// package, under keys like "mode0playerrank" and "mode0completedorders". The keys must
		// stay identical in ReadPlayerRanks and SavePlayerRanks. A missing key reads as 0, which
		// means no rank and no orders.
		mPrefs = parentView.parentActivity.getSharedPreferences(parentView.parentActivity.getPackageName(), 0);
		for(int i=0; i<3; i++)
		{
			currPlayerRanks[i] = mPrefs.getInt("mode"+i+"playerrank", 0);
			
			//number of completed orders is tracked separately for each game mode
			currPlayerCompletedOrdersNo[i] = mPrefs.getInt("mode"+i+"completedorders", 0);
			
			Log.i("kitchen_dev", "mode ("+i+") playerrank="+currPlayerRanks[i]);
			Log.i("kitchen_dev", "mode ("+i+") completedorders="+currPlayerCompletedOrdersNo[i]);
		}

		ranksWereAdjusted = mPrefs.getInt("ranksWereAdjusted", 0);
	}
	public void SavePlayerRanks()
	{
		mPrefs = parentView.parentActivity.getSharedPreferences(parentView.parentActivity.getPackageName(), 0);
		SharedPreferences.Editor mEditor = mPrefs.edit();
		for(int i=0; i<3; i++)
		{
			mEditor.putInt("mode"+i+"playerrank", currPlayerRanks[i]);
			mEditor.putInt("mode"+i+"completedorders", currPlayerCompletedOrdersNo[i]);
			// The stored rank is also used as an index into szRankNames. A saved rank at or past
			// szRankNames.length would throw here.
			mEditor.putString("mode"+i+"rankname", szRankNames[currPlayerRanks[i]]);
		}
		mEditor.putInt("ranksWereAdjusted", ranksWereAdjusted);
		
		// commit() writes synchronously, so the values are on disk before this method returns.
		mEditor.commit();
	}
	public void FreeResources()
	{
		if(mSoundManager!=null)
			mSoundManager.free();
		
		// This drops the references to the view and activity. parentView is null afterwards, so
		// ReadPlayerRanks and SavePlayerRanks cannot be called after FreeResources.
		parentView.parentActivity=null;
		parentView=null;
	}
	public void StopBGSound()
	{
		if(bSoundsOn)
		{
			// A bgSoundID of 0 means no background sound is playing. It is reset below even when
			// sounds are off, so later calls skip the stop.
			if(bgSoundID>0)
				mSoundManager.stopSound(bgSoundID);
		}
		bgSoundID = 0;
	}
	
	/**
	 * The paused flag is always updated, even before sounds are loaded. Only the background music
	 * is paused or resumed, and only when music is on and a stream id exists.
	 */
	public void PauseGame(boolean val)
	{
		bPaused = val;
		
		if(bSoundsLoaded == false)
			return;
		
		if(bPaused)
		{
			if(bMusicOn)
			{
				if(bgSoundID>0)
					mSoundManager.pauseSound(bgSoundID);
			}
				
		}
		else
		{
			if(bMusicOn)
			{
				if(bgSoundID>0)
					mSoundManager.resumeSound(bgSoundID);
			}
		}
	}
}
