/*
 * Robolectric tests that drive BallsActivity through its static state and its grids. setBoard
 * writes digit rows into a fresh board, fixes the preview, zeroes the score and refreshes the
 * views. click taps a grid cell and moves the main looper ahead so that delayed work finishes.
 * balls counts the occupied cells, and soundPlayed reads which raw resource the shared SoundPlayer
 * last loaded. The tests cover moves and paths, line removal and scoring, undo, game over, the
 * preview and each setting.
 */
package com.jalritor.balls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void sounds() {
        // Media info for every source lets SoundPlayer and MusicPlayer get players whose source
        // resource the tests can read.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static BallsActivity game() {
        return Robolectric.buildActivity(BallsActivity.class).setup().get();
    }

    static void setBoard(BallsActivity game, String... rows) {
        // The board is always 10x10, which is enough for either grid size; cells past a row's
        // string and rows past the list stay 0.
        BallsActivity.board = new byte[10][10];
        // '.' becomes 0, an empty cell, and each digit becomes that colour, so "1.2" gives 1, 0,
        // 2.
        for (int y = 0; y < rows.length; y++)
            for (int x = 0; x < rows[y].length(); x++)
                BallsActivity.board[y][x] = (byte) (rows[y].charAt(x) == '.' ? 0 : rows[y].charAt(x) - '0');
        // undoGoesBackOneMove relies on this fixed preview of 2, 3, 5 coming back after an undo.
        BallsActivity.nextBalls = new byte[] {2, 3, 5};
        BallsActivity.score = 0;
        game.refreshViews();
    }

    static void click(BallsActivity game, int row, int col) {
        GridView grid = (GridView) game.findViewById(R.id.ball_grid);
        // Positions run row by row: row 3, col 4 on a 10 grid is 3 * 10 + 4 = 34.
        int position = row * BallsActivity.gridSize + col;
        grid.performItemClick(grid.getChildAt(position), position, 0);
        // Moving the main looper two seconds ahead runs whatever the click posted with a delay
        // before the test reads the board.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static int balls() {
        int n = 0;
        for (byte[] row : BallsActivity.board)
            for (byte cell : row)
                if (cell != 0)
                    n++;
        return n;
    }

    static int soundPlayed() {
        // 0 when SoundPlayer holds no player, for example right after SoundPlayer.stop.
        return SoundPlayer.player == null ? 0 : shadowOf(SoundPlayer.player).getSourceResId();
    }

    @Test
    public void moveWalksThePathAndDropsThePreview() {
        BallsActivity game = game();
        setBoard(game, "1");
        // The first tap selects the ball and plays the press sound.
        click(game, 0, 0);
        assertEquals(R.raw.press, soundPlayed());
        click(game, 3, 4);
        assertEquals(0, BallsActivity.board[0][0]);
        assertEquals(1, BallsActivity.board[3][4]);
        // The moved ball plus three preview balls, dropped after a move that made no line: 1 + 3 =
        // 4.
        assertEquals(4, balls());
        assertEquals("Score: 0", ((TextView) game.findViewById(R.id.score)).getText().toString());
        // The game screen loops the game track.
        assertTrue(MusicPlayer.player.isLooping());
        assertEquals(R.raw.game, shadowOf(MusicPlayer.player).getSourceResId());
    }

    @Test
    public void lineOfFiveVanishesAndScores() {
        BallsActivity game = game();
        setBoard(game, "1111.", "", "....1");
        // Moves the lone ball from (2,4) up column 4 to (0,4), which makes row 0 five 1s.
        click(game, 2, 4);
        click(game, 0, 4);
        // The five balls are removed and no preview balls drop after a scoring move, so the board
        // is empty; five in a row scores 10.
        assertEquals(0, balls());
        assertEquals(10, BallsActivity.score);
        assertEquals(R.raw.line, soundPlayed());
        assertEquals("Score: 10", ((TextView) game.findViewById(R.id.score)).getText().toString());
    }

    @Test
    public void blockedMovePlaysNoWay() {
        BallsActivity game = game();
        // The ball at (0,0) can reach only (0,1), whose other neighbours (0,2) and (1,1) hold
        // balls, so (1,2) is cut off.
        setBoard(game, "1.2", "22.");
        click(game, 0, 0);
        click(game, 1, 2);
        // A refused move leaves the ball in place and plays the noway sound.
        assertEquals(1, BallsActivity.board[0][0]);
        assertEquals(R.raw.noway, soundPlayed());
    }

    @Test
    public void previewShowsTheNextThreeBalls() {
        BallsActivity game = game();
        GridView preview = (GridView) game.findViewById(R.id.nextball_grid);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(3, preview.getAdapter().getCount());
        for (int i = 0; i < 3; i++)
            assertNotNull(((ImageView) preview.getAdapter().getView(i, null, preview)).getDrawable());
    }

    @Test
    public void undoGoesBackOneMove() {
        BallsActivity game = game();
        setBoard(game, "1");
        // With no move recorded yet, undo changes nothing.
        game.findViewById(R.id.undo).performClick();
        assertEquals(1, balls());
        click(game, 0, 0);
        click(game, 0, 1);
        // Undo puts the ball back, removes the three dropped balls and restores the preview 2, 3,
        // 5.
        game.findViewById(R.id.undo).performClick();
        assertEquals(1, BallsActivity.board[0][0]);
        assertEquals(1, balls());
        assertArrayEquals(new byte[] {2, 3, 5}, BallsActivity.nextBalls);
    }

    @Test
    public void undoKeepsAtMostTwentyMoves() {
        BallsActivity game = game();
        setBoard(game, "1");
        // 21 calls record the scores 0 to 20; keeping only twenty drops the score-0 entry, so
        // undoing them all ends at score 1, and the last undo has nothing left to take.
        for (int i = 0; i <= 20; i++) {
            BallsActivity.score = i;
            game.tryMove(0, 0, 0, 1);
        }
        for (int i = 0; i <= 20; i++)
            game.findViewById(R.id.undo).performClick();
        assertEquals(1, BallsActivity.score);
    }

    @Test
    public void pathGoesAroundWallsButNotPastTheBoardEdge() {
        BallsActivity game = game();
        // Column 1 is filled from row 0 to row 8, so on a 10 grid the ball must go down column 0,
        // along row 9 and up column 2 to (0,2).
        setBoard(game, "12", ".3", ".2", ".3", ".2", ".3", ".2", ".3", ".2");
        click(game, 0, 0);
        click(game, 0, 2);
        assertEquals(1, BallsActivity.board[0][2]);
        // On a 9 grid, row 9 lies outside the board even though setBoard's 10x10 array keeps it
        // empty, so the path may not use it and the move is refused.
        Prefs.setGridSize(game, 9);
        game = game();
        setBoard(game, "12", ".3", ".2", ".3", ".2", ".3", ".2", ".3", ".2");
        click(game, 0, 0);
        click(game, 0, 2);
        assertEquals(1, BallsActivity.board[0][0]);
        assertEquals(R.raw.noway, soundPlayed());
    }

    @Test
    public void linesOfFiveVanishOnEachAxisAndShorterOnesStay() {
        BallsActivity game = game();
        String[][] boards = {
                {"..1", "..1", "..1", "..1", "..1"},
                {"", "", "11111"},
                {"1", ".1", "..1", "...1", "....1"},
                {"....1", "...1", "..1", ".1", "1"}};
        for (String[] board : boards) {
            setBoard(game, board);
            // Cell (2,2) lies on each line, whether column 2, row 2 or either diagonal of the
            // top-left 5x5 square; removeLines returns how many lines it cleared.
            assertEquals(1, game.removeLines(2, 2));
            assertEquals(0, balls());
            assertEquals(10, BallsActivity.score);
        }
        // Four 1s with a 2 below them make no line, so all five balls and the score of 0 stay.
        setBoard(game, "1111", "2");
        assertEquals(0, game.removeLines(0, 0));
        assertEquals(5, balls());
        assertEquals(0, BallsActivity.score);
    }

    @Test
    public void crossingAndLongerLinesScoreEachAxisByItsLength() {
        BallsActivity game = game();
        setBoard(game, "1111111", "1", "1", "1", "1");
        // Row 0 holds seven 1s and column 0 holds five, crossing at (0,0); both lines go, scoring
        // 20 for the seven and 10 for the five.
        assertEquals(2, game.removeLines(0, 0));
        assertEquals(0, balls());
        assertEquals(20 + 10, BallsActivity.score);
        setBoard(game, "1111111111");
        game.removeLines(0, 0);
        // A full row of ten scores 100.
        assertEquals(100, BallsActivity.score);
    }

    @Test
    public void fullBoardEndsTheGameAndANewBestOpensFireworks() {
        BallsActivity game = game();
        String[] rows = new String[10];
        for (int y = 0; y < 10; y++) {
            rows[y] = "";
            // The colour (x + 2y) mod 6 + 1 differs by 1, 2 or 3 between neighbours in every
            // direction, so no two touching balls match and no line can exist.
            for (int x = 0; x < 10; x++)
                rows[y] += (x + 2 * y) % 6 + 1;
        }
        // Keeps the 1 at (0,0) and empties (0,1) and (0,2); the move to (0,1) leaves only two
        // empty cells for three preview balls.
        rows[0] = "1.." + rows[0].substring(3);
        setBoard(game, rows);
        BallsActivity.score = 50;
        click(game, 0, 0);
        click(game, 0, 1);
        assertTrue(game.isFinishing());
        // Score 50 is recorded as the new best, and the firework screen opens.
        assertEquals(50, BallsActivity.bestScore);
        assertEquals(Firework.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        game.onPause();
        assertEquals("", game.getSharedPreferences("BallsActivity", 0).getString("balls", null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsChangeWhatTheGameDoes() {
        BallsActivity game = game();
        // Reference bitmaps for colours 1 and 6 under the default settings.
        Bitmap blue = cell(game, 1), yellow = cell(game, 6);
        PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("sounds", false).putBoolean("music", false)
                .putBoolean("football", true).putBoolean("grid", false).putBoolean("showhints", false).commit();
        // Releases the sound left over from the first game, because with sounds off play returns
        // before stop and never clears it.
        SoundPlayer.stop();
        game = game();
        setBoard(game, "1");
        click(game, 0, 0);
        assertNull(SoundPlayer.player);
        assertNull(MusicPlayer.player);
        // Football mode draws colour 1 with a different picture.
        assertFalse(cell(game, 1).sameAs(blue));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.nextball_grid).getVisibility());
        // With the grid off, the board view is transparent at (32,16); the grid-on check below
        // finds paint there.
        assertEquals(0, Color.alpha(draw(game.findViewById(R.id.ball_grid)).getPixel(32, 16)));
        PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("football", false).putBoolean("grid", true)
                .putBoolean("colorblind", true).commit();
        game = game();
        setBoard(game);
        // Runs the work queued on the main looper before the bitmaps are read.
        shadowOf(Looper.getMainLooper()).idle();
        // In colour-blind mode, colour 8 uses the same picture that colour 6 has by default.
        assertTrue(cell(game, 8).sameAs(yellow));
        assertTrue(Color.alpha(draw(game.findViewById(R.id.ball_grid)).getPixel(32, 16)) > 0);
    }

    static Bitmap cell(BallsActivity game, int ball) {
        // Overwrites (0,0) and renders position 0 through the board adapter; the cast assumes that
        // adapter yields a BitmapDrawable.
        BallsActivity.board[0][0] = (byte) ball;
        GridView grid = (GridView) game.findViewById(R.id.ball_grid);
        return ((BitmapDrawable) ((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable()).getBitmap();
    }

    static Bitmap draw(View view) {
        // Uses the view's current size; Bitmap.createBitmap throws for a zero width or height, so
        // the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
