package com.valmevia.transithop.framework.lib.util;

import android.graphics.RectF;
import android.util.Log;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

import java.util.List;

/**
 * Measures the milliseconds between start and stop and shows them on a two-digit counter,
 * refreshed each time the timer fires.
 */
public class TimeMeter extends Counter {
    private boolean timerFlip = true;

    private long startTime;
    private long measurement;
    /**
     * Passed to Timer as its duration.
     */
    private final long delay = 100;

    private final String DEFAULT_NAME = "Time Meter";
    private String meterName;

    public void setMeterName(String name) {
        // The given name becomes a prefix, so "Render" yields "Render Time Meter", which is used
        // as the log tag.
        this.meterName = name + " " + this.DEFAULT_NAME;
    }

    public TimeMeter(GameScreen gameScreen, RectF bound, List<Sprite> digits) {
        super(gameScreen, bound, digits, 2);

        // set the default name of this time meter
        this.meterName = DEFAULT_NAME;

        Timer timerLogic = new Timer(gameScreen, new TimerListener() {
            @Override
            public void alert(Timer timer) {
                // Shows and logs the last measurement, then re-arms the timer so the refresh
                // repeats.
                TimeMeter.this.setValue((int) measurement);

                // log the output to the console
                Log.d(meterName, meterName + " : " + measurement + " milliseconds");

                // Reset must come before start. Timer holds elapsedTime at its duration, so
                // without a reset it would alert on every update.
                timer.reset();
                timer.start();
            }
        }, delay);

        gameScreen.getLogicManager().registerObject(timerLogic);
        timerLogic.start();
    }

    // start the timer measurement
    public void start() {
        startTime = System.currentTimeMillis();
    }

    // stop the timer measurement
    // and update measurement variable
    public void stop() {
        long elapsedTime = System.currentTimeMillis() - startTime;
        // The int cast truncates to the int range.
        measurement = (int) elapsedTime;
    }

    // toggles between start and stop modes
    public void probe() {
        // timerFlip starts true, so the first probe starts and the next one stops.
        if (timerFlip) {
            this.start();
            timerFlip = false;
        } else {
            this.stop();
            timerFlip = true;
        }
    }


    @Override
    public Sprite getPrefix() {
        return null;
    }

    @Override
    public Sprite getSuffix() {
        return null;
    }
}
