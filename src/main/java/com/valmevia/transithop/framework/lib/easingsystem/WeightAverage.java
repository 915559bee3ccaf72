/*
 * Steps a value toward the destination by a weighted mean: weight 4, value 0 and destination 8
 * give (0*3 + 8)/4 = 2.
 */
package com.valmevia.transithop.framework.lib.easingsystem;

public class WeightAverage {
    float destinationValue, weightValue;

    public WeightAverage(float destinationValue, float weightValue) {
        this.destinationValue = destinationValue;
        this.weightValue = weightValue;
    }
    public float update(float value) {
        return ((value * (weightValue - 1) + destinationValue) / weightValue);
    }
}
