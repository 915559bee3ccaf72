package com.valmevia.transithop.framework.enginecomponent.core.world;

/**
 * A class interface to help with the
 * ordering of the rendering.
 */
public interface Layerable {
    void setLayerDepth(int LayerDepth);

    /**
     * DisplayManager sorts by this depth, via LayerableQueueComparator, before each render.
     */
    int getLayerDepth();
}
