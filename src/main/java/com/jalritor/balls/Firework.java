/*
 * Shows a full-screen EffectsView with the congrats sound while the activity is in the foreground.
 * The static EffectsView settings are set before the view is built: spawnChance is 1 once score
 * has reached bestScore and 3 otherwise, and showFireworks sets bestScore to score first, so that
 * path always gives 1. On stop, Rate opens only while the stored rate flag is unset, and the flag
 * is set first.
 */
package com.jalritor.balls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Firework extends Activity {
	
	void promptRate() {
		boolean rate = getPreferences(MODE_PRIVATE).getBoolean("rate", false);
		if ( !rate ) {
			getPreferences(MODE_PRIVATE).edit().
			putBoolean("rate", true).
			commit();
			Intent intent = new Intent(this, Rate.class);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EffectsView.spawnChance = (BallsActivity.score >= BallsActivity.bestScore) ? 1 : 3;
		EffectsView.paused = true;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(new EffectsView(this));
	}
	
	protected void onPause() {
		super.onPause();
		SoundPlayer.stop();
	}
	
	protected void onResume() {
		super.onResume();
		SoundPlayer.play(this, R.raw.congrats);
	}
	
	protected void onStop() {
		super.onStop();
		
		promptRate();
	}
}
