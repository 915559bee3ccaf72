/*
 * Runs a list of actions on each logic update, advances each by the update's delta and drops those
 * that report completion. The finished flag tracks whether the list is empty, so update does
 * nothing when no action is pending. The active flag is only stored and reported, and update does
 * not consult it.
 */
package com.valmevia.transithop.framework.lib.actionsystem.core;

import com.valmevia.transithop.framework.enginecomponent.core.world.Logic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionExecutor implements Executor, Logic {

    private final List<Action> runningActionList;
    private boolean active,finished;

    public ActionExecutor(){
        active=true;
        finished=true;
        runningActionList=new ArrayList<>();
    }

    @Override
    public void addAction(Action action) {
        runningActionList.add(action);
        finished=false;
    }

    @Override
    public void removeAction(Action action) {
        runningActionList.remove(action);
        // Only an empty list marks the executor finished. Removing an action that is not present
        // leaves the state unchanged.
        if(runningActionList.isEmpty()){
            finished=true;
        }
    }

    @Override
    public void clearActions() {
        runningActionList.clear();
        finished=true;
    }

    @Override
    public void update(long deltaTime, long totalTime) {

        if(!finished) {
            //remove every action that finished during this update
            final Iterator<Action> itr = runningActionList.listIterator();

            while (itr.hasNext()) {
                final Action nextAction = itr.next();
                final boolean done = nextAction.apply(deltaTime);
                if (done) {
                    itr.remove();
                }
            }

            if (runningActionList.isEmpty()) {
                finished = true;
            }
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void setActive() {
        active=true;
    }

    @Override
    public void setInActive() {
        active=false;
    }
}
