/*
 * Runs a cooking-order game on Android. One object holds all the state for loading, play and the
 * results screen. A caller drives it by calling ProcessGame for each update step and RenderGame to
 * draw. Touch and key events arrive through feedInput into a bounded queue, which ProcessGame
 * drains under a mutex before the frame timer advances. Loading is spread over 56 ProcessGame
 * calls through LoadResources. During play, foods fly from the pantry to pans or plates through
 * sets of parallel animation slots that UpdateFlyingFoods counts down and then commits, while
 * UpdateTasksTimer spawns orders, moves them through screen slots and scores completed ones.
 */
package com.jalvaza.bistrocook2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import com.caramelads.sdk.CaramelAds;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Most positions are written in an 800x480 design space and multiplied by fScaleFactor when drawn.
 * Touch handlers divide touch coordinates by the same factor to get back to design units. Some
 * fields, such as the button positions and task slot x values, are stored already scaled in
 * pixels, so check which space a field uses before comparing it with another.
 */
public class BistroCook2Game {
	
	/**
	 * Values of gameState. ProcessGame also has a no-op case for 0, which has no named constant
	 * here.
	 */
	public final static byte ST_GAME = 1;
	public final static byte ST_RESULTS = 2;
	public final static byte ST_LOADING = 3;

	
	/**
	 * Values of gameType. Only 0 to 2 index the three-entry rank arrays and gameScores, so code
	 * that uses gameType as an index guards it with a range check or a switch.
	 */
	public static final byte TYPE_EASY		= 0;
	public static final byte TYPE_MEDIUM	= 1;
	public static final byte TYPE_HARD		= 2;
	public static final byte TYPE_ADVENTURE	= 3;
	public static final byte TYPE_HOWTOPLAY = 10;
	
	/**
	 * Capacity given to each Highscore table in Init, and the number of default entries
	 * CheckLocalHighscore writes when a mode has no saved scores.
	 */
	public static final byte MAX_SCORES_NO = 20;
	/**
	 * UpdateTimer recomputes averageFPS every 10 frames from the milliseconds gathered in
	 * timeToCalculateFPS, then truncates it to one decimal place.
	 */
	public float averageFPS, timeToCalculateFPS;
	public int countFrames;
	
	/**
	 * Capacity of inputQueue. It must be declared above inputQueue because field initializers run
	 * in textual order, and the queue is sized from it.
	 */
	public int INPUT_QUEUE_SIZE = 100;
    private ArrayBlockingQueue<InputObject> inputQueue = new ArrayBlockingQueue<InputObject>(INPUT_QUEUE_SIZE);
    /**
     * Lock object shared by feedInput and processInput, so a drain of the queue is never
     * interleaved with new events being added.
     */
    private Object inputQueueMutex = new Object();
    
    
    /**
     * Source of resources, assets and sounds. It must be set before ProcessGame starts loading,
     * because LoadResources reads it on its first line.
     */
    public Context mContext;
    
    /**
     * buttonWidth and buttonHeight are the pixel size of imgButtonOff, set in InitButtons. The
     * info, score and trash positions on the next line are also in pixels, not design units.
     */
    public int imgWidth, imgHeight, buttonWidth, buttonHeight;
    public int infoButtonX, infoButtonY, scoreButtonX, scoreButtonY, trashButtonX, trashButtonY;
    
    // textures
    public Bitmap imgCook, imgBackground, imgGameBackButton, imgButtonOn, imgButtonOff, 
    imgButtonInfo, imgFryIcon, imgBoilIcon, imgTrashIcon, imgBlackQuad, imgFryBar_Base, 
    imgFryBar_Fried, imgFryBar_Burned, imgNewRankPanel;
    public Bitmap imgClockBase, imgClockHand;
    public Bitmap imgClosetButton_Veg, imgClosetButton_Veg_Icon;
    public Bitmap imgClosetButton_Meat, imgClosetButton_Meat_Icon;
    public Bitmap imgClosetButton_Others, imgClosetButton_Others_Icon;
    public Bitmap imgClosetButton_Drinks, imgClosetButton_Drinks_Icon;
    
    /**
     * Milliseconds between the last two UpdateTimer calls. A gap over 500 ms is replaced by 1. fdt
     * holds the same value in seconds for the float-based animations.
     */
    public int dt = 0;
    public float fdt = 0;
    /**
     * Owner view. Its parentActivity provides preferences, menu navigation, dialogs, toasts and
     * ads. FreeResources clears both references.
     */
    public DrawView parentView;
    /**
     * A negative value marks the first UpdateTimer call, so the first dt is 0 rather than the
     * whole epoch time.
     */
    public long timePreviousUpdate = -1;
    
    
    /**
     * Built at loading step 0 and used only to clear the loading screen. RenderGame checks them
     * for null because the logo can be drawn before step 0 runs.
     */
    Paint clearScreenPaint;
    RectF clearScreenRect;
    
    String szText_InfoButtonReady;
    
    /**
     * Reassigned from the package-named preferences file by each read or save method before use.
     * Keys are built from the mode index, such as "mode1playerrank".
     */
    public SharedPreferences mPrefs;//shared preferences container
	public String szPackage = "";
    
    //ranking system
    public byte RANK_ID_NONE 			= 0;
    /**
     * Rank ids run from 0 to 17. They index szRankNames and the second dimension of ranksVals, so
     * they must match the order of the 18 names.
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
     * The length of this array sets ranksNo in InitRanks. A name added here widens every ranksVals
     * row, and its threshold stays 0 unless InitRanks assigns one.
     */
    public String szRankNames[] = {"None", "Starter Chef", "Junior Chef", "Apprentice", "Student Chef",
    		"Chef Rank 1", "Chef Rank 2", "Chef Rank 3","Chef Rank 4","Chef Rank 5","Chef Rank 6","Chef Rank 7","Chef Rank 8","Chef Rank 9","Chef Rank 10",
    		"Senior Chef", "Head Chef", "Master Chef"};
    
    //ranks data
	public int ranksNo = 0;
	/**
	 * Minimum totalScore for each rank, indexed as [mode][rank]. It stays null until InitRanks
	 * runs at loading step 55.
	 */
	public int ranksVals[][] = null;
	/**
	 * Entries are rank ids. ReadPlayerRanks loads them, SavePlayerRanks stores them, and choosing
	 * New Game on the continue screen resets the current mode's entry to RANK_ID_NONE.
	 */
	public int currPlayerRanks[] = new int[3];//for easy, medium, hard, ordered the list of current  ranks, reference to ranksVals idx
	/**
	 * Written to preferences by SavePlayerRanks. UpdateTasksTimer sets the current mode's entry
	 * from completedTasksNo only when a rank is gained.
	 */
	public int currPlayerCompletedOrdersNo[] = new int[3];//for easy, medium and hard, hold the orders no. for the current player
	public int ranksWereAdjusted = 0;//a value higher than 0 indicates that some ranks were adjusted this time
	
	//display new rank panel entry animation
	public short drawNewRankPanelTimer = 0;
	//display animation and buttons again, because the game re-entered the GAME state
	public short continueGameTimer = 0;
	/**
	 * Set by StartNewGame when the player already holds a rank in modes 0 to 2. While it is true,
	 * touches reach only the continue screen, tasks are not updated and the intro countdown is
	 * held.
	 */
	public boolean bDrawContinueGameScreen = false;
	
    /** Tutorial stages */
    //tutorial mode
    public final byte TUT_WELCOME = 1;
    /**
     * Stage values are consecutive, because UpdateGameTimers moves to the next stage by
     * incrementing nTutorialStage when tutNextStageTimer runs out. Stages that set a timer in
     * SetTutorialStage advance on their own. The others wait for a player action that calls
     * SetTutorialStage directly.
     */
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
    /**
     * Stays 0 before the first stage. During stage 0, DrawTutorialElements slides the cook in from
     * the right.
     */
    public byte nTutorialStage;
    /**
     * A short, so it can hold at most 32767 ms. The longest value SetTutorialStage sets is 8000.
     */
    public short tutNextStageTimer;
	
    /**
     * Running milliseconds used for blink and pulse phases, taken modulo 300, 400 or 600. Wrapping
     * it at 100000000 causes at most one phase jump.
     */
    public long gameTimer;
    
	// easy, medium, hard
	Highscore[] gameScores;
	
    //paused state
    public boolean bPaused;
    public boolean bSuspended;
    //current world horizontal and vertical size
    public int mCanvasWidth, mCanvasHeight;
    //current scale factor for all items on the game world
    public float fScaleFactor;
    
    /**
     * Oscillates between 0 and 1 at 1.2 per second, about 0.83 s each way. It drives the alpha of
     * the highlighted pantry tab and the tutorial trays. SelectFromFoodPantry sets it to 1 when
     * the tab changes.
     */
    public float pingPongTimer;
    public byte pingPongDir;
    
    /**
     * In modes 0 to 2 it starts at the threshold of the player's current rank. Each completed
     * order adds its percentage divided by 10, rounded.
     */
    public int totalScore;
    //time to show the last order score percentage
    // count down amount of time to show the player's score after completing a task
    public int showLastOrderTimer;
    // percentage amount shown in the score button after completing an order
    public String szLastOrderPerc;
    
    
    // States
    // 1 = game, 2 = results
    public byte gameState;
    // Loading
    public byte loadingProgress;//used for loading resources animation
    
    /** Used to load tray(s) */
    //individual tray images
    public Bitmap imgTray[];
    //the empty plate, thought bubbles, pan selection background image, pot resources
    public Bitmap imgPlate;
    public Bitmap imgBubble;
    public Bitmap imgPanSelection;
    public Bitmap imgPotBase;
    public Bitmap imgPotWater;
    //the current angle of the clock hands
    public float clockAngle;
    /**
     * A byte, so the tray count is limited to 127. It is read alongside imgTray, which should have
     * at least this many entries.
     */
    //number of trays that the food can be thrown onto
    // tasks
    public byte TRAYS_NO;
    
    
    public int oalaCenterX, oalaCenterY;//the position of the picture
    
    /** Used on the results screen for displayed elements. */
    public long nResultsTimer;
    // results screen texts
    public String szResultsText_Score;
    /**
     * Built by SetResultsScreen. DrawResults reveals them one at a time at 1500, 2000, 2500 and
     * 3000 ms of nResultsTimer.
     */
    public String szResultsText_GameType;
    public String szResultsText_OrdersNo;
    public String szResultsText_Perc1;
    public String szResultsText_Perc2;
    
    /**
     * Enabled only when finalScore is positive. Both the press test and the release test for the
     * submit button check it.
     */
    public boolean bResultsScoreloopButton;
    public boolean bResultsFacebookButton;
    public boolean bResultsMenuButPressed;
    public boolean bResultsFBButPressed;
    public boolean bResultsScoreloopButPressed;
    /**
     * Results button positions in design units. DrawResults multiplies them by fScaleFactor, and
     * the touch handlers compare them with touch coordinates already divided by it.
     */
    public short butPosX_Scoreloop;
    public short butPosY_Scoreloop;
    public short butPosX_Facebook;
    public short butPosY_Facebook;
    public short butPosX_Menu;
    public short butPosY_Menu;
    
    //sounds
	public final byte SND_BG_SOUND = 0;	//background sound
    /**
     * Sound ids registered with SoundManager in LoadSounds and passed to playSound. Each id needs
     * a matching addSound call.
     */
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
    /**
     * Passed to initSounds as the number of sounds. It stays one more than the highest id above.
     */
    public final byte SOUNDS_NO = 14;	//number of sounds
    
    /**
     * Null until loading step 52 creates it. PauseGame checks bSoundsLoaded before using it, but
     * the playSound calls elsewhere rely on loading having finished before play starts.
     */
    SoundManager mSoundManager;
    //for effects
    public boolean bSoundsOn;//holds if the sounds are currently on / off
    // bMusicOn is used for background sound
    public boolean bMusicOn;//holds if the music is currently on / off
    public boolean bSoundsLoaded;//holds if the sounds RESOURCES were loaded
    /**
     * Stream id from playLoopedSound. 0 means no background sound is playing, which StartNewGame
     * uses to choose between resuming and starting the loop.
     */
    public int	bgSoundID;//the id of the background sound played
    
    /** Used for cooking place object */
    //the object in the kitchen for selecting which frying pan to use
    public CookingPlace theCookingPlace;
    //the currently selected pan in the cooking place
    // pans
    CookingTool selectedPan;
    //all available pots
    // Cooking Pan vars
    CookingTool cookPan[];
    /**
     * Created at loading step 53. ProcessGame updates it every frame in ST_GAME with fdt, so the
     * game state must only be entered after loading.
     */
    ParticleSystem boilingPS;
    /**
     * Sizes every throw slot array. The update and draw loops iterate with a literal 4, so those
     * loops and this value must stay equal.
     */
    public final int MAX_THROWS_NO = 4;	//maximum number of foods that can be thrown at the same time
    //how long it takes for food to be thrown to the frying pan or to the tray
    int THROWN_FOOD_TIME;
    /**
     * The five closetFoodToCookPlace arrays are read by the same slot index. One index describes
     * one thrown food: its timer, the food, the target pan and the start x/y. All five must be
     * sized and cleared together.
     */
    //when the food that the user picks up is thrown onto the cooking place he has to wait a bit until its added
    // counts down the amount of time that this closet food used, is thrown into the cooktool
    public int closetFoodToCookPlace_Timer[];//timers for the thrown food animation
    //the thrown food and its target pan for each throw slot
    // used closet's food while the other timer is on
    Food closetFoodToCookPlace_Food[];
    /**
     * The target pan is marked bLocked while its throw is in flight, so no second food can be
     * thrown at it. UpdateFlyingFoods clears the lock when the food lands.
     */
    CookingTool closetFoodToCookPlace_CookPan[];
    //store the current x and y's of the food to be thrown onto a pot
    // start position on the screen. It used to define the trajectory between the ending and starting points
    public int closetFoodToCookPlace_sx[];//start position of the animated food
    /**
     * Start point of the throw in design units, copied from closetFoodSelPosX and
     * closetFoodSelPosY at the moment of the throw.
     */
    public int closetFoodToCookPlace_sy[];
    
    /**
     * Parallel arrays for food moving from the pantry to a plate. An index is one animation across
     * all five arrays.
     */
    //when the thrown food goes to one of the plates, the x and y are also tracked
    // counts down the amount of time that this closet food used, is thrown into the dishes on the table
    int closetFoodToPlate_Timer[];
    //the thrown food and its target task for each throw slot
    Food closetFoodToPlate_Food[];
    // dish or tray on the table to throw the food
    Task closetFoodToPlate_Task[];
    //store the current x and y's of the food to be thrown onto a plate
    public int closetFoodToPlate_sx[];
    /**
     * Design-unit start point. DrawFlyingFoods scales it, while the target task position it flies
     * toward is already in pixels.
     */
    public int closetFoodToPlate_sy[];
    
    /**
     * Parallel arrays for food moving from a cooking place to a plate. They share indexes the same
     * way.
     */
    //when the cooked food goes to one of the plates
    // counts down the amount of time that this cookplace used, is thrown into the dishes on the table
    int cookPlaceToPlate_Timer[];
    // used cookplace's food while the other timer is on
    Food cookPlaceToPlate_Food[];
    /**
     * The food is removed from the pan when the throw starts. The pan reference is kept only so
     * DrawFlyingFoods can read the pan's food position as the start of the flight.
     */
    Task cookPlaceToPlate_Task[];
    CookingTool cookPlaceToPlate_CookPan[];
    
    public int trashBinTimer;
    /**
     * Single fields rather than arrays, so only one trash animation can be held at a time.
     */
    // counts down the amount of time that this cooktool's food is thrown into the trash bin
    // food being thrown from a pan into the trash bin
    int cookPlaceToTrash_Timer;
    // used cooktool's food while the other timer is on
    Food cookPlaceToTrash_Food;
    /**
     * PointerDownButtons starts a trash throw only while cookPlaceToTrash_Food is null, so tapping
     * trash again during the one-second animation does nothing.
     */
    CookingTool cookPlaceToTrash_CookPan;
    
    /**
     * Set once loadingProgress passes 55. After that, the loading branch of ProcessGame does
     * nothing more.
     */
    public boolean bResourcesLoaded;
    //text that is used to display various information which is updated during the game
    String szScore;
    //the random number generator
    Random randomizer;
    public String  lastScoreName;//used for getting the name of the new added score
    //get ready text
    String szGetReady;
	/** Text for game buttons */
	String szText_GameButtonVeg;//hold the name of the buttons
	/**
	 * Filled from string resources by SetupTexts at loading step 54, and drawn under the pantry
	 * tabs.
	 */
	String szText_GameButtonMeat;
	String szText_GameButtonOthers;
	String szText_GameButtonDrinks;
    
	String szText_TrashButtonLabel;
	
    //here we have the closet buttons position and height and width
    //button positions in the game closet
    public int closetButtonVeg_X, closetButtonVeg_Y;
    /**
     * Tab positions in design units, 114 apart horizontally. SelectFromFoodPantry hit-tests them
     * using the tab bitmap size divided by the scale.
     */
    public int closetButtonMeat_X, closetButtonMeat_Y;
    public int closetButtonOthers_X, closetButtonOthers_Y;
    public int closetButtonDrinks_X, closetButtonDrinks_Y;
    //food collection of foods split in 4 types
    //all the food items in the game closet
    // Info according to scooping food from pantry object
    Food closetFood[][];
    /**
     * Design-unit centre of grid cell (0,0) in the pantry. An item's centre is this value plus
     * closetCol times closetAlimDist and closetRow times closetAlimDistHeight. For example, cell
     * (2,1) is at (400+224, 331+96), which is (624, 427).
     */
    public int CLOSET_START_X, CLOSET_START_Y;
    public float closetFoodOriginPosX[], closetFoodOriginPosY[];
    
    /**
     * Index into the first dimension of closetFood and the value of closetCurrType. DrawFoodPantry
     * switches on the literals 0 to 3, so these values cannot change without updating it.
     */
    public final byte CLOSET_TYPE_VEG;
    public final byte CLOSET_TYPE_MEAT;
    public final byte CLOSET_TYPE_OTHERS;
    public final byte CLOSET_TYPE_DRINKS;
    
    /**
     * Game-wide cooking thresholds in ms. StartNewGame resets them to 8000 and 14000.
     * ActivateNextTask lowers them by about 20 and 30 ms for each completed order; at 40 orders
     * they are 7200 and 12800. The overlay alphas in DrawFlyingFoods are computed from them.
     */
    public int cookTimeBaked;//total time for cooking a RAW food
    public int cookTimeBurned;//total time for until a food is burning 
    /**
     * Set when a pointer goes down inside the trash button, and cleared by any pointer up through
     * PointerUpButtons.
     */
    public boolean bTrashButtonPressed;//true if trash button is pressed
    
	//text related variables
	public float taskTextSize;
	/**
	 * These paints are created in InitTextPaints. DrawResults changes the size and alignment of
	 * the food-name paints, then restores the 23*scale size and centre alignment so later users
	 * get the InitTextPaints values.
	 */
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
	/**
	 * Shared by the results screen, the new rank panel and the continue screen. Each sets its own
	 * colour, size and alignment before drawing, because the previous user leaves its settings
	 * behind.
	 */
	public Paint resultsTextPaint;
	public Paint continueButtonPaint;
	public Paint continueButtonPaintEdge;
	public Paint continueButtonPressPaint;
	/**
	 * Scratch rectangle. DrawContinueGameScreen reuses it for the border and the face of both
	 * buttons, so it holds whatever was drawn last.
	 */
	public RectF continueButRect;//results continue button
	public RectF newgameButRect;//new game button
	public boolean continueButPressed;//results continue button pressed
	public boolean newgameButPressed;
	
	public int taskVegColor,taskMeatColor, taskOthersColor, taskDrinksColor; 
	
	// Animated Sprites vars
	// for screen fade out transitions
	public float fadeOutAlpha;
	/**
	 * Scratch objects shared by every overlay. Each user sets the bounds and alpha just before
	 * drawing, so no value can be assumed to carry over.
	 */
	public Rect dstRect;
	public Paint alphaPaint;//use for alpha animaiton
	// used for scaling the sizes of the foods
	public Rect foodRectScale;
	
	//holds the position for a selected food from the pantry, calculate off finger
	public int closetFoodSelPosX, closetFoodSelPosY;
	/**
	 * Type, index within the row, and id of the last picked pantry food. closetItemSelected is
	 * reset to -1 when that food is thrown into a pan.
	 */
	public int closetTypeSelected;
	public int closetFoodNoSelected;//how many food are considered for the selection (2 for food at the end of the list)
	public int closetItemSelected;//the item in the selected food row
	// Closet vars
	public byte closetCurrType;//holds the current type beeing every create (veg, meat, others, drinks)
	/**
	 * The pantry food currently picked. SelectFromFoodPantry clears it on each call before its hit
	 * test, so any later tap or drag that misses every pantry item leaves nothing selected.
	 */
	public Food closetFoodSelected;//holds the model for a selected food from pantry
	
	/**
	 * Pantry grid spacing in design units, set to 112 and 96 by InitFoodPantry.
	 */
	public int closetAlimDist, closetAlimDistHeight;
	
