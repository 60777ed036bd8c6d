package com.jalvaza.bistrocook2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class BistroCook2Game
{
	// Images
	public Bitmap imgLoadingLogo;
	public Bitmap imgBackground;
	public Bitmap imgCook;
	public Bitmap imgBlackQuad;
	public Bitmap imgNewRankPanel;
	
	public int[][] ranksVals = null;
	public int[] currPlayerRanks = new int[3];
	public short drawNewRankPanelTimer = 0;
	public short continueGameTimer = 0;
	public boolean bDrawContinueGameScreen = false;
	
	public RectF continueButRect;
	public boolean continueButPressed;
	public boolean newgameButPressed;
	public Paint continueButtonPressPaint;
	
	public Paint continueButtonPaint;
	public Paint continueButtonPaintEdge;
	
	
	public long gameTimer;
	public int mCanvasWidth, mCanvasHeight;
	public float fScaleFactor;
	   
	public Context mContext;
	
	public DrawView parentView;
	
	// States
	public byte gameState;
	
	// Loading
	public byte loadingProgress;
    Paint loadingPaint;
    RectF loadingRect;
    Paint clearScreenPaint;
    RectF clearScreenRect;

    String szGetReady;
	
	Food[][] closetFood;
	
	public Paint infoButtonPaint;
	public Paint infoButtonPaintShadow;
	
	public Paint introTitlePaint;
	public Paint introTitlePaintShadow;
	public Paint introNumberPaint;
	public Paint introNumberPaintShadow;
	public Paint resultsTextPaint;
	
	public float fadeOutAlpha;
	public Rect dstRect;
	public Paint alphaPaint;
	
	public Food closetFoodSelected;
	
	int nIntroCookTimer;
	
	Task[] workTasks;
	
	public int gameType;
	
	public void DrawIntroCook(Canvas canvas)
	{
		alphaPaint.setAlpha(100); 
		dstRect.set(0, 0, mCanvasWidth, mCanvasHeight);
		canvas.drawBitmap(imgBlackQuad, null, dstRect, alphaPaint);
		
		float c_width = 800.0f*fScaleFactor;
		float c_height = 480.0f*fScaleFactor;
		
		// Shadow text is offset by this amount on both axes; at a 480-unit height it is 6 units,
		// scaled with fScaleFactor.
		float lag = c_height/80.0f;
		
		float offset = 0.0f;
		// After 3000 ms the "get ready" title slides left one design height per second, so at 3500
		// ms it has moved 240 units.
		if (nIntroCookTimer > 3000)
			offset = (nIntroCookTimer-3000)*c_height/1000.0f;
		
		canvas.drawText(szGetReady, c_width/3.0f+lag-offset, c_height/3.0f+lag, introTitlePaintShadow);
		canvas.drawText(szGetReady, c_width/3.0f-offset, c_height/3.0f, introTitlePaint);
		
		if (nIntroCookTimer > 0 && nIntroCookTimer <= 3000)
		{
			// A timer value in (0, 1000] shows 1, (1000, 2000] shows 2 and (2000, 3000] shows 3.
			// An exact multiple of 1000 rounds up to the next digit.
			int number = (int) ((int) (nIntroCookTimer/1000.0f)+1.0f);
			String szNumber = number + "";
			
			if (number > 0 && number < 4)
			{
				// The digit grows from zero to 250 design units within each second. At an exact
				// multiple of 1000 the size is zero, so nothing shows for that frame.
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
	
	public void RenderGame(Canvas canvas)
    { 
    	
        switch (gameState)
        {
	        case 3: // loading
	        {
	        	// Load loading logo image
        		if (imgLoadingLogo == null)
        			imgLoadingLogo = LoadScaledBitmap(mContext.getResources(), R.drawable.loading_logo);
	        	
	        	if (imgLoadingLogo != null)
	        	{
		        	// draw clear screen
		            if (clearScreenRect != null && clearScreenPaint != null)
		            	canvas.drawRect(clearScreenRect, clearScreenPaint);
		            
	            	canvas.drawBitmap(imgLoadingLogo, mCanvasWidth/2-imgLoadingLogo.getWidth()/2, mCanvasHeight/2-imgLoadingLogo.getHeight()/2, null);
	            	
	            	// draw loading bar
	            	if (loadingPaint != null)
	            	{
	            		// The bar is at least 3 px tall even on small screens. loading_height
	            		// below is computed but never read.
	            		int stroke_size = mCanvasHeight/150;
	            		if (stroke_size < 3)
	            			stroke_size = 3;
	            		
	            		int loading_height = mCanvasHeight/150;
	            		
	            		loadingRect.top = mCanvasHeight-stroke_size;
	                	loadingRect.bottom = mCanvasHeight;
	                	loadingRect.left = 0;
	                	// Progress is divided by 56, so the bar spans the full width only when
	                	// loadingProgress reaches 56.
	                	loadingRect.right =  (loadingProgress*mCanvasWidth)/56;
	                	
	                	canvas.drawRect(loadingRect, loadingPaint);
	            	}
	        	}
	        	
	            break;
	        }
	        
	        case 2: // menus
	        {
	            canvas.drawBitmap(imgBackground, 0, 0, null);
	            
	            DrawFoodPantry(canvas);
	    		
	    		DrawCookingMachine(canvas);
	    		
	    		DrawButtons(canvas);
	    		
	    		DrawResults(canvas);
	    		
	    		DrawSideBlackQuads(canvas);
	    		
	            break;
	        }
	        
	        case 1: // in game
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
	    		
	    		if (gameType == 10)
	    			DrawTutorialElements(canvas);
	    		
	    		// The intro countdown is suppressed while the continue screen is up, because both
	    		// dim the whole canvas.
	    		if (!bDrawContinueGameScreen && nIntroCookTimer > 0)
	    			DrawIntroCook(canvas);
	    		
	    		if (drawNewRankPanelTimer > 0)
	    			DrawNewRankPanel(canvas);
	    		
	    		// Letterbox quads are drawn after the game layers but before the continue screen
	    		// and the fade. The continue buttons and the fade can therefore cover the bars.
	    		DrawSideBlackQuads(canvas);
	    		
	    		if (bDrawContinueGameScreen)
		        {
		        	DrawContinueGameScreen(canvas);
		        }
	    		
	    		// The fade is drawn last so it darkens everything, including the continue screen.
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
	
	public boolean PointerPressContinueScreen(int input_x, int input_y)
	{
		// The button geometry here must match DrawContinueGameScreen exactly, or touches will miss
		// the drawn buttons. Continue slides left and new game slides right as continueGameTimer
		// grows, by 800 design units per 1000 ms.
		int slide = (int) (800.0f*fScaleFactor*continueGameTimer/1000.0f);
		
		float x_btn = 80.0f*fScaleFactor-slide;
		// The cast truncates only the first term, as in the drawing code, so hit box and picture
		// stay aligned.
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
	 * Returns 1 for continue and 2 for new game, but only if the release lands on the same button
	 * that was pressed. Otherwise it returns 0, and both pressed flags are always cleared.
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
		
		continueButPressed = false;
		newgameButPressed = false;
		
		return 0;
	}
	
	public void DrawContinueGameScreen(Canvas canvas)
	{	
		// options continue / new game
		float w_3_4 = mCanvasHeight/150.0f;
		
		int slide = (int) (800.0f*fScaleFactor*continueGameTimer/1000.0f);
		
		alphaPaint.setAlpha(150); 
		dstRect.set(0, 0, mCanvasWidth, mCanvasHeight);
		canvas.drawBitmap(imgBlackQuad, null, dstRect, alphaPaint);
		
		// DRAW COOK
		canvas.drawBitmap(imgCook, (800-261)*fScaleFactor, 50*fScaleFactor, null);
		
		
		int new_pos_btn = (int) (375*fScaleFactor);
		
		int edge_radius = mCanvasHeight/15;
		
		int continue_pos_btn = (int) (110*fScaleFactor);
		
		float x_btn = 80.0f*fScaleFactor-slide;
		float y_btn = continue_pos_btn-50*fScaleFactor;
		float width_btn = 400*fScaleFactor;
		float height_btn = 140*fScaleFactor;
		
		// The border ring is at least 2 px wide, so it stays visible on low-resolution screens.
		int edge_size = mCanvasHeight/120;
		if (edge_size < 2)
			edge_size = 2;
		
		// draw continue button
		continueButRect.top = y_btn-edge_size;
		continueButRect.bottom = y_btn+height_btn+edge_size;
		continueButRect.left = x_btn-edge_size;
		continueButRect.right = x_btn+width_btn+edge_size;
		
		canvas.drawRoundRect(continueButRect, edge_radius, edge_radius, continueButtonPaintEdge);
		
		continueButRect.top = y_btn;
		continueButRect.bottom = y_btn+height_btn;
		continueButRect.left = x_btn;
		continueButRect.right = x_btn+width_btn;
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
		canvas.drawText(szText, -slide+270*fScaleFactor+w_3_4, continue_pos_btn+resultsTextPaint.getTextSize()/5.0f+w_3_4, resultsTextPaint);
		
		// text
		resultsTextPaint.setARGB(255, 255, 255, 255);
		szText = "" + res.getString(R.string.game_continue_continue);					
		canvas.drawText(szText, -slide+270*fScaleFactor, continue_pos_btn+resultsTextPaint.getTextSize()/5.0f, resultsTextPaint);
		
		
		// draw rank 
		canvas.drawText(szRankNames[currPlayerRanks[gameType]], -slide+270*fScaleFactor, continue_pos_btn+50*fScaleFactor, infoButtonPaintShadow);
		// draw high score
		canvas.drawText(ranksVals[gameType][currPlayerRanks[gameType]]+"", -slide+270*fScaleFactor, continue_pos_btn+infoButtonPaintShadow.getTextSize()+50*fScaleFactor, infoButtonPaintShadow);
		
		
		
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
		canvas.drawText(szText, +slide+270*fScaleFactor+w_3_4, new_pos_btn+resultsTextPaint.getTextSize()/5.0f+w_3_4, resultsTextPaint);
		
		// text
		resultsTextPaint.setARGB(255, 255, 255, 255);
		szText = "" + res.getString(R.string.game_continue_newgame);					
		canvas.drawText(szText, +slide+270*fScaleFactor, new_pos_btn+resultsTextPaint.getTextSize()/5.0f, resultsTextPaint);
		
		
		// then draw info text
		canvas.drawText(res.getString(R.string.game_continue_info), 270*fScaleFactor, 250*fScaleFactor+infoButtonPaint.getTextSize()/4.0f, infoButtonPaint);
	}
	
	public void DrawNewRankPanel(Canvas canvas)
	{
		alphaPaint.setAlpha(100); 
		dstRect.set(0, 0, mCanvasWidth, mCanvasHeight);
		canvas.drawBitmap(imgBlackQuad, null, dstRect, alphaPaint);
		int slide = 0;
		
		// For the first 1500 ms (timer 5000 down to 3500) the panel slides up from below. After
		// that it bobs up to 10 design units on a 1000 ms triangle wave, for example a remainder
		// of 750 gives reference 250 and a slide of -5 units.
		if (drawNewRankPanelTimer > 3500)
			slide = (int) (480.0f*fScaleFactor*(drawNewRankPanelTimer-3500)/1500.0f);
		else
		{
			int shake_timer = drawNewRankPanelTimer%1000;
			int reference = shake_timer;
			float fMultiplier = -10*fScaleFactor;
			if (shake_timer > 500)
			{
				reference = 1000-reference;
			}
			
			slide = (int) (fMultiplier*reference/500.0f);
		}
		
		int init_x = (int) (266.0f*fScaleFactor-imgNewRankPanel.getWidth()/2);
		int init_y = (int) (240.0f*fScaleFactor-imgNewRankPanel.getHeight()/2)-slide;
		
		canvas.drawBitmap(imgNewRankPanel, init_x, init_y, null);
		
		resultsTextPaint.setARGB(255, 0, 0, 0);
		resultsTextPaint.setTextAlign(Paint.Align.CENTER);
		resultsTextPaint.setTextSize(480.0f*fScaleFactor/8.8f);
		
		canvas.drawText(szRankNames[currPlayerRanks[gameType]], 250*fScaleFactor, init_y+imgNewRankPanel.getHeight()/2.7f, resultsTextPaint);
		
		// DRAW COOK
		int s = 0;
		// During the last 1000 ms before the timer drops to 4000, the cook slides 300 design units
		// off to the right.
		if (drawNewRankPanelTimer > 4000)
			s = (drawNewRankPanelTimer-4000)*300/1000;
		canvas.drawBitmap(imgCook, (539+s)*fScaleFactor, 50*fScaleFactor, null);
	}
	
	public void DrawSideBlackQuads(Canvas canvas)
	{
		// The game is laid out for 800x480 design units. Any canvas strip beyond the scaled area
		// is blacked out, either on the right or at the bottom, never both.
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
	
	public void UpdateCloset(int elapsedTime)
	{
		for (int row = 0; row < closetFood.length; row++)
		{
			for (int col = 0; col < closetFood[row].length; col++)
			{
				if (closetFood[row][col] != null)
				{
					// New items grow to full size in 500 ms, since the scale rises by 2 per
					// second, and are clamped at 1.
					if (closetFood[row][col].closetScale < 1.0f)
						closetFood[row][col].closetScale += elapsedTime*2.0f/1000;
					
					if (closetFood[row][col].closetScale > 1.0f)
						closetFood[row][col].closetScale = 1.0f;
					
					// The selected item's scale overrides the growth and pulses between 0.9 and
					// 1.2 over a 600 ms cycle of gameTimer.
					if (closetFood[row][col] == closetFoodSelected)
					{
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
	 * This is synchronized on the game object so task drawing does not interleave with other
	 * synchronized methods that change workTasks. It assumes at least 6 non-null tasks.
	 */
	public synchronized void DrawTasks(Canvas canvas)
	{
		for (int i = 0; i < 6; i++)
		{
			// Inactive tasks are still drawn while their animTimer runs, so they can animate out.
			if (workTasks[i].bActive || workTasks[i].animTimer > 0)
				workTasks[i].Draw(canvas, this);
		}
	}
}
