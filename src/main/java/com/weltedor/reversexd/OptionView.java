/*
 * An options screen built in code: one AbsoluteLayout sized to the design dimensions times a
 * screen scale and centered inside this LinearLayout, holding every button, toggle and spinner.
 * The constructor order matters: setScreen computes scale and offsets and creates layout, activity
 * must be assigned before getOption reads preferences through it, and only then can setInit place
 * controls using scale and the loaded option fields. Each setting change is written back through
 * the ZOptionActivity save methods and, except the hint toggle, calls exitButton.setState(false).
 * Start posts a handler message that opens ZGameActivity and finishes this activity.
 */
package com.weltedor.reversexd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.game.PressStateButton;
import app.game.SoundPlayer;
import app.game.ToggleButton;
import app.ui.DrawableIds;
import app.ui.GameConfig;
import app.ui.StyleAttrIds;

import com.weltedor.web.WebG_EActivity;
import com.weltedor.web.WebG_KActivity;
import com.weltedor.web.WebSActivity;

import java.util.Locale;

public class OptionView extends LinearLayout
{
	public OptionView(Context context)
	{
		super(context);
		setGravity (Gravity.CENTER);
		setScreen (context);									// set scale, offset
		activity = (ZOptionActivity)context;					// set activity
		getOption ();											// get Option from preferences
		setInit (context);										// set all buttons here
	}
	
	/**
	 * Looks up the platform's navigation bar height resource by name and returns its size in
	 * pixels, or 0 when the identifier is not found; getScale adds it to the long screen side.
	 */
	private int getSoftMenuHeight()
	{
		Resources r = this.getResources();
		int id = r.getIdentifier("navigation_bar_height", "dimen", "android");
		if (id > 0) {
			return r.getDimensionPixelSize(id);
		}
		return 0;
	}
	
    /**
     * Spinner adapter that styles its rows with the outer view's textSize, so updateTextSize must
     * run before any spinner draws.
     */
    public class ChoiceAdapter extends ArrayAdapter
    {
		Context context;
		String[] items;

		public ChoiceAdapter(Context context, int resource, String[] objects)
		{
			super(context, resource, objects);
		    this.context = context;
		    this.items = objects;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
		    if (convertView == null) {
		        convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
		    }
		    
		    ViewGroup.LayoutParams params = convertView.getLayoutParams();
		    // Each drop-down row is 1.9 times the text size tall; with textSize 105 that is
		    // (int)199.5 = 199 px.
		    params.height = (int)(textSize * 1.9);
	   	    convertView.setLayoutParams(params);
		    convertView.setBackgroundColor(Color.WHITE);
		    
		    // The prepared convertView is passed to the base class, which reuses it and binds the
		    // item text before the color, bold face and pixel size are applied.
		    TextView tv = (TextView)super.getDropDownView(position, convertView, parent);
		    tv.setTextColor(Color.DKGRAY);
		    tv.setTypeface(null, Typeface.BOLD);
		    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);	
		    return tv;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    if (convertView == null) {
		        convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
		    }

