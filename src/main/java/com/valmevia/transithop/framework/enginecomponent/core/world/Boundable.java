/*
 * Gets and sets an object's axis-aligned RectF bound.
 */
package com.valmevia.transithop.framework.enginecomponent.core.world;

import android.graphics.RectF;

public interface Boundable {
    void setBound(RectF rectF);
    RectF getBound();
}
