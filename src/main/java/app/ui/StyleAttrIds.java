package app.ui;

public abstract class StyleAttrIds {
	/**
	 * SplashView passes splashExit, menuEnter and logoShow to animation calls, so each must name an
	 * animation resource.
	 */
	public static int fadeOut = 0x7f010022;
	public static int screenExit = 0x7f010023;
	public static int gameEnter = 0x7f01002d;
	public static int optionEnterFromBanner = 0x7f01002f;
	public static int screenEnter = 0x7f010030;
	public static int optionExit = 0x7f010033;
	public static int hold = 0x7f010034;
	public static int flash = 0x7f010039;
	public static int pulse = 0x7f01003a;
	public static int fadeIn = 0x7f01003d;
	public static int splashExit = 0x7f010040;
	public static int menuEnter = 0x7f010041;
	public static int logoShow = 0x7f010043;
}
