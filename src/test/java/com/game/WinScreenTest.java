/*
 * Exercises the screen shown after a won level: how it records and saves progress, its opening
 * animation, its buttons, the ornament strip, the wallpaper, the chant music and the info screen.
 * Constructing a GameWinScreen already updates Settings before it is shown, so some tests build
 * one only for that effect. The win helper sets the screen and waits 4 s so the popup and platform
 * are done before any tap.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.media.MediaPlayer;

import com.badlogic.gdx.audio.Music;
import com.game.data.AssetsHelper;
import com.game.data.FakeButton;
import com.game.data.GlobalData;
import com.game.data.OrnamentBox;
import com.game.ganesha.GaneshData;
import com.game.ganesha.Settings;
import com.game.screens.GameWinScreen;
import com.game.screens.GaneshaInfoScreen;
import com.game.screens.LevelScreen;
import com.game.screens.PreludeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class WinScreenTest {

	private Phone phone;

	/** Opens the win screen as a won level does and waits out the popup: the platform is up for 1 s. */
	private GameWinScreen win(int level, int items, int points, int strikes) {
		// Arguments are the zero-based level, items gained, points and strikes.
		GlobalData.game.setScreen(new GameWinScreen(level, items, points, strikes));
		phone.waitFor(4);
		return (GameWinScreen) phone.screen();
	}

	private void tap(String button) {
		Player.tap(phone, (FakeButton) Player.get(phone.screen(), button));
	}

	private OrnamentBox box(int i) {
		return Player.<List<OrnamentBox>> get(phone.screen(), "box").get(i);
	}

	private void tapBox(int i) {
		// Taps 40 pixels in from the box's corner; y is flipped because game coordinates start at
		// the bottom left and touches at the top.
		phone.tap(box(i).getBounds().x + 40, GlobalData.height - box(i).getBounds().y - 40);
	}

	@Test
	public void winRecordsProgressAndSavesIt() {
		phone = Player.atMenu();
		// Winning level 0 with 3 items, 400 points and 25 strikes opens level 1, saves at once
		// (the file exists after one frame) and gives 2 stars; level 0 has 7 items in all.
		GlobalData.game.setScreen(new GameWinScreen(0, 3, 400, 25));
		phone.frame();
		assertTrue(new File(phone.activity.getFilesDir(), "settings").exists());
		Settings.load();
		assertEquals(1, Settings.last_unlocked_level);
		assertFalse(GlobalData.levelList[1].locked);
		assertEquals(400, Settings.scores[0]);
		assertEquals(25, Settings.strikes[0]);
		assertEquals(2, Settings.stars[0]);
		assertEquals(2, GlobalData.levelList[0].star);
		assertEquals(3, Settings.unlockedItems[0]);
		assertEquals(7, Settings.totalNumberOfItems[0]);
		// A weaker replay keeps the earlier score, strikes and unlocked level, but items still add
		// up: 3 + 1 = 4.
		GlobalData.game.setScreen(new GameWinScreen(0, 1, 100, 5));
		assertEquals(1, Settings.last_unlocked_level);
		assertEquals(400, Settings.scores[0]);
		assertEquals(25, Settings.strikes[0]);
		assertEquals(4, Settings.unlockedItems[0]);
	}

	@Test
	public void popupFirstThenThePlatformRises() {
		phone = Player.atMenu();
		GlobalData.game.setScreen(new GameWinScreen(0, 0, 0, 0));
		// The under bar starts below the screen; a reload tap during the popup does nothing, the
		// bar stays put until after 2.7 s and is at 0 a second later.
		FakeButton bar = Player.get(phone.screen(), "underBar");
		float down = bar.getY();
		assertTrue(down < 0);
		tap("reload");
		phone.waitFor(2.7f);
		assertTrue(phone.screen() instanceof GameWinScreen);
		assertEquals(down, bar.getY(), 0);
		phone.waitFor(1);
		assertEquals(0, bar.getY(), 0.01f);
		assertEquals(0, ((FakeButton) Player.get(phone.screen(), "share")).getY(), 3);
		// Opening the passed level 0 from the levels list shows its win screen again; its bar is
		// up after 1 s and back down 2 s later, and a tap on marker raises it again within 3 s.
		tap("levels");
		Player.tap(phone, GlobalData.levelList[0]);
		bar = Player.get(phone.screen(), "underBar");
		phone.waitFor(1);
		assertEquals(0, bar.getY(), 0.01f);
		phone.waitFor(2);
		assertEquals(down, bar.getY(), 0.01f);
		tap("marker");
		phone.waitFor(3);
		assertEquals(0, bar.getY(), 0.01f);
	}

	@Test
	public void replayNextLevelsAndShare() {
		phone = Player.atMenu();
		win(0, 0, 0, 0);
		tap("reload");
		// Replay keeps index 0; sliding from reload onto nextlevel fires only nextlevel, whose
		// prelude has index 1.
		assertEquals(0, (int) Player.get(phone.screen(), "level_number_with_zero"));
		win(0, 0, 0, 0);
		Player.slide(phone, (FakeButton) Player.get(phone.screen(), "reload"),
				(FakeButton) Player.get(phone.screen(), "nextlevel"));
		assertTrue(phone.screen() instanceof PreludeScreen);
		assertEquals(1, (int) Player.get(phone.screen(), "level_number_with_zero"));
		// Winning the last level, index 11, sets finalLevelFinished, and nextlevel then leaves the
		// screen as it is.
		GameWinScreen last = win(11, 0, 0, 0);
		assertTrue(Settings.finalLevelFinished);
		tap("nextlevel");
		assertSame(last, phone.screen());
		tap("share");
		// Share starts a chooser wrapping the first of the two messages that alternate on the
		// menu.
		Intent chooser = phone.started.get(phone.started.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Play 12Ganeshas at https://play.google.com/store/apps/details?id=com.example.twelveganeshas",
				share.getStringExtra(Intent.EXTRA_TEXT));
		tap("levels");
		assertTrue(phone.screen() instanceof LevelScreen);
	}

	@Test
	public void ornamentStripScrollsTogglesAndKeepsTheChoice() {
		phone = Player.atMenu();
		new GameWinScreen(0, 0, 0, 0);
		win(1, 2, 0, 0);
		// With two items gained, box 0 is turned on, box 1 on and off again, and box 2 stays off
		// when tapped.
		tapBox(0);
		tapBox(1);
		tapBox(1);
		tapBox(2);
		assertTrue(box(0).correspondingItem.show);
		assertFalse(box(1).correspondingItem.show || box(2).correspondingItem.show);
		// A box without an item is made and toggled as a no-op.
		OrnamentBox empty = new OrnamentBox(GaneshData.allOrnaments[0], null);
		empty.setUnlocked();
		empty.toggleArrangedGanesh();
		phone.back();
		assertTrue(phone.screen() instanceof LevelScreen);
		// showItems is flat across levels in level order, so level 1's boxes 0 to 2 are entries 7
		// to 9, after level 0's seven ornaments.
		assertTrue(Settings.showItems[7]);
		assertFalse(Settings.showItems[8] || Settings.showItems[9] || Settings.showItems[0]);
		// Reopening the won level shows the saved choice.
		Player.tap(phone, GlobalData.levelList[1]);
		assertTrue(box(0).correspondingItem.show);
		float x0 = box(0).getX(), step = box(1).getX() - x0;
		// A 300-pixel left drag scrolls the strip by four box steps; dragging back restores it.
		phone.drag(400, 64, 100, 64);
		phone.waitFor(0.6f);
		assertEquals(x0 - 4 * step, box(0).getX(), 0.5f);
		phone.drag(100, 64, 400, 64);
		phone.waitFor(0.6f);
		assertEquals(x0, box(0).getX(), 0.5f);
	}

	@Test
	public void wallpaperIsSavedAndSetOrFailsWithoutStorage() {
		// With false the wallpaper attempt shows the no-space dialog and writes no file.
		phone = Phone.start(480, 800, "hdpi", false);
		phone.waitFor(6);
		win(0, 0, 0, 0);
		tap("setaswallpaper");
		phone.waitFor(1.2f);
		assertTrue(phone.log.contains("dialog No space available in memory."));
		File png = new File(GlobalData.handler.getScreenShotFileHandle(), "Ganesha1.png");
		assertFalse(png.exists());
		phone = Player.atMenu();
		// Showing and then ending the load symbol leaves no dialog visible.
		GlobalData.handler.startLoadSymbol();
		GlobalData.handler.endLoadSymbol();
		phone.frame();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		GameWinScreen w = win(0, 0, 0, 0);
		tap("setaswallpaper");
		// screenShotReadying is set while the capture waits and cleared after the wallpaper is set
		// from Ganesha1.png (index 0 + 1) at 480×800.
		assertTrue(w.screenShotReadying);
		assertTrue(phone.log.contains("dialog Creating Wallpaper..."));
		phone.waitFor(1.2f);
		assertTrue(png.exists());
		assertTrue(phone.log.contains("wallpaper 480x800"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(w.screenShotReadying);
	}

	@Test
	public void chantPlaysOnLoopAndPauseBringsBackTheHealingMusic() throws Exception {
		phone = Player.atMenu();
		win(4, 0, 0, 0);
		tap("music");
		Music chant = GlobalData.MantraChant;
		assertTrue(chant.isPlaying() && chant.isLooping());
		assertFalse(AssetsHelper.healingHeart.isPlaying());
		// The chant's MediaPlayer must read from the asset at the offset of chants[4], the file
		// for the level shown.
		ShadowMediaPlayer player = shadowOf((MediaPlayer) Player.get(chant, "player"));
		long offset = phone.activity.getAssets().openFd("Sounds/" + GaneshData.chants[4]).getStartOffset();
		assertTrue(Player.<String> get(player.getDataSource(), "dataSource").startsWith("audio " + offset + " "));
		// A second tap releases the player (state END), clears MantraChant and starts healingHeart
		// again.
		tap("music");
		assertNull(GlobalData.MantraChant);
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		assertTrue(AssetsHelper.healingHeart.isPlaying());
	}

	@Test
	public void ganeshaInfoScrollsAndBackReturns() {
		phone = Player.atMenu();
		GameWinScreen w = win(0, 0, 0, 0);
		tap("info");
		assertTrue(phone.screen() instanceof GaneshaInfoScreen);
		// Dragging up 200 pixels moves the text by +200; back returns to the same win screen
		// object.
		float y = Player.get(phone.screen(), "currentInfo1PosY");
		phone.drag(240, 500, 240, 300);
		assertEquals(y + 200, (float) Player.get(phone.screen(), "currentInfo1PosY"), 1);
		phone.back();
		assertSame(w, phone.screen());
	}

	@Test
	public void itemsAreCappedAndStarsOnlyRise() {
		phone = Player.atMenu();
		// With 5 of 7 items already gained, 3 more stop at 7; 300 points and 20 strikes give 1
		// star, 301 and 21 give 3, and a later 0-point win leaves 3. A count of 9, over the cap,
		// stays 9 when 2 more are gained.
		Settings.unlockedItems[0] = 5;
		new GameWinScreen(0, 3, 300, 20);
		assertEquals(7, Settings.unlockedItems[0]);
		assertEquals(1, Settings.stars[0]);
		new GameWinScreen(0, 0, 301, 21);
		assertEquals(3, Settings.stars[0]);
		new GameWinScreen(0, 0, 0, 0);
		assertEquals(3, Settings.stars[0]);
		assertEquals(3, GlobalData.levelList[0].star);
		Settings.unlockedItems[0] = 9;
		new GameWinScreen(0, 2, 0, 0);
		assertEquals(9, Settings.unlockedItems[0]);
	}
}
