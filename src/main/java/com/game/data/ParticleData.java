/*
 * Spawns a spinning bonus symbol that a tween carries along a curved path and that scores when the
 * paddle catches it. The constructor picks the symbol, builds the path and starts the tween on the
 * shared manager. The caller then invokes draw each frame until it returns true.
 */
package com.game.data;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ParticleData extends GlobalData {

	public int angle = 0;
	public final Rectangle bounds = new Rectangle();
	public final TextureRegion region;
	public int points; 
	float baseX;
	float xVal1, xVal2, xVal3, ht;
	private float finish_time;
	public static final float flowerSpeed = 5;

	public ParticleData(float x, float y) {

		// nextInt(3) gives 0, 1 or 2 with equal chance: 1 is gold worth 300, 2 is silver worth
		// 200, and 0 falls through to bronze worth 100.
		switch (random.nextInt(3)) {

		case 1:
			region = atlas.findRegion("SymbolGold");
			points = 300;
			break;

		case 2:
			region = atlas.findRegion("SymbolSilver");
			points = 200;
			break;

		default:
			region = atlas.findRegion("SymbolBronze");
			points = 100;
			break;

		}

		bounds.set(x, y, region.getRegionWidth(), region.getRegionHeight());

		// PROBABILITY OF SHOOTING FROM LEFT OR RIGHT IS 1/2
		if (GlobalData.random.nextBoolean()) {
			baseX = (innerBounds[0].x + 5f) / 10f * width;
			xVal1 = (0.32f * width + random.nextInt((int) (width * .16f)));
			xVal2 = (width * 0.16f + random.nextInt((int) (width * .16f)));
			xVal3 = baseX + random.nextInt((int) (width * .16f));
		} else {
			// NOTE XVAL1,XVAL2 & XVAL3 MUST BE INCREMENTED IF FLOWER SHOOTS
			// FROM RIGHT
			baseX = (innerBounds[4].x + 5f) / 10f * width;

			xVal1 = width / 2f + random.nextInt((int) (width * .16f));
			xVal2 = width / 2f + width * 0.16f + random.nextInt((int) (width * .16f));
			xVal3 = width / 2f + 0.272f * width + random.nextInt((int) (width * .16f));
		}
		// Random peak height from y up to about 93.8% of height; nextInt needs a positive bound,
		// so y must stay below that mark.
		ht = random.nextInt((int) (height - y - 0.062f * height)) + y;
		// Lifetime from 2.5 to 7.5, used both as the tween duration and as the countdown in draw.
		finish_time=(2.5f + random.nextFloat() * 5.0f);
		
		// POSITION_XY is the only type that accessor handles. The path ends at y = -bounds.height,
		// fully below the bottom edge.
		Tween.to(this, ParticleDataAccessor.POSITION_XY, finish_time).target(xVal3, -bounds.height)
				.waypoint(xVal1, ht).waypoint(xVal2, height / 2f).start(manager);

	}

	public int getPoints() {
		return points;
	}

	public boolean draw(SpriteBatch batch, float dt) {

		// Returns true when the lifetime runs out, with points zeroed so nothing scores, or when
		// the paddle rectangle fully contains the particle; otherwise it spins the sprite 7
		// degrees further and returns false.
		finish_time -= dt;
		if (finish_time < 0.0f) {
			points = 0;
			return true;
		} else {

			angle += 7;
			batch.draw(region, bounds.x, bounds.y, bounds.width / 2.0f,
					bounds.height / 2.0f, bounds.width, bounds.height, 1, 1,
					angle);

			return paddleBounds.contains(bounds);

		}
	}

}
