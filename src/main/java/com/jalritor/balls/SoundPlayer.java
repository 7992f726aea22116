/*
 * Plays one sound at a time and releases the previous one; unlike MusicPlayer it checks the
 * setting before stop, so with sounds off a sound already playing continues.
 */
package com.jalritor.balls;

import android.content.Context;
import android.media.MediaPlayer;

class SoundPlayer {
    static MediaPlayer player;

    static void play(Context context, int resId) {
        if (!Prefs.isSoundEnabled(context))
            return;
        stop();
        player = MediaPlayer.create(context, resId);
        if (player != null)
            player.start();
    }

    static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
