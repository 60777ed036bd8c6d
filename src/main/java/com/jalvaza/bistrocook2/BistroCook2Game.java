package com.jalvaza.bistrocook2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Game state for one play session: screen state, loaded bitmaps, paints, timers, tutorial and
 * sound ids, pantry and task data. Most fields are public and are read and written directly by
 * other classes rather than through methods.
 */
public class BistroCook2Game {
	
	/**
	 * Values for gameState. These are static constants, so they can be compared without an
	 * instance.
	 */
	public final static byte ST_GAME = 1;
	public final static byte ST_RESULTS = 2;
	public final static byte ST_LOADING = 3;

	
	/**
	 * Values for gameType. Only TYPE_EASY, TYPE_MEDIUM and TYPE_HARD (0 to 2) fit as indexes into
	 * the three-entry per-mode arrays such as currPlayerRanks. TYPE_ADVENTURE (3) and
	 * TYPE_HOWTOPLAY (10) would fall outside them.
	 */
	public static final byte TYPE_EASY		= 0;
	public static final byte TYPE_MEDIUM	= 1;
	public static final byte TYPE_HARD		= 2;
	public static final byte TYPE_ADVENTURE	= 3;
	public static final byte TYPE_HOWTOPLAY = 10;
	
	/**
	 * Stored as a byte, so this limit cannot go above 127 without changing the type.
	 */
	public static final byte MAX_SCORES_NO = 20;
	public float averageFPS, timeToCalculateFPS;
	public int countFrames;
	
	/**
	 * The queue below takes its capacity from this field while the instance is built. Field
	 * initializers run in declaration order, so this line must stay above the queue. Changing the
	 * value afterwards does not resize a queue that already exists.
	 */
	public int INPUT_QUEUE_SIZE = 100;
    /**
     * Bounded to INPUT_QUEUE_SIZE entries. ArrayBlockingQueue.offer returns false when full and
     * put blocks, so callers have to handle a full queue.
     */
    private ArrayBlockingQueue<InputObject> inputQueue = new ArrayBlockingQueue<InputObject>(INPUT_QUEUE_SIZE);
    private Object inputQueueMutex = new Object();
    
    
    public Context mContext;
    
    public int imgWidth, imgHeight, buttonWidth, buttonHeight;
    public int infoButtonX, infoButtonY, scoreButtonX, scoreButtonY, trashButtonX, trashButtonY;
    
    public Bitmap imgCook, imgBackground, imgGameBackButton, imgButtonOn, imgButtonOff, 
    imgButtonInfo, imgFryIcon, imgBoilIcon, imgTrashIcon, imgBlackQuad, imgFryBar_Base, 
    imgFryBar_Fried, imgFryBar_Burned, imgNewRankPanel;
    public Bitmap imgClockBase, imgClockHand;
    public Bitmap imgClosetButton_Veg, imgClosetButton_Veg_Icon;
    public Bitmap imgClosetButton_Meat, imgClosetButton_Meat_Icon;
    public Bitmap imgClosetButton_Others, imgClosetButton_Others_Icon;
    public Bitmap imgClosetButton_Drinks, imgClosetButton_Drinks_Icon;
    
    public int dt = 0;
    public float fdt = 0;
    public DrawView parentView;
    public long timePreviousUpdate = -1;
    
    
    Paint clearScreenPaint;
    RectF clearScreenRect;
    
    String szText_InfoButtonReady;
    
    public SharedPreferences mPrefs;//shared preferences container
	public String szPackage = "";
    
