/*
 * Models one cooking station that holds at most one piece of food, moves that food from green to
 * baked to burnt over time, and draws the station, the food and a progress bar on a Canvas.
 * AddFood puts a private copy of a Food on the station. Update adds scaled elapsed time to that
 * copy's cookTimeCurr and switches its state at the game's thresholds. The Draw methods read the
 * same state to choose images, alpha and bar widths. Positions are kept unscaled and multiplied by
 * the game's fScaleFactor when drawn, and srcRect, dstRect and alphaPaint are scratch objects
 * shared by the draw calls.
 */
package com.jalvaza.bistrocook2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class CookingTool 
{
	
	
	public    Bitmap    imgPan; //the image of the tool
	/**
	 * 0 and 1 cook at normal speed, 2, 3 and 4 raise the cook and burn multipliers in Update, and
	 * any other value keeps the previous multipliers; a negative value also makes Selected refuse
	 * touches.
	 */
	public    int       type        = 0; //tool type, selects the cooking power
	public    int       imgPosX     = 0; //where the tool is placed on the screen (Top left corner)
	public    int       imgPosY     = 0;
	public    int       imgRot      = 0;
	/**
	 * Unscaled centre of the food: drawing multiplies it by the scale factor, while Selected
	 * compares touches against it as is.
	 */
	public     int       foodPosX    = 0; //where a piece of food is placed on the screen
	public     int       foodPosY    = 0;
	          /**
	           * Measured in scaled screen pixels: Selected divides it by the scale factor, and
	           * DrawTimer places the bar this far below the scaled food centre.
	           */
	          int       selectRadius= 58; //the radius wherein the user can touch and activate the cooking tool at
	public    boolean   bSelected   = false;
	/**
	 * When set, Selected returns false whatever the touch position.
	 */
	public    boolean   bLocked     = false;
	/**
	 * Counts quarter turns: DrawWater rotates the boiling effect by id*90 degrees around the food
	 * position.
	 */
	public    byte      id          = 0;
	
	                    /**
	                     * AddFood fills this with a new copy, so cooking progress does not change
	                     * the Food that was passed in.
	                     */
	                    Food      currFood    = null; //a piece of food could be on the tool (or null for no food)
	
	/**
	 * Reset before each use to pick a strip of a bitmap and the place it is drawn.
	 */
	public    Rect      srcRect;
	public    Rect      dstRect;
	/**
	 * DrawFood sets its alpha each frame to fade the next cooking image over the current one.
	 */
	public    Paint     alphaPaint  = new Paint();
	
	//tool types
	public final byte TYPE_NORMAL    = 0;//default
	
	//tool modes
	public final byte MODE_PAN       = 0;//default mode
	public final byte MODE_POT       = 1;
	
	
	/**
	 * When false, Update leaves the food's state and cook time unchanged.
	 */
	boolean  bEnabled    = true;

    public byte     mode        = MODE_PAN; //is the tool a frying pan or a pot?

    public CookingTool()
    {
    	type       = TYPE_NORMAL;
    	mode       = MODE_PAN;
        
        srcRect = new Rect();
        dstRect = new Rect();
    }

    /**
     * A station that already holds food ignores the call. Otherwise the data is copied into a new
     * Food that restarts as green with zero cook time, so one stock item can cook on several
     * stations independently. In pot mode the copy is also marked as boiled.
     */
    public void AddFood(Food pFood)
    {
       if (currFood != null)
       {
          return;
       }

       currFood = new Food();
       currFood.CopyDataFrom(pFood);
       currFood.state = currFood.STATE_GREEN;
       currFood.cookTimeCurr = 0;

       if (mode == MODE_POT)
       {
          currFood.bIsBoiled = true;
       }
    }

    /**
     * Empties the station, with the same effect as RemoveFood.
     */
    public void Reset()
    {
       currFood = null;
    }

    /**
     * Gives the current food to the caller, or null if the station is empty, and leaves the
     * station empty.
     */
    public Food RemoveAndGetFood()
    {
       Food pFood = currFood;
       currFood = null;
       return pFood;
    }

    public void RemoveFood()
    {
       currFood = null;
    }
    
    //the current power multipliers of the fryer
    float powerFactor       = 1.0f;
    /**
     * Both are set from type at the start of each Update that has food, and they multiply the
     * elapsed time before it is added to cookTimeCurr.
     */
    float burnPowerFactor   = 1.0f;

    /**
     * Runs once per tick with the elapsed time fTime and does nothing while the station is
     * disabled or empty.
     */
    public void Update(int fTime, BistroCook2Game game)
    {
       if (!bEnabled)
    	   return;
       
       if (currFood == null)
    	   return;

       // The default branch keeps whatever multipliers the previous update left.
       switch (type)
       {
          case TYPE_NORMAL:
          case 1:
        	  powerFactor = 1.0f;
        	  burnPowerFactor = 1.0f;
      	      break;
          
          case 2:
             powerFactor = 2.0f;
             burnPowerFactor = 2.0f;
             break;
          
          case 3:
             powerFactor = 3.0f;
             burnPowerFactor = 3.0f;
             break;
          
          case 4:
             powerFactor = 4.0f;
             burnPowerFactor = 3.5f;
             break;
          
          default:
             break;
       }

       //pan, pot
       if (currFood.state == currFood.STATE_BAKED)
       {
          // Baked food keeps adding to the same counter, now at the burn rate: with type 4 and
          // fTime 20 it gains 70 per call (20 * 3.5), and the int cast drops any fraction.
          currFood.cookTimeCurr += (int)((fTime * burnPowerFactor)/1.0f);
          // cookTimeBurned is counted from zero, like cookTimeBaked, and not from the moment the
          // food became baked.
          if (currFood.cookTimeCurr >= game.cookTimeBurned)
          {
             currFood.state = currFood.STATE_BURNT;
             
             //tutorial: switch to the burned food stage
             if (game.gameType == BistroCook2Game.TYPE_HOWTOPLAY)
             {
            	 // The tutorial moves to the burned-food stage only if it has not yet reached
            	 // TUT_GOOD_LUCK.
            	 if (game.nTutorialStage < game.TUT_GOOD_LUCK)
            	 {
            		 game.SetTutorialStage(game.TUT_BURNED_FOOD);
            	 }
             }
          }
       }

       // This check comes after the baked branch, so food that bakes in this call only starts
       // counting toward burnt on the next call. Each call therefore moves the state at most one
       // step.
       if (currFood.state == currFood.STATE_GREEN)
       {
          // For example, type 2 with fTime 16 adds 32.
          currFood.cookTimeCurr += (int)((fTime * powerFactor)/1.0f);
          if (currFood.cookTimeCurr >= game.cookTimeBaked)
          {
             currFood.state = currFood.STATE_BAKED;
          }
       }

    }

    /**
     * Draws the progress bar under the food. The fried bar fills while the food is green, the burn
     * bar flashes over the base while it is baked, and burnt food shows a flashing icon instead of
     * a bar.
     */
    public void DrawTimer(Canvas gc, BistroCook2Game game)
    {
    	
       // The bar is centred horizontally on the scaled food position using the fried bar's width.
       // This runs before the null check, so the game's bar image must be loaded even when the
       // station is empty.
       int posX    = (int)((foodPosX * game.fScaleFactor) - (game.imgFryBar_Fried.getWidth()/2));//center the image
       int posY    = (int)((foodPosY * game.fScaleFactor) + selectRadius);
                                                                          

       if (currFood == null)
    	   return;
       
       if (currFood.state == currFood.STATE_BURNT)
       {
    	   // While the game is paused, the burnt icon is not drawn at all.
    	   if (game.bPaused)
    		   return;
    	   
    	  //flashing effect
          if ((game.gameTimer % 500) > 250)
          {
             // The icon is visible only when gameTimer mod 500 is above 250, which makes it blink.
             // It is centred using the food's green image width, not the icon's own width.
             int offSet = currFood.imgGreen.getWidth()/2;//center the icon

             //draw burned icon   
             gc.drawBitmap(game.imgBurnedIcon,
            		 		foodPosX * game.fScaleFactor - offSet,
            		 		foodPosY * game.fScaleFactor - offSet, null);
          }
          // Burnt food gets no bar.
          return;
       }
       else if (currFood.state == currFood.STATE_BAKED)
       {
          //fried process bar backgroud   
    	  gc.drawBitmap(game.imgFryBar_Base, posX, posY, null);
          
       }
       else if (currFood.state == currFood.STATE_GREEN)
       {
          //fried process bar backgroud   
          gc.drawBitmap(game.imgFryBar_Base, posX, posY, null);
       }
       // The fill width follows progress: a bar 120 wide, with cookTimeCurr at 300 and
       // cookTimeBaked at 1200, gives 30 pixels. srcRect crops the bitmap to that width instead of
       // stretching it.
       if (currFood.state == currFood.STATE_GREEN)
       {
          float duration = currFood.cookTimeCurr;
          int barW = (int)((game.imgFryBar_Fried.getWidth()  * duration)/game.cookTimeBaked);
          int barH = game.imgFryBar_Fried.getHeight();

          //draw fried process bar   
          srcRect.set(0, 0, barW, barH);
          dstRect.set(posX, posY, posX + barW, posY + barH);
          
          gc.drawBitmap(game.imgFryBar_Fried, srcRect, dstRect, null);
       }
       //flashing burn process bar
       if (!game.bPaused && currFood.state == currFood.STATE_BAKED && (game.gameTimer % 500) > 250)
       {
          // Burn progress is counted from cookTimeBaked: with thresholds of 1000 and 3000 and
          // cookTimeCurr at 2000, the burn bar covers half its width. The float cast makes the
          // division fractional before the result is truncated.
          int barW = (int)(((float)game.imgFryBar_Burned.getWidth() * (currFood.cookTimeCurr - game.cookTimeBaked))/(game.cookTimeBurned - game.cookTimeBaked));
          int barH = game.imgFryBar_Burned.getHeight();

          srcRect.set(0, 0, barW, barH);
          dstRect.set(posX, posY, posX + barW, posY + barH);
          
          gc.drawBitmap(game.imgFryBar_Burned, srcRect, dstRect, null);
       }
    }
    
    
    /**
     * Draws the pot's boiling particles, then the water surface: a still image when food is in the
     * pot, or a rippling one when the pot is empty.
     */
    public void DrawWater(Canvas g, BistroCook2Game game)
    {
       //draw boiling water with rotation
       g.save();
       
       // Scale, rotation and translation apply only to the particle system, because restore undoes
       // them before the water is drawn in screen pixels.
       g.scale(game.fScaleFactor, game.fScaleFactor);
       g.rotate(id*90, foodPosX, foodPosY);
       g.translate(foodPosX, foodPosY);
       game.boilingPS.Render(g);
       
       g.restore();

       if (currFood != null)
       {
          g.drawBitmap(game.imgPotWater, 
       		   (foodPosX - game.oalaCenterX) * game.fScaleFactor,
       		   (foodPosY - game.oalaCenterY) * game.fScaleFactor,
       		   null);
       }
       else
       {
          int posX = (int)((foodPosX - game.oalaCenterX) * game.fScaleFactor);//we have the oala to put the flame behind
          int posY = (int)((foodPosY - game.oalaCenterY) * game.fScaleFactor);


          // The water image is cut into 7 horizontal strips, and each strip is shifted sideways by
          // a sine of its index and the game timer. amp is 1% of the image width, with a minimum
          // of 1 pixel.
          int sliceH = game.imgPotWater.getHeight() / 7;
          
          int amp = game.imgPotWater.getWidth()/100;
          // A freq of 2π/6 spreads one full sine cycle across strips 0 to 6.
          double freq = Math.PI * 2 / 6;
          double phase = 0;
          
          double offsetX = 0;
          int srcOffsetY = 0;
          int dstOffsetY = 0;
          int sliceW = game.imgPotWater.getWidth();
          
          if (amp < 1) amp = 1;

          //waving water, drawn in horizontal slices
          for (int i = 0; i < 7; i++)
          {

             // While paused, offsetX is not updated and stays at its starting 0, so every strip is
             // drawn unshifted.
             if (!game.bPaused)
                offsetX = amp * Math.sin(i * freq + phase + game.gameTimer/200.0f);

             srcOffsetY = i * sliceH;
             dstOffsetY = (i + 1) * sliceH;


            srcRect.set(0, srcOffsetY, sliceW, dstOffsetY);
            dstRect.set((int)(posX + offsetX), (posY + srcOffsetY),
            		(int)(posX + offsetX + sliceW), (posY + dstOffsetY));
            g.drawBitmap(game.imgPotWater, srcRect, dstRect, null);

          }
       }

    }

    /**
     * Draws the station itself. In pan mode a bitmap is drawn only when type is TYPE_NORMAL; in
     * pot mode the game's pot base is centred on the food position using oalaCenterX and
     * oalaCenterY.
     */
    public void Draw(Canvas gc, BistroCook2Game game)
    {

       switch (mode)
       {
          case MODE_PAN:
		        	// Pans of any other type draw nothing here.
		        	if (type == TYPE_NORMAL)
		        	{
		        		gc.drawBitmap(imgPan, 
		        						imgPosX * game.fScaleFactor,
		        						imgPosY * game.fScaleFactor, null);
		        }
		        break;
          case MODE_POT:
              {
                 gc.drawBitmap(game.imgPotBase, 
                		 		(foodPosX - game.oalaCenterX) * game.fScaleFactor,
                		 	    (foodPosY - game.oalaCenterY) * game.fScaleFactor, null);
              }
                break;
          default:
              break;
       }

    }
    
    /**
     * Draws img at (posX, posY) in 10 horizontal strips shifted by a sine wave, so the food looks
     * as if seen through moving water. amp is width/40 with a 1 pixel minimum, and a freq of 2π/9
     * puts strips 0 and 9 in the same phase. Unlike DrawWater, this keeps animating while the game
     * is paused.
     */
    public void DrawFoodInWater(Canvas gc,       
                                BistroCook2Game game,
       	   						Bitmap   img,
       	   						int      posX,
       	   						int      posY )
    {

          int sliceH = (int) img.getHeight() / 10;
          
          int amp = (int) img.getWidth()/40;
          double freq = Math.PI * 2 / ((float)10-1);
          double phase = 0;
          
          double offsetX = 0;
          int srcOffsetY = 0;
          int dstOffsetY = 0;
          int sliceW = img.getWidth();
          
          if (amp < 1) amp = 1;

          for (int i = 0; i < 10; i++)
          {

             offsetX = amp * Math.sin(i * freq + phase + game.gameTimer/200.0f);

             srcOffsetY = i * sliceH;
             dstOffsetY = (i + 1) * sliceH;


            srcRect.set(0, srcOffsetY, sliceW, dstOffsetY);
            dstRect.set((int)(posX + offsetX), (posY + srcOffsetY),
            		(int)(posX + offsetX + sliceW), (posY + dstOffsetY));
            gc.drawBitmap(img, srcRect, dstRect, null);
          }
    	
    }

    /**
     * Draws the food with its position multiplied by the given scale and centred using half the
     * width of the green image.
     */
    public void DrawFood(Canvas gc, BistroCook2Game game, float scale)
    {

       switch (mode)
       {
         case MODE_PAN:
         {
            if (currFood != null)
            {
	                int offSet  = currFood.imgGreen.getWidth() /2;//center the image
	        	   
	                if (currFood.state == currFood.STATE_GREEN)
	                {
	       
	                   //draw green
	                   gc.drawBitmap(currFood.imgGreen, 
	                		   			(foodPosX * scale) - offSet,
	                		   			(foodPosY * scale) - offSet, null);

	                   // The fried image fades in over the green one with alpha equal to progress
	                   // times 255; for example, 500 of 1000 gives 127.
	                   float duration = currFood.cookTimeCurr;
	                   float alpha = (float)duration / game.cookTimeBaked;
	                   int   alphaBound = (int)(alpha * 255);
	                   alphaPaint.setAlpha(alphaBound);
	                   
	                   gc.drawBitmap(currFood.imgFried, 
	                		   			foodPosX * scale - offSet,
	                		   			foodPosY * scale - offSet, alphaPaint);
	                }
	                else if (currFood.state == currFood.STATE_BAKED)
	                {             
	                   gc.drawBitmap(currFood.imgFried, 
	                		   			foodPosX * scale - offSet,
	                		   			foodPosY * scale - offSet, 	null);

	                   // The burned image fades in the same way across the burn interval, rising
	                   // toward 255 as cookTimeCurr nears cookTimeBurned.
	                   float duration = (float)(currFood.cookTimeCurr - game.cookTimeBaked);
	                   float alpha = duration /(game.cookTimeBurned - game.cookTimeBaked);
	                   int   alphaBound = (int)(alpha * 255);
	                   alphaPaint.setAlpha(alphaBound);
	                   gc.drawBitmap(currFood.imgBurned, 
	                		   			foodPosX * scale - offSet,
	                		   			foodPosY * scale - offSet, alphaPaint);
	                }
	                else if (currFood.state == currFood.STATE_BURNT)
	                {
	                   gc.drawBitmap(currFood.imgBurned,
	                		   foodPosX * scale - offSet,
	                		   foodPosY * scale - offSet, null);
	                }
            }


         } break;
		 case MODE_POT:
		 {
			 if (currFood != null)
	         {
		            // Centring always uses imgGreen's width, even when imgBoiled is the image
		            // drawn.
		            int offSet  = currFood.imgGreen.getWidth() /2;//center the image
	              if (currFood.imgBoiled != null)
	              {
	            	  DrawFoodInWater(gc, game, currFood.imgBoiled, (int)(foodPosX * scale - offSet), (int)(foodPosY * scale - offSet));
	                 
	              }
	              else//ingredient not boiled - ex rice
	            	  DrawFoodInWater(gc, game, currFood.imgGreen, (int)(foodPosX * scale - offSet), (int)(foodPosY * scale - offSet));    
	         }
		 }break;
      }
    }

    
    

	/**
	 * Hit test on a square, not a circle: a touch counts when both axis distances from the
	 * unscaled food position are within selectRadius / fScaleFactor, which is 29 each way at scale
	 * 2.
	 */
	public boolean Selected(int fx, int fy, float fScaleFactor)
	{
		if (bLocked)
			return false;
		
		if (this.type < 0)
			return false;
		
		float radius = selectRadius / fScaleFactor;
		
		if (Math.abs(fx - foodPosX) <= radius && Math.abs(fy - foodPosY) <= radius)
			return true;
		else
			return false;
	} 
    
    

}
