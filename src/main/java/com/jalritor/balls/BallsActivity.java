/*
 * Runs a line-clearing game on a square board of gridSize cells. The player taps a ball to select
 * it and then taps an empty cell; tryMove searches for a path with the recursive stepPathFind and,
 * if one exists, posts moveTick, a GameTickRunnable that holds this activity. After each
 * placement, removeLines clears every run of five or more through that cell and scores it from
 * SCORE_STEPS. Board, preview and scores are static fields that Firework and MyGridView also read,
 * so a process holds only one game. Up to 20 undo snapshots sit in three parallel stacks, and
 * onPause saves the board and score that loadGame restores.
 */
package com.jalritor.balls;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.c_2;

import java.util.Stack;

public class BallsActivity extends GameBaseActivity {
	public static int score, bestScore;
	/**
	 * Points for a cleared run, indexed by length minus 5: five balls give 10, six give 15 and ten
	 * give 100. A 10-cell board cannot hold a straight run longer than ten, so the index never
	 * passes 5.
	 */
	private static final int[] SCORE_STEPS = new int[] {10, 15, 20, 30, 50, 100};
	public static int gridSize = 10;
	public static int colorCount = 6;
	public static int explosionSize;
	/**
	 * Cell values: 0 is empty, 1..colorCount is a colour, and adding 10 marks the selected ball.
	 * The array stays 10x10 even in 9x9 mode, where only the first gridSize rows and columns are
	 * used.
	 */
	public static byte[][] board = new byte[10][10];
	public static byte[] nextBalls = new byte[3];

	/**
	 * Set to -1 when no ball is selected; onCellClick tests this before it tries a move.
	 */
	int selectedRow;
	private int selectedCol;
	private boolean gameOver;
	private byte[][] scratchBoard;

	/**
	 * Filled by stepPathFind with the destination first: entry 0 is the target, entry 1 the cell
	 * beside it, and so on back to the source at index movePathLength.
	 */
	byte[][] movePath;

	int movePathLength;

	private TextView scoreText, bestText;
	private MyGridView gridView;
	private GridView nextGridView;
	private Button undoButton;
	AdView adView;
	private BallAdapter gridAdapter;
	private NextBallAdapter nextAdapter;

	private boolean bestAchievementGiven;
	
	/**
	 * Parallel stacks with one entry per move in each; saveUndo and undo always push and pop all
	 * three together, so the same depth in each refers to the same turn.
	 */
	private static final Stack undoBoards, undoNextBalls, undoScores;
	static {
		undoBoards = new Stack();
		undoNextBalls = new Stack();
		undoScores = new Stack();
		// The preview is not saved, so a new process draws one before a loaded game places it.
		refillNextBalls();
	}
	
	/**
	 * Encodes the board row by row as 100 digits and caps each value at 8 so that it fits in one
	 * character; a selected colour 3, held as 13, is saved as 8.
	 */
	private String boardToString(byte[][] cells) {
		StringBuilder string = new StringBuilder();
		for (int y = 0; y < 10; y++)
			for (int x = 0; x < 10; x++)
				string.append(Math.min(cells[y][x], 8));
		return string.toString();
	}

	/**
	 * Clones every row as well as the outer array, so undo snapshots and scratchBoard share no
	 * rows with board.
	 */
	private byte[][] copyBoard(byte[][] original) {
		byte[][] copy = original.clone();
		for (int i=0; i<original.length; i++)
			copy[i] = original[i].clone();
		return copy;
	}

	/**
	 * removeLines calls this once per cleared direction, so a placement that completes two runs
	 * scores both. Achievements are sent only while signed in, and the 50000 flag belongs to this
	 * instance, so a new activity instance starts with it unset.
	 */
	private void onBallsRemoved(int length) {
		score += SCORE_STEPS[length - 5];
		updateScoreLabels();
		SoundPlayer.play(this, R.raw.line);
		if (isSignedIn()) {
			if (length == 7) {
				c_2.g.a(getApiClient(), getString(R.string.achievement_collapse_7));
			}
			if (length == 8) {
				c_2.g.a(getApiClient(), getString(R.string.achievement_collapse_8));
			}
			if (length == 9) {
				c_2.g.a(getApiClient(), getString(R.string.achievement_collapse_9));
			}
			if (length == 10) {
				c_2.g.a(getApiClient(), getString(R.string.achievement_collapse_10));
			}
			if (score >= 50000 && !bestAchievementGiven) {
				c_2.g.a(getApiClient(), getString(R.string.achievement_score_50000));
				bestAchievementGiven = true;
			}
		}
		refreshViews();
	}

