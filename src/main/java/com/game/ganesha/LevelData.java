package com.game.ganesha;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

import java.io.IOException;

public class LevelData {

	XmlReader.Element map;
	XmlReader.Element ObjectGroup;
	XmlReader.Element layer;
	XmlReader.Element data;

	public final int[][] currentLevelData;
	public final int[][] currentPowerData;

	public LevelData(int levelnum) {

		// Both grids are 14 rows by 12 columns, indexed [row][column].
		currentLevelData = new int[14][12];
		currentPowerData = new int[14][12];
		XmlReader reader = new XmlReader();
		try {
			// If parsing fails the error is only printed. map stays null and the next line throws
			// NullPointerException.
			map = reader.parse(Gdx.files.internal("levels/level" + levelnum + ".tmx"));
		} catch (IOException e) {
			e.printStackTrace();

		}
		ObjectGroup = map.getChildByName("objectgroup");
		layer = map.getChildByName("layer");
		data = layer.getChildByName("data");
		// The layer must be CSV with at least 14 lines of at least 12 integers each. Extra values
		// are ignored, while blank or padded entries make parseInt throw.
		String[] lines = data.getText().split("\n");
		for (int i = 0; i < 14; i++) {
			String[] oneline = lines[i].split(",");
			for (int j = 0; j < 12; j++) {
				currentLevelData[i][j] = Integer.parseInt(oneline[j]);
			}
		}
		// the power-up layer is the fourth child of the map
		layer = map.getChild(3);
		// The layer is chosen by position, so reordering children in the map file changes which
		// layer is read.
		data = layer.getChildByName("data");
		lines = data.getText().split("\n");
		for (int i = 0; i < 14; i++) {
			String[] oneline = lines[i].split(",");
			for (int j = 0; j < 12; j++) {
				currentPowerData[i][j] = Integer.parseInt(oneline[j]);
			}
		}
	}

}
