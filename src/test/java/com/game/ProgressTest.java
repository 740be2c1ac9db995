/*
 * Checks that progress in Settings survives a restart and that a start without a saved file brings
 * back the starting values. The first test saves through the back button and reads the file back
 * on a new phone; the second changes values in memory and expects start-up loading to clear them.
 */
package com.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.data.GlobalData;
import com.game.ganesha.Settings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

	@Test
	public void backSavesAndProgressSurvivesARestart() {
		Phone phone = Player.atMenu();
		Settings.firstPlayOccurred = Settings.finalLevelFinished = true;
		Settings.last_unlocked_level = 3;
		Settings.stars[0] = 3;
		Settings.scores[1] = 1234;
		Settings.showItems[2] = true;
		// Back on the menu finishes the activity and writes the settings file into the app's files
		// directory.
		phone.back();
		assertTrue(phone.finished());
		assertTrue(new File(phone.activity.getFilesDir(), "settings").isFile());
		// The new phone loads the file during start-up, so every value set above must come back
		// unchanged.
		phone = Player.atMenu();
		assertEquals(3, Settings.last_unlocked_level);
		assertTrue(Settings.finalLevelFinished);
		assertEquals(3, Settings.stars[0]);
		assertEquals(1234, Settings.scores[1]);
		assertTrue(Settings.showItems[2]);
		Player.tap(phone, Player.get(phone.screen(), "enter"));
		assertEquals("LevelScreen", phone.screen().getClass().getSimpleName());
		// last_unlocked_level 3 opens boxes 0 to 3 and leaves box 4 locked.
		assertFalse(GlobalData.levelList[3].locked);
		assertTrue(GlobalData.levelList[4].locked);
	}

	@Test
	public void aFirstRunKeepsTheStartingValues() {
		// Changed before start-up so the test shows that loading resets them even when no file
		// exists.
		Settings.last_unlocked_level = 5;
		Settings.finalLevelFinished = Settings.firstPlayOccurred = true;
		Settings.stars[0] = Settings.scores[0] = Settings.strikes[0] = Settings.unlockedItems[0] = Settings.totalNumberOfItems[0] = 2;
		Settings.showItems[0] = true;
		Player.atMenu();
		assertEquals(0, Settings.last_unlocked_level);
		assertFalse(Settings.finalLevelFinished || Settings.firstPlayOccurred);
		// Twelve levels, every entry zero.
		int[] none = new int[12];
		for (int[] values : new int[][] { Settings.stars, Settings.scores, Settings.strikes, Settings.unlockedItems,
				Settings.totalNumberOfItems }) {
			assertArrayEquals(none, values);
		}
		assertArrayEquals(new boolean[Settings.showItems.length], Settings.showItems);
		assertFalse(GlobalData.levelList[0].locked);
		assertTrue(GlobalData.levelList[1].locked);
	}
}
