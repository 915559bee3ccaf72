/*
 * Main menu with the game logo, a race button, a help button and a sound toggle, all wired to one
 * ButtonController. createLayout builds named shapes: a header taking 30% of the bound and a body
 * taking 70%, with the three menu buttons stacked inside a central column. initScreen looks up
 * rects by those names, starts the background music and registers pause/resume hooks that stop and
 * restart it. A tap on the logo or the race button disposes and pops this screen and pushes the
 * credits or garage screen; the race button does this only when the world is not a demo or its
 * demo is active.
 */
package com.valmevia.transithop.client.screen.mainmenuscreen;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.creditscreen.CreditScreen;
import com.valmevia.transithop.client.screen.garagescreen.GarageScreen;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.enginecomponent.core.world.PauseAndResume;
import com.valmevia.transithop.framework.lib.layoutengine.Alignment;
import com.valmevia.transithop.framework.lib.layoutengine.AspectRatio;
import com.valmevia.transithop.framework.lib.layoutengine.Distribution;
import com.valmevia.transithop.framework.lib.layoutengine.InteractiveLayout;
import com.valmevia.transithop.framework.lib.layoutengine.Layout;
import com.valmevia.transithop.framework.lib.layoutengine.Shape;
import com.valmevia.transithop.framework.lib.layoutengine.util.LayoutHelper;
import com.valmevia.transithop.framework.lib.ui.Button;
import com.valmevia.transithop.framework.lib.ui.ButtonListener;
import com.valmevia.transithop.framework.lib.ui.ButtonSubject;

import java.util.ArrayList;
import java.util.List;

public class MainMenuScreen extends GameScreen {
    Button gameLogo;
    Button raceButton;
    Button helpButton;
    Button soundButton;
    Sprite unmuteSprite;
    Sprite muteSprite;
    public TransitHopWorld transitHopWorld;
    ButtonController buttonController;

    public MainMenuScreen(GameWorld gameWorld, GameScreen parentScreen) {
        super(gameWorld, parentScreen);
    }

    @Override
    protected void initScreen() {
        transitHopWorld = (TransitHopWorld) gameWorld;
        // The background is turned off again just before leaving for the credits or garage screen.
        transitHopWorld.enableBackground();
        buttonController = new ButtonController();

        gameLogo = new Button(this, GameAsset.getSprite("gamelogo"), getLayoutManager().getRect("gamelogo"));
        gameLogo.addButtonAction(buttonController);
        gameLogo.setScale(1.1f);

        raceButton = new Button(this, GameAsset.getSprite("racebutton"), getLayoutManager().getRect("racebutton"));
        raceButton.addButtonAction(buttonController);

        helpButton = new Button(this, GameAsset.getSprite("helpbutton"), getLayoutManager().getRect("helpbutton"));
        helpButton.addButtonAction(buttonController);

        unmuteSprite = GameAsset.getSprite("unmutesoundbigbutton");
        muteSprite = GameAsset.getSprite("mutesoundbigbutton");

        // The sound button is created with no image. Its sprite is supplied through setPrice from
        // the current mute state, so the icon matches the sound manager when the menu opens.
        soundButton = new Button(this, null, getLayoutManager().getRect("soundbutton"));
        soundButton.addButtonAction(buttonController);

        if (transitHopWorld.getSoundManager().isMute())
            soundButton.setPrice(muteSprite);
        else
            soundButton.setPrice(unmuteSprite);

        GameSound.playBackgroundMusic();

        // On pause, music is stopped only when sound is unmuted; while muted it is already paused
        // by the toggle.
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

        // On resume, music restarts only when unmuted, so a paused game does not bring back music
        // the player turned off.
        getPauseResumeManager().registerResumeObject(new PauseAndResume() {
            @Override
            public void pause() {

            }

            @Override
            public void resume() {
                if (!transitHopWorld.getSoundManager().isMute()) {
                    GameSound.playBackgroundMusic();
                }
            }
        });
    }

    @Override
    public void disposeScreen() {
        super.disposeScreen();
    }

