/*
 * Robolectric tests of the ad paths, driving the game through GameDriver and watching the Android
 * log and a recording listener. The interstitial test expects no load while test fill is off, a
 * load and one show once a test turns fill on, and no second show. The app-open test records
 * listener calls by name and steps the main looper's clock to reach time-outs and returns to the
 * foreground.
 */
package com.jalvaza.bistrocook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mitaza.AdMobLauncher;
import mitaza.AppOpenEvents;
import mitaza.AppOpenManager;
import mitaza.InterstitialManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

	@After
	public void noFill() {
		// Each test starts from ads failing to load, whatever the last one set.
		MobileAds.setTestFill(false);
	}

	static AppOpenEvents listener(final List<String> heard) {
		// Every call on the proxy appends the method's name to heard, whatever its arguments, so
		// the events can be compared in order as a list.
		return (AppOpenEvents) Proxy.newProxyInstance(AppOpenEvents.class.getClassLoader(),
				new Class<?>[] { AppOpenEvents.class }, (proxy, method, args) -> heard.add(method.getName()));
	}

	static int shown() {
		// Each entry under the tag InterstitialAd counts as one interstitial shown.
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void interstitialsFailWithoutAnAdNetworkAndShowOnceWhenATestLetsThemLoad() {
		GameDriver d = new GameDriver();
		InterstitialManager interstitials = d.game.adMobLauncher.getInterstitialManager();
		d.chooseOnMainMenu(R.id.Button_MainMenu_NewGame);	// the game asks for an interstitial
		NewGame newGame = d.open(NewGame.class);
		assertFalse(interstitials.isLoaded());
		assertEquals(0, shown());

		MobileAds.setTestFill(true);
		GameDriver.click(newGame, R.id.Button_NewGame_Easy);	// asks again, and this one loads
		d.returnFrom(newGame);
		assertTrue(interstitials.isLoaded());
		// The first log message names the activity the ad was shown on.
		assertEquals("shown on GameActivity", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
		d.game.LaunchMainMenuPage();
		d.chooseOnMainMenu(R.id.Button_MainMenu_Options);	// loads again, but shows no more
		assertEquals(1, shown());
	}

	/** Leaves the app for longer than the 0.7 s after which the process counts as stopped, and returns. */
	static void leaveAndComeBack(ActivityController<GameActivity> controller) {
		controller.pause().stop();
		// One second clears the 0.7 s threshold.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		controller.restart().resume();
		GameDriver.idle();
	}

	@Test
	public void theAppComingToTheForegroundFetchesAnAppOpenAdAndShowsItOnTheNextReturnOnceOneLoads() {
		// The androidx startup provider is set up before the activity is built, so what it
		// initializes is in place at onCreate.
		Robolectric.setupContentProvider(InitializationProvider.class, "com.jalvaza.bistrocook2.androidx-startup");
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
		AppOpenManager appOpen = controller.get().adMobLauncher.getAppOpen();
		List<String> heard = new ArrayList<String>();
		appOpen.addEvents(listener(heard));

		controller.start().resume();
		GameDriver.idle();
		assertEquals(Arrays.asList("onStartLoad", "onFailedLoad"), heard);	// no time-out was set
		heard.clear();
		appOpen.setTimeOut(5);
		appOpen.fetchAd();
		GameDriver.idle();
		assertEquals("onStartLoad", heard.get(0));
		assertTrue(heard.contains("onFailedLoad"));
		// Six seconds runs past the time-out of 5 set above.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertFalse(heard.contains("onTimeFinish"));	// the failure stopped the time-out

		MobileAds.setTestFill(true);
		leaveAndComeBack(controller);	// this return's fetch loads an ad
		assertTrue(heard.contains("onLoaded"));
		assertFalse(heard.contains("onShow"));
		// The second return shows the ad loaded on the first.
		leaveAndComeBack(controller);
		assertTrue(heard.contains("onShow"));

		// A second launcher with no listener added; the test passes if its time-out runs out
		// without throwing.
		AppOpenManager untold = new AdMobLauncher(RuntimeEnvironment.getApplication()).getAppOpen();
		untold.setTimeOut(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));	// ticks and ends with no one to tell
	}
}