    //ranking system
    public byte RANK_ID_NONE 			= 0;
    /**
     * These ids are positions in szRankNames: 0 is "None" and 17 is "Master Chef". Adding or
     * reordering a rank means changing both lists together. They are instance fields and are not
     * final, so any holder of the game object can reassign them.
     */
    public byte RANK_ID_STARTER 		= 1;
    public byte RANK_ID_JUNIOR 			= 2;
    public byte RANK_ID_APPRENTICE 		= 3;
    public byte RANK_ID_STUDENT 		= 4;
    public byte RANK_ID_CHEF1 			= 5;
    public byte RANK_ID_CHEF2 			= 6;
    public byte RANK_ID_CHEF3 			= 7;
    public byte RANK_ID_CHEF4 			= 8;
    public byte RANK_ID_CHEF5 			= 9;
    public byte RANK_ID_CHEF6 			= 10;
    public byte RANK_ID_CHEF7 			= 11;
    public byte RANK_ID_CHEF8 			= 12;
    public byte RANK_ID_CHEF9 			= 13;
    public byte RANK_ID_CHEF10 			= 14;
    public byte RANK_ID_SENIOR 			= 15;
    public byte RANK_ID_HEAD 			= 16;
    public byte RANK_ID_MASTER 			= 17;
    
    /**
     * 18 entries, one per RANK_ID value from 0 to 17. A rank id read from elsewhere must stay
     * within 0..17, or the array lookup throws.
     */
    public String szRankNames[] = {"None", "Starter Chef", "Junior Chef", "Apprentice", "Student Chef",
    		"Chef Rank 1", "Chef Rank 2", "Chef Rank 3","Chef Rank 4","Chef Rank 5","Chef Rank 6","Chef Rank 7","Chef Rank 8","Chef Rank 9","Chef Rank 10",
    		"Senior Chef", "Head Chef", "Master Chef"};
    
    //ranks data
	public int ranksNo = 0;
	/**
	 * Stays null until rank data is loaded. ranksNo holds the row count and must agree with it.
	 */
	public int ranksVals[][] = null;
	/**
	 * Index 0, 1 and 2 match TYPE_EASY, TYPE_MEDIUM and TYPE_HARD.
	 */
	public int currPlayerRanks[] = new int[3];//for easy, medium, hard, ordered the list of current  ranks, reference to ranksVals idx
	public int currPlayerCompletedOrdersNo[] = new int[3];//for easy, medium and hard, hold the orders no. for the current player
	public int ranksWereAdjusted = 0;//a value higher than 0 indicates that some ranks were adjusted this time
	
	//display new rank panel entry animation
	public short drawNewRankPanelTimer = 0;
	//display animation and buttons again, because the game re-entered the GAME state
	public short continueGameTimer = 0;
	public boolean bDrawContinueGameScreen = false;
	
    /** Tutorial stages */
    public final byte TUT_WELCOME;
    public final byte TUT_ORDERS;
    public final byte TUT_SEARCH_TOMATO;
    public final byte TUT_SELECT_TOMATO;
    public final byte TUT_FOOD_INFO_PANEL;
    public final byte TUT_PLATE;
    public final byte TUT_GOOD;
    public final byte TUT_SELECT_POTATOES;
    public final byte TUT_PANEL_FRY_ICON;
    public final byte TUT_START_FRYING;
    public final byte TUT_FRY_PROGRESS;
    public final byte TUT_BURNED_FOOD;
    public final byte TUT_GARBAGE_CAN;
    public final byte TUT_TRY_AGAIN;
    public final byte TUT_REALLY_GOOD;
    public final byte TUT_FRIED_EGG;
    public final byte TUT_PANEL_POT_ICON;
    public final byte TUT_SWITCH_POT;
    public final byte TUT_PUT_EGG;
    public final byte TUT_COMPLETE_TASK;
    public final byte TUT_GOOD_LUCK;
    public final byte TUT_END;
    /**
     * Holds one of the TUT_ values. Being a byte, it can hold at most 127 stages.
     */
    public byte nTutorialStage;
    public short tutNextStageTimer;
	
    public long gameTimer;
    
	Highscore[] gameScores;
	
    public boolean bPaused;
    public boolean bSuspended;
    public int mCanvasWidth, mCanvasHeight;
    public float fScaleFactor;
    
