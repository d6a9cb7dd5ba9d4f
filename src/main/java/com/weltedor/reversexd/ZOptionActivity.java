/*
 * Options screen that saves each setting to the shared preferences file with a synchronous commit.
 * Every creation adds one to a stored counter, and from the fifth creation onward it also starts
 * loading an interstitial ad. Back releases the shared menu sound player and then closes the whole
 * task, showing the ad first if it has loaded. A dismissed ad closes the task, while an ad that
 * fails to show leaves the screen open.
 */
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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ZOptionActivity extends Activity
{
	OptionView optionView;

	/**
	 * The keys VSCOM, COMFIRST, LEVEL, HINT and TIME share one preferences file with SOUND and
	 * VIBRATION.
	 */
	public void saveVsCom()
	{
		SharedPreferences pref = getSharedPreferences(GameConfig.preferenceKey, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("VSCOM", optionView.vsComputer);
		editor.commit();
	}

	public void saveComFirst()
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
	 * A missing key reads as 0, so the first call on empty preferences returns 1. The count is
	 * stored and carries over between launches.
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
		// Example: the first four openings return 1 to 4 and skip loading; the fifth and every
		// later opening load an ad.
		if (adCount < 5)
		{
			return;
		}
		// The initialisation listener is empty, and the load below is requested without waiting
		// for initialisation to finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener(){
			@Override
			public void onInitializationComplete(InitializationStatus status) {}
		});
		
		// Loading is asynchronous. Until onAdLoaded stores the ad, interstitialAd stays null and
		// exiting closes without one; onAdFailedToLoad clears it.
		InterstitialAd.load(
			    this,
			    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
			    new AdRequest.Builder().build(),
			    new InterstitialAdLoadCallback()
			    {
			        @Override
			        public void onAdFailedToLoad(LoadAdError loadAdError)
			        {
			            interstitialAd = null;
			        }

			        @Override
			        public void onAdLoaded(InterstitialAd ad)
			        {
			            setAd(ad);
			        }

			        public void setAd(InterstitialAd ad)
			        {
			            interstitialAd = ad;
			        }
			    });

	}

	// 광고 전면(오버레이) 띄우기

	private InterstitialAd interstitialAd = null;

	/**
	 * Dismissal clears the ad and closes the task, while a failure to show or the show itself only
	 * clears the ad, so the activity stays open. Each loaded ad is shown at most once.
	 */
	public void showAdThenExit()
	{
		// If nothing has loaded yet, the screen closes right away.
		if (interstitialAd == null)
		{
			// 광고가 아직 로드되지 않았다면 그냥 종료
			finishAffinity();
			return;
		}
		interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
		{
			@Override
			public void onAdDismissedFullScreenContent()
			{
				interstitialAd = null;
				// finishAffinity also closes the activities below this one in the task, so the
				// menu closes as well.
				finishAffinity();
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError)
			{
				interstitialAd = null;
			}

			@Override
			public void onAdShowedFullScreenContent()
			{
				interstitialAd = null;
			}
		});
		interstitialAd.show(this);
	}

	
	/**
	 * The sound player is released first, so it is gone whichever branch ends up closing the task.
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
				ZOptionActivity.this.finishAffinity();
			}
	}

	public void hideSystemUi()
	{
		View decors = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decors.setSystemUiVisibility(uiOptions);

	}

	/**
	 * Read from the launching intent's RESUME extra; it is false when the extra is absent.
	 */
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
		resumeFlag = intent.getBooleanExtra("RESUME", false);

		// Runs on every creation, so each opening of the options screen counts once toward the ad
		// threshold.
		loadAd();

		hideSystemUi();

		optionView = new OptionView(this);
		setContentView(optionView);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Checking for a repeat count of 0 means holding Back starts the exit only once.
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