	/**
	 * The +1 moves each draw past 0, the value that marks an empty cell.
	 */
	static void refillNextBalls() {
		for (int i = 0; i < 3; i++)
			nextBalls[i] = (byte) (RandomUtil.nextInt(colorCount) + 1);
	}

	private void bindViews() {
		scoreText = (TextView) findViewById(R.id.score);
		bestText = (TextView) findViewById(R.id.best);
		gridView = (MyGridView) findViewById(R.id.ball_grid);
		nextGridView = (GridView) findViewById(R.id.nextball_grid);
		undoButton = (Button) findViewById(R.id.undo);
		adView = (AdView) findViewById(R.id.adView);
	}

	/**
	 * A missing or empty save parses to an all-empty board, so three balls are placed on it; any
	 * other saved string is used exactly as it parses.
	 */
	private void loadGame() {
		String previous = getPreferences(MODE_PRIVATE).getString("balls", "");
		board = parseBoard(previous);
		if (previous.equals(""))
			placeInitialBalls();
		// A loaded board has no selected ball.
		selectedRow = -1;
		score = getPreferences(MODE_PRIVATE).getInt("score", 0);

		refreshViews();
		updateScoreLabels();
	}

	/**
	 * Once any stack holds more than 20 entries, each drops its oldest entry at index 0, the
	 * bottom of the Stack, which keeps the history at 20 turns.
	 */
	private void saveUndo() {
		undoScores.push(score);
		undoBoards.push(copyBoard(board));
		undoNextBalls.push(nextBalls.clone());
		if (undoScores.size() > 20) {
			undoScores.remove(0);
			undoBoards.remove(0);
			undoNextBalls.remove(0);
		}
	}

	/**
	 * With no snapshot left this only redraws. Otherwise the popped board array replaces board
	 * outright, so that snapshot is consumed.
	 */
	final void undo() {
		if (!undoScores.isEmpty()) {
			score = (Integer) undoScores.pop();
			board = (byte[][]) undoBoards.pop();
			nextBalls = (byte[]) undoNextBalls.pop();
		}
		refreshViews();
		updateScoreLabels();
	}

	/**
	 * While a ball is selected, tapping an empty cell tries a move and plays noway when no path
	 * exists. Tapping any ball selects it, adds 10 to its value and posts a CellUpdateRunnable 50
	 * ms later. Tapping an empty cell with nothing selected does nothing.
	 */
	void onCellClick(int y, int x) {
		if ((board[y][x] == 0) && (this.selectedRow != -1)) {
			if (!tryMove(this.selectedRow, this.selectedCol, y, x))
				SoundPlayer.play(this, R.raw.noway);
		}
		else if (board[y][x] != 0) {
			this.selectedRow = y;
			this.selectedCol = x;
			SoundPlayer.play(this, R.raw.press);
			setBall(this.selectedRow, this.selectedCol, board[this.selectedRow][this.selectedCol] + 10);
			handler.postDelayed(new CellUpdateRunnable(this, y, x), 50);
		}
	}

	void setBall(int y, int x, int ball) {
		board[y][x] = (byte) ball;
		refreshViews();
	}

	/**
	 * Makes up to 1000 random draws looking for an empty cell; if every draw lands on an occupied
	 * cell, the last one is still occupied and endGame runs. After placing preview ball ballIndex
	 * it clears lines through that cell, then returns true only if some cell is still empty.
	 */
	boolean addRandomBall(int ballIndex) {
		int row = 0, col = 0;
		for (int i = 0; i < 1000; i++) {
			row = RandomUtil.nextInt(gridSize);
			col = RandomUtil.nextInt(gridSize);
			if (board[row][col] == 0)
				break;
		}

		if (board[row][col] == 0) {
			setBall(row, col, nextBalls[ballIndex]);
			removeLines(row, col);

			for (int j = 0; j < gridSize; j++)
				for (int m = 0; m < gridSize; m++)
					if (board[j][m] == 0)
						return true;
		}
		endGame();

		return false;
	}

