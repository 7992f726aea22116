/*
 * Click listener that forwards every click on its view to the activity's undo method.
 */
package com.jalritor.balls;

import android.view.View;

class BallsClickListener implements View.OnClickListener {
    final BallsActivity activity;

    BallsClickListener(BallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.undo();
    }
}
