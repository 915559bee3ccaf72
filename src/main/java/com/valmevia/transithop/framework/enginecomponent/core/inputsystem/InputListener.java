/*
 * Touch receivers that have a layer depth and bounds; listening can be toggled, and processInput
 * receives each touch action with its raw event.
 */
package com.valmevia.transithop.framework.enginecomponent.core.inputsystem;

import com.valmevia.transithop.framework.enginecomponent.core.world.Boundable;
import com.valmevia.transithop.framework.enginecomponent.core.world.Layerable;

public interface InputListener extends Layerable, Boundable{

    void setListening(boolean listen);

    boolean isListening();
    boolean processInput(TouchAction touchAction, TouchEvent event);
}
