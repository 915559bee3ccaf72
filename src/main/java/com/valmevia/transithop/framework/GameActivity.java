/*
 * Sets up the window from the subclass's Configuration and shows a GameView running a new
 * GameEngine over the subclass's GameWorld. In onCreate the subclass first fills
 * screenConfiguration through setConfiguration, then the flags are applied, then the view is built
 * and set as the content.
 */
package com.valmevia.transithop.framework;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.enginecomponent.engine.Configuration;
import com.valmevia.transithop.framework.enginecomponent.engine.GameEngine;
import com.valmevia.transithop.framework.enginecomponent.engine.GameView;

/**
 * Activity that applies the subclass's screen configuration and shows a GameView running the
 * subclass's world. The GameView drives the engine's life cycle.
 */
public abstract class GameActivity extends Activity {

    protected Configuration screenConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfiguration();
        // A subclass that leaves the field unset gets a default Configuration, so
        // applyConfiguration never reads a null field.
        if (screenConfiguration == null) screenConfiguration = new Configuration();
        applyConfiguration();
        // getGameWorld is called once per onCreate, so each created activity gets a new engine and
        // view around the world it returns.
        setContentView(new GameView(this, new GameEngine(getGameWorld())));
    }

    private void applyConfiguration() {
        if (screenConfiguration.screenOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (screenConfiguration.portraitOrientation)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (screenConfiguration.hiddenBars)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (screenConfiguration.notch)
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /**
     * Called from onCreate after the configuration is applied, to build the world the engine runs.
     */
    protected abstract GameWorld getGameWorld();

    /**
     * Must assign screenConfiguration; it runs before any flag is read.
     */
    protected abstract void setConfiguration();
}
