/*
 * Shows the pause menu over a PlayScreen, with a home button that asks for quit confirmation and a
 * resume button that returns to play. createLayout defines the same named shapes as the quit
 * overlay, and initScreen fills them with a dimming image, a header and two buttons. Tapping home
 * does not dispose this screen. It is parked as a hidden screen, popped, and replaced by a
 * PauseExitScreen, which later calls okayButton or cancelButton here to quit through the
 * PlayScreen or push this same instance back. Tapping resume disposes and pops this screen and
 * tells the PlayScreen to resume.
 */
package com.valmevia.transithop.client.screen.overlay.pausescreen;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.overlay.exitscreen.PauseExitScreen;
import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.util.GameSound;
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
import com.valmevia.transithop.framework.lib.ui.Image;

import java.util.ArrayList;
import java.util.List;

public class PauseScreen extends GameScreen {
    /**
     * Typed view of the inherited gameWorld, assigned in initScreen and used for the screen and
     * sound managers.
     */
    public TransitHopWorld transitHopWorld;
    /**
     * A single listener is shared by both buttons; tapAction compares the tapped subject by
     * reference with homeButton and resumeButton.
     */
    ButtonController buttonController;

    private Image overlay;
    private Image header;
    private Button homeButton;
    private Button resumeButton;

    public PauseScreen(GameWorld gameWorld, GameScreen otherGameScreen) {
        super(gameWorld, otherGameScreen);
    }

    @Override
    protected void initScreen() {
        transitHopWorld = (TransitHopWorld) gameWorld;
        buttonController = new ButtonController();

        // Assumes otherGameScreen is a PlayScreen, or the cast throws. Music starts only when the
        // game state is not PAUSE, so entering while that state is set leaves the music untouched.
        if (((PlayScreen) otherGameScreen).getGameState() != Game.GameState.PAUSE) {
            GameSound.playBackgroundMusic();
        }

        overlay = new Image(this, GameAsset.getSprite("transparentblackbackground"), getLayoutManager().getRect("screen"));
        // The overlay gets depth 1 and the header and buttons get depth 2, keeping them on a
        // separate layer from the dimming image.
        overlay.setLayerDepth(1);

        header = new Image(this, GameAsset.getSprite("pauseheader"), getLayoutManager().getRect("header"));
        header.setLayerDepth(2);

        // Home takes the left slot and resume the right.
        homeButton = new Button(this, GameAsset.getSprite("homebutton"), getLayoutManager().getRect("leftbutton"));
        homeButton.addButtonAction(buttonController);
        homeButton.setLayerDepth(2);

        resumeButton = new Button(this, GameAsset.getSprite("resumebutton"), getLayoutManager().getRect("rightbutton"));
        resumeButton.addButtonAction(buttonController);
        resumeButton.setLayerDepth(2);

        // Only pause() acts in this object; music is paused unless muted. Resume behaviour is
        // registered separately below.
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

        // Mirror of the pause hook: restarts music on resume unless muted.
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
        // Only delegates. The resume path calls it, but the home path skips it so cancelButton can
        // push this same instance again.
        super.disposeScreen();
    }

    @Override
    protected void createLayout() {
        // The layout matches PauseExitScreen's, so the confirmation dialog's buttons appear where
        // home and resume were.
        InteractiveLayout layout = getInteractiveLayout();

        Shape screenShape = layout.getShape("screen");

        Shape boundShape = LayoutHelper.createEqualMarginContainer(layout, "bound", "screen", 1f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToVerticalAxisOf(boundShape, screenShape);
        Alignment.alignToHorizontalAxisOf(boundShape, screenShape);

        // "body" keeps a 1200:437 ratio and is centered in the equal-margin "bound" container.
        Shape bodyShape = LayoutHelper.createAspectRatioContainer(layout, "body", "bound", new AspectRatio(1200, 437), 1f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(bodyShape, boundShape);
        Alignment.alignToVerticalAxisOf(bodyShape, boundShape);

        Shape headerShape = LayoutHelper.createAspectRatioContainer(layout, "header", "body", new AspectRatio(1200, 140), 1f, Layout.Orientation.HORIZONTAL);
        Alignment.alignTopToTopOf(headerShape, bodyShape);
        Alignment.alignToVerticalAxisOf(headerShape, bodyShape);

        // Both slots share the 344:137 ratio and 0.29 factor, so they are equal in size. They are
        // bottom-aligned, and the distribution below places them horizontally.
        Shape leftButtonShape = LayoutHelper.createAspectRatioContainer(layout, "leftbutton", "body", new AspectRatio(344, 137), 0.29f, Layout.Orientation.HORIZONTAL);
        Alignment.alignBottomToBottomOf(leftButtonShape, bodyShape);

        Shape rightButtonShape = LayoutHelper.createAspectRatioContainer(layout, "rightbutton", "body", new AspectRatio(344, 137), 0.29f, Layout.Orientation.HORIZONTAL);
        Alignment.alignBottomToBottomOf(rightButtonShape, bodyShape);

        List<Shape> buttons = new ArrayList<Shape>();

        buttons.add(leftButtonShape);
        buttons.add(rightButtonShape);

        Distribution.distributeHorizontallyOuter(buttons, bodyShape);
    }

    /**
     * Called by PauseExitScreen after quitting is confirmed. This screen is still in the hidden
     * list from the home tap, so it is removed before the PlayScreen quits the game.
     */
    public void okayButton() {
        transitHopWorld.getScreenManager().removeHiddenScreen(this);
        ((PlayScreen) otherGameScreen).quitGame();
    }

    /**
     * Called when quitting is cancelled. The hidden entry added on the home tap is removed, and
     * this same instance, which was never disposed, is pushed back onto the manager.
     */
    public void cancelButton() {
        transitHopWorld.getScreenManager().removeHiddenScreen(this);
        transitHopWorld.getScreenManager().pushScreen(this);
    }

    class ButtonController implements ButtonListener {

        @Override
        public void holdAction(ButtonSubject buttonSubject) {

        }

        @Override
        public void dragAction(ButtonSubject buttonSubject) {

        }

        @Override
        public void awayAction(ButtonSubject buttonSubject) {

        }

        @Override
        public void tapAction(ButtonSubject buttonSubject) {
            // Order matters: hide, pop, then push the confirmation overlay with this screen as its
            // otherGameScreen. That is what gives PauseExitScreen a valid PauseScreen to cast to
            // and call back.
            if (buttonSubject == homeButton) {
                transitHopWorld.getScreenManager().addHiddenScreen(PauseScreen.this);
                transitHopWorld.getScreenManager().popScreen(PauseScreen.this);
                transitHopWorld.getScreenManager().pushScreen(new PauseExitScreen(gameWorld, PauseScreen.this));
            }

            else if (buttonSubject == resumeButton) {
                // This screen is disposed and popped before PlayScreen.resumeGame runs, so play
                // resumes with the menu already gone.
                disposeScreen();

                transitHopWorld.getScreenManager().popScreen(PauseScreen.this);
                ((PlayScreen) otherGameScreen).resumeGame();
            }
        }

        @Override
        public void liftAction(ButtonSubject buttonSubject) {

        }
    }

}
