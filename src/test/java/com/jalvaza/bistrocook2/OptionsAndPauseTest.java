/*
 * Drives the options page, the pause dialog and the back key through the game driver. The first
 * test turns sound and music off, then checks the result intent and the saved preferences. It then
 * checks that a new round plays neither sound nor music. The other tests pause a round by the back
 * image, by leaving the app or by the back key, and resume or quit through the dialog.
 */
package com.jalvaza.bistrocook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsAndPauseTest {

	/**
	 * Takes the latest alert dialog Robolectric recorded and fails unless it is showing with the
	 * message "Game paused", so callers only ever get the pause dialog.
	 */
	static AlertDialog pauseDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Game paused", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		GameDriver.idle();
	}

	@Test
	public void optionsAreSavedAndTheNextRoundPlaysWithoutSoundOrMusic() throws Exception {
		GameDriver d = new GameDriver();
		d.chooseOnMainMenu(R.id.Button_MainMenu_Options);
		OptionsPage options = d.open(OptionsPage.class);
		assertTrue(((CheckBox) options.findViewById(R.id.CheckBox_Options_Sound)).isChecked());
		GameDriver.click(options, R.id.CheckBox_Options_Sound);
		GameDriver.click(options, R.id.CheckBox_Options_Music);
		GameDriver.click(options, R.id.Button_Options_Back);
		// The default of true means this passes only when the result intent carries "soundOn" and
		// it is false.
		assertFalse(shadowOf(options).getResultIntent().getBooleanExtra("soundOn", true));
		d.returnFrom(options);
		SharedPreferences prefs = d.game.getSharedPreferences(d.game.getPackageName(), 0);
		assertFalse(prefs.getBoolean("soundOn", true));
		assertFalse(prefs.getBoolean("musicOn", true));

		d.startRound(R.id.Button_NewGame_Easy);
		BistroCook2Game g = d.theGame();
		assertFalse(g.bSoundsOn);
		assertEquals(0, g.bgSoundID);	// no music started
		d.nextOrder();
		assertFalse(d.sounds().wasResourcePlayed(R.raw.new_task));

		// A page built afresh can only show music unchecked by reading the saved preference, so
		// this proves the setting outlived the first page.
		OptionsPage again = Robolectric.buildActivity(OptionsPage.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.CheckBox_Options_Music)).isChecked());
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void thePauseDialogResumesTheRoundOrQuitsToTheMenu() {
		GameDriver d = new GameDriver();
		d.startRound(R.id.Button_NewGame_Easy);
		BistroCook2Game g = d.theGame();
		d.play(2000);
		d.tap(20, 20);	// the back button image
		AlertDialog dialog = pauseDialog();
		assertTrue(g.bPaused);
		// The intro countdown serves as the clock here: it must hold still through 1000 ms of
		// pause and drop within 500 ms of resuming.
		int intro = g.nIntroCookTimer;
		d.play(1000);
		assertEquals(intro, g.nIntroCookTimer);	// nothing moves
		press(dialog, AlertDialog.BUTTON_POSITIVE);	// Resume
		assertFalse(g.bPaused);
		d.play(500);
		assertTrue(g.nIntroCookTimer < intro);

		d.controller.pause();	// the player leaves the app
		GameDriver.idle();
		assertTrue(g.bPaused);
		d.controller.resume();
		GameDriver.idle();
		press(pauseDialog(), AlertDialog.BUTTON_NEGATIVE);	// Quit
		d.open(MainMenu.class);
	}

	@Test
	public void theBackKeyPausesOnlyInPlayAndANoHighscoreRoundEndsInTheMenu() {
		GameDriver d = new GameDriver();
		d.startRound(R.id.Button_NewGame_Easy);
		BistroCook2Game g = d.theGame();
		d.play(500);
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(g.bPaused);
		press(pauseDialog(), AlertDialog.BUTTON_POSITIVE);

		// Advances 250 ms frames while gameState is 1, the playing state, so the back key below is
		// pressed on the results screen.
		while (g.gameState == 1)
			d.frame(250);
		ShadowAlertDialog.reset();
		d.key(KeyEvent.KEYCODE_BACK);	// not on the results screen
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(g.bPaused);
		d.play(1500);
		d.tap(g.butPosX_Menu + 20, g.butPosY_Menu + 20);	// a score of 0 beats no highscore
		d.open(MainMenu.class);
	}
}
