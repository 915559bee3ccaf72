/*
 * Turns input on for an InputListener and holds the action open until the elapsed time reaches the
 * duration.
 */
package com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.display;

import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.InputListener;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionFunction;

public class EnableInputActionfunction implements ActionFunction {

    InputListener inputListener;
    long duration;

    public EnableInputActionfunction(InputListener inputListener, long duration) {
        this.inputListener = inputListener;
        this.duration = duration;
    }

    @Override
    public boolean run(double dt, double extime) {
        // This runs on every tick, so listening is forced back on for the whole duration. With
        // duration 0 and elapsed time 0, it runs once and finishes at once.
        this.inputListener.setListening(true);
        return (extime >= this.duration);
    }

    @Override
    public void reset() {
    }


}
