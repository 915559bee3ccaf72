/*
 * Drives the garage through Host under Robolectric: stepping through crafts, buying, reading saved
 * player data back and the rewarded-ad detour. The player data file is one line of numbers; by the
 * assertions, its second field is the high score, the fourth the jewel balance, and the fifth a
 * count followed by that many bought craft ids. Starting at 1000 jewels, craft 2 costs 500 (1000 -
 * 500 = 500) and craft 3 is too dear, so tapping its price opens GarageAdsScreen. Each test builds
 * a new Host, which clears the static pools, so tests do not share race objects.
 */
package com.valmevia.transithop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valmevia.transithop.client.gamedata.GameDataBase;
import com.valmevia.transithop.client.screen.garageadsscreen.GarageAdsScreen;
import com.valmevia.transithop.client.screen.garagescreen.GarageScreen;
import com.valmevia.transithop.client.screen.mainmenuscreen.MainMenuScreen;
import com.valmevia.transithop.framework.lib.ui.AnimatedImage;
import com.valmevia.transithop.framework.lib.ui.Button;
import com.valmevia.transithop.framework.lib.ui.Image;
import com.valmevia.transithop.framework.lib.util.Counter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public class GarageTest {

    /**
     * Reads a private view field by name through reflection, so the name must match the field in
     * GarageScreen or one of its superclasses.
     */
    private static boolean visible(GarageScreen garage, String view) {
        return ((com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject) Host.read(garage, view)).isvisible();
    }

    /**
     * The balance as the garage's on-screen counter shows it, which can differ from the database
     * until the screen refreshes.
     */
    private static int balanceShown(GarageScreen garage) {
        return ((Counter) Host.read(garage, "jewelCounter")).getValue();
    }

    @Test
    public void theGarageStepsThroughCraftsInPriceOrderAndKeepsItsIndex() {
        Host host = new Host();
        GarageScreen garage = host.garage();
        host.run(50);
        Object model = Host.read(garage, "garageModel");
        // Crafts are listed by price, so ids 1 to 4 come in ascending cost.
        assertEquals(Arrays.asList(1, 2, 3, 4), Host.read(model, "craftIds"));
        assertEquals(1000, balanceShown(garage));

        Button avatar = (Button) Host.read(garage, "craftAvatar");
        assertTrue(avatar.isListening());
        // On the first, owned craft the avatar listens for taps and can flame, and no buy, spinner
        // or lock view shows.
        assertTrue((Boolean) Host.read(avatar, "canFlame"));
        assertFalse(visible(garage, "purchaseButton") || visible(garage, "spinner") || visible(garage, "lockLabel"));
        assertFalse(visible(garage, "leftButton"));
        Image name = (Image) Host.read(garage, "craftName");
        Object firstName = Host.read(name, "craftName");

        // Each right tap moves one craft on; the 50 ms run lets the screen take the touch and
        // update.
        host.tap("rightbutton");
        host.run(50);
        assertTrue(visible(garage, "purchaseButton") && visible(garage, "spinner") && visible(garage, "leftButton"));
        // On an unbought craft the price button and spinner show and the avatar stops listening.
        assertFalse(visible(garage, "lockLabel") || avatar.isListening());

        host.tap("rightbutton");
        host.run(50);
        // After three steps the fourth craft is shown: it is locked, so the lock label replaces
        // the price button and the right button hides, as it is the last craft.
        host.tap("rightbutton");
        host.run(50);
        assertTrue(visible(garage, "lockLabel"));
        assertFalse(visible(garage, "purchaseButton") || visible(garage, "rightButton"));
        // Compares references, so the name image must hold a different name object from the first
        // craft's.
        assertTrue(firstName != null && Host.read(name, "craftName") != firstName);

        host.tap("backbutton");
        host.run(50);
        assertTrue(host.top() instanceof MainMenuScreen);
        // The world keeps the last index, 3 for the fourth craft counting from 0, after the garage
        // is left.
        assertEquals(3, host.world().getGarageCraftIndex());
    }

    @Test
    public void buyingSavesTheCraftAndTheBalanceForTheNextStart() throws IOException {
        Host host = new Host();
        // The asset data is written to the files directory at start, 1000 jewels with craft 1
        // bought, and the session file is empty.
        assertEquals("1 0 0 1000 1 1", host.saved(GameDataBase.PLAYERDATAFILE));
        assertEquals("", host.saved(GameDataBase.PLAYSESSIONFILE));

        GarageScreen garage = host.garage();
        host.tap("rightbutton");
        host.run(50);
        host.tap("purchasebutton");
        host.run(50);
        assertEquals(500, balanceShown(garage));
        assertTrue(((Button) Host.read(garage, "craftAvatar")).isListening());
        assertFalse(visible(garage, "purchaseButton"));
        // The count goes from 1 to 2 and id 2 is appended, while the balance drops to 500.
        assertEquals("1 0 0 500 2 1 2", host.saved(GameDataBase.PLAYERDATAFILE));

        // A second Host starts the app again, so the purchase has to come back from the saved
        // file.
        GameDataBase reloaded = new Host().world().getGameDataBase();
        assertTrue(reloaded.isBought(2));
        assertEquals(500, reloaded.getJewelBalance());
    }

    @Test
    public void savedDataIsReadInsteadOfTheAssets() throws IOException {
        Host host = new Host();
        // Writes player data before a new start to check that the file wins over the assets: 5000
        // high score, 777 jewels and bought crafts 1 and 3.
        try (FileOutputStream out = host.activity.openFileOutput(GameDataBase.PLAYERDATAFILE, 0)) {
            out.write("1 5000 3 777 2 1 3 ".getBytes(StandardCharsets.UTF_8));
        }
        GameDataBase data = new Host().world().getGameDataBase();
        assertEquals(777, data.getJewelBalance());
        assertEquals(5000, data.getHighScore());
        assertTrue(data.isBought(3));
        assertFalse(data.isLocked(4));
    }

    /** Steps to the 1500-jewel craft and taps its price with only 1000 jewels. */
    private static GarageScreen offerAnAd(Host host) {
        GarageScreen garage = host.garage();
        host.tap("rightbutton");
        host.run(50);
        host.tap("rightbutton");
        host.run(50);
        host.tap("purchasebutton");
        // 100 ms here gives the ad screen time to be pushed and the ad manager to report an ad
        // ready.
        host.run(100);
        assertTrue(host.top() instanceof GarageAdsScreen);
        // The garage stays on the stack hidden under the ad screen rather than being popped.
        assertTrue(host.world().getScreenManager().isScreenHidden(garage));
        assertTrue(((AnimatedImage) Host.read(host.top(), "spinner")).getSpriteAnimation() != null);
        assertTrue((Boolean) Host.read(host.top(), "adsReady"));
        return garage;
    }

    @Test
    public void tooFewJewelsOfferAnAdWhoseRewardComesBackToTheGarage() {
        Host host = new Host();
        GarageScreen garage = offerAnAd(host);
        // The ad plays at once when tapped, so after one 50 ms step the ad screen is gone and the
        // garage is back on top.
        host.tap("adsbutton");
        host.run(50);
        assertSame(garage, host.top());
        // The reward takes the balance from 1000 to 11000, in both the database and the garage
        // counter.
        assertEquals(11000, host.world().getGameDataBase().getJewelBalance());
        assertEquals(11000, balanceShown(garage));
        assertFalse(host.world().getScreenManager().isScreenHidden(garage));
    }

    @Test
    public void anAdThatIsNotReadyWhenTappedComesBackToTheGarage() {
        Host host = new Host();
        GarageScreen garage = offerAnAd(host);
        // Clearing adReady by reflection makes showAds call adNotReady instead of playing.
        Host.write(host.world().getAdManager(), "adReady", false);
        host.tap("adsbutton");
        host.run(50);
        assertSame(garage, host.top());
        // The balance stays 1000 because no reward was paid.
        assertEquals(1000, balanceShown(garage));
    }

    @Test
    public void anAdLeftAloneClosesAfterItsCountdown() {
        Host host = new Host();
        GarageScreen garage = offerAnAd(host);
        // The ad screen closes on its own between 9800 and 10100 ms after it opens, without a
        // reward.
        host.run(9800);
        assertTrue(host.top() instanceof GarageAdsScreen);
        host.run(300);
        assertSame(garage, host.top());
        assertEquals(1000, balanceShown(garage));
    }
}
