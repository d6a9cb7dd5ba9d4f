/*
 * Runs the native engine through CJNI on boards built by hand and checks the move it picks. choose
 * fills a 64-cell array, creates the engine, asks for a move at the given depth and deletes the
 * engine in a finally block. The move comes back as {a, b}.
 */
package com.weltedor.jni;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native engine's choice on hand-made boards; cells as board[a*8+b], black -1, white 1. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest
{
	static final int BLACK = -1, WHITE = 1;

	static int[] choose(int player, int depth, int[]... cells)
	{
		int[] board = new int[64];
		// Each cell is {a, b, colour}; unlisted cells stay 0, which is empty.
		for (int[] cell : cells) board[cell[0] * 8 + cell[1]] = cell[2];
		CJNI engine = new CJNI();
		engine.createEngine();
		try
		{
			return engine.getMove(board, player, depth);
		} finally
		{
			engine.deleteEngine();
		}
	}

	@Test
	public void playsTheOnlyLegalMove()
	{
		// White's only move: (3,2) encloses (3,3) against (3,4).
		assertArrayEquals(new int[] {3, 2}, choose(WHITE, 4, new int[] {3, 3, BLACK}, new int[] {3, 4, WHITE}));
	}

	@Test
	public void takesACornerWhenOneIsOpen()
	{
		// (7,7) encloses the white (7,6) against the black (7,5).
		assertArrayEquals(new int[] {7, 7}, choose(BLACK, 4,
				new int[] {3, 3, BLACK}, new int[] {3, 4, WHITE}, new int[] {4, 3, WHITE}, new int[] {4, 4, BLACK},
				new int[] {0, 4, BLACK}, new int[] {1, 3, WHITE}, new int[] {7, 5, BLACK}, new int[] {7, 6, WHITE}));
	}

	@Test
	public void choosesTheMoveThatLeavesTheOtherSideToPass()
	{
		// Black may play (2,3), (2,4) or (4,1); only after (4,1) has white no move.
		assertArrayEquals(new int[] {4, 1}, choose(BLACK, 4,
				new int[] {0, 4, BLACK}, new int[] {0, 5, BLACK}, new int[] {1, 4, WHITE}, new int[] {2, 1, BLACK},
				new int[] {3, 1, WHITE}, new int[] {3, 5, BLACK}, new int[] {4, 3, BLACK}, new int[] {5, 0, BLACK},
				new int[] {5, 5, WHITE}));
	}
}
