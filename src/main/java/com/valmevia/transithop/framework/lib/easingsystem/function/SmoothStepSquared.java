/*
 * Squares the smoothstep value: progress 0.5 gives 0.25, while 0 and 1 map to themselves.
 */
package com.valmevia.transithop.framework.lib.easingsystem.function;

public class SmoothStepSquared implements EasingFunction {
    @Override
    public float apply(float value) {
        return (float) Math.pow(value * value * (3 - 2 * value), 2);  // Smooth step squared
    }
}