		    TextView tv = (TextView)super.getDropDownView(position, convertView, parent);
		    // The closed spinner shows its choice in black, while open drop-down rows use dark
		    // gray on white.
		    tv.setTextColor(Color.BLACK);
		    tv.setTypeface(null, Typeface.BOLD);
		    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);	
		    return tv;
		}   	
    }
	
	public void initLevelSpinner ()
	{
	    // The item index equals levelIndex, 0 to 4, which is also the value passed to saveLevel.
	    String[] items = {"Level : Novice", "Level : Easy", "Level : Medium", "Level : Hard", "Level : Expert"};
	    ChoiceAdapter adapter = new ChoiceAdapter (getContext(), android.R.layout.simple_spinner_dropdown_item, items);

	    levelSpinner = new Spinner(getContext(), Spinner.MODE_DROPDOWN);
	    levelSpinner.setAdapter(adapter);
	    levelSpinner.setBackgroundResource(DrawableIds.spinnerBackground);
	    levelSpinner.setSelection(levelIndex, true); 
	    
	    // The drop-down is shifted down by 250 design units, the same height the spinner is given
	    // below, so the list opens beneath it.
	    if (Build.VERSION.SDK_INT >= 21)
	    	levelSpinner.setDropDownVerticalOffset((int)(250 * scale));
	    
	    levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
	    {
	        @Override
	        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
	        {
	        	levelIndex = position;
				activity.saveLevel (levelIndex);

				// Choosing level 4 forces the time limit to 30 sec in both the time spinner and
				// storage, the counterpart of the rule in the time listener; timeSpinner already
				// exists because setInit creates it before this spinner.
				if (levelIndex > 3)
				{
					timeSpinner.setSelection(2);
					activity.saveTime (30);
				}

				exitButton.setState (false);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {}

		});

		// AbsoluteLayout params are width, height, x, y; at scale 0.5 this spinner is 530 by 125
		// px at (95, 425).
		layout.addView (levelSpinner, new AbsoluteLayout.LayoutParams ((int)(1060*scale), (int)(250*scale), (int)(190*scale), (int)(850*scale)));
	}
	
	public void initModeSpinner ()
	{
	    String[] items = {"MAN vs COM", "MAN vs MAN"};
	    ChoiceAdapter adapter = new ChoiceAdapter (getContext(), android.R.layout.simple_spinner_dropdown_item, items);

	    modeSpinner = new Spinner(getContext(), Spinner.MODE_DROPDOWN);
	    modeSpinner.setAdapter(adapter);
	    modeSpinner.setBackgroundResource(DrawableIds.spinnerBackground);
	    // Item 0 means vsComputer true and item 1 means false.
	    if (vsComputer)
	    	modeSpinner.setSelection(0, true); 	
	    else
	    	modeSpinner.setSelection(1, true); 	

	    if (Build.VERSION.SDK_INT >= 21)
	    	modeSpinner.setDropDownVerticalOffset((int)(250 * scale));
	    
	    modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
	    {
	        @Override
	        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
	        {
	        	// The field is changed before saveVsCom is called, which is passed no value.
	        	if (position == 0)
	        	{
	        		vsComputer = true;
	        		activity.saveVsCom ();
	        	}
	        	if (position == 1)
	        	{
	        		vsComputer = false;
	        		activity.saveVsCom ();
	        	}
	        	exitButton.setState(false);
	       }

	       @Override
	       public void onNothingSelected(AdapterView<?> parentView)
	       {
	       }
	    });

	    layout.addView (modeSpinner, new AbsoluteLayout.LayoutParams ((int)(1060*scale), (int)(250*scale), (int)(190*scale), (int)(560*scale)));
	}

	public void initTimeSpinner ()
	{
	    String[] items = {"Time : 10 sec", "Time : 20 sec", "Time : 30 sec"};
	    ChoiceAdapter adapter = new ChoiceAdapter (getContext(), android.R.layout.simple_spinner_dropdown_item, items);

	    timeSpinner = new Spinner(getContext(), Spinner.MODE_DROPDOWN);
	    timeSpinner.setAdapter(adapter);
	    timeSpinner.setBackgroundResource(DrawableIds.spinnerBackground);
	    // A stored limit other than 10, 20 or 30 matches no branch, leaving the spinner on its
	    // default item.
	    if (timeLimit == 10)
	    	timeSpinner.setSelection(0, true); 	
	    if (timeLimit == 20)
	    	timeSpinner.setSelection(1, true); 	
	    if (timeLimit == 30)
	    	timeSpinner.setSelection(2, true); 	


	    if (Build.VERSION.SDK_INT >= 21)	
	    	timeSpinner.setDropDownVerticalOffset((int)(250 * scale));

	    timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
	    {
	        @Override
	        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
	        {
	        	// Positions 0, 1 and 2 map to 10, 20 and 30 seconds, that is 10 times (position +
	        	// 1).
	        	if (position == 0)
	        	{
	        		activity.saveTime (10);
	        	}
	        	if (position == 1)
	        	{
	        		activity.saveTime (20);
	        	}
	        	if (position == 2)
	        	{
	        		activity.saveTime (30);
	        	}
	        	// With 10 or 20 sec chosen, a level above 3 is brought back to Hard (3), both in the
	        	// spinner and in storage, since only 30 sec goes with it.
	        	if (position < 2 && levelIndex > 3)
	        	{
					levelSpinner.setSelection(3);
					activity.saveLevel (3);
	        	}
	        	exitButton.setState (false);
	       }

	       @Override
	       public void onNothingSelected(AdapterView<?> parentView) {}
	    });
	    
	    layout.addView (timeSpinner, new AbsoluteLayout.LayoutParams ((int)(1060*scale), (int)(250*scale), (int)(190*scale), (int)(1140*scale)));
	}
	
	
	public void updateTextSize ()
	{
		// Converts the design text size into pixels; at scale 0.5 it gives (int)52.5 = 52,
		// replacing the field's starting value of 105.
		textSize = (int)(105 * scale);		
	}
	
	
	public void getOption()
	{
		// Every key has a default, so a first run with no saved preferences starts with sound,
		// vibration and hints on, versus computer, human first, 30 sec and level 2.
		SharedPreferences setting = activity.getSharedPreferences (GameConfig.preferenceKey, Activity.MODE_PRIVATE);
		soundOn = setting.getBoolean ("SOUND", true);
		vibrationOn = setting.getBoolean ("VIBRATION", true);
		comFirst = setting.getBoolean ("COMFIRST", false);
		hintOn = setting.getBoolean ("HINT", true);
		vsComputer = setting.getBoolean ("VSCOM", true);
		timeLimit = setting.getInt ("TIME", 30);
		iconType = setting.getInt ("ICON", 1);

		levelIndex = setting.getInt ("LEVEL", 2);
		// Any stored level above 3 becomes 4, so a large value still lands on the last of the five
		// level items; values at or below 3 are kept as read.
		if (levelIndex <= 3)
			;   // keep levelIndex
		else
			levelIndex = 4;  // special level
	}

	public void getScale ()
	{
		DisplayMetrics metrics = new DisplayMetrics ();
		WindowManager windowManager = (WindowManager)getContext().getSystemService (Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics (metrics);
		
		int dw = metrics.widthPixels;
		int dh = metrics.heightPixels;
		// Width and height are sorted into short and long sides, so the result is the same in
		// either orientation, with the screen treated as portrait.
		if (dw < dh)
		{
			shortSide = dw;
			longSide = dh;
		}
		else
		{
			shortSide = dh;
			longSide = dw;
		}
		
		screenWidth = shortSide;
		screenHeight = longSide + getSoftMenuHeight();       // include the hidden soft keys

		double scale1 = screenWidth * 1.0 / GameConfig.designWidth;
		double scale2 = screenHeight * 1.0 / GameConfig.designHeight;
		
		// The smaller ratio wins so the whole design fits; for example a width ratio of 0.75
		// against a height ratio of 0.96 gives scale 0.75 and scaleFitted true, and a tie also
		// goes to the width.
		if (scale1 <= scale2)
		{
			scale = scale1;
			scaleFitted = true;
		}
		else
		{			
			scale = scale2;
		}
	}
	
	public void getScreen ()
	{
		// Centers the scaled design in the screen; for example a 1080 px width with a scaled
		// design width of 1000 gives offsetX 40, and the axis that set the scale gets about 0.
		// Both offsets depend on getScale having run first.
		offsetX = (screenWidth - (int)(GameConfig.designWidth * scale)) / 2;
		offsetY = (screenHeight - (int)(GameConfig.designHeight * scale)) / 2;
	}
	
	/**
	 * Needs layout, scale, activity and the loaded option fields already set. exitButton is
	 * created before the spinners because their listeners call it.
	 */
	public void setInit (final Context _context)
	{
		setBackgroundColor (Color.BLACK);
		layout.setBackgroundResource (DrawableIds.optionBackground);              // background

		updateTextSize ();
		
		// menu button
		PressStateButton menuButton = new PressStateButton (_context);
		menuButton.setBackgrounds (DrawableIds.exitButton, DrawableIds.exitButtonPressed);
		menuButton.setOnClickListener (menuClick);
		layout.addView (menuButton, new AbsoluteLayout.LayoutParams ((int)(280*scale), (int)(280*scale), (int)(100*scale), (int)(2100*scale)));

		// web button
		PressStateButton webButton = new PressStateButton (_context);
		webButton.setBackgrounds (DrawableIds.webButton, DrawableIds.webButtonPressed);
		webButton.setOnClickListener (webClick);
		layout.addView (webButton, new AbsoluteLayout.LayoutParams ((int)(280*scale), (int)(280*scale), (int)(1060*scale), (int)(2100*scale)));

		// Hint Toggle Button
		hintToggle = new ToggleButton (_context); 
		hintToggle.setBackgrounds (DrawableIds.hintToggleOff, DrawableIds.hintToggleOff, DrawableIds.hintToggleOn);
		hintToggle.setOnClickListener (hintClick);
		layout.addView (hintToggle, new AbsoluteLayout.LayoutParams ((int)(828*scale), (int)(246*scale), (int)(80*scale), (int)(70*scale)));
		// The toggle is shown in the state loaded from preferences, not the field default.
		hintToggle.setState (hintOn);

		// First Move Toggle Button
		firstMoveToggle = new ToggleButton (_context);
		firstMoveToggle.setBackgrounds (DrawableIds.comFirstToggleOff, DrawableIds.comFirstToggleOff, DrawableIds.comFirstToggleOn); 
		firstMoveToggle.setOnClickListener (firstMoveClick);
		layout.addView (firstMoveToggle, new AbsoluteLayout.LayoutParams ((int)(828*scale), (int)(246*scale), (int)(80*scale), (int)(280*scale)));
		firstMoveToggle.setState (comFirst);

		// Game Start Button
		PressStateButton startButton = new PressStateButton (_context);
		startButton.setBackgrounds (DrawableIds.optionStartButton, DrawableIds.optionStartButtonPressed);
		startButton.setOnClickListener (startClick);
		layout.addView (startButton, new AbsoluteLayout.LayoutParams ((int)(1060*scale), (int)(260*scale), (int)(190*scale), (int)(1460*scale)));
		
		// Exit Button
		exitButton = new PressStateButton (_context);
		exitButton.setBackgroundsWithAlternate (DrawableIds.resumeButton, DrawableIds.resumeButtonPressed, DrawableIds.resumeButtonOff);
		exitButton.setOnClickListener (exitClick);
		layout.addView (exitButton, new AbsoluteLayout.LayoutParams ((int)(1060*scale), (int)(260*scale), (int)(190*scale), (int)(1780*scale)));
		
		// Time is built before level because the level listener changes timeSpinner.
		initModeSpinner ();         // Mode Choice	
		initTimeSpinner ();			// Time mode Choice	
		initLevelSpinner ();		// Level mode Choice	
		
		// The exit button's starting state comes from the activity's resumeFlag and is applied
		// once all controls exist.
		exitButton.setState (activity.resumeFlag);		// exit button default value when get in Option view.
	}
	

	/**
	 * The layout is GameConfig.designWidth by GameConfig.designHeight design units, scaled and
	 * centered. All child positions below are in those units times scale.
	 */
	public void setScreen (Context _context)        // size and offset of the main layout
	{
		getScale ();
		// getScreen uses scale and the screen size from getScale, so the two calls cannot be
		// swapped.
		getScreen ();
		
		layout = new AbsoluteLayout (_context);
		// The layout is the scaled design size placed at the centering offsets.
		addView (layout, new AbsoluteLayout.LayoutParams ((int)(GameConfig.designWidth*scale), (int)(GameConfig.designHeight*scale), offsetX, offsetY));
	}

	/**
	 * Read by getOption; soundOn decides whether each click plays SoundPlayer.soundStart.
	 */
	boolean soundOn = true;	
	boolean vibrationOn = true;
	boolean vsComputer = true;
	public OnClickListener menuClick = new OnClickListener ()
	{
		@Override
		public void onClick(View v)
		{
			if (soundOn)
				SoundPlayer.play (SoundPlayer.soundStart);
			// Plays the click sound, then hands over to the activity's exitWithAd.
			activity.exitWithAd ();
		}
	};
	
	boolean comFirst = false;
	public OnClickListener firstMoveClick = new OnClickListener ()
	{
		@Override
		public void onClick(View v)
		{
			if (soundOn)
				SoundPlayer.play (SoundPlayer.soundStart);

			// The field, the toggle image and storage are updated in that order, and the exit
			// button is set to false like other setting changes.
			comFirst = !comFirst;
			firstMoveToggle.setState (comFirst);
			activity.saveComFirst ();
			exitButton.setState (false);
		}
	};

	boolean hintOn = true;	
	public OnClickListener hintClick = new OnClickListener ()
	{
		@Override
		public void onClick(View v)
		{
			if (soundOn)
				SoundPlayer.play (SoundPlayer.soundStart);

			// Unlike the other settings, changing hints leaves the exit button's state alone.
			hintOn = !hintOn;
			hintToggle.setState (hintOn);
			activity.saveHint ();
		}
	};
	
	/**
	 * Blocks repeated taps from queuing more than one game start; nothing in this class clears it,
	 * and the activity finishes once the start message is handled.
	 */
	boolean startPending = false;	
	
	public OnClickListener startClick = new OnClickListener ()
	{
		@Override
		public void onClick (View v)
		{
			if (startPending == true)
				return;
			startPending = true;
			
			if (soundOn)
				SoundPlayer.play (SoundPlayer.soundStart);

			startHandler.requestStart ();
		}
	};

	/**
	 * Made with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * built this view. It drops any other queued message 0, opens the game activity with its
	 * transition and finishes this activity.
	 */
	public class GameStartHandler extends Handler
	{
		@Override
		public void handleMessage (Message msg)
		{
			this.removeMessages (0);
			Intent startIntent = new Intent (getContext(), ZGameActivity.class);
			activity.startActivity (startIntent);
			activity.overridePendingTransition (StyleAttrIds.gameEnter, StyleAttrIds.optionExit);
			activity.finish();
		}
		
		public void requestStart ()
		{
			// The 1 ms delay moves the launch to a later message loop pass, after the click
			// handler has returned.
			this.sendEmptyMessageDelayed (0, 1);
		}
	}

	
	/**
	 * Field initializers run before the constructor body, so the handler exists before any button
	 * can be clicked.
	 */
	public GameStartHandler startHandler = new GameStartHandler ();
	
	/**
	 * Same single-tap guard as startPending, for the exit button.
	 */
	boolean exitPending = false;	
	public OnClickListener exitClick = new OnClickListener()
	{
		@Override
		public void onClick (View v)
		{
			if (exitPending == true)
				return;
			exitPending = true;
			
	        if (soundOn)
	        	SoundPlayer.play (SoundPlayer.soundStart);

	        // Only finishes this activity, with no intent or transition of its own.
	        activity.finish ();
		}
	};

	
	public OnClickListener webClick = new OnClickListener ()
	{
		@Override
		public void onClick(View v)
		{
			if (soundOn)
				SoundPlayer.play (SoundPlayer.soundStart);
			
			Intent intent;

	        // GameConfig.enabled chooses between the two web targets; when set, the device locale
	        // picks WebG_KActivity for language "ko" and WebG_EActivity for any other.
	        if (GameConfig.enabled)
	        {
		        // Korean detection
		        Configuration config = getResources().getConfiguration();
		        Locale locale = config.locale;
		        String language = locale.getLanguage(); 
				if (language.equals("ko"))
					intent = new Intent(getContext(), WebG_KActivity.class);                
				else
					intent = new Intent(getContext(), WebG_EActivity.class); 
	        }
			else
				intent = new Intent(activity.getApplicationContext(), WebSActivity.class);
			
			// The options activity stays open beneath the web screen, unlike the start path, which
			// finishes it.
			activity.startActivity(intent);
			activity.overridePendingTransition(StyleAttrIds.screenEnter, StyleAttrIds.screenExit);
		}
	};
	
	/**
	 * Screen sides in pixels, set by getScale; screenHeight also includes the navigation bar
	 * height.
	 */
	int shortSide;
	int longSide;
	int screenWidth;
	int screenHeight;
	int offsetX;
	int offsetY;
	/**
	 * Starts at 1.0 and is replaced in getScale before any control is placed.
	 */
	double scale = 1.0;
	boolean scaleFitted = false;
	boolean rescaled = false;

	AbsoluteLayout layout;								// 모든 view의 조상. 작으면 줄이고, 크게 남으면 상하좌우 대정렬한다.

	PressStateButton exitButton;
	ToggleButton firstMoveToggle;
	ToggleButton hintToggle;								
	
	ZOptionActivity activity;
	Spinner modeSpinner;
	Spinner timeSpinner;
	Spinner levelSpinner;

	/**
	 * Defaults that getOption overwrites; levelIndex runs 0 to 4 to match the level items, and
	 * textSize holds pixels after updateTextSize.
	 */
	public int timeLimit = 30;
	public int iconType = 1;
	public int levelIndex = 2;
	public int textSize = 105;
}
