/*
 * Cubes the smoothstep value, which delays the rise: progress 0.5 gives 0.5³ = 0.125, and the
 * endpoints stay 0 and 1.
 */
package com.valmevia.transithop.framework.lib.easingsystem.function;

public class SmoothStepCubed implements EasingFunction {
    @Override
    public float apply(float value) {
        return (float) Math.pow(value * value * (3 - 2 * value), 3);  // Smooth step cubed (slower acceleration)
    }
}
