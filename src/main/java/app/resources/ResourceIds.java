/*
 * Holds two families of integer ids, icon and item, as non-final statics, so reads happen at run
 * time and any code may reassign a value. Within each run of letters the values rise by one per
 * letter.
 */
package app.resources;

public abstract class ResourceIds {
	/**
	 * iconA to iconG continue directly after itemZ, running from 0x7f080029 to 0x7f08002f.
	 */
	public static int iconA = 0x7f080029;
	public static int iconB = 0x7f08002a;
	public static int iconC = 0x7f08002b;
	public static int iconD = 0x7f08002c;
	public static int iconE = 0x7f08002d;
	public static int iconF = 0x7f08002e;
	public static int iconG = 0x7f08002f;
	/**
	 * iconH to iconT form a separate run, 0x7f08019b to 0x7f0801a7, far from iconG.
	 */
	public static int iconH = 0x7f08019b;
	public static int iconI = 0x7f08019c;
	public static int iconJ = 0x7f08019d;
	public static int iconK = 0x7f08019e;
	public static int iconL = 0x7f08019f;
	public static int iconM = 0x7f0801a0;
	public static int iconN = 0x7f0801a1;
	public static int iconO = 0x7f0801a2;
	public static int iconP = 0x7f0801a3;
	public static int iconQ = 0x7f0801a4;
	public static int iconR = 0x7f0801a5;
	public static int iconS = 0x7f0801a6;
	public static int iconT = 0x7f0801a7;
	/**
	 * itemA + k gives the k-th item after itemA; for example itemA + 25 = 0x7f08000f + 0x19 =
	 * 0x7f080028, which is itemZ.
	 */
	public static int itemA = 0x7f08000f;
	public static int itemB = 0x7f080010;
	public static int itemC = 0x7f080011;
	public static int itemD = 0x7f080012;
	public static int itemE = 0x7f080013;
	public static int itemF = 0x7f080014;
	public static int itemG = 0x7f080015;
	public static int itemH = 0x7f080016;
	public static int itemI = 0x7f080017;
	public static int itemJ = 0x7f080018;
	public static int itemK = 0x7f080019;
	public static int itemL = 0x7f08001a;
	public static int itemM = 0x7f08001b;
	public static int itemN = 0x7f08001c;
	public static int itemO = 0x7f08001d;
	public static int itemP = 0x7f08001e;
	public static int itemQ = 0x7f08001f;
	public static int itemR = 0x7f080020;
	public static int itemS = 0x7f080021;
	public static int itemT = 0x7f080022;
	public static int itemU = 0x7f080023;
	public static int itemV = 0x7f080024;
	public static int itemW = 0x7f080025;
	public static int itemX = 0x7f080026;
	public static int itemY = 0x7f080027;
	public static int itemZ = 0x7f080028;
}
