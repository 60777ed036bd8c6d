package com.jalvaza.bistrocook2;
import android.content.res.Resources;
import android.graphics.Bitmap;

public class BistroCook2Game
{
	public byte nTutorialStage;

	public int gameType;

	public DrawView parentView;

	public float fScaleFactor;
	SoundManager mSoundManager;
	public boolean bSoundsOn;
	CookingTool selectedPan;
	CookingTool[] cookPan;


	int THROWN_FOOD_TIME;
	public int[]     closetFoodToCookPlace_Timer;
	Food[]        closetFoodToCookPlace_Food;
	CookingTool[] closetFoodToCookPlace_CookPan;

	public int[] closetFoodToCookPlace_sx;
	public int[] closetFoodToCookPlace_sy;

	int[]     closetFoodToPlate_Timer;
	Food[]    closetFoodToPlate_Food;
	Task[] closetFoodToPlate_Task;

	public int[] closetFoodToPlate_sx;
	public int[] closetFoodToPlate_sy;

	int[]     cookPlaceToPlate_Timer;
	Food[]    cookPlaceToPlate_Food;
	Task[]    cookPlaceToPlate_Task;
	CookingTool[] cookPlaceToPlate_CookPan;

	int       cookPlaceToTrash_Timer;
	Food      cookPlaceToTrash_Food;
	CookingTool cookPlaceToTrash_CookPan;

