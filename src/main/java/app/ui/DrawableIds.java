package app.ui;

/**
 * The values are static but not final, so reassigning one at run time changes every later lookup.
 */
public abstract class DrawableIds {
	public static int imageA = 0x7f0700ca;
	public static int imageB = 0x7f0700cb;
	public static int imageC = 0x7f0700d6;
	public static int imageD = 0x7f0700d7;
	public static int imageE = 0x7f0700d8;
	public static int imageF = 0x7f0700d9;
	public static int imageG = 0x7f0700da;
	public static int imageH = 0x7f0700db;
	public static int imageI = 0x7f0700dc;
	public static int imageJ = 0x7f0700dd;
	public static int imageK = 0x7f0700de;
	public static int imageL = 0x7f0700df;
	public static int imageM = 0x7f0700e0;
	public static int imageN = 0x7f0700e1;
	public static int imageO = 0x7f0700e2;
	public static int imageP = 0x7f0700e3;
	public static int imageQ = 0x7f0700e4;
	public static int imageR = 0x7f0700e5;
	public static int imageS = 0x7f0700e6;
	public static int imageT = 0x7f0700e7;
	public static int imageU = 0x7f0700e8;
	public static int imageV = 0x7f0700e9;
	public static int imageW = 0x7f0700ea;
	public static int imageX = 0x7f0700eb;
	public static int imageY = 0x7f0700ec;
	public static int imageZ = 0x7f0700ed;
	
	public static int imageA0 = 0x7f070108;
	public static int imageB0 = 0x7f070109;
	public static int imageC0 = 0x7f07010a;
	public static int imageD0 = 0x7f07010b;
	public static int imageE0 = 0x7f07010d;
	
	/**
	 * Only thumbP, thumbQ and thumbW are used by SplashView. The rest are looked up elsewhere by
	 * value.
	 */
	public static int thumbA = 0x7f07005a;
	public static int thumbB = 0x7f070063;
	public static int thumbC = 0x7f070064;
	public static int thumbD = 0x7f070065;
	public static int thumbE = 0x7f070066;
	public static int thumbF = 0x7f070067;
	public static int thumbG = 0x7f070068;
	public static int thumbH = 0x7f070069;
	public static int thumbI = 0x7f07006a;
	public static int thumbJ = 0x7f07006b;
	public static int thumbK = 0x7f07006c;
	public static int thumbL = 0x7f07006d;
	public static int thumbM = 0x7f07006e;
	public static int thumbN = 0x7f070082;
	public static int thumbO = 0x7f070083;
	/**
	 * SplashView paints thumbP as the background of the whole scaled canvas.
	 */
	public static int thumbP = 0x7f070084;
	/**
	 * SplashView draws thumbQ in the logo view, which is sized to the full canvas on top of
	 * thumbP.
	 */
	public static int thumbQ = 0x7f070085;
	public static int thumbR = 0x7f07008b;
	public static int thumbS = 0x7f07008c;
	public static int thumbT = 0x7f07008d;
	public static int thumbU = 0x7f07008e;
	public static int thumbV = 0x7f07008f;
	/**
	 * This is the banner image. ShowImageHandler places it at design position 500,1450 with a size
	 * of 456 by 224, all multiplied by scale.
	 */
	public static int thumbW = 0x7f07009d;
	public static int thumbX = 0x7f0700c7;
	public static int thumbY = 0x7f0700c8;
	public static int thumbZ = 0x7f0700c9;
	
	public static int thumbA0 = 0x7f0700ee;
	public static int thumbB0 = 0x7f0700ef;
	public static int thumbC0 = 0x7f0700f0;
	public static int thumbD0 = 0x7f0700f1;
	public static int thumbE0 = 0x7f0700f2;
	public static int thumbF0 = 0x7f0700f3;
	public static int thumbG0 = 0x7f0700f4;
	public static int thumbH0 = 0x7f0700f5;
	public static int thumbI0 = 0x7f0700f6;
	public static int thumbJ0 = 0x7f0700f7;
	public static int thumbK0 = 0x7f0700f8;
	public static int thumbL0 = 0x7f0700f9;
	public static int thumbM0 = 0x7f0700fa;
	public static int thumbN0 = 0x7f0700fb;
	public static int thumbO0 = 0x7f0700fc;
	public static int thumbP0 = 0x7f0700fd;
	public static int thumbQ0 = 0x7f0700fe;
	public static int thumbR0 = 0x7f0700ff;
	public static int thumbS0 = 0x7f070100;
	public static int thumbT0 = 0x7f070101;
	public static int thumbU0 = 0x7f070102;
	public static int thumbV0 = 0x7f070103;
	public static int thumbW0 = 0x7f070104;
	public static int thumbX0 = 0x7f070105;
	public static int thumbY0 = 0x7f070106;
	public static int thumbZ0 = 0x7f070107;
}
