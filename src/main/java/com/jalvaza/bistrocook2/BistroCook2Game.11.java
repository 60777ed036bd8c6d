package com.jalvaza.bistrocook2;

import java.util.Random;

public class BistroCook2Game {
	
	public boolean bSoundsOn;
	public int dt = 0;
	
	public byte nTutorialStage;
	SoundManager mSoundManager;
	
	public int closetFoodToCookPlace_Timer[];
	Food closetFoodToCookPlace_Food[];
	CookingTool closetFoodToCookPlace_CookPan[];
	
	int closetFoodToPlate_Timer[];
	Food closetFoodToPlate_Food[];
	Task closetFoodToPlate_Task[];
	
	int cookPlaceToPlate_Timer[];
	Food cookPlaceToPlate_Food[];
	Task cookPlaceToPlate_Task[];
	
	int cookPlaceToTrash_Timer;
	Food cookPlaceToTrash_Food;
	CookingTool cookPlaceToTrash_CookPan;
	
	Random randomizer;
	
	Food[][] closetFood;
	
	public byte VEG_POTATO_ID;
	public byte OTHERS_EGG_ID;
	
	public int[] foodsStatisticsNo;
	
	public String szLastGameFood1, szLastGameFood2, szLastGameFood3, szLastGameFood4;
	public String szLastGamePopularFood;
	public int szLastGamePopularFoodNo;
	
	public int gameType;
	
