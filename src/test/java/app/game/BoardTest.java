/*
 * Tests Board's capture rules on grids written by hand into board.grid: isValidMove, the flips and
 * counts that placePiece records, and the list that findValidMoves builds. The counts show that a
 * new Board starts empty and that placePiece only records flips in flippedPositions while the grid
 * keeps the captured discs in their old colour. They also show that placePiece fills validMoves
 * for the other side.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import app.ui.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Board's flips are compared as android.graphics.Point values, which are Android classes, so the
 * tests run under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest
{
	/**
	 * The side values come from GameConfig, so the tests follow whatever the game uses for black
	 * and white.
	 */
	static final int BLACK = GameConfig.modeBlack, WHITE = GameConfig.modeWhite;

	@Test
	public void aMoveCapturesInAllEightDirectionsAndCounts()
	{
		Board board = new Board();
		// Builds a star round the empty cell (3,3). For each of the eight directions it puts a
		// white disc next to (3,3) and a black one two steps away, e.g. dx=1, dy=-1 gives white at
		// (4,2) and black at (5,1).
		for (int dx = -1; dx < 2; dx++) for (int dy = -1; dy < 2; dy++)
		{
			if (dx == 0 && dy == 0) continue;
			board.grid[3 + dx][3 + dy] = WHITE;
			board.grid[3 + 2 * dx][3 + 2 * dy] = BLACK;
		}
		assertTrue(board.isValidMove(3, 3, BLACK));
		// Every neighbour of (3,3) is white, so white has nothing to enclose there.
		assertFalse(board.isValidMove(3, 3, WHITE));

		board.placePiece(3, 3, BLACK);
		assertEquals(BLACK, board.grid[3][3]);
		// One disc is captured in each direction.
		assertEquals(8, board.flippedPositions.size());
		for (int dx = -1; dx < 2; dx++) for (int dy = -1; dy < 2; dy++)
			if (dx != 0 || dy != 0) assertTrue(board.flippedPositions.contains(new Point(3 + dx, 3 + dy)));
		// 9 black is the 8 outer discs plus the new one; the 8 captured discs still count as white
		// because the grid has not turned them yet.
		assertEquals(9, board.firstPlayerCount);
		assertEquals(8, board.secondPlayerCount);
	}

	@Test
	public void noCaptureRunsOffAnEdgeOrLacksAnOpponentBetween()
	{
		Board board = new Board();
		// The white run from (0,1) to (0,7) ends at the board edge with no black disc behind it.
		for (int y = 1; y < 8; y++) board.grid[0][y] = WHITE;
		assertFalse("the run reaches the edge with no closing disc", board.isValidMove(0, 0, BLACK));
		board.grid[7][1] = BLACK;
		board.grid[7][2] = BLACK;
		assertFalse("an adjacent own disc closes nothing", board.isValidMove(7, 0, BLACK));
		// White at (7,1) now lies between (7,0) and the black disc at (7,2).
		board.grid[7][1] = WHITE;
		assertTrue(board.isValidMove(7, 0, BLACK));
		assertFalse("occupied cells are never legal", board.isValidMove(0, 1, BLACK));
	}

	@Test
	public void aSideWithNoMoveHasNoValidMoves()
	{
		Board board = new Board();
		board.grid[0][0] = BLACK;
		board.grid[0][1] = WHITE;
		// Black's only disc sits in the corner, so no line from a white move can pass over it to a
		// white disc.
		assertEquals(0, board.findValidMoves(WHITE));
		assertEquals(1, board.findValidMoves(BLACK));
		assertEquals(new Point(0, 2), board.validMoves.get(0));

		board.placePiece(0, 2, BLACK);
		assertEquals("the captured disc turns later, so white may answer at (0,3)", 1, board.validMoveCount);
		assertEquals(new Point(0, 3), board.validMoves.get(0));
		assertEquals(WHITE, board.grid[0][1]);
		assertEquals(2, board.firstPlayerCount);
		assertEquals(1, board.secondPlayerCount);
	}
}
