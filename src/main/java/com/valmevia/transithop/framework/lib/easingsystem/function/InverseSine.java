package com.valmevia.transithop.framework.lib.easingsystem.function;

public class InverseSine implements EasingFunction {
    @Override
    public float apply(float value) {
        // Progress 0.5 gives about 0.293.
        return (float) (1 - Math.sin((1 - value) * Math.PI / 2));  // Inverted curve that starts slow and speeds up
    }
}
