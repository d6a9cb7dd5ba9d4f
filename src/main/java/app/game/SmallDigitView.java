/*
 * Shows an int as a row of small digit bitmaps spaced digitStep apart, padded with leading zeros
 * and ordered from the highest digit on the left. Construction sets the scale, computes step and
 * height, and loads ten scaled images so a digit value indexes its image. setValue clamps
 * negatives to 0, stores the value and invalidates. onDraw then extracts each digit by dividing by
 * a power of ten. setDigit only changes the position count.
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

public class SmallDigitView extends View {

    public Bitmap[] digitBitmaps = new Bitmap[10];
    public int digitCount = 1;
    public int digitStep;
    public BlinkHandler blinkHandler = new BlinkHandler();
    Resources resources;
    double scale;
    public int value = 0;
    public int viewHeight;

    /**
     * A call to scheduleTick starts a one-second loop: each message clears queued what=0 messages
     * and posts the next until running is false.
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
        // Relies on scale set by the constructor; index i holds the bitmap for digit i.
        resources = getResources();
        digitBitmaps[0] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.smallDigit0, scale);
        digitBitmaps[1] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.smallDigit1, scale);
        digitBitmaps[2] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.smallDigit2, scale);
        digitBitmaps[3] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.smallDigit3, scale);
        digitBitmaps[4] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.smallDigit4, scale);
        digitBitmaps[5] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.smallDigit5, scale);
        digitBitmaps[6] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.smallDigit6, scale);
        digitBitmaps[7] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.smallDigit7, scale);
        digitBitmaps[8] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.smallDigit8, scale);
        digitBitmaps[9] = BitmapScaler.loadScaledBitmap(resources, DrawableIds.smallDigit9, scale);
    }

    @Override
    public void onDraw(Canvas canvas) {
        long remaining;
        int offset;

        if (digitCount < 1) return;
        remaining = value;
        offset = 0;

        // With value 9 and two positions the divisors are 10 then 1, giving 0 and 9. With value
        // 250 and two positions the digits are 5 then 0, since 250 / 10 % 10 is 5 and the hundreds
        // are dropped.
        for (int position = digitCount - 1; position >= 0; position--) {
            long divisor = 1;
            for (int step = 0; step < position; step++) {
                divisor *= 10;
            }
            // Clamps a negative value set through the public field, keeping the digit index within
            // 0 to 9.
            if (remaining < 1) remaining = 0;

            int currentDigit = (int) (remaining / divisor) % 10;
            Bitmap bitmap = digitBitmaps[currentDigit];
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, offset * digitStep, 0, null);
            }

            remaining -= currentDigit * divisor;
            offset++;
        }

    }

    public void setDigit(int digits) {
        digitCount = digits;
    }

    public void setValue(int newValue) {
        if (newValue < 1) newValue = 0;
        value = newValue;
        invalidate();
    }

    public SmallDigitView(Context context, double scale) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        this.scale = scale;
        // At scale 2.0 the step is 204 px and the height 294 px.
        digitStep = (int) (102.0 * scale);
        viewHeight = (int) (147.0 * scale);
        loadDigitBitmaps();
    }
}
