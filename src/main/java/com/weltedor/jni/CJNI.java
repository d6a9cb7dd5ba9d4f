/*
 * Declares native calls into a move engine. They are bound when the class first initialises and
 * its static block loads the library.
 */
package com.weltedor.jni;

public class CJNI
{
	public long longPointer = 0;
	public int mMaxPly = 4;
	
	public native void createEngine();
	public native void deleteEngine();
	public native int[] getCurrentMove();
	public native int[] getMove(int[] board,int player,int level);
	
    static {
        System.loadLibrary("reversexd_native"); // reversexd_native 라이브러리 로드
    }
}
