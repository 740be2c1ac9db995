package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.data.AssetsHelper;
import com.game.data.GlobalData;
import com.game.screens.MenuScreen;
import com.game.screens.SplashScreen;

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
		phone.waitFor(1);
		float progress = Player.get(phone.screen(), "progress");
		assertEquals(0.2f, progress, 0.02f);
		phone.waitFor(5);
		assertTrue(phone.screen() instanceof MenuScreen);
		assertEquals("hdpi", AssetsHelper.usesDpi);
		assertTrue(GlobalData.atlas.findRegion("SplashBg") != null);
		assertEquals("[SplashScreen, MenuScreen]", phone.log.toString());
	}

	@Test
	public void everyBucketOpensTheMenu() {
		String[][] buckets = { { "240", "320", "ldpi" }, { "320", "480", "mdpi" }, { "640", "960", "xdpi" } };
		for (String[] b : buckets) {
			Phone phone = Phone.start(Integer.parseInt(b[0]), Integer.parseInt(b[1]), b[2], true);
			phone.waitFor(6);
			assertEquals(b[2], AssetsHelper.usesDpi);
			assertTrue(b[2], phone.screen() instanceof MenuScreen);
		}
	}
}
