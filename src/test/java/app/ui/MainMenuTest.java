/*
 * Tests the main menu: Options, the version dialog, Exit and back, the volume keys and the web
 * buttons. Menus are built with Robolectric and the activity each button starts is followed with
 * Screens.next. Exit paths call System.exit, so endsTheProcess catches the exit instead of letting
 * it end the test run.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weltedor.reversexd.Screens;
import com.weltedor.reversexd.ZOptionActivity;
import com.weltedor.reversexd.ZPocketOthelloActivity;
import com.weltedor.web.WebG_EActivity;
import com.weltedor.web.WebG_KActivity;
import com.weltedor.web.WebSActivity;

import java.io.InputStream;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
	static MainMenuView view(Activity activity)
	{
		// The MainMenuView must be the first child of the content frame.
		return (MainMenuView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void optionsOpensTheOptionScreenAgainOnceTheMenuIsBack()
	{
		ActivityController<ZPocketOthelloActivity> menu = Robolectric.buildActivity(ZPocketOthelloActivity.class).setup();
		MainMenuView view = view(menu.get());
		view.optionButton.performClick();
		Screens.next(menu.get(), ZOptionActivity.class);
		// While the option screen is open, a second tap on Options starts nothing; after the menu
		// goes through stop and resume, Options works again.
		view.optionButton.performClick();
		Screens.idle(50);
		assertNull("a second tap starts nothing", shadowOf(menu.get()).getNextStartedActivity());

		menu.pause().stop().restart().start().resume();
		view.optionButton.performClick();
		Screens.next(menu.get(), ZOptionActivity.class);
	}

	@Test
	public void versionTextShowsTheVersionDialog()
	{
		MainMenuView view = view(Screens.menu());
		view.versionText.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Reversi", shadowOf(dialog).getTitle().toString());
		assertEquals("Version : 4.0", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void exitAndBackReleaseTheSoundAndEndTheApp()
	{
		ZPocketOthelloActivity menu = Screens.menu();
		// Exit and a back press both end the process, release the shared sound player and finish
		// the menu.
		endsTheProcess(() -> view(menu).exitButton.performClick());
		assertNull(MainMenuView.soundPlayer);
		assertTrue(menu.isFinishing());

		ZPocketOthelloActivity again = Screens.menu();
		endsTheProcess(() -> again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(MainMenuView.soundPlayer);
		assertTrue(again.isFinishing());
	}

	/** Runs action, which must call System.exit; the exit is stopped so the test run goes on. */
	static void endsTheProcess(Runnable action)
	{
		SecurityManager before = System.getSecurityManager();
		// This manager permits everything except exit, which it turns into a SecurityException.
		// The catch swallows that exception, while fail()'s AssertionError is not caught and still
		// fails the test.
		System.setSecurityManager(new SecurityManager()
		{
			// Left empty so that every other permission check, including restoring the old manager
			// in the finally block, goes through.
			@Override
			public void checkPermission(Permission permission) {}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			action.run();
			fail("System.exit was not called");
		} catch (SecurityException expected)
		{
		} finally
		{
			// The previous manager comes back even when the action throws something else.
			System.setSecurityManager(before);
		}
	}

	@Test
	public void volumeKeysAdjustTheMusicStream()
	{
		Screens.volumeKeysAdjustTheMusicStream(Screens.menu());
	}

	@Test
	public void webButtonsOpenThePageForTheLocale() throws Exception
	{
		webButtonsOpen(WebG_EActivity.class, "web/english.html");
		// With the "ko" qualifier the Korean screen opens instead of the English one.
		RuntimeEnvironment.setQualifiers("ko");
		webButtonsOpen(WebG_KActivity.class, "web/korean.html");
		// With GameConfig.enabled false the site screen opens. The flag is static and outlives the
		// test, so the finally block sets it back.
		GameConfig.enabled = false;
		try
		{
			webButtonsOpen(WebSActivity.class, "web/site.html");
		} finally
		{
			GameConfig.enabled = true;
		}
	}

	/**
	 * Checks both entry points: the menu's web button and the option screen's web button.
	 */
	static void webButtonsOpen(Class<? extends Activity> screen, String page) throws Exception
	{
		ZPocketOthelloActivity menu = Screens.menu();
		view(menu).webButton.performClick();
		showsPage(Screens.next(menu, screen).get(), page);

		ZOptionActivity options = Screens.options().get();
		Screens.button(options, DrawableIds.webButton).performClick();
		showsPage(Screens.next(options, screen).get(), page);
	}

	static void showsPage(Activity web, String page) throws Exception
	{
		WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		// Checks the URL the WebView loaded and that the asset file exists and contains a body
		// tag.
		assertEquals("file:///android_asset/" + page, shadowOf(webView).getLastLoadedUrl());
		try (InputStream in = web.getAssets().open(page))
		{
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<body>"));
		}
	}
}
