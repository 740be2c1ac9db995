/*
 * Tween accessor for libgdx Sprites: getValues reports the current x, y or both together with
 * their count, and setValues applies the interpolated values the engine passes back.
 */
package com.game.data;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

	public static final int POSITION_X = 1; // magic number N#1
	public static final int POSITION_Y = 2; // magic number N#2
	public static final int POSITION_XY = 3; // magic number N#3
	@Override

	public int getValues(Sprite target, int tweenType,
			float[] returnValues) {
		switch (tweenType) {
		case POSITION_X:
			returnValues[0] = target.getX();
			return 1; // magic number
		case POSITION_Y:
			returnValues[0] = target.getY();
			return  1; // magic number
		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2; //  magic number
		default:
			assert (false);
			return -1;
		}
	}
	@Override
	public void setValues(Sprite target, int tweenType,
			float[] newValues) {
		switch (tweenType) {
		case POSITION_X:
			target.setX(newValues[0]);
			break;
		case POSITION_Y:
			target.setY(newValues[0]);
			break;
		case POSITION_XY:
			// setPosition moves both coordinates in one call, while the single-axis cases use setX
			// or setY.
			target.setPosition(newValues[0],newValues[1]);
			break;
		default:
			assert (false);
		}
	}
}
