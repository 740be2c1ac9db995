/*
 * Lets the Universal Tween Engine read and write a Rectangle's position, so tweens can move a
 * paddle's bounds along x, y or both. The engine calls getValues for the start values and then
 * setValues on each update with interpolated ones, and the type constant chooses which coordinates
 * take part.
 */
package com.game.data;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Rectangle;

public class PaddleAccessor implements TweenAccessor<Rectangle> {
    public static final int POSITION_X = 1; // magic number N#1
    public static final int POSITION_Y = 2; // magic number N#2
    public static final int POSITION_XY = 3; // magic number N#3
    @Override
   
    public int getValues(Rectangle target, int tweenType,
                         float[] returnValues) {
        // Fills returnValues from index 0 and returns how many slots it used, which the engine
        // takes as the number of values to tween.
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
    public void setValues(Rectangle target, int tweenType,
                          float[] newValues) {
        // newValues holds as many entries as getValues reported for the same type.
        switch (tweenType) {
        case POSITION_X:
            target.setX(newValues[0]);
            break;
        case POSITION_Y:
            target.setY(newValues[0]);
            break;
        case POSITION_XY:
            target.setX(newValues[0]);
            target.setY(newValues[1]);
            break;
        default:
            assert (false);
        }
    }
}
