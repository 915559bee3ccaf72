/*
 * Ease-in through a squared sine of the reversed progress: progress 0.5 gives 1 - sin²(π/4) = 0.5.
 */
package com.valmevia.transithop.framework.lib.easingsystem.function;

public class InverseSineSquared implements EasingFunction {
    @Override
    public float apply(float value) {
        return (float) (1 - Math.pow(Math.sin((1 - value) * Math.PI / 2), 2));
    }
}
