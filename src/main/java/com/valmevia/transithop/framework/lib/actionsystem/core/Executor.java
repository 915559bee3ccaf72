/*
 * Operations for holding and tracking a set of running actions.
 */
package com.valmevia.transithop.framework.lib.actionsystem.core;

public interface Executor {
    void addAction(Action action);
    void removeAction(Action action);
    void clearActions();
    boolean isFinished();

}
