package com.jalvaza.bistrocook2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import java.util.Random;

public class BistroCook2Game {

	public int totalScore;

	public int trashButtonX, trashButtonY;
	public int infoButtonX, infoButtonY;
	public int scoreButtonX, scoreButtonY;
	public int buttonWidth, buttonHeight;
	
	
	public float fScaleFactor;
	
	public boolean bSoundsOn;
	
	public int gameType;
	/*
	 * 0 : easy
	 * 1 : medium
	 * 2 : hard
	 * 
	 * 10: tutorial
	 */
	
	public byte nTutorialStage;

	SoundManager mSoundManager;
	public Context mContext;


	// textures
	public Bitmap imgButtonOff;

	
	// tasks
	public byte TRAYS_NO;
	
	Task []workTasks;
	public int dt = 0;
	Random randomizer;
	Food [][]closetFood;

	// pans
	CookingTool selectedPan;

	int THROWN_FOOD_TIME;
	
	
	public int trashBinTimer;
	// food being thrown from a pan into the trash bin
	int cookPlaceToTrash_Timer;
	Food cookPlaceToTrash_Food;
	CookingTool cookPlaceToTrash_CookPan;
	
	public int cookTimeBaked, cookTimeBurned;


	public boolean bTrashButtonPressed;

	
	public float taskTextSize;
	public Paint foodNamePaint;
	public Paint foodNamePaintStroke;
	public Paint foodNamePaintShadow;
	public Paint buttonNamePaint; 

	public Paint  scoresButtonPaint;
	public Paint  scoresButtonPaintShadow;
	public Paint  infoButtonPaint;
	public Paint  infoButtonPaintShadow;
	
	public Paint pantryNamePaint;	
	public Paint pantryNamePaintStroke;
	public Paint pantryNamePaintShadow;

	public Paint introTitlePaint, introTitlePaintShadow;
	public Paint introNumberPaint, introNumberPaintShadow;
	
	public Paint resultsTextPaint;
	
	public Paint continueButtonPaint, continueButtonPaintEdge, continueButtonPressPaint;

	
	public int taskVegColor, taskMeatColor, taskOthersColor, taskDrinksColor;
	

	//used for quick access to tutorial items
	public byte VEG_TOMATO_ID, VEG_POTATO_ID;	

	public byte OTHERS_BOILED_EGG_ID;
	
	//used for useful foods access
	public byte []foods_1ready_all, foods_1ready_drinks, foods_1ready_nondrinks;
	public byte []foods_1fry_all;
	public byte []foods_garnitura;
	public byte []foods_carne;
	
	public int taskStartX, taskStartY;
	public int taskDist;
	public int []taskSlotX; // X position of each slot
	public boolean []taskSlotEmpty;
	public int MAX_TASKS_NO; // number of task slots
	
	
	int nNextTaskTimer, nIntroCookTimer;		// time to next task in ms
	int nNextTaskTimerFull; 	// the full 100% time to next task (depending on level of difficulty). Will be set on ActivateNextTask
	
	public int activatedTasksNo;
	public int completedTasksNo;
	public int []currPlayerCompletedOrdersNo = new int[3];
	
	public float finalPercentage;
	public int finalScore;

