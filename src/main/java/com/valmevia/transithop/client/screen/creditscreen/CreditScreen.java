/*
 * Shows the credits as a series of sprites paged with left and right arrow buttons, plus a back
 * button to the main menu and a mute toggle. createLayout defines named rectangles that initScreen
 * looks up to place each widget. CreditModel keeps the current page index, and every accepted
 * index change calls ButtonController.update, which refreshes the sound icon, arrow visibility and
 * displayed sprite. ButtonController also receives all taps and routes them by comparing the
 * tapped subject with the stored buttons. Registered pause and resume hooks stop and restart
 * background music unless sound is muted.
 */
package com.valmevia.transithop.client.screen.creditscreen;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.mainmenuscreen.MainMenuScreen;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.enginecomponent.core.world.PauseAndResume;
import com.valmevia.transithop.framework.lib.layoutengine.Alignment;
import com.valmevia.transithop.framework.lib.layoutengine.AspectRatio;
import com.valmevia.transithop.framework.lib.layoutengine.InteractiveLayout;
import com.valmevia.transithop.framework.lib.layoutengine.Layout;
import com.valmevia.transithop.framework.lib.layoutengine.Shape;
import com.valmevia.transithop.framework.lib.layoutengine.util.LayoutHelper;
import com.valmevia.transithop.framework.lib.ui.Button;
import com.valmevia.transithop.framework.lib.ui.ButtonListener;
import com.valmevia.transithop.framework.lib.ui.ButtonSubject;
import com.valmevia.transithop.framework.lib.ui.Image;

import java.util.List;

public class CreditScreen extends GameScreen {

    public TransitHopWorld transitHopWorld;
    ButtonController buttonController;
    CreditModel creditModel;

    // layout

    Button backButton;
    Image creditLabel;
    Button soundButton;
    Sprite unmuteSprite;
    Sprite muteSprite;
    Image creditMessage;
    Button leftButton;
    Button rightButton;

    public CreditScreen(GameWorld gameWorld, GameScreen otherGameScreen) {
        super(gameWorld, otherGameScreen);
    }
    @Override
    protected void initScreen() {

        // The cast requires the world given to the constructor to be a TransitHopWorld; any other
        // GameWorld throws ClassCastException here.
        transitHopWorld = (TransitHopWorld) gameWorld;

        // Turned off again in the back-button handler before leaving, so the two calls pair up.
        transitHopWorld.enableBackground();

        buttonController = new ButtonController();
        // The model loads its sprite list now, but its first refresh waits for setIndex(0) below,
        // because update writes to widgets not yet created at this point.
        creditModel = new CreditModel();

        backButton = new Button(this, GameAsset.getSprite("leftbigbutton"),
                getLayoutManager().getRect("backbutton"));

        backButton.addButtonAction(buttonController);

        creditLabel = new Image(this, GameAsset.getSprite("creditheader"),
                getLayoutManager().getRect("creditlabel"));

        // Created without a sprite; updateSound chooses the mute or unmute sprite on each refresh,
        // starting with the setIndex(0) call below.
        soundButton = new Button(this, null,
                getLayoutManager().getRect("soundbutton"));
        soundButton.addButtonAction(buttonController);
        unmuteSprite = GameAsset.getSprite("unmutesoundsmallbutton");
        muteSprite = GameAsset.getSprite("mutesoundsmallbutton");

        // Also starts with no sprite; update fills it with the sprite at the model's current
        // index.
        creditMessage = new Image(this, null,
                getLayoutManager().getRect("creditmessage"));

        leftButton = new Button(this, GameAsset.getSprite("leftsmallbutton"),
                getLayoutManager().getRect("leftbutton"));
        leftButton.addButtonAction(buttonController);

        rightButton = new Button(this, GameAsset.getSprite("rightsmallbutton"),
                getLayoutManager().getRect("rightbutton"));
        rightButton.addButtonAction(buttonController);

        // Must run after every widget above exists. Although the index is already 0, setIndex
        // still calls update, which sets the first message, the sound icon and the arrows. With an
        // empty sprite list the range check fails and none of that happens.
        creditModel.setIndex(0);

        GameSound.playBackgroundMusic();

        // This hook acts only in pause() and the next one only in resume(); both leave the music
        // alone while muted, so resuming does not restart music the player turned off.
        getPauseResumeManager().registerPauseObject(new PauseAndResume() {
            @Override
            public void pause() {
                if (!transitHopWorld.getSoundManager().isMute()) {
                    GameSound.pauseBackgroundMusic();
                }
            }

            @Override
            public void resume() {

            }
        });
        getPauseResumeManager().registerResumeObject(new PauseAndResume() {
            @Override
            public void resume() {
                if (!transitHopWorld.getSoundManager().isMute()) {
                    GameSound.playBackgroundMusic();
                }
            }

            @Override
            public void pause() {

            }
        });
    }

