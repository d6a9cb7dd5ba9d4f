/*
 * Tests the option screen. Spinner and toggle choices are saved to the shared preferences, Start
 * opens a game that reads them, levels and times are held to each other, and the state of the
 * resume button depends on the RESUME extra. Back and Exit release the sound and finish the
 * screen, and the fifth opening loads an interstitial ad that Exit shows. Screens are opened
 * through Screens, as the host would open them.
 */
package com.weltedor.reversexd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import app.game.PressStateButton;
import app.ui.DrawableIds;
import app.ui.GameConfig;
import app.ui.GameView;
import app.ui.MainMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OptionScreenTest
{
	static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences(GameConfig.preferenceKey, Context.MODE_PRIVATE);
	}

	@Test
	public void choicesAreSavedAndStartOpensTheGameOnThem()
	{
		ZOptionActivity options = Screens.options().get();
		OptionView view = options.optionView;
		view.modeSpinner.setSelection(1);
		view.timeSpinner.setSelection(1);
		view.levelSpinner.setSelection(0);
		// Idling lets the spinners' selection callbacks run before the choices are checked.
		Screens.idle(100);
		view.hintToggle.performClick();
		view.firstMoveToggle.performClick();

		SharedPreferences prefs = prefs(options);
		assertFalse(prefs.getBoolean("VSCOM", true));
		// Time position 1 is saved as 20 s, and mode position 1 as VSCOM false.
		assertEquals(20, prefs.getInt("TIME", 0));
		assertEquals(0, prefs.getInt("LEVEL", -1));
		assertFalse(prefs.getBoolean("HINT", true));
		assertTrue(prefs.getBoolean("COMFIRST", false));

		Screens.button(options, DrawableIds.optionStartButton).performClick();
		// Start finishes the option screen and opens a game that holds the saved values.
		GameView game = Screens.next(options, ZGameActivity.class).get().gameLayout;
		assertTrue(options.isFinishing());
		assertFalse(game.vsCom);
		assertEquals(20, game.timeLimit);
		assertEquals(0, game.level);
		assertFalse(game.hintOn);
		assertTrue(game.comFirst);
	}

	@Test
	public void aLevelAboveHardGoesWithThirtySeconds()
	{
		ZOptionActivity options = Screens.options().get();
		OptionView view = options.optionView;
		view.timeSpinner.setSelection(0);
		Screens.idle(100);
		// Choosing level 4 with the time at position 0 moves the time to position 2, which is
		// saved as 30 s, and the level stays 4.
		view.levelSpinner.setSelection(4);
		Screens.idle(100);
		assertEquals(2, view.timeSpinner.getSelectedItemPosition());
		assertEquals(30, prefs(options).getInt("TIME", 0));
		assertEquals("Expert stays with 30 sec", 4, prefs(options).getInt("LEVEL", -1));

		// Going back to 20 s lowers level 4 to 3, which is saved as well.
		view.timeSpinner.setSelection(1);
		Screens.idle(100);
		assertEquals(3, view.levelSpinner.getSelectedItemPosition());
		assertEquals(3, prefs(options).getInt("LEVEL", -1));
		assertEquals(20, prefs(options).getInt("TIME", 0));
	}

	@Test
	public void resumeIsOnlyOnFromAGameAndClosesTheScreen()
	{
		// Opened from the menu, with no RESUME extra, the resume button is off.
		assertEquals(PressStateButton.STATE_OFF, Screens.options().get().optionView.exitButton.getState());

		Intent fromGame = new Intent().putExtra("RESUME", true);
		ZOptionActivity options = Robolectric.buildActivity(ZOptionActivity.class, fromGame).setup().get();
		assertEquals(PressStateButton.STATE_ON, options.optionView.exitButton.getState());
		options.optionView.exitButton.performClick();
		assertTrue(options.isFinishing());

		ZOptionActivity changed = Robolectric.buildActivity(ZOptionActivity.class, fromGame).setup().get();
		// Changing any option switches resume off again, even when the screen was opened from a
		// game.
		changed.optionView.firstMoveToggle.performClick();
		assertEquals(PressStateButton.STATE_OFF, changed.optionView.exitButton.getState());
	}

	@Test
	public void menuButtonAndKeysReleaseTheSoundAndCloseTheTaskAfterAnAd()
	{
		ZOptionActivity first = Screens.options().get();
		Screens.volumeKeysAdjustTheMusicStream(first);

		Screens.idle(100);
		// The openings are counted across activities: the first one loads no ad.
		assertNull("no ad before the fifth opening", ReflectionHelpers.getField(first, "interstitialAd"));
		assertTrue(first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(MainMenuView.soundPlayer);
		assertTrue(first.isFinishing());

		// Openings two to four are built directly, so the one made by Screens.options() is the
		// fifth, and it loads an ad.
		for (int i = 2; i < 5; i++) Robolectric.buildActivity(ZOptionActivity.class).setup();
		ZOptionActivity fifth = Screens.options().get();
		Screens.idle(100);
		assertNotNull(ReflectionHelpers.getField(fifth, "interstitialAd"));
		Screens.button(fifth, DrawableIds.exitButton).performClick();
		// Exit shows the ad, which clears the field, then releases the sound and finishes.
		assertNull("the ad was shown", ReflectionHelpers.getField(fifth, "interstitialAd"));
		assertNull(MainMenuView.soundPlayer);
		assertTrue(fifth.isFinishing());
	}
}
