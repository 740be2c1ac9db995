/*
 * Plays the stotra track once and shows a sequence of sprite groups in time with it, until the
 * track ends or the player leaves. At fixed whole-second marks it fades the current group out and
 * the next one in. allArrangedGaneshas holds the groups in display order: the constructor adds the
 * intro group, and after five seconds arrangeAll appends twelve groups built from GaneshData.items
 * plus two closing groups. render advances musicTime, applies any pending group change, steps
 * alpha, handles back and skip input, draws tempList and then checks the time marks.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.data.FakeButton;
import com.game.data.GlobalData;
import com.game.ganesha.GaneshData;

import java.util.ArrayList;

public class StotraScreen extends GlobalData implements Screen {
	
	/**
	 * After arrangeAll this holds fifteen groups: index 0 is the intro, 1 to 12 come from
	 * GaneshData, and 13 and 14 are the closing screens.
	 */
	private final ArrayList<ArrayList<Sprite>> allArrangedGaneshas = new ArrayList<ArrayList<Sprite>>();
	private final float TOTAL_MUSIC_TIME = 111f;
	private boolean isArranged = false,backPressed,changeUp;
	private float musicTime = 0;
	/**
	 * screen_num is the index of the group on show; currentMusicTime keeps the last whole second
	 * handled, so each mark fires once.
	 */
	private int index = 0, screen_num = 0,currentMusicTime = -1,size;
	private final Music musicSt;
	private TextureRegion bg;
	private final FakeButton skip;
	private final Color batchColor;
	/**
	 * Opacity of the current group; it moves by delta each frame, so a full fade takes one second.
	 */
	private float alpha;
	private boolean ascending,descending;
	
	private ArrayList<Sprite> tempList;
	
	
	public StotraScreen(){
		musicSt=Gdx.audio.newMusic(Gdx.files.internal("Sounds/stotra.mp3"));
		bg = atlas.findRegion("Bg");
		
		//make skip button
		skip = new FakeButton("ButtonSkipN","ButtonSkipH");
		skip.setPosition(width-skip.getRegionWidth(),0);
		
		
		batchColor = new Color(1,1,1,1);
		batchColor.set(batch.getColor());
		alpha = 0;
		
		//add screen 1 intro as a level 1 item.
		Sprite screen1 = new Sprite(atlas.findRegion("screen1"));
		screen1.setPosition(width/2f-screen1.getRegionWidth()/2f,height/2f-screen1.getRegionHeight()/2f);
		ArrayList<Sprite> dataSprite1 = new ArrayList<Sprite>();
		dataSprite1.add(screen1);
		allArrangedGaneshas.add(dataSprite1);
		tempList = allArrangedGaneshas.get(0);
		
		ascending = true;
	}

	@Override
	public void render(float delta) {
		musicTime += delta;
		// A change requested at a mark takes effect here, at the start of the next frame and
		// before drawing, after the fade-out one second earlier has brought alpha to about zero.
		if(changeUp){
			changeUp = false;
			screen_num++;
			tempList = allArrangedGaneshas.get(screen_num);
		}
		if(ascending){
			alpha += delta;
			if(alpha >= 1){
				alpha = 1;
				ascending = false;
			}
		}else if(descending){
			alpha -= delta;
			if(alpha <= 0){
				alpha = 0;
				descending = false;
			}
		}
		
		// Back acts on release: the flag is set while the key is held, and the menu opens on the
		// first frame the key is no longer pressed.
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
			// The skip button lights up while a touch is over it and goes dark when the touch
			// moves off; lifting the finger while it is lit leaves for the menu.
			if (skip.getBounds().contains(touchpoint.x, touchpoint.y)){
				if (!skip.touched) skip.switchTexture();
			}
			else if (skip.touched) skip.switchTexture();
			
			
		} else if (skip.touched){
			skip.switchTexture();
			game.setScreen(menuScreen);
		}
		
		
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		//////////////drawings 
		guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.begin();
        batch.disableBlending();
        batch.draw(bg, 0, 0);
        batch.enableBlending();
        skip.draw(batch);
        
        //draw the sprites of the current screen
        for(index = 0,size = tempList.size();index < size; index++){
        	tempList.get(index).draw(batch,alpha);
        }
        batch.end();
        
        // The screen also ends by itself once more than TOTAL_MUSIC_TIME seconds have passed and
        // the track is no longer playing.
        if(musicTime > TOTAL_MUSIC_TIME && !musicSt.isPlaying()){
			game.setScreen(menuScreen);
		}
        
        // This has to run before the first changeUpAndAscend at second 13, which reads index 1.
        if(isArranged == false && musicTime > 5){
        	isArranged = true;
        	arrangeAll();
        }
        
        // Marks are compared against the truncated second, e.g. 12.97 gives 12, and each fade-out
        // mark is followed one second later by a change mark.
        if(currentMusicTime != (int)musicTime) {
        	currentMusicTime = (int)musicTime;
        	
        	// The fourteen change marks move screen_num from 0 to 14, the last group; the final
        	// fade-out at 110 has no change after it.
        	switch(currentMusicTime) {
        		case 12:
        		case 16:
        		case 20:
        		case 23:
        		case 27:
        		case 30:
        		case 33:
        		case 37:
        		case 40:
        		case 44:
        		case 47:
        		case 50:
        		case 54:
        		case 81:
        		case 110:
        			peacefulDescend();break;
        			
            	case 13:
            	case 17:
            	case 21:
            	case 24:
            	case 28:
            	case 31:
            	case 34:
            	case 38:
            	case 41:
            	case 45:
            	case 48:
            	case 51:
            	case 55:
            	case 82:
            		changeUpAndAscend();break;
            	
            	default:
            }
        }
	}

	private void peacefulDescend(){
		ascending = false;
		descending = true;
	}
	
	private void changeUpAndAscend() {
		descending = false;
		ascending = true;
		changeUp = true;
	}
	
	//create arrangement of ganeshas screen wise
	private void arrangeAll(){
		int level_number_with_zero=0;
		for(int ui = 0;ui < 12;ui++){
		ArrayList<Sprite> ag=new ArrayList<Sprite>();
		
		//number of trailing entries to exclude
		int exclude_num=Integer.parseInt(GaneshData.items[level_number_with_zero][0][0]);
		
		//loop bound: array length minus the excluded entries; index 0 holds the header
		int j = GaneshData.items[level_number_with_zero].length-exclude_num;
		int i;
		// Example: a level with 10 entries and an exclude count of 2 gives j = 8, so entries 1 to
		// 7 become sprites.
		for(i = 1; i <j;i++ ){
		Sprite sp;
		// Entries with five fields name their region in field 4; all others name it in field 0.
		if(GaneshData.items[level_number_with_zero][i].length == 5){
  			sp=new Sprite(atlas.findRegion(GaneshData.items[level_number_with_zero][i][4]));
  	  	}else{
  	  		sp=new Sprite(atlas.findRegion(GaneshData.items[level_number_with_zero][i][0]));
  	  	}
			// Fields 1 and 2 are positions on an 800x1280 layout with y pointing down, which are
			// offset, flipped and scaled to the screen; x 100, y 330 on a 1280x800 screen give
			// 125/800*1280 = 200 and (1280-480)/1280*800 = 500.
			sp.setPosition(((Integer.parseInt(GaneshData.items[level_number_with_zero][i][1])+25))/800f*width,((1280-(Integer.parseInt(GaneshData.items[level_number_with_zero][i][2])+150)))/1280f*height);
			
			ag.add(sp);
		}
		level_number_with_zero++;
		allArrangedGaneshas.add(ag);
		
		}
		
		//add outro screen 1
		Sprite screen14 = new Sprite(atlas.findRegion("screen14"));
		screen14.setPosition(width/2f-screen14.getRegionWidth()/2f,height/2f-screen14.getRegionHeight()/2f);
		ArrayList<Sprite> dataSprite14 = new ArrayList<Sprite>();
		dataSprite14.add(screen14);
		allArrangedGaneshas.add(dataSprite14);
		
		//add final screen
		Sprite screen15 = new Sprite(atlas.findRegion("screen15"));
		// The final screen reuses the centered position of screen14.
		screen15.setPosition(screen14.getX(),screen14.getY());
		ArrayList<Sprite> dataSprite15 = new ArrayList<Sprite>();
		dataSprite15.add(screen15);
		allArrangedGaneshas.add(dataSprite15);
		
	}
	@Override
	public void resize(int width, int height) {
	}
	@Override
	public void show() {
		// The background track is stopped so only the stotra plays; hide starts it again after
		// releasing the stotra music.
		stopHealing();
		musicSt.play();
    	musicSt.setVolume(1);
    	musicSt.setLooping(false);
	}
	@Override
	public void hide() {
		musicSt.dispose();
		playHealing();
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
