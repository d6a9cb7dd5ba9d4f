package app.game;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.geometry.Point2;
import app.ui.DrawableIds;
import app.ui.GameConfig;
import app.ui.GameView;
import app.ui.MainMenuView;

import com.weltedor.jni.CJNI;

import java.util.ArrayList;

/**
 * Drives one game on the UI thread: board state, turn order, the move countdown, and the chain of
 * Handler steps that animate setup, flips and results. Every handler posts and removes only
 * message 0, which stopTimers relies on.
 */
public class Game
{
	// 퍼블릭 스태틱.
	public static Game 		instance;

	// 데이터.
	public Board			board;
	double 					scale = 1.0;

	// 컨트롤.
	public boolean 			autoPlay = false,
							gameOver = false,
							paused = true,
							animating = false;
	public int 	 			currentPlayer = GameConfig.modeBlack,
							timeLimit = 10,
							countdown;
	public CJNI					engine = null;
	public int 	 			level = 2;
	public AiTurnTimer 		aiTimer = new AiTurnTimer();
	/**
	 * boardState is the flat 64-cell copy of the grid handed to the engine, and aiMove receives
	 * its two-element answer.
	 */
	int[] 					aiMove = new int[2],  boardState = new int[64];
	Point2 					lastMove = new Point2();

	// 핸들러.
	public MoveHandler 		moveHandler = new MoveHandler();
	public FlipHandler 		flipHandler = new FlipHandler();
	public TurnHandler 		turnHandler = new TurnHandler();
	ArrayList				highlights = new ArrayList();
	public SetupHandler 	setupHandler = new SetupHandler();
	public ResultHandler 	resultHandler = new ResultHandler();
	public CountdownHandler countdownHandler = new CountdownHandler();

	// 큐.
	public ArrayList 		blackQueue,
							whiteQueue;

	// 뷰들.
	public GameView 		activity;
	public Drawable 		emptyDrawable, blackDrawable, whiteDrawable, highlightDrawable;
	public int 	 			computerColor, leadingColor;

	// 생성자.
	public Game(GameView activity, double scale)
	{
		super();
		this.scale = scale;

		// CJNI.
		this.engine = new CJNI();
		this.engine.createEngine();

		this.activity = activity;

		blackQueue = new ArrayList();
		whiteQueue = new ArrayList();

		highlightDrawable = BitmapScaler.loadScaledDrawable(activity.getResources(), DrawableIds.highlightTile, this.scale);
		emptyDrawable = BitmapScaler.loadScaledDrawable(activity.getResources(), DrawableIds.emptyTile, this.scale);

		this.computerColor = GameConfig.modeWhite;

		// instance is set last, so it never refers to a half-built Game.
		instance = this;
	}

	// 유효성.
	public boolean hasMove(int player)
	{
		// Stops at the first legal cell. It returns false only after all 64 cells are rejected.
		for (int i = 0; i < 8; i++) for (int j = 0; j < 8; j++) if (this.board.isValidMove(i, j, player)) return true;
		return false;
	}

