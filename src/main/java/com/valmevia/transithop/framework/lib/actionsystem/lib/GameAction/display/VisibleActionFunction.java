/*
 * Shows a DisplayObject on every run and stays unfinished until the elapsed time reaches the
 * duration.
 */
package com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.display;

import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionFunction;

public class VisibleActionFunction implements ActionFunction {

    DisplayObject displayObject;
    long duration;

    public VisibleActionFunction(DisplayObject displayObject, long duration) {
        this.displayObject = displayObject;
        this.duration = duration;

    }

    @Override
    public boolean run(double dt, double extime) {
        // The object is shown again on each tick, which keeps it visible for the whole duration.
        this.displayObject.setVisible();
        return (extime >= this.duration);
    }


    @Override
    public void reset() {
    }

}
