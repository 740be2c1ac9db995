/*
 * Tween accessor for Vector2, so a tween can animate a point's x, y or both. It reads and writes
 * the fields directly on the vector passed in, which lets the tweened vector be used in place.
 */
package com.game.data;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

public class VectorAccessor implements TweenAccessor<Vector2> {

	public static final int POSITION_X = 1; // magic number N#1
	public static final int POSITION_Y = 2; // magic number N#2
	public static final int POSITION_XY = 3; // magic number N#3
	@Override

	public int getValues(Vector2 target, int tweenType,
			float[] returnValues) {
		// The returned 1 or 2 tells the engine how many leading slots of returnValues hold start
		// values.
		switch (tweenType) {
		case POSITION_X:
			returnValues[0] = target.x;
			return 1; // magic number
		case POSITION_Y:
			returnValues[0] = target.y;
			return  1; // magic number
		case POSITION_XY:
			returnValues[0] = target.x;
			returnValues[1] = target.y;
			return 2; //  magic number
		default:
			assert (false);
			return -1;
		}
	}
	@Override
	public void setValues(Vector2 target, int tweenType,
			float[] newValues) {
		switch (tweenType) {
		case POSITION_X:
			target.x = newValues[0];
			break;
		case POSITION_Y:
			target.y = newValues[0];
			break;
		case POSITION_XY:
			target.x = newValues[0];
			target.y = newValues[1];
			break;
		default:
			assert (false);
		}
	}
}
