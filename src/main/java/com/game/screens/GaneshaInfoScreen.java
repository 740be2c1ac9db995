/*
 * Shows the details for one level: ornament sprites laid out from GaneshData, a chant line, two
 * text blocks and a design divider. All of these scroll by vertical drag beneath a fixed bottom
 * strip that holds a back button and a scroll knob. The constructor builds the sprites and derives
 * the scroll range from the wrapped height of the first text block. render then reads the back
 * key, applies a clamped scroll step to every moving element, updates the back button and draws.
 * Both the back key and the back button return to the GameWinScreen passed in.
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
import com.game.ganesha.GaneshData;

import java.util.ArrayList;

public class GaneshaInfoScreen extends GlobalData implements Screen {

	private final Sprite backBg1, backBg2;
	private final TextureRegion preludeBg;
	private final FakeButton backButton;
	private final ArrayList<Sprite> ArrangedGanesa;
	private final Sprite design;
	private boolean screenTouched;
	private float currentTotalSwipeDistance, swipeDistance, previousPosY;
	private final Sprite bar, knob;
	private float currentChantPosY, currentInfo1PosY, currentInfo2PosY;
	private Sprite tempSprite;
	private final float dragLength, totalSwipeDistance;
	private float chantScaleFactor;

	private int index, size;
	private final GameWinScreen gameWinScreen;
	private final int level_number_with_zero;
	private boolean backPressed;
	private final String chant, data1, data2;
	private final int exclude_num;

	public GaneshaInfoScreen(int level_num_with_zero, GameWinScreen gws) {
		ArrangedGanesa = new ArrayList<Sprite>();
		screenTouched = false;
		currentTotalSwipeDistance = 0f;
		currentChantPosY = 0.35f * height;
		currentInfo1PosY = 0.27f * height;
		gameWinScreen = gws;
		level_number_with_zero = level_num_with_zero;
		preludeBg = atlas.findRegion("WallpaperBg");
		int cutOut = (int) (0.89f * height);
		backBg1 = new Sprite(new TextureRegion(preludeBg, 0, 0,
				preludeBg.getRegionWidth(), cutOut));
		backBg2 = new Sprite(new TextureRegion(preludeBg, 0, cutOut,
				preludeBg.getRegionWidth(), height - cutOut));
		backBg2.setPosition(0, 0f);
		backBg1.setPosition(0, backBg2.getRegionHeight());
		backButton = new FakeButton("ButtonTextBackBig", "ButtonTextBackBack2");
		backButton.setPosition(0.5f * width - backButton.getRegionWidth()
				/ 2f, 0.01f * height);
		design = new Sprite(atlas.findRegion("design"));
		design.setPosition(0.5f * width - design.getRegionWidth()
				/ 2f, 0.1f * height);
		Gdx.input.setCatchBackKey(true);
		bar = new Sprite(atlas.findRegion("scrollLine"));
		knob = new Sprite(atlas.findRegion("scrollBar"));
		dragLength = bar.getRegionHeight()
				- knob.getRegionHeight();
		bar.setPosition(0.95f * width, 0.2f * height);
		knob.setPosition(bar.getX() + bar.getRegionWidth() / 2f
				- knob.getRegionWidth() / 2f, bar.getY() + dragLength);

		// Row 0 of the level's item table is a header whose first cell counts trailing rows to
		// skip; rows 1 up to length - exclude_num become sprites, e.g. 10 rows with a count of 3
		// gives rows 1 to 6.
		exclude_num = Integer.parseInt(GaneshData.items[level_num_with_zero][0][0]);
		int j = GaneshData.items[level_num_with_zero].length - exclude_num;
		for (int i = 1; i < j; i++) {
			Sprite sp = new Sprite(atlas.findRegion(GaneshData.items[level_num_with_zero][i][0]));
			// Item coordinates are in an 800 by 1280 layout measured from the top, shifted by 25
			// and 150, then flipped, scaled and lifted by 0.1 height; on a 480 by 800 screen x 100
			// gives 75 and y 200 gives (1280 - 350) / 1280 * 800 + 80 = 661.25.
			sp.setPosition((Integer.parseInt(GaneshData.items[level_num_with_zero][i][1])+25) / 800f * width,
					(1280 - (Integer.parseInt(GaneshData.items[level_num_with_zero][i][2])+150)) / 1280f	* height + 0.1f * height);
			ArrangedGanesa.add(sp);
		}
		
		chant=GaneshData.iconText[level_num_with_zero];
		data1=GaneshData.textData1[level_num_with_zero];
		data2=GaneshData.textData2[level_num_with_zero];
		
		// The divider sits 0.1 height below data1 as wrapped at 0.9 width, and data2 starts 0.07
		// height below it; height 800 and a 200-tall data1 give divider y -64 and data2 y -120.
		design.setY(currentInfo1PosY - AssetsHelper.infoFont1.getWrappedBounds(data1, 0.9f * width).height - 0.1f * height);
		currentInfo2PosY = design.getY() - 0.07f*height;
		// Chants longer than 25 characters are drawn at 0.75 scale.
		if(chant.length()>25){
			chantScaleFactor = 0.75f;
			}else{
			chantScaleFactor = 1f;
			}
		// The scroll limit is how far data2's start must rise to reach the top edge, 800 - (-120)
		// = 920 in the example above.
		totalSwipeDistance = height-currentInfo2PosY;
		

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
				// The shared camera is recentred before returning on this path.
				guiCam.position.set(0.5f * width, height / 2f, 0f);
				guiCam.update();
				batch.setProjectionMatrix(guiCam.combined);
				game.setScreen(gameWinScreen);
			}

		}

		// **********************CHECK INPUTS ****************************
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			if (!screenTouched) {
				screenTouched = true;
				previousPosY = touchpoint.y;
			}

			// The step is clamped so the total offset stays within [0, totalSwipeDistance].
			swipeDistance = touchpoint.y - previousPosY;
			if (swipeDistance + currentTotalSwipeDistance < 0f) {
				swipeDistance = -currentTotalSwipeDistance;
			} else if (currentTotalSwipeDistance + swipeDistance > totalSwipeDistance) {
				swipeDistance = totalSwipeDistance - currentTotalSwipeDistance;
			}
			currentTotalSwipeDistance += swipeDistance;
			knob.setY(bar.getY() + dragLength
					* (1 - currentTotalSwipeDistance / totalSwipeDistance));

			if (currentTotalSwipeDistance <= totalSwipeDistance && currentTotalSwipeDistance >= 0f) {
				// Sprites and the divider move by the clamped step, and the three text y fields
				// shift by the same amount, so all content scrolls together.
				for (index = 0, size = ArrangedGanesa.size(); index < size; index++) {
					tempSprite = ArrangedGanesa.get(index);
					tempSprite.setY(tempSprite.getY() + swipeDistance);
				}
				design.setY(design.getY() + swipeDistance);
				currentChantPosY += swipeDistance;
				currentInfo1PosY += swipeDistance;
				currentInfo2PosY += swipeDistance;
			}
			previousPosY = touchpoint.y;
			if (backButton.getBounds().contains(touchpoint.x, touchpoint.y)) {
				if (!backButton.touched) {
					backButton.switchTexture();
				}
			} else {
				if (backButton.touched) {
					backButton.switchTexture();
				}
			}
		} else {
			if (screenTouched) {
				screenTouched = false;
				swipeDistance = 0f;
			}
			// Leaving happens on release while the button is pressed; sliding off it first
			// unpresses it and cancels.
			if (backButton.touched) {
				backButton.switchTexture();
				game.setScreen(gameWinScreen);
			}
		}

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();

		batch.disableBlending();
		backBg1.draw(batch);
		batch.enableBlending();
		design.draw(batch);
		for (index = 0, size = ArrangedGanesa.size(); index < size; index++) {
			tempSprite = ArrangedGanesa.get(index);
			tempSprite.draw(batch);
		}
		AssetsHelper.chantFontBold.setColor(Color.YELLOW);
		AssetsHelper.chantFontBold.setScale(chantScaleFactor);
		AssetsHelper.chantFontBold.drawWrapped(batch, chant,
				0, currentChantPosY, width, HAlignment.CENTER);
		AssetsHelper.infoFont1.setColor(Color.WHITE);
		AssetsHelper.infoFont1.drawWrapped(batch, data1, width * 0.05f,
				currentInfo1PosY, width * 0.9f, HAlignment.CENTER);
		
		AssetsHelper.infoFont2.drawWrapped(batch, data2, width * 0.05f,
				currentInfo2PosY, width * 0.9f, HAlignment.CENTER);

		// The bottom strip is drawn after the scrolled content with blending off, hiding what
		// scrolls into it, before the button and scrollbar.
		batch.disableBlending();
		backBg2.draw(batch);
		batch.enableBlending();
		backButton.draw(batch);
		bar.draw(batch);
		knob.draw(batch);

		batch.end();

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
