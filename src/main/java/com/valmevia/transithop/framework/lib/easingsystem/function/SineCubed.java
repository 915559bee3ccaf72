/*
 * Cubed sine ease: progress 0.5 gives sin(π/4)³ ≈ 0.354, with endpoints 0 and 1.
 */
package com.valmevia.transithop.framework.lib.easingsystem.function;

public class SineCubed implements EasingFunction {
    @Override
    public float apply(float value) {
        return (float) Math.pow(Math.sin(value * Math.PI / 2), 3);
    }
}
