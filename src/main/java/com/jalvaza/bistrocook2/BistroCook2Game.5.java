package com.jalvaza.bistrocook2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BistroCook2Game {
	public Context mContext;

	public Bitmap	imgClosetButton_Veg;
	public Bitmap	imgClosetButton_Meat;
	public Bitmap	imgClosetButton_Others;
	public Bitmap	imgClosetButton_Drinks;
	public Bitmap	imgClosetButton_Veg_Icon;
	public Bitmap	imgClosetButton_Meat_Icon;
	public Bitmap	imgClosetButton_Others_Icon;
	public Bitmap	imgClosetButton_Drinks_Icon;
	public Bitmap	imgResBut_Green_Normal;
	public Bitmap	imgResBut_Green_Pressed;
	public Bitmap	imgResIcon_Menu;
	public Bitmap	imgResultsPanel;
	public Bitmap	imgClockBase;
	public Bitmap	imgClockHand;
	public Bitmap	imgGameBackButton;

	public int					gameType;
	
	public int					mCanvasWidth;
	public int					mCanvasHeight;
	
	public float				fScaleFactor;


	public float				pingPongTimer;

	public float				taskTextSize;

	public long				nResultsTimer;

	public Paint				resultsTextPaint;
	public Paint				buttonNamePaint;
	
	public boolean				bResultsScoreloopButton;
	public boolean				bResultsMenuButPressed;
	public boolean				bResultsScoreloopButPressed;
	public short				butPosX_Scoreloop;
	public short				butPosY_Scoreloop;
	public short				butPosX_Menu;
	public short				butPosY_Menu;

	public long				gameTimer;

	public CookingPlace		theCookingPlace;
	
	public Paint				foodNamePaint;
	public Paint				foodNamePaintShadow;
	public Paint				pantryNamePaint;
	public Paint				pantryNamePaintStroke;
	public Paint				alphaPaint;
	public Rect				dstRect;
	public Rect				foodRectScale;
	
	public byte				closetCurrType;
	public Food				closetFoodSelected;

	public int					closetAlimDist;
	public int					closetAlimDistHeight;
	public int					closetButtonVeg_X;
	public int					closetButtonVeg_Y;
	public int					closetButtonMeat_X;
	public int					closetButtonMeat_Y;
	public int					closetButtonOthers_X;
	public int					closetButtonOthers_Y;
	public int					closetButtonDrinks_X;
	public int					closetButtonDrinks_Y;
	
	public int					CLOSET_START_X;
	public int					CLOSET_START_Y;

	CookingTool[]		cookPan;

	public float				clockAngle;

	public Bitmap				imgBlackQuad;
	public String						szResultsText_Score;
	public String						szResultsText_GameType;
	public String						szResultsText_OrdersNo;
	public String						szResultsText_Perc1;
	public String						szResultsText_Perc2;

	String						szText_GameButtonVeg;
	String						szText_GameButtonMeat;
	String						szText_GameButtonOthers;
	String						szText_GameButtonDrinks;
	Task[] workTasks;



	/**
	 * Draws the results overlay: a dimmed background, the sliding panel, the timed text lines and
	 * the menu button. Its progress is driven entirely by nResultsTimer.
	 */
	public void DrawResults(Canvas canvas)
	{
		foodNamePaint.setARGB(255,255,255,255);
		taskTextSize=20.0f*fScaleFactor;
		foodNamePaint.setTextSize(taskTextSize);
		foodNamePaintShadow.setTextSize(taskTextSize);

		// 102 of 255 is about 40% opacity for the dark overlay.
		alphaPaint.setAlpha(102);
		dstRect.set(0,0,mCanvasWidth,mCanvasHeight);
		canvas.drawBitmap(imgBlackQuad,null,dstRect,alphaPaint);
		
		int xRes;
		
		// Slide-in offset for the results panel and menu button, by elapsed results time: 0-500
		// rises from -height to 0, 500-700 overshoots up to -height/10, 700-800 settles back to 0.
		// With height 480 and timer 250, xRes is -240.
		if(nResultsTimer<500){
			xRes=(int)((float)(mCanvasHeight*(500-nResultsTimer))/-500);
		}else if (nResultsTimer<700){
			// At 600 this gives -(48*100)/200 = -24, so the panel bounces upward by a tenth of the
			// canvas height before settling.
			xRes=(int)((float)(-(mCanvasHeight/10)*(200-(700-nResultsTimer)))/200);
		}else if(nResultsTimer<800){
			xRes=(int)((float)(-(mCanvasHeight/10)*(800-nResultsTimer))/100);
		}else{
			xRes=0;
		}
		canvas.drawBitmap(imgResultsPanel,66*fScaleFactor,(float)xRes+60*fScaleFactor,null);
		// Text lines appear one by one, 500 time units apart, only after the panel has settled.
		if(nResultsTimer>1000){			
			resultsTextPaint.setARGB(255,0,0,0);
			resultsTextPaint.setTextAlign(Paint.Align.CENTER);
			// Text size follows canvas height, not fScaleFactor, while positions use fScaleFactor.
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

		float	fMenuButX_Pix=(float)this.butPosX_Menu*fScaleFactor;
		// xRes is added so the menu button moves with the sliding panel.
		float	fMenuButY_Pix=(float)this.butPosY_Menu*fScaleFactor+xRes;
				
		if(bResultsMenuButPressed)
		{
			canvas.drawBitmap(imgResBut_Green_Pressed,fMenuButX_Pix,fMenuButY_Pix,null);
			
		}
		else
		{
			canvas.drawBitmap(imgResBut_Green_Normal,fMenuButX_Pix,fMenuButY_Pix,null);
		}

		canvas.drawBitmap(imgResIcon_Menu,fMenuButX_Pix,fMenuButY_Pix,null);
		// The shadow is drawn first, offset by one pixel, so the main text covers it.
		canvas.drawText(res.getString(R.string.game_results_menu_label),fMenuButX_Pix+textWidth/10+1,fMenuButY_Pix+textHeight/2+1+foodNamePaint.getTextSize()/2,foodNamePaintShadow);
		canvas.drawText(res.getString(R.string.game_results_menu_label),fMenuButX_Pix+textWidth/10,fMenuButY_Pix+textHeight/2+foodNamePaint.getTextSize()/2,foodNamePaint);

		// Alignment and size are set back to CENTER and 23*fScaleFactor when drawing ends, so
		// later callers of foodNamePaint see those values.
		foodNamePaint.setTextAlign(Paint.Align.CENTER);
		foodNamePaintShadow.setTextAlign(Paint.Align.CENTER);


		taskTextSize=23.0f*fScaleFactor;
		foodNamePaint.setTextSize(taskTextSize);
		foodNamePaintShadow.setTextSize(taskTextSize);
	}

	/**
	 * Hit test in unscaled layout units: x and y must already be divided by fScaleFactor, since
	 * button sizes are scaled back by the inverse factor. Touches before 1000 are ignored,
	 * matching the point where the text begins to show. It only sets the pressed flags and never
	 * clears them.
	 */
	public void SelectFromResultsScreen(float x, float y)
	{
		if(nResultsTimer<1000) return;

		float fInverseScaleFactor=1.0f/fScaleFactor;
		int textWidth=imgResBut_Green_Normal.getWidth();
		int textHeight=imgResBut_Green_Normal.getHeight();

		if(bResultsScoreloopButton)
		{
			// The Scoreloop button is tested with the size of the menu button bitmap.
			if(x>=(float)butPosX_Scoreloop && x<=(float)(butPosX_Scoreloop+(textWidth*fInverseScaleFactor)))
					if(y>=(float)butPosY_Scoreloop && y<=(float)(butPosY_Scoreloop+(textHeight*fInverseScaleFactor)))
				{
					bResultsScoreloopButPressed=true;					
				}
		}

		// The hit box ignores the xRes slide offset, but by 1000 that offset is always 0.
		if(x>=(float)butPosX_Menu && x<=(float)(butPosX_Menu+(textWidth*fInverseScaleFactor)))
			if(y>=(float)butPosY_Menu && y<=(float)(butPosY_Menu+(textHeight*fInverseScaleFactor)))
		{			
			bResultsMenuButPressed=true;			
		}


	}

	Food[][]					closetFood;

	/*** FOOD PANTRY ***/
	public synchronized void DrawFoodPantry(Canvas canvas)
	{
		// pingPongTimer is expected in 0..1, and values outside that range give an alpha outside
		// 0..255.
		alphaPaint.setAlpha((int)(255.0f*pingPongTimer));

		// closetCurrType 0..3 picks the highlighted tab. Any other value draws no highlight, but
		// it still indexes closetFood below and must be a valid row.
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

		// Only the Veg icon size is used for all four labels, so the icons are assumed to be the
		// same size.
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

		for(int i=0;i<closetFood[closetCurrType].length;i++)
		{
			Food tmpFood=closetFood[closetCurrType][i];
			// In game type 0 only available foods are shown; every other type shows all of them.
			if(tmpFood!=null && ((gameType==0 && IsFoodAvailable(tmpFood.id)) || gameType!=0) ){
				if(tmpFood.imgStock!=null){
					// Closet slots are positioned in unscaled units on a grid, then scaled to
					// pixels when drawn.
					int xx=CLOSET_START_X+tmpFood.closetCol*closetAlimDist;
					int yy=CLOSET_START_Y+tmpFood.closetRow*closetAlimDistHeight;
					
					// Foods at natural scale are drawn directly. Selected or animating ones go
					// through a scaled destination rect centred on the same point.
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


		
		if(closetFoodSelected!=null)
		{
			int xx=CLOSET_START_X+closetFoodSelected.closetCol*closetAlimDist;
			int yy=CLOSET_START_Y+closetFoodSelected.closetRow*closetAlimDistHeight;

			// The stroke pass is drawn before the fill so the fill stays on top.
			canvas.drawText(closetFoodSelected.szName, xx*fScaleFactor,(yy+(pantryNamePaint.getTextSize()/2.5f))*fScaleFactor,pantryNamePaintStroke);
			canvas.drawText(closetFoodSelected.szName, xx*fScaleFactor,(yy+(pantryNamePaint.getTextSize()/2.5f))*fScaleFactor,pantryNamePaint);
		}
	}

	
	
	/*** COOKING MACHINE ***/
	public void InitCookingPlace()
	{
		if(theCookingPlace==null)
			theCookingPlace=new CookingPlace();
		
		for(int i=0;i<4;i++){
			theCookingPlace.cookSpots[i]=new CookingTool();
			theCookingPlace.cookSpots[i].id=(byte)i;
			// The default selectRadius is converted to pixels once; calling again on fresh tools
			// does not scale it twice.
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
		
		// cookPan shares the same array as cookSpots.
		cookPan=theCookingPlace.cookSpots;
		
		// Game types 0 and 10 use mode 0 on every spot; the others switch spot 1 to mode 1
		if(gameType==0 || gameType==10)
		{
			theCookingPlace.cookSpots[0].mode=0;
			theCookingPlace.cookSpots[1].mode=0;
			theCookingPlace.cookSpots[2].mode=0;
			theCookingPlace.cookSpots[3].mode=0;
		}
		else
		{
			theCookingPlace.cookSpots[0].mode=0;
			theCookingPlace.cookSpots[1].mode=1;
			theCookingPlace.cookSpots[2].mode=0;
			theCookingPlace.cookSpots[3].mode=0;
		}
	}


	public void DrawClock(Canvas canvas)
	{
		int	i;
		int tasksNo=0;

		canvas.drawBitmap(imgGameBackButton,0.0f,0.0f,null);
		
		float	xx=0.0f*fScaleFactor;
		float	yy=(float)imgGameBackButton.getHeight();
		
		// workTasks must hold at least 6 non-null entries.
		for(i=0;i<6;i++)
			if(workTasks[i].bActive)tasksNo++;
			
		// With 5 or more active tasks the clock base blinks, shown for half of each 400-unit
		// period of gameTimer.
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

		// save and restore keep the rotation limited to the clock hand.
		canvas.save();
		// The hand rotates about its own centre, so it must share its top-left corner with the
		// base.
		canvas.rotate(clockAngle,(float)(xx+(imgClockHand.getWidth()/2)),(float)(yy+(imgClockHand.getHeight()/2)));
		canvas.drawBitmap(imgClockHand,xx,yy,null);
		canvas.restore();

	}

	/**
	 * Synchronized on this game, matching DrawFoodPantry.
	 */
	public synchronized void DrawCookingMachine(Canvas canvas)
	{		
		theCookingPlace.Draw(canvas,this);
	}

}
