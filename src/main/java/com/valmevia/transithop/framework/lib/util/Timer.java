/*
 * Counts up the elapsed times passed to update until they reach a fixed duration, then calls its
 * listener. The constructor registers the timer with the screen's logic manager. On expiry,
 * elapsed time is clamped to the duration and running is cleared before alert runs, so a listener
 * can call reset and start to begin another cycle.
 */
package com.valmevia.transithop.framework.lib.util;

import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.Logic;

public class Timer implements Logic{
    private boolean running;

    private TimerListener timerListener;

    private final long DURATION;
    private long elapsedTime;

    public Timer(GameScreen gameScreen, TimerListener timerListener, long duration){
        // register into game processes
        gameScreen.getLogicManager().registerObject(this);

        // assign listener
        this.timerListener = timerListener;

        // assign duration
        this.DURATION = duration;

        // reset elapsed time
        this.elapsedTime = 0;

        // set the running status to false
        this.running = false;
    }

    @Override
    public void update(long elapsedTime, long timeStamp) {
        this.elapsedTime += elapsedTime;

        // reached the duration
        if (this.elapsedTime >= DURATION) {
            // Clamping keeps getRemainingTime at zero rather than negative; with a 100 duration
            // and steps of 30, the total reaches 120 and is cut to 100.
            this.elapsedTime = DURATION;

            // stop the timer
            this.running = false;

            // alert listener
            this.timerListener.alert(this);
        }
    }

    public long getElapseTime(){
        return this.elapsedTime;
    }

    public long getRemainingTime(){
        return DURATION - this.elapsedTime;
    }

    @Override
    public boolean isActive() {
        return running;
    }

    public void pause() {
        this.running = false;
    }

    public void reset(){
        this.running = false;
        this.elapsedTime = 0;
    }

    @Override
    public void setActive() {
        this.running = true;
    }

    @Override
    public void setInActive() {
        this.running = false;
    }

    public void start(){
        this.running = true;
    }
}