	/**
	 * Advances four parallel transfer slots per list by dt; a slot is active only while its timer
	 * is above zero, and the arrays of each list share one index.
	 */
	public void UpdateFlyingFoods() {
	    
	    // UPDATE CLOSET FOOD TO COOK PLACE TIMER
        for(int i = 0;i < 4;i++) {
            
            if (closetFoodToCookPlace_Timer[i] <= 0)
                continue;
            
            // Subtracting dt can overshoot below zero; the next check treats any value at or below
            // zero as arrival, so a large dt still completes the transfer in one call.
            closetFoodToCookPlace_Timer[i] -= dt;
            
            if (closetFoodToCookPlace_Timer[i] <= 0) {
                 
                // A slot missing either its pan or its food adds nothing, yet the pan is still
                // unlocked below, so a null pan there would throw.
                if (closetFoodToCookPlace_CookPan[i]!= null)
                    if (closetFoodToCookPlace_Food[i] != null) {
                        closetFoodToCookPlace_CookPan[i].AddFood(closetFoodToCookPlace_Food[i]);

                        if (bSoundsOn == true)
                        {
                            // Mode 0 draws a number from 0 to 99; under 33 plays sound 1, 33 to 65
                            // plays sound 2, and 66 or more plays sound 3, about a third each.
                            if (closetFoodToCookPlace_CookPan[i].mode == 0) {
                            
                                // Pick one of three sounds at random
                                int sound = randomizer.nextInt(100);
                                if (sound < 33)
                                    mSoundManager.playSound(1);
                                else if (sound < 66)
                                    mSoundManager.playSound(2);
                                else
                                    mSoundManager.playSound(3);
                            }
                            else
                                mSoundManager.playSound(5);
                        }
                    }
                
                // Unlocking and clearing the slot lets it take a new transfer; the emptied timer
                // makes the check above skip it until it is set again.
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
                        // Food ids index the statistics array directly, so every id reaching a
                        // plate must be below foodsStatisticsNo.length.
                        foodsStatisticsNo[closetFoodToPlate_Food[i].id]++;
                        
                        // Tutorial stages 5 and 6 both jump to 7 once a food lands on a plate from
                        // the closet.
                        if (gameType == 10 && nTutorialStage == 6) {
                            SetTutorialStage((byte)7);
                        }
                        if (gameType == 10 && nTutorialStage == 5) {
                            SetTutorialStage((byte)7);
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

                        // In the tutorial, a potato reaching a plate moves stage 11 or 14 to 15,
                        // and an egg moves stage 20 or 14 to 21.
                        if (gameType == 10 && cookPlaceToPlate_Food[i].id == VEG_POTATO_ID) {
                            if (nTutorialStage == 11 || nTutorialStage == 14)
                                SetTutorialStage((byte)15);
                        }
                        if (gameType == 10 && cookPlaceToPlate_Food[i].id == OTHERS_EGG_ID) {
                            if (nTutorialStage == 20 || nTutorialStage == 14)
                                SetTutorialStage((byte)21);
                        }
                    }
                
                cookPlaceToPlate_Task[i].bLocked = false;
                cookPlaceToPlate_Timer[i] = 0;
                cookPlaceToPlate_Task[i] = null;
                cookPlaceToPlate_Food[i] = null;
            }
        }
        
        // The trash slot is the last step, so returning here skips nothing else.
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
	 * Searches every closet food for a matching fried id first, then a boiled id that counts only
	 * when bCanBoil is set; returns an empty name if nothing matches, including for -1.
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
	
	/**
	 * Finds the five most counted food ids in turn, each pass skipping ids picked by earlier
	 * passes.
	 */
	public void AnalyzeStatistics() {
	    
    	int maktIdx = -1;
    	int max = -1;
    	
    	int size = foodsStatisticsNo.length;
    	
    	// Get FoodId of highest count
    	for(int i = 0;i < size;i++) {
    		// The strict comparison keeps the lowest index on ties; counts of {2, 5, 5} give index
    		// 1 first, then index 2.
    		if (foodsStatisticsNo[i] > max) {
    			max = foodsStatisticsNo[i];
    			maktIdx = i;
    		}
    	}

    	// Get FoodId of next highest count
    	int maktIdx2 = -1;
    	// Starting at -1 lets a zero count still be picked, so every pass finds an id while enough
    	// entries remain.
    	int max2 = -1;
        for(int i = 0;i < size;i++) {
            if (foodsStatisticsNo[i] > max2) {
            	if (i == maktIdx)
            		continue;
                max2 = foodsStatisticsNo[i];
                maktIdx2 = i;
            }
        }
        
     // Get FoodId of next highest count
        int maktIdx3 = -1;
        int max3 = -1;
        for(int i = 0;i < size;i++) {
            if (foodsStatisticsNo[i] > max3) {
                if (i == maktIdx)
                    continue;
                if (i == maktIdx2)
                    continue;
                max3 = foodsStatisticsNo[i];
                maktIdx3 = i;
            }
        }
        
     // Get FoodId of next highest count
        int maktIdx4 = -1;
        int max4 = -1;
        for(int i = 0;i < size;i++) {
            if (foodsStatisticsNo[i] > max4) {
                if (i == maktIdx)
                    continue;
                if (i == maktIdx2)
                    continue;
                if (i == maktIdx3)
                    continue;
                max4 = foodsStatisticsNo[i];
                maktIdx4 = i;
            }
        }
        
     // Get FoodId of next highest count
        int maktIdx5 = -1;
        int max5 = -1;
        for(int i = 0;i < size;i++) {
            if (foodsStatisticsNo[i] > max5) {
                if (i == maktIdx)
                    continue;
                if (i == maktIdx2)
                    continue;
                if (i == maktIdx3)
                    continue;
                if (i == maktIdx4)
                    continue;
                max5 = foodsStatisticsNo[i];
                maktIdx5 = i;
            }
        }
        
        szLastGamePopularFood = GetFoodName(maktIdx);
        // An empty statistics array leaves maktIdx at -1, and this lookup then throws an
        // ArrayIndexOutOfBoundsException.
        szLastGamePopularFoodNo = foodsStatisticsNo[maktIdx];
        // With fewer than five ids, the remaining indices stay at -1 and GetFoodName returns an
        // empty name for them.
        szLastGameFood1 = GetFoodName(maktIdx2);
        szLastGameFood2 = GetFoodName(maktIdx3);
        szLastGameFood3 = GetFoodName(maktIdx4);
        szLastGameFood4 = GetFoodName(maktIdx5);
        
	}
	
	public void RestartGame() {
		
	}
	
	public void BackKeyPressed() {
		
	}
	
}
