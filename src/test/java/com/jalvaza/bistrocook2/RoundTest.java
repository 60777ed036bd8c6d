/*
 * Plays one easy round from the main menu. It backs out of the new-game page once, then starts the
 * round and checks the 4000 ms intro. A food the order lacks must be refused with a toast and the
 * error sound. Serving the order must update the score texts. Once time runs out, the results
 * screen must pass the final score to the name entry page.
 */
package com.jalvaza.bistrocook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundTest {

	@Test
	public void easyRoundFromTheMenuToTheResults() throws Exception {
		GameDriver d = new GameDriver();
		d.chooseOnMainMenu(R.id.Button_MainMenu_NewGame);
		NewGame newGame = d.open(NewGame.class);
		GameDriver.click(newGame, R.id.Button_NewGame_Back);
		d.returnFrom(newGame);
		d.chooseOnMainMenu(R.id.Button_MainMenu_NewGame);
		newGame = d.open(NewGame.class);
		assertEquals("Rank: None", ((TextView) newGame.findViewById(R.id.easy_rank2)).getText().toString());
		GameDriver.click(newGame, R.id.Button_NewGame_Easy);
		d.returnFrom(newGame);

		BistroCook2Game g = d.theGame();
		assertEquals(0, g.gameType);
		assertEquals(4000, g.nIntroCookTimer);
		Task order = d.nextOrder();
		// Chooses a food the order does not list: tomato, or cabbage when the order contains
		// tomato.
		int unwanted = g.VEG_TOMATO_ID;
		for (int i = 0; i < order.foodNo; i++)
			if (order.taskFood[i].id == unwanted)
				unwanted = g.VEG_CABBAGE_ID;
		d.pick(g.FindFoodById(unwanted));
		d.tapTray(order);
		assertEquals("This order doesn't need that food", ShadowToast.getTextOfLatestToast());
		assertTrue(d.sounds().wasResourcePlayed(R.raw.error));
		d.serve(order);
		assertEquals(1, g.completedTasksNo);
		assertTrue(g.totalScore > 0);
		assertEquals("" + g.totalScore, g.szScore);
		// The percentage is cast to int before formatting, so a value of 87.5 would be expected as
		// "87%".
		assertEquals((int) order.percentage + "%", g.szLastOrderPerc);
		assertTrue(d.sounds().wasResourcePlayed(R.raw.ok));

		while (g.gameState == 1)
			d.frame(250);
		assertEquals(g.totalScore, g.finalScore);
		assertEquals("Score: " + g.finalScore, g.szResultsText_Score);
		assertTrue(d.sounds().wasResourcePlayed(R.raw.end));

		d.play(1500);
		// After 1500 ms on the results screen, a tap 20 pixels inside the menu button's corner,
		// with a score above zero, opens name entry carrying the final score under "NewScore".
		d.tap(g.butPosX_Menu + 20, g.butPosY_Menu + 20);
		Intent named = d.open(EnterNamePage.class).getIntent();
		assertEquals(g.finalScore, named.getIntExtra("NewScore", -1));
	}
}
