/*
 * Lets the tween engine read and write an OrnamentBox's x position, the only tween type it
 * handles.
 */
package com.game.data;

import aurelienribon.tweenengine.TweenAccessor;

public class OrnamentSliderAccessor implements TweenAccessor<OrnamentBox>
{
	public static final int POSITION_X = 1;

	@Override
	public int getValues(OrnamentBox target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
		case POSITION_X:
			returnValues[0] = target.getX();
			// Returns how many values were written, here one.
			return 1;
		
		default:
			// Other tween types trip the assert when assertions are enabled; otherwise getValues
			// returns -1 and setValues changes nothing.
			assert false;
			return -1;
		}
	}

	@Override
	public void setValues(OrnamentBox target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
		case POSITION_X:
			target.setX(newValues[0]);
			break;
	
		default:
			assert false;
			break;
		}
	}

}
