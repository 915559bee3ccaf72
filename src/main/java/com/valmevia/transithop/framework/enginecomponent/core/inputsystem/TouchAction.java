package com.valmevia.transithop.framework.enginecomponent.core.inputsystem;

/**
 * Each constant carries the lowercase name returned by toString.
 */
public enum  TouchAction {
    //A Few options for different contexts
    HOLD("hold"), //Held down inside listener bounds
    TAP("tap"), //Pressed and released inside the listener bounds
    LIFT("lift"), //Initiated inside and ended up outside of the listener bounds
    DRAG("drag"), //Dragged inside the listener bounds
    AWAY("away");  //Dragged outside of the listener bounds

    private final String message;

    TouchAction(String message) {
        this.message = message;
    }

    public String toString(){
        return message;
    }
}
