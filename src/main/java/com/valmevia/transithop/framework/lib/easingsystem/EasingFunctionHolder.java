/*
 * Tweens a float from a start value to an end value over a duration. Each updateFunction call adds
 * the delta time, clamps it to the duration and marks the run finished. It then maps the progress
 * fraction through the easing function and blends the two endpoints by that factor.
 * getCalculatedValue reads the latest blend, and reset rewinds time without touching the last
 * computed value.
 */
package com.valmevia.transithop.framework.lib.easingsystem;

import com.valmevia.transithop.framework.lib.easingsystem.function.EasingFunction;

public class EasingFunctionHolder {

    private final String TAG = "Function Holder";
    private final EasingFunction easingFunction;
    private final float startValue;
    private final float endValue;
    private final float duration;
    private float elapsedTime;
    private float calculatedValue;
    private boolean finish;


    public EasingFunctionHolder(EasingFunction easingFunction, float startValue, float endValue, long duration) {
        this.easingFunction = easingFunction;
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
        this.elapsedTime = 0;
        this.finish = false;
    }

    public void updateFunction(long deltaTime) {
        if (!finish) {
            elapsedTime += deltaTime;
            if (elapsedTime > duration) {
                elapsedTime = duration;
                finish = true;
            }

            float progress = elapsedTime / duration;
            float factor = easingFunction.apply(progress);

            // Start 10, end 20 and factor 0.25 give 10*0.75 + 20*0.25 = 12.5.
            calculatedValue = startValue * (1.0f - factor) + endValue * factor;
        }
    }
    public float getCalculatedValue() {
        return calculatedValue;
    }
    public boolean isFinish() {
        return finish;
    }
    public void reset() {
        this.elapsedTime = 0;
        finish = false;
    }
}