	// 공개.
	public void endRound()
	{
		// Ends a round. Setting paused makes CountdownHandler drop its ticks until resetBoard
		// clears the flag. stateRegroup has a resume pick up the regroup again.
		this.paused = true;
		this.activity.state = GameConfig.stateRegroup;

		// 사운드.
		if (this.activity.soundOn) MainMenuView.soundPlayer.play(MainMenuView.soundPlayer.soundNone);

		// Cancel the pending tick before blanking the countdown, so a late tick cannot redraw a
		// value.
		this.countdownHandler.removeMessages(0);
		this.showCountdown(0);

		this.activity.centerBackdrop.setBackgroundResource(DrawableIds.neutralBackdrop);

		this.activity.leftPortrait.setAnimation(null);
		this.activity.rightPortrait.setAnimation(null);
		this.activity.playerDigitOne.setVisibility(LargeDigitView.INVISIBLE);
		this.activity.playerDigitTwo.setVisibility(LargeDigitView.INVISIBLE);
		this.activity.computerDigitOne.setVisibility(LargeDigitView.INVISIBLE);
		this.activity.computerDigitTwo.setVisibility(LargeDigitView.INVISIBLE);

		// 초기화.
		for (int i = 0; i < 8; i++) for (int j = 0; j < 8; j++) this.activity.tiles[i][j].setTile(GameConfig.modeNone);
		this.blackQueue.clear();
		this.whiteQueue.clear();
		this.highlights.clear();

		this.board.countPieces();
		int one = this.board.firstPlayerCount, two = this.board.secondPlayerCount;
		// A higher first count gives modeBlack, a higher second count gives modeWhite, and a tie
		// gives modeNone. ResultHandler picks the backdrop and overlay from this.
		this.leadingColor = one > two ? GameConfig.modeBlack : one < two ? GameConfig.modeWhite : GameConfig.modeNone;

		// 플레이어 큐 채우기.
		int counter = 0; 
		// The first count fills cells in reading order from the top-left and the second fills
		// backwards from the bottom-right, so each side ends grouped at an opposite corner. Counts
		// of 40 and 24 fill rows 0 to 4 and rows 7 down to 5 exactly.
		for (int i = 0; i < 8; i++) for (int j = 0; j < 8; j++) if (counter < this.board.firstPlayerCount) { this.blackQueue.add(new Point(i, j)); if (this.leadingColor != GameConfig.modeWhite) this.highlights.add(new Point(i, j)); counter++; }
		counter = 0;
		for (int i = 7; i >= 0; i--) for (int j = 7; j >= 0; j--) if (counter < this.board.secondPlayerCount) { this.whiteQueue.add(new Point(i, j)); if (this.leadingColor != GameConfig.modeBlack) this.highlights.add(new Point(i, j)); counter++; }
		// SetupHandler drains both queues, one cell from each per step, then shows the result.
		this.setupHandler.schedule(100);
	}

	/**
	 * Under vsCom the AI timer runs on computerColor's turn. Otherwise input is re-enabled for a
	 * tap.
	 */
	public void switchTurn(int player)
	{
		this.currentPlayer = player;
		this.updateCounters();
		this.updateTurnIndicator();

		// AI 타이머.
		if (this.activity.vsCom && this.computerColor == this.currentPlayer)
		{
			this.aiTimer.schedule();
		} else this.activity.enabled = true;

		// 카운트 다운.
		this.showCountdown(this.timeLimit);
		// Any earlier tick is cleared first, so only one one-second chain runs.
		this.countdownHandler.removeMessages(0);
		this.countdownHandler.schedule();
	}

	/**
	 * Runs after a move's flips finish. The opponent is taken as -currentPlayer, so the two player
	 * codes must be negatives of each other. If the opponent cannot move but the mover can, the
	 * mover plays again. If neither can, the round ends through endRound.
	 */
	public void nextTurn()
	{
		// 둘 다 둘 곳이 없으면 종료, 아니면 다음 차례.
		if (!this.hasMove(GameConfig.modeBlack) && !this.hasMove(GameConfig.modeWhite))
		{
			endRound();
			return;
		} else if (this.hasMove(-this.currentPlayer))
		{
			this.switchTurn(-this.currentPlayer);
		} else if (this.hasMove(this.currentPlayer)) this.switchTurn(this.currentPlayer);
	}

	// 카운터.
	public void updateCounters()
	{
		this.board.countPieces();

		// 디지트 보이기.
		GameView a = this.activity;
		int one = this.board.firstPlayerCount;
		// Values below 10 use the one-digit view and larger values use the two-digit view. The
		// other view is hidden, so only one shows.
		if (one < 10)
		{
			a.playerDigitOne.setValue(one);
			a.playerDigitOne.setVisibility(LargeDigitView.VISIBLE);
			a.playerDigitTwo.setVisibility(LargeDigitView.INVISIBLE);
		} else 
		{
			a.playerDigitTwo.setValue(one);
			a.playerDigitTwo.setVisibility(LargeDigitView.VISIBLE);
			a.playerDigitOne.setVisibility(LargeDigitView.INVISIBLE);
		}

		one = this.board.secondPlayerCount;
		if (one < 10)
		{
			a.computerDigitOne.setValue(one);
			a.computerDigitOne.setVisibility(LargeDigitView.VISIBLE);
			a.computerDigitTwo.setVisibility(LargeDigitView.INVISIBLE);
		} else 
		{
			a.computerDigitTwo.setValue(one);
			a.computerDigitTwo.setVisibility(LargeDigitView.VISIBLE);
			a.computerDigitOne.setVisibility(LargeDigitView.INVISIBLE);
		}
	}

