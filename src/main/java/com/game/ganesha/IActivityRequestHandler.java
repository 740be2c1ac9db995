/*
 * Declares what the shared game code asks of its host platform: connectivity and free-space
 * checks, sharing, wallpaper, exit, logging, a loading indicator and file streams opened by name,
 * alongside three fixed share and landing texts.
 */
package com.game.ganesha;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public interface IActivityRequestHandler {
	public final static String GOOGLE_PLAY_URL = "Play 12Ganeshas at https://play.google.com/store/apps/details?id=com.example.twelveganeshas";
	public final static String GOOGLE_PLAY_URL2 = "Play 12Ganeshas @ https://play.google.com/store/apps/details?id=com.example.twelveganeshas";
	public final static String OUR_URL = "http://www.studio.example/landing/12ganeshas";

	public boolean hasInternetConnection();

	public void visitUs();

	public void postToFB(final String message);

	public void askScoreloopToAccept();

	public void exitApp();

	public boolean isAndroid();

	public boolean isTablet();

	public void setTheScreenShotAsWallpaper(String filename);

	public void logthis(final String text);

	public boolean checkSpaceInMemory();

	public void startLoadSymbol();

	public void endLoadSymbol();

	/**
	 * The matching close methods take no argument, so an implementation must keep the stream it
	 * returned until closeOutputStream or closeInputStream is called.
	 */
	public FileOutputStream getOutputStream(final String fileName);

	public void closeOutputStream();

	public FileInputStream getInputStream(final String fileName);

	public void closeInputStream();

	public String getScreenShotFileHandle();

	public String getExceptionFile();

}
