package com.valmevia.transithop.framework.lib.util;

import com.valmevia.transithop.framework.enginecomponent.core.world.Logic;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds elapsed time to a total and to the current lap. lapList always holds at least one entry.
 */
public class StopWatch implements Logic {
    private final List<Long> lapList;
    private int lapIndex;

    private long totalLapTime;

    private boolean running;

    public StopWatch() {
        lapList = new ArrayList<Long>();
        lapIndex = 0;

        // add the first default lap
        lapList.add(0L);

        // set the total lap time count to 0
        this.totalLapTime = 0;

        // set not running
        this.running = false;
    }

    @Override
    public void update(long elapsedTime, long timeStamp) {
        // This method does not check running, so whether time is counted while inactive depends on
        // the caller.
        this.totalLapTime += elapsedTime;
        lapList.set(lapIndex, lapList.get(lapIndex) + elapsedTime);
    }

    // start a new lap
    public void lap() {
        lapList.add(0L);
        lapIndex++;
    }

    // grab the current lap time
    public long getCurrentLapTime() {
        return lapList.get(lapIndex);
    }

    // reset the lap records
    public void reset() {
        this.totalLapTime = 0;
        this.lapIndex = 0;

        // set not running
        this.running = false;

        // Re-adding one lap keeps index 0 valid for update and getCurrentLapTime.
        lapList.clear();

        // add the first default lap again
        lapList.add(0L);
    }

    /**
     * Returns the list itself, so changes made by the caller affect the laps.
     */
    public List<Long> getLapList() {
        return this.lapList;
    }

    public long getTotalLapTime() {
        return totalLapTime;
    }

    @Override
    public boolean isActive() {
        return this.running;
    }

    @Override
    public void setActive() {
        this.running = true;
    }

    @Override
    public void setInActive() {
        this.running = false;
    }

    public void start() {
        this.running = true;
    }

    public void stop() {
        this.running = false;
    }
}
