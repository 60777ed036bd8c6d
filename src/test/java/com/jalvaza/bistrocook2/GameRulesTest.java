/*
 * Checks the game's rules in two ways: unit tests build BistroCook2Game, Task, CookingTool and
 * Food directly and feed their methods chosen numbers, while round tests play through GameDriver
 * with taps and frames. Between them they cover which foods an order takes and how it scores,
 * cooking times and pan or pot modes, difficulty bands per mode, rank thresholds and their saving,
 * a particle's motion and the sound pool's slot limit.
 */
package com.jalvaza.bistrocook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest {

	static Food food(int id, int state, int cookTimeBaked) {
		Food food = new Food();
		food.id = id;
		food.state = (byte) state;
		food.cookTimeBaked = cookTimeBaked;
		// Burnt always comes 6000 after baked, the span the percentage example below relies on.
		food.cookTimeBurnt = cookTimeBaked + 6000;
		return food;
	}

	@Test
	public void ordersTakeOnlyRequestedFoodAndScoreByHowBurntItIs() {
		BistroCook2Game game = new BistroCook2Game();
		game.gameType = 1;
		Task order = new Task();
		order.AddNewFood(1, "Tomatoes", (byte) 1);
		order.AddNewFood(2, "Fried Potatoes", (byte) 1);
		order.AddNewFood(21, "Boiled Egg", (byte) 3);

		// State 1 with a cook time of 8000 counts as raw, while state 1 with a cook time of 0 is
		// ready food and is accepted.
		assertEquals(-1, order.CanAddFood(food(2, 1, 8000)));	// raw from the pantry: must cook
		assertEquals(0, order.CanAddFood(food(2, 2, 8000)));	// still cooking
		assertEquals(-3, order.CanAddFood(food(30, 1, 0)));	// not in the order
		assertEquals(1, order.CanAddFood(food(1, 1, 0)));

		assertTrue(order.AddBakedFood(food(1, 1, 0), game));
		// Ready food scores 100.
		assertEquals(100, order.percentage, 0);
		assertFalse(order.AddBakedFood(food(1, 1, 0), game));	// already on the plate
		Food potato = food(2, 3, 8000);
		potato.cookTimeCurr = 11000;	// half way to burnt: 50 %, plus 3 in Medium
		assertTrue(order.AddBakedFood(potato, game));
		// The percentage is the mean of the plates so far: (100 + 53) / 2 = 76.5.
		assertEquals((100 + 53) / 2f, order.percentage, 0.01);
		assertFalse(order.bCompleted);

		Food egg = food(20, 3, 8000);
		egg.boiled_id = 21;
		egg.cookTimeCurr = 8000;
		// The order asks for id 21, the egg's boiled_id; the egg is refused until bIsBoiled is
		// set, and accepted after.
		assertEquals(-3, order.CanAddFood(egg));	// a fried egg is not a boiled one
		egg.bIsBoiled = true;
		assertTrue(order.AddBakedFood(egg, game));
		assertTrue(order.bCompleted);
		// On completion the percentage, cut to a whole number with a percent sign, becomes the
		// last order's text.
		assertEquals((int) order.percentage + "%", game.szLastOrderPerc);
	}

	@Test
	public void foodCooksFromGreenToFriedToBurntAtTheGameTimes() {
		BistroCook2Game game = new BistroCook2Game();
		CookingTool pan = new CookingTool();
		pan.AddFood(food(2, 1, 8000));
		pan.AddFood(food(3, 1, 8000));	// a second food is refused
		assertEquals(2, pan.currFood.id);
		assertFalse(pan.currFood.bIsBoiled);

		// Cooking follows the game's times, not the food's own 8000: one unit short of
		// cookTimeBaked the food stays green, and reaching it exactly makes it baked; burnt works
		// the same at cookTimeBurned.
		pan.Update(game.cookTimeBaked - 1, game);
		assertEquals(pan.currFood.STATE_GREEN, pan.currFood.state);
		pan.Update(1, game);
		assertEquals(pan.currFood.STATE_BAKED, pan.currFood.state);
		pan.Update(game.cookTimeBurned - game.cookTimeBaked - 1, game);
		assertEquals(pan.currFood.STATE_BAKED, pan.currFood.state);
		pan.Update(1, game);
		assertEquals(pan.currFood.STATE_BURNT, pan.currFood.state);

		CookingTool pot = new CookingTool();
		pot.mode = pot.MODE_POT;
		pot.type = 4;	// four times the power
		pot.AddFood(food(20, 1, 8000));
		assertTrue(pot.currFood.bIsBoiled);
		// With type 4, a quarter of the baked time is enough.
		pot.Update(game.cookTimeBaked / 4, game);
		assertEquals(pot.currFood.STATE_BAKED, pot.currFood.state);
		// RemoveAndGetFood hands back the same food and leaves the place empty.
		assertEquals(pot.currFood, pot.RemoveAndGetFood());
		assertNull(pot.currFood);
	}

	@Test
	public void pansTakeFryingFoodPotsBoilingFoodAndEmptyPlacesSwitchOutsideEasy() {
		GameDriver d = new GameDriver();
		d.startRound(R.id.Button_NewGame_Medium);
		BistroCook2Game g = d.theGame();
		d.play(4250);	// taps wait for the intro
		CookingTool pot = g.cookPan[0], pan = g.cookPan[1], place = g.cookPan[2];
		assertEquals(pot.MODE_POT, pot.mode);
		assertEquals(pan.MODE_PAN, pan.mode);

		d.pick(g.FindFoodById(g.VEG_POTATO_ID));	// fries only
		d.tapPlace(pot);
		d.play(1250);
		// The potato is refused by the pot, which stays empty.
		assertNull(pot.currFood);
		d.pick(g.FindFoodById(g.VEG_POTATO_ID));
		d.tapPlace(pan);
		d.play(1250);
		assertEquals(g.VEG_POTATO_ID, pan.currFood.id);

		d.pick(g.FindFoodById(g.VEG_BROCCOLI_ID));	// boils only: the empty pan turns into a pot
		d.tapPlace(place);
		// The first tap on the empty place only switches its mode; the broccoli has to be picked
		// again to go in.
		assertEquals(place.MODE_POT, place.mode);
		assertNull(place.currFood);
		d.pick(g.FindFoodById(g.VEG_BROCCOLI_ID));
		d.tapPlace(place);
		d.play(1250);
		assertTrue(place.currFood.bIsBoiled);

		d.pick(g.FindFoodById(g.VEG_TOMATO_ID));	// ready food needs no place
		d.tapPlace(g.cookPan[3]);
		assertEquals("This food doesn't need to be fried", ShadowToast.getTextOfLatestToast());
		assertNull(g.cookPan[3].currFood);
	}

	@Test
	public void orderDifficultyBandsDependOnTheMode() {
		BistroCook2Game game = new BistroCook2Game();
		// Each digit is the ID for one bound in turn. Mode 0 traced: -1 gives 7, 0 to 9 give 1, 10
		// and 19 give 2, 20 gives 3, 30 and 39 give 4, 40 gives 5, 50 and 59 give 6, 60 and up
		// give 7. Harder modes start on higher IDs and reach 7 sooner.
		int[] bounds = { -1, 0, 5, 9, 10, 19, 20, 30, 39, 40, 50, 59, 60, 1000 };
		String[] ids = { "71112234456677", "71223345567777", "73334456677777" };
		for (int type = 0; type < 3; type++) {
			game.gameType = type;
			StringBuilder got = new StringBuilder();
			for (int df : bounds)
				got.append(game.GetDifficultyID(df));
			assertEquals("mode " + type, ids[type], got.toString());
		}
		// A mode outside 0 to 2 gives 0.
		game.gameType = 10;
		assertEquals(0, game.GetDifficultyID(5));
	}

	@Test
	public void ranksRiseAtTheirThresholdsOnly() {
		BistroCook2Game game = new BistroCook2Game();
		game.bSoundsOn = false;
		game.InitRanks();
		game.gameType = 2;
		// In mode 2, 19 is short of the first rank and 20 reaches it, which also starts the 5000
		// panel timer.
		game.totalScore = 19;
		assertFalse(game.CheckPlayerRank());
		game.totalScore = 20;
		assertTrue(game.CheckPlayerRank());
		assertEquals(game.RANK_ID_STARTER, game.currPlayerRanks[2]);
		assertEquals(5000, game.drawNewRankPanelTimer);
		assertFalse(game.CheckPlayerRank());	// no rank twice
		game.totalScore = 2500;	// one rank a check
		assertTrue(game.CheckPlayerRank());
		assertEquals(game.RANK_ID_JUNIOR, game.currPlayerRanks[2]);
		// A mode outside the ranked ones never ranks up.
		game.gameType = 10;
		assertFalse(game.CheckPlayerRank());
	}

	@Test
	public void aNewRankIsSavedAndTheNextRoundOffersToContinueOrStartAgain() {
		GameDriver d = new GameDriver();
		d.startRound(R.id.Button_NewGame_Easy);
		BistroCook2Game g = d.theGame();
		// The test expects 20 after the round, so the one served order adds 5 to these 15.
		g.totalScore = 15;
		d.serve(d.nextOrder());
		d.frame(250);
		assertEquals(g.RANK_ID_STARTER, g.currPlayerRanks[0]);
		assertTrue(g.drawNewRankPanelTimer > 0);
		SharedPreferences prefs = d.game.getSharedPreferences(d.game.getPackageName(), 0);
		// The rank is saved under keys carrying the mode number, here mode 0.
		assertEquals(1, prefs.getInt("mode0playerrank", 0));
		assertEquals("Starter Chef", prefs.getString("mode0rankname", ""));

		// Five seconds let the rank panel's timer of 5000 run out before back is pressed.
		d.play(5000);
		d.key(KeyEvent.KEYCODE_BACK);
		OptionsAndPauseTest.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);	// Quit
		d.startRound(R.id.Button_NewGame_Easy);
		// The saved rank makes the next Easy round offer to continue with the kept score.
		assertTrue(g.bDrawContinueGameScreen);
		assertEquals(20, g.totalScore);
		d.play(1000);
		d.tap(280, 370);	// New game
		assertFalse(g.bDrawContinueGameScreen);
		assertEquals(0, g.totalScore);
		// Starting over resets the saved rank to 0 as well as the score.
		assertEquals(0, prefs.getInt("mode0playerrank", -1));
	}

	@Test
	public void aLoneBoilingBubbleStillRises() {
		ParticleSystem bubbles = new ParticleSystem();
		bubbles.loadFromFile(RuntimeEnvironment.getApplication(), "ps", "com.jalvaza.bistrocook2");
		// A single particle; after one update of 0.1 its height must have changed.
		bubbles.initParticles(1);
		float y = bubbles.particles[0].y_pos;
		bubbles.Update(0.1f);
		assertTrue(bubbles.particles[0].y_pos != y);
	}

	@Test
	public void soundsLoadIntoANewPoolAfterTheOldOneIsFreed() {
		SoundManager sounds = new SoundManager();
		// A pool with one slot: the first sound gets ID 0, the second -1, and after free and a new
		// init the IDs start again at 0.
		sounds.initSounds(RuntimeEnvironment.getApplication(), 1);
		assertEquals(0, sounds.addSound(R.raw.click));
		assertEquals(-1, sounds.addSound(R.raw.ok));	// every slot is taken
		sounds.free();
		sounds.initSounds(RuntimeEnvironment.getApplication(), 1);
		assertEquals(0, sounds.addSound(R.raw.click));
	}
}