	public void updateTurnIndicator()
	{
		// Update piece highlight.
		this.showHints();

		if (this.currentPlayer == GameConfig.modeBlack) this.activity.centerBackdrop.setBackgroundResource(DrawableIds.blackBackdrop); else this.activity.centerBackdrop.setBackgroundResource(DrawableIds.whiteBackdrop);
	}

	/**
	 * Starts a new round on the existing board: clears the grid and tiles, places the four opening
	 * pieces and hands the first move to modeBlack.
	 */
	public void resetBoard()
	{
		// 사운드.
		if (this.activity.soundOn) MainMenuView.soundPlayer.play(MainMenuView.soundPlayer.soundRestart);

		// 스타트 버튼 숨기기.
		this.activity.startButton.setVisibility(View.INVISIBLE);

		// 플레이어 확인.
		this.computerColor = (this.activity.comFirst ? GameConfig.modeBlack : GameConfig.modeWhite); 

		// 표시 초기화.
		this.activity.centerOverlay.setVisibility(View.INVISIBLE);
		this.activity.moveDigitOne.setVisibility(LargeDigitView.INVISIBLE);
		this.activity.moveDigitTwo.setVisibility(LargeDigitView.VISIBLE);
		// Both counters start at 2 to match the four opening pieces.
		this.activity.playerDigitOne.setValue(2);
		this.activity.playerDigitOne.setVisibility(LargeDigitView.VISIBLE);
		this.activity.playerDigitTwo.setVisibility(LargeDigitView.INVISIBLE);
		this.activity.computerDigitOne.setValue(2);
		this.activity.computerDigitOne.setVisibility(LargeDigitView.VISIBLE);
		this.activity.computerDigitTwo.setVisibility(LargeDigitView.INVISIBLE);

		// Clear the board.
		int i, j;
		for (i = 0; i < 8; i++) for (j = 0; j < 8; j++)
		{
			this.board.grid[i][j] = GameConfig.modeNone;
			this.activity.tiles[i][j].reset();
			this.activity.tiles[i][j].setAnimation(null);
		}

		// Setup board.
		this.board.grid[3][3] = GameConfig.modeBlack;
		this.board.grid[3][4] = GameConfig.modeWhite;
		this.board.grid[4][3] = GameConfig.modeWhite;
		this.board.grid[4][4] = GameConfig.modeBlack;
		for (i = 0; i < 8; i++) for (j = 0; j < 8; j++) this.activity.tiles[i][j].setTile(this.board.grid[i][j]);

		// Setup game.
		this.blackQueue.clear();
		this.whiteQueue.clear();
		// A round opens with modeBlack to move, so with comFirst the engine makes the first move.
		this.currentPlayer = GameConfig.modeBlack;
		this.updateTurnIndicator();

		// 애니메이션.
		this.activity.rightPortrait.setAnimation(null);

		// 시작.
		if (this.activity.vsCom)
		{
			if (this.computerColor == GameConfig.modeBlack)
			{
				// The engine opens, so input stays off until its move has been played.
				this.aiTimer.schedule();
				this.activity.leftBanner.setBackgroundResource(DrawableIds.computerBanner); 
				this.activity.rightBanner.setBackgroundResource(DrawableIds.playerBanner);
				this.activity.enabled = false;
			} else
			{
				this.activity.leftBanner.setBackgroundResource(DrawableIds.playerBanner); 
				this.activity.rightBanner.setBackgroundResource(DrawableIds.computerBanner);

				this.activity.enabled = true;
			}
		} else this.activity.enabled = true;

		// 카운트 다운.
		this.showCountdown(this.timeLimit);
		// paused is cleared only after the countdown is drawn, so the first tick counts down from
		// timeLimit.
		this.paused = false;
		this.activity.state = GameConfig.statePlaying;
		this.countdownHandler.removeMessages(0);
		this.countdownHandler.schedule();
	}

