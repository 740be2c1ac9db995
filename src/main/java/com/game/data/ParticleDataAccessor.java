/*
 * Tween accessor that moves a ParticleData by writing its bounds x and y directly. Only
 * POSITION_XY is handled, which is the type ParticleData's tween uses.
 */
package com.game.data;

import aurelienribon.tweenengine.TweenAccessor;

public class ParticleDataAccessor implements TweenAccessor<ParticleData> {

	public static final int POSITION_X = 1; // magic number N#1
	public static final int POSITION_Y = 2; // magic number N#2
	public static final int POSITION_XY = 3; // magic number N#3

	@Override
	public int getValues(ParticleData target, int tweenType, float[] returnValues) {
		
		switch (tweenType) {
		   
        // Returns 2, the number of values written for the one supported type.
        case POSITION_XY:
            returnValues[0] = target.bounds.x;
            returnValues[1] = target.bounds.y;
            return 2; //  magic number
        default:
            assert (false);
            return -1;
        }

	}

	@Override
	public void setValues(ParticleData target, int tweenType,
			float[] newValues) {
		
		switch (tweenType) {
		
		case POSITION_XY:
		
			// The fields are written in place, so the bounds that the particle draws and tests
			// against the paddle follow the tween.
			target.bounds.x=newValues[0];
			target.bounds.y=newValues[1];
			
			break;
			
		default:
			
			assert(false);
			
		}

	}

}
