/*
 * Three non-final attribute ids; attrA and attrB reappear in StyleableArrays.attrSetA.
 */
package app.resources;

public abstract class AttrIds {
	public static int attrA = 0x7f03002f;
	public static int attrB = 0x7f030223;
	public static int attrC = 0x7f0302eb;
}
