package app.ui;

import java.util.Random;

public abstract class GameConfig {
	public static boolean enabled 		= true; 
	/**
	 * This is the design width of the SplashView layout. getScale divides the screen's short side
	 * by it.
	 */
	public static int minutesPerDay		= 1440;
	/**
	 * This is the design height of the SplashView layout. The long side plus the navigation bar is
	 * divided by it.
	 */
	public static int maxDelay			= 2400;  
	public static String preferenceKey	= "com.weltedor.reversexd.option";
	
	/**
	 * Seeded from the clock, so each run gets a different sequence.
	 */
	public static Random random			= new Random(System.currentTimeMillis());
	public static int unsetValue 		= -65;

	public static int modeNone			= 0;
	public static int modeInvalid		= -1;
	public static int modeFirst 		= 1;
	public static int modeSecond 		= 2;
	
	public static int turnNone 			= 0;
	public static int turnFirst 		= 1;
	public static int turnSecond 		= 2;
}
