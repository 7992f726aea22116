/*
 * Runnable that, when run, builds a b_2 request through a chained d_2 call and passes it to the
 * activity's adView; it does nothing when adView is null.
 */
package com.jalritor.balls;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

class AdLoadRunnable implements Runnable {
    final BallsActivity activity;

    AdLoadRunnable(BallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // An OutOfMemoryError while building or passing the request is caught and dropped, so run
        // always returns normally.
        try {
            if (activity.adView != null) {
                final b_2 adRequest = new d_2().b(b_2.a).a();
                activity.adView.a(adRequest);
            }
        } catch (OutOfMemoryError e) {

        }
    }
}
