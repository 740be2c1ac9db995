/*
 * Holds the game's fonts, sounds and music as static fields, and picks one of four resolution
 * buckets from the screen height and density. fixAssetResolutions, run by load, sets usesDpi and
 * the assumed screen size. loadFontsAndSound then reads usesDpi to choose font files, so it must
 * run after that. convertWidth and convertHeight scale values given on an 800 by 1280 layout to
 * the chosen bucket's assumed size, and dispose releases what loadFontsAndSound created.
 */
package com.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetsHelper {
	public static BitmapFont welcomeFont;
	public static BitmapFont scoreFont;
	public static BitmapFont levelNameFont;
	public static BitmapFont levelInfoFont;
	public static BitmapFont infoFont1, infoFont2, developerFont1;
	private static final int WIDTH800 = 800;
	private static final int HEIGHT1280 = 1280;
	public static BitmapFont developerFontBold;
	public static BitmapFont chantFontBold;
	public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.:;,{}\"\u00b4`'<>";
	public static final String FONT_CHARACTERS2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.:;,{}\"\u00b4`'<>";
	public static final String HINDI_CHARA = "!\"#$%&()*+,\u2013" + ".0123456789:;<=>?@"
			+ "ABCDEFGHIJKLMNOPQRSTUVWXYZ[]^_`"
			+ "abcdefghijklmnopqrstuvwxyz{|}~\u007F"
			+ "\u20ac\u201a\u0192\u201e\u2026\u2020\u2021\u02c6\u2030\u0160\u2039\u0152\u008d\u017d\u008f\u0090"
			+ "\u2018\u2019\u201C\u201D\u2022\u02dc\u2122\u0161\u203a\u0153\u017e\u0178"
			+ "\u00a1\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8\u00a9\u00aa\u00ab\u00ac\u00ad\u00ae\u00af"
			+ "\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf"
			+ "\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf"
			+ "\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df"
			+ "\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef"
			+ "\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff";
	public static Sound ballLost;
	public static Sound collectible;
	public static Music healingHeart;
	public static Music gameplay;
	public static Sound levelComplete;
	public static Sound coinShowerGeneralSound;
	public static Sound click;
	public static Sound ornamentApply;
	public static Sound brickBreak;
	public static Sound wallHit;
	
	public static int welcome;
	/**
	 * Set by fixAssetResolutions or load(String) to the bucket's logical screen size; both stay 0
	 * until one of them runs.
	 */
	public static int assumedWidth = 0;
	public static int assumedHeight = 0;
	
	/**
	 * usesDpi is compared to these constants with ==, so it must hold one of these exact
	 * references, not an equal string built elsewhere.
	 */
	public static final String hdpi = "hdpi";
	public static final String mdpi = "mdpi";
	public static final String ldpi = "ldpi";
	public static final String xdpi = "xdpi";

	public static int levelinfo;
	public static int levelname;
	public static String usesDpi;
	
	/**
	 * These 320 by 480 values are always overwritten by fixAssetResolutions, which assigns a
	 * bucket on every path.
	 */
	public static void load() {
		assumedWidth = 320;
		assumedHeight = 480;
		fixAssetResolutions();
		System.out.println("UsesDpi: " + usesDpi);
	}
	
	public static void loadHieroFonts() {
		// Defaults are the xdpi sizes
		int sizeBold = 33;
		int size = 29;
		int levelNameSize = 23;
		// A null usesDpi, as before fixAssetResolutions has run, falls through to the xdpi sizes;
		// hdpi, for example, loads TahomaBold_28, Tahoma_25 and Tahoma_19.
		if (usesDpi == ldpi) {
			sizeBold = 11;
			size = 9;
			levelNameSize = 8;
		} else if (usesDpi == mdpi) {
			sizeBold = 16;
			size = 14;
			levelNameSize = 11;
		} else if (usesDpi == hdpi) {
			sizeBold = 28;
			size = 25;
			levelNameSize = 19;
		}
		Texture fontBoldTex = new Texture(Gdx.files.internal("font/TahomaBold_" + sizeBold
				+ ".png"));
		fontBoldTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		developerFontBold = new BitmapFont(Gdx.files.internal("font/TahomaBold_" + sizeBold
				+ ".fnt"), new TextureRegion(fontBoldTex), false);
		Texture fontTex;
		
		// Only the hdpi regular font texture is loaded with mipmaps, through the true argument.
		if(AssetsHelper.usesDpi == hdpi) {
			fontTex = new Texture(Gdx.files.internal("font/Tahoma_" + size
					+ ".png"), true);
		}else{
			fontTex = new Texture(Gdx.files.internal("font/Tahoma_" + size
					+ ".png"));
		}
		fontTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		welcomeFont = new BitmapFont(Gdx.files.internal("font/Tahoma_" + size
				+ ".fnt"), new TextureRegion(fontTex), false);
		Texture levelNameTex = new Texture(Gdx.files.internal("font/Tahoma_" + levelNameSize
				+ ".png"));
		levelNameTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		levelNameFont = new BitmapFont(Gdx.files.internal("font/Tahoma_"
				+ levelNameSize + ".fnt"), new TextureRegion(levelNameTex),
				false);
		// chantFontBold gets its own texture and font object from the same bold files, so it is a
		// separate object from developerFontBold.
		Texture fontBoldTex1 = new Texture(Gdx.files.internal("font/TahomaBold_" + sizeBold
				+ ".png"));
		fontBoldTex1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		chantFontBold = new BitmapFont(Gdx.files.internal("font/TahomaBold_"
				+ sizeBold + ".fnt"), new TextureRegion(fontBoldTex1), false);
		// These fields alias the loaded objects rather than holding fonts of their own: four share
		// welcomeFont and scoreFont shares developerFontBold.
		developerFont1 = welcomeFont;
		levelInfoFont = welcomeFont;
		infoFont1 = welcomeFont;
		infoFont2 = welcomeFont;
		scoreFont = developerFontBold;
	}
	
	public static void loadFontsAndSound() {
		loadHieroFonts();
		loadSounds();
	}
	/**
	 * The two long tracks are Music objects, which stream, while the short effects are Sound
	 * objects held in memory.
	 */
	private static void loadSounds() {
		healingHeart = Gdx.audio.newMusic(Gdx.files
				.internal("music/HealingWithHeart.ogg"));
		gameplay = Gdx.audio
				.newMusic(Gdx.files.internal("music/Gameplay.ogg"));
		levelComplete = Gdx
				.audio
				.newSound(Gdx.files.internal("music/LevelCompletePopup.ogg"));
		collectible = Gdx.audio.newSound(Gdx.files
				.internal("music/Collectible.ogg"));
		ballLost = Gdx.audio.newSound(Gdx.files.internal("music/LoseLife.ogg"));
		click = Gdx.audio.newSound(Gdx.files.internal("music/Button.ogg"));
		coinShowerGeneralSound = Gdx.audio.newSound(Gdx.files
				.internal("music/ShowerEffect.ogg"));
		ornamentApply = Gdx.audio.newSound(Gdx.files
				.internal("music/OrnamentSliderbar.ogg"));
		wallHit = Gdx.audio.newSound(Gdx.files.internal("music/wallHit.ogg"));
		brickBreak = Gdx.audio.newSound(Gdx.files.internal("music/brick.ogg"));
	}
	
	/**
	 * Assumes loadFontsAndSound has run; a null sound or music field throws here before the fonts
	 * are reached.
	 */
	public static void dispose() {
		healingHeart.dispose();
		gameplay.dispose();
		levelComplete.dispose();
		collectible.dispose();
		ballLost.dispose();
		click.dispose();
		coinShowerGeneralSound.dispose();
		ornamentApply.dispose();
		wallHit.dispose();
		brickBreak.dispose();
		
		// The second block reaches the same objects again through their aliases; each block
		// catches any exception, and a throw skips only the rest of its own block.
		try {
			chantFontBold.dispose();
			developerFontBold.dispose();
			welcomeFont.dispose();
			levelInfoFont.dispose();
			levelNameFont.dispose();
		} catch (Exception e) {

		}
		try {
			scoreFont.dispose();
			infoFont1.dispose();
			infoFont2.dispose();
			developerFont1.dispose();
		} catch (Exception e) {

		}

	}
	
	public static void fixAssetResolutions() {
		final float height = (Gdx.graphics.getHeight());
		final float density = Gdx.graphics.getDensity();
		
		// Example: height 480 with density 1.5 gives hdpi and an assumed 480 by 800, and height
		// 1280 with density 2 gives xdpi and 640 by 960.
		if(height <= 320) {
			if(density <= 1f)
				usesDpi = ldpi;
			else
				usesDpi = mdpi;
		}else if(height <= 480) {
			// In this band density exactly 1 is mdpi, below 1 is ldpi, 2 or more is xdpi, and
			// anything strictly between 1 and 2 is hdpi.
			if(density < 1.0f)
				usesDpi = ldpi;
			else if(density == 1.0f)
				usesDpi = mdpi;
			else if(density >= 2.0f)
				usesDpi = xdpi;
			else usesDpi = hdpi;
		}else {
			// Screens taller than 480 pixels never get ldpi or mdpi.
			if(density < 1.75f)
				usesDpi = hdpi;
			else usesDpi = xdpi;
		}
		if(AssetsHelper.usesDpi == AssetsHelper.ldpi) {
			assumedWidth = 240;
			assumedHeight = 320;
		}else if(AssetsHelper.usesDpi == AssetsHelper.mdpi) {
			assumedWidth = 320;
			assumedHeight = 480;
		}else if(AssetsHelper.usesDpi == AssetsHelper.hdpi) {
			assumedWidth = 480;
			assumedHeight = 800;
		}else if(AssetsHelper.usesDpi == AssetsHelper.xdpi) {
			assumedWidth = 640;
			assumedHeight = 960;
		}else {
			load(AssetsHelper.mdpi);
		}
	}
	/**
	 * Maps a value from the 800-wide layout to the bucket's assumed width: at hdpi, 400 becomes
	 * 400 / 800 * 480 = 240. Returns 0 when usesDpi is none of the four buckets.
	 */
	public static float convertWidth(float size) {
		float retValue = 0;
		if(AssetsHelper.usesDpi == AssetsHelper.ldpi)retValue = size / WIDTH800 * 240f;
		else if(AssetsHelper.usesDpi == AssetsHelper.mdpi)retValue = size / WIDTH800 * 320f;
		else if(AssetsHelper.usesDpi == AssetsHelper.hdpi)retValue = size / WIDTH800 * 480f;
		else if(AssetsHelper.usesDpi == AssetsHelper.xdpi)retValue = size / WIDTH800 * 640f;
		return retValue;
	}
	/**
	 * Applies the same scaling to the 1280-high layout: at mdpi, 640 becomes 640 / 1280 * 480 =
	 * 240.
	 */
	public static float convertHeight(float size) {
		float retValue = 0;
		
		if(AssetsHelper.usesDpi == AssetsHelper.ldpi)retValue = size / HEIGHT1280 * 320f;
		else if(AssetsHelper.usesDpi == AssetsHelper.mdpi)retValue = size / HEIGHT1280 * 480f;
		else if(AssetsHelper.usesDpi == AssetsHelper.hdpi)retValue = size / HEIGHT1280 * 800f;
		else if(AssetsHelper.usesDpi == AssetsHelper.xdpi)retValue = size / HEIGHT1280 * 960f;
		return retValue;
	}
	/**
	 * Sets a bucket without reading the display; any string other than the four constants,
	 * compared by reference, leaves every field unchanged.
	 */
	public static void load(String dpi) {
		if(dpi == hdpi) {
			assumedWidth = 480;
			assumedHeight = 800;
			usesDpi = hdpi;
		}else if(dpi == mdpi) {
			assumedWidth = 320;
			assumedHeight = 480;
			usesDpi = mdpi;
		}else if(dpi == ldpi) {
			assumedWidth = 240;
			assumedHeight = 320;
			usesDpi = ldpi;
		}else if(dpi == xdpi) {
			assumedWidth = 640;
			assumedHeight = 960;
			usesDpi = xdpi;
		}
		
		System.out.println("UsesDpi: " + usesDpi);
	}
}
