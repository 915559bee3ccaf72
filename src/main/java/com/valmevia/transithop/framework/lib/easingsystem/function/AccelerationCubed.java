/*
 * Cubic ease-in: progress 0.5 maps to 0.125, a slower start than quadratic.
 */
package com.valmevia.transithop.framework.lib.easingsystem.function;

public class AccelerationCubed implements EasingFunction {
    @Override
    public float apply(float value) {
        return value * value * value;
    }
}