	 /**
	  * These counts match the row sizes that InitFoodPantry allocates (7, 7, 8, 7). That method
	  * uses its own literals, so both must be changed together.
	  */
	 public final byte CLOSET_VEG_NO;
	 public final byte CLOSET_MEAT_NO;
	 public final byte CLOSET_OTHERS_NO;
	 public final byte CLOSET_DRINKS_NO;

	 //foods difficulty settings
	public final byte DIFF_1_1READY;
	/**
	 * Difficulty ids 1 to 7. GetDifficultyID returns them and CreateNewTask switches on the same
	 * literals. Orders grow from one food (ids 1 and 2) to two (3 and 4), three (5 and 6) and four
	 * (7).
	 */
	public final byte DIFF_1_1FRY;
	public final byte DIFF_2_1READY_1FRY;
	public final byte DIFF_2_2FRY;
	public final byte DIFF_3_2READY_1FRY;
	public final byte DIFF_3_1READY_2FRY;
	public final byte DIFF_4_2READY_2FRY;
		
	/**
	 * GetNewTaskDifficulty draws a value between diffBarBase and diffBarBase + diffBarWidth. The
	 * base rises by one for each completed order, so harder bands become reachable over a game.
	 */
	public int diffBarBase, diffBarWidth;//used to draw a bar representing difficulty
	
	/**
	 * Food ids are bytes and are not final, so they can be assigned at run time. Ids must be
	 * unique within a pantry type for lookups to return the right food.
	 */
	//used for quick access to tutorial items
	public byte VEG_TOMATO_ID;
	/**
	 * foodsStatisticsNo has 40 entries and is indexed by these ids, so every id, including boiled
	 * ids, must stay below 40.
	 */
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
	
	/**
	 * Filled by AnalyzeStatistics at game end with the names of the most used foods and the count
	 * of the top one.
	 */
	public String szLastGameFood1;
	public String szLastGameFood2;
	public String szLastGameFood3;
	public String szLastGameFood4;
	public String szLastGamePopularFood;
	public int szLastGamePopularFoodNo;
	/**
	 * Counts per food, used to fill szLastGamePopularFood and szLastGamePopularFoodNo.
	 */
	// number of food chosen in the closet
	public int foodsStatisticsNo[];
    
    /**
     * Ids allowed in easy mode. IsFoodAvailable scans it linearly; the pantry hides other foods in
     * easy mode and GetRandomFood rerolls until it draws one of these.
     */
    public byte gameModeFoodsEasy[];//dynamically crated
    
    //foods to be used for 1ready foods
    //used for useful foods access
    public byte foods_1ready_all[];
    /**
     * Pools of ids that CreateNewTask draws order foods from, one pool per position in the order
     * according to the difficulty id.
     */
    public byte foods_1ready_drinks[];
    public byte foods_1ready_nondrinks[];
    public byte foods_1fry_all[];
    public byte foods_garnitura[];
    public byte foods_carne[];
    
    /**
     * Task slot geometry in pixels, set by InitTasks. Slot i sits at taskStartX + i*taskDist. At
     * scale 1, slot 0 is at -81 and slot 4 at 623, and new tasks enter from taskStartX - taskDist,
     * which is -257.
     */
    public int taskStartX, taskStartY, taskDist;
    /**
     * taskSlotX and taskSlotEmpty are indexed by the same task slot. Both are expected to hold
     * MAX_TASKS_NO entries.
     */
    // X position of each slot
    public int taskSlotX[];
    // for finding available slots
    public boolean taskSlotEmpty[];
    // Task Slots vars
    // number of task slots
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
    // Images
    public Bitmap imgLoadingLogo;
    // time to next task in ms
    int nNextTaskTimer;
    /**
     * Starts at 4000 ms in normal games. DrawIntroCook slides the title in during the first second
     * and then counts 3, 2, 1, while PointerDown ignores taps until it reaches 0.
     */
    int nIntroCookTimer;
    // the full 100% time to next task (depending on level of difficulty). Will be set on ActivateNextTask
    int nNextTaskTimerFull;
	// currently active tasks
	public int activatedTasksNo;
	// completed so far
	public int completedTasksNo;
	/**
	 * During play this is the running sum of order percentages. At game end it is divided by
	 * completedTasksNo and truncated to two decimals; for example, a sum of 255 over 3 orders
	 * gives 85.0.
	 */
	public float finalPercentage;
	public int finalScore;
	public int resultsTimer;
	/**
	 * Set per game type in StartNewGame to 300, 200, 150 or 200. The tutorial keeps the previous
	 * value.
	 */
	public int taskAnimTimerFull;
	
	/**
	 * workTasks is always built with 6 entries, and the loops over it use a literal 6, so this
	 * value, those loops and the local MAX_WORK_TASKS counts all have to agree.
	 */
	public final int WORK_TASKS_NO;
	// used during game
	Task workTasks[];
	
	/*
	 * 0 : easy
	 * 1 : medium
	 * 2 : hard
	 *
	 * 10: tutorial
	 */
	// 0 easy, 1 medium, 2 hard, 3 adventure, 10 tutorial
	public int gameType;
	public Bitmap imgBurnedIcon;
	
