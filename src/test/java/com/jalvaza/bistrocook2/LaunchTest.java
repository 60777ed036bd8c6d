/*
 * Builds the game through the driver and checks several things in turn: that loading finished at a
 * progress count of 56, that no log entry reached error level or mentions a loading error, and
 * that the main menu opens afterwards.
 */
package com.jalvaza.bistrocook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherLoadsEveryStepThenOpensTheMainMenu() {
		GameDriver driver = new GameDriver();

		assertTrue(driver.theGame().bResourcesLoaded);
		assertEquals(56, driver.theGame().loadingProgress);
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertTrue(item.msg, item.type < Log.ERROR && !item.msg.contains("Loading error"));
		driver.open(MainMenu.class);
	}
}
