/*
 * Advances one step of a ball's move along activity.movePath, then posts activity.moveTick again
 * after 10 ms until movePathLength reaches zero. At zero it clears the selection and calls
 * removeLines at the path's first cell, placing balls when nothing was cleared. When signed in, it
 * calls c_2.g.a with a combo achievement string for 2 or 3 cleared lines.
 */
package com.jalritor.balls;

import com.google.android.gms.games.c_2;

class GameTickRunnable implements Runnable {
    final BallsActivity activity;

    GameTickRunnable(BallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.movePathLength <= 0) {
            activity.selectedRow = -1;
            final int clearedLines = activity.removeLines(this.activity.movePath[0][0], this.activity.movePath[0][1]);
            if (clearedLines == 0) {
                activity.placeInitialBalls();
            }
            if (activity.isSignedIn()) {
                if (clearedLines == 2) {
                    c_2.g.a(activity.getApiClient(), this.activity.getString(R.string.achievement_combo_5x5));
                }
                if (clearedLines == 3) {
                    c_2.g.a(activity.getApiClient(), this.activity.getString(R.string.achievement_combo_5x5x5));
                }
            }
            return;
        }
        // Decrementing first makes the step go from entry movePathLength+1 to entry
        // movePathLength; for example, a length of 3 moves from entry 3 to entry 2.
        activity.movePathLength--;
        activity.moveBall(this.activity.movePath[activity.movePathLength + 1][0], this.activity.movePath[activity.movePathLength + 1][1], this.activity.movePath[activity.movePathLength][0], this.activity.movePath[activity.movePathLength][1]);
        activity.handler.postDelayed(activity.moveTick, 10);
    }
}
