/*
 * Base class holding screen-level shared state: the virtual screen size, GUI camera and sprite
 * batch, tween manager, game and platform handler, playfield outline, paddle limits and one
 * Random. Everything is static, but width, height, camera, batch, random and the paddle height
 * line are set only in the constructor, so they stay zero or null until an instance is built.
 */
package com.game.data;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.game.ganesha.Ganesha;
import com.game.ganesha.IActivityRequestHandler;
import com.game.ganesha.StaticInterface;

import java.util.Random;

public class GlobalSettings implements StaticInterface {

	public static float boxRealHeight,boxRealWidth;
	public static IActivityRequestHandler handler;
	public static int width,height;
	

	/**
	 * UNIT is the pixel count per meter, so pixels divide by it and meters multiply.
	 */
	public static float convertToMeter(float pixel) {
		return pixel / UNIT;
	}

	public static float convertToPixels(float meter) {
		return (meter * UNIT);
	}

	public static OrthographicCamera guiCam;
	
	public static SpriteBatch batch;
	public static TweenManager manager;
	public static Ganesha game;
    public static Vector2[] innerBounds;
	public static float LEFT_PADDLE_LIMIT, RIGHT_PADDLE_LIMIT;
	public static float STANDARD_PADDLE_HEIGHT_POSITION_Y_IN_PIXELS;
	public static float STANDARD_GROUND_Y;
	public static Random random;

	
	public GlobalSettings() {
		width=AssetsHelper.assumedWidth;
		height=AssetsHelper.assumedHeight;
		
		guiCam = new OrthographicCamera(width,
				height);

		// Centring the camera puts (0, 0) at the screen's bottom-left, so coordinates run from 0
		// to width and 0 to height.
		guiCam.position.set(width / 2.0f, height
				/ 2.0f, 0);
		
		batch= new SpriteBatch();

		boxRealWidth = 24.615385f;
		boxRealHeight = 13.714286f;
		
		STANDARD_PADDLE_HEIGHT_POSITION_Y_IN_PIXELS=3.28125f;
		
		// 3.28125 m out of the 15 m world height, scaled to pixels: with a height of 800 this is
		// 175.
		STANDARD_PADDLE_HEIGHT_POSITION_Y_IN_PIXELS=(STANDARD_PADDLE_HEIGHT_POSITION_Y_IN_PIXELS/15.0f)*height;
		random=new Random();
	}


}
