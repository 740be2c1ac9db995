/*
 * Shows a scrollable page of three headed text passages followed by centred credit lines and a
 * logo. A back button, a visit button and a scroll knob stay fixed on top. Each render reads the
 * back key, turns vertical drags into a clamped scroll offset, updates the button press states,
 * then draws. Text sits at fixed fractions of screen height plus the offset. It is drawn over an
 * opaque middle band, and the top and bottom bands drawn afterwards hide what scrolls past its
 * edges. show and hide, also reached through resume and pause, switch text drawing and the shared
 * font scale.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.data.AssetsHelper;
import com.game.data.FakeButton;
import com.game.data.GlobalData;

public class CreditScreen extends GlobalData implements Screen {

	private final Sprite trans;
	private final Sprite bg1, bg2, bg3;
	private final FakeButton back, visit, logo;
	private final TextureRegion creditBg;

	private boolean screenTouched;
	/**
	 * currentTotalSwipeDistance is the accumulated scroll offset, kept between 0 and
	 * totalSwipeDistance; previousPosY is the touch y of the last touched frame, used to get
	 * per-frame drag steps.
	 */
	private float currentTotalSwipeDistance, swipeDistance, previousPosY;
	private final Sprite bar, knob;
	private float currentChantPosY, currentInfo1PosY, currentInfo2PosY;

	private final float dragLength, totalSwipeDistance, fontLeftVal;
	private float chantScaleFactor;

	/**
	 * backPressed records that the back or delete key was down last frame so leaving acts on
	 * release; exited turns off text and logo drawing while the screen is hidden.
	 */
	private boolean backPressed, exited;

	private final String developedBy, evriVex, concept, rudrah, musicStr, parikshit, artwork, rajesh;
	private final String hed1, hed2, hed3, dat1, dat2, dat3;

	public CreditScreen() {

		developedBy = "Developed by";
		evriVex = "Bluefinch Interactive";
		concept = "Concept, Research & Design";
		rudrah = "Tarun Vashist";
		musicStr = "Music";
		parikshit = "Mohan K. Deshpal";
		artwork = "Artwork";
		rajesh = "Sunil Varekar";
		hed1 = "Significance";
		hed2 = "Importance of 12 Ganeshas";
		hed3 = "Sankat Nashan Ganesh Stotra";
		dat1 = "Lord Ganesha eliminates obstacles and brings prosperity and happiness to life, as mentioned in"
				+ "vedas and puranas. Therefore Lord Ganesha should be worshipped before beginning any auspicious task.";
		dat2 = "The 12 ganeshas are its 12 manifestations, that represent various virtues(Gunas) and powers(Siddhis). Unlock each Ganesha"
				+ " to get a beautiful image , unique mantra and description. Decorate the image with ornament you can collect and "
				+ "set as wallpaper. Listen to each of the 12 unlocked mantras and chant mentally to imbibe power and virtue of that Ganesha.";
		dat3 = "This is the most effective Stotra dedicated to Lord Ganesha. In this stotra, divine sage Narada explain the magnificence of "
				+ "Lord Ganesha. Narad says that every person should bow his head and worship Lord Ganesha to ask for longevity and elimination "
				+ "of all problems and fear. These twelve names should be worshipped in three time periods of the day. Lord Ganesha\u2019s worship "
				+ "fulfils all desires. A person looking for money becomes rich, a person looking for knowledge acquires it and a person looking "
				+ "for salvation attains it. It is believed that this stotra provides results within six months. "
				+ "In one year, a person receives auspicious results. A person who writes this stotra and gives it to eight "
				+ "Brahmans receives vast knowledge.";

		screenTouched = false;
		currentTotalSwipeDistance = 0f;
		currentChantPosY = 0.35f * height;
		currentInfo1PosY = 0.27f * height;
		fontLeftVal = 0.046875f * width;
		exited = false;

		creditBg = atlas.findRegion("Bg");

		trans = new Sprite(atlas.findRegion("TransBg"));
		trans.setPosition(0f, 0.10539582f * height);

		// The background region is cut into three horizontal bands; region rows count from the
		// top, so bg1 takes the top rows and covers y = value to height, e.g. with height 800
		// value is 747 and bg1 is 53 rows tall.
		int value = (int) (0.93484414f * height);
		bg1 = new Sprite(new TextureRegion(
				creditBg, 0,
				0, width, height
						- value));
		bg1.setPosition(0f, value);

		// bg2 is the middle band: with height 800 value becomes 90, so bg2 is 747 - 90 = 657 rows
		// tall and covers y = 90 to 747.
		value = (int) (0.1125f * height);
		bg2 = new Sprite(new TextureRegion(creditBg, 0,
				bg1.getRegionHeight(), width,
				(int) (bg1.getY() - value)));
		bg2.setPosition(0f, value);
		
		// bg3 takes the remaining bottom rows, 800 - (53 + 657) = 90 in the example, so the three
		// bands tile the screen height exactly.
		bg3 = new Sprite(new TextureRegion(creditBg,
				0, bg1.getRegionHeight()
						+ bg2.getRegionHeight(), width, height
						- (bg1.getRegionHeight() + bg2.getRegionHeight())));
		bg3.setPosition(0f, 0f);

		back = new FakeButton("ButtonBack", "ButtonBack2");
		back.setPosition(0.83f * width, 0.0125f * height);

		visit = new FakeButton("visit", "visit2");
		visit.setPosition(width / 2f - visit.getRegionWidth() / 2f,
				0.015f * height);
		
		logo = new FakeButton(atlas.findRegion("Logo"));
		// The logo starts far below the screen and rises with each clamped drag step, so it only
		// appears once the credits are scrolled into view.
		logo.setPosition(width / 2f - logo.getRegionWidth()/2f,-0.8979166f * height);

		bar = new Sprite(atlas.findRegion("scrollLine"));
		knob = new Sprite(atlas.findRegion("scrollBar"));

		// The knob can travel dragLength inside the bar and starts at the top, matching a scroll
		// offset of 0.
		dragLength = bar.getRegionHeight() - knob.getRegionHeight();
		bar.setPosition(0.95f * width, 0.15f * height);
		knob.setPosition(bar.getX() + bar.getRegionWidth() / 2f
				- knob.getRegionWidth() / 2f, bar.getY() + dragLength);

		// At this limit the lowest credit line, placed at -1.3645833 height, ends at about 0.24
		// height.
		totalSwipeDistance = 1.6f * height;

		// Makes libGDX hand the Android back key to the app instead of the system, so render can
		// read it.
		Gdx.input.setCatchBackKey(true);

	}

	@Override
	public void render(float delta) {

		// ---------------------------- CHECK BACK KEY --------------
		if (Gdx.input.isKeyPressed(Keys.BACK)
				|| Gdx.input.isKeyPressed(Keys.DEL)) {
			backPressed = true;
		} else {
			if (backPressed) {
				backPressed = false;
				game.setScreen(menuScreen);
			}

		}

		// **********************CHECK INPUTS ****************************
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			// The first touched frame sets the previous y to the current one, so a new drag starts
			// with a zero step instead of jumping from where the last gesture ended.
			if (!screenTouched) {
				screenTouched = true;
				previousPosY = touchpoint.y;
			}

			swipeDistance = touchpoint.y - previousPosY;
			// The step is clamped so the offset stays in [0, totalSwipeDistance]; with height 800
			// the limit is 1280, so at offset 1250 a +50 drag is cut to +30.
			if (swipeDistance + currentTotalSwipeDistance < 0f) {
				swipeDistance = -currentTotalSwipeDistance;
			} else if (currentTotalSwipeDistance + swipeDistance > totalSwipeDistance) {
				swipeDistance = totalSwipeDistance - currentTotalSwipeDistance;
			}
			currentTotalSwipeDistance += swipeDistance;
			// Knob y falls linearly from the top of the bar at offset 0 to bar.getY() at the
			// limit; at half the limit it sits dragLength / 2 above the bar base.
			knob.setY(bar.getY() + dragLength
					* (1 - currentTotalSwipeDistance / totalSwipeDistance));
			
			logo.setY(logo.getY() + swipeDistance);
			
			if (currentTotalSwipeDistance <= totalSwipeDistance && currentTotalSwipeDistance >= 0f) {

					currentChantPosY += swipeDistance;
					currentInfo1PosY += swipeDistance;
					currentInfo2PosY += swipeDistance;
				}
			previousPosY = touchpoint.y;
			// A button is pressed while the finger is over it, and only if the other isn't, so at
			// most one is pressed; sliding off a pressed button unpresses it, which cancels its
			// action.
			if (back.getBounds().contains(touchpoint.x, touchpoint.y) && !visit.touched) {
				if (!back.touched) {
					back.switchTexture();
				}
			} else if (visit.getBounds().contains(touchpoint.x, touchpoint.y) && !back.touched) {
				if (!visit.touched) {
					visit.switchTexture();
				}
			} else {
				if (back.touched) {
					back.switchTexture();
				} else if (visit.touched) {
					visit.switchTexture();
				}
			}
		} else {
			if (screenTouched) {
				screenTouched = false;
				swipeDistance = 0f;
			}
			// Actions fire on the first untouched frame, and only for a button still pressed then;
			// switchTexture is called again first, mirroring the press.
			if (back.touched) {
				back.switchTexture();
				game.setScreen(menuScreen);
			} else if (visit.touched) {
				visit.switchTexture();
				handler.visitUs();
			}
		}

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();

		// The middle band is drawn with blending off so it overwrites the cleared buffer; trans,
		// the text and the logo then blend over it.
		batch.disableBlending();
		bg2.draw(batch);
		batch.enableBlending();
		trans.draw(batch);

		if (!exited) {
			AssetsHelper.developerFont1.setColor(Color.WHITE);

			// Blocks with negative height fractions start below the screen and scroll into view as
			// the offset grows.
			AssetsHelper.developerFont1.drawWrapped(batch,
					dat1,
					fontLeftVal, 0.84583336f*height + currentTotalSwipeDistance, width * 0.9f,
					HAlignment.LEFT);

			AssetsHelper.developerFont1.drawWrapped(batch,
					dat2,
					fontLeftVal, 0.52083325f*height + currentTotalSwipeDistance, width * 0.9f,
					HAlignment.LEFT);
			
			AssetsHelper.developerFont1.drawWrapped(
					batch,
					dat3,
					fontLeftVal, 0.05000001f*height + currentTotalSwipeDistance, width * 0.9f,
					HAlignment.LEFT);
			
			AssetsHelper.developerFont1.drawWrapped(batch, developedBy,
					width * 0.05f, -0.69374996f*height + currentTotalSwipeDistance, width * 0.9f,
					HAlignment.CENTER);
			
			AssetsHelper.developerFont1.drawWrapped(batch, evriVex,
					width * 0.05f, -0.9479166f*height + currentTotalSwipeDistance, width * 0.9f,
					HAlignment.CENTER);
			
			AssetsHelper.developerFont1.drawWrapped(batch, concept,
					width * 0.05f, -1.0354166f*height + currentTotalSwipeDistance, width * 0.9f,
					HAlignment.CENTER);
			
			AssetsHelper.developerFont1.drawWrapped(batch, rudrah, width * 0.05f,
					-1.0875f*height + currentTotalSwipeDistance, width * 0.9f,
					HAlignment.CENTER);
			
			AssetsHelper.developerFont1.drawWrapped(batch, musicStr,
					width * 0.05f, -1.1708332f*height + currentTotalSwipeDistance, width * 0.9f,
					HAlignment.CENTER);
			
			AssetsHelper.developerFont1.drawWrapped(batch, parikshit,
					width * 0.05f, -1.2249999f*height + currentTotalSwipeDistance, width * 0.9f,
					HAlignment.CENTER);
			
			AssetsHelper.developerFont1.drawWrapped(batch, artwork,
					width * 0.05f, -1.3083333f*height + currentTotalSwipeDistance, width * 0.9f,
					HAlignment.CENTER);
			
			AssetsHelper.developerFont1.drawWrapped(batch, rajesh,
					width * 0.05f, -1.3645833f*height + currentTotalSwipeDistance, width * 0.9f,
					HAlignment.CENTER);
			
			AssetsHelper.developerFontBold.setColor(Color.WHITE);
			
			AssetsHelper.developerFontBold.drawWrapped(batch, hed1,
					fontLeftVal, 0.9041665f*height + currentTotalSwipeDistance, width * 0.9f, HAlignment.LEFT);

			AssetsHelper.developerFontBold.drawWrapped(batch,
					hed2, fontLeftVal, 0.58125f*height + currentTotalSwipeDistance,
					width * 0.9f, HAlignment.LEFT);

			AssetsHelper.developerFontBold.drawWrapped(batch,
					hed3, fontLeftVal, 0.11083333f*height + currentTotalSwipeDistance,
					width * 0.9f, HAlignment.LEFT);
			
			logo.draw(batch);
		}

		// The top and bottom bands are drawn after the text with blending off, covering text that
		// scrolls into those strips; buttons and scrollbar go on top.
		batch.disableBlending();
		bg1.draw(batch);
		bg3.draw(batch);
		batch.enableBlending();

		visit.draw(batch);
		back.draw(batch);
		bar.draw(batch);
		knob.draw(batch);

		batch.end();

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// developerFont1 is static shared state, so the hdpi scale of 0.9 set here is reset to 1
		// in hide.
		if(AssetsHelper.usesDpi == AssetsHelper.hdpi)
			AssetsHelper.developerFont1.setScale(0.9f);
		exited = false;
	}

	@Override
	public void hide() {
		if(AssetsHelper.usesDpi == AssetsHelper.hdpi)
			AssetsHelper.developerFont1.setScale(1f);
		exited = true;
	}

	@Override
	public void pause() {
		hide();
	}

	@Override
	public void resume() {
		show();
	}

	@Override
	public void dispose() {
	}

}
