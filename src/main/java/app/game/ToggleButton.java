package app.game;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

/**
 * Button that shows a normal or active background by its on/off state, and a pressed one while touched.
 */
public class ToggleButton extends Button {

    public static int STATE_OFF = 0;  // Button State OFF
    public static int STATE_ON  = 1; // Button State ON

    public int normalBackground = 0;
    public int pressedBackground = 0;
    public int activeBackground = 0;
    AbsoluteLayout.LayoutParams layoutParams = null;

    public int state = STATE_OFF;

    public ToggleButton(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        setBackgroundColor(Color.TRANSPARENT);  // set transparent
        setClickable(true);
        setFocusable(false);
        setSoundEffectsEnabled(false);
    }

    public void refreshBackground() {
        int bkgnd = 0;
        if(state == STATE_ON)  bkgnd = activeBackground;
        else bkgnd = normalBackground;
        setBackgroundResource(bkgnd);
    }

    /**
     * Storing the images also resets the state to OFF.
     */
    public void setBackgrounds(int normalBg, int pressedBg, int allowedBg) {
        normalBackground = normalBg;
        pressedBackground = pressedBg;
        activeBackground = allowedBg;
        setState(false);
    }

    public int getState() {
        return state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundResource(pressedBackground);
        }

        // Touch never changes state. Only setState does, and it redraws the background itself.
        if (action == MotionEvent.ACTION_UP) {
            int bkgnd = 0;
            if(state == STATE_ON) bkgnd = activeBackground;   // ON
            else bkgnd = normalBackground;                   // OFF
            setBackgroundResource(bkgnd);
        }

        // A move keeps the pressed background while the touch stays pressed.
        if (action == MotionEvent.ACTION_MOVE) {
            if (isPressed()) setBackgroundResource(pressedBackground);
            else refreshBackground();
        }

        if (action == MotionEvent.ACTION_CANCEL) {
            refreshBackground();
        }

        return super.onTouchEvent(motionEvent);
    }

    // Sets the state of the toggle button.
    // 1. Toggle State flag;
    // 2. Change the background according to the state.
    public void setState(boolean newState) {
        // The flag is assigned, not flipped: calling this twice with true leaves it ON.
        state = newState ? STATE_ON : STATE_OFF;
        refreshBackground();
    }
}
