/*
 * Maps a progress fraction to the blend factor EasingFunctionHolder uses.
 */
package com.valmevia.transithop.framework.lib.easingsystem.function;

public interface EasingFunction {
    float apply(float value);
}