	/**
	 * Empties all four cooking places and cancels every food in flight, releasing the locks set
	 * when the throws began. Place 0 is a pot except in gameType 0 and 10, where it starts as a
	 * pan.
	 */
	public void ResetCookingPlace()
	{
		for (int i=0; i< 4; i++)
		{
			cookPan[i].Reset();
		}

		if (gameType != 0 && gameType != 10)
		{
			cookPan[0].mode = cookPan[0].CP_MODE_POT;
		}
		else
		{
			cookPan[0].mode = cookPan[0].CP_MODE_PAN;
		}
		cookPan[1].mode = cookPan[1].CP_MODE_PAN;
		cookPan[2].mode = cookPan[2].CP_MODE_PAN;
		cookPan[3].mode = cookPan[3].CP_MODE_PAN;

		for (int i=0; i< 4; i++)
		{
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


	/**
	 * Clears both the selectedPan reference and each place's highlight, so the two stay in step.
	 */
	public void UnselectPans()
	{
		selectedPan = null;
		for (int i=0; i< 4; i++)
			cookPan[i].bSelected = false;
	}

	public float pingPongTimer;
	/**
	 * Handles a tap on the work tasks. A pan holding food is tested first, then a closet item;
	 * returns true once a thrown food is queued. If all four flight slots are busy, the tap is
	 * silently ignored and false is returned.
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
					// A positive result means the task accepts the food; -1 and -3 pick the toast
					// text, and other non-positive values only play the error sound on the closet
					// path.
					byte tmp = workTasks[i].CanAddFood(selectedPan.currFood);

					if (tmp > 0)
					{

							for (int j = 0; j < 4; j++)
							{
								if (cookPlaceToPlate_Food[j] == null)
								{

									cookPlaceToPlate_Timer[j] = THROWN_FOOD_TIME;
									cookPlaceToPlate_Food[j] = selectedPan.currFood;
									cookPlaceToPlate_CookPan[j] = selectedPan;

									cookPlaceToPlate_Task[j] = workTasks[i];


									// The food leaves the pan right away, while its flight is
									// tracked by cookPlaceToPlate_Timer counting down from
									// THROWN_FOOD_TIME.
									selectedPan.RemoveFood();

									if (bSoundsOn)
										mSoundManager.playSound(8);

									UnselectPans();
									return true;
								}
							}


					} else if (tmp == -3)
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
					byte tmp = workTasks[i].CanAddFood(closetFoodSelected);
					if (tmp > 0)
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

								closetFoodSelected.closetScale = 0;

								if (bSoundsOn)
									mSoundManager.playSound(8);

								return true;
							}
						}
					} else
					{
						Resources res = parentView.parentActivity.getResources();

						if (tmp == -1)
							parentView.parentActivity.ShowToast(res.getString(R.string.gamemsg_food_must_fry));
						else if (tmp == -3)
							parentView.parentActivity.ShowToast(res.getString(R.string.gamemsg_food_not_required));
						
						if (bSoundsOn)
							mSoundManager.playSound(10);
					}
				}
			}
		}

		return false;
	}

	public Bitmap imgClosetButton_Veg;
	public Bitmap imgClosetButton_Meat;
	public Bitmap imgClosetButton_Others;
	public Bitmap imgClosetButton_Drinks;
	public int closetButtonVeg_X;
	public int closetButtonVeg_Y;
	public int closetButtonMeat_X;
	public int closetButtonMeat_Y;
	public int closetButtonOthers_X;
	public int closetButtonOthers_Y;
	public int closetButtonDrinks_X;
	public int closetButtonDrinks_Y;

	Food[][] closetFood;

	public byte closetCurrType;

	public int CLOSET_START_X;
	public int CLOSET_START_Y;

	public int closetFoodSelPosX;
	public int closetFoodSelPosY;
	public int closetTypeSelected;
	public int closetFoodNoSelected;
	public int closetItemSelected;
	public Food closetFoodSelected;

	public int closetAlimDist;
	public int closetAlimDistHeight;

	/**
	 * Switches the closet tab when a tab button is hit, then selects the item under the tap. Touch
	 * coordinates are compared against bitmap sizes divided by fScaleFactor, so both are in
	 * unscaled units.
	 */
	public synchronized void SelectFromFoodPantry(float x, float y)
	{
		float invScale = 1.0f / fScaleFactor;

		int prevCloseCurrType = closetCurrType;


		if (x >= closetButtonVeg_X && x <= closetButtonVeg_X + imgClosetButton_Veg.getWidth() * invScale)
			if (y >= closetButtonVeg_Y && y <= closetButtonVeg_Y + imgClosetButton_Veg.getHeight() * invScale) {
				closetCurrType = 0;

			}
		if (x >= closetButtonMeat_X && x <= closetButtonMeat_X + imgClosetButton_Meat.getWidth() * invScale) {
			if (y >= closetButtonMeat_Y && y <= closetButtonMeat_Y + imgClosetButton_Meat.getHeight() * invScale) {
				closetCurrType = 1;

			}
		}
		if (x >= closetButtonOthers_X && x <= closetButtonOthers_X + imgClosetButton_Others.getWidth() * invScale) {
			if (y >= closetButtonOthers_Y && y <= closetButtonOthers_Y + imgClosetButton_Others.getHeight() * invScale) {
				closetCurrType = 2;

			}
		}

		if (x >= closetButtonDrinks_X && x <= closetButtonDrinks_X + imgClosetButton_Drinks.getWidth() * invScale)
			if (y >= closetButtonDrinks_Y && y <= closetButtonDrinks_Y + imgClosetButton_Drinks.getHeight() * invScale) {
				closetCurrType = 3;
			}

		// Only a real tab change restarts the ping-pong animation and sound, so tapping the
		// current tab does nothing here.
		if (closetCurrType != prevCloseCurrType)
		{
			pingPongTimer = 1.0f;

			if (bSoundsOn)
				mSoundManager.playSound(7);

			if (gameType == 10 && nTutorialStage == 3)
			{
				if (closetCurrType == 0)
				{
				SetTutorialStage((byte)4);
				}
			}
		}

		// Before tutorial stage 3 only the tab buttons respond.
		if (gameType == 10 && nTutorialStage < 3)
			return;

		// The previous selection is dropped even when the tap misses every item.
		closetFoodSelected = null;
		for (int i=0; i<closetFood[closetCurrType].length; i++)
		{
			Food food = closetFood[closetCurrType][i];

			// Half the stock image width, rounded, serves as the hit radius both ways, so each
			// item's hit area is a square; for example a 60 pixel image at scale 1.5 gives 20.
			int swdt = (int)(food.imgStock.getWidth() * invScale / 2.0f +0.5f);


			// In gameType 0 only foods reported by IsFoodAvailable can be picked; every other mode
			// offers the whole tab.
			if (gameType != 0 || IsFoodAvailable(food.id) )
			{

				int closetX = CLOSET_START_X + food.closetCol * closetAlimDist;
				int closetY = CLOSET_START_Y + food.closetRow * closetAlimDistHeight;

				if (x >= closetX - swdt && x <= closetX + swdt)
					if (y >= closetY - swdt && y <= closetY + swdt)
					{
						UnselectPans();

						closetFoodSelPosX = closetX;
						closetFoodSelPosY = closetY;
						closetTypeSelected = closetCurrType;
						closetFoodNoSelected =  i;
						closetItemSelected = food.id;
						closetFoodSelected = food;

						if (gameType == 10)
						{
							if ((nTutorialStage == 4 || nTutorialStage == 3)&& food.id == VEG_TOMATO_ID )
							{
								SetTutorialStage((byte)5);
							}
						}

						if (gameType == 10 && nTutorialStage == 8 && closetFoodSelected.id == VEG_POTATO_ID) {
							SetTutorialStage((byte) 9);
						}

						if (gameType == 10 && nTutorialStage == 16 && closetFoodSelected.id == OTHERS_EGG_ID) {
							SetTutorialStage((byte) 17);
						}

						break;
				}
			}
		}
	}



	public byte VEG_TOMATO_ID;
	public byte VEG_POTATO_ID;
	public byte OTHERS_EGG_ID;


	/**
	 * Returns 1 when food is thrown into a place or a full place is selected, -1 when the chosen
	 * food has no bake time, and 0 otherwise. In the tutorial (gameType 10) a held closet item is
	 * only accepted at stages 10, 14 (potato or egg) or 19 (egg); anything else returns 0 before
	 * any place is tested.
	 */
	public synchronized byte SelectFromCookingPlace(float x, float y)
	{
		if (gameType == 10)
		{
			if (closetFoodSelected != null)
			{
				boolean b2 = false;
				if (nTutorialStage == 10 || nTutorialStage == 14)
				{
					if (closetFoodSelected.id == VEG_POTATO_ID)
						b2 = true;
				}
				if (nTutorialStage == 19 || nTutorialStage == 14)
				{
					if (closetFoodSelected.id == OTHERS_EGG_ID)
						b2 = true;
				}

				if (b2 == false)
					return 0;
			}
		}


		for (int i = 0; i < 4; i++)
		{

			// The fourth cooking place is never used in the tutorial.
			if (gameType == 10 && i == 3)
				continue;

			// in the tutorial the egg may only go into a pot
			if (gameType == 10 && closetFoodSelected != null)
				if (closetFoodSelected.id == OTHERS_EGG_ID)
				{
					if (cookPan[i].mode != cookPan[i].CP_MODE_POT)
						continue;
				}




			// The inner loop over j looks for a free slot in the four closet-to-cook-place flight
			// slots, not for a place; the hit test on cookPan[i] is repeated for each j, so a full
			// set of four flights means no throw and the code falls through to selecting or
			// toggling the place.
			for (int j = 0; j < 4; j++)
			{
				if (cookPan[i].Selected((int) x, (int) y, fScaleFactor))
				{
					if (closetFoodSelected != null && closetFoodToCookPlace_Food[j] == null && closetFoodSelected.cookTimeBaked > 0 )
					{
						if (cookPan[i].currFood == null && cookPan[i].bLocked == false)
						{
							if ((cookPan[i].mode == cookPan[i].CP_MODE_PAN && closetFoodSelected.bCanFry) ||
									(cookPan[i].mode == cookPan[i].CP_MODE_POT && closetFoodSelected.bCanBoil))
							{

								// The place is locked while the food is in flight, so a second
								// throw cannot target it before the food lands; ResetCookingPlace
								// clears this lock.
								cookPan[i].bLocked = true;

								closetFoodToCookPlace_sx[j] = closetFoodSelPosX;
								closetFoodToCookPlace_sy[j] = closetFoodSelPosY;

								closetFoodToCookPlace_Timer[j] = THROWN_FOOD_TIME;
								closetFoodToCookPlace_Food[j] = closetFoodSelected;
								closetFoodToCookPlace_CookPan[j] = cookPan[i];

								closetFoodSelected.closetScale = 0;
								closetItemSelected = -1;

								if (bSoundsOn)
									mSoundManager.playSound(8);


								if (gameType == 10 && nTutorialStage == 10 && closetFoodSelected.id == VEG_POTATO_ID) {
									SetTutorialStage((byte) 11);
								} else if (gameType == 10 && nTutorialStage == 9 && closetFoodSelected.id == VEG_POTATO_ID) {
									SetTutorialStage((byte) 11);
								}
								else if (gameType == 10 && nTutorialStage == 19 && closetFoodSelected.id == OTHERS_EGG_ID)
								{
									SetTutorialStage((byte)20);
								}


								return 1;
							}
						}
					}
				}

				if (cookPan[i].Selected((int) x, (int) y, fScaleFactor))
				{
					// Food with no bake time cannot go on a cooking place; the player is told and
					// -1 is returned.
					if (closetFoodSelected != null && closetFoodToCookPlace_Food[j] == null && closetFoodSelected.cookTimeBaked == 0)
						if (cookPan[i].currFood == null && cookPan[i].bLocked == false)
						{
							parentView.parentActivity.ShowToast("This food doesn't need to be fried");

							if (bSoundsOn)
								mSoundManager.playSound(10);


							return -1;
						}
				}

			}

			if (cookPan[i].Selected((int) x, (int) y, fScaleFactor))
			{


				if (cookPan[i].currFood != null)
				{
					UnselectPans();
					cookPan[i].bSelected = true;
					selectedPan = cookPan[i];

					if (bSoundsOn)
						mSoundManager.playSound(8);

					if (gameType == 0)
						if (cookPan[i].currFood.state == 4 )
						{
							parentView.parentActivity.ShowToast("Throw it into the garbage can");
						}
					byte ret = 1;
					return ret;
				}


				// an empty cooking place switches between pan and pot
				if (gameType != 10 || gameType == 10 && nTutorialStage >= 18)
				{
				if (gameType != 0)
					if (cookPan[i].currFood == null)
					{
						// Mode flips between two values by 1 - mode, which assumes CP_MODE_PAN and
						// CP_MODE_POT are 0 and 1 in some order.
						cookPan[i].mode = (byte)(1 - cookPan[i].mode);

						if (bSoundsOn)
							if (cookPan[i].mode == cookPan[i].CP_MODE_POT)
								mSoundManager.playSound(4);


						if (gameType == 10 && nTutorialStage == 18 && cookPan[i].mode == cookPan[i].CP_MODE_POT)
						{
							SetTutorialStage((byte)19);
						}
					}
				}

			}
		}




		return 0;
	}



	Task[] workTasks;
}
