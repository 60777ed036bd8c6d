package com.jalvaza.bistrocook2;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface view that owns the paint thread and the game. The game is updated and drawn in onDraw.
 */
public class DrawView extends SurfaceView implements SurfaceHolder.Callback
{
	public PaintThread thread; //paint thread
	SurfaceHolder surfaceHolder;
    Context context;
    
    long  lastUpdate = 0;
    long  sleepTime  = 0;
    
    public BistroCook2Game theGame;
    public GameActivity		parentActivity;
    
    public DrawView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    void InitView()
    {
        // register our interest in hearing about changes to our surface
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
               
        // create thread only; it's started in surfaceCreated()
        thread = new PaintThread(holder, context, new Handler(), this);
        setFocusable(true);        

    }
    
	/**
	 * Replaces any earlier game with a new one for the given screen size, then registers for
	 * surface events.
	 */
	public void Init(int SCREEN_W, int SCREEN_H, String szPackage)
	{
		Log.i("quasar", "Init view");

		theGame = null;
				
		System.gc();
		theGame = new BistroCook2Game();
		theGame.mContext = context;	
		theGame.parentView = this;
		
		theGame.szPackage = szPackage;
        
        theGame.setScreenSize(SCREEN_W, SCREEN_H);
		
		InitView();
	}
	
	public void OnDestroy()
	{
		theGame = null;
	}
   
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        Log.i("quasar", "Surface changed");
        // we don't use this
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
    	            
    	Log.i("quasar", "Surface created");
        // a cancelled thread can't be restarted, so create a new one
        if (thread.state == 2)
    	{
    		thread = new PaintThread(getHolder(), context, new Handler(), this);
            thread.start();
    	}
        else
        {
        	if (!thread.isAlive())
        	{
        		thread.start();
        	}
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        Log.i("quasar", "Surface destroyed");
        // tell the thread to shut down and wait for it to finish
        thread.state = 2;
        boolean retry = true;
        while (retry)
        {
        	try
        	{
        		thread.join();
        		retry = false;
        	}
        	catch (InterruptedException e)
        	{
        	// we will try it again and again...
        	}
        }
    }
    
    public PaintThread getThread()
    {
        return thread;
    }
    
    @Override
    public void onDraw(Canvas canvas)
    {
    	if (canvas == null)
    		return;
    	
    	if (theGame != null)
    	{
    		theGame.ProcessGame(); //update
    		theGame.RenderGame(canvas); //render
    	}
    }

}
