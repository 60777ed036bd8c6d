package com.jalvaza.bistrocook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Does the host's part for tests, as the start does: frames for the DrawView, taps and keys
 * through the window, child activities built from what the game started, their results handed
 * back with the game's pause and resume around them.
 */
final class GameDriver {
	final ActivityController<GameActivity> controller;
	final GameActivity game;
	/**
	 * One canvas, the 800x480 design size, reused for every frame.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
	private Intent childIntent;

	/** Starts the launcher activity and hands it frames until every resource is loaded. */
	GameDriver() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		// At most 200 frames of 16 ms; after that the driver goes on with resources unloaded.
		for (int n = 0; n < 200 && !theGame().bResourcesLoaded; n++)
			frame(16);
		idle();
	}

	BistroCook2Game theGame() {
		return game.theView.theGame;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void frame(int ms) {
		// The looper clock and posted work advance by ms before the frame is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		game.theView.onDraw(canvas);
	}

	/** About ms of game time in frames of 250 ms. */
	void play(int ms) {
		// Rounds up: play(1250) is 5 frames, play(1) is 1, play(0) none.
		for (int t = 0; t < ms; t += 250)
			frame(250);
	}

	/** A tap at screen pixels (the 800x480 design here), then the frame that handles it. */
	void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Up comes 50 ms after down at the same point; the frame below handles both.
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		frame(50);
		idle();
	}

	void key(int keyCode) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame(50);
		idle();
	}

	/** Builds the activity the game started last, which must be of the given class. */
	<T extends Activity> T open(Class<T> cls) {
		idle();
		// getNextStartedActivity removes the intent it returns, so each started activity is opened
		// once.
		childIntent = shadowOf(game).getNextStartedActivity();
		assertEquals(cls.getName(), childIntent.getComponent().getClassName());
		// Paused as when the child covers the game; returnFrom resumes it.
		controller.pause();
		T child = Robolectric.buildActivity(cls, childIntent).setup().get();
		idle();
		return child;
	}

	/** Hands a finished child's result back to the game, which then resumes. */
	void returnFrom(Activity child) {
		assertTrue(child.isFinishing());
		// The result is matched to the intent saved in open, so open must come first for the same
		// child.
		shadowOf(game).receiveResult(childIntent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		controller.resume();
		idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Plays until an order has come in and stands still in its slot. */
	Task nextOrder() {
		for (int n = 0; n < 200; n++) {
			frame(250);
			for (Task task : theGame().workTasks)
				if (task.bActive && task.slot >= 0 && task.animTimer == 0 && !task.bCompleted)
					return task;
		}
		throw new AssertionError("no order came in");
	}

	/** Opens the food's pantry tab and taps the food. */
	void pick(Food food) {
		BistroCook2Game g = theGame();
		int[] tabX = { g.closetButtonVeg_X, g.closetButtonMeat_X, g.closetButtonOthers_X, g.closetButtonDrinks_X };
		// food.type 1 to 4 picks the veg, meat, others or drinks tab; all tabs share the veg tab's
		// Y, and +20 lands inside the button.
		tap(tabX[food.type - 1] + 20, g.closetButtonVeg_Y + 20);
		// The food's cell: grid start plus its column and row times the spacing.
		tap(g.CLOSET_START_X + food.closetCol * g.closetAlimDist, g.CLOSET_START_Y + food.closetRow * g.closetAlimDistHeight);
	}

	void tapPlace(CookingTool place) {
		tap(place.foodPosX, place.foodPosY);
	}

	/** Taps the right end of a tray, away from the back button that the first slot lies under. */
	void tapTray(Task task) {
		tap(task.posX + task.trayWidth - 15, task.posY + task.trayHeight / 2);
	}

	/**
	 * Serves every food the order asks for as a player does: ready food straight from the pantry;
	 * other food thrown on a free pan (a pot for a boiled one), cooked, then sent from there.
	 */
	void serve(Task order) {
		BistroCook2Game g = theGame();
		for (int i = 0; i < order.foodNo; i++) {
			int id = order.taskFood[i].id;
			Food food = g.FindFoodById(id);
			pick(food);
			if (food.cookTimeBaked == 0) {
				tapTray(order);
				play(1250);
				continue;
			}
			// A food ordered under its own boiled_id needs a pot (mode 1), any other a pan (mode
			// 0).
			byte mode = id == food.boiled_id ? (byte) 1 : (byte) 0;
			CookingTool place = null;
			// The last free, unlocked place of that mode wins; with none, place stays null and
			// tapPlace throws.
			for (CookingTool tool : g.cookPan)
				if (tool.currFood == null && !tool.bLocked && tool.mode == mode)
					place = tool;
			tapPlace(place);
			play(1250);
			// Waits with no limit until the food is done.
			while (place.currFood.state != place.currFood.STATE_BAKED)
				frame(250);
			tapPlace(place);
			tapTray(order);
			play(1250);
		}
	}

	/**
	 * mSoundPool is private, so reflection reaches the pool whose shadow records what was played.
	 */
	ShadowSoundPool sounds() throws Exception {
		Field pool = SoundManager.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(theGame().mSoundManager));
	}

	/** On the main menu the game opened, taps the button given; the menu closes with its code. */
	void chooseOnMainMenu(int button) {
		MainMenu menu = open(MainMenu.class);
		click(menu, button);
		returnFrom(menu);
	}

	/** From the main menu the game opened: New Game, then the mode button given. */
	void startRound(int modeButton) {
		chooseOnMainMenu(R.id.Button_MainMenu_NewGame);
		NewGame newGame = open(NewGame.class);
		click(newGame, modeButton);
		returnFrom(newGame);
	}
}
