/*
 * Drives the menus through Host on a fixed 360x640dp portrait xxhdpi screen. Each test taps
 * buttons by name and runs a short stretch after every tap, so the screen can handle the tap
 * before the checks on the top screen, sprites, mute state and music. Each test builds its own
 * Host. flipsSound is shared by the main menu, credit and garage screens. Each of those screens
 * names the sprites its own sound button should switch between.
 */
package com.valmevia.transithop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.creditscreen.CreditScreen;
import com.valmevia.transithop.client.screen.mainmenuscreen.MainMenuScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.lib.ui.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public class MenuTest {

    /** Taps the top screen's sound button twice, checking mute, sprite and music each time. */
    private static void flipsSound(Host host, String muteSprite, String unmuteSprite) {
        // The button is fetched once before any tap, so the later sprite checks follow that same
        // object changing its sprite.
        Button button = (Button) Host.read(host.top(), "soundButton");
        // Music must be playing at the start. The helper ends in that same unmuted state, so it
        // can be called again on the next screen.
        assertTrue(Host.musicPlaying());
        host.tap("soundbutton");
        host.run(50);
        assertTrue(host.world().getSoundManager().isMute());
        assertSame(GameAsset.getSprite(muteSprite), Host.read(button, "sprite"));
        assertFalse(Host.musicPlaying());
        host.tap("soundbutton");
        host.run(50);
        assertFalse(host.world().getSoundManager().isMute());
        assertSame(GameAsset.getSprite(unmuteSprite), Host.read(button, "sprite"));
        assertTrue(Host.musicPlaying());
    }

    @Test
    public void soundButtonsFlipMuteTheirSpriteAndTheMusic() {
        Host host = new Host();
        // 3100 ms takes the app past its opening screens, so the main menu is on top.
        host.run(3100);
        flipsSound(host, "mutesoundbigbutton", "unmutesoundbigbutton");
        // The logo leads to the credit screen, whose sound button uses the small sprites rather
        // than the main menu's big ones.
        host.tap("gamelogo");
        host.run(50);
        flipsSound(host, "mutesoundsmallbutton", "unmutesoundsmallbutton");
        // A fresh Host reaches the garage directly, with no menu history behind it.
        host = new Host();
        host.garage();
        host.run(50);
        flipsSound(host, "mutesoundsmallbutton", "unmutesoundsmallbutton");
    }

    @Test
    public void theLogoOpensTwoCreditPagesAndBackMakesANewMenu() {
        Host host = new Host();
        host.run(3100);
        GameScreen menu = host.top();
        host.tap("gamelogo");
        host.run(50);
        CreditScreen credits = (CreditScreen) host.top();
        // The credit screen replaces the menu instead of stacking on it, so the stack holds one
        // screen.
        assertEquals(1, host.screens().size());
        Button left = (Button) Host.read(credits, "leftButton");
        Button right = (Button) Host.read(credits, "rightButton");
        Object page = Host.read(credits, "creditMessage");
        assertSame(GameAsset.getSpriteArray("creditmessage").get(0), Host.read(page, "sprite"));
        // On the first page only the right arrow shows.
        assertFalse(left.isvisible());
        assertTrue(right.isvisible());

        host.tap("rightbutton");
        host.run(50);
        assertSame(GameAsset.getSpriteArray("creditmessage").get(1), Host.read(page, "sprite"));
        assertFalse(right.isvisible());
        assertTrue(left.isvisible());
        // Tapping right again on the last page leaves the page at index 1.
        host.tap("rightbutton");
        host.run(50);
        assertSame(GameAsset.getSpriteArray("creditmessage").get(1), Host.read(page, "sprite"));

        host.tap("leftbutton");
        host.run(50);
        assertSame(GameAsset.getSpriteArray("creditmessage").get(0), Host.read(page, "sprite"));
        assertTrue(right.isvisible());

        // Back builds a new main menu instead of returning the earlier instance, and the stack
        // again holds one screen.
        host.tap("backbutton");
        host.run(50);
        assertTrue(host.top() instanceof MainMenuScreen);
        assertNotSame(menu, host.top());
        assertEquals(1, host.screens().size());
    }

    @Test
    public void goingToTheBackgroundPausesTheMusicUnlessMuted() {
        Host host = new Host();
        host.run(3100);
        // Losing window focus stops the music, and regaining focus starts it again.
        host.view.onWindowFocusChanged(false);
        assertFalse(Host.musicPlaying());
        host.view.onWindowFocusChanged(true);
        assertTrue(Host.musicPlaying());

        // Once muted, regaining focus must not restart the music.
        host.tap("soundbutton");
        host.run(50);
        host.view.onWindowFocusChanged(false);
        host.view.onWindowFocusChanged(true);
        assertFalse(Host.musicPlaying());
    }
}