    public float pingPongTimer;
    public byte pingPongDir;
    
    public int totalScore;
    public int showLastOrderTimer;
    public String szLastOrderPerc;
    
    
    public byte gameState;
    public byte loadingProgress;//used for loading resources animation
    
    /** Used to load tray(s) */
    public Bitmap imgTray[];
    public Bitmap imgPlate;
    public Bitmap imgBubble;
    public Bitmap imgPanSelection;
    public Bitmap imgPotBase;
    public Bitmap imgPotWater;
    public float clockAngle;
    /**
     * A byte, so the tray count is limited to 127. It is read alongside imgTray, which should have
     * at least this many entries.
     */
    public byte TRAYS_NO;
    
    
    public int oalaCenterX, oalaCenterY;//the position of the picture
    
    /** Used on the results screen for displayed elements. */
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
    
    //sounds
	public final byte SND_BG_SOUND;
    public final byte SND_FRY_1;
    public final byte SND_FRY_2;
    public final byte SND_FRY_3;
    public final byte SND_BOIL_SHORT;
    public final byte SND_BOIL_LONG;
    public final byte SND_NEW_TASK;
    public final byte SND_CLICK;
    public final byte SND_PICK;
    public final byte SND_TRASH;
    public final byte SND_ERROR;
    public final byte SND_TASK_OK;
    public final byte SND_END;
    public final byte SND_NEWRANK;
    public final byte SOUNDS_NO;
    
    SoundManager mSoundManager;
    public boolean bSoundsOn;//holds if the sounds are currently on / off
    public boolean bMusicOn;//holds if the music is currently on / off
    public boolean bSoundsLoaded;//holds if the sounds RESOURCES were loaded
    public int	bgSoundID;//the id of the background sound played
    
    /** Used for cooking place object */
    public CookingPlace theCookingPlace;
    CookingTool selectedPan;
    CookingTool cookPan[];
    ParticleSystem boilingPS;
    /**
     * Final, so the throw-animation capacity is fixed for the lifetime of the instance.
     */
    public final int MAX_THROWS_NO;
    int THROWN_FOOD_TIME;
    /**
     * The five closetFoodToCookPlace arrays are read by the same slot index. One index describes
     * one thrown food: its timer, the food, the target pan and the start x/y. All five must be
     * sized and cleared together.
     */
    public int closetFoodToCookPlace_Timer[];//timers for the thrown food animation
    Food closetFoodToCookPlace_Food[];
    CookingTool closetFoodToCookPlace_CookPan[];
    public int closetFoodToCookPlace_sx[];//start position of the animated food
    public int closetFoodToCookPlace_sy[];
    
    /**
     * Parallel arrays for food moving from the pantry to a plate. An index is one animation across
     * all five arrays.
     */
    int closetFoodToPlate_Timer[];
    Food closetFoodToPlate_Food[];
    Task closetFoodToPlate_Task[];
    public int closetFoodToPlate_sx[];
    public int closetFoodToPlate_sy[];
    
    /**
     * Parallel arrays for food moving from a cooking place to a plate. They share indexes the same
     * way.
     */
    int cookPlaceToPlate_Timer[];
    Food cookPlaceToPlate_Food[];
    Task cookPlaceToPlate_Task[];
    CookingTool cookPlaceToPlate_CookPan[];
    
    public int trashBinTimer;
    /**
     * Single fields rather than arrays, so only one trash animation can be held at a time.
     */
    int cookPlaceToTrash_Timer;
    Food cookPlaceToTrash_Food;
    CookingTool cookPlaceToTrash_CookPan;
    
    public boolean bResourcesLoaded;
    String szScore;
    Random randomizer;
    public String  lastScoreName;//used for getting the name of the new added score
    String szGetReady;
	/** Text for game buttons */
	String szText_GameButtonVeg;//hold the name of the buttons
	String szText_GameButtonMeat;
	String szText_GameButtonOthers;
	String szText_GameButtonDrinks;
    
