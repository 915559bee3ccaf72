/*
 * Moves a DisplayObject along one axis by setting one edge of its bound to an eased value on each
 * run. The EasingFunctionHolder supplies that value, going from start to end over the duration.
 * The action finishes when the holder reports completion. The elapsed-time argument is not used.
 */
package com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.display;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.lib.Direction;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionFunction;
import com.valmevia.transithop.framework.lib.easingsystem.EasingFunctionHolder;
import com.valmevia.transithop.framework.lib.easingsystem.function.EasingFunction;

/**
 * A action that change the position on the screen
 */

public class MovementActionFunction implements ActionFunction {

    Direction direction;
    EasingFunctionHolder easingFunctionHolder;
    private final DisplayObject movementObject;

    public MovementActionFunction(DisplayObject movementObject, Direction direction,
                                  EasingFunction easingFunction, float start, float end, long duration) {
        this.movementObject = movementObject;
        this.direction = direction;
        easingFunctionHolder = new EasingFunctionHolder(easingFunction, start, end, duration);

    }

    @Override
    public boolean run(double dt, double extime) {

        // The frame delta is truncated to whole units before it advances the easing.
        easingFunctionHolder.updateFunction((long) dt);
        RectF bound = movementObject.getBound();

        // UP and DOWN are handled alike. Which way the object travels comes only from start and
        // end: start 0 and end 300 moves the top edge from 0 to 300.
        if (direction == Direction.DOWN || direction == Direction.UP) {
            // offsetTo keeps the rectangle's size and moves its top edge to the eased value,
            // leaving left unchanged.
            bound.offsetTo(bound.left, easingFunctionHolder
                    .getCalculatedValue());
        }
        else if (direction == Direction.LEFT || direction == Direction.RIGHT) {
            // For LEFT and RIGHT, the left edge goes to the eased value and top is kept. Any other
            // direction value still advances the easing but leaves the bound alone.
            bound.offsetTo(
                    easingFunctionHolder.getCalculatedValue(),
                    bound.top);
        }

        return easingFunctionHolder.isFinish();
    }

    @Override
    public void reset() {
        easingFunctionHolder.reset();
    }

}
