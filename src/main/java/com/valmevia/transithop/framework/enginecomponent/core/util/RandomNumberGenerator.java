package com.valmevia.transithop.framework.enginecomponent.core.util;

import java.util.Random;

public class RandomNumberGenerator {
    private static final Random rand = new Random();

    /**
     * @param min: Minimum number, inclusive.
     * @param max: Maximum number, inclusive.
     * @return: Random number between min and max inclusive.
     */
    static public int getRandIntBetween(int min, int max){
        // max must be at least min, since nextInt rejects a bound below 1. Example: min 3, max 5
        // gives nextInt(3) in 0..2, plus 3, so 3..5.
        return rand.nextInt(max - min + 1) + min;
    }

    /**
     * @param min: Minimum number, inclusive.
     * @param max: Maximum number.
     * @return: Random number between min and max.
     */
    static public float getRandFloatBetween(float min, float max){
       // nextFloat is below 1, so max itself is never returned.
       return rand.nextFloat() * (max - min) + min;
    }

    /**
     * @param bound Bound since most arrays and collections use ints, provide a bound for the int based off
     *              array or collection length
     * @return Random number from 0 to bound value, exclusive,
     */
    static public int getRandInt(int bound){
        // bound must be positive; the result runs from 0 to bound - 1.
        return rand.nextInt(bound);
    }
}