	String szText_TrashButtonLabel;
	
    //here we have the closet buttons position and height and width
    public int closetButtonVeg_X, closetButtonVeg_Y;
    public int closetButtonMeat_X, closetButtonMeat_Y;
    public int closetButtonOthers_X, closetButtonOthers_Y;
    public int closetButtonDrinks_X, closetButtonDrinks_Y;
    //food collection of foods split in 4 types
    Food closetFood[][];
    public int CLOSET_START_X, CLOSET_START_Y;
    public float closetFoodOriginPosX[], closetFoodOriginPosY[];
    
    /**
     * Pantry row ids. CLOSET_VEG_NO through CLOSET_DRINKS_NO give the number of items in each row
     * of closetFood.
     */
    public final byte CLOSET_TYPE_VEG;
    public final byte CLOSET_TYPE_MEAT;
    public final byte CLOSET_TYPE_OTHERS;
    public final byte CLOSET_TYPE_DRINKS;
    
    public int cookTimeBaked;//total time for cooking a RAW food
    public int cookTimeBurned;//total time for until a food is burning 
    public boolean bTrashButtonPressed;//true if trash button is pressed
    
	//text related variables
	public float taskTextSize;
	public Paint foodNamePaint;
	public Paint foodNamePaintShadow;
	public Paint foodNamePaintStroke;
	public Paint buttonNamePaint;

	public Paint scoresButtonPaint;
	public Paint scoresButtonPaintShadow;
	public Paint infoButtonPaint;
	public Paint infoButtonPaintShadow;
	public Paint pantryNamePaint;
	public Paint pantryNamePaintShadow;
	public Paint pantryNamePaintStroke;
	public Paint introTitlePaint;
	public Paint introTitlePaintShadow;
	public Paint introNumberPaint;
	public Paint introNumberPaintShadow;
	Paint loadingPaint;//loading screen progress bar
	Paint loadingPaintBack;//loading screen progress bar background
	RectF loadingRect;
	public Paint resultsTextPaint;
	public Paint continueButtonPaint;
	public Paint continueButtonPaintEdge;
	public Paint continueButtonPressPaint;
	public RectF continueButRect;//results continue button
	public RectF newgameButRect;//new game button
	public boolean continueButPressed;//results continue button pressed
	public boolean newgameButPressed;
	
	public int taskVegColor,taskMeatColor, taskOthersColor, taskDrinksColor; 
	
	public float fadeOutAlpha;
	public Rect dstRect;
	public Paint alphaPaint;//use for alpha animaiton
	public Rect foodRectScale;
	
	//holds the position for a selected food from the pantry, calculate off finger
	public int closetFoodSelPosX, closetFoodSelPosY;
	public int closetTypeSelected;
	/**
	 * Per the field note, this is 2 rather than 1 for food at the end of a list.
	 */
	public int closetFoodNoSelected;//how many food are considered for the selection (2 for food at the end of the list)
	public int closetItemSelected;//the item in the selected food row
	public byte closetCurrType;//holds the current type beeing every create (veg, meat, others, drinks)
	public Food closetFoodSelected;//holds the model for a selected food from pantry
	
	public int closetAlimDist, closetAlimDistHeight;
	
	 public final byte CLOSET_VEG_NO;
	 public final byte CLOSET_MEAT_NO;
	 public final byte CLOSET_OTHERS_NO;
	 public final byte CLOSET_DRINKS_NO;

	 //foods difficulty settings
	public final byte DIFF_1_1READY;
	public final byte DIFF_1_1FRY;
	public final byte DIFF_2_1READY_1FRY;
	public final byte DIFF_2_2FRY;
	public final byte DIFF_3_2READY_1FRY;
	public final byte DIFF_3_1READY_2FRY;
	public final byte DIFF_4_2READY_2FRY;
		
