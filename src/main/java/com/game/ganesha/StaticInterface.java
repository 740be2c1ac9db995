/*
 * Collects constants shared across the game: screen sizes in pixels inside gameSettings, the same
 * sizes in meters at UNIT = 32 pixels per meter, power-up codes 36 to 42, brick scores and paddle
 * size indices. Interface fields are implicitly static and final, so none of them can be
 * reassigned.
 */
package com.game.ganesha;

import com.badlogic.gdx.math.Vector3;

public interface StaticInterface {

	public static class gameSettings {

		public static final int height = 480;
		public static final int width = 320;

		public static final int STANDARD_PADDLE_POSITION_Y = 76;

		public static final int RADIUS = 7;

		public static final int paddleNormalWidth = 77;
		public static final int paddleBigWidth = 106;
		public static final int paddleSmallWidth = 66;

		public static final int paddleHeight = 58;

		public static final int ROWS = 35;
		public static final int COLUMNS = 13;
	}

	public static final String version = "v0.1.0";

	public static final int EXTRA_BALL = 36;

	public static final int WIDE_PADDLE = 37;
	public static final int BALL_SPEEDUP = 38;
	public static final int EXTRA_LIFE = 39;
	public static final int NARROW_PADDLE = 40;
	public static final int BALL_SLOW_DOWN = 41;
	public static final int HIDDEN_STAR_BRICK = 42;

	public static final int NORMAL_BRICK_POINT = 1;
	public static final int CEMENT_BRICK_POINT = 5;
	public static final int DARK_BRICK_POINT = 10;
	public static final int FIRE_BRICK_POINT = 10;
	public static final int STAR_BRICK_POINT = 20;
	public static final int BONUS_BRICK_POINT = 100;

	/**
	 * RADIUS pixels over UNIT: 7 / 32 = 0.21875 m; the paddle position and size values below use
	 * the same division, for example 77 / 32 ≈ 2.406.
	 */
	public static final float RADIUS_OF_BALL_IN_METERS = (float) 7 / 32;

	/**
	 * Splits widthInMeters into COLUMNS equal parts, 10 / 13 ≈ 0.769 m; widthInMeters itself
	 * equals width / UNIT = 320 / 32, and heightInMeters equals 480 / 32.
	 */
	public static final float boxWidth = 10f / 13f;
	public static final float boxHeight = 6f / 14f;
	public static final float widthInMeters = 10f;
	public static final float heightInMeters = 15f;

	public static final float STANDARD_PADDLE_POSITION_Y_IN_METERS = (float) 76 / 32;
	public static final float paddlesmall = (float) 66 / 32;
	public static final float paddlenormal = (float) 77 / 32;
	public static final float paddlebig = (float) 106 / 32;

	public static final float paddleheight = (float) 58 / 32;
	public static final int PADDLESMALL = 0;
	public static final int PADDLENORMAL = 1;
	public static final int PADDLEBIG = 2;

	public static final int PADDLE = -1;

	/**
	 * One shared instance: final fixes only the reference, so every writer overwrites the same
	 * coordinates.
	 */
	public static final Vector3 touchpoint = new Vector3();

	public static final float TWEENTIME = 0.75f;

	public static final float ANIMATION = 0.2f;

	public static final float UNIT = 32;

}
