package com.valmevia.transithop.framework.enginecomponent.core.world;

/**
 * Interface for logic that will be constantly updated easily..
 * @see LogicManager
 */
public interface Logic {
    void setInActive();

    void setActive();

    /**
     * LogicManager calls update only while this returns true.
     */
    boolean isActive();

    void update(long currentTime, long elapsedTime);
}
