/*
 * Start screen activity that wires the menu buttons to one onClick dispatcher and loads an
 * interstitial ad on create. It shows the continue button only when a saved board string exists,
 * and it plays or stops the menu music on resume and pause. New games go through a dialog that
 * records explosionSize and a grid size of 9 or 10, while continue skips the dialog; both paths
 * end in startGame, which launches BallsActivity. Sign-in state decides whether the scores and
 * achievements buttons open their screens or start sign-in.
 */
package com.jalritor.balls;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.games.c_2;

public class Start extends GameBaseActivity implements View.OnClickListener {
    private View continueButton;
    /**
     * Static so it can be reached without a Start instance; it is created in onCreate, and a() is
     * called on it in each onStart when it is non-null.
     */
    public static com.google.android.gms.ads.f interstitialAd;

    /**
     * Reads the versionName of the package that cls belongs to, and returns null when that package
     * is not found.
     */
    private static String getAppVersion(Context context, Class cls) {
        try {
            ComponentName comp = new ComponentName(context, cls);
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The next-ball queue is refilled before the game activity launches. size is -1 for continue,
     * otherwise the grid size 9 or 10, which is stored before the mode extra 1 starts a new game.
     */
    private void startGame(int size) {
        BallsActivity.refillNextBalls();
        if (size != -1)
            Prefs.setGridSize(this, size);
        Intent intent = new Intent(this, BallsActivity.class);
        intent.putExtra("com.jalritor.balls.mode", size == -1 ? -1 : 1);
        startActivity(intent);
    }

    private void initViews() {
        continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
        findViewById(R.id.new_button).setOnClickListener(this);
        findViewById(R.id.scores).setOnClickListener(this);
        findViewById(R.id.settings_button).setOnClickListener(this);
        // The achievements and maxsoft buttons are optional in the layout and are wired only when
        // present; the other buttons are used without a null check.
        View button = findViewById(R.id.achievs);
        if (button != null) {
            button.setOnClickListener(this);
        }
        button = findViewById(R.id.maxsoft);
        if (button != null) {
            button.setOnClickListener(this);
        }
        TextView versionText = (TextView) findViewById(R.id.version);
        if (versionText != null) {
            versionText.setText("v" + getAppVersion(this, getClass()));
        }
        findViewById(R.id.sign_in_button).setOnClickListener(this);
    }

    @Override
    public void showSignInButton() {
        findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSignInButton() {
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each branch returns after handling its button, so at most one action runs per click.
        if (v.getId() == R.id.sign_in_button) {
            startSignIn();
            return;
        }
        if (v.getId() == R.id.continue_button) {
            // Each continue tap made while signed in calls c_2.g.a with the achievement_100_times
            // string and 1.
            if (isSignedIn()) {
                c_2.g.a(getApiClient(), getString(R.string.achievement_100_times), 1);
            }
            startGame(-1);
            return;
        }

        if (v.getId() == R.id.scores) {
        // When signed in, a positive score is passed to c_2.i.a with a leaderboard id chosen from
        // gridSize (9 selects 9x9, any other size 10x10). The intent from c_2.i.a(client) is then
        // started with request code 2.
        if (isSignedIn()) {
                if (BallsActivity.score > 0) {
                    String leaderboardId = BallsActivity.gridSize == 9 ? getString(R.string.leaderboard_top_players_9x9) : getString(R.string.leaderboard_top_players_10x10);
                    c_2.i.a(getApiClient(), leaderboardId, BallsActivity.score);
                }
                startActivityForResult(c_2.i.a(getApiClient()), 2);
            } else {
                startSignIn();
            }
            return;
        }

        if (v.getId() == R.id.new_button) {
            // Dialog id 1 is built in onCreateDialog.
            showDialog(1);
            return;
        }
        if (v.getId() == R.id.settings_button) {
            startActivity(new Intent(this, Prefs.class));
            return;
        }
        if (v.getId() == R.id.achievs) {
            if (isSignedIn()) {
                startActivityForResult(c_2.g.a(getApiClient()), 3);
            } else {
                startSignIn();
            }
            return;
        }

        if (v.getId() == R.id.maxsoft) {
            // A failure to open the market search, for example when no app handles market URIs, is
            // caught and ignored.
            try {
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
        startActivity(intent1);
      } catch (Exception e) {
      }
      return;
    }


    }

    @Override
    public void onCreate(Bundle bundle) {
        // requestWindowFeature must come before setContentView, which is why it is the first step.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The helper's flags are set to 0 before super.onCreate, because GameBaseActivity.onCreate
        // then calls setup on this same helper.
        getHelper().setClientFlags(0);
        super.onCreate(bundle);
        // An OutOfMemoryError while creating or requesting the ad is swallowed, so the menu still
        // opens.
        try {
            interstitialAd = new com.google.android.gms.ads.f(this);
            interstitialAd.a(getString(R.string.admob_publisher_int_id));
            b_2 adRequest = new d_2().b(b_2.a).a();
            interstitialAd.a(adRequest);
        } catch (OutOfMemoryError e) {
            //ignore
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start);
        initViews();
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(getString(R.string.mode));
        dialog.setContentView(R.layout.mode);
        Button button = (Button) dialog.findViewById(R.id.size9);
        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup1);
        final SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekBar1);
        final TextView text = (TextView) dialog.findViewById(R.id.colortext);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The progress value is stored directly as explosionSize starting at 0, while the
                // label shows progress + 1.
                BallsActivity.explosionSize = seekBar.getProgress();
                int checkedId = radioGroup.getCheckedRadioButtonId();

                // Removing the dialog discards it, so the next new-game tap rebuilds it with fresh
                // controls.
                Start.this.removeDialog(id);
                // Any selection other than new10x10 starts a 9x9 game.
                Start.this.startGame(checkedId == R.id.new10x10 ? 10 : 9);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                text.setText(Start.this.getString(R.string.explosioncolor) + "(" + (progress + 1) + ")");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return dialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music stops whenever the menu leaves the foreground and restarts with R.raw.main in
        // onResume.
        MusicPlayer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Continue is visible only when the "balls" entry in the BallsActivity preferences is
        // non-empty; a missing entry reads as "" and hides the button.
        continueButton.setVisibility(getSharedPreferences("BallsActivity", MODE_PRIVATE).getString("balls", "").equals("") ? View.INVISIBLE : View.VISIBLE);
        MusicPlayer.play(this, R.raw.main);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // com.google.b.a.a.p.a is called with this context here and again in onStop, pairing
        // a(this) on start with b(this) on stop.
        com.google.b.a.a.p.a((Context) this).a(this);
        if (interstitialAd != null) interstitialAd.a();
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.google.b.a.a.p.a((Context) this).b(this);
    }
}