	/**
	 * The search runs on scratchBoard, a copy in which the source cell is emptied so the search
	 * can start from it; the visited marks therefore never reach board. Undo is saved only after a
	 * path is found, before moveTick starts the move.
	 */
	boolean tryMove(int fromRow, int fromCol, int toRow, int toCol) {
		movePath = new byte[100][2];
		scratchBoard = copyBoard(board);
		scratchBoard[fromRow][fromCol] = 0;
		movePathLength = 0;
		movePath[0][0] = (byte) toRow;
		movePath[0][1] = (byte) toCol;
		if (stepPathFind(fromRow, fromCol, 0, toRow, toCol)) {
			SoundPlayer.play(this, R.raw.press);
			saveUndo();
			handler.postDelayed(moveTick, 0);
			return true;
		}
		return false;

	}

	final Handler handler = new Handler();
	final Runnable moveTick = new GameTickRunnable(this);

	/**
	 * Depth-first search in which prev is the direction just taken (1 col-1, 2 row+1, 3 col+1, 4
	 * row-1, 0 on the first call). The mod 4 wraps the loop's 5..7 back to 1..3, so prev 6 gives
	 * ((6-1)%4)+1 = 2. Every cell is marked before its neighbours are tried, so no cell is entered
	 * twice and the search ends. On success each cell on the path writes itself into movePath as
	 * the recursion unwinds.
	 */
	boolean stepPathFind(int row, int col, int prev, int destRow, int destCol) {
		int d = (prev > 0) ? (((prev - 1) % 4) + 1) : prev;
		switch (d) {
			case 1:
				col--;
				break;
			case 2:
				row++;
				break;
			case 3:
				col++;
				break;
			case 4:
				row--;
				break;
			default:
				break;
		}

		// check grid bounds
		if (row < 0 || col < 0 || row > gridSize-1 || col > gridSize-1)
			return false;

		// check final cell
		if (destRow == row && destCol == col)
			return true;

		// mark this cell as covered
		if (scratchBoard[row][col] != 0)
			return false;
		scratchBoard[row][col] = 100;

		// try the direction towards the target first, then the others in turn
		int firstDir = Math.abs(destRow - row) > Math.abs(destCol - col) ? ((row > destRow) ? 4 : 2) : ((col > destCol) ? 1 : 3);
		for (int dir = firstDir; dir <= firstDir+3; dir++) {
			if (stepPathFind(row, col, dir, destRow, destCol)) {
				movePathLength++;
				movePath[movePathLength][0] = (byte) row;
				movePath[movePathLength][1] = (byte) col;
				return true;
			}
		}

		return false;
	}