	/**
	 * Sets defaults and allocates the fixed arrays only. Bitmaps, paints, the pantry, tasks and
	 * sounds wait for LoadResources, which needs mContext and parentView set, and setScreenSize
	 * called first so fScaleFactor and the canvas size are known.
	 */
	public BistroCook2Game()
	{		
		nTutorialStage = 0;
		tutNextStageTimer = 0;
		
		gameTimer = 0;
		bPaused = false;
		// The three table objects are created at loading step 55. Until then, the entries are
		// null.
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
		gameState = ST_LOADING;
		loadingProgress = 0;
		imgTray = null;
		imgPlate = null;
		imgBubble = null;
		imgPanSelection = null;
		imgPotBase = null;
		imgPotWater = null;
		clockAngle = 0;
		// Sizes imgTray at loading step 5 and bounds the random tray id given to each new task.
		// Steps 5 to 8 fill exactly five entries.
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
		// Replaced by theCookingPlace.cookSpots in InitCookingPlace, after which cookPan and the
		// cooking place share the same four tools.
		cookPan = new CookingTool[MAX_THROWS_NO];
		// Every throw lasts this many ms. DrawFlyingFoods divides each remaining timer by it to
		// get t, which runs from 1 down to 0.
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
		
		// Defaults that StartNewGame sets again. ActivateNextTask recomputes both each time an
		// order is created.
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
		closetItemSelected = -1;
		closetCurrType = CLOSET_TYPE_VEG;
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
		
		// Number of screen slots for orders. The task loops use 6 work tasks, one more than there
		// are slots.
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
	
	/**
	 * Builds the rank thresholds for modes 0 to 2. Each row must be nondecreasing, because
	 * CheckPlayerRank takes the lowest qualifying rank above the current one.
	 */
	public void InitRanks()
	{
		// The array length is 18, so each row holds thresholds for ranks 0 to 17.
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
			if(totalScore >= ranksVals[gameType][j])
			{
				if(j>currRank)
				{
					//player moved on to a higher rank
					currPlayerRanks[gameType] = j;
					// Shows the rank panel for 5000 ms. While it is up, ProcessGame freezes
					// gameplay updates and PointerDown ignores taps.
					drawNewRankPanelTimer = 5000;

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
	/**
	 * Writes rank id, order count and rank name for each of the three modes. commit writes
	 * synchronously, and its result is not checked.
	 */
	public void SavePlayerRanks()
	{
		mPrefs = parentView.parentActivity.getSharedPreferences(parentView.parentActivity.getPackageName(), 0);
		SharedPreferences.Editor mEditor = mPrefs.edit();
		for(int i=0; i<3; i++)
		{
			mEditor.putInt("mode"+i+"playerrank", currPlayerRanks[i]);
			mEditor.putInt("mode"+i+"completedorders", currPlayerCompletedOrdersNo[i]);
			// The rank id indexes szRankNames, so it must be between 0 and 17.
			mEditor.putString("mode"+i+"rankname", szRankNames[currPlayerRanks[i]]);
		}
		mEditor.putInt("ranksWereAdjusted", ranksWereAdjusted);
		
		mEditor.commit();
	}
	/**
	 * Releases sounds and drops the view and activity references. Methods that reach parentView
	 * cannot run after this, so it has to be the last call on the object.
	 */
	public void FreeResources()
	{
		if(mSoundManager!=null)
			mSoundManager.free();
		
		parentView.parentActivity=null;
		parentView=null;
	}
	public void StopBGSound()
	{
		if(bMusicOn)
		{
			// A bgSoundID of 0 means no background sound is playing. It is reset below even when
			// music is off, so later calls skip the stop.
			if(bgSoundID>0)
				mSoundManager.stopSound(bgSoundID);
		}
		bgSoundID = 0;
	}
	
	/**
	 * bPaused is stored even before sounds load, so the pause state is never lost. UpdateTimer
	 * keeps running while paused, so resuming does not produce one large dt.
	 */
	public void PauseGame(boolean val)
	{
		bPaused = val;
		
		if(bSoundsLoaded == false)
			return;
		
		// Only an existing background stream is paused or resumed, and only when music is enabled.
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
	/**
	 * Drains every queued event in one pass. It is called before UpdateTimer, so handlers see the
	 * dt of the previous frame.
	 */
	private void processInput() {
		synchronized (inputQueueMutex) {
			while (!inputQueue.isEmpty()) {
				try {
					// take cannot wait here because isEmpty was just checked under the same lock,
					// and this is the only consumer.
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
	/**
	 * synchronized on this, like the draw methods marked synchronized, so those draws never see a
	 * half-finished update. The order is input, then the timer, then the pause check, then the
	 * per-state step.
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
		case ST_LOADING:
			try
			{
				// Runs one loading step per call. An exception is only logged, so the progress
				// still advances and the fields for that step may stay null.
				LoadResources();
			}
			catch(Exception ex)
			{
				Log.e("quasar", "Loading error at progress " + loadingProgress + ": " + ex.toString(),ex);
			}
			if (!bResourcesLoaded){
				// Steps 0 to 55 run on 56 consecutive frames. The frame after step 55 finishes
				// loading and opens the main menu. RenderGame divides by 56 for the progress bar.
				loadingProgress++;
				if (loadingProgress  > 55){
					System.gc();
					bResourcesLoaded = true;
					bSuspended = true;
					Log.i("quasar", "BistroCook2Game ->ST_LOADING LaunchMainMenu call");
					parentView.parentActivity.LaunchMainMenuPage();				
				}
			}
			break;
		// A no-op state with no named constant.
		case 0://ST_NONE
			break;
		case ST_GAME:
			// Counts the rank panel down. Clamping at 0 keeps the short from going negative and
			// keeps the > 0 checks in other methods valid.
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
			// While the rank panel shows, everything freezes, including pan cooking in
			// theCookingPlace.Update, so food cannot burn behind the panel.
			if (drawNewRankPanelTimer<=0){
				UpdateGameTimers();
				UpdateCloset(dt);
				UpdateFlyingFoods();
				theCookingPlace.Update(dt,this);
				// Behind the continue screen, pans, throws and the pantry keep animating, but
				// orders neither move nor spawn.
				if (!bDrawContinueGameScreen){
					UpdateTasks(dt);
				}
				boilingPS.Update(fdt);
			}
			break;
		case ST_RESULTS:
			// Drives the slide-in and text reveal timing in DrawResults and the 1000 ms tap guard
			// in SelectFromResultsScreen.
			nResultsTimer += dt;
			break;

		}

	}
	
	/**
	 * Each step does a small amount of work so a single frame stays short. Later steps depend on
	 * earlier ones: imgTray (5) before 6 to 8, InitCookingPlace (43) before the pan images (44 to
	 * 47), imgButtonOff (24) before InitButtons (48), cookPan before ResetCookingPlace (51), and
	 * imgBubble (17) before the particle texture (53).
	 */
	public void LoadResources(){
		Resources res = mContext.getResources();	
		switch(loadingProgress){
		case 0:
			// Needs fScaleFactor already set, because the text sizes are multiplied by it.
			InitTextPaints();
			clearScreenRect = new RectF();
			// left is not assigned, so it stays at RectF's default of 0 and the rectangle covers
			// the whole canvas.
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
			// Allocated with TRAYS_NO entries. Only steps 5 to 8 fill them, so raising TRAYS_NO
			// above 5 would leave null trays.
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
			// Creates four new cooking tools, so it must run before steps 44 to 47 assign their
			// pan images.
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
			// Reads the size of imgButtonOff, which step 24 loaded.
			InitButtons();
			break;
		case 49:
			InitTasks();
			break;
		case 50:
			InitFoodPantry();
			break;
		case 51:
			// Uses cookPan, which step 43 aliased to the new cooking tools.
			ResetCookingPlace();
			break;
		case 52:
			LoadSounds();
			break;
		case 53:
			// The particle system takes the bubble bitmap loaded at step 17 as its texture.
			boilingPS = new ParticleSystem();
			boilingPS.loadFromFile(mContext,"ps",szPackage);
			boilingPS.texture = imgBubble;
			break;
		case 54:
			SetupTexts(res);
			szGetReady = res.getString(R.string.game_startup_count_msg);
			break;
		case 55:
			// Table objects for the three modes, each sized MAX_SCORES_NO. CheckLocalHighscore
			// fills them from preferences later.
			for (int i=0;i<3;i++){
				gameScores[i] = new Highscore();
				gameScores[i].Init(MAX_SCORES_NO);
			}
			InitRanks();
			break;
		}
	}
	/**
	 * Decodes a drawable, converts opaque images to RGB_565 to halve their memory, and scales with
	 * rounding. For example, 200x100 at scale 1.35 becomes 270x135. A decode exception returns
	 * null. At scale 1, the decoded bitmap is returned unscaled.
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

		// Requests collection after the possible copy, since each call can leave a full-size
		// decoded bitmap behind.
		System.gc();
		if (fScaleFactor == 1)
			return sourceBmp;
		int nBmpW,nBmpH;
		nBmpW = sourceBmp.getWidth();
		nBmpH = sourceBmp.getHeight();
		// The + 0.5f rounds each scaled size to the nearest pixel instead of truncating it.
		return Bitmap.createScaledBitmap(sourceBmp, (int)(nBmpW * fScaleFactor + 0.5f),(int) (nBmpH * fScaleFactor + 0.5f), true);
	}
	public void SetupTexts(Resources r){
		szText_GameButtonVeg = r.getString(R.string.game_button_veg);
		szText_GameButtonMeat = r.getString(R.string.game_button_meat);
		szText_GameButtonOthers = r.getString(R.string.game_button_others);
		szText_GameButtonDrinks = r.getString(R.string.game_button_drinks);
		szText_InfoButtonReady = r.getString(R.string.game_info_ready);
		szText_TrashButtonLabel = r.getString(R.string.game_trash_label);
	}

	/**
	 * Called once per completed order, and replayed completedTasksNo times by StartNewGame so a
	 * resumed rank starts at matching difficulty.
	 */
	public void AdvanceOnDifficultyTimeline(){
		diffBarBase++;
		Log.i("quasar", "Difficulty base: "+diffBarBase);		
	}
	public byte GetNewTaskDifficulty(){
		// r is one of 0, 0.001, up to 0.999. The result is rounded into [base, base+width]. For
		// example, base 25, width 20 and r 0.5 give (int)(25+10+0.5) = 35, which is band 4 in easy
		// mode.
		float r = randomizer.nextInt(1000) / 1000f;
		int dr = (int)(diffBarBase + diffBarWidth*r+0.5f);
		return GetDifficultyID(dr);
	}
	/**
	 * Maps a value to a difficulty id using bands per mode. Values past the last band, and
	 * negative values, give 7. Hard starts at 3, so hard orders always have at least two foods.
	 * Other game types get 0, for which CreateNewTask adds nothing.
	 */
	public byte GetDifficultyID(int df){
		switch(gameType){
		case TYPE_EASY:
			if (df>=0	&& df<10)	return 1;
			if (df>=10	&& df<20)	return 2;
			if (df>=20	&& df<30)	return 3;
			if (df>=30	&& df<40)	return 4;
			if (df>=40	&& df<50)	return 5;
			if (df>=50	&& df<60)	return 6;
			else 							return 7;
		case TYPE_MEDIUM:
			if (df>=0	&& df<5)	return 1;
			if (df>=5	&& df<10)	return 2;
			if (df>=10	&& df<20)	return 3;
			if (df>=20	&& df<30)	return 4;
			if (df>=30	&& df<40)	return 5;
			if (df>=40	&& df<50)	return 6;
			else 							return 7;
		case TYPE_HARD:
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
	/**
	 * Only the release of the back key is handled. It goes to BackKeyPressed.
	 */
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
	/**
	 * put waits while the queue holds INPUT_QUEUE_SIZE events. If the wait is interrupted, the
	 * event is dropped without notice.
	 */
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

		// Wall-clock time, so a change of the system clock shows up as one unusual dt.
		long currentTime = System.currentTimeMillis();
		// initialize timerDiff for first time use
		if (timePreviousUpdate < 0)
			timePreviousUpdate = currentTime;
		// Get the time elapsed since the last update
		dt = (int) (currentTime - timePreviousUpdate);
		// Update timePrevious
		timePreviousUpdate = currentTime;
		// gameTimer advances by the real gap before the clamp below, so blink phases stay tied to
		// wall time.
		gameTimer += dt;
		if (gameTimer > 100000000)//static timer shouldnt grow indefinitely
			gameTimer -= 100000000;
		// FPS counter
		countFrames++;
		timeToCalculateFPS += dt;
		// FPS is frames times 1000 divided by the ms gathered. For example, 10 frames in 400 ms
		// gives 25.0. It also uses the unclamped gaps.
		if (countFrames>=10){//recalculate FPS every 10 frames
			averageFPS = countFrames * 1000 / timeToCalculateFPS;
			averageFPS = ((int) (averageFPS * 10)) / 10f;
			countFrames = 0;
			timeToCalculateFPS = 0;
		}
		// A gap over 500 ms, such as after the app returns from the background, counts as 1 ms so
		// timers and animations do not jump.
		if (dt > 500)// treat a long gap as a pause
			dt = 1;

		fdt = (float) dt / 1000.0f;
	}
	public void UpdateGameTimers(){
		// Moves the pulse by 1.2 per second in the current direction and reverses it at 0 and 1.
		pingPongTimer = pingPongTimer + 1.2f*fdt*pingPongDir;
		if ((pingPongTimer > 1) && (pingPongDir>0)){
			pingPongTimer = 1;
			pingPongDir = -1;
		}
		if ((pingPongTimer < 0) && (pingPongDir<0)){
			pingPongTimer = 0;
			pingPongDir = 1;
		}
		// Counts down the blink period of the last-order percentage that DrawButtons shows.
		if (showLastOrderTimer>0){
			showLastOrderTimer -= dt;
			if (showLastOrderTimer <= 0){
				showLastOrderTimer = 0;
			}
		}
		// The intro countdown is held while the continue screen is up, so it plays in full after
		// Continue or New Game is chosen.
		if (!bDrawContinueGameScreen){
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
		// When a tutorial timer expires, the stage advances and SetTutorialStage may set a new
		// timer for the next stage.
		if (tutNextStageTimer > 0){
			tutNextStageTimer -= dt;
			if (tutNextStageTimer <= 0){
				tutNextStageTimer = 0;
				nTutorialStage++;
				SetTutorialStage(nTutorialStage);
			}
		}
		// Fraction of the wait for the next order already elapsed, times 360. For example, full
		// 12500 and remaining 5000 give 216 degrees.
		clockAngle = 360f * (nNextTaskTimerFull - nNextTaskTimer) / nNextTaskTimerFull;		
	}
	
	/**
	 * nIntroCookTimer runs from 4000 down to 0. Above 3000 the title slides in, and from 3000 to 0
	 * a shrinking number 3, 2, 1 is shown over a dimmed scene.
	 */
	public void DrawIntroCook(Canvas canvas)
	{
		alphaPaint.setAlpha(100); 
		dstRect.set(0, 0, mCanvasWidth, mCanvasHeight);
		canvas.drawBitmap(imgBlackQuad, null, dstRect, alphaPaint);
		
		// Size of the 800x480 design area in pixels.
		float c_width = 800.0f*fScaleFactor;
		float c_height = 480.0f*fScaleFactor;
		
		// Shadow offset: c_height/80, for example 6 px at 480 px.
		float lag = c_height/80.0f;
		
		// Above 3000 ms the title starts one canvas height to the left and slides right. For
		// example, at 3500 ms and height 480 the offset is 240.
		float offset = 0.0f;
		if (nIntroCookTimer > 3000)
			offset = (nIntroCookTimer-3000)*c_height/1000.0f;
		
		canvas.drawText(szGetReady, c_width/3.0f+lag-offset, c_height/3.0f+lag, introTitlePaintShadow);
		canvas.drawText(szGetReady, c_width/3.0f-offset, c_height/3.0f, introTitlePaint);
		
		if (nIntroCookTimer > 0 && nIntroCookTimer <= 3000)
		{
			// For example, 2999 gives 3, 1999 gives 2 and 999 gives 1. At exactly 3000 the number
			// would be 4, and the check below skips it.
			int number = (int) (nIntroCookTimer/1000.0f) + 1;
			String szNumber = number + "";
			
			if (number > 0 && number < 4)
			{
				// The size follows the position within the current second. At 2999 it is almost
				// 250*scale, and it shrinks to 0 as the timer reaches 2000, so each number starts
				// large and shrinks.
				float font_size = 250.0f*fScaleFactor*(nIntroCookTimer%1000)/1000.0f;
				
				introNumberPaintShadow.setTextSize(font_size);
				introNumberPaint.setTextSize(font_size);
				
				introNumberPaint.setARGB(255, 255, 255, 150);
				canvas.drawText(szNumber, c_width/3.0f+lag, c_height*2.0f/3.0f+font_size/2+lag, introNumberPaintShadow);
				canvas.drawText(szNumber, c_width/3.0f, c_height*2.0f/3.0f+font_size/2, introNumberPaint);
			}
		}
		
		// DRAW COOK
		canvas.drawBitmap(imgCook, (800-261)*fScaleFactor, 50*fScaleFactor, null);
	}
	
	/**
	 * Draws by gameState. Later draws cover earlier ones, so the overlay order below decides what
	 * stays visible.
	 */
	public void RenderGame(Canvas canvas)
    { 
    	
        switch (gameState)
        {
	        case ST_LOADING:
	        {
	        	// Load loading logo image
        		if (imgLoadingLogo == null)
        			imgLoadingLogo = LoadScaledBitmap(mContext.getResources(), R.drawable.loading_logo);
	        	
	        	if (imgLoadingLogo != null)
	        	{
		        	// draw clear screen
		            if (clearScreenRect != null && clearScreenPaint != null)
		            	canvas.drawRect(clearScreenRect, clearScreenPaint);
		            
	            	// The logo is loaded on the render path and centred. It is drawn only once it
	            	// exists, so the screen stays unchanged until then.
	            	canvas.drawBitmap(imgLoadingLogo, mCanvasWidth/2-imgLoadingLogo.getWidth()/2, mCanvasHeight/2-imgLoadingLogo.getHeight()/2, null);
	            	
	            	// draw loading bar
	            	if (loadingPaint != null)
	            	{
	            		// Height of the progress bar, with a minimum of 3 px.
	            		int stroke_size = mCanvasHeight/150;
	            		if (stroke_size < 3)
	            			stroke_size = 3;
	            		
	            		int loading_height = mCanvasHeight/150;
	            		
	            		loadingRect.top = mCanvasHeight-stroke_size;
	                	loadingRect.bottom = mCanvasHeight;
	                	loadingRect.left = 0;
	                	// Width is progress/56 of the canvas, matching the 56 loading steps.
	                	// Progress 28 fills half.
	                	loadingRect.right =  (loadingProgress*mCanvasWidth)/56;
	                	
	                	canvas.drawRect(loadingRect, loadingPaint);
	            	}
	        	}
	        	
	            break;
	        }
	        
	        // The game scene stays visible under the results overlay.
	        case ST_RESULTS:
	        {
	            canvas.drawBitmap(imgBackground, 0, 0, null);
	            
	            DrawFoodPantry(canvas);
	    		
	    		DrawCookingMachine(canvas);
	    		
	    		DrawButtons(canvas);
	    		
	    		DrawResults(canvas);
	    		
	    		DrawSideBlackQuads(canvas);
	    		
	            break;
	        }
	        
	        // Overlays in order: tutorial, intro, rank panel, letterbox bars, continue screen and
	        // fade. The fade comes last so it covers everything, including the bars.
	        case ST_GAME:
	        {
	        	// draw background
	        	if (imgBackground != null)
	        		canvas.drawBitmap(imgBackground, 0, 0, null);
	    		
	    		DrawFoodPantry(canvas);
	    		
	    		DrawCookingMachine(canvas);
	    		
	    		DrawButtons(canvas);
	    		
	    		DrawTasks(canvas);
	    		
	    		DrawClock(canvas);
	    		
	    		DrawFlyingFoods(canvas);
	    		
	    		if (gameType == TYPE_HOWTOPLAY)
	    			DrawTutorialElements(canvas);
	    		
	    		if (!bDrawContinueGameScreen && nIntroCookTimer > 0)
	    			DrawIntroCook(canvas);
	    		
	    		if (drawNewRankPanelTimer > 0)
	    			DrawNewRankPanel(canvas);
	    		
	    		// The letterbox bars are drawn before the continue screen, whose dimming quad then
	    		// covers them as well.
	    		DrawSideBlackQuads(canvas);
	    		
	    		if (bDrawContinueGameScreen)
		        {
		        	DrawContinueGameScreen(canvas);
		        }
	    		
	    		if (fadeOutAlpha > 0.0f)
	    		{
	    			alphaPaint.setAlpha((int) (255.0f*fadeOutAlpha)); 
	    			dstRect.set(0, 0, mCanvasWidth, mCanvasHeight);
	    			canvas.drawBitmap(imgBlackQuad, null, dstRect, alphaPaint);
	    		}
	    		
	            break;
	        }
        }
    }
	
	/**
	 * Takes pixel coordinates. The hit boxes repeat the geometry of DrawContinueGameScreen,
	 * including the slide, so both methods must change together. At scale 1 with the slide
	 * finished, Continue spans x 80..480, y 60..200, and New Game spans x 80..480, y 300..440.
	 */
	public boolean PointerPressContinueScreen(int input_x, int input_y)
	{
		// Horizontal slide in pixels, taken from continueGameTimer. Continue moves in from the
		// left and New Game from the right.
		int slide = (int) (800.0f*fScaleFactor*continueGameTimer/1000.0f);
		
		float x_btn = 80.0f*fScaleFactor-slide;
		// The cast truncates 110*scale the same way the draw method's continue_pos_btn does, so
		// the hit box lines up with the drawn button.
		float y_btn = (int) (110*fScaleFactor)-50*fScaleFactor;
		float width_btn = 400*fScaleFactor;
		float height_btn = 140*fScaleFactor;
		
		if (input_x >= x_btn && input_x <= x_btn+width_btn &&
				input_y >= y_btn && input_y <= y_btn+height_btn)
		{
			continueButPressed = true;
			return true;
		}
		
		x_btn = 80.0f*fScaleFactor+slide;
		y_btn = (int) (375*fScaleFactor)-75*fScaleFactor;
		width_btn = 400*fScaleFactor;
		height_btn = 140*fScaleFactor;
		
		if (input_x >= x_btn && input_x <= x_btn+width_btn &&
				input_y >= y_btn && input_y <= y_btn+height_btn)
		{
			newgameButPressed = true;
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns 1 for Continue or 2 for New Game only if the release falls on the same button that
	 * was pressed. Any other release clears both press flags and returns 0.
	 */
	public byte PointerReleaseContinueScreen(int input_x, int input_y)
	{
		int slide = (int) (800.0f*fScaleFactor*continueGameTimer/1000.0f);
		
		float x_btn = 80.0f*fScaleFactor-slide;
		float y_btn = (int) (110*fScaleFactor)-50*fScaleFactor;
		float width_btn = 400*fScaleFactor;
		float height_btn = 140*fScaleFactor;
		
		if (input_x >= x_btn && input_x <= x_btn+width_btn &&
				input_y >= y_btn && input_y <= y_btn+height_btn)
		{
			if (continueButPressed)
			{
				continueButPressed = false;
				newgameButPressed = false;
				return 1; // continue game
			}
		}
		
		x_btn = 80.0f*fScaleFactor+slide;
		y_btn = (int) (375*fScaleFactor)-75*fScaleFactor;
		width_btn = 400*fScaleFactor;
		height_btn = 140*fScaleFactor;
		
		if (input_x >= x_btn && input_x <= x_btn+width_btn &&
				input_y >= y_btn && input_y <= y_btn+height_btn)
		{
			if (newgameButPressed)
			{
				continueButPressed = false;
				newgameButPressed = false;
				return 2; // new game
			}
		}
		
		// Reached when no button action was returned. Both flags are cleared, so a press dragged
		// off a button is cancelled.
		continueButPressed = false;
		newgameButPressed = false;
		
		return 0;
	}
	
	/**
	 * Dims the scene, draws the cook and two rounded buttons that slide in. Below Continue it also
	 * shows the current rank name and that rank's score threshold.
	 */
	public void DrawContinueGameScreen(Canvas canvas)
	{	
		// options continue / new game
		float shadow_offset = mCanvasHeight/150.0f;
		
		// At continueGameTimer 500 and scale 1 the slide is 400 px. It reaches 0 as the timer runs
		// out.
		int slide = (int) (800.0f*fScaleFactor*continueGameTimer/1000.0f);
		
		alphaPaint.setAlpha(150); 
		dstRect.set(0, 0, mCanvasWidth, mCanvasHeight);
		canvas.drawBitmap(imgBlackQuad, null, dstRect, alphaPaint);
		
		// DRAW COOK
		canvas.drawBitmap(imgCook, (800-261)*fScaleFactor, 50*fScaleFactor, null);
		
		
		int new_pos_btn = (int) (375*fScaleFactor);
		
		// Corner radius and border width scale with the canvas height. The border is at least 2
		// px.
		int edge_radius = mCanvasHeight/15;
		
		int continue_pos_btn = (int) (110*fScaleFactor);
		
		float x_btn = 80.0f*fScaleFactor-slide;
		float y_btn = continue_pos_btn-50*fScaleFactor;
		float width_btn = 400*fScaleFactor;
		float height_btn = 140*fScaleFactor;
		
		int edge_size = mCanvasHeight/120;
		if (edge_size < 2)
			edge_size = 2;
		
		// draw continue button
		continueButRect.top = y_btn-edge_size;
		continueButRect.bottom = y_btn+height_btn+edge_size;
		continueButRect.left = x_btn-edge_size;
		continueButRect.right = x_btn+width_btn+edge_size;
		
		// Black border first: the same rectangle grown by edge_size on every side, with the face
		// drawn over it.
		canvas.drawRoundRect(continueButRect, edge_radius, edge_radius, continueButtonPaintEdge);
		
		continueButRect.top = y_btn;
		continueButRect.bottom = y_btn+height_btn;
		continueButRect.left = x_btn;
		continueButRect.right = x_btn+width_btn;
		// The face colour changes while the press flag is set, which shows the press before
		// release.
		if (continueButPressed)
			canvas.drawRoundRect(continueButRect, edge_radius, edge_radius, continueButtonPressPaint);
		else 
			canvas.drawRoundRect(continueButRect, edge_radius, edge_radius, continueButtonPaint);
		
		Resources res = parentView.getResources();
		
		resultsTextPaint.setTextAlign(Paint.Align.CENTER);
		
		String szText = null;
		resultsTextPaint.setTextSize(mCanvasHeight/8.0f);
		
		// text shadow
		resultsTextPaint.setARGB(255, 0, 0, 0);
		szText = "" + res.getString(R.string.game_continue_continue);					
		canvas.drawText(szText, -slide+270*fScaleFactor+shadow_offset, continue_pos_btn+resultsTextPaint.getTextSize()/5.0f+shadow_offset, resultsTextPaint);
		
		// text
		resultsTextPaint.setARGB(255, 255, 255, 255);
		szText = "" + res.getString(R.string.game_continue_continue);					
		canvas.drawText(szText, -slide+270*fScaleFactor, continue_pos_btn+resultsTextPaint.getTextSize()/5.0f, resultsTextPaint);
		
		
		// draw rank 
		canvas.drawText(szRankNames[currPlayerRanks[gameType]], -slide+270*fScaleFactor, continue_pos_btn+50*fScaleFactor, infoButtonPaintShadow);
		// draw high score
		canvas.drawText(ranksVals[gameType][currPlayerRanks[gameType]]+"", -slide+270*fScaleFactor, continue_pos_btn+infoButtonPaintShadow.getTextSize()+50*fScaleFactor, infoButtonPaintShadow);
		
		
		
		// Same size as Continue. The slide is added instead of subtracted, so this button comes in
		// from the right.
		x_btn = 80.0f*fScaleFactor+slide;
		y_btn = new_pos_btn-75*fScaleFactor;
		width_btn = 400*fScaleFactor;
		height_btn = 140*fScaleFactor;
		
		// draw new game button
		continueButRect.top = y_btn-edge_size;
		continueButRect.bottom = y_btn+height_btn+edge_size;
		continueButRect.left = x_btn-edge_size;
		continueButRect.right = x_btn+width_btn+edge_size;
		
		canvas.drawRoundRect(continueButRect, edge_radius, edge_radius, continueButtonPaintEdge);
		
		continueButRect.top = y_btn;
		continueButRect.bottom = y_btn+height_btn;
		continueButRect.left = x_btn;
		continueButRect.right = x_btn+width_btn;
		if (newgameButPressed)
			canvas.drawRoundRect(continueButRect, edge_radius, edge_radius, continueButtonPressPaint);
		else 
			canvas.drawRoundRect(continueButRect, edge_radius, edge_radius, continueButtonPaint);
		
		resultsTextPaint.setTextAlign(Paint.Align.CENTER);
		
		szText = null;
		resultsTextPaint.setTextSize(mCanvasHeight/8.0f);
		
		// text shadow
		resultsTextPaint.setARGB(255, 0, 0, 0);
		szText = "" + res.getString(R.string.game_continue_newgame);					
		canvas.drawText(szText, +slide+270*fScaleFactor+shadow_offset, new_pos_btn+resultsTextPaint.getTextSize()/5.0f+shadow_offset, resultsTextPaint);
		
		// text
		resultsTextPaint.setARGB(255, 255, 255, 255);
		szText = "" + res.getString(R.string.game_continue_newgame);					
		canvas.drawText(szText, +slide+270*fScaleFactor, new_pos_btn+resultsTextPaint.getTextSize()/5.0f, resultsTextPaint);
		
		
		// then draw info text
		canvas.drawText(res.getString(R.string.game_continue_info), 270*fScaleFactor, 250*fScaleFactor+infoButtonPaint.getTextSize()/4.0f, infoButtonPaint);
	}
	
	/**
	 * drawNewRankPanelTimer runs from 5000 down to 0. From 5000 to 3500 the panel drops in from
	 * above, and below 3500 it shakes up and down. The cook slides in from the right during the
	 * first second.
	 */
	public void DrawNewRankPanel(Canvas canvas)
	{
		alphaPaint.setAlpha(100); 
		dstRect.set(0, 0, mCanvasWidth, mCanvasHeight);
		canvas.drawBitmap(imgBlackQuad, null, dstRect, alphaPaint);
		int slide = 0;
		
		// At 5000 the panel starts 480*scale above its place and reaches it at 3500.
		if (drawNewRankPanelTimer > 3500)
			slide = (int) (480.0f*fScaleFactor*(drawNewRankPanelTimer-3500)/1500.0f);
		else
		{
			// A triangle wave with a 1000 ms period, peaking at 500. For example, at 3250 the
			// reference is 250, giving a slide of -5*scale, so the panel sits 5 px lower at scale
			// 1.
			int shake_timer = drawNewRankPanelTimer%1000;
			int reference = shake_timer;
			float fMultiplier = -10*fScaleFactor;
			if (shake_timer > 500)
			{
				reference = 1000-reference;
			}
			
			slide = (int) (fMultiplier*reference/500.0f);
		}
		
		// Centres the panel on design point (266, 240).
		int init_x = (int) (266.0f*fScaleFactor-imgNewRankPanel.getWidth()/2);
		int init_y = (int) (240.0f*fScaleFactor-imgNewRankPanel.getHeight()/2)-slide;
		
		canvas.drawBitmap(imgNewRankPanel, init_x, init_y, null);
		
		resultsTextPaint.setARGB(255, 0, 0, 0);
		resultsTextPaint.setTextAlign(Paint.Align.CENTER);
		resultsTextPaint.setTextSize(480.0f*fScaleFactor/8.8f);
		
		canvas.drawText(szRankNames[currPlayerRanks[gameType]], 250*fScaleFactor, init_y+imgNewRankPanel.getHeight()/2.7f, resultsTextPaint);
		
		// DRAW COOK
		int s = 0;
		// The cook starts 300 design units to the right at 5000 and reaches x 539 at 4000.
		if (drawNewRankPanelTimer > 4000)
			s = (drawNewRankPanelTimer-4000)*300/1000;
		canvas.drawBitmap(imgCook, (539+s)*fScaleFactor, 50*fScaleFactor, null);
	}
	
	/**
	 * The scaled 800x480 area fills the canvas on one axis. This covers the leftover band on the
	 * other axis with black. For example, 1280x720 gives scale 1.5, an area of 1200x720, and an 80
	 * px band on the right.
	 */
	public void DrawSideBlackQuads(Canvas canvas)
	{
		int left = (int) (800*fScaleFactor);
		int top = (int) (480*fScaleFactor);
		
		if (left < mCanvasWidth)
		{
			alphaPaint.setAlpha(255); 
			dstRect.set(left, 0, mCanvasWidth, mCanvasHeight);
			canvas.drawBitmap(imgBlackQuad, null, dstRect, alphaPaint);
		}
		else if (top < mCanvasHeight)
		{
			alphaPaint.setAlpha(255); 
			dstRect.set(0, top, mCanvasWidth, mCanvasHeight);
			canvas.drawBitmap(imgBlackQuad, null, dstRect, alphaPaint);
		}
	}
	
	/**
	 * Foods regrow toward scale 1 at 2 per second, so 0 reaches 1 in 0.5 s after a throw or the
	 * random start. The selected food instead pulses between 0.9 and 1.2.
	 */
	public void UpdateCloset(int elapsedTime)
	{
		for (int row = 0; row < closetFood.length; row++)
		{
			for (int col = 0; col < closetFood[row].length; col++)
			{
				if (closetFood[row][col] != null)
				{
					if (closetFood[row][col].closetScale < 1.0f)
						closetFood[row][col].closetScale += elapsedTime*2.0f/1000;
					
					if (closetFood[row][col].closetScale > 1.0f)
						closetFood[row][col].closetScale = 1.0f;
					
					if (closetFood[row][col] == closetFoodSelected)
					{
						// A 600 ms triangle. For example, a phase of 150 gives 0.9 + 0.15 = 1.05.
						int timer = (int) (gameTimer%600);
						if (timer < 300)
							closetFood[row][col].closetScale = 0.9f+0.3f*timer/300.0f;
						else
							closetFood[row][col].closetScale = 0.9f+0.3f*(600-timer)/300.0f;
					}
				}
			}
		}
	}
	
	/**
	 * Tasks with a positive animTimer are still drawn after deactivation, so a completed order can
	 * slide off screen.
	 */
	public synchronized void DrawTasks(Canvas canvas)
	{
		for (int i = 0; i < 6; i++)
		{
			if (workTasks[i].bActive || workTasks[i].animTimer > 0)
				workTasks[i].Draw(canvas, this);
		}
	}



	public void DrawResults(Canvas canvas)
	{
		foodNamePaint.setARGB(255,255,255,255);
		taskTextSize=20.0f*fScaleFactor;
		foodNamePaint.setTextSize(taskTextSize);
		foodNamePaintShadow.setTextSize(taskTextSize);

		// Dims the scene by about 40% (alpha 102) under the results panel.
		alphaPaint.setAlpha(102);
		dstRect.set(0,0,mCanvasWidth,mCanvasHeight);
		canvas.drawBitmap(imgBlackQuad,null,dstRect,alphaPaint);
		
		int resultsSlideY;
		
		// Slide-in offset for the results panel and menu button, by elapsed results time: 0-500
		// rises from -height to 0, 500-700 overshoots up to -height/10, 700-800 settles back to 0.
		// With height 480 and timer 250, resultsSlideY is -240.
		if(nResultsTimer<500){
			resultsSlideY=(int)((float)(mCanvasHeight*(500-nResultsTimer))/-500);
		}else if (nResultsTimer<700){
			resultsSlideY=(int)((float)(-(mCanvasHeight/10)*(200-(700-nResultsTimer)))/200);
		}else if(nResultsTimer<800){
			resultsSlideY=(int)((float)(-(mCanvasHeight/10)*(800-nResultsTimer))/100);
		}else{
			resultsSlideY=0;
		}
		canvas.drawBitmap(imgResultsPanel,66*fScaleFactor,(float)resultsSlideY+60*fScaleFactor,null);
		// Texts appear only after the panel has settled, then one more line every 500 ms.
		if(nResultsTimer>1000){			
			resultsTextPaint.setARGB(255,0,0,0);
			resultsTextPaint.setTextAlign(Paint.Align.CENTER);
			resultsTextPaint.setTextSize((float)mCanvasHeight/7.0f);
			canvas.drawText(szResultsText_Score, 380*fScaleFactor,140*fScaleFactor, resultsTextPaint);
			resultsTextPaint.setTextAlign(Paint.Align.LEFT);
			resultsTextPaint.setTextSize((float)mCanvasHeight/11.0f);
			if(nResultsTimer>1500)
				canvas.drawText(szResultsText_GameType, 100*fScaleFactor,200*fScaleFactor, resultsTextPaint);
			if(nResultsTimer>2000)
				canvas.drawText(szResultsText_OrdersNo, 100*fScaleFactor,260*fScaleFactor, resultsTextPaint);
			if(nResultsTimer>2500)
				canvas.drawText(szResultsText_Perc1,  100*fScaleFactor,320*fScaleFactor, resultsTextPaint);
			if(nResultsTimer>3000)
				canvas.drawText(szResultsText_Perc2, 100*fScaleFactor,375*fScaleFactor, resultsTextPaint);
		}
		Resources	res = this.mContext.getResources();		
		int textHeight;
		int textWidth;
				
		textWidth=imgResBut_Green_Pressed.getWidth();
		textHeight=imgResBut_Green_Pressed.getHeight();

		foodNamePaint.setTextAlign(Paint.Align.LEFT);
		foodNamePaintShadow.setTextAlign(Paint.Align.LEFT);

		// The menu button moves with the sliding panel, so its y includes resultsSlideY.
		float	fMenuButX_Pix=(float)this.butPosX_Menu*fScaleFactor;
		// resultsSlideY is added so the menu button moves with the sliding panel.
		float	fMenuButY_Pix=(float)this.butPosY_Menu*fScaleFactor+resultsSlideY;
				
		if(bResultsMenuButPressed)
		{
			canvas.drawBitmap(imgResBut_Green_Pressed,fMenuButX_Pix,fMenuButY_Pix,null);
			
		}
		else
		{
			canvas.drawBitmap(imgResBut_Green_Normal,fMenuButX_Pix,fMenuButY_Pix,null);
		}

		canvas.drawBitmap(imgResIcon_Menu,fMenuButX_Pix,fMenuButY_Pix,null);
		canvas.drawText(res.getString(R.string.game_results_menu_label),fMenuButX_Pix+textWidth/10+1,fMenuButY_Pix+textHeight/2+1+foodNamePaint.getTextSize()/2,foodNamePaintShadow);
		canvas.drawText(res.getString(R.string.game_results_menu_label),fMenuButX_Pix+textWidth/10,fMenuButY_Pix+textHeight/2+foodNamePaint.getTextSize()/2,foodNamePaint);

		foodNamePaint.setTextAlign(Paint.Align.CENTER);
		foodNamePaintShadow.setTextAlign(Paint.Align.CENTER);


		// Restores the defaults InitTextPaints set, which other drawers of the food-name paints
		// expect.
		taskTextSize=23.0f*fScaleFactor;
		foodNamePaint.setTextSize(taskTextSize);
		foodNamePaintShadow.setTextSize(taskTextSize);
	}

	/**
	 * Takes design-unit coordinates and only sets press flags. PointerUp performs the actions.
	 * Button boxes are converted to design units by dividing the bitmap size by the scale.
	 */
	public void SelectFromResultsScreen(float x, float y)
	{
		// Taps during the first second are ignored, while the panel and buttons are still moving.
		if(nResultsTimer<1000) return;

		float fInverseScaleFactor=1.0f/fScaleFactor;
		int textWidth=imgResBut_Green_Normal.getWidth();
		int textHeight=imgResBut_Green_Normal.getHeight();

		if(bResultsScoreloopButton)
		{
			if(x>=(float)butPosX_Scoreloop && x<=(float)(butPosX_Scoreloop+(textWidth*fInverseScaleFactor)))
					if(y>=(float)butPosY_Scoreloop && y<=(float)(butPosY_Scoreloop+(textHeight*fInverseScaleFactor)))
				{
					bResultsScoreloopButPressed=true;					
				}
		}

		// The hit box ignores the resultsSlideY slide offset, but by 1000 that offset is always 0.
		if(x>=(float)butPosX_Menu && x<=(float)(butPosX_Menu+(textWidth*fInverseScaleFactor)))
			if(y>=(float)butPosY_Menu && y<=(float)(butPosY_Menu+(textHeight*fInverseScaleFactor)))
		{			
			bResultsMenuButPressed=true;			
		}


	}

	/*** FOOD PANTRY ***/
	public synchronized void DrawFoodPantry(Canvas canvas)
	{
		// The highlight of the current tab pulses with pingPongTimer. The icons and labels are
		// drawn fully opaque on top.
		alphaPaint.setAlpha((int)(255.0f*pingPongTimer));

		switch(closetCurrType)
		{
		case 0:	canvas.drawBitmap(imgClosetButton_Veg,closetButtonVeg_X*fScaleFactor,closetButtonVeg_Y*fScaleFactor,alphaPaint);break;
		case 1:	canvas.drawBitmap(imgClosetButton_Meat,closetButtonMeat_X*fScaleFactor,closetButtonMeat_Y*fScaleFactor,alphaPaint);break;
		case 2:	canvas.drawBitmap(imgClosetButton_Others,closetButtonOthers_X*fScaleFactor,closetButtonOthers_Y*fScaleFactor,alphaPaint);break;
		case 3:	canvas.drawBitmap(imgClosetButton_Drinks,closetButtonDrinks_X*fScaleFactor,closetButtonDrinks_Y*fScaleFactor,alphaPaint);break;
		}
		canvas.drawBitmap(imgClosetButton_Veg_Icon,closetButtonVeg_X*fScaleFactor,closetButtonVeg_Y*fScaleFactor,null);
		canvas.drawBitmap(imgClosetButton_Meat_Icon,closetButtonMeat_X*fScaleFactor,closetButtonMeat_Y*fScaleFactor,null);
		canvas.drawBitmap(imgClosetButton_Others_Icon,closetButtonOthers_X*fScaleFactor,closetButtonOthers_Y*fScaleFactor,null);
		canvas.drawBitmap(imgClosetButton_Drinks_Icon,closetButtonDrinks_X*fScaleFactor,closetButtonDrinks_Y*fScaleFactor,null);

		int textWidth=imgClosetButton_Veg_Icon.getWidth();
		int	textHeight=imgClosetButton_Veg_Icon.getHeight();

		// Label size is a quarter of the icon height; the label sits slightly above the icon's bottom edge
		int textSize=textHeight/4;
		int textOffsetY=-textSize/4;
		buttonNamePaint.setTextSize(textSize);
		canvas.drawText(szText_GameButtonVeg,closetButtonVeg_X*fScaleFactor+textWidth/2,closetButtonVeg_Y*fScaleFactor+textHeight+textOffsetY,buttonNamePaint);
		canvas.drawText(szText_GameButtonMeat,closetButtonMeat_X*fScaleFactor+textWidth/2,closetButtonMeat_Y*fScaleFactor+textHeight+textOffsetY,buttonNamePaint);
		canvas.drawText(szText_GameButtonOthers,closetButtonOthers_X*fScaleFactor+textWidth/2,closetButtonOthers_Y*fScaleFactor+textHeight+textOffsetY,buttonNamePaint);
		canvas.drawText(szText_GameButtonDrinks,closetButtonDrinks_X*fScaleFactor+textWidth/2,closetButtonDrinks_Y*fScaleFactor+textHeight+textOffsetY,buttonNamePaint);

		// In easy mode, foods missing from gameModeFoodsEasy are not drawn. SelectFromFoodPantry
		// skips them too, so they cannot be picked.
		for(int i=0;i<closetFood[closetCurrType].length;i++)
		{
			Food tmpFood=closetFood[closetCurrType][i];
			if(tmpFood!=null && ((gameType==TYPE_EASY && IsFoodAvailable(tmpFood.id)) || gameType!=TYPE_EASY) ){
				if(tmpFood.imgStock!=null){
					int xx=CLOSET_START_X+tmpFood.closetCol*closetAlimDist;
					int yy=CLOSET_START_Y+tmpFood.closetRow*closetAlimDistHeight;
					
					// Foods at full size that are not selected are drawn directly. Growing or
					// pulsing foods are drawn into a rectangle scaled by closetScale around their
					// centre.
					if(closetFoodSelected!=tmpFood && tmpFood.closetScale==1.0f){
						canvas.drawBitmap(tmpFood.imgStock,xx*fScaleFactor-tmpFood.imgStock.getWidth()/2,yy*fScaleFactor-tmpFood.imgStock.getHeight()/2,null);
					}
					else
					{
						foodRectScale.left=(int)(xx*fScaleFactor-((float)tmpFood.closetScale*tmpFood.imgStock.getWidth()/2));
						foodRectScale.right=(int)(xx*fScaleFactor+((float)tmpFood.closetScale*tmpFood.imgStock.getWidth()/2));
						foodRectScale.top=(int)(yy*fScaleFactor-((float)tmpFood.closetScale*tmpFood.imgStock.getHeight()/2));
						foodRectScale.bottom=(int)(yy*fScaleFactor+((float)tmpFood.closetScale*tmpFood.imgStock.getHeight()/2));
						canvas.drawBitmap(tmpFood.imgStock,null,foodRectScale,null);
					}
				}
			}
		}


		
		// The selected food's name is drawn twice, first as a black outline and then as the fill,
		// so it stays readable over any item.
		if(closetFoodSelected!=null)
		{
			int xx=CLOSET_START_X+closetFoodSelected.closetCol*closetAlimDist;
			int yy=CLOSET_START_Y+closetFoodSelected.closetRow*closetAlimDistHeight;

			canvas.drawText(closetFoodSelected.szName, xx*fScaleFactor,(yy+(pantryNamePaint.getTextSize()/2.5f))*fScaleFactor,pantryNamePaintStroke);
			canvas.drawText(closetFoodSelected.szName, xx*fScaleFactor,(yy+(pantryNamePaint.getTextSize()/2.5f))*fScaleFactor,pantryNamePaint);
		}
	}

	
	
	/*** COOKING MACHINE ***/
	public void InitCookingPlace()
	{
		// Creates four new tools, assigns their ids, scales their selection radius once, and
		// places them in design units. Calling it again would discard pan images set at loading
		// steps 44 to 47.
		if(theCookingPlace==null)
			theCookingPlace=new CookingPlace();
		
		for(int i=0;i<4;i++){
			theCookingPlace.cookSpots[i]=new CookingTool();
			theCookingPlace.cookSpots[i].id=(byte)i;
			theCookingPlace.cookSpots[i].selectRadius=(int)((float)theCookingPlace.cookSpots[i].selectRadius*fScaleFactor);
		}
		
		theCookingPlace.cookSpots[0].imgPosX=16;
		theCookingPlace.cookSpots[0].imgPosY=192;
		theCookingPlace.cookSpots[0].foodPosX=86;
		theCookingPlace.cookSpots[0].foodPosY=262;
		
		theCookingPlace.cookSpots[1].imgPosX=111;
		theCookingPlace.cookSpots[1].imgPosY=175;
		theCookingPlace.cookSpots[1].foodPosX=249;
		theCookingPlace.cookSpots[1].foodPosY=262;
		
		theCookingPlace.cookSpots[2].imgPosX=-17;
		theCookingPlace.cookSpots[2].imgPosY=257;
		theCookingPlace.cookSpots[2].foodPosX=76;
		theCookingPlace.cookSpots[2].foodPosY=390;
	
		theCookingPlace.cookSpots[3].imgPosX=116;
		theCookingPlace.cookSpots[3].imgPosY=321;
		theCookingPlace.cookSpots[3].foodPosX=264;
		theCookingPlace.cookSpots[3].foodPosY=392;
		
		// From here on, cookPan and theCookingPlace.cookSpots refer to the same array of tools.
		cookPan=theCookingPlace.cookSpots;
		
		// Game types 0 and 10 use mode 0 on every spot; the others switch spot 1 to mode 1
		if(gameType==TYPE_EASY || gameType==TYPE_HOWTOPLAY)
		{
			theCookingPlace.cookSpots[0].mode=theCookingPlace.cookSpots[0].MODE_PAN;
			theCookingPlace.cookSpots[1].mode=theCookingPlace.cookSpots[1].MODE_PAN;
			theCookingPlace.cookSpots[2].mode=theCookingPlace.cookSpots[2].MODE_PAN;
			theCookingPlace.cookSpots[3].mode=theCookingPlace.cookSpots[3].MODE_PAN;
		}
		else
		{
			theCookingPlace.cookSpots[0].mode=theCookingPlace.cookSpots[0].MODE_PAN;
			theCookingPlace.cookSpots[1].mode=theCookingPlace.cookSpots[1].MODE_POT;
			theCookingPlace.cookSpots[2].mode=theCookingPlace.cookSpots[2].MODE_PAN;
			theCookingPlace.cookSpots[3].mode=theCookingPlace.cookSpots[3].MODE_PAN;
		}
	}


	/**
	 * Draws the back button, then a clock below it. The clock face blinks (visible 200 ms out of
	 * every 400) while five or more orders are active. The hand turns by clockAngle around the
	 * hand bitmap's centre.
	 */
	public void DrawClock(Canvas canvas)
	{
		int	i;
		int tasksNo=0;

		canvas.drawBitmap(imgGameBackButton,0.0f,0.0f,null);
		
		float	xx=0.0f*fScaleFactor;
		float	yy=(float)imgGameBackButton.getHeight();
		
		for(i=0;i<6;i++)
			if(workTasks[i].bActive)tasksNo++;
			
		if(tasksNo>=5)
		{
			if((gameTimer%400)>200)
			{
				canvas.drawBitmap(imgClockBase,xx,yy,null);						
			}
		}
		else
		{
			canvas.drawBitmap(imgClockBase,xx,yy,null);			
		}		

		// save and restore keep the rotation from affecting later draws.
		canvas.save();
		canvas.rotate(clockAngle,(float)(xx+(imgClockHand.getWidth()/2)),(float)(yy+(imgClockHand.getHeight()/2)));
		canvas.drawBitmap(imgClockHand,xx,yy,null);
		canvas.restore();

	}

	public synchronized void DrawCookingMachine(Canvas canvas)
	{		
		theCookingPlace.Draw(canvas,this);
	}

    /**
     * Draws every throw in flight. With t from 1 to 0, the position is target + (start -
     * target)*t, a straight line. The size is half the stock width times 1 + fPhase, where fPhase
     * peaks at 1 when t is 0.5, so each food doubles in size at mid-flight. For example, t 0.75
     * gives 1.5 times.
     */
    public synchronized void DrawFlyingFoods(Canvas canvas)
    {
        float x,y,t;
        float scalabledFoodWidth;
        float fPhase;
        for(int c=0; c<4; c++)
        {
            if(closetFoodToCookPlace_Timer[c] >0)
            {
                t=((float)closetFoodToCookPlace_Timer[c])/ THROWN_FOOD_TIME; // time portion 1 ---> 0
                if(closetFoodToCookPlace_Food[c]!=null && closetFoodToCookPlace_CookPan[c]!=null) {
                    // Start and pan position are both in design units and are scaled together
                    // afterwards.
                    x = closetFoodToCookPlace_CookPan[c].foodPosX + (closetFoodToCookPlace_sx[c]- closetFoodToCookPlace_CookPan[c].foodPosX)*t;  // Smooth transition
                    y = closetFoodToCookPlace_CookPan[c].foodPosY + (closetFoodToCookPlace_sy[c]- closetFoodToCookPlace_CookPan[c].foodPosY)*t;  // Smooth transition
                    x*=fScaleFactor;
                    y*=fScaleFactor;
                    scalabledFoodWidth=closetFoodToCookPlace_Food[c].imgStock.getWidth()/2;
                    if(t>=0.5f) { fPhase=(1.0f-t)/0.5f; } else { fPhase=t/0.5f; }
                    scalabledFoodWidth*=(1.0f+fPhase*1.0f);
                    // Draw placing
                    foodRectScale.set((int)(x-scalabledFoodWidth),(int)(y-scalabledFoodWidth),(int)(x+scalabledFoodWidth),(int)(y+scalabledFoodWidth));
                    // Foods whose bRotateFly is false, such as the cake and the drinks, fly
                    // upright. The others make one full turn during the flight.
                    if(closetFoodToCookPlace_Food[c].bRotateFly) {
                        canvas.save();
                        canvas.rotate(t*360, x, y);
                    }
                    canvas.drawBitmap(closetFoodToCookPlace_Food[c].imgFlying, null, foodRectScale, null);
                    if(closetFoodToCookPlace_Food[c].bRotateFly) {
                        canvas.restore();
                    }
                }
            }
        }
        for(int c=0; c<4; c++)
        {
            if(closetFoodToPlate_Timer[c] >0)
            {
                t=((float)closetFoodToPlate_Timer[c])/ THROWN_FOOD_TIME; // time portion 1 ---> 0
                if(closetFoodToPlate_Food[c]!=null && closetFoodToPlate_Task[c]!=null) {
                    // Drinks and the cake aim at the drinks spot once the plate holds food,
                    // otherwise at the tray centre. Other foods aim at the plate centre. Task
                    // positions are already in pixels, so only the deltas and start points are
                    // scaled.
                    if(closetFoodToPlate_Food[c].type==closetFoodToPlate_Food[c].TYPE_DRINKS || closetFoodToPlate_Food[c].id==OTHERS_CAKE_ID) {
                        if(closetFoodToPlate_Task[c].plateFoodsNo>0) {
                            x= closetFoodToPlate_Task[c].posX + closetFoodToPlate_Task[c].drinksCenterDeltaX*fScaleFactor + (closetFoodToPlate_sx[c] * fScaleFactor - (closetFoodToPlate_Task[c].posX + closetFoodToPlate_Task[c].drinksCenterDeltaX*fScaleFactor))*t;  // Smooth transition
                            y= closetFoodToPlate_Task[c].posY + closetFoodToPlate_Task[c].drinksCenterDeltaY*fScaleFactor + (closetFoodToPlate_sy[c] * fScaleFactor - (closetFoodToPlate_Task[c].posY + closetFoodToPlate_Task[c].drinksCenterDeltaY*fScaleFactor))*t;  // Smooth transition
                        } else {
                            x= closetFoodToPlate_Task[c].posX + closetFoodToPlate_Task[c].trayWidth/2 + (closetFoodToPlate_sx[c] * fScaleFactor - (closetFoodToPlate_Task[c].posX + closetFoodToPlate_Task[c].trayWidth/2))*t;  // Smooth transition
                            y= closetFoodToPlate_Task[c].posY + closetFoodToPlate_Task[c].trayHeight/2 + (closetFoodToPlate_sy[c] * fScaleFactor - (closetFoodToPlate_Task[c].posY + closetFoodToPlate_Task[c].trayHeight/2))*t;  // Smooth transition
                        }
                    } else {
                        x= closetFoodToPlate_Task[c].posX + closetFoodToPlate_Task[c].plateCenterDeltaX*fScaleFactor + (closetFoodToPlate_sx[c] * fScaleFactor - (closetFoodToPlate_Task[c].posX + closetFoodToPlate_Task[c].plateCenterDeltaX*fScaleFactor))*t;  // Smooth transition
                        y= closetFoodToPlate_Task[c].posY + closetFoodToPlate_Task[c].plateCenterDeltaY*fScaleFactor + (closetFoodToPlate_sy[c] * fScaleFactor - (closetFoodToPlate_Task[c].posY + closetFoodToPlate_Task[c].plateCenterDeltaY*fScaleFactor))*t;  // Smooth transition
                    }
                    scalabledFoodWidth=closetFoodToPlate_Food[c].imgStock.getWidth()/2;
                    if(t>=0.5f) { fPhase=(1.0f-t)/0.5f; } else { fPhase=t/0.5f; }
                    scalabledFoodWidth*=(1.0f+fPhase*1.0f);
                    // Draw placing
                    foodRectScale.set((int)(x-scalabledFoodWidth),(int)(y-scalabledFoodWidth),(int)(x+scalabledFoodWidth),(int)(y+scalabledFoodWidth));
                    if(closetFoodToPlate_Food[c].bRotateFly) {
                        canvas.save();
                        canvas.rotate(t * 360, x, y);
                    }
                    canvas.drawBitmap(closetFoodToPlate_Food[c].imgFlying, null, foodRectScale, null);
                    if(closetFoodToPlate_Food[c].bRotateFly) {
                        canvas.restore();
                    }
                }
            }
        }
        // Cooked food always turns once in flight. A boiled food uses its boiled image when it has
        // one; otherwise the fried image is drawn with the burned image over it.
        for(int c=0; c<4; c++)
        {
            if(cookPlaceToPlate_Timer[c] >0 && cookPlaceToPlate_Food[c]!=null && cookPlaceToPlate_Task[c]!=null)
            {
                t=((float)cookPlaceToPlate_Timer[c])/ THROWN_FOOD_TIME;
                x= cookPlaceToPlate_Task[c].posX + cookPlaceToPlate_Task[c].plateCenterDeltaX*fScaleFactor + (cookPlaceToPlate_CookPan[c].foodPosX *fScaleFactor - (cookPlaceToPlate_Task[c].posX + cookPlaceToPlate_Task[c].plateCenterDeltaX*fScaleFactor))*t;  // Smooth transition
                y= cookPlaceToPlate_Task[c].posY + cookPlaceToPlate_Task[c].plateCenterDeltaY*fScaleFactor + (cookPlaceToPlate_CookPan[c].foodPosY *fScaleFactor - (cookPlaceToPlate_Task[c].posY + cookPlaceToPlate_Task[c].plateCenterDeltaY*fScaleFactor))*t;  // Smooth transition
                scalabledFoodWidth=cookPlaceToPlate_Food[c].imgStock.getWidth()/2;
                if(t>=0.5f) { fPhase=(1.0f-t)/0.5f; } else { fPhase=t/0.5f; }
                scalabledFoodWidth*=(1.0f+fPhase*1.0f);
                // Draw placing
                foodRectScale.set((int)(x-scalabledFoodWidth),(int)(y-scalabledFoodWidth),(int)(x+scalabledFoodWidth),(int)(y+scalabledFoodWidth));
                if(cookPlaceToPlate_Food[c].bIsBoiled && cookPlaceToPlate_Food[c].imgBoiled!=null) {
                    canvas.save();
                    canvas.rotate(t * 360, x, y);
                    canvas.drawBitmap(cookPlaceToPlate_Food[c].imgBoiled, null, foodRectScale, null);
                    canvas.restore();
                } else {
                    canvas.save();
                    canvas.rotate(t * 360, x, y);
                    canvas.drawBitmap(cookPlaceToPlate_Food[c].imgFried, null, foodRectScale, null);
                    // Burned overlay strength is how far cookTimeCurr has gone from baked to
                    // burned. For example, 11000 with 8000 and 14000 gives 0.5, which is alpha
                    // 127.
                    fPhase=((float) (cookPlaceToPlate_Food[c].cookTimeCurr-cookTimeBaked))/((float) (cookTimeBurned -cookTimeBaked));
                    alphaPaint.setAlpha((int) (fPhase*255.0f));
                    canvas.drawBitmap(cookPlaceToPlate_Food[c].imgBurned, null, foodRectScale, alphaPaint);
                    canvas.restore();
                }
            }
        }

        // Flies from the pan to the centre of the trash button. That target is already in pixels,
        // and only the pan position is scaled.
        if(cookPlaceToTrash_Timer>0 && cookPlaceToTrash_Food !=null)
        {
            t=((float)cookPlaceToTrash_Timer)/ THROWN_FOOD_TIME;
            x=trashButtonX + buttonWidth/2;  // Smooth transition
            y=trashButtonY + buttonHeight/2;  // Smooth transition
            x= x + (cookPlaceToTrash_CookPan.foodPosX *fScaleFactor-x)*t;
            y= y + (cookPlaceToTrash_CookPan.foodPosY *fScaleFactor-y)*t;
            scalabledFoodWidth=cookPlaceToTrash_Food.imgStock.getWidth()/2;
            // The size grows from 1 to 1.75 times as t falls to 0.5. The other branch then shrinks
            // it from about 1.5 times to half size on arrival.
            if(t>=0.5f) { fPhase=1.0f +(1.0f-t)*1.5f; } else { fPhase=0.5f + 2*t; }
            scalabledFoodWidth*=fPhase;
            // Draw placing
            foodRectScale.set((int)(x-scalabledFoodWidth),(int)(y-scalabledFoodWidth),(int)(x+scalabledFoodWidth),(int)(y+scalabledFoodWidth));
            canvas.save();
            canvas.rotate(t*360, x, y);
            // Chooses the image by the food's cooking state so the thrown food looks as it did in
            // the pan.
            if(cookPlaceToTrash_Food.bIsBoiled &&  cookPlaceToTrash_Food.imgBoiled!=null) {
                canvas.drawBitmap(cookPlaceToTrash_Food.imgBoiled, null, foodRectScale, null);
            } else {
                if(cookPlaceToTrash_Food.state==cookPlaceToTrash_Food.STATE_GREEN){
                    canvas.drawBitmap(cookPlaceToTrash_Food.imgGreen, null, foodRectScale, null);
                    // Raw food fades toward fried by progress to baked. For example, 4000 of 8000
                    // gives alpha 127.
                    fPhase=((float) (cookPlaceToTrash_Food.cookTimeCurr))/((float) cookTimeBaked);
                    alphaPaint.setAlpha((int) (fPhase * 255.0f));
                    canvas.drawBitmap(cookPlaceToTrash_Food.imgFried, null, foodRectScale, alphaPaint);
                } else if(cookPlaceToTrash_Food.state==cookPlaceToTrash_Food.STATE_BAKED) {
                    canvas.drawBitmap(cookPlaceToTrash_Food.imgFried, null, foodRectScale, null);
                    fPhase=((float) (cookPlaceToTrash_Food.cookTimeCurr-cookTimeBaked))/((float) (cookTimeBurned -cookTimeBaked));
                    alphaPaint.setAlpha((int) (fPhase*255.0f));
                    canvas.drawBitmap(cookPlaceToTrash_Food.imgBurned, null, foodRectScale, alphaPaint);
                } else if(cookPlaceToTrash_Food.state==cookPlaceToTrash_Food.STATE_BURNT) {
                    if(cookPlaceToTrash_Food.imgBurned !=null) {
                        canvas.drawBitmap(cookPlaceToTrash_Food.imgBurned, null, foodRectScale, null);
                    }
                }
            }
            canvas.restore();
        }
    }
    public synchronized void DrawButtons(Canvas canvas)
    {
        // Shadow offset: 1 px on canvases shorter than 480, otherwise 2.
        int offset= mCanvasHeight <480 ? 1:2;
        boolean bPaintInfoButton=true;
        canvas.drawBitmap(imgButtonInfo, scoreButtonX, scoreButtonY, null);
        // While a last-order result is shown, the score blinks every 250 ms in the same phase as
        // the percentage below.
        if(((showLastOrderTimer >0)&&(showLastOrderTimer %250)>125) || (showLastOrderTimer <=0)) {
            canvas.drawText(szScore, scoreButtonX+buttonWidth/2+ offset,scoreButtonY+offset+buttonHeight/3+scoresButtonPaint.getTextSize()/2.5f, scoresButtonPaintShadow);
            canvas.drawText(szScore, scoreButtonX+buttonWidth/2,scoreButtonY+buttonHeight/3+scoresButtonPaint.getTextSize()/2.5f, scoresButtonPaint);
        }
        // The rank name is shown only for modes 0 to 2, drawn in a light yellow that is reset to
        // white afterwards.
        if(gameType >=0 && gameType < currPlayerRanks.length) {
            scoresButtonPaint.setARGB(255,255,255,150);
            canvas.drawText(szRankNames[currPlayerRanks[gameType]], scoreButtonX + buttonWidth/2 + offset, scoreButtonY + offset + buttonHeight * 2/3 + scoresButtonPaint.getTextSize()/2.5f, scoresButtonPaintShadow);
            canvas.drawText(szRankNames[currPlayerRanks[gameType]], scoreButtonX+buttonWidth/2,scoreButtonY+buttonHeight*2/3+scoresButtonPaint.getTextSize()/2.5f, scoresButtonPaint);
        }
        scoresButtonPaint.setARGB(255,255,255,255);
        // blink the info button during some tutorial stages
        if(gameType==TYPE_HOWTOPLAY && (nTutorialStage==TUT_FOOD_INFO_PANEL || nTutorialStage==TUT_PANEL_FRY_ICON || nTutorialStage==TUT_PANEL_POT_ICON)) {
            if((gameTimer %300L)>150){
                bPaintInfoButton=false;
            }
        }
        if(bPaintInfoButton) {
            canvas.drawBitmap(imgButtonInfo, infoButtonX, infoButtonY, null);
        }
        // The last order's percentage takes priority in the info button over the cooking hints.
        if(showLastOrderTimer >0) {
            if ((showLastOrderTimer % 250) > 125)
            {
                canvas.drawText(szLastOrderPerc, infoButtonX + buttonWidth / 2+ offset, infoButtonY + buttonHeight / 2+offset + infoButtonPaint.getTextSize() / 2.5f, infoButtonPaintShadow);
                canvas.drawText(szLastOrderPerc, infoButtonX + buttonWidth / 2, infoButtonY + buttonHeight / 2 + infoButtonPaint.getTextSize() / 2.5f, infoButtonPaint);
            }
        } else {
            // Tells the player how the selected food is cooked: fry and boil icons side by side,
            // one icon, or the ready text when it needs neither.
            if(bPaintInfoButton && closetFoodSelected != null) {
                int centerX = infoButtonX + buttonWidth/2;
                int centerY = infoButtonY + buttonHeight/2;
                if (closetFoodSelected.bCanBoil && closetFoodSelected.bCanFry) {
                    canvas.drawBitmap(imgFryIcon, centerX, centerY - imgFryIcon.getHeight()/2, null);
                    canvas.drawBitmap(imgBoilIcon, centerX - imgBoilIcon.getWidth(), centerY - imgFryIcon.getHeight()/2, null);
                } else if (!closetFoodSelected.bCanBoil && closetFoodSelected.bCanFry) {
                    canvas.drawBitmap(imgFryIcon, centerX - imgFryIcon.getWidth()/2, centerY - imgFryIcon.getHeight()/2, null);
                } else if (closetFoodSelected.bCanBoil && !closetFoodSelected.bCanFry) {
                    canvas.drawBitmap(imgBoilIcon, centerX - imgBoilIcon.getWidth()/2, centerY - imgBoilIcon.getHeight()/2, null);
                } else {
                    canvas.drawText(szText_InfoButtonReady, centerX + offset, centerY + offset + infoButtonPaint.getTextSize() / 2.5f, infoButtonPaintShadow);
                    canvas.drawText(szText_InfoButtonReady, centerX, centerY + infoButtonPaint.getTextSize() / 2.5f, infoButtonPaint);
                }
            }
        }
        if(bTrashButtonPressed) {
            canvas.drawBitmap(imgButtonOn, trashButtonX, trashButtonY, null);
        } else {
            canvas.drawBitmap(imgButtonOff, trashButtonX, trashButtonY, null);
        }
        // The trash icon sits at the right edge of the button. The label is centred in the width
        // that remains.
        canvas.drawBitmap(imgTrashIcon, trashButtonX + buttonWidth-imgTrashIcon.getWidth(), trashButtonY, null);
        canvas.drawText(szText_TrashButtonLabel,trashButtonX +offset+ (buttonWidth-imgTrashIcon.getWidth())/2, trashButtonY+offset + buttonHeight/2 +infoButtonPaint.getTextSize()/2.5f, infoButtonPaintShadow);
        canvas.drawText(szText_TrashButtonLabel,trashButtonX + (buttonWidth-imgTrashIcon.getWidth())/2, trashButtonY + buttonHeight/2 +infoButtonPaint.getTextSize()/2.5f, infoButtonPaint);
    }

    public boolean IsCanvasInitialised()
    {
        if(mCanvasWidth >0&& mCanvasHeight >0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Uses the largest scale at which 800x480 fits on both axes. For example, 1280x720 gives 1.6
     * by width, which is too tall (768), so 1.5 by height is used.
     */
    public void setScreenSize(int width, int height) {
        Log.i("quasar","Canvas size: "+width+","+height);
        mCanvasWidth =width;
        mCanvasHeight =height;
        // scale real coordinates to actual size
        fScaleFactor = ((float) mCanvasWidth) / 800.0f;
        if((fScaleFactor*480.0f)>mCanvasHeight) {
            fScaleFactor = ((float) mCanvasHeight) / 480.0f;
        }
        Log.i("quasar","Scale factor: "+fScaleFactor);
    }
    /**
     * Registers every sound id with its raw resource. bSoundsLoaded is set last, and PauseGame
     * checks it before touching sounds.
     */
    public void LoadSounds()
    {
        mSoundManager = new SoundManager();
        mSoundManager.initSounds(mContext,SOUNDS_NO);
        mSoundManager.addSound(SND_BG_SOUND, R.raw.bg_music);
        mSoundManager.addSound(SND_FRY_1, R.raw.fry1);
        mSoundManager.addSound(SND_FRY_2, R.raw.fry2);
        mSoundManager.addSound(SND_FRY_3, R.raw.fry3);
        mSoundManager.addSound(SND_BOIL_SHORT, R.raw.boil_short);
        mSoundManager.addSound(SND_BOIL_LONG, R.raw.boil_long);
        mSoundManager.addSound(SND_NEW_TASK, R.raw.new_task);
        mSoundManager.addSound(SND_CLICK, R.raw.click);
        mSoundManager.addSound(SND_PICK, R.raw.pick);
        mSoundManager.addSound(SND_TRASH, R.raw.trash);
        mSoundManager.addSound(SND_ERROR, R.raw.error);
        mSoundManager.addSound(SND_TASK_OK, R.raw.ok);
        mSoundManager.addSound(SND_END, R.raw.end);
        mSoundManager.addSound(SND_NEWRANK, R.raw.new_rank);
        bSoundsLoaded=true;
    }
	
	/**
	 * Converts to design units. The continue-screen handlers take pixels, so the coordinates are
	 * multiplied back for them.
	 */
	public void PointerDown(float x1, float y1) {

		// screen scale conversion
		float x = x1 / fScaleFactor;
		float y = y1 / fScaleFactor;

		if (gameState == ST_GAME) {

			// While the continue screen is up, taps go only to its buttons.
			if (bDrawContinueGameScreen) {
				if (PointerPressContinueScreen((int) (x * fScaleFactor),
						(int) (y * fScaleFactor)) == true) {
					if (bSoundsOn) {
						mSoundManager.playSound(SND_CLICK);
					}
				}
				return;
			}

			// check if we are in an intro animation first
			if ((nIntroCookTimer > 0) || (drawNewRankPanelTimer > 0))
				return;

			if (!bDrawContinueGameScreen)
				PointerDownButtons(x, y);

			// The task and pan handlers act on the food or pan selected before this tap.
			// SelectFromFoodPantry runs last and reselects, or clears the selection when the tap
			// missed every item.
			SelectTask(x, y);
			SelectFromCookingPlace(x, y);
			if (!bDrawContinueGameScreen)
				SelectFromFoodPantry(x, y);
		} else if (gameState == ST_RESULTS) {
			SelectFromResultsScreen(x, y);
		}

	}

	public void PointerMove(float x1, float y1) {

		// screen scale conversion
		float x = x1 / fScaleFactor;
		float y = y1 / fScaleFactor;

		// Dragging over the pantry reselects the item under the finger. A drag off every item
		// clears the selection, because the method clears it before its hit test.
		if (gameState == ST_GAME) {

			// check if we are in an intro animation first
			if ((nIntroCookTimer > 0) || (bDrawContinueGameScreen)) {
				return;
			}
			// Ignored during the intro and behind the continue screen.
			SelectFromFoodPantry(x, y);		// detects moving to below a text description
		}

	}
	
	/**
	 * Ends the continue screen, releases the trash button, opens the pause dialog from the
	 * top-left corner, and handles the results buttons.
	 */
	public void PointerUp(float x1, float y1) {

		// screen scale conversion
		float x = x1 / fScaleFactor;
		float y = y1 / fScaleFactor;
		float inverseScale = 1 / fScaleFactor;

		if (gameState == ST_GAME) {

			if (bDrawContinueGameScreen)
			{
				// user selected to continue from last game
				byte res = PointerReleaseContinueScreen((int) (x * fScaleFactor),
						(int) (y * fScaleFactor));
				
				// Continue keeps the restored rank, score and difficulty that StartNewGame set up.
				if (res == 1)
				{
					// game continued
					bDrawContinueGameScreen = false;
					return;
				}
				else if (res == 2)
				{
					// New Game drops the saved rank for this mode and restarts scoring and
					// difficulty from zero. The orders and pans on screen stay as they are.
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

			// The pause area is the back button's width and twice its height, so it covers the
			// clock drawn below the button. The comparison is in pixels.
			if (!bPaused) {
				if ((!bDrawContinueGameScreen) 
						&& (( x * fScaleFactor) < imgGameBackButton.getWidth()) 
						&& ((y * fScaleFactor) < imgGameBackButton.getHeight()*2))
					parentView.parentActivity.ShowPauseDialog();
			}

		} else if (gameState == ST_RESULTS) {

			// Press flags are cleared on every release, whatever the release hits.
			bResultsMenuButPressed = false;
			bResultsFBButPressed = false;
			bResultsScoreloopButPressed = false;

			// continue to leaderboard submission button
			if (bResultsScoreloopButton == true) {
				// Submitting the score leaves the handler at once, so the menu test below is
				// skipped.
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
			// The hit test ignores the slide offset. The panel has settled long before a release
			// can be accepted here.
			if ((x >= butPosX_Menu)
					&& (x <= (butPosX_Menu + width * inverseScale))) {
				if ((y >= butPosY_Menu)
						&& (y <= (butPosY_Menu + height * inverseScale))) {
					
					// Pauses first, which pauses the background stream. If CheckLocalHighscore
					// finds no new high score, the menu opens and a loaded ad is shown. Otherwise
					// the name entry page it launched takes over.
					PauseGame(true);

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
	 * Writes the entry count, then a name and score for each entry, for all three modes. Entries
	 * left from a longer earlier save stay in preferences but are not read, because the count
	 * limits reading.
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
	 * Rebuilds all three tables from preferences, filling 20 default entries for any mode with
	 * nothing saved. For modes 0 to 2 with a positive finalScore, it asks the mode's table whether
	 * the score qualifies and opens name entry if so. Any other mode returns false without
	 * checking.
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
			gameScores[modes].Init(MAX_SCORES_NO);
			numScores = mPrefs.getInt("mode" + modes + "scoresno", 0);
			if (numScores > 0)
			{
				// scores per mode
				for (int scores = 0; scores < numScores; scores++)
				{
					gameScores[modes].AddNewScore(mPrefs.getString("mode" + modes + "score" + scores + "name", "Head Chef"),
												mPrefs.getInt("mode" + modes + "score" + scores + "score", 1));
				}
			}
			else
			{
				// no scores read for this game mode, add default ones
				for (int scores = 0; scores < MAX_SCORES_NO; scores++)
				{
					gameScores[modes].AddNewScore("Bistro Cook 2", scores+1);
				}				
			}
		}
		
		boolean bHighscore = false;
		// A score of 0 never counts as a high score.
		if (finalScore > 0)
		{
			// check score vs current game mode highscores 
			// current mode is based on variable gameType
			Highscore currScore = null;
			switch(gameType)
			{
			case TYPE_EASY:
				currScore = gameScores[0]; break;
			case TYPE_MEDIUM:
				currScore = gameScores[1];break;
			case TYPE_HARD:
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
	 * Builds the pixel slot positions and six reusable work tasks. The 10 s first-order delay set
	 * here is replaced by StartNewGame.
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
			// false marks a free slot. Despite its name, taskSlotEmpty holds true for an occupied
			// slot: UpdateTasksTimer sets it when a task moves in and clears it when the task
			// leaves.
			this.taskSlotEmpty[i] = false;
		}
		
		this.activatedTasksNo = 0;
		this.completedTasksNo = 0;
		this.nNextTaskTimer = 10*1000;		// cca 10 sec start
		
		// One more work task than slots, so an order can enter while all five slots hold tasks. If
		// slot 0 is still taken when it arrives, the game ends.
		int MAX_WORK_TASKS = 6;		// maximum number of tasks live on the screen!
		workTasks = new Task[MAX_WORK_TASKS];
		for(int i=0; i < MAX_WORK_TASKS; i++) {
			workTasks[i] = new Task();
			workTasks[i].SetActive(false);
		}
	}

	/**
	 * Resets the per-game state in order: state, statistics, pantry, pans, tasks, timers and mode
	 * settings. It then reads ranks so modes 0 to 2 resume at the saved rank, starts or resumes
	 * music, and shows the continue screen when a rank is held.
	 */
	public void StartNewGame() {
		this.parentView.parentActivity.HideAd ();
		this.gameState = ST_GAME;
		fadeOutAlpha = 1;

		// Clear food statistics
		for (int i=0; i<foodsStatisticsNo.length; i++) {
			this.foodsStatisticsNo[i] = 0;
		}

		// Initialize Closet scaling factors for selection zooming
		for (int i = 0; i < this.closetFood.length; i++) {
			for (int j = 0; j < this.closetFood[i].length; j++) {
				// Random starting scales make the pantry items pop in at different times.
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
		
		// The tutorial keeps nNextTaskTimer at 0, so UpdateTasksTimer spawns nothing until
		// SetTutorialStage sets it to 1.
		if (this.gameType != TYPE_HOWTOPLAY) {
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
		if (gameType == TYPE_HOWTOPLAY) {
			// tutorial
			nTutorialStage = 0;
			tutNextStageTimer = 1000;
			
			// The tutorial opens on the meat tab, so the player has to switch to vegetables to
			// find the tomato. That switch advances TUT_SEARCH_TOMATO.
			closetCurrType = CLOSET_TYPE_MEAT;
		}
		
		switch(gameType) {
			case TYPE_EASY:
				this.taskAnimTimerFull = 300;break;
			case TYPE_MEDIUM:
				this.taskAnimTimerFull = 200;break;
			case TYPE_HARD:
				this.taskAnimTimerFull = 150;break;
			case TYPE_ADVENTURE:
				this.taskAnimTimerFull = 200;break;
			default:break;// tutorial, continue		
		}
		
		ReadPlayerRanks();
		
		// check rank related vars (easy, medium, hard - modes only)
		if ((gameType == TYPE_EASY) || (gameType == TYPE_MEDIUM) || (gameType == TYPE_HARD))
		{
			// need to get initial orders because RANK-based mode is used
			totalScore = ranksVals[gameType][currPlayerRanks[gameType]] ;
			// One order is counted per 10 points. For example, rank CHEF2 in medium means 500
			// points, 50 orders and diffBarBase 50. Medium then draws values in 50..70, all of
			// which are band 7.
			completedTasksNo = totalScore / 10;
			
			UpdateScoreText();

			// set diff bar level
			for (int i=0; i<this.completedTasksNo; i++)
			{
				this.AdvanceOnDifficultyTimeline();
			}			
		}
		
		// Reuses a stream that already exists instead of starting a second loop.
		if (bMusicOn) {
			if (bgSoundID > 0) {
				mSoundManager.resumeSound( bgSoundID );
			}
			else {
				bgSoundID = mSoundManager.playLoopedSound( SND_BG_SOUND );				
			}
		}
		
		this.bDrawContinueGameScreen = false;
		// Only modes 0 to 2 have ranks. A held rank shows the continue screen, sliding in over
		// 1000 ms.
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
	 * Draws the cook during the talking stages. TUT_ORDERS also pulses the trays and plates of
	 * slots 1 to 4, using work task 0's plate offsets, to point out where orders appear.
	 */
	public void DrawTutorialElements(Canvas gameCanvas) {
		Bitmap imagefile;
		float originX, originY;
		
		switch(nTutorialStage) {
		case 0:
			// cook slides in from the right
			imagefile = imgCook;
			// The cook starts half a canvas height to the right when tutNextStageTimer is 1000 and
			// reaches x 539 when it runs out.
			originX = 539*fScaleFactor + mCanvasHeight/2.0F*tutNextStageTimer/1000.0F;
			originY = 50*fScaleFactor;
			gameCanvas.drawBitmap(imagefile, originX, originY, null);
			break;
		case TUT_WELCOME:
			imagefile = imgCook; 
			originX = 539*fScaleFactor;
			originY = 50*fScaleFactor;
			gameCanvas.drawBitmap(imagefile,  originX, originY, null);
			break;
		case TUT_ORDERS:
			alphaPaint.setAlpha((int)(pingPongTimer * 255));
			// draw montages
			for(int i=1; i < MAX_TASKS_NO; i++) {
				gameCanvas.drawBitmap(imgTray[i], 
						this.taskSlotX[i], 0, alphaPaint);
				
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
		case TUT_GOOD_LUCK:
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
	 * Enters a stage: clears the auto-advance timer, sets it again for stages that advance on
	 * their own, shows the stage's help text, and for order stages sets nNextTaskTimer to 1 so an
	 * order appears on the next task update. TUT_END returns to the main menu.
	 */
	public void SetTutorialStage(byte stage) {
		nTutorialStage = stage;
		tutNextStageTimer = 0;
		
		Resources res = mContext.getResources();
		switch(nTutorialStage) {
		case TUT_WELCOME:
			// Stops the first-order countdown so no order appears during the welcome text.
			nNextTaskTimer = 0;
			tutNextStageTimer = 8000;	// 8 sec
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_welcome) );
			break;
		case TUT_ORDERS:
			tutNextStageTimer = 8000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_orders) );
			break;
		case TUT_SEARCH_TOMATO:
			nNextTaskTimer = 1;	// activate task so we can easily find the food item
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_search_tomato) );			
			break;
		case TUT_SELECT_TOMATO:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_select_tomato) );
			break;
		case TUT_FOOD_INFO_PANEL:
			tutNextStageTimer = 8000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_food_info_panel) );
			break;
		case TUT_PLATE:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_plate) );
			break;
		case TUT_GOOD:
			tutNextStageTimer = 5000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_good) );
			break;
		case TUT_SELECT_POTATOES:
			// Makes ActivateNextTask create the potato order on the next update.
			nNextTaskTimer = 1;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_select_potatoes) );
			break;
		case TUT_PANEL_FRY_ICON:
			tutNextStageTimer = 5000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_panel_fry_icon) );
			break;
		case TUT_START_FRYING:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_start_frying) );
			break;
		case TUT_FRY_PROGRESS:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_fry_progress) );
			break;
		case TUT_BURNED_FOOD:
			tutNextStageTimer = 5000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_burned_food) );
			break;
		case TUT_GARBAGE_CAN:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_garbage_can) );
			break;
		case TUT_TRY_AGAIN:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_try_again) );
			break;
		case TUT_REALLY_GOOD:
			tutNextStageTimer = 3000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_really_good) );
			break;
		case TUT_FRIED_EGG:
			nNextTaskTimer = 1;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_broccoli) );
			break;
		case TUT_PANEL_POT_ICON:
			tutNextStageTimer = 5000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_panel_pot_icon) );
			break;
		case TUT_SWITCH_POT:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_switch_pot) );
			break;
		case TUT_PUT_EGG:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_put_broccoli) );
			break;
		case TUT_COMPLETE_TASK:
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_complete_task) );
			break;
		case TUT_GOOD_LUCK:
			tutNextStageTimer = 5000;
			parentView.parentActivity.ShowNextHelpMessage( res.getString(R.string.game_tut_good_luck) );
			break;
		case TUT_END:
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

	/**
	 * Clears slot occupancy and all six work tasks for a new game. StartNewGame sets the task
	 * timer and counters again afterwards.
	 */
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

	
	/**
	 * Builds the results texts, enables score submission only for a positive score, drops the
	 * loading logo, switches to ST_RESULTS, and ranks the foods used in the game.
	 */
	public void SetResultsScreen() {

		nResultsTimer = 0;
		this.parentView.parentActivity.GetNewAd();
		
		Resources res = mContext.getResources();
		this.szResultsText_Score = res.getString(R.string.results_score)
		+ ": " + this.finalScore;
		String szGameType = res.getString(R.string.results_gametype)
		+ ": ";
		if (this.gameType == TYPE_EASY) {
			szGameType += res.getString(R.string.newgame_easy_label);
		} else if (this.gameType == TYPE_MEDIUM) {
			szGameType += res.getString(R.string.newgame_medium_label);
		} else if (this.gameType == TYPE_HARD) {
			szGameType += res.getString(R.string.newgame_hard_label);
		} else if (this.gameType == TYPE_ADVENTURE) {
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
		// The percentage keeps two decimals by truncation. For example, 85.4567 becomes 85.45. A
		// label with one space, such as "A B", becomes "A" and "B: 85.45%".
		if (indx > 0)
		{
			this.szResultsText_Perc1 = szSatisfaction.substring(0, indx);
			this.szResultsText_Perc2 = szSatisfaction.substring(indx+1)
				+ ": " + ((int) (this.finalPercentage * 100) / 100.0F) + "%";
		}
		else
		{
			this.szResultsText_Perc1 = res.getString(R.string.results_satisfaction)
										+ ": " + ((int) (this.finalPercentage * 100) / 100.0F) + "%";		
			this.szResultsText_Perc2 = "";
		}
		
		// The submit button appears only for a positive score.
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

		this.gameState = ST_RESULTS;
		Log.i("BistroCook2","Game Over");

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
	 * Picks a uniformly random id from the pool. In easy mode it rerolls until IsFoodAvailable
	 * accepts the id, so every pool used in easy mode must contain at least one allowed id or the
	 * loop never ends. A null pool gives -1, and an empty pool makes nextInt throw.
	 */
	public byte GetRandomFood(byte foods[]) {
		if (foods == null) {
			return -1;
		}
		
		int Length = foods.length;
		int nRand = this.randomizer.nextInt(Length);
		if (gameType == TYPE_EASY) {
			// easy mode: only foods available in this mode
			byte Val = foods[nRand];
			while (IsFoodAvailable(Val) == false) {
				nRand = this.randomizer.nextInt(Length);
				Val = foods[nRand];
			}
		}
		
		return foods[nRand];
	}

	public void CreateNewTask(Task task, byte difficulty)
	{
		
		switch(difficulty)
		{
		// Each case sets the foods of an order. -1 marks an unused position.
		case 1:			
		{
			CreateTask(task, GetRandomFood(foods_1ready_all), -1, -1, -1);						
		}
		break;

		case 2:			
		{
			CreateTask(task, GetRandomFood(foods_1fry_all), -1, -1, -1);						
		}
		break;

		case 3:			
		{
			CreateTask(task, GetRandomFood(foods_1fry_all), GetRandomFood(foods_1ready_all), -1, -1);						
		}
		break;

		case 4:			
		{
			CreateTask(task, GetRandomFood(foods_garnitura), GetRandomFood(foods_carne), -1, -1);						
		}
		break;

		
		case 5:			
		{
			CreateTask(task, GetRandomFood(foods_1fry_all), GetRandomFood(foods_1ready_nondrinks), GetRandomFood(foods_1ready_drinks), -1);						
		}
		break;

		case 6:			
		{
			CreateTask(task, GetRandomFood(foods_garnitura), GetRandomFood(foods_carne), GetRandomFood(foods_1ready_drinks), -1);						
		}
		break;

		case 7:			
		{
			CreateTask(task, GetRandomFood(foods_garnitura), GetRandomFood(foods_carne), GetRandomFood(foods_1ready_nondrinks), GetRandomFood(foods_1ready_drinks));						
		}
		break;
		}

	}


	/**
	 * Adds up to four foods to the task by id and sets its price to the summed food prices times
	 * 100. For example, foods priced 5 and 3 give 800.
	 */
	public void CreateTask(Task task, int food1_id, int food2_id, int food3_id, int food4_id)
	{
		// FindFoodById also matches a food's boiled_id, so an order for a boiled variant resolves
		// to its pantry food.
		Food food1 = FindFoodById(food1_id);
		Food food2 = FindFoodById(food2_id);
		Food food3 = FindFoodById(food3_id);
		Food food4 = FindFoodById(food4_id);

		int total_price = 0;
		
		if (food1 != null)
		{
			total_price += food1.price;

			// Uses the boiled name when the order asks for the boiled variant, otherwise the fried
			// name.
			if (food1_id == food1.boiled_id)
				task.AddNewFood(food1_id, food1.szBoiledName, food1.type);
			else	
				task.AddNewFood(food1_id, food1.szFriedName, food1.type);
			
		}


		if (food2 != null)
		{
			total_price += food2.price;
			if (food2_id == food2.boiled_id)
				task.AddNewFood(food2_id, food2.szBoiledName, food2.type);
			else	
				task.AddNewFood(food2_id, food2.szFriedName, food2.type);
		}

		if (food3 != null)
		{
			total_price += food3.price;
			if (food3_id == food3.boiled_id)
				task.AddNewFood(food3_id, food3.szBoiledName, food3.type);
			else	
				task.AddNewFood(food3_id, food3.szFriedName, food3.type);
		}

		if (food4 != null)
		{
			total_price += food4.price;
			if (food4_id == food4.boiled_id)
				task.AddNewFood(food4_id, food4.szBoiledName, food4.type);
			else	
				task.AddNewFood(food4_id, food4.szFriedName, food4.type);
		}
		
		task.price = total_price*100;
	}

	/**
	 * Takes the first inactive work task. It returns false when all six are active, which
	 * UpdateTasksTimer treats as the end of the game. For each mode it picks a tray and foods,
	 * resets the wait before the next order, and lowers the global cooking thresholds as more
	 * orders are completed.
	 */
	public boolean ActivateNextTask()	
	{
		Task newTask = null;
		
		int i;
		for (i = 0; i < 6; i++)
		{
			if (workTasks[i].bActive == false)
			{
				newTask = workTasks[i];
				break;
			}
		}
		
		if (newTask == null)
			return false;
		
		newTask.Clear();
		
		// Both results are thrown away. They only advance the random sequence.
		randomizer.nextInt(100);
		randomizer.nextInt(100);
		
		// New tasks start one slot to the left of slot 0, off screen, and UpdateTasksTimer moves
		// them in.
		newTask.SetPos(taskStartX-taskDist, taskStartY);
		
		newTask.SetActive(true);
		
		switch (gameType)
		{
		case TYPE_MEDIUM:
			{
			newTask.imgTrayID = (byte)(randomizer.nextInt(TRAYS_NO));
			CreateNewTask(newTask, GetNewTaskDifficulty());
			// The wait shrinks by 50 ms per completed order. For example, 0 orders give 16500, 20
			// give 15500. Hard uses 9500 in place of 11500, and easy uses 40 ms steps plus 12500.
			nNextTaskTimer = nNextTaskTimerFull = (100-completedTasksNo)*5000/100 + 11500;		
			}
			break;
		
		case TYPE_HARD:
			{
			newTask.imgTrayID = (byte)(randomizer.nextInt(TRAYS_NO));
			CreateNewTask(newTask, GetNewTaskDifficulty());
			nNextTaskTimer = nNextTaskTimerFull = (100-completedTasksNo)*5000/100 + 9500;		
			}
			break;
		case TYPE_EASY:
			{
			newTask.imgTrayID = (byte)(randomizer.nextInt(TRAYS_NO));
			CreateNewTask(newTask, GetNewTaskDifficulty());
			nNextTaskTimer = nNextTaskTimerFull = (100-completedTasksNo)*4000/100 + 12500;		
			}
			break;
	
		case TYPE_HOWTOPLAY:
			switch(nTutorialStage)
			{
			case TUT_SEARCH_TOMATO:
				CreateTask(newTask, VEG_TOMATO_ID, -1, -1, -1);
				break;
			case TUT_SELECT_POTATOES:
				CreateTask(newTask, VEG_POTATO_ID, -1, -1, -1);
				break;
			case TUT_FRIED_EGG:
				CreateTask(newTask, OTHERS_BOILED_EGG_ID, -1, -1, -1);
				break;
			}
			nNextTaskTimer = 0;
			break;
		}
				
		
		// Each completed order takes about 20 ms off the baked time and 30 ms off the burned time.
		// At 50 orders they are 7000 and 12500.
		cookTimeBaked = (100-completedTasksNo)*2000/100 + 6000;
		cookTimeBurned = (100-completedTasksNo)*3000/100 + 11000;

		
		Log.i("quasar", "new timers: baked=" + cookTimeBaked + " burned=" + cookTimeBurned);

		activatedTasksNo++;
		
		return true;
	}
	
	public void UpdateTasks(int deltaTime)
	{
    	if (workTasks != null)
    	{
		 	for (int i = 0; i < 6; i++)
		 	{
		 		workTasks[i].Update(deltaTime, this);
		 	}	
    	}

    	UpdateTasksTimer();
	}
	
	/**
	 * Runs in three phases each frame: counting down to and spawning the next order, moving active
	 * tasks one slot to the right when the next slot is free, and scoring one completed order.
	 * With no active orders after the intro, the next order comes within a second.
	 */
	public void UpdateTasksTimer()
	{
		int i;
    	if (nNextTaskTimer > 0)
    	{
    		int oldValue = nNextTaskTimer;
    		
    		nNextTaskTimer -= dt;
    		
    		if (bSoundsOn && nNextTaskTimer/1000 < 5 && oldValue/1000 >= 5)
    		{
    			if (taskSlotEmpty[0] == true && taskSlotEmpty[1] == true && taskSlotEmpty[2] == true && taskSlotEmpty[3] == true && taskSlotEmpty[4] == true )
    			{
    			}
    		}

    		if (nNextTaskTimer <= 0)
    		{
	    		nNextTaskTimer = 0;
	    		
	    		// All six work tasks are busy, so the game ends with the mean percentage and the
	    		// current score.
	    		if (ActivateNextTask() == false)
	    		{
	    			finalPercentage = finalPercentage/completedTasksNo;
	    			finalPercentage = (int)(finalPercentage*100)/100.0f;
	    			finalScore = totalScore;
	    			
	    			if (bSoundsOn)
	    				mSoundManager.playSound(SND_END);
	    			
		    		SetResultsScreen();
		    		    		
		    		return;
	    		}
    		
    			if (bSoundsOn)
    				mSoundManager.playSound(SND_NEW_TASK);
    			
    		}
    	}
    	
    	
    	//update their position
		for  (i = 0; i < 6; i++)
		{
			// Tasks still running their animation are left where they are.
			if ( workTasks[i].bActive == true && workTasks[i].animTimer <= 0)
			{
				if (workTasks[i].slot < 0)
				{
					// A task that has no slot yet enters slot 0. If slot 0 is still occupied,
					// orders have piled up and the game ends.
					if (taskSlotEmpty[0] == true)
					{
	    				finalPercentage = finalPercentage/completedTasksNo;
    					finalPercentage = (int)(finalPercentage*100)/100.0f;
    					finalScore = totalScore;

    					if (bSoundsOn)
    		    			mSoundManager.playSound(SND_END);
    					
			    		SetResultsScreen();
    					
    				    				
	    				return;
					}
                    else
					{	
						workTasks[i].slot = 0;

						
						taskSlotEmpty[0] = true;
						
						workTasks[i].MoveTo(taskSlotX[0], taskStartY, this);
					}
				}
				else
				{
					// Slot 4 is the last one, and a task there stays until it is completed.
					if (workTasks[i].slot + 1 < MAX_TASKS_NO)
					{
						if (taskSlotEmpty[workTasks[i].slot + 1] == false)
						{
							taskSlotEmpty[workTasks[i].slot] = false;
							
							workTasks[i].slot += 1;
							
							taskSlotEmpty[workTasks[i].slot] = true;
	
							workTasks[i].MoveTo(taskSlotX[workTasks[i].slot], taskStartY, this);
						}
					}
				}
			}
		}


	 	// Counts active orders so the quick spawn at the end knows whether the counter is empty.
	 	int with_food = 0;
		for (i = 0; i < 6; i++)
		{
			if (workTasks[i].bActive == true)
				with_food++;
			
			if (workTasks[i].bActive == true && workTasks[i].bCompleted == true)
			{
				completedTasksNo++;

				// Points are the percentage divided by 10, rounded. For example, 87% gives
				// (int)(8.7+0.5) = 9.
				int points = (int)(10*workTasks[i].percentage/100.0f+0.5f);

				totalScore += points;
				UpdateScoreText();
				
				// Gaining a rank plays its own sound in CheckPlayerRank and saves ranks with this
				// mode's order count. Otherwise the order-done sound plays.
				if (CheckPlayerRank() == false)
				{
					if (bSoundsOn)
						mSoundManager.playSound(SND_TASK_OK);
				}
				else
				{
					currPlayerCompletedOrdersNo[gameType] = completedTasksNo;
					SavePlayerRanks();
				}
				
				
				finalPercentage += workTasks[i].percentage;
				
				workTasks[i].SetActive(false);
				
				// Frees the slot and sends the task up off the top of the screen. DrawTasks keeps
				// drawing it while it animates.
				taskSlotEmpty[workTasks[i].slot] = false;

				workTasks[i].MoveTo((int)workTasks[i].posX, taskStartY-taskDist, this);
				
				AdvanceOnDifficultyTimeline();
				
				// Only one completed order is scored per frame. Any others are scored on the
				// following frames.
				break;
			}
			
			
		}

		// After the intro, with no active orders left, the wait is cut to at most 1000 ms.
		if (nIntroCookTimer > 0)
		{
			//intro countdown still running
		}
		else
		{
			//no active customers left: bring in the next order within a second
			if (nNextTaskTimer > 1000 && with_food == 0)
					nNextTaskTimer = 1000;
		}
			
	}
	

	/**
	 * Scans every pantry food for a matching id or boiled_id. The inner break exits only the inner
	 * loop, so if two foods matched, the last one found would be returned. Ids must therefore stay
	 * unique.
	 */
	public Food FindFoodById(int id)
	{
		int i, j;
		Food food = null;

		for (i=0;i<closetFood.length;i++)
		{
			for (j = 0; j < closetFood[i].length; j++)
			{
				if (closetFood[i][j].id == id || closetFood[i][j].boiled_id == id)
				{
					food = closetFood[i][j];
					break;
				}
			}
			
		}
		
		return food;
		
	}

	/**
	 * Converts to pixels, because the button positions are stored in pixels. A tap on trash with a
	 * selected pan that holds food starts the trash throw, takes the food off the pan at once and
	 * clears the pan selection.
	 */
	public synchronized void PointerDownButtons(float x, float y)
	{
		x = x*fScaleFactor;
		y *= fScaleFactor;

		
		if (x >= trashButtonX  && x <= trashButtonX+buttonWidth && y >= trashButtonY && y <= trashButtonY+buttonHeight)
		{
			//check to see if there is any selected pan
			bTrashButtonPressed = true;
			
			if (selectedPan != null && cookPlaceToTrash_Food == null && selectedPan.currFood != null )
			{
				//throw food in trash bin timer
				cookPlaceToTrash_Timer = THROWN_FOOD_TIME;
				cookPlaceToTrash_Food = selectedPan.currFood; 
				cookPlaceToTrash_CookPan = selectedPan;

				if (bSoundsOn)
					mSoundManager.playSound(SND_TRASH);
				
				// In the tutorial, any throw to the trash moves to the try-again stage.
				if (gameType == TYPE_HOWTOPLAY)
				{
					SetTutorialStage(TUT_TRY_AGAIN);
				}
				
				
				trashBinTimer = THROWN_FOOD_TIME;
				
				selectedPan.RemoveFood();
				selectedPan = null;

				UnselectPans();
			}
			
		}

		
	}

	/**
	 * Any release lifts the trash button, wherever it happens.
	 */
	public void PointerUpButtons(float x, float y)
	{
		bTrashButtonPressed = false;
	}


	public void InitButtons()
	{
		//trash button
		trashButtonX = (int)(643*fScaleFactor + 0.5f);
		// Pixel positions, rounded. For example, at scale 1.5 the trash button is at (965, 183).
		trashButtonY = (int)(122*fScaleFactor + 0.5f);

		infoButtonX = (int)(483*fScaleFactor + 0.5f);
		infoButtonY = (int)(122*fScaleFactor + 0.5f);

		scoreButtonX = (int)(3*fScaleFactor + 0.5f);
		scoreButtonY = (int)(122*fScaleFactor + 0.5f);
		
		// All three buttons share the size of the off image, and the hit tests use it.
		buttonWidth = imgButtonOff.getWidth();
		buttonHeight = imgButtonOff.getHeight();
	}


	/**
	 * Creates every text and button paint with sizes scaled by fScaleFactor. It loads two font
	 * files from assets, so those files must exist.
	 */
	public void InitTextPaints()
	{
		taskVegColor = Color.rgb(200, 255, 200);
		taskMeatColor = Color.rgb(255, 200, 200);
		taskOthersColor = Color.rgb(255, 255, 200);
		taskDrinksColor = Color.rgb(220, 220, 255);

		
		taskTextSize = 23*fScaleFactor;
		foodNamePaint = new Paint();
		foodNamePaint.setTextAlign(Paint.Align.CENTER);
		foodNamePaint.setTextSize(taskTextSize);
		foodNamePaint.setAntiAlias(true);
		foodNamePaint.setTextScaleX(0.85f);
		Typeface tf = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		foodNamePaint.setTypeface(tf);
		foodNamePaint.setARGB(255, 255, 255, 255);

		
		foodNamePaintStroke = new Paint();
		foodNamePaintStroke.setTextAlign(Paint.Align.CENTER);
		foodNamePaintStroke.setTextSize(taskTextSize);
		foodNamePaintStroke.setAntiAlias(true);
		foodNamePaintStroke.setTextScaleX(0.85f);
		foodNamePaintStroke.setTypeface(tf);
		foodNamePaintStroke.setARGB(255, 0, 0, 0);
		foodNamePaintStroke.setStyle(Paint.Style.STROKE);
		// The outline is 4 design units wide with a 2 px minimum. For example, scale 0.4 would
		// give 1.6, raised to 2.
		float stroke = 4*fScaleFactor;
		if (stroke < 2)
			stroke = 2;
		foodNamePaintStroke.setStrokeWidth(stroke);
		
		foodNamePaintShadow = new Paint();
		foodNamePaintShadow.setTextAlign(Paint.Align.CENTER);
		foodNamePaintShadow.setTextSize(taskTextSize);
		foodNamePaintShadow.setAntiAlias(true);
		foodNamePaintShadow.setTextScaleX(0.85f);
		foodNamePaintShadow.setTypeface(tf);
		foodNamePaintShadow.setARGB(255, 0, 0, 0);

		
		
		pantryNamePaint = new Paint();
		pantryNamePaint.setTextAlign(Paint.Align.CENTER);
		pantryNamePaint.setTextSize(25*fScaleFactor);
		pantryNamePaint.setAntiAlias(true);
		pantryNamePaint.setTextScaleX(0.85f);
		pantryNamePaint.setTypeface(tf);
		pantryNamePaint.setARGB(255, 255, 255, 255);

		pantryNamePaintStroke = new Paint();
		pantryNamePaintStroke.setTextAlign(Paint.Align.CENTER);
		pantryNamePaintStroke.setTextSize(25*fScaleFactor);
		pantryNamePaintStroke.setAntiAlias(true);
		pantryNamePaintStroke.setTextScaleX(0.85f);
		pantryNamePaintStroke.setTypeface(tf);
		pantryNamePaintStroke.setARGB(255, 0, 0, 0);
		pantryNamePaintStroke.setStyle(Paint.Style.STROKE);
		pantryNamePaintStroke.setStrokeWidth(stroke);
		
		
		pantryNamePaintShadow = new Paint();
		pantryNamePaintShadow.setTextAlign(Paint.Align.CENTER);
		pantryNamePaintShadow.setTextSize(25*fScaleFactor);
		pantryNamePaintShadow.setAntiAlias(false);
		pantryNamePaintShadow.setTextScaleX(0.85f);
		pantryNamePaintShadow.setTypeface(tf);
		pantryNamePaintShadow.setARGB(255, 0, 0, 0);
		
		
		
		//the buttons' name text
		Typeface tf_button = Typeface.createFromAsset(mContext.getAssets(), "FRAHVIT.TTF");

		// The size set here is replaced in DrawFoodPantry by a quarter of the tab icon height.
		buttonNamePaint = new Paint();
		buttonNamePaint.setTextAlign(Paint.Align.CENTER);
		buttonNamePaint.setAntiAlias(true);
		buttonNamePaint.setTextSize(10);
		buttonNamePaint.setTextScaleX(0.9f);
		buttonNamePaint.setTypeface(tf_button);
		buttonNamePaint.setARGB(255, 0, 0, 0);

		// The script font is shared by the results text and the intro title.
		Typeface tf_script = Typeface.createFromAsset(mContext.getAssets(), "BrushScriptStd.otf");

		//use it in resultsTextPaint for the results screen text
		resultsTextPaint = new Paint();
		resultsTextPaint.setTextAlign(Paint.Align.CENTER);
		resultsTextPaint.setAntiAlias(true);
		resultsTextPaint.setTextSize(10);
		resultsTextPaint.setTextScaleX(0.9f);
		resultsTextPaint.setTypeface(tf_script);
		resultsTextPaint.setARGB(255, 0, 0, 0);
		
		//use it in introTitlePaint for the title in the intro screen
		introTitlePaint = new Paint();
		introTitlePaint.setTextAlign(Paint.Align.CENTER);
		introTitlePaint.setAntiAlias(true);
		introTitlePaint.setTextSize(120*fScaleFactor);
		introTitlePaint.setTextScaleX(0.9f);
		introTitlePaint.setTypeface(tf_script);
		introTitlePaint.setARGB(255, 255, 255, 255);		

		introTitlePaintShadow = new Paint();
		introTitlePaintShadow.setTextAlign(Paint.Align.CENTER);
		introTitlePaintShadow.setAntiAlias(false);
		introTitlePaintShadow.setTextSize(120*fScaleFactor);
		introTitlePaintShadow.setTextScaleX(0.9f);
		introTitlePaintShadow.setTypeface(tf_script);
		introTitlePaintShadow.setARGB(255, 0, 0, 0);		

		//use it in introNumberPaint for the number in the intro screen
		introNumberPaint = new Paint();
		introNumberPaint.setTextAlign(Paint.Align.CENTER);
		introNumberPaint.setTextSize(150*fScaleFactor);
		introNumberPaint.setAntiAlias(true);
		introNumberPaint.setTextScaleX(0.85f);
		introNumberPaint.setTypeface(tf);
		introNumberPaint.setARGB(255, 255, 255, 255);		

		introNumberPaintShadow = new Paint();
		introNumberPaintShadow.setTextAlign(Paint.Align.CENTER);
		introNumberPaintShadow.setTextSize(150*fScaleFactor);
		introNumberPaintShadow.setAntiAlias(false);
		introNumberPaintShadow.setTextScaleX(0.85f);
		introNumberPaintShadow.setTypeface(tf);
		introNumberPaintShadow.setARGB(255, 0, 0, 0);		


		//scores button text
		Typeface tf_score_button = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		scoresButtonPaint = new Paint();
		scoresButtonPaint.setTextAlign(Paint.Align.CENTER);
		scoresButtonPaint.setAntiAlias(true);
		scoresButtonPaint.setTextSize(25*fScaleFactor);
		scoresButtonPaint.setTextScaleX(0.9f);
		scoresButtonPaint.setTypeface(tf_score_button);
		scoresButtonPaint.setARGB(255, 255, 255, 255);		

		scoresButtonPaintShadow = new Paint();
		scoresButtonPaintShadow.setTextAlign(Paint.Align.CENTER);
		scoresButtonPaintShadow.setAntiAlias(false);
		scoresButtonPaintShadow.setTextSize(25*fScaleFactor);
		scoresButtonPaintShadow.setTextScaleX(0.9f);
		scoresButtonPaintShadow.setTypeface(tf_score_button);
		scoresButtonPaintShadow.setARGB(255, 0, 0, 0);		
		
		
		//info button text
		infoButtonPaint = new Paint();
		infoButtonPaint.setTextAlign(Paint.Align.CENTER);
		infoButtonPaint.setAntiAlias(true);
		infoButtonPaint.setTextSize(25*fScaleFactor);
		infoButtonPaint.setTextScaleX(0.9f);
		infoButtonPaint.setTypeface(tf_score_button);
		infoButtonPaint.setARGB(255, 255, 255, 255);		

		infoButtonPaintShadow = new Paint();
		infoButtonPaintShadow.setTextAlign(Paint.Align.CENTER);
		infoButtonPaintShadow.setAntiAlias(false);
		infoButtonPaintShadow.setTextSize(25*fScaleFactor);
		infoButtonPaintShadow.setTextScaleX(0.9f);
		infoButtonPaintShadow.setTypeface(tf_score_button);
		infoButtonPaintShadow.setARGB(255, 0, 0, 0);		
		
		
		//continue button
		continueButtonPaint = new Paint();
		continueButtonPaint.setARGB(255, 230, 158, 51);
		continueButtonPaint.setAntiAlias(true);

		continueButtonPaintEdge = new Paint();
		continueButtonPaintEdge.setARGB(255, 0, 0, 0);
		continueButtonPaintEdge.setAntiAlias(true);
		
		continueButtonPressPaint = new Paint();
		continueButtonPressPaint.setARGB(255, 225, 206, 0);
		continueButtonPressPaint.setAntiAlias(true);
	
		
	}

    // Creates every pantry Food with its images, names, prices and cooking flags
    public void InitFoodPantry()
    {
    	// Builds the pantry as four rows of 7, 7, 8 and 7 foods. Each food gets its bitmaps,
    	// names, grid cell (closetCol, closetRow), price and whether it can be fried or boiled.
    	// Foods with cookTimeBaked 0 need no cooking, and SelectFromCookingPlace refuses to put
    	// them in a pan. The others use 8000 ms to be ready and 14000 ms to burn.
    	Resources res = mContext.getResources();
    	
        closetFood = new Food[4][];
        closetFood[0] = new Food[7];
        closetFood[1] = new Food[7];
        closetFood[2] = new Food[8];
        closetFood[3] = new Food[7];
        
        Food currFood;
        
        Food[] foodType = closetFood[0];
        
        //Vegetables
        currFood = new Food();
        foodType[0] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	// 0 marks a food that needs no cooking. SelectFromCookingPlace shows a toast instead of
    	// throwing it into a pan.
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_tomato_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_tomato_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_tomato_fried);
        // Tomatoes are never cooked, so the fried image also stands in for burned.
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgGreen;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_TOMATO_ID;
        currFood.szName = res.getString(R.string.game_food_veg_tomatoes);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 0;
        currFood.price = 3;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[1] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_cabbage_stock);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_cabbage_ready);
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgFried;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_CABBAGE_ID;
        currFood.szName = res.getString(R.string.game_food_veg_cabbage);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[2] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	// 6 * 1000 + 2 * 1000 gives 8000. Every cookable food in the pantry uses this same value.
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	// The burnt time is 6000 ms after ready, which gives 14000 for every cookable food.
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_broccoli_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_broccoli_ready);
        currFood.imgFried = currFood.imgGreen;
        currFood.imgBurned = currFood.imgGreen;
        currFood.imgFlying = currFood.imgGreen;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_BROCCOLI_ID;
        currFood.szName = res.getString(R.string.game_food_veg_broccoli);
        currFood.szFriedName = currFood.szName;
        currFood.szBoiledName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        // Can only be boiled, so it fits only a cooking place in pot mode.
        currFood.bCanBoil = true;
        
        currFood = new Food();
        foodType[3] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_potato_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_potato_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_potato_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_potato_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_POTATO_ID;
        currFood.szName = res.getString(R.string.game_food_veg_potatoes);
        currFood.szFriedName = res.getString(R.string.game_food_veg_potatoes_fried);
        currFood.closetCol = 2;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[4] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_mushrooms_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_mushrooms_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_mushrooms_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_mushrooms_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_MUSHROOM_ID;
        currFood.szName = res.getString(R.string.game_food_veg_mushrooms);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 3;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[5] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_spinach_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_spinach_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_spinach_fried);
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_SPINACH_ID;
        currFood.szName = res.getString(R.string.game_food_veg_spinach);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = true;
        
        currFood = new Food();
        foodType[6] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_peas_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_peas_green);
        currFood.imgFried = currFood.imgGreen;
        currFood.imgBurned = currFood.imgGreen;
        currFood.imgFlying = currFood.imgGreen;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_PEAS_ID;
        currFood.szName = res.getString(R.string.game_food_veg_peas);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = true;
        
        
        //Meat
        foodType = closetFood[1];
        
        currFood = new Food();
        foodType[0] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_chicken_leg_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_chicken_leg_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_chicken_leg_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_CHICKEN_LEG_ID;
        currFood.szName = res.getString(R.string.game_food_meat_chicken_leg);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[1] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_chicken_breast_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_chicken_breast_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_chicken_breast_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_CHICKEN_BREAST_ID;
        currFood.szName = res.getString(R.string.game_food_meat_chicken_breast);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
            
        currFood = new Food();
        foodType[2] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_pork_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_pork_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_pork_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_PORK_MEAT_ID;
        currFood.szName = res.getString(R.string.game_food_meat_pork);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[3] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_beef_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_beef_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_beef_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_beef_burned);
        currFood.imgFlying = currFood.imgGreen;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_BEEF_ID;
        currFood.szName = res.getString(R.string.game_food_meat_beef);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[4] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_sausages_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_sausages_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_sausages_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_SAUSAGES_ID;
        currFood.szName = res.getString(R.string.game_food_meat_sausages);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[5] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_meatballs_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_meatballs_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_meatballs_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_MEATBALLS_ID;
        currFood.szName = res.getString(R.string.game_food_meat_meatballs);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[6] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_bacon_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_bacon_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_bacon_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_BACON_ID;
        currFood.szName = res.getString(R.string.game_food_meat_bacon);
        currFood.szFriedName = res.getString(R.string.game_food_meat_bacon_fried);
        currFood.closetCol = 3;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        
        //Others
        foodType = closetFood[2];
        
        currFood = new Food();
        foodType[0] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_egg_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_egg_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_egg_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_egg_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_EGG_ID;
        // The egg is the only food with a boiled_id. FindFoodById and GetFoodName resolve both egg
        // orders to this one pantry item.
        currFood.boiled_id = OTHERS_BOILED_EGG_ID;
        currFood.szName = res.getString(R.string.game_food_others_egg);
        currFood.szFriedName = res.getString(R.string.game_food_others_egg_fried);
        currFood.szBoiledName = res.getString(R.string.game_food_others_egg_boiled);
        currFood.closetCol = 0;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = true;
        // Only the egg has boiled images. DrawFlyingFoods falls back to the fried or raw images
        // when imgBoiled is null.
        currFood.imgBoiled = LoadScaledBitmap(res, R.drawable.food_egg_boiled);
        currFood.imgBoiledReady = LoadScaledBitmap(res, R.drawable.food_egg_boiled_ready);

        
        currFood = new Food();
        foodType[1] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_spaghetti_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_spaghetti_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_spaghetti_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_SPAGHETTI_ID;
        currFood.szName = res.getString(R.string.game_food_others_spaghetti);
        currFood.szFriedName = currFood.szName;
        currFood.szBoiledName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = true;
        
        currFood = new Food();
        foodType[2] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_rice_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_rice_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_rice_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_rice_burned);
        currFood.imgFlying = currFood.imgGreen;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_RICE_ID;
        currFood.szName = res.getString(R.string.game_food_others_rice);
        currFood.szFriedName = currFood.szName;
        currFood.szBoiledName = currFood.szName;
        currFood.closetCol = 3;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = true;
        
        
        currFood = new Food();
        foodType[3] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_cake_stock);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgStock;
        currFood.imgFlying = currFood.imgStock;
        // The cake flies upright.
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_CAKE_ID;
        currFood.szName = res.getString(R.string.game_food_others_cake);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[4] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_cheese_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_cheese_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_cheese_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_cheese_burned);
        currFood.imgFlying = currFood.imgGreen;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_CHEESE_ID;
        currFood.szName = res.getString(R.string.game_food_others_cheese);
        currFood.szFriedName = res.getString(R.string.game_food_others_cheese_fried);
        currFood.closetCol = 1;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[5] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_fish_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_fish_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_fish_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_fish_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_FISH_ID;
        currFood.szName = res.getString(R.string.game_food_others_fish);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 3;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[6] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = 6 * 1000 + 2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + 6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_shrimp_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_shrimp_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_shrimp_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_shrimp_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_SHRIMP_ID;
        currFood.szName = res.getString(R.string.game_food_others_shrimp);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[7] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_bread_stock);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_bread_ready);
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgFried;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_BREAD_ID;
        currFood.szName = res.getString(R.string.game_food_others_bread);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        
        //Drinks
        foodType = closetFood[3];
        
        currFood = new Food();
        foodType[0] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_milk_stock);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_milk_ready);
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgFried;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_MILK_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_milk);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[1] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_tea_ready);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgStock;
        currFood.imgFlying = currFood.imgStock;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_TEA_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_tea);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[2] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_coffee_stock);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_coffee_ready);
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgFried;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_COFFEE_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_coffee);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[3] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_lemon_ready);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgStock;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_LEMON_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_beer);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 3;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[4] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_tomato_juice);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgStock;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_TOMATO_JUICE;
        currFood.szName = res.getString(R.string.game_food_drinks_red_wine);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[5] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_pulp_mango);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgStock;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_PULP_MANGO_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_white_wine);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[6] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_juice_ready);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgStock;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_JUICE_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_juice);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        
    	// Every new pantry starts on the vegetables tab.
    	this.closetCurrType = CLOSET_TYPE_VEG;
        // Grid spacing in design units used by the hit tests and the drawing.
        closetAlimDist = 112;
        closetAlimDistHeight = 96;
    	
        // Re-randomize the pantry scale of every food
        for (int i = 0; i < this.closetFood.length; i++)
        	for (int j = 0; j < this.closetFood[i].length; j++)
        	{
        		this.closetFood[i][j].closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        	}
    }

	/**
	 * Resets the four pans, sets their modes for the game type, and cancels every throw in flight,
	 * unlocking its target. StartNewGame calls it after InitCookingPlace has run, so the modes set
	 * here are the layout at the start of a game.
	 */
	public void ResetCookingPlace()
	{
		for (int i=0; i< 4; i++)
		{
			cookPan[i].Reset();
		}

		// Modes other than easy and the tutorial start with tool 0 as a pot.
		if (gameType != TYPE_EASY && gameType != TYPE_HOWTOPLAY)
		{
			cookPan[0].mode = cookPan[0].MODE_POT;
		}
		else
		{
			cookPan[0].mode = cookPan[0].MODE_PAN;
		}
		cookPan[1].mode = cookPan[1].MODE_PAN;
		cookPan[2].mode = cookPan[2].MODE_PAN;
		cookPan[3].mode = cookPan[3].MODE_PAN;

		for (int i=0; i< 4; i++)
		{
			// A target locked by a cancelled throw would otherwise stay locked.
			if (closetFoodToCookPlace_CookPan[i] != null)
				closetFoodToCookPlace_CookPan[i].bLocked=false;
			closetFoodToCookPlace_Timer[i]=0;
			closetFoodToCookPlace_CookPan[i]=null;
			closetFoodToCookPlace_Food[i]=null;

			if (closetFoodToPlate_Task[i] != null)
				closetFoodToPlate_Task[i].bLocked=false;
			closetFoodToPlate_Timer[i]=0;
			closetFoodToPlate_Task[i]=null;
			closetFoodToPlate_Food[i]=null;

			if (cookPlaceToPlate_Task[i] != null)
				cookPlaceToPlate_Task[i].bLocked=false;
			cookPlaceToPlate_Timer[i]=0;
			cookPlaceToPlate_Task[i]=null;
			cookPlaceToPlate_Food[i]=null;

		}

		cookPlaceToTrash_Timer=0;
		cookPlaceToTrash_Food=null;
		cookPlaceToTrash_CookPan=null;
	}


	public void UnselectPans()
	{
		// Clears the selection reference and the highlight flag on all four pans.
		selectedPan = null;
		for (int i=0; i< 4; i++)
			cookPan[i].bSelected = false;
	}
	/**
	 * First, if a pan holding food is selected, a tap on an accepting order throws the cooked food
	 * to it and frees the pan. Otherwise, if a pantry food is selected, a tap on an accepting
	 * order throws it there and leaves the food selected. Rejected foods show a message. Returns
	 * true only when a throw started.
	 */
	public synchronized boolean SelectTask(float x, float y)
	{
		if (selectedPan != null && selectedPan.currFood != null)
		{
			for (int i = 0; i < 6; i++)
			{
				if (workTasks[i].bActive == false)
					continue;

				if (workTasks[i].Selected((int) x, (int) y, fScaleFactor))
				{
					byte addResult = workTasks[i].CanAddFood(selectedPan.currFood);

					if (addResult > 0)
					{

							// Uses the first free slot. If all four are in flight, nothing happens
							// and the pan stays selected.
							for (int j = 0; j < 4; j++)
							{
								if (cookPlaceToPlate_Food[j] == null)
								{

									cookPlaceToPlate_Timer[j] = THROWN_FOOD_TIME;
									cookPlaceToPlate_Food[j] = selectedPan.currFood;
									cookPlaceToPlate_CookPan[j] = selectedPan;

									cookPlaceToPlate_Task[j] = workTasks[i];


									selectedPan.RemoveFood();

									if (bSoundsOn)
										mSoundManager.playSound(SND_PICK);

									UnselectPans();
									return true;
								}
							}


					} else if (addResult == -3)
					{
						Resources res = parentView.parentActivity.getResources();
						parentView.parentActivity.ShowToast(res.getString(R.string.gamemsg_food_not_required));
					}

				}
			}
		}

		if (closetFoodSelected != null)
		{
			for (int i = 0; i < 6; i++)
			{
				if (workTasks[i].bActive == false)
					continue;

				if (workTasks[i].Selected((int) x, (int) y, fScaleFactor))
				{
					// A positive result means the order accepts the food. -1 shows the must-fry
					// message, -3 the not-required message, and every rejection plays the error
					// sound.
					byte addResult = workTasks[i].CanAddFood(closetFoodSelected);
					if (addResult > 0)
					{
						for (int j = 0; j < 4; j++)
						{
							if (closetFoodToPlate_Food[j] == null)
							{
								closetFoodToPlate_sx[j] = closetFoodSelPosX;
								closetFoodToPlate_sy[j] = closetFoodSelPosY;

								closetFoodToPlate_Timer[j] = THROWN_FOOD_TIME;
								closetFoodToPlate_Food[j] = closetFoodSelected;
								closetFoodToPlate_Task[j] = workTasks[i];

								// Setting the scale to 0 makes the pantry item regrow, and
								// UpdateCloset brings it back to full size in half a second.
								closetFoodSelected.closetScale = 0;

								if (bSoundsOn)
									mSoundManager.playSound(SND_PICK);

								return true;
							}
						}
					} else
					{
						Resources res = parentView.parentActivity.getResources();

						if (addResult == -1)
							parentView.parentActivity.ShowToast(res.getString(R.string.gamemsg_food_must_fry));
						else if (addResult == -3)
							parentView.parentActivity.ShowToast(res.getString(R.string.gamemsg_food_not_required));
						
						if (bSoundsOn)
							mSoundManager.playSound(SND_ERROR);
					}
				}
			}
		}

		return false;
	}

	public synchronized void SelectFromFoodPantry(float x, float y)
	{
		// Tab hit tests use the tab bitmap size divided by the scale, in design units.
		float invScale = 1.0f / fScaleFactor;

		int prevCloseCurrType = closetCurrType;


		if (x >= closetButtonVeg_X && x <= closetButtonVeg_X + imgClosetButton_Veg.getWidth() * invScale)
			if (y >= closetButtonVeg_Y && y <= closetButtonVeg_Y + imgClosetButton_Veg.getHeight() * invScale) {
				closetCurrType = CLOSET_TYPE_VEG;

			}
		if (x >= closetButtonMeat_X && x <= closetButtonMeat_X + imgClosetButton_Meat.getWidth() * invScale) {
			if (y >= closetButtonMeat_Y && y <= closetButtonMeat_Y + imgClosetButton_Meat.getHeight() * invScale) {
				closetCurrType = CLOSET_TYPE_MEAT;

			}
		}
		if (x >= closetButtonOthers_X && x <= closetButtonOthers_X + imgClosetButton_Others.getWidth() * invScale) {
			if (y >= closetButtonOthers_Y && y <= closetButtonOthers_Y + imgClosetButton_Others.getHeight() * invScale) {
				closetCurrType = CLOSET_TYPE_OTHERS;

			}
		}

		if (x >= closetButtonDrinks_X && x <= closetButtonDrinks_X + imgClosetButton_Drinks.getWidth() * invScale)
			if (y >= closetButtonDrinks_Y && y <= closetButtonDrinks_Y + imgClosetButton_Drinks.getHeight() * invScale) {
				closetCurrType = CLOSET_TYPE_DRINKS;
			}

		// A new tab restarts the highlight pulse at full alpha and plays a click. In the tutorial,
		// reaching vegetables while searching for the tomato advances the stage.
		if (closetCurrType != prevCloseCurrType)
		{
			pingPongTimer = 1.0f;

			if (bSoundsOn)
				mSoundManager.playSound(SND_CLICK);

			if (gameType == TYPE_HOWTOPLAY && nTutorialStage == TUT_SEARCH_TOMATO)
			{
				if (closetCurrType == 0)
				{
				SetTutorialStage(TUT_SELECT_TOMATO);
				}
			}
		}

		// Before the tomato search stage, the tutorial allows tab changes but no pantry picks.
		if (gameType == TYPE_HOWTOPLAY && nTutorialStage < TUT_SEARCH_TOMATO)
			return;

		closetFoodSelected = null;
		for (int i=0; i<closetFood[closetCurrType].length; i++)
		{
			Food food = closetFood[closetCurrType][i];

			// The hit box is a square of half the item's width in design units, taken from the
			// scaled bitmap. For example, 90 px at scale 1.5 gives (int)(30+0.5) = 30.
			int swdt = (int)(food.imgStock.getWidth() * invScale / 2.0f +0.5f);


			// In easy mode, foods not allowed there cannot be picked.
			if (gameType != TYPE_EASY || IsFoodAvailable(food.id) )
			{

				int closetX = CLOSET_START_X + food.closetCol * closetAlimDist;
				int closetY = CLOSET_START_Y + food.closetRow * closetAlimDistHeight;

				if (x >= closetX - swdt && x <= closetX + swdt)
					if (y >= closetY - swdt && y <= closetY + swdt)
					{
						// Picking a pantry food clears any pan selection, so only one kind of
						// selection is active at a time.
						UnselectPans();

						closetFoodSelPosX = closetX;
						closetFoodSelPosY = closetY;
						closetTypeSelected = closetCurrType;
						closetFoodNoSelected =  i;
						closetItemSelected = food.id;
						closetFoodSelected = food;

						if (gameType == TYPE_HOWTOPLAY)
						{
							if ((nTutorialStage == TUT_SELECT_TOMATO || nTutorialStage == TUT_SEARCH_TOMATO)&& food.id == VEG_TOMATO_ID )
							{
								SetTutorialStage(TUT_FOOD_INFO_PANEL);
							}
						}

						if (gameType == TYPE_HOWTOPLAY && nTutorialStage == TUT_SELECT_POTATOES && closetFoodSelected.id == VEG_POTATO_ID) {
							SetTutorialStage(TUT_PANEL_FRY_ICON);
						}

						if (gameType == TYPE_HOWTOPLAY && nTutorialStage == TUT_FRIED_EGG && closetFoodSelected.id == OTHERS_EGG_ID) {
							SetTutorialStage(TUT_PANEL_POT_ICON);
						}

						break;
				}
			}
		}
	}


	/**
	 * Handles a tap on a cooking place. It throws the selected raw food into an empty, unlocked
	 * tool whose mode fits, refuses foods that need no cooking, selects a tool that holds food, or
	 * toggles an empty tool between pan and pot. Returns 1 for an action, -1 for a refusal and 0
	 * otherwise.
	 */
	public synchronized byte SelectFromCookingPlace(float x, float y)
	{
		// While a food is selected, the tutorial accepts only the potato in the frying stages and
		// the egg in the pot stages. Any other food makes the tap do nothing, including selecting
		// a pan.
		if (gameType == TYPE_HOWTOPLAY)
		{
			if (closetFoodSelected != null)
			{
				boolean bAccepted = false;
				if (nTutorialStage == TUT_START_FRYING || nTutorialStage == TUT_TRY_AGAIN)
				{
					if (closetFoodSelected.id == VEG_POTATO_ID)
						bAccepted = true;
				}
				if (nTutorialStage == TUT_PUT_EGG || nTutorialStage == TUT_TRY_AGAIN)
				{
					if (closetFoodSelected.id == OTHERS_EGG_ID)
						bAccepted = true;
				}

				if (bAccepted == false)
					return 0;
			}
		}


		for (int i = 0; i < 4; i++)
		{

			// The tutorial never uses tool 3.
			if (gameType == TYPE_HOWTOPLAY && i == 3)
				continue;

			// in the tutorial the egg may only go into a pot
			if (gameType == TYPE_HOWTOPLAY && closetFoodSelected != null)
				if (closetFoodSelected.id == OTHERS_EGG_ID)
				{
					if (cookPan[i].mode != cookPan[i].MODE_POT)
						continue;
				}




			// j searches the four throw slots. The first free slot with a fitting tool starts the
			// throw. If every slot is busy, the tap falls through to selecting or toggling.
			for (int j = 0; j < 4; j++)
			{
				if (cookPan[i].Selected((int) x, (int) y, fScaleFactor))
				{
					if (closetFoodSelected != null && closetFoodToCookPlace_Food[j] == null && closetFoodSelected.cookTimeBaked > 0 )
					{
						if (cookPan[i].currFood == null && cookPan[i].bLocked == false)
						{
							// The tool's mode must fit the food. For example, a potato (fry only)
							// tapped on an empty pot is not thrown but falls through, and the
							// toggle below turns the pot into a pan, so the next tap throws it.
							if ((cookPan[i].mode == cookPan[i].MODE_PAN && closetFoodSelected.bCanFry) ||
									(cookPan[i].mode == cookPan[i].MODE_POT && closetFoodSelected.bCanBoil))
							{

								// Locks the tool until the food lands so no second throw can
								// target it.
								cookPan[i].bLocked = true;

								closetFoodToCookPlace_sx[j] = closetFoodSelPosX;
								closetFoodToCookPlace_sy[j] = closetFoodSelPosY;

								closetFoodToCookPlace_Timer[j] = THROWN_FOOD_TIME;
								closetFoodToCookPlace_Food[j] = closetFoodSelected;
								closetFoodToCookPlace_CookPan[j] = cookPan[i];

								closetFoodSelected.closetScale = 0;
								closetItemSelected = -1;

								if (bSoundsOn)
									mSoundManager.playSound(SND_PICK);


								if (gameType == TYPE_HOWTOPLAY && nTutorialStage == TUT_START_FRYING && closetFoodSelected.id == VEG_POTATO_ID) {
									SetTutorialStage(TUT_FRY_PROGRESS);
								} else if (gameType == TYPE_HOWTOPLAY && nTutorialStage == TUT_PANEL_FRY_ICON && closetFoodSelected.id == VEG_POTATO_ID) {
									SetTutorialStage(TUT_FRY_PROGRESS);
								}
								else if (gameType == TYPE_HOWTOPLAY && nTutorialStage == TUT_PUT_EGG && closetFoodSelected.id == OTHERS_EGG_ID)
								{
									SetTutorialStage(TUT_COMPLETE_TASK);
								}


								return 1;
							}
						}
					}
				}

				// Foods that need no cooking are refused with a toast and the error sound, and the
				// tap ends there.
				if (cookPan[i].Selected((int) x, (int) y, fScaleFactor))
				{
					if (closetFoodSelected != null && closetFoodToCookPlace_Food[j] == null && closetFoodSelected.cookTimeBaked == 0)
						if (cookPan[i].currFood == null && cookPan[i].bLocked == false)
						{
							parentView.parentActivity.ShowToast("This food doesn't need to be fried");

							if (bSoundsOn)
								mSoundManager.playSound(SND_ERROR);


							return -1;
						}
				}

			}

			if (cookPan[i].Selected((int) x, (int) y, fScaleFactor))
			{


				// A tool holding food becomes the single selected pan, ready for SelectTask or the
				// trash.
				if (cookPan[i].currFood != null)
				{
					UnselectPans();
					cookPan[i].bSelected = true;
					selectedPan = cookPan[i];

					if (bSoundsOn)
						mSoundManager.playSound(SND_PICK);

					if (gameType == TYPE_EASY)
						if (cookPan[i].currFood.state == cookPan[i].currFood.STATE_BURNT )
						{
							parentView.parentActivity.ShowToast("Throw it into the garbage can");
						}
					return 1;
				}


				// an empty cooking place switches between pan and pot
				if (gameType != TYPE_HOWTOPLAY || gameType == TYPE_HOWTOPLAY && nTutorialStage >= TUT_SWITCH_POT)
				{
				// Easy mode never toggles, so all four tools stay pans there.
				if (gameType != TYPE_EASY)
					if (cookPan[i].currFood == null && cookPan[i].bLocked == false)
					{
						// Mode flips between two values by 1 - mode, which assumes MODE_PAN and
						// MODE_POT are 0 and 1 in some order.
						cookPan[i].mode = (byte)(1 - cookPan[i].mode);

						if (bSoundsOn)
							if (cookPan[i].mode == cookPan[i].MODE_POT)
								mSoundManager.playSound(SND_BOIL_SHORT);


						if (gameType == TYPE_HOWTOPLAY && nTutorialStage == TUT_SWITCH_POT && cookPan[i].mode == cookPan[i].MODE_POT)
						{
							SetTutorialStage(TUT_PUT_EGG);
						}
					}
				}

			}
		}




		return 0;
	}
	
	/**
	 * Counts each throw down by dt and commits it on arrival. A food landing in a tool is added to
	 * it with a frying or boiling sound. A food landing on an order is added to the order, counted
	 * in the statistics, and may advance the tutorial. The slot is then cleared.
	 */
	public void UpdateFlyingFoods() {
	    
	    // UPDATE CLOSET FOOD TO COOK PLACE TIMER
        for(int i = 0;i < 4;i++) {
            
            if (closetFoodToCookPlace_Timer[i] <= 0)
                continue;
            
            closetFoodToCookPlace_Timer[i] -= dt;
            
            if (closetFoodToCookPlace_Timer[i] <= 0) {
                 
                if (closetFoodToCookPlace_CookPan[i]!= null)
                    if (closetFoodToCookPlace_Food[i] != null) {
                        closetFoodToCookPlace_CookPan[i].AddFood(closetFoodToCookPlace_Food[i]);

                        if (bSoundsOn == true)
                        {
                            if (closetFoodToCookPlace_CookPan[i].mode == closetFoodToCookPlace_CookPan[i].MODE_PAN) {
                            
                                // Pick one of three sounds at random
                                int sound = randomizer.nextInt(100);
                                if (sound < 33)
                                    mSoundManager.playSound(SND_FRY_1);
                                else if (sound < 66)
                                    mSoundManager.playSound(SND_FRY_2);
                                else
                                    mSoundManager.playSound(SND_FRY_3);
                            }
                            else
                                mSoundManager.playSound(SND_BOIL_LONG);
                        }
                    }
                
                // Unlocks the tool and frees the slot so new throws can use them.
                closetFoodToCookPlace_CookPan[i].bLocked = false;
                closetFoodToCookPlace_Timer[i] = 0;
                closetFoodToCookPlace_CookPan[i] = null;
                closetFoodToCookPlace_Food[i] = null;
            }
        }
        
        for(int i = 0;i < 4;i++) {
            if (closetFoodToPlate_Timer[i] <= 0)
                continue;
            
            closetFoodToPlate_Timer[i] -= dt;
            
            if (closetFoodToPlate_Timer[i] <= 0) {
                
                if (closetFoodToPlate_Task[i] != null) 
                    if (closetFoodToPlate_Food[i] != null) {
                        closetFoodToPlate_Task[i].AddBakedFood(closetFoodToPlate_Food[i], this);
                        // Statistics are indexed by food id, which is why every id must stay below
                        // 40.
                        foodsStatisticsNo[closetFoodToPlate_Food[i].id]++;
                        
                        if (gameType == TYPE_HOWTOPLAY && nTutorialStage == TUT_PLATE) {
                            SetTutorialStage(TUT_GOOD);
                        }
                        if (gameType == TYPE_HOWTOPLAY && nTutorialStage == TUT_FOOD_INFO_PANEL) {
                            SetTutorialStage(TUT_GOOD);
                        }
                    }
                
                closetFoodToPlate_Task[i].bLocked = false;
                closetFoodToPlate_Timer[i] = 0;
                closetFoodToPlate_Task[i] = null;
                closetFoodToPlate_Food[i] = null;
            }
        }
        
        for(int i = 0;i < 4;i++) {
            if (cookPlaceToPlate_Timer[i] <= 0)
                continue;
            
            cookPlaceToPlate_Timer[i] -= dt;
            
            if (cookPlaceToPlate_Timer[i] <= 0) {
                
                if (cookPlaceToPlate_Task[i] != null) 
                    if (cookPlaceToPlate_Food[i] != null) {
                        cookPlaceToPlate_Task[i].AddBakedFood(cookPlaceToPlate_Food[i], this);
                        foodsStatisticsNo[cookPlaceToPlate_Food[i].id]++;

                        if (gameType == TYPE_HOWTOPLAY && cookPlaceToPlate_Food[i].id == VEG_POTATO_ID) {
                            if (nTutorialStage == TUT_FRY_PROGRESS || nTutorialStage == TUT_TRY_AGAIN)
                                SetTutorialStage(TUT_REALLY_GOOD);
                        }
                        if (gameType == TYPE_HOWTOPLAY && cookPlaceToPlate_Food[i].id == OTHERS_EGG_ID) {
                            if (nTutorialStage == TUT_COMPLETE_TASK || nTutorialStage == TUT_TRY_AGAIN)
                                SetTutorialStage(TUT_GOOD_LUCK);
                        }
                    }
                
                cookPlaceToPlate_Task[i].bLocked = false;
                cookPlaceToPlate_Timer[i] = 0;
                cookPlaceToPlate_Task[i] = null;
                cookPlaceToPlate_Food[i] = null;
            }
        }
        
        // Only the trash animation remains. Its food was already taken off the pan when the throw
        // began, so finishing just clears the slot.
        if (cookPlaceToTrash_Timer <= 0) // Do nothing
            return;
        
        cookPlaceToTrash_Timer -= dt;
        
        if (cookPlaceToTrash_Timer <= 0) {
            
            cookPlaceToTrash_Timer = 0;
            cookPlaceToTrash_Food = null;
            cookPlaceToTrash_CookPan = null;
            
        }
	}
	
	/**
	 * Returns the order name for an id: the fried name for a pantry id, or the boiled name for a
	 * boiled_id of a food that can boil. If nothing matches, the name stays empty.
	 */
	public String GetFoodName(int nFoodId) {
		
		String szFoodName = "";
		
		for(int k = 0;k < closetFood.length;k++) {
			
			for(int i = 0;i < closetFood[k].length;i++) {
				
				// Is it a regular food item?
				if (closetFood[k][i].id == nFoodId) {
					szFoodName = closetFood[k][i].szFriedName;
					return szFoodName;
				}
				// Is it a boiled food?
				if (closetFood[k][i].boiled_id == nFoodId && closetFood[k][i].bCanBoil) {
					szFoodName = closetFood[k][i].szBoiledName; // is a boiled item!
					return szFoodName;
				}
			}
		}
		
		return szFoodName;
	}
	
	public void AnalyzeStatistics() {
	    
    	// Five passes pick the five ids with the highest counts, each skipping the earlier
    	// winners. A later id replaces the current pick only with a strictly higher count, so ties
    	// go to the lower id. For example, counts of 3 for ids 2 and 10 rank id 2 first.
    	int maxIdx = -1;
    	int max = -1;
    	
    	int size = foodsStatisticsNo.length;
    	
    	// Get FoodId of highest count
    	for(int i = 0;i < size;i++) {
    		if (foodsStatisticsNo[i] > max) {
    			max = foodsStatisticsNo[i];
    			maxIdx = i;
    		}
    	}

    	// Get FoodId of next highest count
    	int maxIdx2 = -1;
    	// Zero counts still take places. When fewer than five foods were used, the lowest
    	// remaining ids fill the later names.
    	int max2 = -1;
        for(int i = 0;i < size;i++) {
            if (foodsStatisticsNo[i] > max2) {
            	if (i == maxIdx)
            		continue;
                max2 = foodsStatisticsNo[i];
                maxIdx2 = i;
            }
        }
        
     // Get FoodId of next highest count
        int maxIdx3 = -1;
        int max3 = -1;
        for(int i = 0;i < size;i++) {
            if (foodsStatisticsNo[i] > max3) {
                if (i == maxIdx)
                    continue;
                if (i == maxIdx2)
                    continue;
                max3 = foodsStatisticsNo[i];
                maxIdx3 = i;
            }
        }
        
     // Get FoodId of next highest count
        int maxIdx4 = -1;
        int max4 = -1;
        for(int i = 0;i < size;i++) {
            if (foodsStatisticsNo[i] > max4) {
                if (i == maxIdx)
                    continue;
                if (i == maxIdx2)
                    continue;
                if (i == maxIdx3)
                    continue;
                max4 = foodsStatisticsNo[i];
                maxIdx4 = i;
            }
        }
        
     // Get FoodId of next highest count
        int maxIdx5 = -1;
        int max5 = -1;
        for(int i = 0;i < size;i++) {
            if (foodsStatisticsNo[i] > max5) {
                if (i == maxIdx)
                    continue;
                if (i == maxIdx2)
                    continue;
                if (i == maxIdx3)
                    continue;
                if (i == maxIdx4)
                    continue;
                max5 = foodsStatisticsNo[i];
                maxIdx5 = i;
            }
        }
        
        // The top food's name and count go to the popular-food fields, and the next four names to
        // szLastGameFood1..4.
        szLastGamePopularFood = GetFoodName(maxIdx);
        // An empty statistics array leaves maxIdx at -1, and this lookup then throws an
        // ArrayIndexOutOfBoundsException.
        szLastGamePopularFoodNo = foodsStatisticsNo[maxIdx];
        szLastGameFood1 = GetFoodName(maxIdx2);
        szLastGameFood2 = GetFoodName(maxIdx3);
        szLastGameFood3 = GetFoodName(maxIdx4);
        szLastGameFood4 = GetFoodName(maxIdx5);
        
	}
	
	public void RestartGame() {
		
	}
	
	/**
	 * The back key opens the pause dialog only during active, unpaused play without the continue
	 * screen. Everywhere else it is ignored.
	 */
	public void BackKeyPressed() {
		if (gameState == ST_GAME && !bPaused && !bDrawContinueGameScreen)
			parentView.parentActivity.ShowPauseDialog();
	}
}
