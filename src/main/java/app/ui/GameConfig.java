/*
 * Keeps mutable global settings: the design size SplashView scales against, a preference key, a
 * shared Random and integer mode and state codes.
 */
package app.ui;

import java.util.Random;

public abstract class GameConfig {
	public static boolean enabled 		= true; 
	public static int designWidth		= 1440;
	public static int designHeight		= 2400;
	public static String preferenceKey	= "com.weltedor.reversexd.option";
	
	public static Random random			= new Random(System.currentTimeMillis());
	public static int unsetValue 		= -65;

	public static int modeNone			= 0;
	/**
	 * modeBlack and modeWhite are each other's negation.
	 */
	public static int modeBlack			= -1;
	public static int modeWhite			= 1;
	public static int modeHint			= 2;
	
	public static int stateRoundOver	= 0;
	public static int statePlaying		= 1;
	public static int stateRegroup		= 2;
}
