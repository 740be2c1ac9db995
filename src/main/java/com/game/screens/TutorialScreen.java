/*
 * Shows five tutorial pages laid side by side, one screen width apart. The player drags them
 * horizontally, and on release they snap to a page through tweens run by the shared manager. scene
 * is the page in view and picks which indicator in buttons is lit. A swipe longer than gap moves
 * one page and a shorter one snaps back; the skip button advances one page, or leaves for the menu
 * from the last page.
 */
package com.game.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.data.FakeButton;
import com.game.data.GlobalData;
import com.game.data.SpriteAccessor;
import com.game.ganesha.Settings;

import java.util.ArrayList;

public class TutorialScreen extends GlobalData implements Screen {
	
	private final ArrayList<FakeButton> buttons = new ArrayList<FakeButton>();
	private final ArrayList<Sprite> tutorials = new ArrayList<Sprite>();
	/**
	 * scene runs from 0 to lastPage; i is a loop counter shared by several loops.
	 */
	private int scene = 0, i;
	private final int lastPage = 4;
	/**
	 * The swipe threshold is a fifth of the screen width, e.g. 256 pixels at width 1280; distance
	 * serves both as the drag per frame and as the snap offset.
	 */
	private float gap = .2f*width, distance;
	private boolean touched;
	/**
	 * firstTouchpointX is where the current touch began and gives the total swipe; previousTouchX
	 * is the last frame's x and gives the drag per frame.
	 */
	private float firstTouchpointX, previousTouchX, swipeDistance;
	private boolean backPressed;
	
	//Buttons
	private final FakeButton skip;
	FakeButton fb;
	Sprite sp;

	public TutorialScreen() {
		Settings.firstPlayOccurred = true;
		
		//button skip 
		skip = new FakeButton("ButtonSkipN", "ButtonSkipH");
		skip.setPosition(width - skip.getRegionWidth(), 0);
		
		
		//add buttons
				for (int i = 0; i <=lastPage; i++){
					fb = new FakeButton("PageN","PageH");
					// The indicators are 5% of the width apart, starting 12.5% left of center; at
					// width 1280 they sit at x 480, 544, 608, 672 and 736.
					fb.setPosition(width/2f- 0.125f*width + i*0.05f*width, 0.04f*height);
					buttons.add(fb);
				}
				// The first indicator starts lit to match scene 0.
				buttons.get(0).switchTexture();
				
				//add tutorials
				tutorials.clear();
				// Page k starts at x = k*width, so page 0 fills the screen and the rest wait off
				// to the right.
				sp = new Sprite(atlas.findRegion("PageA"));
				sp.setPosition(0*width,0);
				tutorials.add(sp);
				sp = new Sprite(atlas.findRegion("PageB"));
				sp.setPosition(1*width,0);
				tutorials.add(sp);
				sp = new Sprite(atlas.findRegion("PageC"));
				sp.setPosition(2*width,0);
				tutorials.add(sp);
				sp = new Sprite(atlas.findRegion("PageD"));
				sp.setPosition(3*width,0);
				tutorials.add(sp);
				sp = new Sprite(atlas.findRegion("PageE"));
				sp.setPosition(4*width,0);
				tutorials.add(sp);
				
				
				
	}
	
	
	@Override
	public void render(float delta) {
		//Update Manager
		manager.update(delta);//tutorial swipe dragg animation
		
		///Back Press
				if(Gdx.input.isKeyPressed(Keys.BACK)||Gdx.input.isKeyPressed(Keys.DEL)) {
					backPressed = true;
				}else {
					if(backPressed) {
						backPressed = false;
						game.setScreen(menuScreen);
					}
				}

		
		///////////// Update Touches
		if (Gdx.input.isTouched()){
			//Convert touched point to the Cam coordinates for detecting proper touches
			guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(),0));
			
			///If first touched
			if (!touched){
				touched = true;
				firstTouchpointX = touchpoint.x;
				previousTouchX = touchpoint.x;
				// Running snap tweens are stopped so they do not fight the new drag.
				manager.killAll();
			}
			
			///Get the distance dragged
			distance = touchpoint.x - previousTouchX;
			
