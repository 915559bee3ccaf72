/*
 * Holds the state that behaviour code runs against: one Agent, a map of named variables, and a
 * time pair. Calling setTimeDelta both stores the latest delta and adds it to the running total.
 * clearTime resets both to zero; variables and agent are left alone.
 */
package com.valmevia.transithop.framework.lib.behavioursystem.execution;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the {@link Agent}, named variables and the elapsed time.
 */
public class ExecutionContext {

    private Agent agent;

    private final Map<String, Object> variables =
            new HashMap<String, Object>();

    private long timeDelta;
    private long totalTime;

    public void setVariable(String name, Object value) {
        // Putting an existing name replaces its value. A missing name in getVariable returns null,
        // the same as a stored null.
        this.variables.put(name, value);
    }

    public Object getVariable(String name) {
        return this.variables.get(name);
    }

    public Set<String> keySet() {
        // This is the HashMap's live key view, so removing a key through it also removes that
        // variable.
        return this.variables.keySet();
    }

    public void clearVariables() {
        this.variables.clear();
    }

    public void clearTime() {
        timeDelta = 0;
        totalTime = 0;
    }

    public Agent getAgent() {
        return this.agent;
    }

    public long getTimeDelta() {
        return this.timeDelta;
    }

    public long getTotalTime() {
        return this.totalTime;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    /**
     * Protected, so only subclasses or this package can advance time. Deltas of 16 then 17 give
     * totalTime 33.
     */
    protected void setTimeDelta(long timeDelta) {
        this.timeDelta = timeDelta;
        this.totalTime += timeDelta;
    }

}
