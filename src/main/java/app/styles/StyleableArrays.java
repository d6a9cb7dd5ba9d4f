/*
 * Holds integer attribute id arrays that the static block builds once, when the class is first
 * initialised; the null initialisers run first, so outside readers see only the filled arrays
 * unless a field is reassigned.
 */
package app.styles;

public abstract class StyleableArrays {
	public static int[] attrSetA = null;
	public static int[] attrSetB = null; 
	public static int[] attrSetC = null; 
	
	public static int[] attrSetD = null;
	public static int[] attrSetE = null;
	public static int[] attrSetF = null;
	public static int[] attrSetG = null;
	
	/**
	 * Never assigned here, so it reads 0 until some caller writes it.
	 */
	public static int attrIndex;
	
	static {
		// Its last two entries equal AttrIds.attrA and attrB.
		attrSetA = new int[] {
			0x010101a5, 0x0101031f, 0x01010647, 0x7f03002f,
			0x7f030223
		};
		
		attrSetB = new int[] {
			0x7f0301bf, 0x7f0301c0, 0x7f0301c1, 0x7f0301c2,
			0x7f0301c3, 0x7f0301c4, 0x7f0301c5
		};
		
		attrSetC = new int[] {
			0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
			0x01010570, 0x7f0301bd, 0x7f0301c6, 0x7f0301c7,
			0x7f0301c8, 0x7f030430
		};
		
		attrSetD = new int[] {
			0x0101019d, 0x0101019e, 0x010101a0, 0x010101a1,
			0x010101a2, 0x010101a3, 0x01010201, 0x0101020b,
			0x01010510, 0x01010511, 0x01010512, 0x01010513
		};
		
		attrSetE = new int[] {
			0x010101a5, 0x01010514
		};
		
		attrSetF = new int[] {
			0x010100c4, 0x010100eb, 0x010100f1, 0x7f03019a,
			0x7f03019b, 0x7f03019c, 0x7f03019d, 0x7f03019e,
			0x7f03022b, 0x7f030334, 0x7f03035f, 0x7f03036a
		};
		
		attrSetG = new int[] {
			0x010100c4
		};
	}
}
