/*
 * Shows a grid of twelve level boxes and turns a tap on one into a switch to that level's screen.
 * The constructor builds and places the boxes, then render attaches the touch processor on the
 * first frame after inThisScreen is cleared and draws the boxes. The processor highlights the box
 * under a finger. On lift it opens a GameWinScreen for levels already passed or a PreludeScreen
 * otherwise, and leaves through removeSettings the same way the back key does.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.data.GlobalData;
import com.game.data.LevelBox;
import com.game.ganesha.GaneshData;
import com.game.ganesha.Settings;

public class LevelScreen extends GlobalData implements Screen {
	
	private int i;
	private boolean backPressed;
	public boolean inThisScreen;
	public final TextureRegion levelBg;
	public int index;
	
	private final InputProcessor inProcessor=new InputProcessor() {
		
		// Only a highlighted box under the lift point counts, and each other highlighted box is
		// reset. With last_unlocked_level 3, boxes 0 to 2 open GameWinScreen and box 3 opens
		// PreludeScreen, while boxes 4 on were built locked, so nothing opens. Box 11 also opens
		// GameWinScreen once finalLevelFinished is set.
		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) { 
			guiCam.unproject(touchpoint.set(screenX,screenY,0));
			boolean lock=false;
			PreludeScreen prelude=null;
			GameWinScreen gws=null;
			for(i=0;i<levelList.length;i++){
				if(levelList[i].getBounds().contains(touchpoint.x,touchpoint.y)){
					if(levelList[i].touched){
						levelList[i].switchTexture();
						lock=levelList[i].locked;
						if(i<Settings.last_unlocked_level){
							gws=new GameWinScreen(i);
						}
						else if(i==11&&Settings.finalLevelFinished){
							gws=new GameWinScreen(i);
						}
						else{
							prelude=new PreludeScreen(i);
						}
					}					
				}
				else if(levelList[i].touched){
					levelList[i].switchTexture();
				}
			}
			// A locked box, or a lift on no box, changes nothing and input stays attached. Input is
			// detached before switching, so the next render here attaches it again.
			if(!lock&&(prelude!=null||gws!=null)){
			removeSettings();
			if(prelude!=null)
			game.setScreen(prelude);
			else if(gws!=null)
			game.setScreen(gws);
			}
			return false;
			}
		// Same rule as touchDown, so the highlight follows a moving finger.
		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			guiCam.unproject(touchpoint.set(screenX,screenY,0));
			for(i=0;i<levelList.length;i++){
				if(levelList[i].getBounds().contains(touchpoint.x,touchpoint.y)){
					if(!levelList[i].touched)
					levelList[i].switchTexture();
				}
				else if(levelList[i].touched){
					levelList[i].switchTexture();
				}
			}
			return false;
		}
		
		

		@Override public boolean keyUp(int keycode) { return false; }
		@Override public boolean keyTyped(char character) { return false; }
		@Override public boolean touchDown(int screenX, int screenY,int pointer, int button) {
			guiCam.unproject(touchpoint.set(screenX,screenY,0));
			// switchTexture is called only when a box's touched state differs from whether it is
			// under the finger, so repeated events never toggle a box back.
			for(i=0;i<levelList.length;i++){
				if(levelList[i].getBounds().contains(touchpoint.x,touchpoint.y)){
					if(!levelList[i].touched)
					levelList[i].switchTexture();
				}
				else if(levelList[i].touched){
					levelList[i].switchTexture();
				}
			}
			return false;
		}
		
		@Override public boolean scrolled(int amount) { return false;}
		@Override public boolean mouseMoved(int screenX, int screenY) { return false; }
		@Override public boolean keyDown(int keycode) { return false; }
	};
	
	public LevelScreen() {
		levelScreen=this;
		levelBg=atlas.findRegion("Bg");
		LevelBox.staticItems();		
		levelList=new LevelBox[12];
		float dx=LevelBox.lockedRegion.getRegionWidth();
		// Rows are spaced 1.15 box heights apart. Row i sits at (4 - i) * dy - 0.15 * height, so
		// row 0 is highest and row 3 lowest, and column j sits at j * dx.
		float dy=1.15f*LevelBox.lockedRegion.getRegionHeight();
		float dyy=0.15f*height;
		index=0;
		// 4 rows of 3 level boxes
		for(i=0;i<4;i++)
		for(int j=0;j<3;j++){
			// Boxes up to and including last_unlocked_level are open and show their saved stars,
			// while later ones are locked with zero stars.
			if(index<=Settings.last_unlocked_level){
		    levelList[index]=new LevelBox(index,false,Settings.stars[index],GaneshData.iconNames[index]);
			}
			else{
		    levelList[index]=new LevelBox(index,true,0,GaneshData.iconNames[index]);
			}
		    levelList[index].setPosition((j*dx),(4-i)*dy-dyy);
		    
		    levelList[index].setName();
		    index++;
		}
		Gdx.input.setCatchBackKey(true);
	}


	@Override
	public void render(float delta) {
		if(!inThisScreen){
			inThisScreen=true;
			Gdx.input.setInputProcessor(inProcessor);
			stopSound();
		    playHealing();
		}
		// Back is acted on only when the key is released, tracked by backPressed, so one press
		// leaves the screen once.
		if(Gdx.input.isKeyPressed(Input.Keys.BACK)||Gdx.input.isKeyPressed(Input.Keys.BACKSPACE)){
			backPressed=true;
		}
		else{
			if(backPressed){
				backPressed=false;
				removeSettings();				
				game.setScreen(menuScreen);
			}
		}
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);		
		batch.begin();
		batch.disableBlending();
		batch.draw(levelBg,0,0);
		batch.enableBlending();
		for(index=0;index<levelList.length;index++){
			levelList[index].draw(batch);
		}
		batch.end();
	}
	
	public void removeSettings(){
		inThisScreen=false;
		Gdx.input.setInputProcessor(null);
	}
	
	@Override
	public void resize(int width, int height) { }
	@Override public void show() { }
	@Override public void hide() { }
	@Override public void pause() {  }
	@Override public void resume() { }
	@Override public void dispose() { }
}
