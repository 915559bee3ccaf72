/*
 * Common playback controls shared by streamed music and pooled sound effects.
 */
package com.valmevia.transithop.framework.enginecomponent.core.sound;

public interface Audio {

    void play();
    void pause();
    void dispose();
    boolean isPlaying();
    void stop();

}
