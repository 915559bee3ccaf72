package com.valmevia.transithop.framework.enginecomponent.core.world;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Render;

/**
 * A class interface to help
 * manage if the object is visible
 *
 * @see DisplayManager
 */

public interface DisplayObject extends Render, Layerable, Boundable{
    /**
     * Only objects returning true here are drawn by DisplayManager.render.
     */
    boolean isvisible();

    void setVisible();

    void setInvisible();
}
