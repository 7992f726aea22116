/*
 * A particle of random hue that each expire call draws on EffectsView's shared canvas and then
 * moves by its velocity; it expires after life calls.
 */
package com.jalritor.balls;

import android.graphics.Color;

class Spark extends Particle {
    private final int vx, vy;
    private final int color;
    private int life;

    Spark(int x, int y, int vx, int vy, int life) {
        super(x, y);
        this.vx = vx;
        this.vy = vy;
        this.life = life;
        color = Color.HSVToColor(new float[] {RandomUtil.nextInt(360), 1, 1});
    }

    @Override
    public void expire() {
        EffectsView.paint.setColor(color);
        // The radius is explosionSize + 2, so size 0 draws a radius of 2 and size 4 a radius of 6.
        EffectsView.canvas.drawCircle(x, y, BallsActivity.explosionSize + 2, EffectsView.paint);
        x += vx;
        y += vy;
        if (--life <= 0)
            expired = true;
    }
}
