/*
 * Level-select button that draws an icon, a background picture, a star rating and the level name.
 * The picture uses the given atlas name plus "h" while locked and plus "n" once unlocked.
 * staticItems must run once before any draw, since it loads the shared locked icon and star
 * regions and computes the offsets every box uses from the locked icon's size.
 */
package com.game.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.ganesha.GaneshData;

public class LevelBox extends FakeButton {

	public final int levelNum;
	public int star;
	public boolean locked;
	public static TextureRegion lockedRegion;

	public static TextureRegion[] stars;

	public static float stars_dx, stars_dy, backIcon_dx, backIcon_dy;
	public static float widthOfBox, x, y;
	public TextureRegion backIcon;
	public final String backIconString;

	public void unlockThisLevel() {

		locked = false;
		backIcon = GlobalData.atlas.findRegion(backIconString + "n");

	}

	/**
	 * Clamps to 0..3 so the value always indexes the four-entry stars array.
	 */
	public void setStars(int starnum) {
		if (starnum > 3)
			star = 3;
		else if (starnum < 0)
			star = 0;
		else
			star = starnum;
	}

	public LevelBox(int levelnum, boolean lock, int starnum, String backIconString) {
		super("LeveliconUnlocked", "LeveliconPressed");
		this.levelNum = levelnum;

		this.locked = lock;
		setStars(starnum);

		// widthOfBox is static, so every new box overwrites it and all boxes wrap their names to
		// the last constructed box's width.
		widthOfBox = this.getWidth();
		this.backIconString = backIconString;
		if(this.locked)
		this.backIcon = GlobalData.atlas.findRegion(backIconString
				+ "h");
		else this.backIcon = GlobalData.atlas.findRegion(backIconString
					+ "n");
	}
	
	

	public void setName() {
	}

	public void setBackIcon() {
		this.backIcon = GlobalData.atlas.findRegion(this.backIconString + "n");
	}

	/**
	 * Toggles look on each call: the first shows the pressed region, the next restores the normal
	 * one and plays the click, but only when the level is unlocked.
	 */
	@Override
	public void switchTexture() {

		if (touched) {
			this.setRegion(this.normalTextureRegion);
			touched = false;
			if(!locked)
			AssetsHelper.click.play(1.0f);
		} else {
			this.setRegion(this.overTextureRegion);
			touched = true;
		}
	}

	public static void staticItems() {
		lockedRegion = GlobalData.atlas.findRegion("LeveliconLocked");
		stars = new TextureRegion[4];
		stars[0] = GlobalData.atlas.findRegion("Star0");
		stars[1] = GlobalData.atlas.findRegion("Star1");
		stars[2] = GlobalData.atlas.findRegion("star2");
		stars[3] = GlobalData.atlas.findRegion("star3");

		// Offsets are fractions of the locked icon's size, e.g. for a 200 by 100 region the stars
		// sit at (156, 28) and the back icon at (20, 10) from the box corner.
		stars_dx = lockedRegion.getRegionWidth() * .78f;
		stars_dy = lockedRegion.getRegionHeight() * .28f;

		backIcon_dx = lockedRegion.getRegionWidth() * .10f;
		backIcon_dy = lockedRegion.getRegionHeight() * .10f;
	}

	@Override
	public void draw(SpriteBatch batch) {
		// x and y are static scratch values shared by all boxes, refreshed from this box before
		// drawing.
		x = this.getX();
		y = this.getY();
		// Locked boxes draw the locked icon and always zero stars, whatever rating is stored.
		if (!locked) {
			super.draw(batch);
			batch.draw(backIcon, x + backIcon_dx, y + backIcon_dy);
			batch.draw(stars[star], x + stars_dx, y + stars_dy);
		} else {
			batch.draw(lockedRegion, x, y);
			batch.draw(backIcon, x + backIcon_dx, y + backIcon_dy);
			batch.draw(stars[0], x + stars_dx, y + stars_dy);
		}

		// The name is looked up by levelNum, so levelShowNames needs an entry for every level
		// number; it is centred within widthOfBox.
		AssetsHelper.levelNameFont.setColor(Color.WHITE);
		AssetsHelper.levelNameFont.drawWrapped(batch,
				GaneshData.levelShowNames[levelNum],x,y,
				widthOfBox, BitmapFont.HAlignment.CENTER);

	}

}
