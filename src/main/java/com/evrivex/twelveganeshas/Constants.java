/*
 * Holds two share and link strings for the app; visitUs in MainActivity opens the second one.
 */
package com.evrivex.twelveganeshas;

public interface Constants {

	public static final String GOOGLE_PLAY_URL = "Play 12Ganeshas at https://play.google.com/store/apps/details?id=com.evrivex.twelveganeshas";
	public static final String OUR_URL = "http://www.developer.example/landing/12ganeshas";

}
