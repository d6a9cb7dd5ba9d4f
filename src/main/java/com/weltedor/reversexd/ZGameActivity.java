/*
 * Hosts the GameView for a match and handles pause, resume, exit and the hardware keys. onPause
 * only marks the game paused. onResume refreshes the settings and then resumes at once, or, if the
 * screen is still locked, waits for a user-present broadcast before it resumes. The exit path
 * releases the shared menu sound player, stops the controller's timers and deletes the engine if
 * there is one. The sound and vibration flags are written to the same preferences that
 * MainMenuView.getOption reads.
 */
package com.weltedor.reversexd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ui.DrawableIds;
import app.ui.GameConfig;
import app.ui.GameView;
import app.ui.MainMenuView;
import app.ui.StringIds;

public class ZGameActivity extends Activity
{

	/**
	 * Set in onPause and cleared in resumeGame. onResume uses it to tell a return from the
	 * background from a first start.
	 */
	public boolean paused = false;
	GameView gameLayout;

	public void showExitDialog()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(this.getResources().getString(StringIds.appName));
		dialog.setIcon(DrawableIds.dialogIcon);
		dialog.setMessage("Do you want to Exit ?");
		// The positive slot is labelled Cancel and only closes the dialog. Exiting sits on the
		// negative "Ok" button.
		dialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});

		dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				exitGame();
			}
		});
		dialog.show();

	}

	/**
	 * Setting soundPlayer to null after release makes the other activities' null checks skip a
	 * second release. The engine is deleted only if the controller holds one.
	 */
	public void exitGame()
	{
		if (MainMenuView.soundPlayer != null)
		{
			MainMenuView.soundPlayer.release();
			MainMenuView.soundPlayer = null;
		}

		gameLayout.controller.stopTimers();
		if (gameLayout.controller.engine != null)
			gameLayout.controller.engine.deleteEngine();
		ZGameActivity.this.finish();
	}

	UserPresentReceiver receiver;

	/**
	 * Runs once after the device is unlocked. It resumes the game and unregisters itself, and it
	 * sets receiver to null so that onDestroy does not unregister it again.
	 */
	private class UserPresentReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals(Intent.ACTION_USER_PRESENT))
			{
				resumeGame();
				if (receiver != null)
				{
					ZGameActivity.this.unregisterReceiver(receiver);
					receiver = null;
				}
			}
		}
	}

	/**
	 * Clears paused. statePlaying resumes the countdown, stateRegroup reschedules setup after
	 * 100 ms, and any other state is only unpaused.
	 */
	protected void resumeGame()
	{
		paused = false;
		if (gameLayout.state == GameConfig.statePlaying)
		{
			gameLayout.controller.countdownHandler.schedule();
		}
		if (gameLayout.state == GameConfig.stateRegroup)
		{
			gameLayout.controller.setupHandler.schedule(100);
		}
	}

	public void hideSystemUi()
	{
		View decors = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decors.setSystemUiVisibility(uiOptions);

	}

	/**
	 * commit writes synchronously, so the menu reads the new value as soon as it resumes.
	 */
	public void saveSound()
	{
		SharedPreferences pref = getSharedPreferences(GameConfig.preferenceKey, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("SOUND", gameLayout.soundOn);
		editor.commit();

	}
	public void saveVibration()
	{
		SharedPreferences pref = getSharedPreferences(GameConfig.preferenceKey, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("VIBRATION", gameLayout.vibrationOn);
		editor.commit();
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
		gameLayout = new GameView(this);
		setContentView(gameLayout);
	}

	/**
	 * Back asks for confirmation instead of finishing. The volume keys adjust the music stream and
	 * are consumed so they do nothing else.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog();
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

	// 앱이 화면에서 사라지면 호출된다.
	protected void onPause()
	{
		super.onPause();
		paused = true;
	}

	protected void onResume()
	{
		super.onResume();
		hideSystemUi();
		// Settings and hints are refreshed on every resume, before the code decides whether the
		// game itself resumes.
		gameLayout.getOption();		
		if (gameLayout.controller!=null) 	gameLayout.controller.showHints();
		// 잠금 화면 상태라면 잠금 해제 후에 게임을 재개한다.
		if (paused && ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode())
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_USER_PRESENT);
			// The null check stops a second registration if onResume runs again while the device
			// is still locked.
			if (receiver == null)
			{
				receiver = new UserPresentReceiver();
				registerReceiver(receiver, filter);
			}
			return;
		}
		resumeGame();
	}

	protected void onDestroy()
	{
		// Unregisters a receiver that is still waiting, in case the activity ends before an
		// unlock.
		if (receiver != null) unregisterReceiver(receiver);
		super.onDestroy();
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
