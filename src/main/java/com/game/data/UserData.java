/*
 * Holds the state and drawing for one game piece, such as a brick with lives, a ball or a hidden
 * item. decrementLifeCount or decrementWholeLife start destruction, and drawEffectAndAnimation
 * then plays any break animation and drops a hidden item until the paddle catches it or it reaches
 * the ground. Positions passed to the draw(Vector2) methods are in game units and are converted to
 * pixels by width / 10 and height / 15.
 */
package com.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class UserData {

	private static final float BLOCK_UNIT = 3.5f;

	public float[] firetimer;
	public boolean selfDestruct = false;

	public boolean isFireBrick = false; 
	
	public boolean isOnFire = false;
	public boolean isStarBrick = false, isFakeStarBrick = false;
	public boolean isIronBrick = false;
	public boolean redirect = false;
	public HiddenObject hiddenData = null;
	public float x, y;
	public final TextureRegion regions[];
	public final float halfWidth; 
	public final float halfHeight;
	public Animation animation; // IF ANIMATION IS REQUIRED 
	private float AnimationCounter = 0;

	private static final float ANIMATIONTIME = 0.06f; // DELAY BETWEEN FRAMES
	/**
	 * Static and shared by all instances: set from the first animation loaded, then reused as the
	 * offset for every later animation.
	 */
	public static float dx_anim = 0; 
	public static float dy_anim = 0;
	public int COUNT;
	public final int POINT;
	public float fallY;
	private float fallSpeed;
	
	/**
	 * At least one region is required, because regions[0] sets the half extents; draw() indexes
	 * regions by COUNT, so there must be more regions than the starting count.
	 */
	public UserData(int point, float x, float y, int count, TextureRegion... region) {

		regions = region;
		this.x = x;
		this.y = y;
		// half extents converted from pixels to the 10 x 15 game units
		halfWidth = regions[0].getRegionWidth() / 2.0f / GlobalData.width * 10.0f;
		halfHeight = regions[0].getRegionHeight() / 2.0f / GlobalData.height * 15.0f;
		this.COUNT = count;
		this.POINT = point;
		fallY = y;

	}

	public void setPosition(float X, float Y) {
		this.x = X;
		this.y = Y;
		// Resetting fallY makes a hidden item start falling from the new position.
		fallY = y;
	}

	public void setHiddenData(int hiddenDataNum) {
		this.hiddenData = new HiddenObject(hiddenDataNum);
	}
	
	public void setParticleData(TextureRegion region){
		
		this.hiddenData = new HiddenObject(region); 
		
	}

	public void setAnimation(String animString) {

		if ("null".equals(animString))
			return; // NO ANIMATION IS REQUIRED OTHERWISE ADDS A VALUE

		// Loads 14 frames named animString plus 02 through 15, zero-padding single digits; at 0.06
		// per frame, one run lasts 0.84.
		TextureRegion[] regions = new TextureRegion[14];

		for (int i = 2; i < 16; i++) {

			if (i < 10)
				regions[i - 2] = GlobalData.atlas.findRegion(animString + "0" + i);
			else
				regions[i - 2] = GlobalData.atlas.findRegion(animString + i);
		}

		if (dx_anim == 0 && dy_anim == 0) {
			dx_anim = regions[0].getRegionWidth() * 0.3f;
			dy_anim = regions[0].getRegionHeight() * 0.4f;
		}

		this.animation = new Animation(ANIMATIONTIME, regions);

	}
	
	public void decrementWholeLife(){
		COUNT = -1;
		selfDestruct = true;
		// Spreads the fall over 3.5 to 5.5 units of delta; for example, y 10, ground 2 and nextInt
		// 1 give 8 / 4.5 ≈ 1.78 per unit.
		fallSpeed = (y - GlobalData.STANDARD_GROUND_Y) / (BLOCK_UNIT + GlobalData.random.nextInt(3));
		
	}

	public void decrementLifeCount() {

		// Destruction starts only once COUNT drops below zero, so a piece created with count 2
		// survives two hits and breaks on the third.
		COUNT--;

		if (COUNT < 0) {
			selfDestruct = true;
			fallSpeed = (y - GlobalData.STANDARD_GROUND_Y) / (BLOCK_UNIT + GlobalData.random.nextInt(3));
		}

	}

	public void draw() {
		if (COUNT > 0) {

			GlobalData.batch.draw(regions[COUNT], this.x, this.y);

		} else

			GlobalData.batch.draw(regions[0], this.x, this.y);

	}

	// for ball drawing.
	public void drawBall(Vector2 pos) {

		// The fire timer drains by the frame delta. On the frame it runs out, the fire region is
		// still drawn, and isOnFire and firetimer are cleared so later frames use regions[0];
		// firetimer must be non-null while isOnFire is set.
		if (isOnFire && firetimer[0] > 0f) {

			firetimer[0] -= Gdx.graphics.getDeltaTime();

			if (firetimer[0] <= 0) {
				this.isOnFire = false;
				firetimer = null;
			}
			// Subtracting the half extents makes pos the sprite's centre; for example, width 480,
			// pos.x 5 and halfWidth 0.5 give x = 4.5 * 48 = 216 pixels.
			GlobalData.batch.draw(regions[1], (pos.x - halfWidth) * GlobalData.width / 10.0f,
					(pos.y - halfHeight) * GlobalData.height / 15.0f);
		} else
			GlobalData.batch.draw(regions[0], (pos.x - halfWidth) * GlobalData.width / 10.0f,
					(pos.y - halfHeight) * GlobalData.height / 15.0f);
	}

	public void draw(Vector2 pos) {

		GlobalData.batch.draw(regions[0], (pos.x - halfWidth) * GlobalData.width / 10.0f,
				(pos.y - halfHeight) * GlobalData.height / 15.0f);

	}

	public void draw(Vector2 pos, boolean drawAlternate) {

		GlobalData.batch.draw(regions[1], (pos.x - halfWidth) * GlobalData.width / 10.0f,
				(pos.y - halfHeight) * GlobalData.height / 15.0f);
	}

	// draws the different effects
	public boolean drawEffectAndAnimation(float delta) {

		// fallSpeed stays 0 until a decrement starts destruction, so fallY does not move before that.
		fallY -= (fallSpeed * delta);

		// finished once no animation is left and the item has reached the ground
		if (animation == null && fallY <= GlobalData.STANDARD_GROUND_Y)
			return true;

		if (animation != null) {

			// The animation advances by the frame delta from Gdx, not by the delta argument that
			// drives the fall.
			AnimationCounter += Gdx.graphics.getDeltaTime();
			GlobalData.batch.draw(animation.getKeyFrame(this.AnimationCounter), this.x
					- dx_anim, this.y - dy_anim);

			if (animation.isAnimationFinished(AnimationCounter))
				animation = null;

		}

		if (hiddenData != null) {
			GlobalData.batch.draw(hiddenData.itemReg, x, fallY);
			hiddenData.bounds.x = this.x;

			// Only the item's two bottom corners at fallY are tested. Snapping to the ground
			// makes the next call report done once the animation is over.
			if (GlobalData.paddleBounds.contains(hiddenData.bounds.x, fallY)
					|| GlobalData.paddleBounds.contains(hiddenData.bounds.x
							+ hiddenData.bounds.width, fallY)) {
				hiddenData.acquiredHiddenData = true;
				fallY = GlobalData.STANDARD_GROUND_Y;
			}
		}

		// Still in progress: the animation is playing or the item has not yet reached the ground.
		return false;
	}

}
