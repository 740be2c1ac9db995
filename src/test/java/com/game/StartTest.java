/*
 * Checks start-up and that every screen can be shown at each density bucket. The splash loads
 * assets for a few seconds before the menu appears; after that each screen is set straight on the
 * game and must still be current after its wait.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.game.data.AssetsHelper;
import com.game.data.GlobalData;
import com.game.data.GlobalSettings;
import com.game.screens.CreditScreen;
import com.game.screens.GameScreen;
import com.game.screens.GameWinScreen;
import com.game.screens.GaneshaInfoScreen;
import com.game.screens.HelpScreen;
import com.game.screens.MenuScreen;
import com.game.screens.PreludeScreen;
import com.game.screens.SplashScreen;
import com.game.screens.StotraScreen;
import com.game.screens.TutorialScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLoadsEverythingThenShowsTheMenu() {
		Phone phone = Phone.start();
		assertTrue(phone.screen() instanceof SplashScreen);
		// One second in, the loading progress is about 0.2.
		phone.waitFor(1);
		float progress = Player.get(phone.screen(), "progress");
		assertEquals(0.2f, progress, 0.02f);
		phone.waitFor(5);
		assertTrue(phone.screen() instanceof MenuScreen);
		// A 480×800 phone selects the hdpi assets.
		assertEquals("hdpi", AssetsHelper.usesDpi);
		assertTrue(GlobalData.atlas.findRegion("SplashBg") != null);
		// phone.log records each screen shown, and only these two appear.
		assertEquals("[SplashScreen, MenuScreen]", phone.log.toString());
	}

	@Test
	public void everyBucketOpensEveryScreen() {
		// Each row is width, height and the expected bucket name.
		String[][] buckets = { { "240", "320", "ldpi" }, { "320", "480", "mdpi" }, { "480", "800", "hdpi" },
				{ "640", "960", "xdpi" } };
		for (String[] b : buckets) {
			// The fourth argument is true here; WinScreenTest passes false to get a phone whose
			// wallpaper save fails for lack of space.
			Phone phone = Phone.start(Integer.parseInt(b[0]), Integer.parseInt(b[1]), b[2], true);
			phone.waitFor(6);
			assertEquals(b[2], AssetsHelper.usesDpi);
			assertTrue(b[2], phone.screen() instanceof MenuScreen);
			show(phone, new TutorialScreen(), 1);
			show(phone, GlobalData.levelScreen, 1);
			show(phone, new PreludeScreen(0), 1);
			GameScreen level = new GameScreen(0);
			show(phone, level, 1);
			// Pausing first lets HelpScreen open over a paused game; GAME_LOST then keeps the lost
			// state up for 3 s.
			Player.set(level, "GAMEPAUSED", true);
			phone.waitFor(1);
			show(phone, new HelpScreen(level), 1);
			show(phone, level, 1);
			Player.set(level, "GAMEPAUSED", false);
			Player.set(level, "GAME_LOST", true);
			phone.waitFor(3);
			// Level 0, 2 items, 400 points and 25 strikes; 4 s covers its popup and the rising
			// platform.
			GameWinScreen win = new GameWinScreen(0, 2, 400, 25);
			show(phone, win, 4);
			show(phone, new GaneshaInfoScreen(0, win), 1);
			show(phone, new CreditScreen(), 1);
			show(phone, new StotraScreen(), 6);
		}
	}

	private static void show(Phone phone, Screen screen, float seconds) {
		GlobalSettings.game.setScreen(screen);
		phone.waitFor(seconds);
		// The screen must still be current after the wait, so one that replaces itself fails the
		// test.
		assertSame(screen, phone.screen());
	}
}
