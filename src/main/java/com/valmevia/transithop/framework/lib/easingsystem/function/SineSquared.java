/*
 * Squared sine ease: progress 0.5 gives sin²(π/4) = 0.5, with endpoints 0 and 1.
 */
package com.valmevia.transithop.framework.lib.easingsystem.function;

public class SineSquared implements EasingFunction {
    @Override
    public float apply(float value) {
        return (float) Math.pow(Math.sin(value * Math.PI / 2), 2);
    }
}
