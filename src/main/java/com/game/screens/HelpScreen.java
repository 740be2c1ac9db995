/*
 * Shows a full-screen help image with a close button in the bottom-right corner, returning to the
 * given GameScreen when the back or delete key is released or the close button is released while
 * pressed.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.data.FakeButton;
import com.game.data.GlobalData;

public class HelpScreen extends GlobalData implements Screen{
 
	private final TextureRegion bg;
	private final FakeButton close;
	private final GameScreen gameScreen;
	private boolean backPressed;

	public HelpScreen(GameScreen g) {
		gameScreen = g;
		bg = atlas.findRegion("helpScreen");
		close = new FakeButton("closeHelpScreen", "closeHelpScreen2");
		close.setPosition(width - close.getRegionWidth(), 0f);
	}

	@Override
	public void render(float delta) {

		// ---------------------------- CHECK BACK KEY --------------	
		if (Gdx.input.isKeyPressed(Keys.BACK)
				|| Gdx.input.isKeyPressed(Keys.DEL)) {
			backPressed = true;
		} else {
			// Switching on key release means a held key causes only one switch.
			if (backPressed) {
				backPressed = false;
				game.setScreen(gameScreen);
			}

		}

		// **********************CHECK INPUTS ****************************

		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			// The button is pressed while the finger is over it and unpressed if it slides off, so
			// lifting outside does nothing.
			if (close.getBounds().contains(touchpoint.x, touchpoint.y)) {
				if (!close.touched) {
					close.switchTexture();
				}
			} else {
				if (close.touched) {
					close.switchTexture();
				}
			}
		} else {
			 // Only a button still pressed at lift-off leaves the screen.
			 if(close.touched){
			 close.switchTexture();
			game.setScreen(gameScreen);
			}
		}

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();

		// The help image is drawn at the origin with blending off so it replaces the cleared
		// buffer; blending is restored for the button.
		batch.disableBlending();
		batch.draw(bg, 0, 0);
		batch.enableBlending();

		close.draw(batch);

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
