/*
 * Runs the whole app under Robolectric through Host to check the Foreground overlay. One test
 * checks that the overlay shares the game loop's frame rate and that, with the demo inactive, the
 * main menu's race button leaves the menu on top and visible. The other checks that the world's
 * enable and disable calls toggle the overlay's message, and that an hour of update time replaces
 * a forced hours value.
 */
package com.valmevia.transithop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valmevia.transithop.client.screen.Foreground;
import com.valmevia.transithop.client.screen.mainmenuscreen.MainMenuScreen;
import com.valmevia.transithop.framework.enginecomponent.engine.GameLoop;
import com.valmevia.transithop.framework.lib.ui.Image;
import com.valmevia.transithop.framework.lib.util.Counter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public class ForegroundTest {

    @Test
    public void pastItsEndDateTheDemoKeepsTheRaceButtonOnTheMainMenu() {
        Host host = new Host();
        Foreground foreground = (Foreground) host.world().getScreenManager().getForegroundScreen();
        // assertSame checks that the overlay holds the very object in GameLoop.frameRate, not an
        // equal copy.
        assertSame(Host.read(foreground, "fps"), GameLoop.frameRate);
        assertFalse(host.world().isDemoActive());
        // 3100 ms of game time is enough to get past the splash to the main menu.
        host.run(3100);
        MainMenuScreen menu = (MainMenuScreen) host.top();
        host.tap("racebutton");
        host.run(100);
        // The race button does nothing here because isDemoActive was false above.
        assertSame(menu, host.top());
        assertTrue(host.world().getScreenManager().isScreenVisible(menu));
    }

    @Test
    public void theWorldTogglesTheForegroundAndItsHoursRefreshHourly() {
        Host host = new Host();
        Foreground foreground = (Foreground) host.world().getScreenManager().getForegroundScreen();
        Image message = (Image) Host.read(foreground, "message");
        host.world().disableForeground();
        assertFalse(message.isvisible());
        host.world().enableForeground();
        assertTrue(message.isvisible());

        Counter hours = (Counter) Host.read(foreground, "hoursCounter");
        // 77 is only a marker; after updateScreen is passed 3,600,000 ms, the counter must hold a
        // recomputed value instead.
        hours.setValue(77);
        foreground.updateScreen(60L * 60 * 1000, 0);
        assertNotEquals(77, hours.getValue());
    }
}