	/**
	 * Shared entry point for taps, engine moves and countdown timeouts. Illegal cells are ignored
	 * silently, so callers need not check first.
	 */
	public void placeTile(int rowIndex, int columnIndex)
	{
		// 둘 수 있는 자리인지 검사.
		if (!this.board.isValidMove(rowIndex, columnIndex, this.currentPlayer)) return;

		// 사용자 제어 아님.
		this.activity.enabled = false;

		// 진동.
		if (this.activity.vibrationOn) MainMenuView.vibrator.vibrate(50);

		// 사운드.
		if (this.activity.soundOn) MainMenuView.soundPlayer.play(MainMenuView.soundPlayer.soundPlace);

		// Stop the countdown so a tick cannot force a second move while this one animates.
		this.countdownHandler.removeMessages(0);

		// Remove highlights.
		for (int i = 0; i < 8; i++) for (int j = 0; j < 8; j++)
		{ 
			TileView tv = this.activity.tiles[i][j];
			// Tiles showing a hint (modeHint) flip back to empty before the move is drawn.
			if (tv.color == GameConfig.modeHint) tv.startFlip(GameConfig.modeNone, true); 
		}

		// Place tile and start animation.
		this.board.placePiece(rowIndex, columnIndex, this.currentPlayer);
		this.activity.tiles[rowIndex][columnIndex].setTile(this.currentPlayer);
		// Turn passing is chained from FlipHandler, so the turn advances only when this move
		// produced flips.
		if (this.board.flippedPositions.size() > 0) this.flipHandler.schedule(100);
	}

	/**
	 * Builds a fresh Board, so it must run before anything that reads board. Level sets the engine
	 * depth: 0 gives 2, 1 gives 3, 2 gives 4, 3 gives 5, and any other value gives 7.
	 */
	public void setup()
	{
		// 게임보드.
		this.board = new Board();
		this.board.listener = this;

		// AI.
		if (this.activity.level == 0) this.engine.mMaxPly = 2; else if (this.activity.level == 1)
		{
			this.engine.mMaxPly = 3;
		} else if (this.activity.level == 2) this.engine.mMaxPly = 4; else if (this.activity.level == 3)
		{
			this.engine.mMaxPly = 5;
		} else this.engine.mMaxPly = 7;

		// 타이머.
		this.timeLimit = this.activity.timeLimit;

		// 보드 초기화.
		this.resetBoard();
	}

	/**
	 * Removing message 0 cancels every pending step. An AiMoveTask that has already started still
	 * posts its move to moveHandler.
	 */
	public void stopTimers()
	{
		this.countdownHandler.removeMessages(0);
		this.setupHandler.removeMessages(0);
		this.resultHandler.removeMessages(0);
		this.aiTimer.removeMessages(0);
		this.flipHandler.removeMessages(0);
		this.turnHandler.removeMessages(0);
	}

	// 보기.
	public void showCountdown(int value)
	{
		// The stored value is also the state that CountdownHandler decrements.
		this.countdown = value;
		if (this.countdown < 10)
		{
			this.activity.moveDigitOne.setVisibility(LargeDigitView.VISIBLE);
			this.activity.moveDigitTwo.setVisibility(LargeDigitView.INVISIBLE);
			this.activity.moveDigitOne.setValue(this.countdown);
		} else 
		{
			this.activity.moveDigitTwo.setVisibility(LargeDigitView.VISIBLE);
			this.activity.moveDigitOne.setVisibility(LargeDigitView.INVISIBLE);
			this.activity.moveDigitTwo.setValue(this.countdown);
		}
	}

