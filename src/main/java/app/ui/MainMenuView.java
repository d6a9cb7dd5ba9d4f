/*
 * Builds the start menu: a black full-screen LinearLayout centres one AbsoluteLayout canvas, sized
 * to the design canvas times a single scale, and puts a version label, a fading title and the
 * Options, Exit and Web buttons on it. The constructor must run setScreen before setInit, because
 * setScreen computes scale and the offsets and creates the canvas that setInit fills. When soundOn
 * is set, taps play the shared start sound before they open the options screen, a web screen or a
 * version dialog. optionBusy blocks repeat Options taps until getOption runs again from the
 * activity's onResume. ShowHandler and StartHandler form a two-step path that shows a banner and
 * then opens the options screen.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltedor.reversexd.ZOptionActivity;
import com.weltedor.reversexd.ZPocketOthelloActivity;
import com.weltedor.web.WebG_EActivity;
import com.weltedor.web.WebG_KActivity;
import com.weltedor.web.WebSActivity;

import app.game.PressStateButton;
import app.game.SoundPlayer;

import java.util.Locale;

/**
 * Main menu laid out on a fixed design canvas GameConfig.designWidth wide by GameConfig.designHeight
 * tall. Every child is placed in design units times scale, and the canvas is centred by
 * offsetX/offsetY.
 */
public class MainMenuView extends LinearLayout {
	public Context context;

	/**
	 * Static so the activities can release it. Each new MainMenuView replaces it with a fresh
	 * SoundPlayer, and ZGameActivity, ZOptionActivity and ZPocketOthelloActivity release it and
	 * set it to null.
	 */
	public static SoundPlayer soundPlayer;
	public static Vibrator vibrator;

	/**
	 * Pixels per design unit. It holds 1.0 only until getScale runs in the constructor.
	 */
	double scale = 1.0;
	/**
	 * baseWidth is the short screen side and baseHeight is the long side plus the navigation bar,
	 * in pixels. The layout is therefore portrait whatever the rotation was when the screen was
	 * measured.
	 */
	int baseWidth;
	int baseHeight;
	int offsetX; // design으로 환산 시 화면의 center를 맞추기 위한 오프셋
	int offsetY;
	int shortSide;
	int longSide;

	AbsoluteLayout canvas;
	ImageView titleImage;
	ImageView shownImage;
	TextView versionText;

	PressStateButton optionButton;
	PressStateButton exitButton;
	PressStateButton webButton;

	public ZPocketOthelloActivity activity;

	boolean fitWidth = false;
	boolean fitHeight = false;

	/**
	 * These defaults last only until getOption overwrites them from the preferences.
	 */
	boolean soundOn = true;
	boolean vibrationOn = true;

	public View.OnClickListener versionListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (soundOn)
				soundPlayer.play(SoundPlayer.soundStart);

			// If the package lookup throws, the dialog shows only this prefix.
			String versionName = "Version : ";
			try {
				versionName += activity.getApplicationContext()
						.getPackageManager()
						.getPackageInfo(activity.getApplicationContext().getPackageName(), 0).versionName;
			}

