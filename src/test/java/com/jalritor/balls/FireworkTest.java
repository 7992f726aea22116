/*
 * Robolectric tests for the firework and rating screens. sparkPixels sets the explosion size,
 * empties the shared effects list, renders the view and counts pixels that are not fully
 * transparent. The firework test uses it to show that a larger size paints more, and it also
 * checks the congrats sound, its release on stop and a rating prompt on the first firework only.
 */
package com.jalritor.balls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FireworkTest {

    static int sparkPixels(EffectsView view, int size) {
        BallsActivity.explosionSize = size;
        // Both sizes are measured from the same empty effects list.
        EffectsView.effects.clear();
        Bitmap frame = GameTest.draw(view);
        int painted = 0;
        for (int x = 0; x < frame.getWidth(); x++)
            for (int y = 0; y < frame.getHeight(); y++)
                if (Color.alpha(frame.getPixel(x, y)) != 0)
                    painted++;
        return painted;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fireworksDrawSparksSizedByTheSeekBarThenPromptRatingOnce() {
        // Gives every source 60 seconds of length and no preparation delay, so the shadow
        // MediaPlayer can be created for each sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<Firework> controller = Robolectric.buildActivity(Firework.class).setup();
        Firework firework = controller.get();
        assertEquals(R.raw.congrats, GameTest.soundPlayed());
        EffectsView view = (EffectsView) ((ViewGroup) firework.findViewById(android.R.id.content)).getChildAt(0);
        int small = sparkPixels(view, 0);
        assertTrue(small > 0);
        // Size 0 draws sparks of radius 2 and size 4 sparks of radius 6, so the second count must
        // be larger.
        assertTrue(sparkPixels(view, 4) > small);
        controller.pause().stop();
        assertNull(SoundPlayer.player);
        assertEquals(Rate.class.getName(), shadowOf(firework).getNextStartedActivity().getComponent().getClassName());
        // A second firework starts no activity, so rating is requested only once.
        controller = Robolectric.buildActivity(Firework.class).setup().pause().stop();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void rateOpensTheStorePage() {
        Rate rate = Robolectric.buildActivity(Rate.class).setup().get();
        rate.findViewById(R.id.rate_button).performClick();
        Intent intent = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The id comes from getPackageName, so this string holds only while the package is
        // com.jalritor.balls.
        assertEquals("market://details?id=com.jalritor.balls", intent.getDataString());
        assertTrue(rate.isFinishing());
    }
}
