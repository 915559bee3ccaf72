/*
 * Runs the garage, where the player browses crafts, buys one with jewels, starts a game with a
 * bought craft, toggles sound or returns to the main menu. GarageModel holds the current craft
 * index and reads and writes the game database, while ButtonController is the listener for every
 * button and is also the model's callback target. A tap reaches the controller, the controller
 * calls the model, and the model calls back indexUpdate, craftPurchaseUpdate or balanceUpdate to
 * refresh the widgets. A failed purchase hides this screen behind an ads screen, and revealScreen
 * later puts it back on the stack with a fresh balance.
 */
package com.valmevia.transithop.client.screen.garagescreen;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.gamedata.GameDataBase;
import com.valmevia.transithop.client.gamedata.craft.CraftGarageViewFiles;
import com.valmevia.transithop.client.screen.garageadsscreen.GarageAdsScreen;
import com.valmevia.transithop.client.screen.garagescreen.view.CraftAvatar;
import com.valmevia.transithop.client.screen.garagescreen.view.CraftName;
import com.valmevia.transithop.client.screen.garagescreen.view.CraftSpeed;
import com.valmevia.transithop.client.screen.garagescreen.view.PurchaseButton;
import com.valmevia.transithop.client.screen.mainmenuscreen.MainMenuScreen;
import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheet;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.enginecomponent.core.world.PauseAndResume;
import com.valmevia.transithop.framework.enginecomponent.core.world.ScreenManager;
import com.valmevia.transithop.framework.lib.layoutengine.Alignment;
import com.valmevia.transithop.framework.lib.layoutengine.AspectRatio;
import com.valmevia.transithop.framework.lib.layoutengine.InteractiveLayout;
import com.valmevia.transithop.framework.lib.layoutengine.Layout;
import com.valmevia.transithop.framework.lib.layoutengine.Shape;
import com.valmevia.transithop.framework.lib.layoutengine.util.LayoutHelper;
import com.valmevia.transithop.framework.lib.ui.AnimatedImage;
import com.valmevia.transithop.framework.lib.ui.Button;
import com.valmevia.transithop.framework.lib.ui.ButtonListener;
import com.valmevia.transithop.framework.lib.ui.ButtonSubject;
import com.valmevia.transithop.framework.lib.ui.Image;
import com.valmevia.transithop.framework.lib.util.JewelCounter;
import com.valmevia.transithop.framework.lib.util.TextLine;

import java.util.List;

/**
 * Game screen where user can see the craft information
 * and avatar. Can change the craft via buttons, locked
 * or unlocked. Can do ads or buy craft as well as go
 * back to main menu screen.
 */
public class GarageScreen extends GameScreen {

    /**
     * Shows the jewel balance. It is set from the model in initScreen, through balanceUpdate after
     * a purchase, and from the database in revealScreen.
     */
    JewelCounter jewelCounter;

    /**
     * The single listener for all buttons and the craft avatar, and the receiver of the model's
     * change callbacks.
     */
    ButtonController buttonController;
    GarageModel garageModel;

    /**
     * Cast of gameWorld, assigned in initScreen. GarageModel's constructor reads it, so it must be
     * set before the model is created.
     */
    public TransitHopWorld transitHopWorld;

    Image craftName;
    Image craftSpeed;
    CraftAvatar craftAvatar;
    /**
     * Declared as Button but built as a PurchaseButton in initScreen. indexUpdate sets its price
     * sprite and its visibility.
     */
    Button purchaseButton;
    Image lockLabel;
    AnimatedImage spinner;
    Button leftButton;
    Button rightButton;
    Button backButton;
    Button soundButton;
    /**
     * Together with muteSprite, this is swapped onto soundButton by updateSound to match the sound
     * manager's mute state.
     */
    Sprite unmuteSprite;
    Sprite muteSprite;

    public GarageScreen(GameWorld gameWorld, GameScreen backScreen) {
        super(gameWorld, backScreen);
    }

