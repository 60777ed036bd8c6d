/*
 * Starts the game from its launch intent rather than a named class, so it follows whatever
 * activity the manifest marks as launcher. start steps the looper and draws frames until the game
 * has started another activity, saving the loading screen on the way, then builds that activity
 * from the captured intent, draws its window and passes both images to show. show writes a PNG and
 * prints the texts that texts gathers from the visible view tree.
 */
package com.jalvaza.bistrocook2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part for the game under Robolectric. Starts the manifest's launcher
 * activity on an 800x480 landscape screen, hands its DrawView frames while the game loads, and
 * stops when the game opens its main menu, which it then shows. Each screen passed is printed
 * and saved as a PNG under target/screens/. Run only by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLauncher {

	/**
	 * A relative path, resolved against the directory the tests run in.
	 */
	static final File SCREENS = new File("target/screens");

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// The cast fails the run with a ClassCastException if the launcher is not a GameActivity.
		GameActivity game = (GameActivity) Robolectric.buildActivity(launcher, launch).setup().get();

		Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		Intent menuIntent = null;
		// At most 1000 frames of 16 ms, about 16 s of looper time; the loop ends after the first
		// frame in which the game started an activity.
		for (int n = 0; menuIntent == null && n < 1000; n++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			game.theView.onDraw(canvas);
			// Every frame that ends at step 28 rewrites the same file, so the last such frame is
			// what is kept.
			if (game.theView.theGame.loadingProgress == 28)
				show("GameActivity (loading, step 28 of 56)", "1-loading", frame, game.getWindow().getDecorView());
			// getNextStartedActivity takes the intent off the queue, so it is read once; it stays
			// null until the game starts an activity.
			menuIntent = shadowOf(game).getNextStartedActivity();
		}
		if (menuIntent == null)
			throw new AssertionError("the game never opened its main menu");

		Activity menu = Robolectric.buildActivity(MainMenu.class, menuIntent).setup().get();
		// Two seconds let anything the menu posted with a delay run before it is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View root = menu.getWindow().getDecorView();
		// The bitmap takes the size of the root view as laid out by setup().
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		show(menu.getClass().getSimpleName(), "2-main-menu", shot, root);
	}

	static void show(String screen, String file, Bitmap image, View root) throws Exception {
		SCREENS.mkdirs();
		File png = new File(SCREENS, file + ".png");
		// try-with-resources closes the stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream(png)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== Screen: " + screen + " -> " + png.getPath());
		System.out.println("   visible texts: " + texts(root, new ArrayList<String>()));
	}

	/**
	 * Depth first, in child order: a view that is not shown is skipped with all its children, and
	 * text views with empty text add nothing; buttons are text views, so their labels count.
	 */
	static List<String> texts(View v, List<String> found) {
		if (!v.isShown())
			return found;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			found.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), found);
		return found;
	}
}
