/*
 * Smoothstep 3t² - 2t³ has zero slope at both ends and maps 0.5 to 0.5.
 */
package com.valmevia.transithop.framework.lib.easingsystem.function;

public class SmoothStep implements EasingFunction{
    @Override
    public float apply(float value) {
        return value * value * (3 - 2 * value);
    }
}
