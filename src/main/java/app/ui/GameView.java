/*
 * Builds a fixed-proportion game screen. It measures the display, derives one scale factor from
 * the design size, and centers an absolutely positioned board inside this linear layout. Banners,
 * digit displays, toggles, an option button, an 8x8 tile grid and a hidden start button are placed
 * on that board at scaled design coordinates. The constructor runs setScreen, then getOption, then
 * creates the Game controller, then setInit, then controller.setup, and each step needs fields set
 * by the step before it. The click listeners flip the shared preference fields, persist them
 * through the activity and play sounds through MainMenuView's static sound player.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.reversexd.ZGameActivity;
import com.weltedor.reversexd.ZOptionActivity;

import app.game.AltDigitView;
import app.game.BitmapScaler;
import app.game.Game;
import app.game.LargeDigitView;
import app.game.PressStateButton;
import app.game.SmallDigitView;
import app.game.SoundPlayer;
import app.game.TileView;
import app.game.ToggleButton;

public class GameView extends LinearLayout {
    // 頂部橫幅與對戰人物頭像
    public ImageView topBanner;
    public ImageView leftBanner, rightBanner;
    public ImageView leftPortrait, rightPortrait, levelBadge;

    // 左右兩側雙位數數字顯示
    public SmallDigitView playerDigitOne, playerDigitTwo;
    public AltDigitView computerDigitOne, computerDigitTwo;

    // 中央背景與遮罩、中央數字顯示
    public LargeDigitView moveDigitOne, moveDigitTwo;
    public ImageView centerBackdrop, centerOverlay;

    // 開始與設定相關按鈕
    public PressStateButton startButton;
    ToggleButton soundSwitch;
    ToggleButton vibrationSwitch;

    // 核心對局控制器
    public Game controller;

    // 縮放與布局比例資訊
    double scale = 1;
    /**
     * Set to true only when the width ratio is the smaller one, meaning the board spans the full
     * width and any spare room is above and below.
     */
    boolean fitWidth = false;
    boolean unusedFlag = false;

    // 記錄裝置實體像素尺寸
    int screenWidth, screenHeight, shortSide, longSide;
    AbsoluteLayout boardLayout;
    /**
     * Margins that center the scaled board on screen; with scale taken as the smaller ratio, at
     * least one of them is about zero.
     */
    int offsetX, offsetY;

    // 使用者偏好設定
    public boolean soundOn = true, vibrationOn = true, comFirst = false, hintOn = true;
    public boolean vsCom = true;
    public int timeLimit = 30;
    /**
     * getOption always sets mode back to 1 and caps a stored level above 3 at 4.
     */
    public int mode = 1, level = 2;

    // 8x8 棋格 UI
    public TileView[][] tiles = new TileView[8][8];
    public boolean enabled = true;

    // 遊戲回合狀態
    public int state = GameConfig.statePlaying;

    // 父層 Activity 與 Context
    public ZGameActivity activity;
    public Context context;

    // 開始鍵：播放音效並執行淡出動畫
    public OnClickListener onPlayClick = new OnClickListener()
    {
        public void onClick(View v) {
            // Plays the click only when sound is enabled; the sound toggle below plays it
            // unconditionally.
            if (soundOn) MainMenuView.soundPlayer.play(SoundPlayer.soundStart);
            startButton.setState(false);

            Animation animFade = AnimationUtils.loadAnimation(context, StyleAttrIds.fadeOut);
            // Keeps the faded-out end state after the animation stops, so the button does not show
            // again at full opacity before it is hidden.
            animFade.setFillAfter(true);
            animFade.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                // The board is reset only after the fade completes, and the button is then made
                // invisible so it cannot be pressed until showStartButton runs.
                public void onAnimationEnd(Animation animation) {
                    startButton.setVisibility(View.INVISIBLE);
                    controller.resetBoard();
                }
            });

            startButton.startAnimation(animFade);
        }
    };

    // 設定鍵：切到選項頁面
    public OnClickListener onOptionClick = new OnClickListener()
    {
        public void onClick(View v) {
            if (soundOn) MainMenuView.soundPlayer.play(SoundPlayer.soundStart);

            Intent intent = new Intent(getContext(), ZOptionActivity.class);
            // Adds a boolean RESUME flag to the intent that opens the options screen.
            intent.putExtra("RESUME", true);

            activity.startActivity(intent);
            // Called right after startActivity so the custom enter and exit animations apply to
            // this transition.
            activity.overridePendingTransition(StyleAttrIds.hold, StyleAttrIds.flash);
        }
    };

    // 音效開關：同步存檔
    public OnClickListener onSoundToggle = new OnClickListener()
    {
        public void onClick(View v) {
            // Plays the click before flipping the flag, whether sound is currently on or off.
            MainMenuView.soundPlayer.play(SoundPlayer.soundStart);

            soundOn = !soundOn;
            soundSwitch.setState(soundOn);

            // Asks the activity to persist the new soundOn value; the switch image is updated
            // first from the same field.
            activity.saveSound();
        }
    };

    // 震動開關：切換後立即測試震動
    public OnClickListener onVibrationToggle = new OnClickListener()
    {
        public void onClick(View v) {
            if (soundOn) MainMenuView.soundPlayer.play(SoundPlayer.soundStart);

            vibrationOn = !vibrationOn;
            vibrationSwitch.setState(vibrationOn);

            activity.saveVibration();
            // Vibrates for 100 ms only when vibration has just been switched on.
            if (vibrationOn) MainMenuView.vibrator.vibrate(100);
        }
    };

    // 提示開關：即時刷新可落子顯示
    public OnClickListener onHintToggle = new OnClickListener()
    {
        public void onClick(View v) {
            if (soundOn) MainMenuView.soundPlayer.play(SoundPlayer.soundStart);

            hintOn = !hintOn;
            // The hint flag is not saved here; showHints is called at once so the board reflects
            // the new value.
            controller.showHints();
        }
    };

    public GameView(Context context) {
        super(context);

        setGravity(Gravity.CENTER);
        // Must come first: it sets scale, the offsets and boardLayout, which the Game constructor
        // and setInit both use.
        setScreen(context);

        // The context must be a ZGameActivity, or this cast throws ClassCastException.
        activity = (ZGameActivity)context;
        this.context = context;

        // Runs after activity is assigned, because it reads preferences through it, and before
        // setInit, which uses vsCom, level and the toggle flags to pick images and states.
        getOption();
        controller = new Game(this, scale);

        setInit(context);
        // The controller is set up only after all tiles and displays exist.
        controller.setup();
    }

    private int getSoftMenuHeight() {
        // 取得導覽列高度，無則回傳 0
        Resources resources = getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and this method then
        // returns 0.
        int heightResourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (heightResourceId > 0) {
            return resources.getDimensionPixelSize(heightResourceId);
        } else {
            return 0;
        }
    }

    /**
     * The view is made visible before the fade-in so the animation can be seen, and the button
     * state is set to true only once the fade has finished.
     */
    public void showStartButton() {
        startButton.setVisibility(View.VISIBLE);
        Animation animFade = AnimationUtils.loadAnimation(context, StyleAttrIds.fadeIn);
        animFade.setFillAfter(true);
        animFade.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                startButton.setState(true);
            }
        });
        startButton.startAnimation(animFade);
    }

    public void getOption() {
        // Reads every setting from the private preference file, falling back to the same defaults
        // the fields start with.
        SharedPreferences pref = activity.getSharedPreferences(GameConfig.preferenceKey, Context.MODE_PRIVATE);
        soundOn = pref.getBoolean("SOUND", true);
        vibrationOn = pref.getBoolean("VIBRATION", true);
        comFirst = pref.getBoolean("COMFIRST", false);
        hintOn = pref.getBoolean("HINT", true);
        vsCom = pref.getBoolean("VSCOM", true);
        timeLimit = pref.getInt("TIME", 30);
        mode = 1;
        level = pref.getInt("LEVEL", 2);

        // Any stored level of 4 or more becomes 4; negative values are left unchanged.
        if (level > 3) level = 4;
    }
    /**
     * Example with assumed ratios: if screenWidth/designWidth is 0.75 and
     * screenHeight/designHeight is 0.8, scale becomes 0.75 and fitWidth becomes true, so the whole
     * design fits on screen and is never cropped.
     */
    public void getScale() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels, height = dm.heightPixels;
        if (width < height) {
            shortSide = width;
            longSide = height;
        }
        else {
            shortSide = height;
            longSide = width;
        }
        screenWidth = shortSide;
        // Adds the navigation bar height reported by getSoftMenuHeight to the long side before the
        // height ratio is computed.
        screenHeight = longSide + getSoftMenuHeight();
        double scaleWidth = 1.0 * screenWidth / GameConfig.designWidth;
        double scaleHeight = 1.0 * screenHeight / GameConfig.designHeight;
        if (scaleWidth <= scaleHeight) {
            fitWidth = true;
            scale = scaleWidth;
        }
        else {
            scale = scaleHeight;
        }
    }

    public void getScreen() {
        // Example: with scale 0.75, if the scaled width equals screenWidth then offsetX is 0, and
        // half of whatever height is left over goes to offsetY.
        int width = (int)(GameConfig.designWidth * scale), height = (int)(GameConfig.designHeight * scale);

        offsetX = (screenWidth - width) / 2;
        offsetY = (screenHeight - height) / 2;
    }

    public void setInit(Context context) {
        this.setBackgroundColor(Color.BLACK);
        // boardLayout already exists at this point because setScreen created it in the
        // constructor.
        boardLayout.setBackgroundResource(DrawableIds.boardBackground);

        topBanner = new ImageView(context);
        topBanner.setBackgroundResource(vsCom ? DrawableIds.topBannerVsCom : DrawableIds.topBannerVsPlayer);
        // Every view uses AbsoluteLayout params of width, height, x and y, each taken in design
        // units, multiplied by scale and truncated to int.
        boardLayout.addView(topBanner, new AbsoluteLayout.LayoutParams((int)(330 * scale),
                (int)(126 * scale), (int)(45 * scale), (int)(6 * scale)));

        levelBadge = new ImageView(context);
        // The negative y places the badge partly above the top edge of the board.
        boardLayout.addView(levelBadge, new AbsoluteLayout.LayoutParams((int)(390 * scale),
                (int)(246 * scale), (int)(450 * scale), (int)(-60 * scale)));
        // Picks a badge only in computer mode; after getOption's cap, level 4 and any negative
        // level both fall through to levelBadge4, and resource 0 clears the background in
        // two-player mode.
        if (vsCom) {
            if (level == 0) levelBadge.setBackgroundResource(DrawableIds.levelBadge0);
            else if (level == 1) levelBadge.setBackgroundResource(DrawableIds.levelBadge1);
            else if (level == 2) levelBadge.setBackgroundResource(DrawableIds.levelBadge2);
            else if (level == 3) levelBadge.setBackgroundResource(DrawableIds.levelBadge3);
            else levelBadge.setBackgroundResource(DrawableIds.levelBadge4);
        }
        else levelBadge.setBackgroundResource(0);

        leftBanner = new ImageView(context);
        leftBanner.setBackgroundResource(DrawableIds.playerBanner);
        boardLayout.addView(leftBanner, new AbsoluteLayout.LayoutParams((int)(384 * scale),
                (int)(108 * scale), (int)(40 * scale), (int)(160 * scale)));

        leftPortrait = new ImageView(context);
        leftPortrait.setBackgroundResource(DrawableIds.leftPortrait);
        boardLayout.addView(leftPortrait, new AbsoluteLayout.LayoutParams((int)(357 * scale),
                (int)(357 * scale), (int)(48 * scale), (int)(250 * scale)));

        playerDigitOne = new SmallDigitView(context, scale);
        playerDigitOne.setDigit(1);
        boardLayout.addView(playerDigitOne, new AbsoluteLayout.LayoutParams((int)(102 * scale),
                (int)(147 * scale), (int)(180 * scale), (int)(621 * scale)));

        playerDigitTwo = new SmallDigitView(context, scale);
        playerDigitTwo.setDigit(2);
        boardLayout.addView(playerDigitTwo, new AbsoluteLayout.LayoutParams((int)(204 * scale),
                (int)(147 * scale), (int)(90 * scale), (int)(621 * scale)));

        rightBanner = new ImageView(context);
        rightBanner.setBackgroundResource(DrawableIds.computerBanner);
        boardLayout.addView(rightBanner, new AbsoluteLayout.LayoutParams((int)(384 * scale), (int)(108 * scale),
                (int)(740 * scale), (int)(160 * scale)));

        rightPortrait = new ImageView(context);
        rightPortrait.setBackgroundResource(DrawableIds.rightPortrait);
        boardLayout.addView(rightPortrait, new AbsoluteLayout.LayoutParams((int)(357 * scale),
                (int)(357 * scale), (int)(750 * scale), (int)(250 * scale)));

        computerDigitOne = new AltDigitView(context, scale);
        computerDigitOne.setDigit(1);
        boardLayout.addView(computerDigitOne, new AbsoluteLayout.LayoutParams((int)(102 * scale),
                (int)(147 * scale), (int)(864 * scale), (int)(621 * scale)));

        computerDigitTwo = new AltDigitView(context, scale);
        computerDigitTwo.setDigit(2);
        boardLayout.addView(computerDigitTwo, new AbsoluteLayout.LayoutParams((int)(204 * scale),
                (int)(147 * scale), (int)(822 * scale), (int)(621 * scale)));

        centerBackdrop = new ImageView(context);
        centerBackdrop.setBackgroundResource(DrawableIds.neutralBackdrop);
        boardLayout.addView(centerBackdrop, new AbsoluteLayout.LayoutParams((int)(468 * scale),
                (int)(510 * scale), (int)(342 * scale), (int)(441 * scale)));

        centerOverlay = new ImageView(context);
        centerOverlay.setBackgroundResource(DrawableIds.centerOverlay);
        boardLayout.addView(centerOverlay, new AbsoluteLayout.LayoutParams((int)(468 * scale),
                (int)(510 * scale), (int)(342 * scale), (int)(441 * scale)));
        // Uses the same rectangle as the backdrop; because it is added later it draws on top, and
        // it starts hidden.
        centerOverlay.setVisibility(View.INVISIBLE);

        moveDigitOne = new LargeDigitView(context, scale);
        moveDigitOne.setDigit(1);
        boardLayout.addView(moveDigitOne, new AbsoluteLayout.LayoutParams((int)(132 * scale),
                (int)(234 * scale), (int)(522 * scale), (int)(594 * scale)));

        moveDigitTwo = new LargeDigitView(context, scale);
        moveDigitTwo.setDigit(2);
        boardLayout.addView(moveDigitTwo, new AbsoluteLayout.LayoutParams((int)(264 * scale),
                (int)(234 * scale), (int)(444 * scale), (int)(594 * scale)));

        // Adds the toggle button
        soundSwitch = new ToggleButton(context);
        soundSwitch.setBackgrounds(DrawableIds.soundSwitchOff, DrawableIds.soundSwitchOn, DrawableIds.soundSwitchOn);
        soundSwitch.setOnClickListener(onSoundToggle);
        boardLayout.addView(soundSwitch, new AbsoluteLayout.LayoutParams((int)(220 * scale),
                (int)(220 * scale), (int)(1180 * scale), (int)(180 * scale)));

        vibrationSwitch = new ToggleButton(context);
        vibrationSwitch.setBackgrounds(DrawableIds.vibrationSwitchOff, DrawableIds.vibrationSwitchOn, DrawableIds.vibrationSwitchOn);
        vibrationSwitch.setOnClickListener(onVibrationToggle);
        boardLayout.addView(vibrationSwitch, new AbsoluteLayout.LayoutParams((int)(220 * scale),
                (int)(220 * scale), (int)(1180 * scale), (int)(440 * scale)));

        PressStateButton optionButton = new PressStateButton(context);
        optionButton.setBackgrounds(DrawableIds.optionButton, DrawableIds.optionButtonPressed);
        optionButton.setOnClickListener(onOptionClick);
        boardLayout.addView(optionButton, new AbsoluteLayout.LayoutParams((int)(220 * scale),
                (int)(220 * scale), (int)(1180 * scale), (int)(700 * scale)));

        // Each cell is 54*3 = 162 design units. Example at scale 0.5: gapX = 38, so the cell with
        // i = 2 starts at x = (int)(324*0.5) + 38 = 200; i sets the horizontal position and j the
        // vertical one.
        int gapX = (int)(76 * scale);
        int gapY = (int)(1037 * scale);
        for (int i=0; i<8; i++) {
            for (int j=0; j<8; j++) {
                tiles[i][j] = new TileView(context, scale);
                // Each tile keeps a reference to this view and its own grid position, so its
                // handlers can reach the shared settings and controller.
                tiles[i][j].setHost(this);
                tiles[i][j].setPosition(i, j);
                boardLayout.addView(tiles[i][j], new AbsoluteLayout.LayoutParams((int)(162 * scale),
                        (int)(162 * scale), (int)(1.0 * i * 54 * 3 * scale) + gapX, (int)(1.0 * j * 54 * 3 * scale) + gapY));
            }
        }

        if (vsCom) {
            // Replaces the banners set earlier with the pair that matches the current opponent
            // mode.
            leftBanner.setBackgroundResource(DrawableIds.playerBanner);
            rightBanner.setBackgroundResource(DrawableIds.computerBanner);
        }
        else {
            leftBanner.setBackgroundResource(DrawableIds.leftBannerVsPlayer);
            rightBanner.setBackgroundResource(DrawableIds.rightBannerVsPlayer);
        }

        soundSwitch.setState(soundOn);
        vibrationSwitch.setState(vibrationOn);

        // The stone drawables are scaled to the same factor and assigned to the controller, which
        // must already exist at this point.
        controller.blackDrawable = BitmapScaler.loadScaledDrawable(getResources(), DrawableIds.blackStone, scale);
        controller.whiteDrawable = BitmapScaler.loadScaledDrawable(getResources(), DrawableIds.whiteStone, scale);

        leftPortrait.setBackgroundResource(DrawableIds.leftPortrait);
        rightPortrait.setBackgroundResource(DrawableIds.rightPortrait);

        for (int i=0; i<8; i++) {
            for(int j=0; j<8; j++) {
                // Runs after the stone drawables are assigned, re-applying each tile's own color
                // value to it.
                tiles[i][j].setTile(tiles[i][j].color);
            }
        }

        // Added last so it draws above the tiles; it stays invisible until showStartButton fades
        // it in.
        startButton = new PressStateButton(context);
        startButton.setBackgrounds(DrawableIds.startButton, DrawableIds.startButtonPressed);
        startButton.setOnClickListener(onPlayClick);
        boardLayout.addView(startButton, new AbsoluteLayout.LayoutParams((int)(440 * scale),
                (int)(440 * scale), (int)(500 * scale), (int)(1500 * scale)));
        startButton.setVisibility(View.INVISIBLE);
    }

    public void setScreen(Context context) {
        // 先重新量測螢幕，確保縮放與偏移量
        getScale();
        // Depends on screenWidth, screenHeight and scale, which getScale has just set.
        getScreen();

        boardLayout = new AbsoluteLayout(context);
        // 依照比例建立整體版面配置
        AbsoluteLayout.LayoutParams layoutParam = new AbsoluteLayout.LayoutParams(
                (int)(GameConfig.designWidth * scale), (int)(GameConfig.designHeight * scale), offsetX, offsetY);
        addView(boardLayout, layoutParam);
    }
}