	public void showHints()
	{
		// validMoves is refreshed even when hints are hidden, because CountdownHandler picks its
		// timeout move from it.
		this.board.findValidMoves(this.currentPlayer);

		// VS 컴, 컴퓨터 차례면 표시하지 않음.
		if (this.activity.vsCom && this.currentPlayer == this.computerColor) return;

		// 보이기...
		TileView[][] t = this.activity.tiles;
		Point p;
		for (int i = 0; i < this.board.validMoves.size(); i++)
		{
			p = (Point) this.board.validMoves.get(i);
			// With hints off the cells are set to empty rather than skipped, which also clears
			// hints left from earlier.
			if (this.activity.hintOn) t[p.x][p.y].setTile(GameConfig.modeHint); else t[p.x][p.y].setTile(GameConfig.modeNone);
		}
	}

	// ---------- 내부 메소드 ----------

	class AiMoveTask extends AsyncTask<String, Void, Void>
	{
		protected void onPreExecute()
		{

		}

		/**
		 * Runs off the UI thread. It reads board.grid, writes boardState, aiMove and lastMove, and
		 * hands the result back through moveHandler.
		 */
		protected Void doInBackground(String ... params)
		{
			int level = activity.level;

			// The level is read again here, so a change takes effect on the engine's next move.
			if (level == 0) engine.mMaxPly = 2; else if (level == 1) engine.mMaxPly = 3; else  engine.mMaxPly = (level == 2 ? 4 : (level == 3 ? 5 : 7));

			// Flattened as first index times 8 plus second index, so grid[2][5] lands at index 21.
			for (int column = 0; column < 8; column++) for (int row = 0; row < 8; row++) boardState[column*8+row] = board.grid[column][row];

			// The engine always plays computerColor's side.
			if (computerColor == GameConfig.modeBlack) aiMove = engine.getMove(boardState, GameConfig.modeBlack, engine.mMaxPly); else aiMove = engine.getMove(boardState, GameConfig.modeWhite, engine.mMaxPly);

			// AI가 결정.
			lastMove.setX(aiMove[0]); lastMove.setY(aiMove[1]);
			// Posting to moveHandler runs placeTile on the thread that created Game, since views
			// may only be touched there.
			moveHandler.sendEmptyMessageDelayed(0, 1);

			return null;
		}

		protected void onPostExecute(Void result)
		{
			finish(result);
		}

		protected void finish(Void result)
		{
		}
	}

	// ---------- 핸들러들 ----------

	public class AiTurnTimer extends Handler
	{
		/**
		 * Waits one second before the engine starts. Rescheduling drops any pending start, so only
		 * one search begins.
		 */
		public void schedule()
		{
			this.removeMessages(0);
			this.sendEmptyMessageDelayed(0, 1000);
		}

		public void handleMessage(Message msg)
		{
			this.removeMessages(0);

			// AI 이동을 결정한다.
			AiMoveTask ai = new AiMoveTask(); ai.execute("");
		}
	}

	public class MoveHandler extends Handler
	{
		/**
		 * Plays only if it is still the engine's turn and no move is still flipping. A result
		 * arriving after the turn changed, or after the countdown moved for the engine, is dropped.
		 */
		public void handleMessage(Message msg)
		{
			this.removeMessages(0);

			// AI가 결정.
			if (currentPlayer == computerColor && lastMove != null && !flipHandler.hasMessages(0) && !turnHandler.hasMessages(0)) placeTile(lastMove.getX(), lastMove.getY());
		}
	}

	public class FlipHandler extends Handler
	{
		public void schedule(int delay)
		{
			this.sendEmptyMessageDelayed(0, delay);
		}

		/**
		 * Flips one captured cell per step, 100 ms apart, writing the mover into the grid as it
		 * goes. After the last flip, turnHandler runs 300 ms later.
		 */
		public void handleMessage(Message msg)
		{
			this.removeMessages(0);

			// Check for end of flip.
			if (board.flippedPositions.size() < 1)
			{
				turnHandler.schedule(300);
				return;
			}

			// Start flip.
			Point pos = (Point) board.flippedPositions.get(0);
			board.grid[pos.x][pos.y] = currentPlayer;
			activity.tiles[pos.x][pos.y].startFlip(currentPlayer, true);

			// 사운드.
			if (activity.soundOn) MainMenuView.soundPlayer.play(MainMenuView.soundPlayer.soundMenu);

			board.flippedPositions.remove(0);
			if (board.flippedPositions.size() > 0) this.schedule(100); else turnHandler.schedule(300);
		}
	}

