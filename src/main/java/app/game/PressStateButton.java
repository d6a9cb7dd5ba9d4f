package app.game;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

/**
 * Button with normal and pressed backgrounds while ON. While OFF it swallows presses and shows the
 * alternate background if one is set.
 */
public class PressStateButton extends Button {

    public static int STATE_OFF = 0;                    // Button State OFF
    public static int STATE_ON = 1;                     // Button State ON

    public AbsoluteLayout.LayoutParams layoutParams = null;
    public int normalBackground = 0;
    public int pressedBackground = 0;
    public int alternateBackground = 0;

    // Button state flag.
    public int state = STATE_ON;    // ON by default


    public PressStateButton(Context context) {
        super(context);
        initView();
    }

    // Initializes the button
    public void initView() {
        setBackgroundColor(Color.TRANSPARENT);  // set transparent
        setClickable(true);
        setFocusable(false);
        setSoundEffectsEnabled(false);
    }

    // Refresh the background of the button by state
    public void refreshBackground() {
        int bkgnd = 0;

        if (state == STATE_ON) {
            if (isPressed())
                bkgnd = pressedBackground;
            else
                bkgnd = normalBackground;
        } else {
            // A resource id of 0 means no alternate was given, so the normal background is used.
            if (alternateBackground > 0)
                bkgnd = alternateBackground;
            else
                bkgnd = normalBackground;
        }
        setBackgroundResource(bkgnd);
    }

    // Sets backgrounds to buttons (Normal and Pressed)
    public void setBackgrounds(int normalBg, int pressedBg) {
        normalBackground = normalBg;
        pressedBackground = pressedBg;

        // Setting backgrounds always switches the button ON.
        setState(true);     // state is ON
    }

    // Sets backgrounds to buttons (Normal, Pressed and Alternate)
    public void setBackgroundsWithAlternate(int normalBg, int pressedBg, int alternateBg) {
        normalBackground = normalBg;
        pressedBackground = pressedBg;
        alternateBackground = alternateBg;

        setState(true);     // state is ON
    }

    // Returns a button state.
    public int getState() {
        return state;
    }

    // Button Touch event processor.
    // Adds background change; touches are swallowed while the button is OFF.
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        // process the button action
        if (action == MotionEvent.ACTION_DOWN) {
            if (state == STATE_ON) {
                setBackgroundResource(pressedBackground);
            } else {
                // The event is consumed without calling super, so an OFF button never registers a
                // press or click.
                return true;
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            if (state == STATE_ON) {
                setBackgroundResource(normalBackground);
            } else {
                return true;
            }
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // This also runs while OFF, so an OFF button keeps its alternate background during
            // moves.
            refreshBackground();
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            // Cancel shows the normal background while ON, and the state's background while OFF.
            if (state == STATE_ON) {
                setBackgroundResource(normalBackground);
            } else {
                refreshBackground();
            }
        }

        return super.onTouchEvent(motionEvent);
    }

    // Sets the state of the button.
    // 1. Set State flag;
    // 2. Change the background according to the state.
    public void setState(boolean newState) {
        state = newState ? STATE_ON : STATE_OFF;
        refreshBackground();
    }
}
