package com.jalvaza.bistrocook2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

public class BistroCook2Game {
    public Context mContext;
    public int mCanvasWidth, mCanvasHeight;
    public float fScaleFactor;
    public boolean bSoundsLoaded;
    SoundManager mSoundManager;
    public Food closetFoodSelected;
    public int showLastOrderTimer; // count down amount of time to show the player's score after completing a task
    public String szLastOrderPerc;// percentage amount shown in the score button after completing an order
    public boolean bTrashButtonPressed;
    public int trashButtonX,trashButtonY;
    public int infoButtonX,infoButtonY,buttonWidth,buttonHeight,scoreButtonX,scoreButtonY;
    public int[]  currPlayerRanks= new int[3];
    public Bitmap imgButtonOn;
    public Bitmap imgButtonOff;
    public Bitmap imgButtonInfo;
    public byte OTHERS_CAKE_ID;
    public int[] closetFoodToCookPlace_Timer; // counts down the amount of time that this closet food used, is thrown into the cooktool
    Food[] closetFoodToCookPlace_Food; // used closet's food while the other timer is on
    CookingTool [] closetFoodToCookPlace_CookPan;
    public int[] closetFoodToCookPlace_sx; // start position on the screen. It used to define the trajectory between the ending and starting points
    public int[] closetFoodToCookPlace_sy;
    int [] closetFoodToPlate_Timer; // counts down the amount of time that this closet food used, is thrown into the dishes on the table
    Food [] closetFoodToPlate_Food; // used closet's food while the other timer is on
    Task [] closetFoodToPlate_Task; // dish or tray on the table to throw the food
    public int[] closetFoodToPlate_sx; // start position on the screen. It used to define the trajectory between the ending and starting points
    public int[] closetFoodToPlate_sy;
    int []  cookPlaceToPlate_Timer; // counts down the amount of time that this cookplace used, is thrown into the dishes on the table
    Food []  cookPlaceToPlate_Food; // used cookplace's food while the other timer is on
    Task []  cookPlaceToPlate_Task; // dish or tray on the table to throw the food
    CookingTool [] cookPlaceToPlate_CookPan;
    int  cookPlaceToTrash_Timer; // counts down the amount of time that this cooktool's food is thrown into the trash bin
    Food  cookPlaceToTrash_Food; // used cooktool's food while the other timer is on
    CookingTool  cookPlaceToTrash_CookPan;
    public int cookTimeBaked,cookTimeBurned;
    String szText_InfoButtonReady, szText_TrashButtonLabel;
    public Paint infoButtonPaint,infoButtonPaintShadow,scoresButtonPaint,scoresButtonPaintShadow;
    public int gameType;
    public long gameTimer;
    public byte nTutorialStage;
    public Rect foodRectScale;// used for scaling the sizes of the foods
    int THROWN_FOOD_TIME;
    public Bitmap imgFryIcon;
    public Bitmap imgBoilIcon;
    public Bitmap imgTrashIcon;
    String szScore;
    public Paint alphaPaint;

