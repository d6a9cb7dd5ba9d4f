/*
 * setScreen runs getScale and then getScreen to get the scale factor and centring offsets, and it
 * creates the canvas, so it must come before any canvas use in the constructor. The end of the
 * logo animation posts to LaunchHandler, which after 100 ms opens ZPocketOthelloActivity and
 * finishes the Splash; ShowImageHandler, if messaged, adds the banner and posts the same launch.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.reversexd.Splash;
import com.weltedor.reversexd.ZPocketOthelloActivity;

/**
 * Splash screen that scales a 1440 by 2400 design area to fit the display, centres it, and then
 * opens the main menu.
 */
public class SplashView extends LinearLayout {
	/**
	 * Whatever the orientation, width ends up as the short side and height as the long side plus
	 * the navigation bar.
	 */
	int width;
	int height;
	int shortSide;
	int longSide;
	int offsetX;
	int offsetY;
	
	AbsoluteLayout canvas;
	ImageView logoView;
	/**
	 * Stays 1.0 until getScale runs; every size and position on the canvas is a design value
	 * multiplied by it.
	 */
	double scale = 1.0;

	public int margin = 70;
	
	Splash splash;
	public ShowImageHandler showHandler	= new ShowImageHandler();
	public LaunchHandler launchHandler = new LaunchHandler();

	/**
	 * Constructor.
	 */
	public SplashView(Context context) {		
		super(context);
		
		// The context must be a Splash, which LaunchHandler uses to start and finish activities;
		// any other context throws ClassCastException here.
		splash = (Splash) context;
		
		// Set the gravity to center
		setGravity(Gravity.CENTER);
		
		// Set screen parameters by system
		setScreen(context);
		
		// Set black background for the splash
		setBackgroundColor(Color.BLACK);
		
		// Set main image
		canvas.setBackgroundResource(DrawableIds.splashBackground);
		
		logoView = new ImageView(context);
		
		logoView.setBackgroundResource(DrawableIds.splashLogo);
		
		canvas.addView(logoView,
				new AbsoluteLayout.LayoutParams(
						(int)(scale*GameConfig.designWidth) ,
						(int)(scale*GameConfig.designHeight) , 
						0, 					// x position
						0));				// y position
		
		// Set the frame animation for showing the splash image
		Animation imageShowing = AnimationUtils.loadAnimation(context, StyleAttrIds.logoShow);
		imageShowing.setFillAfter(true);
		imageShowing.setAnimationListener(new AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {	
				// launchHandler was created during construction, so the launch runs on that thread
				// 100 ms after the animation ends.
				launchHandler.sendEmptyMessageDelayed(0, 100);
			}

			@Override
			public void onAnimationRepeat(Animation ainmation){}
			
			@Override
			public void onAnimationStart(Animation animation){}
		});
		
		// Start image showing animation
		logoView.startAnimation(imageShowing);
	}

	/**
	 * Get navigation bar height for soft menu
	 */
	private int getSoftMenuHeight() {	
		Resources resources = getResources();
		// getIdentifier returns 0 when no navigation_bar_height dimension exists, and the method
		// then returns 0.
		int softKeysId = resources.getIdentifier(
			"navigation_bar_height", "dimen", "android");
			
		if(softKeysId > 0) {
			return resources.getDimensionPixelSize(softKeysId);
		}
		else return 0;
	}
	
	public void getScale() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		if(screenWidth < screenHeight) {
			shortSide = screenWidth;
			longSide = screenHeight;
		}
		else {
			shortSide = screenHeight;
			longSide = screenWidth;
		}
		
		width = shortSide;
		height = longSide + this.getSoftMenuHeight();
		double m = width*1.0/GameConfig.designWidth;
		double n = height*1.0/GameConfig.designHeight;
		// Taking the smaller ratio keeps the whole design area visible. Example: a 1080 by 2220
		// display with a 126-pixel bar gives height 2346, m = 0.75 and n = 0.9775, so scale =
		// 0.75.
		scale = (m <= n)? m: n;
	}
	
	public void getScreen() {
		// Continuing the example, offsetX = (1080 − 1080) / 2 = 0 and offsetY = (2346 − 1800) / 2
		// = 273; this needs getScale to have run first.
		offsetX = (width - (int)(scale*GameConfig.designWidth)) / 2;
		offsetY = (height - (int)(scale*GameConfig.designHeight)) /2;
	}

	/**
	 * Set the application screen layout depending on the screen size
	 */
	public void setScreen(Context context) {
		getScale();
		getScreen();

		canvas = new AbsoluteLayout(context);
		addView(canvas, new AbsoluteLayout.LayoutParams(
					(int)(scale*GameConfig.designWidth) ,
					(int)(scale*GameConfig.designHeight) , 
					offsetX, 													// x position
					offsetY));	
	}
	
	// show banner image
	class ShowImageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			ImageView banner = new ImageView(getContext());
			banner.setBackgroundResource(DrawableIds.banner);
			
			// The banner is 456 by 224 design units placed at (500, 1450), all scaled like the
			// canvas.
			canvas.addView(banner,
					new AbsoluteLayout.LayoutParams(
							(int) (456.0 * scale) ,
							(int) (224.0 * scale) ,
							(int) (500.0 * scale),
							(int) (scale * 1450.0)));
			launchHandler.sendEmptyMessageDelayed(0, 100);
		}
	}
	
	// show main menu
	class LaunchHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent(splash, ZPocketOthelloActivity.class);
			splash.startActivity(intent);
			// Called right after startActivity, so menuEnter applies to the menu and splashExit to
			// this screen.
			splash.overridePendingTransition(StyleAttrIds.menuEnter, StyleAttrIds.splashExit);
			splash.finish();
		}
	}
}
