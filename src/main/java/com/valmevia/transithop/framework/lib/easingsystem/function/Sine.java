package com.valmevia.transithop.framework.lib.easingsystem.function;

public class Sine implements EasingFunction {
    @Override
    public float apply(float value) {
        // Progress 0.5 gives about 0.707.
        return (float) Math.sin(value * Math.PI / 2);  // Sine curve for sinusoidal easing
    }
}