    @Override
    public void disposeScreen() {
        super.disposeScreen();
    }

    @Override
    protected void createLayout() {

        InteractiveLayout layout = getInteractiveLayout();

        Shape screen = layout.getShape("screen");
        // bound keeps 0.9 of the screen with equal margins and is centred; hud takes the top 0.07
        // of its height and body1 the bottom 0.93, so the two stack to fill bound exactly.
        Shape bound = LayoutHelper.createEqualMarginContainer(layout, "bound", "screen", 0.9f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToVerticalAxisOf(bound, screen);
        Alignment.alignToHorizontalAxisOf(bound, screen);

        Shape hudRegion = LayoutHelper.createAxisScaledContainer(layout, "hud", "bound", 0.07f, Layout.Orientation.VERTICAL);
        Alignment.alignTopToTopOf(hudRegion, bound);
        Alignment.alignToVerticalAxisOf(hudRegion, bound);

        // Back and sound buttons are square (136 by 136) at 0.13 of the hud width, pinned to its
        // left and right ends, with the 783 by 137 label centred between them at 0.6 of the width.
        Shape backButton = LayoutHelper.createAspectRatioContainer(layout, "backbutton", "hud", new AspectRatio(136, 136), 0.13f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(backButton, hudRegion);
        Alignment.alignLeftToLeftOf(backButton, hudRegion);

        Shape soundButton = LayoutHelper.createAspectRatioContainer(layout, "soundbutton", "hud", new AspectRatio(136, 136), 0.13f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(soundButton, hudRegion);
        Alignment.alignRightToRightOf(soundButton, hudRegion);

        Shape creditLabel = LayoutHelper.createAspectRatioContainer(layout, "creditlabel", "hud", new AspectRatio(783, 137), 0.6f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(creditLabel, hudRegion);
        Alignment.alignToVerticalAxisOf(creditLabel, hudRegion);

        Shape body1Region = LayoutHelper.createAxisScaledContainer(layout, "body1", "bound", 0.93f, Layout.Orientation.VERTICAL);
        Alignment.alignBottomToBottomOf(body1Region, bound);
        Alignment.alignToVerticalAxisOf(body1Region, bound);

        // body2 keeps the middle 0.7 of body1's height and is then split across its width into
        // columns of 0.14, 0.72 and 0.14, which sum to 1.0: left arrow, message, right arrow.
        Shape body2Region = LayoutHelper.createAxisScaledContainer(layout, "body2", "body1", 0.7f, Layout.Orientation.VERTICAL);
        Alignment.alignToVerticalAxisOf(body2Region, body1Region);
        Alignment.alignToHorizontalAxisOf(body2Region, body1Region);

        Shape section1Region = LayoutHelper.createAxisScaledContainer(layout, "section1", "body2", 0.14f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(section1Region, body2Region);
        Alignment.alignLeftToLeftOf(section1Region, body2Region);

        Shape section2Region = LayoutHelper.createAxisScaledContainer(layout, "section2", "body2", 0.72f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(section2Region, body2Region);
        Alignment.alignToVerticalAxisOf(section2Region, body2Region);

        Shape section3Region = LayoutHelper.createAxisScaledContainer(layout, "section3", "body2", 0.14f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(section3Region, body2Region);
        Alignment.alignRightToRightOf(section3Region, body2Region);

        Shape leftButton = LayoutHelper.createAspectRatioContainer(layout, "leftbutton", "section1", new AspectRatio(124, 137), 0.7f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(leftButton, section1Region);
        Alignment.alignToVerticalAxisOf(leftButton, section1Region);

        // The tall 792 by 1431 message box is centred in the middle column at scale 1.0.
        Shape creditMessage = LayoutHelper.createAspectRatioContainer(layout, "creditmessage", "section2", new AspectRatio(792, 1431), 1.0f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(creditMessage, section2Region);
        Alignment.alignToVerticalAxisOf(creditMessage, section2Region);

        Shape rightButton = LayoutHelper.createAspectRatioContainer(layout, "rightbutton", "section3", new AspectRatio(124, 137), 0.7f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(rightButton, section3Region);
        Alignment.alignToVerticalAxisOf(rightButton, section3Region);

    }

    /**
     * Holds the credit pages and the current index. messageCount is taken once from the list size
     * at construction, and the arrow visibility in update relies on it matching the list.
     */
    class CreditModel {

        List<Sprite> spriteList;
        int messageIndex;
        int messageCount;

        public CreditModel() {
            spriteList = GameAsset.getSpriteArray("creditmessage");
            messageIndex = 0;
            messageCount = spriteList.size();
        }

        public void initialize() {
            setIndex(0);
        }

        /**
         * List.get throws if the sprite list is empty, since messageIndex stays 0.
         */
        public Sprite getMessage() {
            return spriteList.get(messageIndex);
        }

        /**
         * Indexes outside 0..size-1 are ignored and update is not called.
         */
        public void setIndex(int index) {

            int oldIndex = messageIndex;

            if (index >= 0 && index < spriteList.size()) {
                messageIndex = index;
                buttonController.update(oldIndex, index);
            }

        }

        /**
         * next and previous check the bound themselves and then go through setIndex, so each move
         * also refreshes the controls.
         */
        public void next() {

            if (messageIndex + 1 < spriteList.size()) {
                setIndex(messageIndex + 1);
            }

        }

        public void previous() {

            if (messageIndex - 1 >= 0) {
                setIndex(messageIndex - 1);
            }
        }

        public int getMessageCount() {
            return messageCount;
        }

        public int getMessageIndex() {
            return messageIndex;
        }
    }
    /**
     * Receives taps from all four buttons and performs the view refresh the model triggers.
     */
    class ButtonController implements ButtonListener {

        private void updateSound() {

            if(transitHopWorld.getSoundManager().isMute()) {
                soundButton.setPrice(muteSprite);
            }
            else {
                soundButton.setPrice(unmuteSprite);
            }

        }

        /**
         * Example with three messages: index 0 shows only the right arrow, index 1 shows both,
         * index 2 only the left. With one message both arrows are hidden.
         */
        public void update(int oldIndex, int newIndex) {

            updateSound();

            if (newIndex >= 0 && newIndex <= creditModel.getMessageCount() - 2) {
                rightButton.setVisible();
            } else {
                rightButton.setInvisible();
            }

            if (newIndex >= 1 && newIndex <= creditModel.getMessageCount() - 1) {
                leftButton.setVisible();
            } else {
                leftButton.setInvisible();
            }

            // Reads the model's current index, which setIndex has already stored before calling
            // here.
            creditMessage.setSprite(creditModel.getMessage());

        }

        @Override
        public void dragAction(ButtonSubject buttonSubject) {

        }

        @Override
        public void liftAction(ButtonSubject buttonSubject) {

        }

        @Override
        public void awayAction(ButtonSubject buttonSubject) {

        }

        @Override
        public void holdAction(ButtonSubject buttonSubject) {

        }

        /**
         * Buttons are told apart by reference against the fields set in initScreen.
         */
        @Override
        public void tapAction(ButtonSubject buttonSubject) {

            if (buttonSubject == backButton) {
                GameSound.playButtonSound();
                // Tears this screen down and replaces it with a fresh MainMenuScreen that has no
                // other screen attached.
                transitHopWorld.disableBackground();
                disposeScreen();
                transitHopWorld.getScreenManager().popScreen(CreditScreen.this);
                transitHopWorld.getScreenManager().pushScreen(new MainMenuScreen(gameWorld, null));
            }

            else if(buttonSubject == soundButton) {

                // Unmuting clears the flag before playing the click and the music; muting pauses
                // the music first, then sets the flag, and plays no click. updateSound then swaps
                // the icon.
                if (transitHopWorld.getSoundManager().isMute()) {
                    transitHopWorld.getSoundManager().setMute(false);
                    GameSound.playButtonSound();
                    GameSound.playBackgroundMusic();
                }
                else {
                    GameSound.pauseBackgroundMusic();
                    transitHopWorld.getSoundManager().setMute(true);
                }

                updateSound();
            }

            else if (buttonSubject == leftButton) {
                // At the first or last page previous and next change nothing, but the click still
                // plays.
                GameSound.playButtonSound();
                creditModel.previous();
            }

            else if (buttonSubject == rightButton) {
                GameSound.playButtonSound();
                creditModel.next();
            }

        }
    }
}
