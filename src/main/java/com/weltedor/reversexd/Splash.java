/*
 * Launch activity that shows a SplashView in portrait, full screen, with the title, status and
 * navigation bars hidden.
 */
package com.weltedor.reversexd;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ui.SplashView;

public class Splash extends Activity
{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 타이틀을 없애는 부분
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		hideSystemUi();
		// The window feature and flags are set before setContentView, because requestWindowFeature
		// fails once content has been added.
		setContentView(new SplashView(this));
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// The immersive flags can be dropped while focus is elsewhere, for example under a dialog,
		// so they are set again each time focus returns.
		if (hasFocus)
		{
			hideSystemUi();
		}
	}

	public void hideSystemUi()
	{
		View decors = getWindow().getDecorView();
		// IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again. The
		// LAYOUT flags keep the content sized as if the bars were absent.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decors.setSystemUiVisibility(uiOptions);
	}


}
