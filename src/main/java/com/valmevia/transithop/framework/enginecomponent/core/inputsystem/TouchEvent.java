/*
 * Plain record of one touch: a type code, which is one of the three constants, and integer screen
 * coordinates.
 */
package com.valmevia.transithop.framework.enginecomponent.core.inputsystem;

public class TouchEvent {
    public static final int TOUCH_DOWN = 0;
    public static final int TOUCH_UP = 1;
    public static final int TOUCH_DRAGGED = 2;

    public int type;
    public int x, y;

    /**
     * The comma is appended whatever the type, so a down event at 10,20 prints "touch down,
     * ,10,20".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Any other type adds no label.
        if(type == TOUCH_DOWN)
            builder.append("touch down, ");
        else if(type == TOUCH_DRAGGED)
            builder.append("touch dragged, ");
        else if(type == TOUCH_UP)
            builder.append("touch up, ");
        builder.append(",");
        builder.append(x);
        builder.append(",");
        builder.append(y);
        return builder.toString();
    }
    /**
     * Copies all three fields into a new instance, so the copy does not change when this event is
     * later changed.
     */
    public TouchEvent getClone(){
        TouchEvent event = new TouchEvent();
        event.x = this.x;
        event.y = this.y;
        event.type = this.type;
        return event;
    }
}
