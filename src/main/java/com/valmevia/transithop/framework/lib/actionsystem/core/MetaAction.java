/*
 * Composite actions built from other actions. A series runs its children one after another, and a
 * parallel group runs them together. Three loop forms repeat one child indefinitely, a fixed
 * number of times, or for a duration. Each composite is itself an Action, so they nest, and each
 * reset clears its own total and its children so the tree can run again.
 */
package com.valmevia.transithop.framework.lib.actionsystem.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MetaAction {
    public static class Series extends Action{
        List<Action> actionList;
        int currentIndex;

        public Series(Action... action){
            this.actionList = new ArrayList<>(Arrays.asList(action));
            currentIndex=0;
        }

        public void addAction(Action action) {
            actionList.add(action);
        }

        @Override
        public boolean apply(double deltaTime) {
            totalTime+=deltaTime;
            if(actionList.get(currentIndex).apply(deltaTime)){
                currentIndex++;
            }
            return currentIndex == actionList.size();
        }

        @Override
        public void reset() {
            super.reset();

            for(Action action:actionList){
                action.reset();
            }

            currentIndex=0;

        }
    }

    public static class Parallel extends Action{
        ArrayList<Action> runningActionList,finishedActionList;

        public Parallel(Action... actions){
            this.runningActionList = new ArrayList<>(Arrays.asList(actions));
            this.finishedActionList = new ArrayList<>();
        }

        public void addAction(Action action) {
            runningActionList.add(action);
        }

        @Override
        public boolean apply(double deltaTime) {
            totalTime+=deltaTime;
            final Iterator<Action> itr = runningActionList.listIterator();

            while (itr.hasNext()) {
                final Action nextAction = itr.next();
                final boolean done = nextAction.apply(deltaTime);
                if (done) {
                    finishedActionList.add(nextAction);
                    itr.remove();
                }
            }

            return runningActionList.isEmpty();
        }

        @Override
        public void reset() {
            super.reset();

            runningActionList.addAll(finishedActionList);
            finishedActionList.clear();

            //reset the nested action
            for(Action action:runningActionList){
                action.reset();
            }
        }
    }

    public static class InfiniteLoop extends Action{
        private final Action action;

        public InfiniteLoop(Action action){
            this.action=action;
        }

        @Override
        public boolean apply(double deltaTime) {
            totalTime+=deltaTime;

            //never finishes, the nested action restarts each time it completes
            if(action.apply(deltaTime)){
                action.reset();
            }

            return false;
        }

        @Override
        public void reset() {
            super.reset();
            this.action.reset();
        }
    }

    public static class Loop extends Action{
        private final Action action;
        private final int totalTimes;
        int finishedTimes;

        public Loop(Action action, int totalTimes){
            this.action=action;
            this.totalTimes=totalTimes;
            this.finishedTimes=0;
        }

        @Override
        public boolean apply(double deltaTime) {
            totalTime+=deltaTime;
            if(action.apply(deltaTime)){
                finishedTimes++;
                action.reset();
            }

            // With totalTimes 3, the child is run and reset three times, and the loop completes on
            // the call that finishes the third run.
            return finishedTimes==totalTimes;
        }

        @Override
        public void reset() {
            super.reset();
            this.action.reset();
            finishedTimes=0;
        }
    }

    public static class LoopDuration extends Action{
        private final Action action;
        private final int totalDuration;

        public LoopDuration(Action action, int totalDuration){
            this.action=action;
            this.totalDuration=totalDuration;
        }

        @Override
        public boolean apply(double deltaTime) {
            totalTime+=deltaTime;
            if(action.apply(deltaTime)){
                action.reset();
            }

            // Completion depends only on this loop's own accumulated time, not on the child. With
            // totalDuration 1000 and 8 ms steps it finishes on the 125th call, even partway
            // through a child run.
            return totalTime>=totalDuration;
        }

        @Override
        public void reset() {
            super.reset();
            this.action.reset();
        }
    }
}
