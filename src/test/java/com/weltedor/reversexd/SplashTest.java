/*
 * After 2 s of looper time the splash screen starts the main menu and finishes itself.
 */
package com.weltedor.reversexd;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
	@Test
	public void splashHandsOnToTheMainMenu()
	{
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Screens.idle(2000);
		Screens.next(splash, ZPocketOthelloActivity.class);
		assertTrue(splash.isFinishing());
	}
}
