/*
 * Mutable integer point; its public fields bypass the accessors.
 */
package app.geometry;

public class Point2 {
	public int x;
	public int y;

	public int getY() {
		return y;
	}

	public int getX() {
		return x;
	}
	
	public void setY(int j) {
		y = j;
	}

	public void setX(int j) {
		x = j;
	}
}
