/*
 * Callback that advances one action and reports whether it has finished.
 */
package com.valmevia.transithop.framework.lib.actionsystem.core;

public interface ActionFunction {

    boolean run(double deltaTime, double totalTime);

    void reset();
}
