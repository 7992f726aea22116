/*
 * Robolectric tests for the Start menu and the screens it launches. signedOut resets p's static
 * sign-in flag and empties b_2's shared collections, so every test starts signed out and clean.
 * started checks that the next launched activity is BallsActivity and builds it from that very
 * intent; newGame opens the new-game dialog, checks a grid-size radio button and confirms. The
 * tests cover the launcher screen, new games, sign-in with achievements and leaderboards,
 * continuing a saved game, ads and tracking, the store link and the settings screen.
 */
package com.jalritor.balls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.common.api.p;
import com.google.android.gms.games.internal.b_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void signedOut() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // p copies this flag into each new client's connected state, so a silent connect fails
        // until someone signs in.
        p.a = false;
        // Emptying these shared collections keeps entries from earlier tests out of this test's
        // checks.
        b_2.a.clear();
        b_2.b.clear();
        b_2.c.clear();
    }

    static Start menu() {
        return Robolectric.buildActivity(Start.class).setup().get();
    }

    static ActivityController<BallsActivity> started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BallsActivity.class.getName(), intent.getComponent().getClassName());
        // Building the game from the intent the menu sent passes its extras on to the activity.
        return Robolectric.buildActivity(BallsActivity.class, intent).setup();
    }

    static ActivityController<BallsActivity> newGame(Start start, int radio) {
        start.findViewById(R.id.new_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(radio)).setChecked(true);
        // The size9 button confirms whichever radio button is checked; newGame(start, new10x10)
        // gets a 10 grid through it too.
        dialog.findViewById(R.id.size9).performClick();
        return started(start);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherShowsMenu() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jalritor.balls");
        // asSubclass throws unless the launcher activity is Start or one of its subclasses.
        Start start = (Start) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Start.class), launch).setup().get();
        View screen = start.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Writes a screenshot under target; FileOutputStream throws if that directory is missing.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("v1.0", ((TextView) start.findViewById(R.id.version)).getText().toString());
        for (int id : new int[] {R.id.new_button, R.id.scores, R.id.settings_button, R.id.achievs, R.id.maxsoft, R.id.sign_in_button})
            assertEquals(View.VISIBLE, start.findViewById(id).getVisibility());
        // With no saved game, continue stays hidden.
        assertEquals(View.INVISIBLE, start.findViewById(R.id.continue_button).getVisibility());
        assertTrue(MusicPlayer.player.isLooping());
        assertEquals(R.raw.main, shadowOf(MusicPlayer.player).getSourceResId());
    }

    @Test
    public void newGameDialogStartsAFreshBoardOfTheChosenSize() {
        Start start = menu();
        start.findViewById(R.id.new_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(2);
        // The label shows the progress plus one, while explosionSize keeps the raw progress of 2.
        assertEquals("Explosion size (3)", ((TextView) dialog.findViewById(R.id.colortext)).getText().toString());
        ((RadioButton) dialog.findViewById(R.id.new9x9)).setChecked(true);
        // Leftovers from an earlier game that a new game must clear.
        BallsActivity.board[9][9] = 1;
        BallsActivity.score = 70;
        dialog.findViewById(R.id.size9).performClick();
        started(start);
        assertEquals(2, BallsActivity.explosionSize);
        assertEquals(9, BallsActivity.gridSize);
        assertEquals(0, BallsActivity.board[9][9]);
        assertTrue(GameTest.balls() > 0);
        assertEquals(0, BallsActivity.score);
        // Every preview colour lies between 1 and colorCount.
        for (byte ball : BallsActivity.nextBalls)
            assertTrue(ball >= 1 && ball <= BallsActivity.colorCount);
        newGame(start, R.id.new10x10);
        assertEquals(10, BallsActivity.gridSize);
    }

    @Test
    public void signInHoldsInTheGameWhereLinesUnlockAchievementsAndTheScoreIsSubmitted() {
        Start start = menu();
        View signIn = start.findViewById(R.id.sign_in_button);
        signIn.performClick();
        // The user-initiated connect sets p's static flag, so the button hides and the game's
        // later silent connect succeeds.
        assertEquals(View.GONE, signIn.getVisibility());
        ActivityController<BallsActivity> controller = newGame(start, R.id.new10x10);
        BallsActivity game = controller.get();
        assertTrue(game.isSignedIn());
        GameTest.setBoard(game, "", "", "......1", "......1", "......1", "......1", "111111.", "", "", ".........1");
        // Moving (9,9) to (6,6) finishes column 6 from row 2 to row 6 (five balls) and row 6 from
        // column 0 to column 6 (seven balls): 10 + 20 = 30.
        GameTest.click(game, 9, 9);
        GameTest.click(game, 6, 6);
        assertEquals(30, BallsActivity.score);
        assertTrue(b_2.a.contains(game.getString(R.string.achievement_collapse_7)));
        assertTrue(b_2.a.contains(game.getString(R.string.achievement_combo_5x5)));
        controller.pause().stop();
        // The score has reached the 10x10 leaderboard by the time the game has stopped.
        assertEquals(30L, (long) b_2.c.get(game.getString(R.string.leaderboard_top_players_10x10)));
    }

    @Test
    public void scoresAndAchievementsOpenTheirScreensOnceSignedIn() {
        Start start = menu();
        // While signed out, the achievements tap signs in, which hides the button, and opens no
        // screen.
        start.findViewById(R.id.achievs).performClick();
        assertEquals(View.GONE, start.findViewById(R.id.sign_in_button).getVisibility());
        assertNull(shadowOf(start).getNextStartedActivity());
        BallsActivity.score = 40;
        BallsActivity.gridSize = 9;
        start.findViewById(R.id.scores).performClick();
        // With gridSize 9, the score of 40 goes to the 9x9 leaderboard before the leaderboards
        // screen opens.
        assertEquals(40L, (long) b_2.c.get(start.getString(R.string.leaderboard_top_players_9x9)));
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadowOf(start).getNextStartedActivityForResult().intent.getAction());
        start.findViewById(R.id.achievs).performClick();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(start).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void continueRestoresTheSavedGame() {
        ActivityController<BallsActivity> controller = Robolectric.buildActivity(BallsActivity.class).setup();
        GameTest.setBoard(controller.get(), "12345", "", "", "", "", "", "", "", "", "........6");
        BallsActivity.score = 40;
        // Pausing and stopping saves the game; the statics are then wiped, so only the save can
        // bring them back.
        controller.pause().stop();
        BallsActivity.board = new byte[10][10];
        BallsActivity.score = 0;
        // Signed in from the start, so continuing can record achievement progress.
        p.a = true;
        Start start = menu();
        assertEquals(View.VISIBLE, start.findViewById(R.id.continue_button).getVisibility());
        start.findViewById(R.id.continue_button).performClick();
        // One continue adds 1 to the achievement_100_times count.
        assertEquals(1, (int) b_2.b.get(start.getString(R.string.achievement_100_times)));
        BallsActivity game = started(start).get();
        // Five different colours in a row make no line, so row 0 comes back unchanged.
        assertEquals("1234500000", digits(0));
        assertEquals(6, BallsActivity.board[9][8]);
        assertEquals(40, BallsActivity.score);
        // No ball is selected yet, so a tap on an empty cell moves nothing.
        GameTest.click(game, 5, 5);
        assertEquals("1234500000", digits(0));
        assertEquals(40, BallsActivity.score);
    }

    @Test
    @Config(instrumentedPackages = "com.jalritor.balls") // a sandbox of its own: the game's classes load afresh, as in a new process
    public void gameRestoredInANewProcessHasAPreview() {
        RuntimeEnvironment.getApplication().getSharedPreferences("BallsActivity", 0).edit().putString("balls", "1").commit();
        Intent restored = new Intent(RuntimeEnvironment.getApplication(), BallsActivity.class).putExtra("com.jalritor.balls.mode", -1);
        Robolectric.buildActivity(BallsActivity.class, restored).setup();
        // Every preview entry must be a ball, not 0, after the restore.
        for (byte ball : BallsActivity.nextBalls)
            assertTrue(ball > 0);
    }

    static String digits(int row) {
        StringBuilder s = new StringBuilder();
        // One digit per cell while colours stay below 10.
        for (byte b : BallsActivity.board[row])
            s.append(b);
        return s.toString();
    }

    @Test
    public void adsLoadAndShowAndActivitiesReportToTheTracker() {
        Start start = menu();
        // The menu has already loaded an interstitial by the time it opens.
        assertTrue(Start.interstitialAd.a());
        com.google.b.a.a.p tracker = com.google.b.a.a.p.a((android.content.Context) start);
        int starts = tracker.b, stops = tracker.c;
        ActivityController<BallsActivity> controller = newGame(start, R.id.new10x10);
        // Starting a game shows that interstitial exactly once.
        assertEquals(1, Start.interstitialAd.c);
        assertEquals(starts + 1, tracker.b);
        // No banner request exists at start; one has been recorded by the time 30 seconds of
        // main-looper time have passed.
        assertNull(controller.get().adView.a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(controller.get().adView.a != null);
        controller.pause().stop();
        assertEquals(stops + 1, tracker.c);
    }

    @Test
    public void moreGamesOpensTheStoreAndIgnoresFailure() {
        Start start = menu();
        start.findViewById(R.id.maxsoft).performClick();
        assertEquals("market://search?q=pub:ExampleStudio", shadowOf(start).getNextStartedActivity().getDataString());
        // From here on, Robolectric throws ActivityNotFoundException for intents that no activity
        // resolves, so the second tap checks that the failure is caught.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start.findViewById(R.id.maxsoft).performClick();
        assertFalse(start.isFinishing());
    }

    @Test
    public void settingsScreenHoldsEachSetting() {
        Start start = menu();
        start.findViewById(R.id.settings_button).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        // Builds the settings screen from the intent the menu sent.
        Prefs prefs = Robolectric.buildActivity(Prefs.class, intent).setup().get();
        for (String key : new String[] {"sounds", "music", "football", "colorblind", "grid", "showhints"})
            assertTrue(prefs.findPreference(key) instanceof CheckBoxPreference);
    }
}
