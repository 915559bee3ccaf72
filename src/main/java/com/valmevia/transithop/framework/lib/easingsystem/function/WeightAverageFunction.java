/*
 * Applies the same weighted-mean step as WeightAverage, but as an easing function. With weight 2
 * and destination 1, progress 0 gives 0.5 and progress 1 gives 1.
 */
package com.valmevia.transithop.framework.lib.easingsystem.function;

public class WeightAverageFunction implements EasingFunction {
    float destinationValue, weightValue;

    public WeightAverageFunction(float destinationValue, float weightValue) {
        this.destinationValue = destinationValue;
        this.weightValue = weightValue;
    }
    @Override
    public float apply(float value) {
        return ((value * (weightValue - 1) + destinationValue) / weightValue);
    }
}
