package app.ui;

/**
 * The ids are non-final, so they are read at run time and not inlined. sixth skips one value
 * after win.
 */
public abstract class ColorIds {
	public static int none = 0x7f0e0000;
	public static int start = 0x7f0e0001;
	public static int menu = 0x7f0e0002;
	public static int place = 0x7f0e0003;
	public static int win = 0x7f0e0004;
	public static int sixth = 0x7f0e0006;
	public static int restart = 0x7f0e0007;
	public static int eighth = 0x7f0e0008;
	public static int ninth = 0x7f0e0009;
}
