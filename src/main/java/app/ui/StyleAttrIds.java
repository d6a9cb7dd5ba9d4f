package app.ui;

public abstract class StyleAttrIds {
	/**
	 * SplashView passes attrK, attrL and attrM to animation calls, so each must name an animation
	 * resource.
	 */
	public static int attrA = 0x7f010022;
	public static int attrB = 0x7f010023;
	public static int attrC = 0x7f01002d;
	public static int attrD = 0x7f01002f;
	public static int attrE = 0x7f010030;
	public static int attrF = 0x7f010033;
	public static int attrG = 0x7f010034;
	public static int attrH = 0x7f010039;
	public static int attrI = 0x7f01003a;
	public static int attrJ = 0x7f01003d;
	public static int attrK = 0x7f010040;
	public static int attrL = 0x7f010041;
	public static int attrM = 0x7f010043;
}
