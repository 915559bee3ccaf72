/*
 * Android activity entry point that hands the engine a TransitHopWorld as its game world and sets
 * the screen configuration flags before the engine starts.
 */
package com.valmevia.transithop.client;

import com.valmevia.transithop.framework.GameActivity;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.enginecomponent.engine.Configuration;

public class TransitHopActivity extends GameActivity {

    @Override
    protected GameWorld getGameWorld() {
        return new TransitHopWorld(this);
    }

    @Override
    protected void setConfiguration() {
        screenConfiguration = new Configuration(true, true, true,
                true);

    }

}
