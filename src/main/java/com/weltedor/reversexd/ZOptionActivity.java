package com.weltedor.reversexd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ui.GameConfig;
import app.ui.MainMenuView;

import com.google.android.gms.ads.MobileAds;

import o1.f_2;
import o1.j_2;
import o1.k_2;

import u1.b_2;
import u1.c_2;

public class ZOptionActivity extends Activity
{
	OptionView optionView;

	/**
	 * Each save writes one key to the shared preference file and commits synchronously.
	 */
	public void saveVsCom()
	{
		SharedPreferences pref = getSharedPreferences(GameConfig.preferenceKey, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("VSCOM", optionView.vsComputer);
		editor.commit();
	}

	public void saveFirstRun()
	{
		SharedPreferences pref = getSharedPreferences(GameConfig.preferenceKey, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("COMFIRST", optionView.comFirst);
		editor.commit();
	}

	public void saveLevel(int level)
	{
		SharedPreferences pref = getSharedPreferences(GameConfig.preferenceKey, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("LEVEL", level);
		editor.commit();
	}

	public void saveHint()
	{
		SharedPreferences pref = getSharedPreferences(GameConfig.preferenceKey, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("HINT", optionView.hintOn);
		editor.commit();
	}

	public void saveTime(int time)
	{
		SharedPreferences pref = getSharedPreferences(GameConfig.preferenceKey, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("TIME", time);
		editor.commit();
	}

	/**
	 * Persistent counter bumped on every onCreate. The first call returns 1.
	 */
	public int incrementAdCount()
	{
		SharedPreferences pref = getSharedPreferences(GameConfig.preferenceKey, Activity.MODE_PRIVATE);
		int adCount = pref.getInt("ADMOBCOUNT", 0);
		SharedPreferences.Editor edit = pref.edit();
		adCount++;
		edit.putInt("ADMOBCOUNT", adCount);
		edit.commit();
		return adCount;
	}

	private void loadAd()
	{
		int adCount = incrementAdCount();
		// Ads are requested only from the fifth creation on; counts 1 to 4 return here.
		if (adCount < 5)
		{
			return;
		}
		MobileAds.a(this, new c_2(){
			@Override
			public void a(b_2 status) {}
		});
		
		// Loading is asynchronous. Until b stores the ad, interstitialAd stays null and exiting
		// closes without one; a clears it.
		z1.a_2.b(
			    this,
			    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
			    new f_2.a_2().c(),
			    new z1.b_2()
			    {
			        @Override
			        public void a(k_2 loadAdError)
			        {
			            interstitialAd = null;
			        }

			        @Override
			        public void b(Object ad)
			        {
			            setAd((z1.a_2) ad);
			        }

			        public void setAd(z1.a_2 ad)
			        {
			            interstitialAd = ad;
			        }
			    });

	}

	// 광고 전면(오버레이) 띄우기

	private z1.a_2 interstitialAd = null;

	/**
	 * In the callbacks, b clears the ad and closes the task, while c and e only clear the ad, so
	 * the activity stays open. Each loaded ad is shown at most once.
	 */
	public void showAdThenExit()
	{
		if (interstitialAd == null)
		{
			// 광고가 아직 로드되지 않았다면 그냥 종료
			finishAffinity();
			return;
		}
		interstitialAd.c(new j_2()
		{
			@Override
			public void b()
			{
				interstitialAd = null;
				finishAffinity();
			}

			@Override
			public void c(o1.a_2 adError)
			{
				interstitialAd = null;
			}

			@Override
			public void e()
			{
				interstitialAd = null;
			}
		});
		interstitialAd.e(this);
	}

	
	/**
	 * The sound player is released before any ad shows or the task closes.
	 */
	public void exitWithAd()
	{
		if (MainMenuView.soundPlayer != null)
		{
			MainMenuView.soundPlayer.release();
			MainMenuView.soundPlayer = null;
		}

			if (interstitialAd != null)
			{
				showAdThenExit();
			} else
			{
				// finishAffinity closes this activity and those below it in the task that share
				// its affinity.
				ZOptionActivity.this.finishAffinity();
			}
	}

	public void hideSystemUi()
	{
		View decors = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decors.setSystemUiVisibility(uiOptions);

	}

	boolean resumeFlag = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Intent intent = getIntent(); // 값을 받아온다.
		// Defaults to false when the extra is absent.
		resumeFlag = intent.getBooleanExtra("RESUME", false);

		loadAd();

		hideSystemUi();

		optionView = new OptionView(this);
		setContentView(optionView);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Repeat events from a held key are ignored so exit runs once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			exitWithAd();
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

	protected void onResume()
	{
		super.onResume();

		hideSystemUi();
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
