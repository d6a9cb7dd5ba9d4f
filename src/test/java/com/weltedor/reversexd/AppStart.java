package com.weltedor.reversexd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does the host's part for the app. It starts Splash, runs the main looper until the
 * splash hands on, starts the activity it asked for, saves a PNG of each screen to target/screens/
 * and prints which activity shows. Run it alone: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		Screens.idle(600);
		save(splash, "1-splash");
		System.out.println("Showing: " + splash.getClass().getName());

		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++)
		{
			Screens.idle(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		if (next == null) throw new IllegalStateException("the splash handed on to no activity");

		Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		Screens.idle(1000);
		save(shown, "2-" + shown.getClass().getSimpleName());
		System.out.println("Showing: " + shown.getClass().getName());
	}

	static void save(Activity activity, String name) throws Exception
	{
		View root = activity.getWindow().getDecorView();
		// Running animations are drawn at the window's drawing time, which no frame has set here.
		ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file);
	}
}
