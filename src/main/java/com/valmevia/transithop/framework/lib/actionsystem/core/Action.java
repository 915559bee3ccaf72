/*
 * Base step of the action system: apply adds the elapsed time to a running total, asks its
 * function whether it is finished, and returns that answer.
 */
package com.valmevia.transithop.framework.lib.actionsystem.core;

public class Action {

    protected ActionFunction actionFunction;
    protected double totalTime;

    public Action(){
        this.totalTime = 0;
    }

    public Action(ActionFunction actionFunction){
        this.actionFunction = actionFunction;
        this.totalTime = 0;
    }

    /**
     * Needs a function. The no-argument constructor leaves it null for subclasses that override
     * apply.
     */
    public boolean apply(double deltaTime){
        totalTime+=deltaTime;
        return actionFunction.run(deltaTime,totalTime);
    }

    public void reset(){
        if(actionFunction!=null) actionFunction.reset();
        totalTime =0;
    }

}