	public class TurnHandler extends Handler
	{
		public void schedule(int delay)
		{
			this.sendEmptyMessageDelayed(0, delay);
		}

		public void handleMessage(Message msg)
		{
			this.removeMessages(0);
			nextTurn();
		}
	}

	public class SetupHandler extends Handler
	{
		public void schedule(int delay)
		{
			this.sendEmptyMessageDelayed(0, delay);
		}

		public void handleMessage(Message msg)
		{
			this.removeMessages(0);

			// While the activity is paused the step returns without rescheduling, so the sequence
			// stops here.
			if (activity.activity.paused) return;

			Point pos;
			if (blackQueue.size() > 0)
			{
				pos = (Point) blackQueue.get(0);
				activity.tiles[pos.x][pos.y].startFlip(GameConfig.modeBlack, true);
				blackQueue.remove(0);
			}

			if (whiteQueue.size() > 0)
			{
				pos = (Point) whiteQueue.get(0);
				activity.tiles[pos.x][pos.y].startFlip(GameConfig.modeWhite, true);
				whiteQueue.remove(0);
			}

			// Each step takes one cell from each queue, 40 ms apart. With counts of 40 and 24 the
			// sequence takes 40 steps.
			if (blackQueue.size() <= 0 && whiteQueue.size() <= 0)
			{
				board.countPieces(); updateCounters();
				activity.state = GameConfig.stateRoundOver;
				resultHandler.schedule(400); // 흑과 백이 모두 소진.
			} else this.schedule(40); // 계속.
		}
	}

	public class ResultHandler extends Handler
	{
		public void schedule(int delay)
		{
			this.sendEmptyMessageDelayed(0, delay);
		}

		public void handleMessage(Message msg)
		{
			this.removeMessages(0);

			// Only a result with a leader shows the overlay and hides the move digits. The win
			// sound plays even on a tie.
			if (leadingColor == GameConfig.modeBlack) activity.centerBackdrop.setBackgroundResource(DrawableIds.blackBackdrop); else if (leadingColor == GameConfig.modeWhite)
			{
				activity.centerBackdrop.setBackgroundResource(DrawableIds.whiteBackdrop);
			} else activity.centerBackdrop.setBackgroundResource(DrawableIds.neutralBackdrop);

			// Show overlay when there is a winner.
			if (leadingColor == GameConfig.modeBlack || leadingColor == GameConfig.modeWhite)
			{
				activity.centerOverlay.setVisibility(View.VISIBLE);
				activity.moveDigitOne.setVisibility(LargeDigitView.INVISIBLE);
				activity.moveDigitTwo.setVisibility(LargeDigitView.INVISIBLE);
			}

			// 사운드.
			if (activity.soundOn) MainMenuView.soundPlayer.play(MainMenuView.soundPlayer.soundWin);

			// Show start button.
			activity.showStartButton();
		}
	}

	public class CountdownHandler extends Handler
	{
		public void schedule()
		{
			this.removeMessages(0);
			this.sendEmptyMessageDelayed(0, 1000);
		}

		/**
		 * While the activity or the game is paused, ticks are dropped rather than deferred. The
		 * chain restarts only through schedule.
		 */
		public void handleMessage(Message msg)
		{
			this.removeMessages(0);

			if (activity.activity.paused) return;

			// 일시 중지?
			if (paused) return;

			// Update countdown time.
			countdown--; 
			showCountdown(countdown);

			// At zero, input is disabled and a random legal move is forced. With no legal move,
			// nothing further is scheduled.
			if (countdown == 0)
			{
				activity.enabled = false;
				if (activity.vibrationOn) MainMenuView.vibrator.vibrate(50);
				if (board.validMoves.size() > 0)
				{
					ArrayList moves = board.validMoves;
					Point pos = (Point) moves.get(GameConfig.random.nextInt(moves.size())); placeTile(pos.x, pos.y); 
				}
			} else this.schedule();
		}
	}
}
