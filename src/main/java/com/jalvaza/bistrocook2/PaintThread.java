package com.jalvaza.bistrocook2;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * Game loop: draws the view onto its surface frame after frame, and the view's onDraw updates
 * and renders the game. state 1 runs; once it is 2 the loop ends and the thread cannot run again.
 */
public class PaintThread extends Thread
{
	/**
	 * volatile so a change made on another thread is seen at the loop's next check.
	 */
	public volatile int state = 1;
	private SurfaceHolder surfaceHolder;
	private DrawView view;

	public PaintThread(SurfaceHolder surfaceHolder, Context context, Handler handler, DrawView view)
	{
		this.surfaceHolder = surfaceHolder;
		this.view = view;
	}

	@Override
	public void run()
	{
		// state is checked once per pass, so a frame already being drawn is finished before the
		// loop ends.
		while (state != 2)
		{
			Canvas canvas = surfaceHolder.lockCanvas();
			// lockCanvas returns null while the surface is not ready; that pass then only sleeps.
			if (canvas != null)
			{
				try
				{
					synchronized (surfaceHolder)
					{
						view.onDraw(canvas);
					}
				}
				finally
				{
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			try
			{
				// About 10 ms between frames; an interrupt only cuts the pause short and does not
				// end the loop.
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
			}
		}
	}
}