	/**
	 * Difficulty selects which food lists are drawn from and how many items the order has, from 1
	 * to 4. Values outside 1..7 leave the task empty.
	 */
	public void CreateNewTask(Task task, byte difficulty)
	{
		
		switch(difficulty)
		{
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


	public void CreateTask(Task task, int food1_id, int food2_id, int food3_id, int food4_id)
	{
		// Each id may match a food's normal id or its boiled id. Any id without a matching food
		// adds nothing to the task or the price.
		Food food1 = FindFoodById(food1_id);
		Food food2 = FindFoodById(food2_id);
		Food food3 = FindFoodById(food3_id);
		Food food4 = FindFoodById(food4_id);

		int total_price = 0;
		
		if (food1 != null)
		{
			total_price += food1.price;

			// A boiled id selects the boiled name; any other match uses the fried name.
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
		
		// Prices are scaled by 100 for the task.
		task.price = total_price*100;
	}

	public boolean ActivateNextTask()	
	{
		Task newTask = null;
		
		int i;
		// Only the first six tasks are searched. When all of them are active there is no room, and
		// the caller treats false as the end of the game.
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
		
		// These two draws are discarded but still advance the generator, so removing them changes
		// every later tray and food pick.
		randomizer.nextInt(100);
		randomizer.nextInt(100);
		
		newTask.SetPos(taskStartX-taskDist, taskStartY);
		
		newTask.SetActive(true);
		
		switch (gameType)
		{
		case 1: //medium
			{
			newTask.imgTrayID = (byte)(randomizer.nextInt(TRAYS_NO));
			CreateNewTask(newTask, GetNewTaskDifficulty());
			// The wait shrinks as orders are completed: medium with 0 completed gives 5000 + 11500
			// = 16500 ms, and with 40 completed gives 14500 ms. Past 100 completed it drops below
			// the base value.
			nNextTaskTimer = nNextTaskTimerFull = (100-completedTasksNo)*5000/100 + 11500;		
			}
			break;
		
		case 2: //hard
			{
			newTask.imgTrayID = (byte)(randomizer.nextInt(TRAYS_NO));
			CreateNewTask(newTask, GetNewTaskDifficulty());
			nNextTaskTimer = nNextTaskTimerFull = (100-completedTasksNo)*5000/100 + 9500;		
			}
			break;
		case 0: //easy
			{
			newTask.imgTrayID = (byte)(randomizer.nextInt(TRAYS_NO));
			CreateNewTask(newTask, GetNewTaskDifficulty());
			nNextTaskTimer = nNextTaskTimerFull = (100-completedTasksNo)*4000/100 + 12500;		
			}
			break;
	
		case 10:
			switch(nTutorialStage)
			{
			case 3:
				CreateTask(newTask, VEG_TOMATO_ID, -1, -1, -1);
				break;
			case 8:
				CreateTask(newTask, VEG_POTATO_ID, -1, -1, -1);
				break;
			case 16:
				CreateTask(newTask, OTHERS_BOILED_EGG_ID, -1, -1, -1);
				break;
			}
			// Tutorial orders never start the countdown; the next order comes only from a stage
			// change.
			nNextTaskTimer = 0;
			break;
		}
				
		
		// Cooking windows also tighten with progress: 0 completed gives baked at 8000 ms and
		// burned at 14000 ms.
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
	
	public void UpdateTasksTimer()
	{
		int i;
    	if (nNextTaskTimer > 0)
    	{
    		int oldValue = nNextTaskTimer;
    		
    		nNextTaskTimer -= dt;
    		
    		// This fires only on the update where the timer crosses below five seconds, not on
    		// every frame under five.
    		if (bSoundsOn && nNextTaskTimer/1000 < 5 && oldValue/1000 >= 5)
    		{
    			if (taskSlotEmpty[0] == true && taskSlotEmpty[1] == true && taskSlotEmpty[2] == true && taskSlotEmpty[3] == true && taskSlotEmpty[4] == true )
    			{
    			}
    		}

    		if (nNextTaskTimer <= 0)
    		{
	    		nNextTaskTimer = 0;
	    		
	    		if (ActivateNextTask() == false)
	    		{
	    			// The accumulated sum of completion percentages becomes an average, then is
	    			// cut to two decimals: 87.456 becomes 87.45.
	    			finalPercentage = finalPercentage/completedTasksNo;
	    			finalPercentage = (int)(finalPercentage*100)/100.0f;
	    			finalScore = totalScore;
	    			
	    			if (bSoundsOn)
	    				mSoundManager.playSound(12);
	    			
		    		SetResultsScreen();
		    		    		
		    		return;
	    		}
    		
    			if (bSoundsOn)
    				mSoundManager.playSound(6);
    			
    		}
    	}
    	
    	
    	//update their position
		for  (i = 0; i < 6; i++)
		{
			if ( workTasks[i].bActive == true && workTasks[i].animTimer <= 0)
			{
				if (workTasks[i].slot < 0)
				{
					// In this array true marks a slot as taken. A new task that finds the first
					// slot taken ends the game, because the queue is full.
					if (taskSlotEmpty[0] == true)
					{
	    				// Same end-of-game sequence as when no free task is left; the order is
	    				// average first, then snapshot the score, then switch screens.
	    				finalPercentage = finalPercentage/completedTasksNo;
    					finalPercentage = (int)(finalPercentage*100)/100.0f;
    					finalScore = totalScore;

    					if (bSoundsOn)
    		    			mSoundManager.playSound(12);
    					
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
					// A task moves one slot along only when the next slot is free; the slot it
					// leaves is released before the new one is marked taken.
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


	 	int with_food = 0;
		for (i = 0; i < 6; i++)
		{
			if (workTasks[i].bActive == true)
				with_food++;
			
			// The loop stops after the first completed task, so at most one order is scored per
			// update.
			if (workTasks[i].bActive == true && workTasks[i].bCompleted == true)
			{
				completedTasksNo++;

				// Percentage 0..100 maps to 0..10 points with rounding: 75 gives 7.5 + 0.5, so 8
				// points.
				int points = (int)(10*workTasks[i].percentage/100.0f+0.5f);

				totalScore += points;
				UpdateScoreText();
				
				if (CheckPlayerRank() == false)
				{
					if (bSoundsOn)
						mSoundManager.playSound(11);
				}
				else
				{
					// The completed count is recorded for this game type only when CheckPlayerRank
					// returns true, then saved.
					currPlayerCompletedOrdersNo[gameType] = completedTasksNo;
					SavePlayerRanks();
				}
				
				
				finalPercentage += workTasks[i].percentage;
				
				workTasks[i].SetActive(false);
				
				// The slot is released and the task slides up out of the row at its current x.
				taskSlotEmpty[workTasks[i].slot] = false;

				workTasks[i].MoveTo((int)workTasks[i].posX, taskStartY-taskDist, this);
				
				// Called once per completed order, after the score and counters are updated.
				AdvanceOnDifficultyTimeline();
				
				break;
			}
			
			
		}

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
	

	public Food FindFoodById(int id)
	{
		int i, j;
		Food food = null;

		// The outer loop does not stop on a hit, so when several rows match, the last row searched
		// wins. Returns null when nothing matches.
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

	public synchronized void PointerDownButtons(float x, float y)
	{
		// Touch coordinates are scaled into the same space as the button rectangles before
		// testing.
		x = x*fScaleFactor;
		y *= fScaleFactor;

		
		if (x >= trashButtonX  && x <= trashButtonX+buttonWidth && y >= trashButtonY && y <= trashButtonY+buttonHeight)
		{
			//check to see if there is any selected pan
			bTrashButtonPressed = true;
			
			// Only one throw can be in flight: a new one starts only when no food is already being
			// thrown and the selected pan holds food.
			if (selectedPan != null && cookPlaceToTrash_Food == null && selectedPan.currFood != null )
			{
				//throw food in trash bin timer
				cookPlaceToTrash_Timer = THROWN_FOOD_TIME;
				// The food and pan are recorded before RemoveFood and the deselect, so the throw
				// animation still has them.
				cookPlaceToTrash_Food = selectedPan.currFood; 
				cookPlaceToTrash_CookPan = selectedPan;

				if (bSoundsOn)
					mSoundManager.playSound(9);
				
				if (gameType == 10)
				{
					SetTutorialStage((byte) 14);
				}
				
				
				trashBinTimer = THROWN_FOOD_TIME;
				
				selectedPan.RemoveFood();
				selectedPan = null;

				UnselectPans();
			}
			
		}

		
	}

	public void PointerUpButtons(float x, float y)
	{
		bTrashButtonPressed = false;
	}


	public void InitButtons()
	{
		//trash button
		trashButtonX = (int)(643*fScaleFactor + 0.5f);
		trashButtonY = (int)(122*fScaleFactor + 0.5f);

		infoButtonX = (int)(483*fScaleFactor + 0.5f);
		infoButtonY = (int)(122*fScaleFactor + 0.5f);

		scoreButtonX = (int)(3*fScaleFactor + 0.5f);
		scoreButtonY = (int)(122*fScaleFactor + 0.5f);
		
		// The button size comes from the bitmap, so imgButtonOff must be loaded before this runs.
		buttonWidth = imgButtonOff.getWidth();
		buttonHeight = imgButtonOff.getHeight();
	}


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
		// The fill, stroke and shadow paints share size, scale and typeface so the three layers
		// line up when drawn over each other.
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
		float stroke = 4*fScaleFactor;
		// The outline is never thinner than 2 px: at scale 0.4, 4 * 0.4 = 1.6 is raised to 2.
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
		// The pantry outline reuses the clamped width computed for the food names.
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

		buttonNamePaint = new Paint();
		buttonNamePaint.setTextAlign(Paint.Align.CENTER);
		buttonNamePaint.setAntiAlias(true);
		// Fixed size of 10, not scaled like the other paints.
		buttonNamePaint.setTextSize(10);
		buttonNamePaint.setTextScaleX(0.9f);
		buttonNamePaint.setTypeface(tf_button);
		buttonNamePaint.setARGB(255, 0, 0, 0);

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
	
		
}
