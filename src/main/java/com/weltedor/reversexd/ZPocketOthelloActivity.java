/*
 * Menu activity that hosts MainMenuView in portrait, full screen, with the screen kept on. It and
 * MainMenuView share the static sound player, which it releases in exitApp and onDestroy. onResume
 * hides the system bars again and calls getOption, so the menu picks up saved settings and accepts
 * Options taps. Back leaves the app at once, with no confirmation.
 */
package com.weltedor.reversexd;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ui.MainMenuView;

public class ZPocketOthelloActivity extends Activity
{
	MainMenuView menuView;

	/**
	 * System.exit(0) ends the process after finish, so static state such as soundPlayer does not
	 * carry over to the next launch.
	 */
	public void exitApp()
	{
		if (MainMenuView.soundPlayer != null)
		{
			MainMenuView.soundPlayer.release();
			MainMenuView.soundPlayer = null;
		}
		ZPocketOthelloActivity.this.finish();
		System.exit(0);
	}

	public void hideSystemUi()
	{
		View decors = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decors.setSystemUiVisibility(uiOptions);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 타이틀을 없애는 부분
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		hideSystemUi();

		menuView = new MainMenuView(this);
		setContentView(menuView);
	}

	@Override
	protected void onDestroy()
	{
		// Releases the player here too, for the case where the activity ends without going through
		// exitApp.
		if (MainMenuView.soundPlayer != null)
		{
			MainMenuView.soundPlayer.release();
			MainMenuView.soundPlayer = null;
		}
		super.onDestroy();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back exits immediately. Checking for a repeat count of 0 means a held key triggers this
		// only once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			exitApp();
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause()
	{
		super.onPause();
	}

	protected void onResume()
	{
		super.onResume();

		hideSystemUi();
		// Reloads the sound and vibration flags, which ZGameActivity may have saved, and lets
		// Options open again.
		menuView.getOption();
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
		{
			hideSystemUi();
		}
	}

}
