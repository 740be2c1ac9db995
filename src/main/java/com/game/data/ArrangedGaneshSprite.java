/*
 * Wraps a sprite with an optional companion: when show is true it draws itself and then
 * doubleRegion over it, and when show is false it draws alternateSprite instead. setPosition moves
 * the companions with it only when commonPos is set.
 */
package com.game.data;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ArrangedGaneshSprite extends Sprite {
	public final Sprite alternateSprite;
	public final Sprite doubleRegion;
	public boolean show = true;
	public boolean commonPos;
	public ArrangedGaneshSprite() {
		super();
		alternateSprite = null;
		doubleRegion = null;
	}
	
	public ArrangedGaneshSprite(Sprite sprite) {
		super(sprite);
		alternateSprite = null;
		doubleRegion = null;
	}
	
	public ArrangedGaneshSprite(TextureRegion region) {
		super(region);
		alternateSprite = null;
		doubleRegion = null;
	}
	
	/**
	 * commonPos stays false here, so setPosition never moves doubleRegion and the caller has to
	 * place it.
	 */
	public ArrangedGaneshSprite(TextureRegion region, Sprite doubleRegion) {
		super(region);
		this.alternateSprite = null;
		this.doubleRegion = doubleRegion;
		this.commonPos = false;
	}
	
	public ArrangedGaneshSprite(TextureRegion region, Sprite alternateSp, boolean commonPosition) {
		super(region);
		this.alternateSprite = alternateSp;
		this.doubleRegion = null;
		this.commonPos = commonPosition;
	}
	
	public void toggleShow() {
		show = !show;
	}
	@Override
	public void draw(SpriteBatch spriteBatch) {
		// When hidden with no alternate, nothing is drawn.
		if(!show && alternateSprite != null) 
			alternateSprite.draw(spriteBatch);
		if(show) {
			super.draw(spriteBatch);
			if(doubleRegion != null)doubleRegion.draw(spriteBatch);
		}
	}
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		if(commonPos) {
			if(alternateSprite != null)
			alternateSprite.setPosition(x,y);
			if(doubleRegion != null)
			doubleRegion.setPosition(x,y);
		}
	}
}
