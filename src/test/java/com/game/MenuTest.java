/*
 * Walks through the menu and the screens it leads to on a simulated phone: enter, share, button
 * regions, the locked stotra, the tutorial pager, level boxes, prelude, credits and the stotra
 * sequence. The tap and back helpers also assert the simple class name of the screen shown
 * afterwards, so each step checks both the action and where it leads.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.evrivex.twelveganeshas.Constants;
import com.game.data.AssetsHelper;
import com.game.data.FakeButton;
import com.game.data.GlobalData;
import com.game.ganesha.Settings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private Phone phone;

	private void tap(String button, String screen) {
		// Looks the button up by field name on whatever screen is current.
		tap((FakeButton) Player.get(phone.screen(), button), screen);
	}

	private void tap(FakeButton button, String screen) {
		Player.tap(phone, button);
		// Compared by simple class name, so screens need not be imported to be checked.
		assertEquals(screen, phone.screen().getClass().getSimpleName());
	}

	private void back(String screen) {
		phone.back();
		assertEquals(screen, phone.screen().getClass().getSimpleName());
	}

	@Test
	public void enterOpensTheTutorialOnAFirstRunThenTheLevels() {
		phone = Player.atMenu();
		// On a first run enter shows the tutorial and sets firstPlayOccurred, so the second enter
		// goes to the levels.
		tap("enter", "TutorialScreen");
		assertTrue(Settings.firstPlayOccurred);
		back("MenuScreen");
		tap("enter", "LevelScreen");
	}

	@Test
	public void shareAlternatesItsTwoMessages() {
		phone = Player.atMenu();
		for (int i = 0; i < 3; i++) {
			tap("share", "MenuScreen");
		}
		// Each share tap starts one activity, recorded in phone.started in order; each is a
		// chooser wrapping a send intent.
		assertEquals(3, phone.started.size());
		String[] texts = new String[3];
		for (int i = 0; i < 3; i++) {
			Intent chooser = phone.started.get(i);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			texts[i] = send.getStringExtra(Intent.EXTRA_TEXT);
		}
		assertTrue(texts[0].startsWith("Play 12Ganeshas at https://play.google.com/"));
		assertTrue(texts[1].startsWith("Play 12Ganeshas @ https://play.google.com/"));
		// Messages 0 and 2 match while 1 differs ("at" against "@"), so the two texts alternate.
		assertEquals(texts[0], texts[2]);
		// A finger moved from Enter onto Share in one step shares; Enter fires neither then nor later.
		FakeButton enter = Player.get(phone.screen(), "enter"), share = Player.get(phone.screen(), "share");
		Player.slide(phone, enter, share);
		assertEquals("MenuScreen", phone.screen().getClass().getSimpleName());
		// The slide added exactly one more started intent, so share fired once.
		assertEquals(4, phone.started.size());
		assertFalse(enter.touched || share.touched);
	}

	@Test
	public void aButtonShowsTheRegionItIsSetToAndLeavesTheAtlasAlone() {
		phone = Player.atMenu();
		// Made with a normal and a touched region name; switchTouch shows the second, and after
		// setRegions the first of the new pair is shown.
		FakeButton button = new FakeButton("Enter", "Enter2");
		button.switchTouch();
		assertEquals(GlobalData.atlas.findRegion("Enter2").getU(), button.getVertices()[SpriteBatch.U1], 0);
		button.setRegions("ButtonShare", "ButtonShare2");
		assertEquals(GlobalData.atlas.findRegion("ButtonShare").getU(), button.getVertices()[SpriteBatch.U1], 0);
		// Disposing the button must leave the shared atlas texture alive, so its handle is still
		// non-zero.
		button.dispose();
		assertNotEquals(0, button.getTexture().getTextureObjectHandle());
	}

	@Test
	public void stotraIsLockedUntilTheLastLevelIsFinished() {
		phone = Player.atMenu();
		// While finalLevelFinished is false the stotra button opens a locked popup instead; while
		// it is open enter does nothing, ok or back closes it, and back does not finish the
		// activity.
		tap("stotraButton", "MenuScreen");
		assertTrue(GlobalData.menuScreen.LOCKED_POPUP_SHOWN);
		tap("enter", "MenuScreen");
		tap("ok", "MenuScreen");
		assertFalse(GlobalData.menuScreen.LOCKED_POPUP_SHOWN);
		tap("stotraButton", "MenuScreen");
		back("MenuScreen");
		assertFalse(GlobalData.menuScreen.LOCKED_POPUP_SHOWN);
		assertFalse(phone.finished());
		// With the flag set, the same button opens StotraScreen.
		Settings.finalLevelFinished = true;
		tap("stotraButton", "StotraScreen");
	}

	@Test
	public void tutorialSwipesAndSkipsToTheMenu() {
		phone = Player.atMenu();
		tap("tutorial", "TutorialScreen");
		// A leftward drag of 300 pixels turns to page 1; after 0.6 s that page is at x 0 and page
		// 0 at −480, one screen width to the left, and only dot 1 is lit.
		phone.drag(400, 400, 100, 400);
		phone.waitFor(0.6f);
		List<FakeButton> dots = Player.get(phone.screen(), "buttons");
		List<Sprite> pages = Player.get(phone.screen(), "tutorials");
		assertEquals(1, (int) Player.get(phone.screen(), "scene"));
		assertTrue(dots.get(1).touched && !dots.get(0).touched);
		assertEquals(0, pages.get(1).getX(), 0.5f);
		assertEquals(-480, pages.get(0).getX(), 0.5f);
		// A 50-pixel drag is too short, so the page springs back.
		phone.drag(100, 400, 150, 400);
		phone.waitFor(0.6f);
		assertEquals(1, (int) Player.get(phone.screen(), "scene"));
		assertEquals(0, pages.get(1).getX(), 0.5f);
		// Two rightward drags from page 1 stop at page 0, the first page.
		phone.drag(100, 400, 400, 400);
		phone.drag(100, 400, 400, 400);
		phone.waitFor(0.6f);
		assertEquals(0, (int) Player.get(phone.screen(), "scene"));
		assertEquals(0, pages.get(0).getX(), 0.5f);
		// Skip turns one page per tap, first to page 1 and then 2 to 4; on page 4 it returns to
		// the menu.
		tap("skip", "TutorialScreen");
		for (int page = 2; page <= 4; page++) {
			tap("skip", "TutorialScreen");
			assertEquals(page, (int) Player.get(phone.screen(), "scene"));
			assertTrue(dots.get(page).touched && !dots.get(page - 1).touched);
		}
		phone.waitFor(0.6f);
		assertEquals(0, pages.get(4).getX(), 0.5f);
		tap("skip", "MenuScreen");
		tap("tutorial", "TutorialScreen");
		back("MenuScreen");
	}

	@Test
	public void levelBoxesOpenPreludeOrWinScreenAndLockedDoesNothing() {
		// Progress is set and saved before the splash ends, so levels 0 and 1 are open: box 2 is
		// locked and a tap leaves the screen unchanged, box 1 opens its prelude, and box 0,
		// already passed, opens its win screen.
		phone = Phone.start();
		Settings.firstPlayOccurred = true;
		Settings.last_unlocked_level = 1;
		Settings.save();
		phone.waitFor(6);
		tap("enter", "LevelScreen");
		tap(GlobalData.levelList[2], "LevelScreen");
		tap(GlobalData.levelList[1], "PreludeScreen");
		// level_number_with_zero holds the chosen level's zero-based index.
		assertEquals(1, (int) Player.get(phone.screen(), "level_number_with_zero"));
		back("LevelScreen");
		tap(GlobalData.levelList[0], "GameWinScreen");
	}

	@Test
	public void preludePlaysOrReturnsToTheLevels() {
		phone = Player.atMenu();
		Settings.firstPlayOccurred = true;
		tap("enter", "LevelScreen");
		back("MenuScreen");
		tap("enter", "LevelScreen");
		tap(GlobalData.levelList[0], "PreludeScreen");
		tap("levels", "LevelScreen");
		tap(GlobalData.levelList[0], "PreludeScreen");
		tap("play", "GameScreen");
	}

	@Test
	public void creditsScrollVisitAndBack() {
		phone = Player.atMenu();
		// The credits open from the field named buttonmenu.
		tap("buttonmenu", "CreditScreen");
		Sprite knob = Player.get(phone.screen(), "knob");
		float top = knob.getY();
		// Dragging down at the top does not scroll (distance stays 0); dragging up 200 pixels
		// scrolls by 200 and moves the knob down.
		phone.drag(240, 300, 240, 500);
		assertEquals(0, (float) Player.get(phone.screen(), "currentTotalSwipeDistance"), 0);
		phone.drag(240, 500, 240, 300);
		assertEquals(200, (float) Player.get(phone.screen(), "currentTotalSwipeDistance"), 1);
		assertTrue(knob.getY() < top);
		// Sliding from back onto visit fires only visit: one view intent for Constants.OUR_URL,
		// and the credits stay shown.
		Player.slide(phone, (FakeButton) Player.get(phone.screen(), "back"),
				(FakeButton) Player.get(phone.screen(), "visit"));
		assertEquals("CreditScreen", phone.screen().getClass().getSimpleName());
		Intent view = phone.started.get(0);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Constants.OUR_URL, view.getDataString());
		tap("back", "MenuScreen");
	}

	@Test
	public void stotraPlaysItsScreensOnTimeAndReturns() {
		phone = Player.atMenu();
		Settings.finalLevelFinished = true;
		tap("stotraButton", "StotraScreen");
		tap("skip", "MenuScreen");
		tap("stotraButton", "StotraScreen");
		back("MenuScreen");
		tap("stotraButton", "StotraScreen");
		// The stotra plays its own music and stops the healingHeart music, which is playing again
		// once the menu returns.
		assertTrue(((Music) Player.get(phone.screen(), "musicSt")).isPlaying());
		assertFalse(AssetsHelper.healingHeart.isPlaying());
		// Timeline: screen 0 still at 12.8 s, screen 1 at 13.2 s, screen 14 at 82.2 s, and the
		// menu by 112.5 s.
		phone.waitFor(12.8f);
		assertEquals(0, (int) Player.get(phone.screen(), "screen_num"));
		phone.waitFor(0.4f);
		assertEquals(1, (int) Player.get(phone.screen(), "screen_num"));
		phone.waitFor(69);
		assertEquals(14, (int) Player.get(phone.screen(), "screen_num"));
		phone.waitFor(30.3f);
		assertEquals("MenuScreen", phone.screen().getClass().getSimpleName());
		assertTrue(AssetsHelper.healingHeart.isPlaying());
	}
}
