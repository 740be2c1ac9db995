/*
 * Pairs a power-up code, or a plain texture, with its atlas region and a rectangle sized to that
 * region's pixels. getHiddenRegion maps each of six power-up codes to a region name and returns
 * null for any other code, so the int constructor needs one of the six codes or it throws when
 * reading the region's size.
 */
package com.game.data;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.game.ganesha.StaticInterface;

public class HiddenObject implements StaticInterface{
	
	public final int 			item;
	public final TextureRegion  itemReg;
	public boolean acquiredHiddenData=false;

	public static TextureRegion getHiddenRegion(int item)
	{
		TextureRegion itemReg=null;
		switch(item)
		{
			case EXTRA_BALL:itemReg=GlobalData.atlas.findRegion("PowerExtraBall");
									break;
			case WIDE_PADDLE:itemReg=GlobalData.atlas.findRegion("PowerPaddleWide");
						break;
			case BALL_SPEEDUP:itemReg=GlobalData.atlas.findRegion("PowerSpeedup");
						break;
			case EXTRA_LIFE:itemReg=GlobalData.atlas.findRegion("PowerExtraLife");
									break;
			case NARROW_PADDLE:itemReg=GlobalData.atlas.findRegion("PowerNarrow");
						break;
			case BALL_SLOW_DOWN:itemReg=GlobalData.atlas.findRegion("PowerSpeedDown");
						break;
		}
		return itemReg;
	}
	public final Rectangle bounds;
	
	public HiddenObject(int item)
	{
		bounds=new Rectangle();
		this.item=item;
		itemReg=getHiddenRegion(this.item);
		// Bounds start at the origin; only width and height come from the region, and the position
		// is left for whoever places the object.
		bounds.set(0,0,itemReg.getRegionWidth(),itemReg.getRegionHeight());
	}
	
	public HiddenObject(TextureRegion itemReg)
	{
		bounds=new Rectangle();
		// -1 marks an object built from a texture rather than a power-up code.
		this.item=-1;
		this.itemReg=itemReg;
		bounds.set(0,0,itemReg.getRegionWidth(),itemReg.getRegionHeight());
	}
}
