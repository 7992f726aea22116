/*
 * Adds speed Spark particles to the shared effects list, with components of magnitude 8 spread at
 * even angles, so speed 10 gives about 36 degrees between sparks. The Explosion itself expires on
 * its first update.
 */
package com.jalritor.balls;

class Explosion extends Particle {

    Explosion(int x, int y, int speed) {
        super(x, y);
        for (int j = 1; j <= speed; j++) {
            EffectsView.effects.add(new Spark(x, y, (int) Math.round(Math.cos(2 * 3.14 * j / speed) * 8), (int) Math.round(Math.sin(2 * 3.14f * j / speed) * 8), RandomUtil.nextInt(10) + 10));
        }
    }

    @Override
    public void expire() {
        expired = true;
    }

}
