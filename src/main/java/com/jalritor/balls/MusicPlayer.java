/*
 * Keeps at most one looping track in the shared static player; play releases the old track before
 * it checks the music setting, so turning music off leaves silence.
 */
package com.jalritor.balls;

import android.content.Context;
import android.media.MediaPlayer;

class MusicPlayer {
    static MediaPlayer player;

    static void play(Context context, int resId) {
        stop();
        if (!Prefs.isMusicEnabled(context))
            return;
        player = MediaPlayer.create(context, resId);
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
