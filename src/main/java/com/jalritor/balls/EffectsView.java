/*
 * Animates a particle overlay. Each onDraw may spawn an Explosion at a random point inside the
 * view, then lets every particle in the shared static effects list update itself. Particles marked
 * expired are dropped, and invalidate schedules the next frame. The current canvas is published in
 * a static field during onDraw for use by particle code reached from there.
 */
package com.jalritor.balls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;

class EffectsView extends View {
    public static Paint paint;
    public static Canvas canvas;
    public static boolean paused;
    public static int spawnChance;
    public static final LinkedList effects = new LinkedList();
    private int viewHeight;
    private int viewWidth;

    EffectsView(Context context) {
        super(context);
        paint = new Paint();
    }

    void updateEffects() {
        // Removing through the iterator lets expired particles be dropped while the list is being
        // walked.
        Iterator iterator = effects.iterator();
        while (iterator.hasNext()) {
            Particle particle = (Particle) iterator.next();
            particle.expire();
            if (particle.expired) {
                iterator.remove();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        EffectsView.canvas = canvas;
        if (RandomUtil.nextInt(spawnChance) == 0) {
            effects.add(new Explosion(RandomUtil.nextInt(viewWidth), RandomUtil.nextInt(viewHeight), RandomUtil.nextInt(10) + 10));
        }
        updateEffects();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for choosing random spawn positions; both stay zero until the first size change.
        viewHeight = h;
        viewWidth = w;
    }
}