    @Override
    protected void initScreen() {
        // Must come before new GarageModel(), because the model's constructor reads the database
        // and the garage index through this field.
        transitHopWorld = (TransitHopWorld)gameWorld;
        transitHopWorld.enableBackground();

        garageModel = new GarageModel();

        buttonController = new ButtonController();

        // The looping spinner is shown only while the current craft is neither locked nor bought,
        // as indexUpdate and craftPurchaseUpdate decide. Each rect name passed to getRect here
        // matches a shape built in createLayout.
        spinner = new AnimatedImage(this,
                new SpriteAnimation(GameAsset.getSpriteSheet("spritesheet18"), 700l, 1, 10), getLayoutManager().getRect("spinner"));
        spinner.setLooping(true);

        // Layer depths group the widgets: spinner 1; HUD and arrow buttons and the counter 2;
        // craft name, avatar and speed 3; purchase button and lock label 4.
        spinner.setLayerDepth(1);

        backButton = new Button(this, GameAsset.getSprite("leftbigbutton"), getLayoutManager().getRect("backbutton"));
        backButton.addButtonAction(buttonController);

        backButton.setLayerDepth(2);

        // Created without a sprite. updateSound supplies the mute or unmute image before the first
        // draw of values.
        soundButton = new Button(this, null, getLayoutManager().getRect("soundbutton"));
        soundButton.addButtonAction(buttonController);

        soundButton.setLayerDepth(2);

        unmuteSprite = GameAsset.getSprite("unmutesoundsmallbutton");
        muteSprite = GameAsset.getSprite("mutesoundsmallbutton");

        // The digit count from the database fixes the counter width, and zero fill pads smaller
        // balances to that width.
        jewelCounter = new JewelCounter(this, garageModel.getDigitCount());
        jewelCounter.setFillWithZero(true);
        jewelCounter.setJustification(TextLine.Justification.CENTRE);

        jewelCounter.setLayerDepth(2);

        craftName = new CraftName(this);

        craftName.setLayerDepth(3);

        craftAvatar = new CraftAvatar(this);
        // The avatar is also a button. A tap starts play, but indexUpdate turns its listening on
        // only for bought crafts.
        craftAvatar.addButtonAction(buttonController);

        craftAvatar.setLayerDepth(3);

        purchaseButton = new PurchaseButton(this);
        purchaseButton.addButtonAction(buttonController);

        purchaseButton.setLayerDepth(4);

        lockLabel = new Image(this, GameAsset.getSprite("locklabel"), getLayoutManager().getRect("locklabel"));

        lockLabel.setLayerDepth(4);

        craftSpeed = new CraftSpeed(this);

        craftSpeed.setLayerDepth(3);

        leftButton = new Button(this, GameAsset.getSprite("leftsmallbutton"), getLayoutManager().getRect("leftbutton"));
        leftButton.addButtonAction(buttonController);

        leftButton.setLayerDepth(2);

        rightButton = new Button(this, GameAsset.getSprite("rightsmallbutton"), getLayoutManager().getRect("rightbutton"));
        rightButton.addButtonAction(buttonController);

        rightButton.setLayerDepth(2);

        //init values
        buttonController.updateSound();
        // Passing the same index as old and new simply refreshes every view for the starting
        // craft, since indexUpdate decides everything from newIndex alone.
        buttonController.indexUpdate(garageModel.getCraftIndex(), garageModel.getCraftIndex());
        // The long balance is narrowed to int for the counter.
        jewelCounter.setValue((int)garageModel.getAccountBalance());

        GameSound.playBackgroundMusic();

        // On pause the music is stopped only when sound is not muted. The resume half of this
        // object does nothing.
        getPauseResumeManager().registerPauseObject(new PauseAndResume() {
            @Override
            public void pause() {
                if (!transitHopWorld.getSoundManager().isMute())
                    GameSound.pauseBackgroundMusic();
            }

            @Override
            public void resume() {

            }
        });

        // On resume the music restarts only when sound is not muted, so a player who muted sound
        // stays silent.
        getPauseResumeManager().registerResumeObject(new PauseAndResume() {
            @Override
            public void resume() {
                if (!transitHopWorld.getSoundManager().isMute())
                    GameSound.playBackgroundMusic();
            }

            @Override
            public void pause() {

            }
        });
    }

