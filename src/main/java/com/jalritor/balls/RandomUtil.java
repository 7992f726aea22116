/*
 * One Random shared by all callers; nextInt(n) returns 0 to n-1 and throws unless n is positive.
 */
package com.jalritor.balls;

import java.util.Random;

class RandomUtil {
    private static final Random random = new Random();

    static int nextInt(int n) {
        return random.nextInt(n);
    }
}
