/*
 * Draws a non-negative int as a fixed-width row of digit bitmaps, highest digit on the left, with
 * leading zeros. The constructor fixes the scale, derives the per-digit step and height from it,
 * and loads ten scaled images indexed by digit value. setDigit sets how many positions are drawn,
 * and setValue stores the number and requests a redraw. onDraw then splits the number by powers of
 * ten.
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

/**
 * Numeric display widget that draws digits using bitmaps.
 */
public class AltDigitView extends View {
    public int value = 0;
    public int digitCount = 1;
    public int digitStep;
    public Bitmap[] digitBitmaps = new Bitmap[10];
    public BlinkHandler blinkHandler = new BlinkHandler();
    double scale;

    Resources resources;
    public int viewHeight;

    /**
     * Once scheduleTick is called, each delivered message posts the next one 1000 ms later until
     * running is cleared. Removing pending what=0 messages first keeps at most one tick queued, so
     * repeated calls do not speed it up.
     */
    public class BlinkHandler extends Handler {
        public boolean running = false;

        @Override
        public void handleMessage(Message msg) {
            removeMessages(0);
            if(running) scheduleTick();
        }

        public void scheduleTick() {
            running = true;
            removeMessages(0);
            sendEmptyMessageDelayed(0, 1000);
        }
    }

    public void loadDigitBitmaps() {
        // scale must already be set, as the constructor does before calling this; slot i holds the
        // image for digit i so onDraw can index by digit value.
        resources = getResources();
        digitBitmaps[0] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.altDigit0, scale);
        digitBitmaps[1] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.altDigit1, scale);
        digitBitmaps[2] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.altDigit2, scale);
        digitBitmaps[3] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.altDigit3, scale);
        digitBitmaps[4] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.altDigit4, scale);
        digitBitmaps[5] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.altDigit5, scale);
        digitBitmaps[6] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.altDigit6, scale);
        digitBitmaps[7] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.altDigit7, scale);
        digitBitmaps[8] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.altDigit8, scale);
        digitBitmaps[9] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.altDigit9, scale);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (digitCount < 1) return;

        int digitOffset = 0;
        long remaining = value;

        // Walks positions from the highest. For value 305 and digitCount 4 the factors are 1000,
        // 100, 10 and 1, giving 0, 3, 0, 5 at x = 0, step, 2·step and 3·step. Extra high digits
        // are dropped: 1234 with two positions draws 3 then 4.
        for (int i = digitCount - 1; i >= 0; i--) {
            long factor = 1;
            for (int j = 0; j < i; j++) {
                factor *= 10;
            }

            // value is a public field, so a negative one is clamped here to keep the array index
            // non-negative.
            if (remaining < 1) remaining = 0;
            int digit = (int) (remaining / factor) % 10;
            Bitmap bitmap = digitBitmaps[digit];

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, digitOffset * digitStep, 0, null);
            }

            remaining -= factor * digit;
            digitOffset++;
        }
    }

    public void setDigit(int digit) {
        digitCount = digit;
    }

    public void setValue(int val) {
        if (val < 1) val = 0;
        value = val;
        invalidate();
    }


    public AltDigitView(Context context, double scale) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        this.scale = scale;
        // At scale 0.5 the step is 51 px and the height 73, since 73.5 is truncated.
        digitStep = (int) (102.0 * scale);
        viewHeight = (int) (147.0 * scale);
        loadDigitBitmaps();
    }

}
