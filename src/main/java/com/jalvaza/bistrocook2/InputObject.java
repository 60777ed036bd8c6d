package com.jalvaza.bistrocook2;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * One key or touch event copied off the UI thread for the game to handle on its next frame.
 * Objects come from a fixed pool and go back to it once handled.
 */
public class InputObject
{
	/**
	 * The pool this object goes back to; ArrayBlockingQueue.add throws IllegalStateException if
	 * the pool is already full.
	 */
	public ArrayBlockingQueue<InputObject> pool;
	public byte eventType;	// 1 = key, 2 = touch
	public int action;		// 1 key down, 2 key up, 3 touch down, 4 touch move, 5 touch up, 0 other
	public int keyCode;
	public int x;			// screen pixels
	public int y;

	public InputObject(ArrayBlockingQueue<InputObject> pool)
	{
		this.pool = pool;
	}

	public void useEvent(KeyEvent event)
	{
		eventType = 1;
		// Every key action except ACTION_UP, ACTION_MULTIPLE included, counts as key down.
		action = (event.getAction() == KeyEvent.ACTION_UP) ? 2 : 1;
		keyCode = event.getKeyCode();
	}

	public void useEvent(MotionEvent event)
	{
		eventType = 2;
		// The full action value is compared, so only single-pointer down, move and up map to 3 to
		// 5; pointer actions of other fingers land in 0.
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN: action = 3; break;
		case MotionEvent.ACTION_MOVE: action = 4; break;
		case MotionEvent.ACTION_UP: action = 5; break;
		default: action = 0; break;
		}
		// Coordinates are truncated to whole pixels.
		x = (int) event.getX();
		y = (int) event.getY();
	}

	/**
	 * A historical sample is always a move of the event it belongs to.
	 */
	public void useEventHistory(MotionEvent event, int historyItem)
	{
		eventType = 2;
		action = 4;
		x = (int) event.getHistoricalX(historyItem);
		y = (int) event.getHistoricalY(historyItem);
	}

	public void returnToPool()
	{
		pool.add(this);
	}
}
