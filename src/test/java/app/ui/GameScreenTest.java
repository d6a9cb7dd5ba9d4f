/*
 * Drives the game screen as a player would. Each test opens it through Screens.game() (menu,
 * options, Start), taps tiles and runs the main looper, then reads Game state and the GameView
 * digits and tiles. Preferences written before the screen opens select the setup: VSCOM false for
 * two players, TIME for the countdown, COMFIRST for a computer opening. The computer searches on
 * its own thread, so awaitTurn alternates looper time with real sleeps.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.game.Game;

import java.util.Random;

import com.weltedor.reversexd.Screens;
import com.weltedor.reversexd.ZGameActivity;
import com.weltedor.reversexd.ZOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest
{
	static final int BLACK = GameConfig.modeBlack, WHITE = GameConfig.modeWhite, HINT = GameConfig.modeHint;

	/**
	 * This is the file the option screen writes; commit() finishes the write before the game opens
	 * and reads it.
	 */
	static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences(GameConfig.preferenceKey, Context.MODE_PRIVATE);
	}

	static GameView view(Activity activity)
	{
		// The GameView must be the first child of the content frame, or the cast fails.
		return (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void tap(GameView view, int x, int y)
	{
		// Only ACTION_DOWN is sent, so each test relies on a tile reacting to the down event
		// alone.
		view.tiles[x][y].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	static int discs(Game game, int side)
	{
		// Recounts from the grid first, since the count fields can lag after a test writes the
		// grid directly or while flips are still pending.
		game.board.countPieces();
		return side == BLACK ? game.board.firstPlayerCount : game.board.secondPlayerCount;
	}

	/** Runs the main looper, while the engine searches on its own thread, until player is to move. */
	static void awaitTurn(Game game, int player) throws InterruptedException
	{
		// Gives up after 100 rounds, about 2 s of real time. Idling only advances the looper's
		// clock, so the real sleep is what lets the engine thread finish; activity.enabled is
		// checked as well as the side to move.
		for (int i = 0; i < 100 && !(game.currentPlayer == player && game.activity.enabled); i++)
		{
			Screens.idle(100);
			Thread.sleep(20);
		}
		assertEquals(player, game.currentPlayer);
	}

	static ActivityController<ZGameActivity> twoPlayerGame()
	{
		// Two-player mode, so both sides are played by taps.
		prefs().edit().putBoolean("VSCOM", false).commit();
		return Screens.game();
	}

	@Test
	public void aRoundStartsAtOnce()
	{
		// Default options: a game against the computer with a 30 s move countdown.
		GameView view = view(Screens.game().get());
		Game game = view.controller;
		assertEquals(BLACK, game.board.grid[3][3]);
		assertEquals(WHITE, game.board.grid[3][4]);
		assertEquals(2, discs(game, BLACK));
		assertEquals(2, discs(game, WHITE));
		assertEquals(2, view.playerDigitOne.value);
		assertEquals(2, view.computerDigitOne.value);
		assertEquals(30, view.moveDigitTwo.value);
		assertEquals(View.VISIBLE, view.moveDigitTwo.getVisibility());
		// These are black's four legal opening moves; (2,3) is not one of them, so it shows no
		// hint.
		for (int[] cell : new int[][] {{2, 4}, {3, 5}, {4, 2}, {5, 3}}) assertEquals(HINT, view.tiles[cell[0]][cell[1]].color);
		assertEquals(GameConfig.modeNone, view.tiles[2][3].color);
	}

	@Test
	public void twoPlayersTakeTurnsAndFlip()
	{
		GameView view = view(twoPlayerGame().get());
		Game game = view.controller;
		tap(view, 0, 0);
		assertEquals("an illegal cell is ignored", GameConfig.modeNone, game.board.grid[0][0]);

		// (2,4) encloses (3,4) against (4,4); the second of looper time lets the delayed flip and
		// the change of turn finish. This leaves 4 black and 1 white.
		tap(view, 2, 4);
		Screens.idle(1000);
		assertEquals(BLACK, game.board.grid[3][4]);
		assertEquals(BLACK, view.tiles[3][4].color);
		assertEquals(4, view.playerDigitOne.value);
		assertEquals(1, view.computerDigitOne.value);
		assertEquals(WHITE, game.currentPlayer);

		// White's (2,3) encloses (3,3) against the white disc at (4,3), which leaves 3 discs each.
		tap(view, 2, 3);
		Screens.idle(1000);
		assertEquals(WHITE, game.board.grid[3][3]);
		assertEquals(3, view.playerDigitOne.value);
		assertEquals(3, view.computerDigitOne.value);
		assertEquals(BLACK, game.currentPlayer);
	}

	/** A board where black's (7, 2) leaves white no move, and black's (0, 2) then ends the round. */
	static void nearlyEnded(Game game)
	{
		// Black's (7,2) captures (7,1). White then has only (0,1) beside the black corner disc,
		// with nothing to enclose, so it must pass. Black's (0,2) then captures (0,1), and neither
		// side can move.
		for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) game.board.grid[x][y] = GameConfig.modeNone;
		game.board.grid[7][0] = BLACK;
		game.board.grid[7][1] = WHITE;
		game.board.grid[0][0] = BLACK;
		game.board.grid[0][1] = WHITE;
		// Hints are worked out again for the edited grid.
		game.showHints();
	}

	static void startBeginsANewRound(GameView view)
	{
		// After a finished round the start button begins a fresh opening position, with the button
		// and the overlay hidden and black to move.
		view.startButton.performClick();
		Screens.idle(1000);
		assertEquals(View.INVISIBLE, view.startButton.getVisibility());
		assertEquals(View.INVISIBLE, view.centerOverlay.getVisibility());
		assertEquals(2, discs(view.controller, BLACK));
		assertEquals(2, discs(view.controller, WHITE));
		assertEquals(BLACK, view.controller.currentPlayer);
	}

	@Test
	public void aSideWithNoMovePassesAndTheRoundEndsWhenNeitherCanMove()
	{
		GameView view = view(twoPlayerGame().get());
		Game game = view.controller;
		nearlyEnded(game);

		tap(view, 7, 2);
		Screens.idle(1000);
		assertEquals("white has no move and passes", BLACK, game.currentPlayer);

		tap(view, 0, 2);
		Screens.idle(3000);
		// At the end the six black discs are shown regrouped from the top left, so (7,2) is drawn
		// empty even though a black disc is there.
		for (int y = 0; y < 6; y++) assertEquals("black regroups from the top left", BLACK, view.tiles[0][y].color);
		assertEquals(GameConfig.modeNone, view.tiles[7][2].color);
		assertEquals(6, view.playerDigitOne.value);
		assertEquals(View.VISIBLE, view.centerOverlay.getVisibility());
		assertEquals(View.INVISIBLE, view.moveDigitTwo.getVisibility());
		assertEquals(View.VISIBLE, view.startButton.getVisibility());
		assertEquals(1, view.startButton.getState());
		startBeginsANewRound(view);
	}

	@Test
	public void leavingRightAfterTheLastMoveStillEndsTheRound()
	{
		ActivityController<ZGameActivity> screen = twoPlayerGame();
		GameView view = view(screen.get());
		nearlyEnded(view.controller);
		tap(view, 7, 2);
		Screens.idle(1000);
		tap(view, 0, 2);
		// The screen is paused right after the final move and the end-of-round delay runs while it
		// is paused; the end display must still appear after resume.
		screen.pause();
		Screens.idle(3000);
		screen.resume();
		Screens.idle(3000);
		assertEquals(View.VISIBLE, view.centerOverlay.getVisibility());
		assertEquals(View.VISIBLE, view.startButton.getVisibility());
		startBeginsANewRound(view);
	}

	@Test
	public void theComputerAnswersAfterASecondAndIgnoresTapsMeanwhile() throws InterruptedException
	{
		GameView view = view(Screens.game().get());
		Game game = view.controller;
		tap(view, 2, 4);
		Screens.idle(500);
		assertEquals(WHITE, game.currentPlayer);
		tap(view, 2, 3);
		Screens.idle(500);
		// The tap at (2,3) came during the computer's turn, so the cell stays empty and the total
		// stays at 4 + 1.
		assertEquals("a tap in the computer's turn is ignored", GameConfig.modeNone, game.board.grid[2][3]);
		assertEquals("no white disc was added", 5, discs(game, BLACK) + discs(game, WHITE));

		awaitTurn(game, BLACK);
		// The computer's move added exactly one disc.
		assertEquals(6, discs(game, BLACK) + discs(game, WHITE));
		assertEquals(discs(game, BLACK), view.playerDigitOne.value);
		assertEquals(discs(game, WHITE), view.computerDigitOne.value);
	}

	@Test
	public void whenTheCountdownMovesForTheComputerItsOwnAnswerIsDropped() throws InterruptedException
	{
		prefs().edit().putInt("TIME", 10).commit();
		GameView view = view(Screens.game().get());
		Game game = view.controller;
		// A seeded Random makes the countdown's random move repeatable.
		GameConfig.random = new Random(1);
		tap(view, 2, 4);
		Screens.idle(500);
		// Forces the countdown to run out while the engine is still searching, so the timed move
		// and the engine's answer race.
		game.countdown = 1;
		Screens.idle(900);
		Thread.sleep(500);
		awaitTurn(game, BLACK);
		// 6 = the 4 discs after black's move, 1 white disc placed, and 1 black disc captured. A
		// second white move would make 7.
		assertEquals("one white move only", 6, discs(game, BLACK) + discs(game, WHITE));
	}

	@Test
	public void withComputerFirstTheComputerOpens() throws InterruptedException
	{
		prefs().edit().putBoolean("COMFIRST", true).commit();
		Game game = view(Screens.game().get()).controller;
		// With COMFIRST the computer plays black and opens; after its move it is white's turn with
		// 4 black and 1 white.
		assertEquals(BLACK, game.computerColor);
		awaitTurn(game, WHITE);
		assertEquals(4, discs(game, BLACK));
		assertEquals(1, discs(game, WHITE));
	}

	@Test
	public void theCountdownPlaysARandomMoveAtZero()
	{
		prefs().edit().putInt("TIME", 10).commit();
		GameView view = view(twoPlayerGame().get());
		Screens.idle(1000);
		// After one second the countdown reads 9 of 10.
		assertEquals(9, view.moveDigitOne.value);
		assertEquals(View.VISIBLE, view.moveDigitOne.getVisibility());
		Screens.idle(9000);
		Screens.idle(1000);
		// Once the countdown runs out, a move is played for black; any opening move ends at 4
		// black, and white's countdown starts again at 10.
		assertEquals(4, discs(view.controller, BLACK));
		assertEquals(WHITE, view.controller.currentPlayer);
		assertEquals(10, view.moveDigitTwo.value);
	}

	@Test
	public void soundAndVibrationSwitchesFlipAndSave()
	{
		GameView view = view(Screens.game().get());
		view.soundSwitch.performClick();
		assertFalse(view.soundOn);
		assertEquals(0, view.soundSwitch.getState());
		assertFalse(prefs().getBoolean("SOUND", true));

		// Switching vibration off saves false and does not vibrate; switching it on again saves
		// true and vibrates 100 ms through the shared MainMenuView vibrator.
		view.vibrationSwitch.performClick();
		assertFalse(prefs().getBoolean("VIBRATION", true));
		assertFalse(shadowOf(MainMenuView.vibrator).isVibrating());
		view.vibrationSwitch.performClick();
		assertTrue(prefs().getBoolean("VIBRATION", false));
		assertEquals(1, view.vibrationSwitch.getState());
		assertEquals(100, shadowOf(MainMenuView.vibrator).getMilliseconds());
	}

	@Test
	public void theOptionButtonOpensOptionsAndTheGameRereadsThem()
	{
		ActivityController<ZGameActivity> screen = Screens.game();
		GameView view = view(screen.get());
		Screens.button(screen.get(), DrawableIds.optionButton).performClick();
		ActivityController<ZOptionActivity> options = Screens.next(screen.get(), ZOptionActivity.class);
		// The game is paused and stopped while the options are in front, as the host would do.
		screen.pause().stop();
		assertTrue(options.getIntent().getBooleanExtra("RESUME", false));

		Screens.button(options.get(), DrawableIds.hintToggleOff).performClick();
		Screens.button(options.get(), DrawableIds.resumeButton).performClick();
		assertTrue(options.get().isFinishing());

		// On its return the game reads the options again: hints are off, so no tile shows a hint,
		// and the countdown runs again, one step per second.
		screen.restart().start().resume();
		assertFalse(view.hintOn);
		for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) assertTrue(view.tiles[x][y].color != HINT);
		int countdown = view.controller.countdown;
		Screens.idle(1000);
		assertEquals(countdown - 1, view.controller.countdown);
	}

	@Test
	public void backAsksBeforeLeavingTheGame()
	{
		ZGameActivity screen = Screens.game().get();
		Game game = view(screen).controller;
		// A full back press opens the confirm dialog instead of leaving the screen.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse("the screen waits for the answer", screen.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The positive button, labelled "Cancel", only closes the dialog; the countdown message is
		// still queued.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle(100);
		assertFalse(dialog.isShowing());
		assertFalse(screen.isFinishing());
		assertTrue(game.countdownHandler.hasMessages(0));

		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The negative button, labelled "Ok", leaves the game: the countdown message is removed,
		// the engine pointer is cleared to 0 and the sound player is released.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.idle(100);
		assertTrue(screen.isFinishing());
		assertFalse(game.countdownHandler.hasMessages(0));
		assertEquals(0, game.engine.longPointer);
		assertEquals(null, MainMenuView.soundPlayer);

		Screens.volumeKeysAdjustTheMusicStream(screen);
	}

	@Test
	public void pauseStopsTheCountdownAndResumeStartsItAfterUnlocking()
	{
		ActivityController<ZGameActivity> screen = Screens.game();
		Game game = view(screen.get()).controller;
		// While paused the countdown stays at 30 through 3 s of looper time.
		screen.pause();
		Screens.idle(3000);
		assertEquals(30, game.countdown);
		screen.resume();
		Screens.idle(1000);
		assertEquals(29, game.countdown);

		KeyguardManager keyguard = (KeyguardManager) screen.get().getSystemService(Context.KEYGUARD_SERVICE);
		// With the keyguard in restricted input mode, resume does not start the countdown again;
		// the ACTION_USER_PRESENT broadcast starts it, and one more second makes it 28.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		screen.pause().resume();
		Screens.idle(3000);
		assertEquals(29, game.countdown);
		shadowOf(keyguard).setinRestrictedInputMode(false);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Screens.idle(1000);
		assertEquals(28, game.countdown);
	}
}