    /**
     * Draws every in-flight food animation for up to four closet-to-pan, closet-to-plate and
     * pan-to-plate slots, plus the single pan-to-trash slot. It is synchronized on the game
     * object, like DrawButtons, so a draw cannot interleave with other synchronized methods that
     * change the slots.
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
                // t runs from 1 at launch down to 0 on arrival, so each position is start*t +
                // target*(1-t). Until the timer reaches 0 the food is drawn at the start point
                // scaled by fScaleFactor.
                t=((float)closetFoodToCookPlace_Timer[c])/ THROWN_FOOD_TIME; // time portion 1 ---> 0
                if(closetFoodToCookPlace_Food[c]!=null && closetFoodToCookPlace_CookPan[c]!=null) {
                    // Cook pan and start coordinates are in virtual 800x480 units here; the
                    // product is scaled afterwards, unlike the plate paths, where posX/posY are
                    // already in screen pixels.
                    x = closetFoodToCookPlace_CookPan[c].foodPosX + (closetFoodToCookPlace_sx[c]- closetFoodToCookPlace_CookPan[c].foodPosX)*t;  // Smooth transition
                    y = closetFoodToCookPlace_CookPan[c].foodPosY + (closetFoodToCookPlace_sy[c]- closetFoodToCookPlace_CookPan[c].foodPosY)*t;  // Smooth transition
                    x*=fScaleFactor;
                    y*=fScaleFactor;
                    scalabledFoodWidth=closetFoodToCookPlace_Food[c].imgStock.getWidth()/2;
                    // fPhase rises 0 to 1 to 0 over the flight, so the drawn half-width swells to
                    // twice the stock size at mid-flight (t = 0.5) and is back to stock size at
                    // both ends.
                    if(t>=0.5f) { fPhase=(1.0f-t)/0.5f; } else { fPhase=t/0.5f; }
                    scalabledFoodWidth*=(1.0f+fPhase*1.0f);
                    // Draw placing
                    foodRectScale.set((int)(x-scalabledFoodWidth),(int)(y-scalabledFoodWidth),(int)(x+scalabledFoodWidth),(int)(y+scalabledFoodWidth));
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
                    // Type 4 foods and the others-cake head for the drinks spot when the task
                    // already has plate foods, otherwise for the middle of an empty tray; all
                    // other foods head for the plate center.
                    if(closetFoodToPlate_Food[c].type==4 || closetFoodToPlate_Food[c].id==OTHERS_CAKE_ID) {
                        if(closetFoodToPlate_Task[c].plateFoodsNo>0) {
                            x= closetFoodToPlate_Task[c].posX + closetFoodToPlate_Task[c].drinksCenterDeltaX*fScaleFactor + (closetFoodToPlate_sx[c] * fScaleFactor - (closetFoodToPlate_Task[c].posX + closetFoodToPlate_Task[c].drinksCenterDeltaX*fScaleFactor))*t;  // Smooth transition
                            y= closetFoodToPlate_Task[c].posY + closetFoodToPlate_Task[c].drinksCenterDeltaY*fScaleFactor + (closetFoodToPlate_sy[c] * fScaleFactor - (closetFoodToPlate_Task[c].posY + closetFoodToPlate_Task[c].drinksCenterDeltaY*fScaleFactor))*t;  // Smooth transition
                        } else {
                            // trayWidth and trayHeight are added unscaled, unlike the center
                            // deltas, so they are treated as already in screen pixels.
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
        for(int c=0; c<4; c++)
        {
            // The pan is dereferenced below without its own null check, so a slot with a live
            // timer, food and task also needs its cook pan set.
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
                // Boiled food is drawn only if a boiled image exists; otherwise it falls back to
                // the fried image with the burned image blended over it.
                if(cookPlaceToPlate_Food[c].bIsBoiled && cookPlaceToPlate_Food[c].imgBoiled!=null) {
                    canvas.save();
                    canvas.rotate(t * 360, x, y);
                    canvas.drawBitmap(cookPlaceToPlate_Food[c].imgBoiled, null, foodRectScale, null);
                    canvas.restore();
                } else {
                    canvas.save();
                    canvas.rotate(t * 360, x, y);
                    canvas.drawBitmap(cookPlaceToPlate_Food[c].imgFried, null, foodRectScale, null);
                    // The burned overlay fades in between cookTimeBaked and cookTimeBurned.
                    // Example: baked 100, burned 300, current 200 gives 0.5, alpha 127. Values
                    // outside that range give an alpha outside 0..255, so callers are expected to
                    // keep cookTimeCurr inside it.
                    fPhase=((float) (cookPlaceToPlate_Food[c].cookTimeCurr-cookTimeBaked))/((float) (cookTimeBurned -cookTimeBaked));
                    alphaPaint.setAlpha((int) (fPhase*255.0f));
                    canvas.drawBitmap(cookPlaceToPlate_Food[c].imgBurned, null, foodRectScale, alphaPaint);
                    canvas.restore();
                }
            }
        }

        if(cookPlaceToTrash_Timer>0 && cookPlaceToTrash_Food !=null)
        {
            t=((float)cookPlaceToTrash_Timer)/ THROWN_FOOD_TIME;
            x=trashButtonX + buttonWidth/2;  // Smooth transition
            y=trashButtonY + buttonHeight/2;  // Smooth transition
            x= x + (cookPlaceToTrash_CookPan.foodPosX *fScaleFactor-x)*t;
            y= y + (cookPlaceToTrash_CookPan.foodPosY *fScaleFactor-y)*t;
            scalabledFoodWidth=cookPlaceToTrash_Food.imgStock.getWidth()/2;
            // The trash flight uses its own size curve: 0.5x stock size on arrival (t = 0), 1.5x
            // at t = 0.5, and 1.0x at launch (t = 1); there is a jump to 1.75x just after launch.
            if(t>=0.5f) { fPhase=1.0f +(1.0f-t)*1.5f; } else { fPhase=0.5f + 2*t; }
            scalabledFoodWidth*=fPhase;
            // Draw placing
            foodRectScale.set((int)(x-scalabledFoodWidth),(int)(y-scalabledFoodWidth),(int)(x+scalabledFoodWidth),(int)(y+scalabledFoodWidth));
            canvas.save();
            canvas.rotate(t*360, x, y);
            if(cookPlaceToTrash_Food.bIsBoiled &&  cookPlaceToTrash_Food.imgBoiled!=null) {
                canvas.drawBitmap(cookPlaceToTrash_Food.imgBoiled, null, foodRectScale, null);
            } else {
                // State 2 blends the fried image over the green one by cooking progress
                // (cookTimeCurr / cookTimeBaked); state 3 blends burned over fried the same way as
                // above; state 4 shows only the burned image; any other state draws nothing.
                if(cookPlaceToTrash_Food.state==2){
                    canvas.drawBitmap(cookPlaceToTrash_Food.imgGreen, null, foodRectScale, null);
                    fPhase=((float) (cookPlaceToTrash_Food.cookTimeCurr))/((float) cookTimeBaked);
                    alphaPaint.setAlpha((int) (fPhase * 255.0f));
                    canvas.drawBitmap(cookPlaceToTrash_Food.imgFried, null, foodRectScale, alphaPaint);
                } else if(cookPlaceToTrash_Food.state==3) {
                    canvas.drawBitmap(cookPlaceToTrash_Food.imgFried, null, foodRectScale, null);
                    fPhase=((float) (cookPlaceToTrash_Food.cookTimeCurr-cookTimeBaked))/((float) (cookTimeBurned -cookTimeBaked));
                    alphaPaint.setAlpha((int) (fPhase*255.0f));
                    canvas.drawBitmap(cookPlaceToTrash_Food.imgBurned, null, foodRectScale, alphaPaint);
                } else if(cookPlaceToTrash_Food.state==4) {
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
        // Shadow text offset in pixels: 1 on canvases shorter than 480, otherwise 2.
        int offset= mCanvasHeight <480 ? 1:2;
        boolean bPaintInfoButton=true;
        canvas.drawBitmap(imgButtonInfo, scoreButtonX, scoreButtonY, null);
        // While a finished order's percentage is showing, the score text blinks in step with it:
        // visible when the timer mod 250 is above 125, and steady once the timer is at or below 0.
        if(((showLastOrderTimer >0)&&(showLastOrderTimer %250)>125) || (showLastOrderTimer <=0)) {
            canvas.drawText(szScore, scoreButtonX+buttonWidth/2+ offset,scoreButtonY+offset+buttonHeight/3+scoresButtonPaint.getTextSize()/2.5f, scoresButtonPaintShadow);
            canvas.drawText(szScore, scoreButtonX+buttonWidth/2,scoreButtonY+buttonHeight/3+scoresButtonPaint.getTextSize()/2.5f, scoresButtonPaint);
        }
        // The gameType bound check keeps the rank lookup inside currPlayerRanks, which has 3
        // entries. The rank value itself is used as an index into szRankNames without a check.
        if(gameType >=0 && gameType < currPlayerRanks.length) {
            scoresButtonPaint.setARGB(255,255,255,150);
            canvas.drawText(szRankNames[currPlayerRanks[gameType]], scoreButtonX + buttonWidth/2 + offset, scoreButtonY + offset + buttonHeight * 2/3 + scoresButtonPaint.getTextSize()/2.5f, scoresButtonPaintShadow);
            canvas.drawText(szRankNames[currPlayerRanks[gameType]], scoreButtonX+buttonWidth/2,scoreButtonY+buttonHeight*2/3+scoresButtonPaint.getTextSize()/2.5f, scoresButtonPaint);
        }
        // Restores white after the yellowish rank color so the next frame's score text starts
        // white.
        scoresButtonPaint.setARGB(255,255,255,255);
        // blink the info button during some tutorial stages
        if(gameType==10 && (nTutorialStage==5 || nTutorialStage==9 || nTutorialStage==17)) {
            // Hides the info button for the upper half of each 300-tick gameTimer cycle, making it
            // blink.
            if((gameTimer %300L)>150){
                bPaintInfoButton=false;
            }
        }
        if(bPaintInfoButton) {
            canvas.drawBitmap(imgButtonInfo, infoButtonX, infoButtonY, null);
        }
        if(showLastOrderTimer >0) {
            if ((showLastOrderTimer % 250) > 125)
            {
                canvas.drawText(szLastOrderPerc, infoButtonX + buttonWidth / 2+ offset, infoButtonY + buttonHeight / 2+offset + infoButtonPaint.getTextSize() / 2.5f, infoButtonPaintShadow);
                canvas.drawText(szLastOrderPerc, infoButtonX + buttonWidth / 2, infoButtonY + buttonHeight / 2 + infoButtonPaint.getTextSize() / 2.5f, infoButtonPaint);
            }
        } else {
            // The fry and boil hints are shown only when no order percentage is showing and the
            // button is visible this frame. When both apply, the icons sit side by side: boil left
            // of center, fry right of it.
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
        // The trash icon is right-aligned in the button, and the label is centered in the width
        // left over beside it.
        canvas.drawBitmap(imgTrashIcon, trashButtonX + buttonWidth-imgTrashIcon.getWidth(), trashButtonY, null);
        canvas.drawText(szText_TrashButtonLabel,trashButtonX +offset+ (buttonWidth-imgTrashIcon.getWidth())/2, trashButtonY+offset + buttonHeight/2 +infoButtonPaint.getTextSize()/2.5f, infoButtonPaintShadow);
        canvas.drawText(szText_TrashButtonLabel,trashButtonX + (buttonWidth-imgTrashIcon.getWidth())/2, trashButtonY + buttonHeight/2 +infoButtonPaint.getTextSize()/2.5f, infoButtonPaint);
    }

    /**
     * True only after setScreenSize has received both dimensions positive.
     */
    public boolean IsCanvasInitialised()
    {
        if(mCanvasWidth >0&& mCanvasHeight >0) {
            return true;
        } else {
            return false;
        }
    }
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
    public void LoadSounds()
    {
        mSoundManager = new SoundManager();
        // 14 slots, which matches IDs 0..13 added below.
        mSoundManager.initSounds(mContext,14);
        mSoundManager.addSound(0, R.raw.bg_music); //0
        mSoundManager.addSound(1, R.raw.fry1); //1
        mSoundManager.addSound(2, R.raw.fry2); //2
        mSoundManager.addSound(3, R.raw.fry3); //3
        mSoundManager.addSound(4, R.raw.boil_short); //4
        mSoundManager.addSound(5, R.raw.boil_long); //5
        mSoundManager.addSound(6, R.raw.new_task); //6
        mSoundManager.addSound(7, R.raw.click); //7
        mSoundManager.addSound(8, R.raw.pick); //8
        mSoundManager.addSound(9, R.raw.trash); //9
        mSoundManager.addSound(10, R.raw.error); //10
        mSoundManager.addSound(11, R.raw.ok); //11
        mSoundManager.addSound(12, R.raw.end); //12
        mSoundManager.addSound(13, R.raw.new_rank); //13
        // Set only after every sound is added, so code that checks this flag never sees a partly
        // filled sound table.
        bSoundsLoaded=true;
    }
}
