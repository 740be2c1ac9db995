package com.game.ganesha;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.game.data.GlobalSettings;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The player's progress, kept in the app's own storage through the platform's file streams. All
 * per-level arrays have one entry per level; showItems has one entry per ornament of all levels,
 * in level order.
 */
public class Settings {

	private static final String FILE_NAME = "settings";
	private static final int LEVELS = GaneshData.items.length;
	private static final int ORNAMENTS = countOrnaments();

	public static int last_unlocked_level;
	public static boolean finalLevelFinished, firstPlayOccurred;
	public static int[] stars, scores, strikes, unlockedItems, totalNumberOfItems;
	public static boolean[] showItems;

	static {
		reset();
	}

	private static int countOrnaments() {
		int ornaments = 0;
		for (int i = 0; i < LEVELS; i++) {
			ornaments += GaneshData.ornamentCount(i);
		}
		return ornaments;
	}

	/**
	 * Starting values: only the first level open, no stars, scores, items or flags.
	 */
	private static void reset() {
		last_unlocked_level = 0;
		finalLevelFinished = false;
		firstPlayOccurred = false;
		stars = new int[LEVELS];
		scores = new int[LEVELS];
		strikes = new int[LEVELS];
		unlockedItems = new int[LEVELS];
		totalNumberOfItems = new int[LEVELS];
		showItems = new boolean[ORNAMENTS];
	}

	/**
	 * The per-level arrays, in the order the file holds them.
	 */
	private static int[][] perLevel() {
		return new int[][] { stars, scores, strikes, unlockedItems, totalNumberOfItems };
	}

	/**
	 * Reads the saved progress; with no saved file (a first run) the starting values stay.
	 */
	public static void load() {
		reset();
		FileInputStream stream = GlobalSettings.handler.getInputStream(FILE_NAME);
		if (stream == null) {
			return;
		}
		try {
			DataInputStream in = new DataInputStream(stream);
			last_unlocked_level = in.readInt();
			finalLevelFinished = in.readBoolean();
			firstPlayOccurred = in.readBoolean();
			for (int[] values : perLevel()) {
				for (int i = 0; i < LEVELS; i++) {
					values[i] = in.readInt();
				}
			}
			for (int i = 0; i < showItems.length; i++) {
				showItems[i] = in.readBoolean();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		GlobalSettings.handler.closeInputStream();
	}

	public static void save() {
		FileOutputStream stream = GlobalSettings.handler.getOutputStream(FILE_NAME);
		if (stream == null) {
			return;
		}
		try {
			DataOutputStream out = new DataOutputStream(stream);
			out.writeInt(last_unlocked_level);
			out.writeBoolean(finalLevelFinished);
			out.writeBoolean(firstPlayOccurred);
			for (int[] values : perLevel()) {
				for (int i = 0; i < LEVELS; i++) {
					out.writeInt(values[i]);
				}
			}
			for (int i = 0; i < showItems.length; i++) {
				out.writeBoolean(showItems[i]);
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		GlobalSettings.handler.closeOutputStream();
	}

	/**
	 * Captures the frame on screen as a PNG in the screenshot folder, one file per level, and
	 * returns the bare file name.
	 */
	public static String saveScreenShot(int level) {
		String name = "Ganesha" + (level + 1) + ".png";
		byte[] pixels = ScreenUtils.getFrameBufferPixels(true);
		Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
		pixmap.getPixels().put(pixels);
		PixmapIO.writePNG(Gdx.files.absolute(GlobalSettings.handler.getScreenShotFileHandle() + name), pixmap);
		pixmap.dispose();
		return name;
	}

}
