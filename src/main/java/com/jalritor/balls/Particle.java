/*
 * Position plus an expired flag that a subclass's expire step raises when it is finished.
 */
package com.jalritor.balls;

abstract class Particle {
    int x, y;
    boolean expired;

    Particle(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public abstract void expire();
}
