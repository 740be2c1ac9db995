/*
 * Shows a splash background with a timed loading bar, loads the main game assets on a later frame,
 * and then switches to the menu. The constructor builds the bar as one four-vertex mesh with two
 * color arrays: fullvertex is a dark backing for the whole bar, and vertices is a white fill whose
 * right edge render moves with elapsed time. render counts down loadCount frames before the
 * blocking load into the shared atlas. It hands control to menuScreen only once atlasLoaded is set
 * and TotalTime seconds have passed, and it frees the bar's resources on that last frame.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.game.data.AssetsHelper;
import com.game.data.GlobalData;
import com.game.ganesha.Settings;

public class SplashScreen extends GlobalData implements Screen {
	
	
	/**
	 * Seconds summed from render deltas; divided by TotalTime it gives the fill fraction of the
	 * bar.
	 */
	private float LocalTime;
	private final int TotalTime = 5;
	/**
	 * The switch to the menu waits on this flag as well as on the timer.
	 */
	private boolean atlasLoaded = false;
	//frames to wait before loading the main atlas
	private int loadCount = 5;
	
	//bg without png
	private TextureAtlas localAtlas;
	private TextureRegion bg;
	
	//-loading text-
	private final Texture loading;
	private final Rectangle loadBounds;
	
	//-loading rect based on dpi-
	private TextureAtlas loaderAtlas;
	private final TextureRegion loader;
	private final Rectangle bounds;
	float progress, fillX;
	/**
	 * Each array holds four vertices of four floats each: x, y, z and one packed color float,
	 * matching the two mesh attributes.
	 */
	private final float[] vertices,fullvertex;
	private final Mesh mesh;
	
	
	public SplashScreen(){
		//set bg and loading texture
		localAtlas = new TextureAtlas( Gdx.files.internal("Images/jpg/" + AssetsHelper.usesDpi + "/" + AssetsHelper.usesDpi + ".pack"));
	   	bg = localAtlas.findRegion("SplashBg");
	   	
	   	guiCam.position.set(width * 0.5f, height * 0.5f, 0);
	   	
	   	loading = new Texture(Gdx.files.internal("Images/LoadingText64.png"));
	   	
	   	//set loading rect
	   	loaderAtlas = new TextureAtlas( Gdx.files.internal("Images/all/all.pack"));
	   	loader = loaderAtlas.findRegion(AssetsHelper.usesDpi);
	   	// The bar keeps the loader region's pixel size and sits at 28% of the screen height, for
	   	// example y 224 on a screen 800 pixels high.
	   	bounds = new Rectangle(0, height*.28f, loader.getRegionWidth(), loader.getRegionHeight());
	   	// The text is scaled from a 1280x800 reference: on a 1280x800 screen it is 1.9 times its
	   	// pixel width and keeps its pixel height.
	   	loadBounds = new Rectangle(0, height*.225f, loading.getWidth()*width/1280*1.9f, loading.getHeight() *height/800);
	   
	   	//center them
	   	bounds.setX(width / 2f - bounds.width / 2f);
	   	loadBounds.setX(width / 2f - loadBounds.width / 2f);
	   	
	   	//create mesh
	   	mesh = new Mesh(true, 4, 3, 
				new VertexAttribute(Usage.Position, 3, "a_position"), 
				new VertexAttribute(Usage.ColorPacked, 4, "a_color"));
	   	
	   	// The mesh is static and has room for four vertices and three indices; position takes
	   	// three floats and ColorPacked one float, which gives both arrays below a stride of four.
	   	vertices = new float[]{
	   			bounds.x, bounds.y, 0, Color.toFloatBits(255, 255, 255, 255), 
	   			bounds.x + bounds.width, bounds.y, 0, Color.toFloatBits(255, 255, 255, 255), 
	   			bounds.x + bounds.width, bounds.y + bounds.height, 0, Color.toFloatBits(255, 255, 255, 255), 
	   			bounds.x, bounds.y+ bounds.height, 0, Color.toFloatBits(255, 255, 255, 255)
	   	};
	   	
	   // These are the same corners as vertices, but in a dark color, and form the empty part of
	   // the bar behind the fill.
	   fullvertex = new float[]{
	   			bounds.x, bounds.y, 0, Color.toFloatBits(38, 6, 1, 255), 
	   			bounds.x + bounds.width, bounds.y, 0, Color.toFloatBits(38, 6, 1, 255), 
	   			bounds.x + bounds.width, bounds.y + bounds.height, 0, Color.toFloatBits(38, 6, 1, 255), 
	   			bounds.x, bounds.y+ bounds.height, 0, Color.toFloatBits(38, 6, 1, 255)
	   	};
	   	
	   	mesh.setVertices(vertices);
	}
	
	@Override
	public void render(float delta) {
		//set time
		LocalTime+= delta;
		// Example: after 2.5 s, progress is 0.5, so fillX lies halfway across the bar.
		progress = LocalTime/TotalTime;
		fillX = bounds.x+bounds.width* progress;
		
		if(atlasLoaded){
			// setScreen does not end this render call, so the drawing below still runs on the
			// frame that switches, now with the bar forced full.
			if(LocalTime >= TotalTime){
				fillX = bounds.x+bounds.width;
				game.setScreen(menuScreen);
			}
		}
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		guiCam.update();
         batch.setProjectionMatrix(guiCam.combined);
         batch.begin();
         batch.disableBlending();
         batch.draw(bg, 0, 0);
         batch.enableBlending();
         batch.draw(loading, loadBounds.x, loadBounds.y,loadBounds.width,loadBounds.height);
         //move the right edge of the progress fill
         vertices[4] = fillX;
	 	// With a stride of four floats, indices 4 and 8 are the x values of the second and third
	 	// vertices, the right-hand corners; the change reaches the mesh only when setVertices
	 	// uploads the array below.
	 	vertices[8] = fillX;
	 	
	 	
         batch.end();
         
         
    	 
		 Gdx.gl10.glEnable(GL10.GL_BLEND);
	     

	     	 // The dark backing is drawn first, with blending on, through the two index sets
	     	 // mistIndex1 and mistIndex2, rendering three indices each.
	     	 mesh.setVertices(fullvertex);
	     	 mesh.setIndices(mistIndex1);
		     mesh.render(GL10.GL_TRIANGLE_STRIP, 0,3);
		     mesh.setIndices(mistIndex2);
		     mesh.render(GL10.GL_TRIANGLE_STRIP, 0,3);
	     
	     
	     Gdx.gl10.glDisable(GL10.GL_BLEND);
         // The white fill goes over the backing; vertices is uploaded again so this frame's fillX
         // is used.
         mesh.setVertices(vertices);
		 mesh.setIndices(mistIndex1);
         mesh.render(GL10.GL_TRIANGLE_STRIP, 0,3);
         mesh.setIndices(mistIndex2);
		 mesh.render(GL10.GL_TRIANGLE_STRIP, 0,3);
	 	
	 	 Gdx.gl10.glDisable(GL10.GL_BLEND);
	 	 
	 	 batch.begin();
	 	 // The loader region is drawn last so it sits over both mesh layers.
	 	 batch.draw(loader, bounds.x, bounds.y);
		 batch.end();
		 // On the frame that switches to the menu, the full bar is drawn once more, then freed.
		 if (game.getScreen() != this) {
			 loaderAtlas.dispose();
			 loading.dispose();
			 mesh.dispose();
		 }
	 	 
         if (!atlasLoaded){
	         		loadCount--;
	         	// loadCount starts at 5 and is decremented before the test, so the load runs on
	         	// the sixth render call, after the splash and bar have been shown.
	         	if (loadCount < 0){
	         		Settings.load();
	         		atlas = new TextureAtlas( Gdx.files.internal("Images/png/" + AssetsHelper.usesDpi + "/" + AssetsHelper.usesDpi + ".pack"));
	         		Array<AtlasRegion> list = new Array<AtlasRegion>(); 
	         		// Regions from the jpg atlas are added to the shared atlas so they can be
	         		// found by name there too; they still draw from localAtlas's textures, so
	         		// localAtlas has to stay alive.
	         		list.addAll(localAtlas.getRegions());
	         
	         		int n = list.size;
	         		for(int i = 0; i < n; i++){
	         			AtlasRegion reg = list.get(i);
	         			atlas.addRegion(reg.name, reg);
	         		}
	         		list.clear();
	         		// The flag is set inside this block, so the load runs only once.
	         		atlasLoaded = true;
	         		Init();
			         
		        	//Init all the things
		     		AssetsHelper.loadFontsAndSound();
		    
		    	 	// These screens are built only after the shared atlas, fonts and sounds exist;
		    	 	// the references are not kept here.
		    	 	new MenuScreen();
		     		new LevelScreen();
	         	}
        }
	         	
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