    @Override
    protected void createLayout() {
        InteractiveLayout interactiveLayout = getInteractiveLayout();

        Shape screenShape = interactiveLayout.getShape("screen");

        //--- Screen vertical and horizontal division ---//
        Shape boundShape = LayoutHelper.createEqualMarginContainer(interactiveLayout, "bound", "screen", 0.9f,
                Layout.Orientation.HORIZONTAL);
        Alignment.alignToVerticalAxisOf(boundShape, screenShape);
        Alignment.alignToHorizontalAxisOf(boundShape, screenShape);

        //--- Header and body division ---//
        Shape headerShape = LayoutHelper.createAxisScaledContainer(interactiveLayout, "header", "bound", 0.3f,
                Layout.Orientation.VERTICAL);
        Alignment.alignTopToTopOf(headerShape, boundShape);
        Alignment.alignToVerticalAxisOf(headerShape, boundShape);

        Shape bodyShape = LayoutHelper.createAxisScaledContainer(interactiveLayout, "body", "bound", 0.7f,
                Layout.Orientation.VERTICAL);
        Alignment.alignBottomToBottomOf(bodyShape, boundShape);
        Alignment.alignToVerticalAxisOf(bodyShape, boundShape);

        //--- Header content ---//
        Shape gameLogoShape = LayoutHelper.createAspectRatioContainer(interactiveLayout, "gamelogo", "header",
                new AspectRatio(1079f, 328f), 1f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToVerticalAxisOf(gameLogoShape, headerShape);
        Alignment.alignToHorizontalAxisOf(gameLogoShape, headerShape);

        //--- Body content ---//
        Shape mainMenuShape = LayoutHelper.createAspectRatioContainer(interactiveLayout, "mainmenu", "body",
                new AspectRatio(505f, 793f), 0.45f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToVerticalAxisOf(mainMenuShape, bodyShape);
        Alignment.alignToHorizontalAxisOf(mainMenuShape, bodyShape);

        //--- Buttons ---//
        Shape raceButtonShape = LayoutHelper.createAspectRatioContainer(interactiveLayout, "racebutton", "mainmenu",
                new AspectRatio(505f, 191f), 1f, Layout.Orientation.HORIZONTAL);
        Shape helpButtonShape = LayoutHelper.createAspectRatioContainer(interactiveLayout, "helpbutton", "mainmenu",
                new AspectRatio(505f, 191f), 1f, Layout.Orientation.HORIZONTAL);
        Shape soundButtonShape = LayoutHelper.createAspectRatioContainer(interactiveLayout, "soundbutton", "mainmenu",
                new AspectRatio(505f, 191f), 1f, Layout.Orientation.HORIZONTAL);

        List<Shape> buttonShapes = new ArrayList<Shape>();
        buttonShapes.add(raceButtonShape);
        buttonShapes.add(helpButtonShape);
        buttonShapes.add(soundButtonShape);

        Alignment.alignToVerticalAxisOf(raceButtonShape, mainMenuShape);
        Alignment.alignToVerticalAxisOf(helpButtonShape, mainMenuShape);
        Alignment.alignToVerticalAxisOf(soundButtonShape, mainMenuShape);

        // The three buttons are centred horizontally in the column, then spread vertically inside
        // it in list order: race, help, sound.
        Distribution.distributeVerticallyInner(buttonShapes, mainMenuShape);
    }

    /**
     * Handles taps on the four menu buttons by identity. Drag, lift, hold and away events do
     * nothing.
     */
    class ButtonController implements ButtonListener {

        @Override
        public void dragAction(ButtonSubject buttonSubject) {

        }

        @Override
        public void tapAction(ButtonSubject buttonSubject) {
            if (buttonSubject == gameLogo) {
                GameSound.playButtonSound();
                transitHopWorld.disableBackground();
                disposeScreen();
                transitHopWorld.getScreenManager().popScreen(MainMenuScreen.this);
                transitHopWorld.getScreenManager().pushScreen(new CreditScreen(gameWorld, null));
            } else if (buttonSubject == raceButton) {
                GameSound.playButtonSound();
                // In a demo build, race leaves the menu only while the demo is active; otherwise
                // the tap just plays the click.
                if (!transitHopWorld.isDemo()
                        || transitHopWorld.isDemoActive()) {
                    transitHopWorld.disableBackground();
                    disposeScreen();
                    transitHopWorld.getScreenManager().popScreen(MainMenuScreen.this);
                    transitHopWorld.getScreenManager().pushScreen(new GarageScreen(gameWorld, null));
                }
            } else if (buttonSubject == helpButton) {
                // Help only plays the click sound; no screen change follows.
                GameSound.playButtonSound();
            } else if (buttonSubject == soundButton) {
                // When unmuting, the mute flag is cleared before the click and music play, so both
                // are audible. When muting, the flag is set and the music paused, with no click.
                if (transitHopWorld.getSoundManager().isMute()) {
                    transitHopWorld.getSoundManager().setMute(false);
                    soundButton.setPrice(unmuteSprite);
                    GameSound.playButtonSound();
                    GameSound.playBackgroundMusic();
                } else {
                    soundButton.setPrice(muteSprite);
                    transitHopWorld.getSoundManager().setMute(true);
                    GameSound.pauseBackgroundMusic();
                }
            }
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
