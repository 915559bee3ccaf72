/*
 * Quadratic ease-out mirroring Acceleration: progress 0.5 maps to 1 - 0.25 = 0.75.
 */
package com.valmevia.transithop.framework.lib.easingsystem.function;

public class Deceleration implements EasingFunction {
    @Override
    public float apply(float value) {
        return (float) (1 - Math.pow(1 - value, 2));
    }
}
