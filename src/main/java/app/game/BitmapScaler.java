package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Small static helper for loading Bitmap/Drawable resources with scaling applied.
 */
public abstract class BitmapScaler {

    /**
     * Decodes a resource and returns it scaled by the given factor.
     */
    public static Bitmap loadScaledBitmap(Resources resources, int resourceId, double scale) {
        // decodeResource returns null when the resource cannot be decoded, and the next line then
        // throws.
        Bitmap original = BitmapFactory.decodeResource(resources, resourceId);
        // Sizes are truncated toward zero, e.g. 101 px at scale 0.75 becomes 75 px. A result of 0
        // px makes createScaledBitmap throw, so very small scales fail.
        return Bitmap.createScaledBitmap(original, (int) (original.getWidth() * scale), (int) (original.getHeight() * scale), true);
    }

    /**
     * Same as [loadScaledBitmap] but wraps the bitmap as a BitmapDrawable.
     */
    public static BitmapDrawable loadScaledDrawable(Resources resources, int resourceId, double scale) {
        Bitmap original = BitmapFactory.decodeResource(resources, resourceId);
        Bitmap scaled = Bitmap.createScaledBitmap(original, (int) (original.getWidth() * scale), (int) (original.getHeight() * scale), true);
        return new BitmapDrawable(resources, scaled);
    }
}
