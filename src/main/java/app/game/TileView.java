/*
 * Draws one board cell as a background drawable taken from the host's controller and animates
 * color changes as a two-stage flip. startFlip records the new color and runs flipOut. When that
 * quarter turn ends, its listener swaps in the drawable for color and runs flipIn back to flat, so
 * the face changes while the tile is edge-on. setTile changes the face at once, with no animation.
 * A press on the tile is passed on to the controller's placeTile.
 */
package app.game;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.StyleAttrIds;
import app.ui.GameConfig;
import app.ui.GameView;

/**
 * One board cell. color holds the value it shows or is flipping toward. host must be set through
 * setHost before any reset, setTile or touch.
 */
public class TileView extends View
{
	Animation 					pulse;	
	FlipAnimation 				flipOut, flipIn;

	public boolean 				animating = false;
	/**
	 * The flipOut listener reads this only when the turn ends, so a setTile or startFlip made
	 * before then decides which face appears.
	 */
	public int 					color;
	public int 					row, col;
	double scale;

	GameView host;

	public TileView(Context context, double scale)
	{
		super(context);
		this.setFocusable(true);
        this.setFocusableInTouchMode(true);

		this.scale = scale;
		this.animating = false;
		this.color = GameConfig.modeNone;

		// Pulse animation.
		this.pulse = AnimationUtils.loadAnimation(context, StyleAttrIds.pulse);
		this.pulse.setFillAfter(true);

		// Flip out animation.
		flipOut = new FlipAnimation(0, -90, (int)(81*scale), (int)(81*scale), 0, false);
		// The pivot sits at (81*scale, 81*scale) with zero depth, so scale 0.5 turns about (40,
		// 40) with no z shift.
		flipOut.setDuration(200);
      	// Fill-after holds the tile edge-on until flipIn takes over.
      	flipOut.setFillAfter(true);
		flipOut.setAnimationListener(new Animation.AnimationListener()
		{
			public void onAnimationEnd(Animation animation)
			{
				if (color == GameConfig.modeBlack) setBackgroundDrawable(host.controller.blackDrawable); else if (color == GameConfig.modeWhite)
				{
					setBackgroundDrawable(host.controller.whiteDrawable);
				} else if (color == GameConfig.modeHint) setBackgroundDrawable(host.controller.highlightDrawable); else 
				{
					setBackgroundDrawable(host.controller.emptyDrawable);
				}

				startAnimation(flipIn);
			}

			public void onAnimationRepeat(Animation animation) { }
			public void onAnimationStart(Animation animation) { }
		});

		// Flip in animation.
		flipIn = new FlipAnimation(-90, 0, (int)(81*scale), (int)(81*scale), 0, false);
		flipIn.setDuration(200);
      	flipIn.setFillAfter(true);
	}

	public void reset()
	{
		this.color = GameConfig.modeNone;
		this.animating = false;
		this.setAnimation(null);
		// Needs host and its controller in place, since the empty drawable comes from there.
		this.setBackgroundDrawable(this.host.controller.emptyDrawable);
	}

	public void setPosition(int row, int col)
	{
		this.row = row; this.col = col;
	}

	public void startFlip(int finalColor, boolean isMove)
	{
		this.color = finalColor;
		this.startAnimation(this.flipOut);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false while input is off leaves the event unconsumed.
		if (!this.host.enabled) return false;

		// Under vsCom a press during the engine's turn is consumed without playing.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (this.host.vsCom) if (this.host.controller.currentPlayer == this.host.controller.computerColor) return true;
			// placeTile itself ignores a cell that is not a valid move for the current player.
			this.host.controller.placeTile(this.row, this.col);
		}
		return super.onTouchEvent(event);
	}

	public void setHost(GameView host)
	{
		this.host = host;
		this.reset();
	}

	public void setTile(int value)
	{
		this.color = value;

		if (value == GameConfig.modeBlack) this.setBackgroundDrawable(this.host.controller.blackDrawable); 
		else if (value == GameConfig.modeWhite) this.setBackgroundDrawable(this.host.controller.whiteDrawable); 
		else if (value == GameConfig.modeHint) this.setBackgroundDrawable(this.host.controller.highlightDrawable); 
		else this.setBackgroundDrawable(this.host.controller.emptyDrawable);
	}
}
