/*
 * Runs the main menu: it draws the background, welcome text and five buttons, and turns a finished
 * tap into a screen change, a share post or the locked popup. render polls touch each frame,
 * highlighting the button under the finger while it is down and acting on whichever button is
 * still highlighted once it lifts. show swaps in a locked or unlocked stotra button to match
 * finalLevelFinished. The popup flag, which the back key also clears, limits input to the ok
 * button while it is set.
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
import com.game.ganesha.Settings;

/**
 * Main menu. While LOCKED_POPUP_SHOWN is set, the locked popup is open: only the ok button reacts
 * and every other button is ignored.
 */
public class MenuScreen extends GlobalData implements Screen{
private TextureRegion menuBg;
private final FakeButton enter;
private final FakeButton share;
private final FakeButton buttonmenu;
private final FakeButton tutorial;
private Sprite TextArea;
/**
 * Last text posted, null until the first share, and the next share picks the other message.
 */
private String previousFb;
private static Sprite pausePopup;
private static Sprite popupLocked;

public boolean LOCKED_POPUP_SHOWN;
private FakeButton ok;
private FakeButton stotraButton;
private boolean backPressed;
public MenuScreen() {
    menuScreen=this;
    menuBg=new TextureRegion(atlas.findRegion("SplashBg"));
    enter=new FakeButton("Enter","Enter2");
    share=new FakeButton("ButtonShare","ButtonShare2");
    buttonmenu=new FakeButton("ButtonMenu","ButtonMenu2");
    tutorial=new FakeButton("Tutorial","Tutorial2");
    stotraButton=new FakeButton("stotraLOCK","stotraLOCK2");
    enter.setPosition((0.25f*width ),(0.345f*height));
    stotraButton.setPosition((0.5f*width),enter.getY());
    tutorial.setPosition((((0.5f*width)-(tutorial.getRegionWidth()/2f))),0.008f*height);
    share.setPosition(0.02f*width,height*0.01f);
    buttonmenu.setPosition(0.83f*width,height*0.01f);
    //WelcomeTextBg
    TextArea=new Sprite(atlas.findRegion("WelcomeTextBg"));
    TextArea.setPosition(0, 0.1f*height);
    pausePopup=new Sprite(atlas.findRegion("Popup"));
    // Both popups are centred by subtracting half their region size from the screen centre.
    pausePopup.setPosition((width/2f-pausePopup.getRegionWidth()/2f),(height/2f-pausePopup.getRegionHeight()/2f));
	popupLocked=new Sprite(atlas.findRegion("popupLock"));
	popupLocked.setPosition((width/2f-popupLocked.getRegionWidth()/2f),(height/2f-popupLocked.getRegionHeight()/2f));
	ok=new FakeButton("stotralockpopupok","stotralockpopupok2");
	ok.setPosition(0.281f*width,0.287f*height);
	// ---------- Back button Settings ------------
 	// Note: Use Device back button to navigate through screens --------
    Gdx.input.setCatchBackKey(true);    
}
/**
 * Runs on each return to the menu, so the stotra button is rebuilt from finalLevelFinished every
 * time and keeps the position set in the constructor.
 */
@Override
	public void show() {
		playHealing();
		FakeButton st;
		if(Settings.finalLevelFinished){
			st=new FakeButton("stotraUNLOCK","stotraUNLOCK2");
		}
		else{
			st=new FakeButton("stotraLOCK","stotraLOCK2");
		}
		st.setPosition(stotraButton.getX(),stotraButton.getY());
		stotraButton=st;
}
String welcometext=
		"Get the blessing of all 12 ganeshas for success, " +
		"prosperity and peace. Play the brick breaker game " +
		"to unlock each ganesha.";

@Override
public void render(float delta) {
	if(Gdx.input.isKeyPressed(Input.Keys.BACK)||Gdx.input.isKeyPressed(Input.Keys.BACKSPACE)){
		backPressed=true;
	}
	else{
		// Back acts on release: it closes the locked popup if it is open, and otherwise calls
		// destroy.
		if(backPressed){
			backPressed=false;
			if(LOCKED_POPUP_SHOWN)
			LOCKED_POPUP_SHOWN=false;
			else{
			destroy();
			}
		}
	}
		
	// While a finger is down, the button under it is highlighted and a button the finger has left
	// is un-highlighted. The else-if chain changes at most one button per frame, and a button is
	// highlighted only once no other one is.
	if(Gdx.input.isTouched()){
		guiCam.unproject(touchpoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
		boolean pressed=enter.touched||share.touched||buttonmenu.touched||tutorial.touched||stotraButton.touched;
		if((!LOCKED_POPUP_SHOWN)&&enter.getBounds().contains(touchpoint.x,touchpoint.y)&&(enter.touched||!pressed)){
			if(!enter.touched)
			enter.switchTexture();
		}
		else if((!LOCKED_POPUP_SHOWN)&&share.getBounds().contains(touchpoint.x,touchpoint.y)&&(share.touched||!pressed)){
			if(!share.touched)
			share.switchTexture();
		}
		else if((!LOCKED_POPUP_SHOWN)&&buttonmenu.getBounds().contains(touchpoint.x,touchpoint.y)&&(buttonmenu.touched||!pressed)){
			if(!buttonmenu.touched)
			buttonmenu.switchTexture();
		}
		else if((!LOCKED_POPUP_SHOWN)&&tutorial.getBounds().contains(touchpoint.x,touchpoint.y)&&(tutorial.touched||!pressed)){
			if(!tutorial.touched)
			tutorial.switchTexture();
		}
		else if((!LOCKED_POPUP_SHOWN)&&stotraButton.getBounds().contains(touchpoint.x,touchpoint.y)&&(stotraButton.touched||!pressed)){
			if(!stotraButton.touched)
			stotraButton.switchTexture();
		}
		else if(LOCKED_POPUP_SHOWN&&ok.getBounds().contains(touchpoint.x, touchpoint.y)){
			if(!ok.touched)
				ok.switchTexture();
		}
		else if((!LOCKED_POPUP_SHOWN)&&enter.touched){
			enter.switchTexture();			
		}
		else if(!LOCKED_POPUP_SHOWN&&share.touched){
			share.switchTexture();
		}
		else if(!LOCKED_POPUP_SHOWN&&buttonmenu.touched){
			buttonmenu.switchTexture();
		}
		else if((!LOCKED_POPUP_SHOWN)&&tutorial.touched){
			tutorial.switchTexture();
		}
		else if((!LOCKED_POPUP_SHOWN)&&stotraButton.touched){
			stotraButton.switchTexture();	 
		}
		else if(LOCKED_POPUP_SHOWN&&ok.touched){
			ok.switchTexture();
		}
	}
	else if((!LOCKED_POPUP_SHOWN)&&enter.touched){
		enter.switchTexture();
		if(!Settings.firstPlayOccurred)
		game.setScreen(new TutorialScreen());
		else
		game.setScreen(levelScreen);
	}
	else if(!LOCKED_POPUP_SHOWN&&share.touched){
		share.switchTexture();
		// alternate between two message texts on each share
		if(previousFb=="Play 12Ganeshas at https://play.google.com/store/apps/details?id=com.example.game")
			previousFb="Play 12Ganeshas @ https://play.google.com/store/apps/details?id=com.example.game";
		else
			previousFb="Play 12Ganeshas at https://play.google.com/store/apps/details?id=com.example.game";
		handler.postToFB(previousFb);
	}
	else if(!LOCKED_POPUP_SHOWN&&buttonmenu.touched){
		buttonmenu.switchTexture();
		game.setScreen(new CreditScreen());
	}
	else if((!LOCKED_POPUP_SHOWN)&&tutorial.touched){
		tutorial.switchTexture();
		game.setScreen(new TutorialScreen());
	}
	else if((!LOCKED_POPUP_SHOWN)&&stotraButton.touched){
		// With the final level finished the stotra screen opens. Otherwise the locked popup is
		// raised and stays until ok or back closes it.
		stotraButton.switchTexture();
		if(Settings.finalLevelFinished)
		game.setScreen(new StotraScreen());
		else
		LOCKED_POPUP_SHOWN=true;
	}
	else if(LOCKED_POPUP_SHOWN&&ok.touched){
		ok.switchTexture();
		LOCKED_POPUP_SHOWN=false;
	}
	Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	guiCam.update();
	batch.setProjectionMatrix(guiCam.combined);		
	batch.begin();
	// The background is opaque, so it is drawn with blending off, and blending is turned back on
	// for the text area, text and buttons.
	batch.disableBlending();
	batch.draw(menuBg,0,0);
	batch.enableBlending();
	TextArea.draw(batch);
	AssetsHelper.welcomeFont.setColor(Color.WHITE);
	// The welcome text wraps centred inside a band 0.8 of the width wide, starting at 0.1 of the
	// width, and is drawn from y at 0.32 of the height.
	AssetsHelper.welcomeFont.drawWrapped(batch,welcometext,0.1f*width,0.32f*height,0.8f*width,BitmapFont.HAlignment.CENTER);
	enter.draw(batch);
	share.draw(batch);
	buttonmenu.draw(batch);
	tutorial.draw(batch);
	stotraButton.draw(batch);
	batch.end();
	// The popup is drawn after the menu's batch pass ends, so it lies over the buttons, and its
	// mesh overlay is rendered outside any batch pass.
	if(LOCKED_POPUP_SHOWN)
	render_Locked_Popup();
}
	
/**
 * Renders mistMesh twice, with mistIndex1 and then mistIndex2, each as a three-vertex triangle
 * strip, with GL blending enabled only for those draws. It then opens a new batch pass for the
 * popup sprite and the ok button on top.
 */
public void render_Locked_Popup() {
	Gdx.gl10.glEnable(GL10.GL_BLEND);
	mistMesh.setIndices(mistIndex1);
	mistMesh.render(GL10.GL_TRIANGLE_STRIP, 0, 3);
	mistMesh.setIndices(mistIndex2);
	mistMesh.render(GL10.GL_TRIANGLE_STRIP, 0, 3);
	Gdx.gl10.glDisable(GL10.GL_BLEND);
	
	batch.begin();
	popupLocked.draw(batch);
	ok.draw(batch);
	batch.end();
}
@Override
public void resize(int width, int height) {}
@Override public void hide() { }
@Override public void pause() { }
@Override public void resume() { }
@Override public void dispose() { }


}
