/*
 * Renders an int as a row of large digit bitmaps, one per position, with leading zeros and the
 * highest digit leftmost. The constructor derives the horizontal step and height from the scale
 * and loads ten scaled images into an array indexed by digit. setValue clamps and stores the
 * number and invalidates the view, and onDraw splits it by powers of ten. setDigit changes the
 * position count without forcing a redraw.
 */
package app.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.ui.DrawableIds;

public class LargeDigitView extends View {

    public Bitmap[] digitBitmaps = new Bitmap[10];
    public int digitCount = 1;
    public int digitStep;
    public BlinkHandler blinkHandler = new BlinkHandler();
    Resources resources;
    double scale;
    public int value = 0;
    public int viewHeight;

    /**
     * After scheduleTick, each message reposts itself 1000 ms later while running is true.
     * Clearing pending what=0 messages first keeps a single tick queued.
     */
    public class BlinkHandler extends Handler {
        public boolean running = false;

        @Override
        public void handleMessage(Message msg) {
            removeMessages(0);
            if (running) {
                scheduleTick();
            }
        }

        public void scheduleTick() {
            running = true;
            removeMessages(0);
            sendEmptyMessageDelayed(0, 1000);
        }
    }

    public void loadDigitBitmaps() {
        // The constructor sets scale before calling this, and slot i receives the image for digit
        // i.
        resources = getResources();
        digitBitmaps[0] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.largeDigit0, scale);
        digitBitmaps[1] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.largeDigit1, scale);
        digitBitmaps[2] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.largeDigit2, scale);
        digitBitmaps[3] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.largeDigit3, scale);
        digitBitmaps[4] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.largeDigit4, scale);
        digitBitmaps[5] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.largeDigit5, scale);
        digitBitmaps[6] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.largeDigit6, scale);
        digitBitmaps[7] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.largeDigit7, scale);
        digitBitmaps[8] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.largeDigit8, scale);
        digitBitmaps[9] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.largeDigit9, scale);
    }

    @Override
    public void onDraw(Canvas canvas) {
        long remaining;
        int offset;

        if (digitCount < 1) return;
        remaining = value;
        offset = 0;

        // For value 47 and digitCount 3 the divisors are 100, 10 and 1, so digits 0, 4, 7 are
        // drawn at offsets 0, 1 and 2 times digitStep.
        for (int position = digitCount - 1; position >= 0; position--) {
            long divisor = 1;
            for (int step = 0; step < position; step++) {
                divisor *= 10;
            }
            // A negative value written straight into the public field becomes 0 here, so no digit
            // index goes negative.
            if (remaining < 1) remaining = 0;

            int currentDigit = (int) (remaining / divisor) % 10;
            Bitmap bitmap = digitBitmaps[currentDigit];
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, offset * digitStep, 0, null);
            }

            // Subtracting the drawn digit's share keeps remaining below the next divisor; higher
            // digits beyond digitCount are still cut off by % 10.
            remaining -= currentDigit * divisor;
            offset++;
        }

    }

    public void setDigit(int digits) {
        digitCount = digits;
    }

    public void setValue(int val) {
        if (val < 1) val = 0;
        value = val;
        invalidate();
    }

    public LargeDigitView(Context context, double scale) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        this.scale = scale;
        // At scale 0.5 the step is 66 px and the height 117 px.
        digitStep = (int) (132.0 * scale);
        viewHeight = (int) (234.0 * scale);
        loadDigitBitmaps();
    }
}
