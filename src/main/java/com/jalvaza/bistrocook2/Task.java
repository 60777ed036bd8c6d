/*
 * Models one customer order drawn as a tray, with up to four requested foods, a tray position that
 * animates between places, and a quality percentage built up as cooked foods are delivered.
 * CanAddFood tests a dish without changing anything. AddBakedFood stores the dish into a matching
 * still-requested entry and folds its score into percentage; once every entry reaches state 3, the
 * order is marked completed and its score is handed to the game. Update moves posX/posY each frame
 * toward the target set by MoveTo. Draw renders the tray, plate, finished dishes and the names of
 * outstanding ones, and records the tray size that Selected uses for hit testing.
 */
package com.jalvaza.bistrocook2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Task {

	public final byte MAX_FOOD_NO = 4;
	public boolean bActive = false;
	/**
	 * Slots are created once in the constructor; only the first foodNo entries belong to the
	 * current order.
	 */
	public Food taskFood[] = new Food[MAX_FOOD_NO];
	/**
	 * Number of entries added since the last Clear; every loop reads only indices below it.
	 */
	int foodNo = 0;
	public int slot = -1;
	public int taskTime = 0;

	public byte imgTrayID = 0;
	/**
	 * These stay zero until the first Draw, so before then Selected can match only the exact point
	 * posX,posY.
	 */
	public int trayWidth = 0;
	public int trayHeight = 0;
	public int selectRadius = 37;
	public int selectRadiusY = 65;

	public float posX = 0;
	public float posY = 0;
	public float startPosX = 0;
	public float startPosY = 0;
	public float targetPosX = 0;
	public float targetPosY = 0;
	/**
	 * Remaining animation time, counted down by Update; while above zero it also keeps Draw
	 * rendering a task that is no longer active.
	 */
	public int animTimer = 0;

	public byte plateFoodsNo = 0;
	/**
	 * Offsets in unscaled units; Draw multiplies them by game.fScaleFactor before adding them to
	 * the tray position.
	 */
	public int plateCenterDeltaX = 118;
	public int plateCenterDeltaY = 58;

	public int drinksCenterDeltaX = 33;
	public int drinksCenterDeltaY = 58;

	public int foodPosX[] = new int[MAX_FOOD_NO];
	public int foodPosY[] = new int[MAX_FOOD_NO];
	public boolean bLocked = false;

	public boolean bCompleted = false;
	/**
	 * -1 means no dish scored yet. The first score replaces it and later ones are averaged with
	 * the running value, so later dishes weigh more: 100, then 80, gives 90, then 60 gives 75.
	 */
	public float percentage = -1;
	public int price = 0;

	public Task() {
		bCompleted = false;
		for( int i=0; i<MAX_FOOD_NO; i++ ) {
			foodPosX[i] = 0;
			foodPosY[i] = 0; 
			taskFood[i] = new Food();
		}
	}

	public void SetActive( boolean bNewState ) {
		bActive = bNewState;
	}

	/**
	 * Touch coordinates are scaled by fScaleFactor into the tray's space, and the edges count as
	 * inside; a locked task is never selected.
	 */
	public boolean Selected( int x, int y, float fScaleFactor ) {
		if( bLocked ) return false;
		if( x*fScaleFactor>=posX && x*fScaleFactor<=(posX+trayWidth) && y*fScaleFactor>=posY && y*fScaleFactor<=(posY+trayHeight) ) {
			return true;
		}
		return false;
	}

	/**
	 * Fills the next preallocated Food in place, so the Food objects persist across Clear and
	 * reuse.
	 */
	public void AddNewFood( int id, String name, byte type ) {
		// state 2: requested in the task
		taskFood[foodNo].state = 2;
		taskFood[foodNo].szName = name;
		taskFood[foodNo].type = type;
		taskFood[foodNo].id = id;
		foodNo++;
	}

	/**
	 * Stores the caller's object itself, which AddBakedFood later overwrites through CopyDataFrom
	 * and state changes.
	 */
	public void AddNewFood( Food food ) {
		food.state = 2;
		taskFood[foodNo] = food;
		foodNo++;
	}
	
	/**
	 * Returns true only when the dish was stored in a requested entry; false leaves all state
	 * untouched.
	 */
	public boolean AddBakedFood( Food food, BistroCook2Game game ) {
		// already burned, can't add it
		if( food.state == 1 && food.cookTimeBaked > 0 ) {
			return false;
		};

		// not baked
		if( food.state != 3 && food.state != 1 ) return false;
		
		// Entries already in state 3 are skipped, so an order asking twice for the same food is
		// filled one delivery at a time. A boiled dish may also match through its boiled_id.
		for( int i=0; i<foodNo; i++ ) {
			// either it's the same food as requested 
			// or the food is Boiled, and the boiled food we broght here has the same ID as the boiledd food in the task
			if( taskFood[i].id == food.id || (food.bIsBoiled && taskFood[i].id == food.boiled_id ) ){
				// the food is ready and we need to update the state
				if( taskFood[i].state == 2 ) {
					taskFood[i].CopyDataFrom(food);

					// A dish with no baked time counts as perfectly cooked and scores 100.
					if( food.cookTimeBaked == 0 ) {
						taskFood[i].state = 3;
						if( percentage < 0 ) {
							percentage = 100;
						} else {
							percentage = (percentage + 100)/2;
						}
					} else {  // burning
						float fOrderPerc;

						// The entry now holds the delivered dish's timings. The score falls
						// linearly from the baked time toward the burnt time: baked 100, burnt
						// 300, current 150 gives 100 - 50*100/200 = 75, and the easy bonus of 5
						// makes 80.
						fOrderPerc = 100 - ((float)( taskFood[i].cookTimeCurr - taskFood[i].cookTimeBaked ) * 100 ) / (float)(taskFood[i].cookTimeBurnt - taskFood[i].cookTimeBaked);

						float fBonus;

						// bonus depends on the game type
						if( game.gameType == BistroCook2Game.TYPE_EASY ) fBonus = 5;
						else if( game.gameType == BistroCook2Game.TYPE_MEDIUM ) fBonus = 3;
						else fBonus = 1;

						fOrderPerc += fBonus;

						if( fOrderPerc > 100 ) fOrderPerc = 100;

						if( percentage < 0 ) {
							percentage = fOrderPerc;
						} else {
							percentage = (percentage + fOrderPerc)/2;
						}
					}

					// check if all order completed
					bCompleted = true;
					// Completion is rechecked over all entries after each delivery.
					for( int ii=0; ii<foodNo; ii++ ) {
						if( taskFood[ii].state != 3 ) bCompleted = false;
					}

					if( bCompleted ) {
						game.szLastOrderPerc = "" + (int)percentage + "%";
						game.showLastOrderTimer = 800;
					}

					return true;
				}
			}
		}
		return false;
	}	
	
	/**
	 * Mirrors AddBakedFood's checks without changing anything: -1 for burned, 0 for not cooked, 1
	 * if a still-requested entry matches, -3 otherwise.
	 */
	public byte CanAddFood( Food food ) {
		// already burned, can't add it
		if( food.state == 1 && food.cookTimeBaked > 0 ) {
			return -1;
		};

		// not baked
		if( food.state != 3 && food.state != 1 ) {
			return 0;
		};
		
		for( int i=0; i<foodNo; i++ ) {
			//Check if we can add this food but in boiled status
			if( food.bIsBoiled && taskFood[i].id == food.boiled_id ) {
				// the food is still requested by the task
				if( taskFood[i].state == 2 ) {
					return 1;
				}
			}

			if( taskFood[i].id == food.id ) {
				// the food is still requested by the task
				if( taskFood[i].state == 2 ) {
					return 1;
				}
			}
		}
		return -3;
	}	
	
	/**
	 * Resets order and animation state only; imgTrayID, tray size and the Food objects are kept.
	 */
	public void Clear() {
		foodNo = 0;
		bCompleted = false;
		bActive = false;
		slot = -1;
		bLocked = false;
		percentage = -1;
		taskTime = 0;

		posX = 0;
		posY = 0;
		startPosX = 0;
		startPosY = 0;
		targetPosX = 0;
		targetPosY = 0;
		animTimer = 0;
	}
	
	public void Draw( Canvas canvas, BistroCook2Game game ) {
		if( bActive || animTimer > 0 ) {
			plateFoodsNo = 0;
			int without_drinks_no = 0;

			// plateFoodsNo counts entries that are neither drinks nor the cake id.
			// without_drinks_no counts those still unfinished, which sets the vertical centering
			// of their names.
			for( int i=0; i<foodNo; i++ ) {
				// not drinks
				if( taskFood[i].type != taskFood[i].TYPE_DRINKS && taskFood[i].id != game.OTHERS_CAKE_ID ) {
					plateFoodsNo++;
					if( taskFood[i].state != 3 ) {
						without_drinks_no++;
					}
				}
			}
			Bitmap imgBg = game.imgTray[imgTrayID];
			canvas.drawBitmap(imgBg, posX, posY, null );

			// The size drawn this frame is what Selected compares against.
			trayWidth = imgBg.getWidth(); trayHeight = imgBg.getHeight();

			int plate_x = (int)(posX + plateCenterDeltaX*game.fScaleFactor);
			int plate_y = (int)(posY + plateCenterDeltaY*game.fScaleFactor);

			int drinks_x = (int)(posX + drinksCenterDeltaX*game.fScaleFactor);
			int drinks_y = (int)(posY + drinksCenterDeltaY*game.fScaleFactor);
			
			if( plateFoodsNo > 0 ) {
				canvas.drawBitmap(game.imgPlate,  plate_x  - game.imgPlate.getWidth()/2 , plate_y - game.imgPlate.getHeight()/2  , null);
			}
			
			// draw finished prodcuts
			for( int i=0; i<foodNo; i++ ) {
				if( taskFood[i].state == 3 ) {
					// Half the image width is used for both axes to center the image on its point.
					float xx = (float)(taskFood[i].imgFried.getWidth() / 2);

					if( taskFood[i].type == taskFood[i].TYPE_DRINKS || taskFood[i].id == game.OTHERS_CAKE_ID ) {	// this is a drink
						int dx, dy;
						// With nothing on the plate, the drink sits at the tray center, shifted
						// down by half the text size.
						if( plateFoodsNo == 0 ) {
							dx = (int)(posX+trayWidth/2);
							dy = (int)(posY+trayHeight/2 + game.taskTextSize/2);
						} else {
							dx = (int)(posX+drinksCenterDeltaX*game.fScaleFactor);
							dy = (int)(posY+drinksCenterDeltaY*game.fScaleFactor);
						}
						canvas.drawBitmap(taskFood[i].imgFried,  dx  - xx , dy - xx , null );
					} else {
						if( taskFood[i].bIsBoiled ) {
							// boiled		
							if( taskFood[i].imgBoiledReady != null ) {
								canvas.drawBitmap(taskFood[i].imgBoiledReady,  plate_x  - xx , plate_y - xx  , null );							
							} else { // normal
								canvas.drawBitmap(taskFood[i].imgFried,  plate_x  - xx , plate_y - xx  , null );
								if ( taskFood[i].imgBurned != null )
								{
									// Burn overlay opacity uses the same ratio as the score:
									// current 150 between baked 100 and burnt 300 gives 0.25, or
									// alpha 63.
									float fAlpha = (float)(taskFood[i].cookTimeCurr - taskFood[i].cookTimeBaked) / (float)(taskFood[i].cookTimeBurnt - taskFood[i].cookTimeBaked);
									game.alphaPaint.setAlpha((int)(fAlpha*255));	
									canvas.drawBitmap(taskFood[i].imgBurned,  plate_x  - xx , plate_y - xx  , game.alphaPaint);
								}
							}
						} else {
							canvas.drawBitmap(taskFood[i].imgFried,  plate_x  - xx , plate_y - xx  , null);
							if ( taskFood[i].imgBurned != null )
							{
								float fAlpha = (float)(taskFood[i].cookTimeCurr - taskFood[i].cookTimeBaked) / (float)(taskFood[i].cookTimeBurnt - taskFood[i].cookTimeBaked);
								game.alphaPaint.setAlpha((int)(fAlpha*255));	
								canvas.drawBitmap(taskFood[i].imgBurned,  plate_x  - xx , plate_y - xx  , game.alphaPaint);
							}
						}
					}
				}
			}
			
			// Centers the list of unfinished plate names: with 3 names and text size 20,
			// (2*20-20)/2 = 10, so lines fall at -10, 10 and 30 from plate_y.
			float fFristFoodY = ( (without_drinks_no - 1) * game.taskTextSize - game.taskTextSize ) / 2;
			int sh = 2;
			// Outline offset in pixels, halved on canvases shorter than 480.
			if( game.mCanvasHeight < 480 ) sh = 1;
			int without_drinks_idx = 0;
			// draw names
			for( int i=0; i<foodNo; i++ ) {
				// not drinks
				if( taskFood[i].type != taskFood[i].TYPE_DRINKS && taskFood[i].id != game.OTHERS_CAKE_ID ) {
					if( taskFood[i].state != 3 ) {
						float fIdx = - fFristFoodY + without_drinks_idx * game.taskTextSize;
						// name color depends on the food type
						switch( taskFood[i].type ) {
						case 1:
							game.foodNamePaint.setColor( game.taskVegColor );
							break;
						case 2:
							game.foodNamePaint.setColor( game.taskMeatColor );
							break;
						case 3:
							game.foodNamePaint.setColor( game.taskOthersColor );
							break;
						case 4:
							game.foodNamePaint.setColor( game.taskDrinksColor );
							break;
						}
						canvas.drawText(taskFood[i].szName, plate_x, plate_y + fIdx, game.foodNamePaintStroke );
						canvas.drawText(taskFood[i].szName, plate_x, plate_y + fIdx, game.foodNamePaint );
						without_drinks_idx++;
					}								
				} else {
					if( taskFood[i].state != 3 ) {
						game.foodNamePaint.setColor( game.taskDrinksColor );
						// This offset is only used when the plate is empty, where the index counts
						// only earlier drinks, so they stack downward one text line apart.
						float fIdx = without_drinks_idx * game.taskTextSize;
						if( plateFoodsNo == 0 ) {
							int dx, dy;
							dx = (int)(posX+trayWidth/2);
							dy = (int)(posY+trayHeight/2 + game.taskTextSize/2);
							// Four shadow copies shifted by sh left, right, down and up, then the
							// colored text on top, give an outline.
							canvas.drawText(taskFood[i].szName, dx + sh, dy + fIdx, game.foodNamePaintShadow );
							canvas.drawText(taskFood[i].szName, dx - sh, dy + fIdx, game.foodNamePaintShadow );
							canvas.drawText(taskFood[i].szName, dx, dy + sh + fIdx, game.foodNamePaintShadow );
							canvas.drawText(taskFood[i].szName, dx, dy - sh + fIdx, game.foodNamePaintShadow );

							canvas.drawText(taskFood[i].szName, dx, dy + fIdx, game.foodNamePaint );
						} else {

							int dx, dy;
							dx = (int)(posX+drinksCenterDeltaX*game.fScaleFactor);
							dy = (int)(posY+drinksCenterDeltaY*game.fScaleFactor) + (int)game.taskTextSize / 2;

							// Splits at the first space only; a leading space gives index 0 and is
							// not split, and any further words stay on the second line.
							int oo = taskFood[i].szName.indexOf( " " );
							
							if( oo > 0 ) {
								// two-word names are drawn on two lines
								String sz1 = taskFood[i].szName.substring( 0, oo );
								String sz2 = taskFood[i].szName.substring(oo+1);
								
								// Moves up half a line so the two lines are centered on the drinks
								// point.
								dy -= (int)game.taskTextSize / 2;

								canvas.drawText( sz1, dx + sh, dy, game.foodNamePaintShadow );
								canvas.drawText( sz1, dx - sh, dy, game.foodNamePaintShadow );
								canvas.drawText( sz1, dx, dy + sh, game.foodNamePaintShadow );
								canvas.drawText( sz1, dx, dy - sh, game.foodNamePaintShadow );
								canvas.drawText( sz1, dx, dy, game.foodNamePaint );
								
								dy += (int)game.taskTextSize;
									
								canvas.drawText( sz2, dx + sh, dy, game.foodNamePaintShadow );
								canvas.drawText( sz2, dx - sh, dy, game.foodNamePaintShadow );
								canvas.drawText( sz2, dx, dy + sh, game.foodNamePaintShadow );
								canvas.drawText( sz2, dx, dy - sh, game.foodNamePaintShadow );
								canvas.drawText( sz2, dx, dy, game.foodNamePaint );
							} else {
								canvas.drawText(taskFood[i].szName, dx + sh, dy, game.foodNamePaintShadow );
								canvas.drawText(taskFood[i].szName, dx - sh, dy, game.foodNamePaintShadow );
								canvas.drawText(taskFood[i].szName, dx, dy + sh, game.foodNamePaintShadow );
								canvas.drawText(taskFood[i].szName, dx, dy - sh, game.foodNamePaintShadow );
								canvas.drawText(taskFood[i].szName, dx, dy, game.foodNamePaint );
							}
						} 
						without_drinks_idx++;
					}
				}
			}
		}
	}    
	public void SetPos( int x, int y ) {
		posX = x; posY = y;
	}
	/**
	 * Starts from the current position, so a move issued mid-animation continues smoothly from
	 * wherever the tray is.
	 */
	public void MoveTo( int x, int y, BistroCook2Game game ) {
		startPosX = posX; startPosY = posY;
		targetPosX = x; targetPosY = y;		
		animTimer = game.taskAnimTimerFull;
	}
	
	public void Update( int delta, BistroCook2Game game ) {
		int anim_full_time = game.taskAnimTimerFull;
		if( animTimer > 0 ) {
			animTimer -= delta;
			if( animTimer <= 0 ) {
				animTimer = 0; 
				posX = targetPosX; posY = targetPosY;
			} else {
				// Linear interpolation: with a full time of 400 and 100 remaining, the tray is
				// three quarters of the way from start to target.
				posX = startPosX + (float)( ((targetPosX-startPosX) * (anim_full_time-animTimer)) / (anim_full_time));
				posY = startPosY + (float)( ((targetPosY-startPosY) * (anim_full_time-animTimer)) / (anim_full_time));
			}
		}
	}
};
