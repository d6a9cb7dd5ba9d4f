package app.ui;

/**
 * The ids are non-final, so they are read at run time and not inlined. colorF skips one value
 * after colorE.
 */
public abstract class ColorIds {
	public static int colorA = 0x7f0e0000;
	public static int colorB = 0x7f0e0001;
	public static int colorC = 0x7f0e0002;
	public static int colorD = 0x7f0e0003;
	public static int colorE = 0x7f0e0004;
	public static int colorF = 0x7f0e0006;
	public static int colorG = 0x7f0e0007;
	public static int colorH = 0x7f0e0008;
	public static int colorI = 0x7f0e0009;
}
