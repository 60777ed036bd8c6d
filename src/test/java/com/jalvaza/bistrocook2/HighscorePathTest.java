/*
 * Follows a score from the end of a round to the scores table, and tests the two screens on that
 * path on their own. The round test ends an Easy round with a fixed score, names it on
 * EnterNamePage, checks the saved preference table, then opens ScoresPage through the main menu
 * and reads its rows through row. The other tests drive EnterNamePage's checks on the name and
 * ScoresPage's wait dialog.
 */
package com.jalvaza.bistrocook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HighscorePathTest {

	/**
	 * Joins the texts of columns 3 and 4 of row i in the table inside the scroll view; the tests
	 * read them as name and score.
	 */
	static String row(ScoresPage page, int i) {
		TableLayout table = (TableLayout) ((ScrollView) page.findViewById(R.id.ScrollView01)).getChildAt(0);
		TableRow row = (TableRow) table.getChildAt(i);
		return ((TextView) row.getChildAt(3)).getText() + " " + ((TextView) row.getChildAt(4)).getText();
	}

	@Test
	public void aNewHighscoreIsNamedSavedAndShownOnTheScoresPage() {
		GameDriver d = new GameDriver();
		d.startRound(R.id.Button_NewGame_Easy);
		BistroCook2Game g = d.theGame();
		g.totalScore = 50;	// as if earned
		// Frames run while the round is in state 1, until it ends.
		while (g.gameState == 1)
			d.frame(250);
		d.play(1500);
		// The tap lands 20 pixels inside the menu button's corner.
		d.tap(g.butPosX_Menu + 20, g.butPosY_Menu + 20);

		EnterNamePage namePage = d.open(EnterNamePage.class);
		assertEquals(50, namePage.getIntent().getIntExtra("NewScore", 0));
		((EditText) namePage.findViewById(R.id.EditText_EnterName)).setText("Chef Tester");
		GameDriver.click(namePage, R.id.Button_EnterName_Phone);
		d.returnFrom(namePage);
		SharedPreferences prefs = d.game.getSharedPreferences(d.game.getPackageName(), 0);
		// The table keeps 20 entries: the new 50 takes index 0, and the former top score of 20
		// moves down to index 1.
		assertEquals(20, prefs.getInt("mode0scoresno", 0));
		assertEquals("Chef Tester", prefs.getString("mode0score0name", ""));
		assertEquals(50, prefs.getInt("mode0score0score", 0));
		assertEquals(20, prefs.getInt("mode0score1score", 0));

		// With a final score of 0, nothing in the reloaded table is beaten, and the entry at index
		// 1 keeps its default name.
		g.finalScore = 0;	// a later round's check reads the saved tables afresh
		assertFalse(g.CheckLocalHighscore());
		assertEquals("Bistro Cook 2", g.gameScores[0].getName(1));

		d.chooseOnMainMenu(R.id.Button_MainMenu_Scores);
		ScoresPage scores = d.open(ScoresPage.class);
		// A wait dialog shows while the scores load; the test expects the frame's second of looper
		// time to let the load run and hide it.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		d.frame(1000);
		GameDriver.idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Chef Tester 50", row(scores, 0));
		assertEquals("Bistro Cook 2 20", row(scores, 1));
		// Row 19 is the last of the 20, holding 2.
		assertEquals("Bistro Cook 2 2", row(scores, 19));
		// The Normal table has no new entry, so its top row is still the default 20.
		GameDriver.click(scores, R.id.Scores_RadioButtonNormal);
		assertEquals("Bistro Cook 2 20", row(scores, 0));
		// Back finishes the scores page, and the game then opens its main menu again.
		scores.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		d.returnFrom(scores);
		assertNotNull(d.open(MainMenu.class));
	}

	@Test
	public void nameEntryRefusesAnEmptyNameAndCutsALongOne() {
		Intent intent = new Intent().putExtra("GameMode", 2).putExtra("NewScore", 77);
		EnterNamePage page = Robolectric.buildActivity(EnterNamePage.class, intent).setup().get();
		GameDriver.click(page, R.id.Button_EnterName_Phone);
		// An empty name only brings a toast, and back does not finish the page either.
		assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(page.isFinishing());

		((EditText) page.findViewById(R.id.EditText_EnterName)).setText("Chef With A Very Long Name");
		GameDriver.click(page, R.id.Button_EnterName_Phone);
		assertTrue(page.isFinishing());
		Intent result = org.robolectric.Shadows.shadowOf(page).getResultIntent();
		// Names are cut to 16 characters, which here ends just after "Very".
		assertEquals("Chef With A Very", result.getStringExtra("PlayerName"));
		// GameMode and NewScore come back in the result as they came in.
		assertEquals(2, result.getIntExtra("GameMode", 0));
		assertEquals(77, result.getIntExtra("NewScore", 0));

		EnterNamePage next = Robolectric.buildActivity(EnterNamePage.class, intent).setup().get();
		// A new page starts with the last name entered.
		assertEquals("Chef With A Very", ((EditText) next.findViewById(R.id.EditText_EnterName)).getText().toString());
	}

	@Test
	public void leavingTheScoresPageBeforeItLoadsClosesItsWaitDialog() {
		ActivityController<ScoresPage> page = Robolectric.buildActivity(ScoresPage.class).setup();
		// Built with no intent, the page shows its wait dialog at once.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		page.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		page.pause().stop().destroy();
		assertFalse(wait.isShowing());
		// Idling past LOADDELAY after destroy lets the delayed load run, which must not throw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ScoresPage.LOADDELAY));	// nothing is left to load
	}
}
