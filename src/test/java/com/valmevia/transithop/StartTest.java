/*
 * Checks that the loading screen is still on top after 2.5 s, then polls in 250 ms frame runs, at
 * most 40 times, until the main menu takes over. The cap gives room on slow machines, where game
 * time lags.
 */
package com.valmevia.transithop;

import static org.junit.Assert.assertTrue;

import com.valmevia.transithop.client.screen.loadingscreen.LoadingScreen;
import com.valmevia.transithop.client.screen.mainmenuscreen.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public class StartTest {

    @Test
    public void theSplashHandsOverToTheMainMenu() {
        Host host = new Host();
        host.frames(2500);
        assertTrue(host.top() instanceof LoadingScreen);
        // Game time never runs ahead of real time, and runs behind it on a slow machine.
        for (int i = 0; i < 40 && host.top() instanceof LoadingScreen; i++) host.frames(250);
        assertTrue(host.top() instanceof MainMenuScreen);
    }
}
