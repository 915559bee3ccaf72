package com.valmevia.transithop.framework.enginecomponent.core.graphics;

/**
 * Anything that draws itself through a Painter, with its own alpha.
 */
public interface Render {
    /**
     * @param painter     the painter bound to this frame's canvas
     * @param elapsedTime the frame's elapsed milliseconds
     */
    void render(Painter painter, long elapsedTime);

    void setAlpha(int alpha);

    int getAlpha();
}
