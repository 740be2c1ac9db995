package com.game.ganesha;

import com.badlogic.gdx.Game;
import com.game.data.AssetsHelper;
import com.game.data.GlobalSettings;
import com.game.screens.SplashScreen;

/**
 * The game. It hands the platform's request handler on to the screens, picks the density bucket
 * once the surface has its size, and opens the splash screen, which loads everything else.
 */
public class Ganesha extends Game {

	private final IActivityRequestHandler handler;

	public Ganesha(IActivityRequestHandler handler) {
		this.handler = handler;
	}

	@Override
	public void create() {
		GlobalSettings.handler = handler;
		GlobalSettings.game = this;
		// Before the first screen: GlobalSettings reads the assumed size and SplashScreen the bucket.
		AssetsHelper.load();
		setScreen(new SplashScreen());
	}

}
