/*
 * Slot in the ornament selector: a background, the ornament image, a lock overlay, and a used
 * overlay shown while its linked arranged sprite is visible. toggleArrangedGanesh shows or hides
 * that sprite only when the box is unlocked. The private x changes through setPosition, updateX or
 * a half-second tween run by the shared tween manager via OrnamentSliderAccessor, and getBounds
 * copies it into the hit rectangle.
 */
package com.game.data;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.game.ganesha.GaneshData;

public class OrnamentBox {

	public boolean locked=true,applied=false;
	public final ArrangedGaneshSprite correspondingItem;
	private float x, y;
	public static TextureRegion baseReg, lockReg, appliedReg;

	public final Rectangle bounds;
	public final TextureRegion item;
	private static float dx, dy;

	/**
	 * staticItems must have run, since the bounds take their size from baseReg. The linked sprite,
	 * if any, is hidden on creation.
	 */
	public OrnamentBox(String itemName, ArrangedGaneshSprite correspondingItem) {
		bounds = new Rectangle();
		item = GlobalData.atlas.findRegion(itemName);
		this.correspondingItem = correspondingItem;
		if (correspondingItem != null)
			this.correspondingItem.show=false;
		bounds.width = baseReg.getRegionWidth();
		bounds.height = baseReg.getRegionHeight();
		
	}

	public void setUnlocked()
	{
		this.locked=false;
	}
	public static void staticItems() {
		baseReg = GlobalData.atlas.findRegion("OrnamentBg");
		lockReg = GlobalData.atlas.findRegion("OrnamentLocked");
		appliedReg=	GlobalData.atlas.findRegion("OrnamentBgUsed");
		// Centring offsets come from the first ornament's size and are applied to every item drawn
		// in a box.
		dx = baseReg.getRegionWidth() / 2.0f
				- GlobalData.atlas.findRegion(GaneshData.allOrnaments[0])
						.getRegionWidth() / 2.0f;
		dy = baseReg.getRegionHeight() / 2.0f
				- GlobalData.atlas.findRegion(GaneshData.allOrnaments[0])
						.getRegionHeight() / 2.0f;
	}

	/**
	 * The target is read from x at call time, so a slide started mid-tween begins from the current
	 * position; the tween advances only while GlobalData.manager is updated.
	 */
	public void startTween(float amount) {
		Tween.to(this, OrnamentSliderAccessor.POSITION_X, 0.5f).target(x+amount)
				.ease(Quart.OUT).start(GlobalData.manager);
	}

	public void draw() {
		GlobalData.batch.draw(baseReg, x, y);
		if (item != null)
			GlobalData.batch.draw(item, x + dx, y + dy);
		if (locked)
			GlobalData.batch.draw(lockReg, x, y);
		if (correspondingItem !=null && correspondingItem.show)
			GlobalData.batch.draw(appliedReg, x, y);
	}

	/**
	 * Returns the same rectangle each time, refreshed to the current position.
	 */
	public Rectangle getBounds() {
		bounds.x = x;
		bounds.y = y;
		return bounds;
	}

	public void toggleArrangedGanesh() {
		if((correspondingItem==null))
			return;
		else if(locked)
			return;
			
		correspondingItem.toggleShow();
		AssetsHelper.ornamentApply.play(1.0f);
	}

	public void setPosition(float x,float y)
	{
		this.x=x;
		this.y=y;
	}
	/*
	 * Accessor methods for OrnamentBox class ; Required for Tweening
	 */

	
	public void setX(float x)
	{
		this.x=x;
	}
	
	public float getX()
	{
		return this.x;
	}
	
	public void updateX(float x)
	{
		this.x+=x;
	}
	
}
