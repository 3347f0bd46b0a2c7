/*
 * Returns a random int from 0 up to max minus 1 using one shared Random; max must be positive, or
 * nextInt throws.
 */
package ua.soltania.piano.util;

import java.util.Random;

public class RandomUtils {
    private static final Random random = new Random();
    
    public static int nextRandom(int max) {
        return random.nextInt(max);
    }
}
