package com.valmevia.transithop.framework.lib.easingsystem.function;

public class InversedSineCubed implements EasingFunction {
    @Override
    public float apply(float value) {
        // Progress 0 gives 1, progress 1 gives 0, and progress 0.5 gives about 0.354.
        return (float) Math.pow(Math.sin((1 - value) * Math.PI / 2), 3);
    }
}