    /**
     * Only delegates. The controller calls it before popping this screen for the main menu or the
     * play screen.
     */
    @Override
    public void disposeScreen() {
        super.disposeScreen();
    }

    /**
     * Builds the named shape tree that initScreen and the view classes look up by name. Bound
     * takes 0.9 of the screen and is centred. It is split vertically into hud (0.07, top) and
     * body1 (0.93, bottom), which together fill it exactly. Body1 holds body2 (0.7, centred),
     * split into section1, section2 and section3 at 0.14, 0.72 and 0.14. Section2 is split
     * horizontally the same way into section4, section5 and section6.
     */
    @Override
    protected void createLayout() {
        InteractiveLayout interactiveLayout = getInteractiveLayout();

        Shape screen = interactiveLayout.getShape("screen");

        Shape bound = LayoutHelper.createEqualMarginContainer(interactiveLayout, "bound", "screen", 0.9f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToVerticalAxisOf(bound, screen);
        Alignment.alignToHorizontalAxisOf(bound, screen);

        Shape hud = LayoutHelper.createAxisScaledContainer(interactiveLayout, "hud", "bound", 0.07f, Layout.Orientation.VERTICAL);

        Alignment.alignTopToTopOf(hud, bound);
        Alignment.alignToVerticalAxisOf(hud, bound);

        // A square 136 by 136 taking 0.13 of the hud width, pinned to the hud's left edge. The
        // sound button mirrors it on the right.
        Shape backbutton = LayoutHelper.createAspectRatioContainer(interactiveLayout, "backbutton", "hud", new AspectRatio(136, 136), 0.13f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(backbutton, hud);
        Alignment.alignLeftToLeftOf(backbutton, hud);

        Shape soundbutton = LayoutHelper.createAspectRatioContainer(interactiveLayout, "soundbutton", "hud", new AspectRatio(136, 136), 0.13f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(soundbutton, hud);
        Alignment.alignRightToRightOf(soundbutton, hud);

        // The jewel counter sits centred in the hud between the two square buttons, at a 469 by 86
        // ratio and 0.4255 of the hud width.
        Shape counter = LayoutHelper.createAspectRatioContainer(interactiveLayout, "counter",      "hud", new AspectRatio(469, 86), 0.4255f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(counter, hud);
        Alignment.alignToVerticalAxisOf(counter, hud);

        Shape body1 = LayoutHelper.createAxisScaledContainer(interactiveLayout, "body1", "bound", 0.93f, Layout.Orientation.VERTICAL);

        Alignment.alignBottomToBottomOf(body1, bound);
        Alignment.alignToVerticalAxisOf(body1, bound);

        Shape body2 = LayoutHelper.createAxisScaledContainer(interactiveLayout, "body2", "body1", 0.7f, Layout.Orientation.VERTICAL);

        Alignment.alignToVerticalAxisOf(body2, body1);
        Alignment.alignToHorizontalAxisOf(body2, body1);

        Shape section1 = LayoutHelper.createAxisScaledContainer(interactiveLayout, "section1", "body2", 0.14f, Layout.Orientation.VERTICAL);

        Alignment.alignToVerticalAxisOf(section1, body2);
        Alignment.alignTopToTopOf(section1, body2);

        Shape section2 = LayoutHelper.createAxisScaledContainer(interactiveLayout, "section2", "body2", 0.72f, Layout.Orientation.VERTICAL);

        Alignment.alignToVerticalAxisOf(section2, body2);
        Alignment.alignToHorizontalAxisOf(section2, body2);

        Shape section3 = LayoutHelper.createAxisScaledContainer(interactiveLayout, "section3", "body2", 0.14f, Layout.Orientation.VERTICAL);

        Alignment.alignToVerticalAxisOf(section3, body2);
        Alignment.alignBottomToBottomOf(section3, body2);

        // A square spinner as wide as section2, centred behind the avatar and the purchase button.
        Shape spinner = LayoutHelper.createAspectRatioContainer(interactiveLayout, "spinner", "section2", new AspectRatio(1094, 1094), 1.00f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(spinner, section2);
        Alignment.alignToVerticalAxisOf(spinner, section2);

        // The craft name sits in the top band (section1) and the craft speed in the bottom band
        // (section3), each centred with its own aspect ratio.
        Shape craftname = LayoutHelper.createAspectRatioContainer(interactiveLayout, "craftname",   "section1", new AspectRatio(800, 140),  0.67f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(craftname, section1);
        Alignment.alignToVerticalAxisOf(craftname, section1);

        Shape craftspeed = LayoutHelper.createAspectRatioContainer(interactiveLayout, "craftspeed",   "section3", new AspectRatio(413, 74),  0.40f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(craftspeed, section3);
        Alignment.alignToVerticalAxisOf(craftspeed, section3);

        Shape section4 = LayoutHelper.createAxisScaledContainer(interactiveLayout, "section4", "section2", 0.14f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(section4, section2);
        Alignment.alignLeftToLeftOf(section4, section2);

        Shape section5 = LayoutHelper.createAxisScaledContainer(interactiveLayout, "section5", "section2", 0.72f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(section5, section2);
        Alignment.alignToVerticalAxisOf(section5, section2);

        Shape section6 = LayoutHelper.createAxisScaledContainer(interactiveLayout, "section6", "section2", 0.14f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(section6, section2);
        Alignment.alignRightToRightOf(section6, section2);

        // The arrow buttons are centred in the narrow side columns section4 and section6 at 0.7 of
        // their width, with matching 124 by 137 ratios.
        Shape leftbutton = LayoutHelper.createAspectRatioContainer(interactiveLayout, "leftbutton", "section4", new AspectRatio(124, 137), 0.7f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(leftbutton, section4);
        Alignment.alignToVerticalAxisOf(leftbutton, section4);

        Shape rightbutton = LayoutHelper.createAspectRatioContainer(interactiveLayout, "rightbutton", "section6", new AspectRatio(124, 137), 0.7f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(rightbutton, section6);
        Alignment.alignToVerticalAxisOf(rightbutton, section6);

        // Unlike the others, the avatar is scaled against section5's height (VERTICAL, 0.8) and
        // centred.
        Shape craftavatar = LayoutHelper.createAspectRatioContainer(interactiveLayout, "craftavatar",   "section5", new AspectRatio(324, 424),  0.8f, Layout.Orientation.VERTICAL);

        Alignment.alignToHorizontalAxisOf(craftavatar, section5);
        Alignment.alignToVerticalAxisOf(craftavatar, section5);

        Shape purchasebutton = LayoutHelper.createAspectRatioContainer(interactiveLayout, "purchasebutton", "section5", new AspectRatio(474, 137), 0.6f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(purchasebutton, section5);
        Alignment.alignToVerticalAxisOf(purchasebutton, section5);

        // A nested shape centred inside purchasebutton at 0.6 of its width, with the same 474 by
        // 137 ratio.
        Shape purchaseprice = LayoutHelper.createAspectRatioContainer(interactiveLayout, "purchaseprice", "purchasebutton",
                new AspectRatio(474, 137), 0.6f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(purchaseprice, purchasebutton);
        Alignment.alignToVerticalAxisOf(purchaseprice, purchasebutton);

        // A small lock label centred in section5 over the avatar, at 0.09 of its width.
        Shape locklabel = LayoutHelper.createAspectRatioContainer(interactiveLayout, "locklabel", "section5", new AspectRatio(89,137), 0.09f, Layout.Orientation.HORIZONTAL);

        Alignment.alignToHorizontalAxisOf(locklabel, section5);
        Alignment.alignToVerticalAxisOf(locklabel, section5);
    }


    /**
     * Brings the screen back after it was hidden for the ads screen: it re-enables the background
     * and moves the screen from the hidden list onto the stack. The counter is reread from the
     * database because the balance may have changed while the screen was hidden.
     */
    public void revealScreen() {

        transitHopWorld.enableBackground();
        transitHopWorld.getScreenManager().removeHiddenScreen(this);
        transitHopWorld.getScreenManager().pushScreen(this);

        jewelCounter.setValue((int)transitHopWorld.getGameDataBase().getJewelBalance());
    }

    /**
     * Holds the list of craft ids, the current index into it, and the view files (avatar, name,
     * speed, price) of the current craft. It reports changes through the outer class's
     * buttonController.
     */
    class GarageModel {
        private GameDataBase gameDataBase;
        private List<Integer> craftIds;

        private int craftCount;
        private int craftIndex;

        private CraftGarageViewFiles craftGarageViewFiles;

        /**
         * The starting index comes from the world's stored garage index. It must be a valid
         * position in craftIds, because it is used at once to load the view files.
         */
        public GarageModel() {
            this.gameDataBase = transitHopWorld.getGameDataBase();
            this.craftIds = gameDataBase.getCraftIds();
            this.craftIndex = transitHopWorld.getGarageCraftIndex();
            this.craftCount = craftIds.size();
            this.craftGarageViewFiles = gameDataBase.getCraftGarageViewfiles(craftIds.get(craftIndex));
        }

        /**
         * Marks the craft at the current index as selected in the database.
         */
        public void selectCraft() {
            gameDataBase.setSelectedCraftId(craftIds.get(craftIndex));
        }

        /**
         * The view files are reloaded only when the index actually changes. The listener is
         * notified with the old and new index only when newIndex is in range. nextCraft and
         * previousCraft check the bounds before calling this.
         */
        private void setCraftIndex(int newIndex) {
            if (newIndex != craftIndex)
                craftGarageViewFiles = gameDataBase.getCraftGarageViewfiles(craftIds.get(newIndex));

            int oldIndex = craftIndex;

            if (newIndex >= 0 && newIndex < craftCount) {
                craftIndex = newIndex;
                notifyIndexListener(oldIndex, craftIndex);
            }
        }

        private void notifyIndexListener(int oldIndex, int newIndex) {
            buttonController.indexUpdate(oldIndex, newIndex);
        }

        /**
         * This and the getters below read from the view files of the current craft, so they change
         * after each setCraftIndex.
         */
        public SpriteSheet getCraftAvatarSpriteSheet() {
            return craftGarageViewFiles.avatar;
        }

        public Sprite getCraftName() {
            return craftGarageViewFiles.name;
        }

        public Sprite getCraftSpeed() {
            return craftGarageViewFiles.speed;
        }

        public Sprite getCraftPrice() {
            return craftGarageViewFiles.price;
        }

        /**
         * Read from the database on each call, so it always reflects the latest saved or unsaved
         * balance.
         */
        public long getAccountBalance() {
            return gameDataBase.getJewelBalance();
        }

        /**
         * Charges the current craft's price against the jewel balance. For example, a balance of
         * 500 and a price of 300 leave 200: the balance is stored, the craft is marked bought,
         * player data is saved, and listeners are told. With a balance of 200, the result is -100,
         * so nothing changes and false is returned. An exact balance leaving 0 is allowed.
         */
        public boolean payForCraft() {
            long price = gameDataBase.getPrice(craftIds.get(getCraftIndex()));

            long newBalance = gameDataBase.getJewelBalance() - price;

            boolean successful;

            if (newBalance >= 0) {
                gameDataBase.setJewelBalance(newBalance);
                gameDataBase.setBought(craftIds.get(craftIndex));
                gameDataBase.savePlayerData();

                // The purchase callback hides the spinner and the button and enables the avatar.
                // The balance callback then updates the counter.
                notifyCraftPurchaseListener();
                notifyBalanceListener(newBalance);
                successful = true;
            } else {
                successful = false;
            }

            return  successful;
        }

        private void notifyBalanceListener(long balance) {
            buttonController.balanceUpdate(balance);
        }

        private void notifyCraftPurchaseListener() {
            buttonController.craftPurchaseUpdate();
        }

        public boolean isBought() {
            return gameDataBase.isBought(craftIds.get(craftIndex));
        }

        public boolean isLocked() {
            return gameDataBase.isLocked(craftIds.get(craftIndex));
        }

        /**
         * Does nothing at the last craft. For example, with 5 crafts at index 4 no callback fires.
         * previousCraft likewise stops at index 0.
         */
        public void nextCraft() {
            if (craftIndex + 1 < craftCount) {
                setCraftIndex(craftIndex + 1);
            }
        }

        public void previousCraft() {
            if (craftIndex - 1 >= 0) {
                setCraftIndex(craftIndex - 1);
            }
        }

        public int getDigitCount() {
            return gameDataBase.getDigitCount();
        }

        public int getCraftCount() {
            return craftCount;
        }

        public int getCraftIndex() {
            return craftIndex;
        }
    }

    /**
     * Dispatches taps by comparing the tapped subject by identity with each widget field, and
     * refreshes the widgets when the model reports changes.
     */
    class ButtonController implements ButtonListener {

        /**
         * Chooses the sound button image from the sound manager's current mute state, applied
         * through setPrice.
         */
        public void updateSound() {
            if (transitHopWorld.getSoundManager().isMute()) {
                soundButton.setPrice(muteSprite);
            } else {
                soundButton.setPrice(unmuteSprite);
            }
        }

        @Override
        public void tapAction(ButtonSubject buttonSubject) {
            // The garage index is stored before leaving, so the next garage opens on the same
            // craft. The screen is disposed and popped, then replaced by a new main menu.
            if (buttonSubject == backButton) {
                GameSound.playButtonSound();
                transitHopWorld.disableBackground();
                transitHopWorld.setGarageCraftIndex(garageModel.getCraftIndex());
                disposeScreen();
                transitHopWorld.getScreenManager().popScreen(GarageScreen.this);
                transitHopWorld.getScreenManager().pushScreen(new MainMenuScreen(gameWorld, null));
            } else if (buttonSubject == soundButton) {
                if (transitHopWorld.getSoundManager().isMute()) {
                    transitHopWorld.getSoundManager().setMute(false);
                    GameSound.playButtonSound();
                    GameSound.playBackgroundMusic();
                } else {
                    transitHopWorld.getSoundManager().setMute(true);
                    GameSound.pauseBackgroundMusic();
                }
                updateSound();
            } else if (buttonSubject == leftButton) {
                GameSound.playButtonSound();
                garageModel.previousCraft();//this method calls back see indexUpdate(int, int)
            } else if (buttonSubject == rightButton) {
                GameSound.playButtonSound();
                garageModel.nextCraft();//this method calls back see indexUpdate(int, int)
            } else if (buttonSubject == purchaseButton) {
                GameSound.playButtonSound();
                if (!garageModel.payForCraft()) {
                    transitHopWorld.setGarageCraftIndex(garageModel.getCraftIndex());
                    ScreenManager screenManager = transitHopWorld.getScreenManager();

                    transitHopWorld.disableBackground();
                    screenManager.popScreen(GarageScreen.this);
                    screenManager.addHiddenScreen(GarageScreen.this);
                    screenManager.pushScreen(new GarageAdsScreen(gameWorld, GarageScreen.this));
                }
            } else if (buttonSubject == craftAvatar) {
                GameSound.playButtonSound();

                transitHopWorld.disableBackground();
                transitHopWorld.setGarageCraftIndex(garageModel.getCraftIndex());
                garageModel.selectCraft();//this craft will be active craft when starting non hidden screen such as play screen
                disposeScreen();
                GameSound.pauseBackgroundMusic();
                transitHopWorld.getScreenManager().popScreen(GarageScreen.this);
                transitHopWorld.getScreenManager().pushScreen(new PlayScreen(gameWorld, GarageScreen.this));
            }
        }

        /**
         * Callback for model garageModel. Just to get know about craft more information
         * @param oldIndex index used for craft information
         * @param newIndex index to be used for craft information
         */
        public void indexUpdate(int oldIndex, int newIndex) {
            // The left arrow shows for indexes 1 to count-1, and the right arrow for 0 to count-2.
            // With 5 crafts, index 0 hides left, index 4 hides right, and index 2 shows both.
            if (newIndex > 0 && newIndex <= garageModel.getCraftCount() - 1) {
                leftButton.setVisible();
            } else {
                leftButton.setInvisible();
            }

            if (newIndex >= 0 && newIndex <= garageModel.getCraftCount() - 2) {
                rightButton.setVisible();
            } else {
                rightButton.setInvisible();
            }

            // The name, avatar and speed are reread from the model, which has already loaded the
            // new craft's view files.
            craftName.setSprite(garageModel.getCraftName());

            craftAvatar.setSpriteSheet(garageModel.getCraftAvatarSpriteSheet());
            // Only a bought craft animates (vibrate and flame) and accepts taps that start play.
            if (garageModel.isBought()) {
                craftAvatar.setCanVibrate(true);
                craftAvatar.setCanFlame(true);
                craftAvatar.setListening(true);
            } else {
                craftAvatar.setCanVibrate(false);
                craftAvatar.setCanFlame(false);
                craftAvatar.setListening(false);
            }

            craftSpeed.setSprite(garageModel.getCraftSpeed());

            // The price is offered only for a craft that is unlocked and not yet bought. Otherwise
            // its price sprite is cleared and the button is hidden.
            if (garageModel.isLocked() || garageModel.isBought()) {
                purchaseButton.setPrice(null);
                purchaseButton.setInvisible();
            } else {
                purchaseButton.setPrice(garageModel.getCraftPrice());
                purchaseButton.setVisible();
            }

            if (garageModel.isLocked()) {
                lockLabel.setVisible();
            } else {
                lockLabel.setInvisible();
            }

            // The spinner follows the same rule as the purchase button, so it appears only behind
            // a purchasable craft.
            if (garageModel.isLocked() || garageModel.isBought()) {
                spinner.setInvisible();
            } else {
                spinner.setVisible();
            }
        }

        /**
         * Applies the bought state directly after a successful payment, matching what indexUpdate
         * would set for a bought craft, without rereading the database.
         */
        public void craftPurchaseUpdate() {
            spinner.setInvisible();
            purchaseButton.setInvisible();
            craftAvatar.setCanVibrate(true);
            craftAvatar.setCanFlame(true);
            craftAvatar.setListening(true);
        }

        /**
         * The long balance is narrowed to int, as in initScreen.
         */
        public void balanceUpdate(long balance) {
            jewelCounter.setValue((int)balance);
        }

        /**
         * Drag, lift, hold and away gestures are ignored. Only taps act.
         */
        @Override
        public void dragAction(ButtonSubject buttonSubject) {

        }

        @Override
        public void liftAction(ButtonSubject buttonSubject) {

        }

        @Override
        public void holdAction(ButtonSubject buttonSubject) {

        }

        @Override
        public void awayAction(ButtonSubject buttonSubject) {

        }
    }
}
