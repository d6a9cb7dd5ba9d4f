/*
 * Holds an 8x8 Reversi grid indexed [x][y], together with the results of its last scans.
 * findValidMoves fills validMoves with Point(x, y) for each empty cell where isValidMove finds a
 * capture, and countPieces tallies both colours. placePiece writes the disc, records in
 * flippedPositions the discs between it and the player's own discs, then reruns both scans for the
 * opponent. The opponent is taken as -mode, so the two player codes are expected to be negatives
 * of each other.
 */
package app.game;

import android.graphics.Point;

import app.ui.GameConfig;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Reversi board model: keeps counters and logic for placing discs and collecting the discs to flip.
 */
public class Board {

    public Game listener;
    public int[][] grid = (int[][]) Array.newInstance(int.class, 8, 8);
    public int firstPlayerCount;
    public ArrayList flippedPositions = new ArrayList();
    public int secondPlayerCount;
    public int validMoveCount;
    public ArrayList validMoves = new ArrayList();

    public int findValidMoves(int mode) {
        validMoves.clear();
        validMoveCount = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (isValidMove(i, j, mode)) {
                    validMoves.add(new Point(i, j));
                    validMoveCount++;
                }
            }
        }
        return validMoveCount;
    }

    public boolean isValidMove(int x, int y, int mode) {
        if (grid[x][y] != GameConfig.modeNone) {
            return false;
        }
        int opp = -mode;
        for (int dirX = -1; dirX < 2; dirX++) {
            for (int dirY = -1; dirY < 2; dirY++) {
                int cx = x;
                int cy = y;
                int run = 0;

                // Steps outward while cells hold opponent discs. Afterwards run - 1 opponent discs
                // were passed, and (cx, cy) is the first cell that is not an opponent disc or lies
                // off the board.
                while (true) {
                    run++;
                    cx += dirX;
                    cy += dirY;
                    if (cx > -1 && cx < 8 && cy > -1 && cy < 8 && grid[cx][cy] == opp) {
                        continue;
                    }
                    break;
                }

                // A direction counts only when at least one opponent disc (run > 1) is closed off
                // by the player's own disc. For example, from (2,3) in direction (1,0), with an
                // opponent at (3,3) and own disc at (4,3), run is 2.
                if (cx > -1 && cx < 8 && cy > -1 && cy < 8 && run > 1 && grid[cx][cy] == mode) {
                    return true;
                }
            }
        }
        return false;
    }

    public void countPieces() {
        firstPlayerCount = 0;
        secondPlayerCount = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                int cell = grid[i][j];
                if (cell == GameConfig.modeBlack) {
                    firstPlayerCount++;
                } else if (cell == GameConfig.modeWhite) {
                    secondPlayerCount++;
                }
            }
        }
    }

    public void placePiece(int x, int y, int mode) {
        flippedPositions.clear();
        int opp = -mode;
        for (int dirX = -1; dirX < 2; dirX++) {
            for (int dirY = -1; dirY < 2; dirY++) {
                int run = 0;
                int cx = x;
                int cy = y;

                while (true) {
                    run++;
                    cx += dirX;
                    cy += dirY;
                    if (cx > -1 && cx < 8 && cy > -1 && cy < 8 && grid[cx][cy] == opp) {
                        continue;
                    }
                    break;
                }

                if (cx > -1 && cx < 8 && cy > -1 && cy < 8 && run > 1 && grid[cx][cy] == mode) {
                    // Only the placed cell is written here. The discs between, e.g. (2,3) and
                    // (2,4) for direction (0,1) from (2,2) with run 3, are added to
                    // flippedPositions but left unchanged in the grid.
                    grid[x][y] = mode;
                    for (int step = 1; step < run; step++) {
                        flippedPositions.add(new Point(dirX * step + x, dirY * step + y));
                    }
                }
            }
        }

        // validMoves and validMoveCount now describe the opponent's options, and the counts
        // reflect the grid after this placement.
        findValidMoves(opp);
        countPieces();
    }

    public Board() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                grid[i][j] = GameConfig.modeNone;
            }
        }
        countPieces();
    }
}