	public int diffBarBase, diffBarWidth;//used to draw a bar representing difficulty
	
	/**
	 * Food ids are bytes and are not final, so they can be assigned at run time. Ids must be
	 * unique within a pantry type for lookups to return the right food.
	 */
	public byte VEG_TOMATO_ID;
	public byte VEG_POTATO_ID;
	public byte VEG_MUSHROOM_ID;
	public byte VEG_CABBAGE_ID;
	public byte VEG_BROCCOLI_ID;
	public byte VEG_SPINACH_ID;
	public byte VEG_PEAS_ID;
	
	public byte MEAT_CHICKEN_LEG_ID;
	public byte MEAT_CHICKEN_BREAST_ID;
	public byte MEAT_PORK_MEAT_ID;
	public byte MEAT_SAUSAGES_ID;
	public byte MEAT_BEEF_ID;
	public byte MEAT_MEATBALLS_ID;
	public byte MEAT_BACON_ID;
	
	public byte OTHERS_EGG_ID;
	public byte OTHERS_BOILED_EGG_ID;
	public byte OTHERS_CHEESE_ID;
	public byte OTHERS_FISH_ID;
	public byte OTHERS_SHRIMP_ID;
	public byte OTHERS_BREAD_ID;
	public byte OTHERS_SPAGHETTI_ID;
	public byte OTHERS_RICE_ID;
	public byte OTHERS_CAKE_ID;
	
	public byte DRINKS_MILK_ID;
	public byte DRINKS_TEA_ID;
	public byte DRINKS_COFFEE_ID;
	public byte DRINKS_LEMON_ID;
	public byte DRINKS_TOMATO_JUICE;
	public byte DRINKS_PULP_MANGO_ID;
	public byte DRINKS_JUICE_ID;
	
	public String szLastGameFood1;
	public String szLastGameFood2;
	public String szLastGameFood3;
	public String szLastGameFood4;
	public String szLastGamePopularFood;
	public int szLastGamePopularFoodNo;
	/**
	 * Counts per food, used to fill szLastGamePopularFood and szLastGamePopularFoodNo.
	 */
	public int foodsStatisticsNo[];
    
    public byte gameModeFoodsEasy[];//dynamically crated
    
    //foods to be used for 1ready foods
    public byte foods_1ready_all[];
    public byte foods_1ready_drinks[];
    public byte foods_1ready_nondrinks[];
    public byte foods_1fry_all[];
    public byte foods_garnitura[];
    public byte foods_carne[];
    
    public int taskStartX, taskStartY, taskDist;
    /**
     * taskSlotX and taskSlotEmpty are indexed by the same task slot. Both are expected to hold
     * MAX_TASKS_NO entries.
     */
    public int taskSlotX[];
    public boolean taskSlotEmpty[];
    public int MAX_TASKS_NO;
    //current non animated, current not drawn tasks
    Task currentTasks[];
    public Bitmap imgResIcon_Menu;
    public Bitmap imgResIcon_Facebook;
    public Bitmap imgResIcon_Scoreloop;
    public Bitmap imgResBut_Green_Normal;
    public Bitmap imgResBut_Green_Pressed;
    public Bitmap imgResBut_Blue_Normal;
    public Bitmap imgResBut_Blue_Pressed;
    public Bitmap imgResBut_Red_Normal;
    public Bitmap imgResBut_Red_Pressed;
    public Bitmap imgResultsPanel;
    public Bitmap imgLoadingLogo;
    int nNextTaskTimer;
    int nIntroCookTimer;
    int nNextTaskTimerFull;
	public int activatedTasksNo;
	public int completedTasksNo;
	public float finalPercentage;
	public int finalScore;
	public int resultsTimer;
	public int taskAnimTimerFull;
	
	public final int WORK_TASKS_NO;
	Task workTasks[];
	
	public int gameType;
}
