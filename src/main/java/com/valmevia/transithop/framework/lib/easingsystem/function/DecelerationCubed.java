package com.valmevia.transithop.framework.lib.easingsystem.function;

public class DecelerationCubed implements EasingFunction {
    @Override
    public float apply(float value) {
        // Progress 0.5 gives 0.875.
        return (float) (1 - Math.pow(1 - value, 3));  // Inverted cubic curve that starts fast and slows down
    }
}
