package com.weltedor.reversexd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.game.PressStateButton;
import app.game.ToggleButton;

/** Test helper: walks the app from screen to screen as the host would. */
public class Screens
{
	public static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the activity that from asked for, as the host would. */
	public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected)
	{
		idle(50);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity was started", intent);
		if (!intent.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("started " + intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup();
	}

	public static ZPocketOthelloActivity menu()
	{
		return Robolectric.buildActivity(ZPocketOthelloActivity.class).setup().get();
	}

	/** The option screen, opened by the menu's Options button. */
	public static ActivityController<ZOptionActivity> options()
	{
		ZPocketOthelloActivity menu = menu();
		button(menu, app.ui.DrawableIds.menuOptionButton).performClick();
		return next(menu, ZOptionActivity.class);
	}

	/** The game screen, opened by the option screen's Start. */
	public static ActivityController<ZGameActivity> game()
	{
		ZOptionActivity options = options().get();
		button(options, app.ui.DrawableIds.optionStartButton).performClick();
		return next(options, ZGameActivity.class);
	}

	/** The screen's volume keys raise and lower the music stream, and are consumed. */
	public static void volumeKeysAdjustTheMusicStream(Activity activity)
	{
		AudioManager audio = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	/** The button or toggle on the screen whose normal background is the given drawable. */
	public static View button(Activity activity, int background)
	{
		View found = find(activity.getWindow().getDecorView(), background);
		assertNotNull("no button with background " + Integer.toHexString(background), found);
		return found;
	}

	static View find(View view, int background)
	{
		if (view instanceof PressStateButton && ((PressStateButton) view).normalBackground == background) return view;
		if (view instanceof ToggleButton && ((ToggleButton) view).normalBackground == background) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = find(((ViewGroup) view).getChildAt(i), background);
				if (found != null) return found;
			}
		return null;
	}
}
