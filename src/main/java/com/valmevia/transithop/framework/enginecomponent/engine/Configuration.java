/*
 * Holds four display flags (notch, screen kept on, portrait orientation, hidden bars) as public
 * mutable fields. The no-argument constructor defaults to no notch, screen on, portrait and hidden
 * bars.
 */
package com.valmevia.transithop.framework.enginecomponent.engine;

public class Configuration {

    public boolean notch;
    public boolean screenOn;
    public boolean portraitOrientation;
    public boolean hiddenBars;

    public Configuration(boolean notch, boolean screenOn, boolean portraitOrientation, boolean hiddenBars) {
        this.notch = notch;
        this.screenOn = screenOn;
        this.portraitOrientation=portraitOrientation;
        this.hiddenBars = hiddenBars;
    }

    public Configuration() {
        this.notch = false;
        this.screenOn = true;
        this.portraitOrientation = true;
        this.hiddenBars = true;
    }
}