			///if scene is first and still dragging to right
			if (scene == 0 && distance > 0){
				// On the first page, a rightward move is cancelled whenever the total swipe since
				// the touch began is zero or more.
				swipeDistance = touchpoint.x - firstTouchpointX;
				if (swipeDistance >= 0) distance = 0;
			}
			///else if scene is Last and still dragging to left
			else if (scene == lastPage && distance < 0){
				swipeDistance = touchpoint.x - firstTouchpointX;
				if (swipeDistance <= 0) distance = 0;
			}
			
			///Drag the current scene
			for (i = 0; i < tutorials.size(); i++){
				sp = tutorials.get(i);
				sp.setX(sp.getX() + distance);
			}
			
			///set previous Touchpoint
			previousTouchX = touchpoint.x;
			
			if (skip.getBounds().contains(touchpoint.x, touchpoint.y)){
				if (!skip.touched) skip.switchTexture();
			}
			else if (skip.touched) skip.switchTexture();
			
		} ///else If not touched any more
		else{
			// A release over the lit skip button is handled in place of the swipe: on the last
			// page it leaves, otherwise it advances one page like a long left swipe.
			if (skip.touched){
				skip.switchTexture();
				if (scene == lastPage) game.setScreen(menuScreen);
				else{
					buttons.get(scene).reset();
					scene ++;
					if (scene > lastPage) scene = lastPage;
					// distance now holds the new page's current x, and tweening every page to x -
					// distance over half a second brings that page to x 0; if page 2 sits at 300
					// after a drag, all pages move 300 to the left.
					distance = tutorials.get(scene).getX();
					buttons.get(scene).switchTexture();
					
					for (int m = 0; m < tutorials.size(); m++){
						sp = tutorials.get(m);
						Tween.to(sp, SpriteAccessor.POSITION_X, 0.5f).target(sp.getX() - distance).ease(Quad.OUT).start(manager);
					}
					
				}
			}
			else if (touched){
				// The old indicator is reset before scene changes; in the short-swipe branch the
				// same indicator is lit again.
				buttons.get(scene).reset();
				swipeDistance = touchpoint.x - firstTouchpointX;
				// Example at width 1280: a release 300 pixels left of the touch start is past gap
				// 256 and goes to the next page, while 200 pixels snaps back.
				if (swipeDistance < -gap){
					scene ++;
					// The clamp makes a long left swipe on the last page snap back to that page.
					if (scene > lastPage) scene = lastPage;
					distance = tutorials.get(scene).getX();
					buttons.get(scene).switchTexture();
					
					for (int m = 0; m < tutorials.size(); m++){
						sp = tutorials.get(m);
						Tween.to(sp, SpriteAccessor.POSITION_X, 0.5f).target(sp.getX() - distance).ease(Quad.OUT).start(manager);
					}
				} else 
				if (swipeDistance > gap){
					scene --;
					if (scene < 0) scene = 0;
					distance = tutorials.get(scene).getX();
					buttons.get(scene).switchTexture();
					
					for (int m = 0; m < tutorials.size(); m++){
						sp = tutorials.get(m);
						Tween.to(sp, SpriteAccessor.POSITION_X, 0.5f).target(sp.getX() - distance).ease(Quad.OUT).start(manager);
					}
				}else {
					distance = tutorials.get(scene).getX();
					buttons.get(scene).switchTexture();
					
					for (int m = 0; m < tutorials.size(); m++){
						sp = tutorials.get(m);
						Tween.to(sp, SpriteAccessor.POSITION_X, 0.5f).target(sp.getX() - distance).ease(Quad.OUT).start(manager);
					}
				}
			}
			// Cleared after every release, so the next touch records a new start point.
			touched = false;
		}
		
		
		
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		///////////// Draw Scene
		guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.begin();
        // The pages are drawn opaque with blending off; the skip button and indicators come after
        // with blending on.
        batch.disableBlending();
        for (i = 0; i < tutorials.size(); i++)
        	tutorials.get(i).draw(batch);
        batch.enableBlending();
        
		skip.draw(batch);
		
		for (i = 0; i <=lastPage; i++)
			buttons.get(i).draw(batch);
			
        batch.end();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
		// Starts the background track, which StotraScreen stops while its own music plays.
		playHealing();
		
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
