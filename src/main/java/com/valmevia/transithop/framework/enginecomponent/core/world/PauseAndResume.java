package com.valmevia.transithop.framework.enginecomponent.core.world;

/**
 * PauseResumeManager calls this pair on the objects registered with it.
 */
public interface PauseAndResume {
    void pause();

    void resume();
}
