/*
 * Scales a DisplayObject's bound by an eased factor. Each run advances the EasingFunctionHolder by
 * the frame delta, scales a fresh copy of the stored reference rectangle with
 * RectUtility.staticScale, and sets that copy as the object's bound. The action finishes when the
 * holder reports completion.
 */
package com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.shape;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.util.RectUtility;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionFunction;
import com.valmevia.transithop.framework.lib.easingsystem.EasingFunctionHolder;
import com.valmevia.transithop.framework.lib.easingsystem.function.EasingFunction;

public class GrowActionFunction implements ActionFunction {

    EasingFunctionHolder easingFunctionHolder;
    private final DisplayObject shapeObject;
    private RectF shapeBound;
    boolean init;

    public GrowActionFunction(DisplayObject shapeObject, RectF shapeBound, EasingFunction easingFunction, float start, float end, long duration) {
        this.shapeObject = shapeObject;

        this.shapeBound = shapeBound;

        this.easingFunctionHolder = new EasingFunctionHolder(easingFunction, start, end, duration);

    }

    @Override
    public boolean run(double dt, double extime) {
        easingFunctionHolder.updateFunction((long) dt);


        // Copying first leaves the stored rectangle untouched, so a factor of 2 always means twice
        // the original and never twice the previous frame.
        RectF scaledBound = new RectF(this.shapeBound);
        RectUtility.staticScale(scaledBound, easingFunctionHolder.getCalculatedValue());
        // A new RectF is handed to the object on each tick, so nothing here keeps hold of the
        // rectangle the object is using.
        this.shapeObject.setBound(scaledBound);

        return easingFunctionHolder.isFinish();
    }

    @Override
    public void reset() {
        easingFunctionHolder.reset();
    }


}
