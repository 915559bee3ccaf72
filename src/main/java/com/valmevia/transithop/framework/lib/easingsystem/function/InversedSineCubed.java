package com.valmevia.transithop.framework.lib.easingsystem.function;

public class InversedSineCubed implements EasingFunction {
    @Override
    public float apply(float value) {
        // Progress 0.5 gives about 0.646, and the endpoints stay at 0 and 1.
        return (float) (1 - Math.pow(Math.sin((1 - value) * Math.PI / 2), 3));
    }
}