	/**
	 * For each of the four lines through the cell, counts equal values on both sides, and at a
	 * length of 5 or more clears them, scores and counts the line. The centre cell stays until all
	 * four checks are done, because every check compares against it. Returns the number of lines
	 * cleared.
	 */
	int removeLines(int posY, int posX) {
		int length = 0;
		int clearedLines = 0;

		// TOP-DOWN
		length = 1;
		// check same color above
		for (int k = 1; k <= gridSize; k++)
			if (posY - k >= 0 && board[posY - k][posX] == board[posY][posX])
				length++;
			else
				break;

		// check same color below
		for (int k = 1; k <= gridSize; k++)
			if (posY + k < gridSize && board[posY + k][posX] == board[posY][posX])
				length++;
			else
				break;

		if (length >= 5) {
			// remove above
			for (int k = 1; k <= gridSize; k++)
				if (posY - k >= 0 && board[posY - k][posX] == board[posY][posX])
					board[posY - k][posX] = 0;
				else
					break;
			// remove below
			for (int k = 1; k <= gridSize; k++)
				if (posY + k < gridSize && board[posY + k][posX] == board[posY][posX])
					board[posY + k][posX] = 0;
				else
					break;
			// points
			onBallsRemoved(length);
			clearedLines++;
		}

		// LEFT-RIGHT
		length = 1;
		// check same color to left
		for (int k = 1; k <= gridSize; k++)
			if (posX - k >= 0 && board[posY][posX - k] == board[posY][posX])
				length++;
			else
				break;
		// check same color to right
		for (int k = 1; k <= gridSize; k++)
			if (posX + k < gridSize && board[posY][posX + k] == board[posY][posX])
				length++;
			else
				break;
		if (length >= 5) {
			// remove to left
			for (int k = 1; k <= gridSize; k++)
				if (posX - k >= 0 && board[posY][posX - k] == board[posY][posX])
					board[posY][posX - k] = 0;
				else
					break;

			// remove to right
			for (int k = 1; k <= gridSize; k++)
				if (posX + k < gridSize && board[posY][posX + k] == board[posY][posX])
					board[posY][posX + k] = 0;
				else
					break;

			onBallsRemoved(length);
			clearedLines++;
		}

		// TOP LEFT-BOTTOM RIGHT
		length = 1;
		// check same color to top-left
		for (int k = 1; k <= gridSize; k++)
			if (posX - k >= 0 && posY - k >= 0 && board[posY - k][posX - k] == board[posY][posX])
				length++;
			else
				break;
		// check same color to bottom-right
		for (int k = 1; k <= gridSize; k++)
			if (posX + k < gridSize && posY + k < gridSize && board[posY + k][posX + k] == board[posY][posX])
				length++;
			else
				break;
		if (length >= 5) {
			// remove to top-left
			for (int k = 1; k <= gridSize; k++)
				if (posX - k >= 0 && posY - k >= 0 && board[posY - k][posX - k] == board[posY][posX])
					board[posY - k][posX - k] = 0;
				else
					break;

			// remove to bottom-right
			for (int k = 1; k <= gridSize; k++)
				if (posX + k < gridSize && posY + k < gridSize && board[posY + k][posX + k] == board[posY][posX])
					board[posY + k][posX + k] = 0;
				else
					break;

			onBallsRemoved(length);
			clearedLines++;
		}

		// TOP RIGHT-BOTTOM LEFT
		length = 1;
		// check same color to bottom-left
		for (int k = 1; k <= gridSize; k++)
			if (posX - k >= 0 && posY + k < gridSize && board[posY + k][posX - k] == board[posY][posX])
				length++;
			else
				break;
		// check same color to top-right
		for (int k = 1; k <= gridSize; k++)
			if (posX + k < gridSize && posY - k >= 0 && board[posY - k][posX + k] == board[posY][posX])
				length++;
			else
				break;
		if (length >= 5) {
			// remove to bottom-left
			for (int k = 1; k <= gridSize; k++)
				if (posX - k >= 0 && posY + k < gridSize && board[posY + k][posX - k] == board[posY][posX])
					board[posY + k][posX - k] = 0;
				else
					break;

			// remove to top-right
			for (int k = 1; k <= gridSize; k++)
				if (posX + k < gridSize && posY - k >= 0 && board[posY - k][posX + k] == board[posY][posX])
					board[posY - k][posX + k] = 0;
				else
					break;

			onBallsRemoved(length);
			clearedLines++;
		}

		// delete this cell
		if (clearedLines > 0)
			board[posY][posX] = 0;
		return clearedLines;
	}

	/**
	 * Copies before emptying; swapping the two lines would move a 0.
	 */
	void moveBall(int srcY, int srcX, int dstY, int dstX) {
		board[dstY][dstX] = board[srcY][srcX];
		board[srcY][srcX] = 0;
		refreshViews();
	}

	/**
	 * Reads at most 100 characters in row-major order, and cells beyond a short string stay 0;
	 * index 23 maps to row 2, column 3.
	 */
	byte[][] parseBoard(String saved) {
		byte[][] parsed = new byte[10][10];
		for (int i = 0; i < Math.min(saved.length(), 100); i++)
			parsed[i / 10][i % 10] = (byte) (saved.charAt(i) - '0');
		return parsed;
	}
	
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

	/**
	 * On a new best the Firework activity starts before this one finishes. gameOver makes onPause
	 * save an empty board, so the next load starts a fresh game.
	 */
	void endGame() {
		if (score > bestScore) {
			bestScore = score;
			showFireworks();
		}
		finish();
		gameOver = true;
	}

	void showFireworks() {
		Intent intent = new Intent(this, Firework.class);
		startActivity(intent);
	}