			catch (PackageManager.NameNotFoundException e) {
			}

			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle(MainMenuView.this.getResources().getString(StringIds.appName));
			dialog.setIcon(DrawableIds.dialogIcon);
			dialog.setMessage(versionName);
			// The listener is empty because the builder's button already dismisses the dialog.
			dialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog.show();
		}
	};

	/**
	 * Looks up the platform dimen navigation_bar_height by name. getIdentifier returns 0 when that
	 * resource does not exist, so the result stays 0 on such devices.
	 */
	private int getSoftMenuHeight() {
		Resources resources = getResources();
		int soft_menu_height = 0;
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			soft_menu_height = resources.getDimensionPixelSize(resourceId);
		}
		return soft_menu_height;
	}

	public int textSize = 70;

	/**
	 * Example: at scale 0.5 the size is 35 pixels, so the label keeps its proportion to the
	 * canvas. setInit applies this value in raw pixels.
	 */
	public void scaleTextSize() {

		textSize = (int) (scale * 70);
	}

	/**
	 * The context must be a ZPocketOthelloActivity because it is cast. setScreen needs only the
	 * view context, getOption needs activity so it runs after the cast, and setInit runs last
	 * because it fills the canvas.
	 */
	public MainMenuView(Context context) {
		super(context);
		this.setGravity(Gravity.CENTER);

		setScreen(context);

		activity = (ZPocketOthelloActivity) context;
		this.context = context;
		soundPlayer = new SoundPlayer(context);
		vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);

		getOption();
		setInit(context);
	}

	/**
	 * Keys match those written by ZGameActivity.saveSound and saveVibration. Both default to on.
	 * The menu is back here, so Options takes taps again.
	 */
	public void getOption() {
		optionBusy = false;
		SharedPreferences pref = activity.getSharedPreferences(GameConfig.preferenceKey, Activity.MODE_PRIVATE);

		soundOn = pref.getBoolean("SOUND", true);
		vibrationOn = pref.getBoolean("VIBRATION", true);
	}

	/**
	 * Example: a 1080x1920 display with a 120-pixel bar gives baseWidth 1080 and baseHeight 2040.
	 * Against a 1000x2000 design, widthScale is 1.08 and heightScale is 1.02, so scale becomes
	 * 1.02 and the height fills the screen.
	 */
	public void getScale() {

		DisplayMetrics display = new DisplayMetrics();
		((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(display);
		int x = display.widthPixels;
		int y = display.heightPixels;

		if (x < y) {
			shortSide = x;
			longSide = y;
		} else {
			shortSide = y;
			longSide = x;
		}

		baseWidth = shortSide;
		// getMetrics can leave out the navigation bar. Adding its height counts the space that the
		// hosting activity frees when it hides the bar.
		baseHeight = longSide + getSoftMenuHeight();

		// 디자인 화면 대비 가로/세로 배율
		double widthScale = baseWidth * 1.0 / GameConfig.designWidth;
		double heightScale = baseHeight * 1.0 / GameConfig.designHeight;

		// 화면 안에 들어가도록 작은 쪽 배율을 사용한다.
		if (widthScale <= heightScale) {
			scale = widthScale;
			fitWidth = true;
		} else {
			scale = heightScale;
		}
	}

	/**
	 * Continuing the getScale example: offsetX = (1080 - 1020) / 2 = 30 and offsetY = (2040 -
	 * 2040) / 2 = 0. Scale is the smaller ratio and the cast truncates, so neither offset goes
	 * below zero.
	 */
	public void getScreen() {
		offsetX = (baseWidth - (int) (GameConfig.designWidth * scale)) / 2;
		offsetY = (baseHeight - (int) (GameConfig.designHeight * scale)) / 2;
	}
	/**
	 * Each child uses AbsoluteLayout params in the order width, height, x, y, given in design
	 * units times scale and measured from the canvas. Example: at scale 0.5 the exit button is
	 * 140x140 at (50, 1025).
	 */
	public void setInit(Context context) {
		setBackgroundColor(Color.BLACK);
		canvas.setBackgroundResource(DrawableIds.menuBackground);

		scaleTextSize();

		// This default is shown only when the package lookup fails.
		String versionName = "4.0";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

		} catch (PackageManager.NameNotFoundException e) {
		}

		versionText = new TextView(context);
		versionText.setTextColor(Color.DKGRAY);
		versionText.setGravity(Gravity.LEFT);
		versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		versionText.setText("Ver " + (versionName));
		versionText.setOnClickListener(versionListener);
		canvas.addView(versionText, new AbsoluteLayout.LayoutParams((int) (495.0 * scale), (int) (120.0 * scale),
				(int) (100.0 * scale), (int) (1400.0 * scale)));

		titleImage = new ImageView(context);
		titleImage.setBackgroundResource(DrawableIds.menuTitle);
		canvas.addView(titleImage, new AbsoluteLayout.LayoutParams((int) (800.0 * scale),
				(int) (340.0 * scale), (int) (320.0 * scale), (int) (200.0 * scale)));
		Animation animaFadeIn = AnimationUtils.loadAnimation(this.getContext(), StyleAttrIds.fadeIn);
		// Keeps the title at its end-of-animation state instead of snapping back.
		animaFadeIn.setFillAfter(true);
		titleImage.startAnimation(animaFadeIn);

		optionButton = new PressStateButton(context);
		optionButton.setBackgrounds(DrawableIds.menuOptionButton, DrawableIds.menuOptionButtonPressed);
		optionButton.setOnClickListener(optionListener);
		canvas.addView(optionButton,
				new AbsoluteLayout.LayoutParams((int) (660.0 * scale), (int) (240.0 * scale),
						(int) (390.0 * scale), (int) (1650.0 * scale)));

		exitButton = new PressStateButton(context);
		exitButton.setBackgrounds(DrawableIds.exitButton, DrawableIds.exitButtonPressed);
		exitButton.setOnClickListener(exitListener);

		canvas.addView(exitButton,
				new AbsoluteLayout.LayoutParams((int) (280.0 * scale), (int) (280.0 * scale), (int) (100.0 * scale),
						(int) (2050.0 * scale)));

		webButton = new PressStateButton(context);
		webButton.setBackgrounds(DrawableIds.webButton, DrawableIds.webButtonPressed);
		webButton.setOnClickListener(webListener);

		canvas.addView(webButton,
				new AbsoluteLayout.LayoutParams((int) (280.0 * scale), (int) (280.0 * scale), (int) (1060.0 * scale),
						(int) (2050.0 * scale)));

	}

	public void setScreen(Context context) {
		getScale();
		getScreen();

		canvas = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams canvasLayout = new AbsoluteLayout.LayoutParams(
				(int) (GameConfig.designWidth * scale), (int) (GameConfig.designHeight * scale), offsetX, offsetY);
		this.addView(canvas, canvasLayout);
	}

	public View.OnClickListener exitListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Exits without playing the start sound; exitApp also ends the process.
			activity.exitApp();
		}
	};

	public View.OnClickListener webListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (soundOn)
				soundPlayer.play(SoundPlayer.soundStart);

			Intent intent = null;

			// When GameConfig.enabled is false, the web button always goes to WebSActivity.
			// Otherwise a device language of "ko" picks WebG_KActivity and any other language
			// picks WebG_EActivity.
			if (!GameConfig.enabled) {
				intent = new Intent(MainMenuView.this.getContext(), WebSActivity.class);
			} else {
				Locale locale = MainMenuView.this.getResources().getConfiguration().locale;
				String language = locale.getLanguage();
				if (language.equals("ko")) {
					intent = new Intent(MainMenuView.this.getContext(), WebG_KActivity.class);
				} else {
					intent = new Intent(MainMenuView.this.getContext(), WebG_EActivity.class);
				}
			}

			activity.startActivity(intent);
			activity.overridePendingTransition(StyleAttrIds.screenEnter, StyleAttrIds.screenExit);
		};
	};

	/**
	 * optionListener sets this flag and only getOption clears it.
	 */
	boolean optionBusy = false;

	public View.OnClickListener optionListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Ignores repeat taps until the menu comes back, so the option screen is not started
			// twice.
			if (optionBusy)
				return;
			optionBusy = true;
			if (soundOn)
				soundPlayer.play(SoundPlayer.soundStart);
			Intent intent = new Intent(MainMenuView.this.getContext(), ZOptionActivity.class);
			MainMenuView.this.activity.startActivity(intent);
			activity.overridePendingTransition(StyleAttrIds.screenEnter, StyleAttrIds.screenExit);
		};
	};

	/**
	 * Both handlers are created during field initialisation on the constructing thread, so their
	 * messages run on that thread's looper.
	 */
	public ShowHandler showHandler = new ShowHandler();
	public StartHandler startHandler = new StartHandler();

	/**
	 * Each message adds a new banner ImageView and stores it in shownImage. It then schedules
	 * StartHandler 100 ms later, which gives the banner that long on screen before the options
	 * screen opens.
	 */
	class ShowHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			shownImage = new ImageView(MainMenuView.this.getContext());
			shownImage.setBackgroundResource(DrawableIds.banner);

			MainMenuView.this.canvas.addView(shownImage, new AbsoluteLayout.LayoutParams((int) (456.0 * scale),
					(int) (224.0 * scale), (int) (500.0 * scale), (int) (1450.0 * scale)));
			MainMenuView.this.startHandler.sendEmptyMessageDelayed(0, 100);
		}
	}
	/**
	 * Depends on shownImage having been set by ShowHandler, so it must run only after ShowHandler.
	 * The banner is set INVISIBLE after the launch but stays in the canvas.
	 */
	class StartHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			Intent intent = new Intent(MainMenuView.this.getContext(), ZOptionActivity.class);
			MainMenuView.this.activity.startActivity(intent);
			MainMenuView.this.activity.overridePendingTransition(StyleAttrIds.optionEnterFromBanner, StyleAttrIds.screenExit);
			shownImage.setVisibility(INVISIBLE);
		}
	}
}
