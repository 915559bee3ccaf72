/*
 * Drives a DisplayObject's alpha from an EasingFunctionHolder built from start, end and duration.
 * Each run advances the holder by the frame delta, applies the eased value as alpha, and finishes
 * when the holder says so.
 */
package com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.display;

import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionFunction;
import com.valmevia.transithop.framework.lib.easingsystem.EasingFunctionHolder;
import com.valmevia.transithop.framework.lib.easingsystem.function.EasingFunction;

/**
 * A action that fade in or out the image
 */

public class FadeActionFunction implements ActionFunction {

    EasingFunctionHolder easingFunctionHolder;
    DisplayObject displayObject;

    public FadeActionFunction(DisplayObject displayObject,
                              EasingFunction easingFunction, float start, float end, long duration) {

        this.displayObject = displayObject;
        this.easingFunctionHolder = new EasingFunctionHolder(easingFunction, start, end, duration);
    }


    @Override
    public boolean run(double dt, double extime) {
        // The delta is cast to long, so fractional milliseconds are dropped: a delta of 16.7
        // advances the holder by 16.
        easingFunctionHolder.updateFunction((long) dt);

        // The eased float is truncated to int before it is used as alpha, so 127.9 becomes 127.
        displayObject.setAlpha((int) easingFunctionHolder.getCalculatedValue());

        return easingFunctionHolder.isFinish();
    }

    @Override
    public void reset() {
        easingFunctionHolder.reset();

    }

}