	/**
	 * Stops placing once the board is full, then draws a new preview and clears the selection.
	 */
	void placeInitialBalls() {
		if (addRandomBall(0) && addRandomBall(1))
			addRandomBall(2);
		refillNextBalls();
		selectedRow = -1;
		selectedCol = -1;
	}

	/**
	 * Four batches place up to 12 balls, each with fresh preview colours. Clearing the stacks
	 * stops undo from reaching the last game. The score is zeroed after placement because
	 * removeLines may already have scored during it.
	 */
	void resetGame() {
		for (int y = 0; y <= 9; y++)
			for (int x = 0; x <= 9; x++)
				board[y][x] = 0;

		undoNextBalls.clear();
		undoScores.clear();
		undoBoards.clear();
		gameOver = false;
		placeInitialBalls();
		placeInitialBalls();
		placeInitialBalls();
		placeInitialBalls();
		score = 0;

		refreshViews();
		updateScoreLabels();
	}

	void refreshViews() {
		gridAdapter.notifyDataSetChanged();
		nextAdapter.notifyDataSetChanged();
	}

	void updateScoreLabels() {
		scoreText.setText(getString(R.string.score) + Integer.toString(score));
		bestText.setText(getString(R.string.bestscore) + Integer.toString(bestScore));
	}

	/**
	 * requestWindowFeature must come before setContentView. gridSize and colorCount are read
	 * before the adapters are built. The mode extra is then rewritten to -1 so that a recreated
	 * activity loads the saved game instead of starting a new one.
	 */
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getHelper().setClientFlags(0);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		bindViews();

		gridSize = Prefs.getGridSize(this);
		colorCount = Prefs.getColorCount(this);

		gridView.setNumColumns(gridSize);
		gridView.setDrawGrid(Prefs.isGridVisible(this));
		gridAdapter = new BallAdapter(this);
		this.gridView.setAdapter(gridAdapter);
		this.undoButton.setOnClickListener(new BallsClickListener(this));
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		nextAdapter = new NextBallAdapter(this);
		bestScore = getPreferences(MODE_PRIVATE).getInt("best", 0);
		int mode = getIntent().getIntExtra("com.jalritor.balls.mode", 1); // new = 1, load = -1
		switch (mode) {
			case 1:
				resetGame();
				break;
			case -1:
				loadGame();
				break;
		}
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		getIntent().putExtra("com.jalritor.balls.mode", -1);
		MusicPlayer.play(this, R.raw.game);
		handler.postDelayed(new AdLoadRunnable(this), 30000); // 30 seconds
	}

	/**
	 * commit writes synchronously; after a game over the board is stored as an empty string so
	 * that loadGame starts fresh.
	 */
	protected void onPause() {
		getPreferences(MODE_PRIVATE).edit().
				putString("balls", gameOver ? "" : boardToString(board)).
				putInt("score", score).
				putInt("best", bestScore).
				commit();
		MusicPlayer.stop();

		super.onPause();
	}

	/**
	 * Grid and hint settings are read again here so that changes made in Prefs show on return.
	 */
	protected void onResume() {
		super.onResume();
		gridView.setDrawGrid(Prefs.isGridVisible(this));
		MusicPlayer.play(this, R.raw.game);
		if (nextGridView != null) {
			nextGridView.setAdapter(nextAdapter);
			nextGridView.setVisibility(Prefs.areHintsShown(this) ? View.VISIBLE : View.INVISIBLE);
		}
	}

	protected void onStart() {
		super.onStart();
		com.google.b.a.a.p.a((Context) this).a(this);
		if (Start.interstitialAd != null)
			Start.interstitialAd.show();
	}

	/**
	 * Submits only a positive score while signed in; any grid size other than 9 goes to the 10x10
	 * leaderboard.
	 */
	protected void onStop() {
		com.google.b.a.a.p.a((Context) this).b(this);
		if (isSignedIn())
			if (score > 0) {
				int leaderboardResId = (gridSize == 9) ? R.string.leaderboard_top_players_9x9 : R.string.leaderboard_top_players_10x10; 
				c_2.i.a(getApiClient(), getString(leaderboardResId), score);
			}
		// Last, as the sign-in helper disconnects on stop.
		super.onStop();
	}
}
