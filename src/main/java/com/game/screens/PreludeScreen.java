/*
 * Shows the briefing for one level before it is played: a background, the level title, item
 * sprites arranged from GaneshData.items and the level's info text. The constructor builds every
 * sprite once from the level number, and render handles input and draws them each frame. Releasing
 * on play opens a GameScreen for the same level. Releasing on levels, or the back key, stops the
 * sound and returns to the shared level screen.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.data.AssetsHelper;
import com.game.data.FakeButton;
import com.game.data.GlobalData;
import com.game.ganesha.GaneshData;

import java.util.ArrayList;

public class PreludeScreen extends GlobalData implements Screen {
	
	private final ArrayList<Sprite> ArrangedGanesa=new ArrayList<Sprite>();
	private final int level_number_with_zero;
	private int size,index;
	private final TextureRegion preludeBg;
	private final FakeButton play,levels;
	private final Sprite name_of_level;
	private final int exclude_num;
	private final String data1;
	private boolean backPressed;

	public PreludeScreen(int level_numberWithZero) {
		level_number_with_zero=level_numberWithZero;
		//setting sprites
		preludeBg=atlas.findRegion("WallpaperBg");
		play=new FakeButton("ButtonPlayInfo","ButtonPlayInfo2");
		levels=new FakeButton("ButtonLevels","ButtonLevels2");
		play.setPosition((width*0.5f-play.getRegionWidth()/2f),0.01f*height);
		levels.setPosition(0.09f*width, 0.01f*height);
		name_of_level=new Sprite(atlas.findRegion(GaneshData.titles[level_numberWithZero]));
		name_of_level.setPosition(width*0.5f-name_of_level.getRegionWidth()/2f, 0.3f*height);
		// ---------- Back button Settings ------------
	 	// Note: Use Device back button to navigate through screens		
		Gdx.input.setCatchBackKey(true);
		// Row 0 of the level's items holds the count of trailing rows to leave out, and the loop
		// reads rows 1 to length - exclude_num - 1. With 10 rows and exclude_num 3, rows 1 to 6
		// become sprites. parseInt throws NumberFormatException if the entry is not a number.
		exclude_num=Integer.parseInt(GaneshData.items[level_numberWithZero][0][0]);
		Sprite sp;		
		int loop_total=GaneshData.items[level_numberWithZero].length-exclude_num;
		for(int i=1;i<loop_total;i++){
			// A five-entry row names its region in entry 4, and any other row uses entry 0.
			if(GaneshData.items[level_numberWithZero][i].length==5){
			  sp=new Sprite(atlas.findRegion(GaneshData.items[level_numberWithZero][i][4]));			  
		        }
			else{	       
		    sp=new Sprite(atlas.findRegion(GaneshData.items[level_numberWithZero][i][0]));
			}
		    //divide x by 800 and y by 1280
			sp.setPosition(((25+(Integer.parseInt(GaneshData.items[level_numberWithZero][i][1])))/800f)*width,
         ((1280-(150+Integer.parseInt(GaneshData.items[level_numberWithZero][i][2])))/1280f)*height+0.1f*height);
			  ArrangedGanesa.add(sp);
			}
		//getting level parameter info
		data1=GaneshData.levelinfodat[level_number_with_zero];
	}

	@Override
	public void render(float delta) {	  
		if(Gdx.input.isKeyPressed(Input.Keys.BACK)||Gdx.input.isKeyPressed(Input.Keys.BACKSPACE)){
			backPressed=true;
		}
		else{
			if(backPressed){
				backPressed=false;				
				stopSound();
				game.setScreen(levelScreen);
			}
		}
		if(Gdx.input.isTouched()){
			guiCam.unproject(touchpoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
			// Each button is highlighted only while the other is not, so one touch never lights
			// both.
			if(play.getBounds().contains(touchpoint.x,touchpoint.y)&&!levels.touched){
				if(!play.touched)
				play.switchTexture();
			}
			else if(levels.getBounds().contains(touchpoint.x,touchpoint.y)&&!play.touched){
				if(!levels.touched)
				levels.switchTexture();
			}
			else if(play.touched){
				play.switchTexture();
			}
			else if(levels.touched){
				levels.switchTexture();
			}
		}
		else if(play.touched){
			play.switchTexture();
			GameScreen gs=new GameScreen(level_number_with_zero);
			game.setScreen(gs);
		}
		else if(levels.touched){
			levels.switchTexture();			
			stopSound();
			game.setScreen(levelScreen);
		}
	Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	guiCam.update();
	batch.setProjectionMatrix(guiCam.combined);
	batch.begin();
	batch.disableBlending();
	batch.draw(preludeBg,0,0);
	batch.enableBlending();
	play.draw(batch);
	levels.draw(batch);
	name_of_level.draw(batch);
	for(index=0,size=ArrangedGanesa.size();index<size;index++){
		ArrangedGanesa.get(index).draw(batch);
	}
    AssetsHelper.levelInfoFont.setColor(Color.WHITE);
	AssetsHelper.levelInfoFont.drawWrapped(batch,data1,0.05f*width,0.25f*height,0.9f*width,BitmapFont.HAlignment.CENTER);
	batch.end();
	
	}
	
	@Override
	public void show() {
		playHealing();
	}
	
	@Override public void resize(int width, int height) { }
	@Override public void hide() { }
	@Override public void pause() { }
	@Override public void resume() { }
	@Override public void dispose() { }

}
