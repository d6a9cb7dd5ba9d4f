/*
 * Turns a view about its vertical axis through a fixed pivot, moving linearly from fromDegrees to
 * toDegrees while a camera depth offset shrinks or grows. initialize creates the Camera that
 * applyTransformation reads on each frame, so initialize must run first.
 */
package app.game;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation 
{
	private final float fromDegrees;
	private final float toDegrees;
	private final float depth;
	private final float pivotX;
	private final float pivotY;
	private Camera camera;
	private final boolean reverse;

	public FlipAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, float depth, boolean reverse) 
	{
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.depth = depth; 
		this.reverse = reverse;
	}

	protected void applyTransformation(float interpolatedTime, Transformation transformation) 
	{
		// Linear sweep: going from 0 to -90, time 0.5 gives -45.
		final float degrees = this.fromDegrees + ((this.toDegrees - this.fromDegrees) * interpolatedTime);
		final float pX = this.pivotX; 
		final float pY = this.pivotY;
		final Camera camera = this.camera;
		final Matrix matrix = transformation.getMatrix();

		camera.save();

		// Without reverse the z offset falls from depth to zero, so depth 100 at time 0.25 gives
		// 75; with reverse it rises from zero to depth.
		camera.translate(0, 0, ((this.reverse) ? (this.depth*interpolatedTime) : this.depth*(1f-interpolatedTime)));
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Shifting to the origin before the camera matrix and back after it makes the turn happen
		// about (pX, pY).
		matrix.preTranslate(-pX, -pY);
		matrix.postTranslate(pX, pY);
	}

	public void initialize(int width, int height, int parentWidth, int parentHeight) 
	{
		super.initialize(width, height, parentWidth, parentHeight);
		this.camera = new Camera();
	}
}
