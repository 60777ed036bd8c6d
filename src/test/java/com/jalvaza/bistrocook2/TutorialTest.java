/*
 * Walks the how-to-play round from stage 1 to stage 21, acting as the player at each prompt. The
 * reach helper advances frames until a stage is reached and checks the tutorial text shown for it.
 * cookThenServe waits until food is baked and then serves it. Along the way it checks that a pan
 * the tutorial never uses, and a wrong place for the egg, are both ignored.
 */
package com.jalvaza.bistrocook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {

	/**
	 * Set by the test before it calls either helper, since both helpers read them.
	 */
	GameDriver d;
	BistroCook2Game g;

	void reach(int stage, int messageId) {
		// Allows at most 200 frames of 250 ms, that is 50 seconds of game time, before the stage
		// check below fails.
		for (int n = 0; n < 200 && g.nTutorialStage != stage; n++)
			d.frame(250);
		assertEquals(stage, g.nTutorialStage);
		GameDriver.idle();
		assertEquals(View.VISIBLE, d.game.tutorialView.getVisibility());
		assertEquals(d.game.getString(messageId), d.game.tutorialView.getText().toString());
	}

	void cookThenServe(CookingTool place, Task order) {
		// Waits until the food on the tool is baked, moves it to the order's tray, then lets 1250
		// ms pass so the game reacts before the next check.
		while (place.currFood.state != place.currFood.STATE_BAKED)
			d.frame(250);
		d.tapPlace(place);
		d.tapTray(order);
		d.play(1250);
	}

	@Test
	public void howToPlayRunsFromItsFirstMessageBackToTheMenu() {
		d = new GameDriver();
		d.startRound(R.id.Button_NewGame_HowToPlay);
		g = d.theGame();
		assertEquals(10, g.gameType);
		// The tutorial has no intro countdown, unlike the 4000 ms set for an easy round.
		assertEquals(0, g.nIntroCookTimer);

		reach(1, R.string.game_tut_welcome);
		reach(3, R.string.game_tut_search_tomato);
		Food tomato = g.FindFoodById(g.VEG_TOMATO_ID);
		d.tap(g.closetButtonVeg_X + 20, g.closetButtonVeg_Y + 20);
		reach(4, R.string.game_tut_select_tomato);
		d.pick(tomato);
		reach(5, R.string.game_tut_food_info_panel);
		d.tapTray(d.nextOrder());
		reach(7, R.string.game_tut_good);

		reach(8, R.string.game_tut_select_potatoes);
		Food potatoes = g.FindFoodById(g.VEG_POTATO_ID);
		CookingTool pan = g.cookPan[0];
		d.pick(potatoes);
		reach(9, R.string.game_tut_panel_fry_icon);
		reach(10, R.string.game_tut_start_frying);
		d.pick(potatoes);
		d.tapPlace(g.cookPan[3]);	// never used in the tutorial
		d.play(1250);
		assertNull(g.cookPan[3].currFood);
		d.pick(potatoes);
		d.tapPlace(pan);
		reach(11, R.string.game_tut_fry_progress);
		reach(12, R.string.game_tut_burned_food);	// left on the fire
		reach(13, R.string.game_tut_garbage_can);
		d.tapPlace(pan);
		d.tap(g.trashButtonX + 20, g.trashButtonY + 20);
		reach(14, R.string.game_tut_try_again);
		d.play(1250);
		d.pick(potatoes);
		d.tapPlace(pan);
		d.play(1250);
		cookThenServe(pan, d.nextOrder());
		reach(15, R.string.game_tut_really_good);

		reach(16, R.string.game_tut_broccoli);
		Task eggOrder = d.nextOrder();
		d.pick(g.FindFoodById(g.OTHERS_EGG_ID));
		reach(17, R.string.game_tut_panel_pot_icon);
		reach(18, R.string.game_tut_switch_pot);
		CookingTool pot = g.cookPan[1];
		d.tapPlace(pot);	// drops the egg still held
		d.tapPlace(pot);
		reach(19, R.string.game_tut_put_broccoli);
		d.pick(g.FindFoodById(g.OTHERS_EGG_ID));
		d.tapPlace(g.cookPan[2]);	// the egg goes into a pot only
		assertEquals(19, g.nTutorialStage);
		d.pick(g.FindFoodById(g.OTHERS_EGG_ID));
		d.tapPlace(pot);
		reach(20, R.string.game_tut_complete_task);
		d.play(1250);
		cookThenServe(pot, eggOrder);
		reach(21, R.string.game_tut_good_luck);

		d.play(5000);
		d.open(MainMenu.class);
	}
}
