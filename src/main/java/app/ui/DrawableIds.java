/*
 * Holds non-final drawable ids, read at run time, in groups whose values mostly rise by one: digit
 * sets, stones and tiles, buttons with pressed states, banners, portraits and switches.
 * Declaration order differs from value order, so neighbours in the file are not always neighbours
 * in value.
 */
package app.ui;

public abstract class DrawableIds {
	/**
	 * blackBackdrop and whiteBackdrop continue from neutralBackdrop 0x7f0700c9, which is declared
	 * further down.
	 */
	public static int blackBackdrop = 0x7f0700ca;
	public static int whiteBackdrop = 0x7f0700cb;
	/**
	 * The large, small and alt digit ids run without gaps, so largeDigit0 + n is digit n; for
	 * example largeDigit0 + 3 = 0x7f0700d9 = largeDigit3, and smallDigit0 = largeDigit9 + 1.
	 */
	public static int largeDigit0 = 0x7f0700d6;
	public static int largeDigit1 = 0x7f0700d7;
	public static int largeDigit2 = 0x7f0700d8;
	public static int largeDigit3 = 0x7f0700d9;
	public static int largeDigit4 = 0x7f0700da;
	public static int largeDigit5 = 0x7f0700db;
	public static int largeDigit6 = 0x7f0700dc;
	public static int largeDigit7 = 0x7f0700dd;
	public static int largeDigit8 = 0x7f0700de;
	public static int largeDigit9 = 0x7f0700df;
	public static int smallDigit0 = 0x7f0700e0;
	public static int smallDigit1 = 0x7f0700e1;
	public static int smallDigit2 = 0x7f0700e2;
	public static int smallDigit3 = 0x7f0700e3;
	public static int smallDigit4 = 0x7f0700e4;
	public static int smallDigit5 = 0x7f0700e5;
	public static int smallDigit6 = 0x7f0700e6;
	public static int smallDigit7 = 0x7f0700e7;
	public static int smallDigit8 = 0x7f0700e8;
	public static int smallDigit9 = 0x7f0700e9;
	/**
	 * altDigit0 to altDigit3 are declared here and altDigit4 to altDigit9 further down, but the
	 * values stay contiguous from 0x7f0700ea to 0x7f0700f3.
	 */
	public static int altDigit0 = 0x7f0700ea;
	public static int altDigit1 = 0x7f0700eb;
	public static int altDigit2 = 0x7f0700ec;
	public static int altDigit3 = 0x7f0700ed;
	
	public static int blackStone = 0x7f070108;
	public static int whiteStone = 0x7f070109;
	public static int emptyTile = 0x7f07010a;
	public static int highlightTile = 0x7f07010b;
	/**
	 * spinnerBackground skips 0x7f07010c after highlightTile.
	 */
	public static int spinnerBackground = 0x7f07010d;
	
	/**
	 * Only splashBackground, splashLogo and banner are used by SplashView. The rest are looked up
	 * elsewhere by value.
	 */
	public static int menuBackground = 0x7f07005a;
	/**
	 * Each pressed id is its button id plus one, as with webButton 0x7f070063 and webButtonPressed
	 * 0x7f070064; the same holds for the exit, menu option, resume, option start, option and start
	 * buttons.
	 */
	public static int webButton = 0x7f070063;
	public static int webButtonPressed = 0x7f070064;
	public static int exitButton = 0x7f070065;
	public static int exitButtonPressed = 0x7f070066;
	public static int boardBackground = 0x7f070067;
	public static int topBannerVsCom = 0x7f070068;
	public static int topBannerVsPlayer = 0x7f070069;
	public static int playerBanner = 0x7f07006a;
	public static int computerBanner = 0x7f07006b;
	public static int leftBannerVsPlayer = 0x7f07006c;
	public static int rightBannerVsPlayer = 0x7f07006d;
	public static int leftPortrait = 0x7f07006e;
	public static int menuOptionButton = 0x7f070082;
	public static int menuOptionButtonPressed = 0x7f070083;
	/**
	 * SplashView paints splashBackground as the background of the whole scaled canvas.
	 */
	public static int splashBackground = 0x7f070084;
	/**
	 * SplashView draws splashLogo in the logo view, which is sized to the full canvas on top of
	 * splashBackground.
	 */
	public static int splashLogo = 0x7f070085;
	public static int resumeButton = 0x7f07008b;
	public static int resumeButtonPressed = 0x7f07008c;
	/**
	 * resumeButtonOff is the value right after resumeButtonPressed.
	 */
	public static int resumeButtonOff = 0x7f07008d;
	public static int optionStartButton = 0x7f07008e;
	public static int optionStartButtonPressed = 0x7f07008f;
	public static int banner = 0x7f07009d;
	public static int rightPortrait = 0x7f0700c7;
	public static int optionBackground = 0x7f0700c8;
	public static int neutralBackdrop = 0x7f0700c9;
	
	public static int altDigit4 = 0x7f0700ee;
	public static int altDigit5 = 0x7f0700ef;
	public static int altDigit6 = 0x7f0700f0;
	public static int altDigit7 = 0x7f0700f1;
	public static int altDigit8 = 0x7f0700f2;
	public static int altDigit9 = 0x7f0700f3;
	public static int centerOverlay = 0x7f0700f4;
	public static int dialogIcon = 0x7f0700f5;
	/**
	 * levelBadge0 + k gives levelBadgek for k from 0 to 4.
	 */
	public static int levelBadge0 = 0x7f0700f6;
	public static int levelBadge1 = 0x7f0700f7;
	public static int levelBadge2 = 0x7f0700f8;
	public static int levelBadge3 = 0x7f0700f9;
	public static int levelBadge4 = 0x7f0700fa;
	public static int menuTitle = 0x7f0700fb;
	/**
	 * Each On id is its Off id plus one, for example hintToggleOff 0x7f0700fe and hintToggleOn
	 * 0x7f0700ff.
	 */
	public static int comFirstToggleOff = 0x7f0700fc;
	public static int comFirstToggleOn = 0x7f0700fd;
	public static int hintToggleOff = 0x7f0700fe;
	public static int hintToggleOn = 0x7f0700ff;
	public static int soundSwitchOff = 0x7f070100;
	public static int soundSwitchOn = 0x7f070101;
	public static int vibrationSwitchOff = 0x7f070102;
	public static int vibrationSwitchOn = 0x7f070103;
	public static int optionButton = 0x7f070104;
	public static int optionButtonPressed = 0x7f070105;
	public static int startButton = 0x7f070106;
	public static int startButtonPressed = 0x7f070107;
}
