/*
 * A sprite used as a two-state button: touched selects between a normal and an over image, and
 * normalApplied tracks a separate image toggle that keeps touched cleared. Regions come either
 * directly or by name from GlobalData.atlas. getBounds caches a hit rectangle, which has to be set
 * back to null after the button moves or changes regions.
 */
package com.game.data;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class FakeButton extends Sprite {
	public boolean touched = false;
	protected TextureRegion normalTextureRegion, overTextureRegion;
	protected Texture  normalTexture, overTexture;
	public Rectangle bounds;
	public boolean normalApplied;

	public FakeButton() {
		super();
		normalApplied = true;
	}
	
	public FakeButton(TextureRegion normal) {
		this(normal,normal);
	}
	public FakeButton(String normal, String over) {
		this(GlobalData.atlas.findRegion(normal), GlobalData.atlas.findRegion(over));
	}
	public FakeButton(TextureRegion normal, TextureRegion over) {
		super(normal);
		normalTextureRegion = normal;
		overTextureRegion = over;
		normalTexture = normal.getTexture();
		overTexture = over.getTexture();
		normalApplied = true;
	}

	public void setRegions(String normalPath,String overPath) {
		normalTextureRegion = GlobalData.atlas.findRegion(normalPath);
		overTextureRegion = GlobalData.atlas.findRegion(overPath);
		normalTexture = normalTextureRegion.getTexture();
		overTexture = overTextureRegion.getTexture();
		normalApplied = true;
		touched = false;
		setRegion(normalTextureRegion);
		bounds = null;
	}
	/**
	 * Picks the whole texture by touched but takes the texture coordinates from the sprite's
	 * current region, so the vertices decide which part of the page is shown.
	 */
	@Override
	public void draw(SpriteBatch batch) {
		// 20 floats: the four vertices of the sprite quad
		if (!touched)
			batch.draw(normalTexture, getVertices(), 0, 20);
		else
			batch.draw(overTexture, getVertices(), 0, 20);
	}

	public void draw(SpriteBatch batch, float x, float y) {
		if (!touched)
			batch.draw(normalTextureRegion, x, y);
		else
			batch.draw(overTextureRegion, x, y);
	}

	public void drawRegions(SpriteBatch batch) {
		if (touched)
			batch.draw(overTextureRegion, getX(), getY());
		else
			batch.draw(normalTextureRegion, getX(), getY());
	}

	/**
	 * Plays the click sound only when going from touched back to normal, so AssetsHelper sounds
	 * must already be loaded.
	 */
	public void switchTexture() {
		if (touched) {
			setRegion(normalTextureRegion);
			touched = false;
			AssetsHelper.click.play(1.0f);
		} else {
			setRegion(overTextureRegion);
			touched = true;
		}
	}

	public void switchTouch() {
		touched = !touched;
		setRegion(touched ? overTextureRegion : normalTextureRegion);
	}

	public void reset() {
		normalApplied = true;
		touched = false;
		setRegion(normalTextureRegion);
	}

	/**
	 * Flips the image by normalApplied rather than touched, and leaves touched false either way.
	 */
	public void switchTextureOnly() {
		if (!normalApplied) {
			setRegion(normalTextureRegion);
		} else {
			setRegion(overTextureRegion);
		}
		normalApplied = !normalApplied;
		touched = false;
	}

	/**
	 * Built once from the current position and region size. Later moves are not reflected until
	 * bounds is cleared, which setRegions and FakeButtonAccessor.setValues do.
	 */
	public Rectangle getBounds() {
		if (bounds == null)
			bounds = new Rectangle(getX(), getY(), getRegionWidth(),
					getRegionHeight());
		return bounds;
	}

	public void dispose() {
		// Atlas pages belong to the atlas, and a texture both images share is freed once.
		if (!GlobalData.atlas.getTextures().contains(normalTexture))
			normalTexture.dispose();
		if (overTexture != normalTexture && !GlobalData.atlas.getTextures().contains(overTexture))
			overTexture.dispose();
	}

}
