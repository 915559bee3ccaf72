/*
 * Shows a quit-confirmation overlay and passes the player's answer back to the PauseScreen given
 * as otherGameScreen. createLayout defines named shapes, and initScreen places a dimming image, a
 * header and two buttons into the rects with the same names, so the two methods must agree on
 * those names. One ButtonController handles taps from both buttons. On either tap it disposes and
 * pops this screen, then tells the pause screen to quit the game or to show itself again.
 * Registered pause and resume hooks pause and restart background music unless the sound manager is
 * muted.
 */
package com.valmevia.transithop.client.screen.overlay.exitscreen;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.overlay.pausescreen.PauseScreen;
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

public class PauseExitScreen extends GameScreen {
    /**
     * Typed view of the inherited gameWorld, assigned in initScreen; the tap handler reaches the
     * screen manager through it.
     */
    public TransitHopWorld transitHopWorld;
    /**
     * A single listener is shared by both buttons; tapAction tells them apart by reference
     * equality with okayButton and cancelButton.
     */
    ButtonController buttonController;

    private Image overlay;
    private Image header;
    private Button okayButton;
    private Button cancelButton;

    public PauseExitScreen(GameWorld gameWorld, GameScreen otherGameScreen) {
        super(gameWorld, otherGameScreen);
    }

    @Override
    protected void initScreen() {
        // Throws ClassCastException if the world passed to the constructor is not a
        // TransitHopWorld.
        transitHopWorld = (TransitHopWorld) gameWorld;
        buttonController = new ButtonController();

        // Starts music on entry; the mute check applies only inside the hooks registered below.
        GameSound.playBackgroundMusic();

        // The dimming image takes the full "screen" rect, while the header and buttons use the
        // smaller shapes built in createLayout.
        overlay = new Image(this, GameAsset.getSprite("transparentblackbackground"), getLayoutManager().getRect("screen"));

        header = new Image(this, GameAsset.getSprite("quitheader"), getLayoutManager().getRect("header"));

        // Okay takes the left slot and cancel the right; which action runs depends on the field
        // the button is stored in, not on its rect.
        okayButton = new Button(this, GameAsset.getSprite("okaybutton"), getLayoutManager().getRect("leftbutton"));
        okayButton.addButtonAction(buttonController);

        cancelButton = new Button(this, GameAsset.getSprite("cancelbutton"), getLayoutManager().getRect("rightbutton"));
        cancelButton.addButtonAction(buttonController);

        // Only pause() does work in this object; its resume() is empty, and the resume behaviour
        // is registered as a separate object below.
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
        // Only delegates to GameScreen; both tap branches call it before popping this screen.
        super.disposeScreen();
    }

    @Override
    protected void createLayout() {
        InteractiveLayout layout = getInteractiveLayout();

        Shape screenShape = layout.getShape("screen");

        // "bound" is an equal-margin container inside "screen", centered on both axes; the dialog
        // is fitted inside it.
        Shape boundShape = LayoutHelper.createEqualMarginContainer(layout, "bound", "screen", 1f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToVerticalAxisOf(boundShape, screenShape);
        Alignment.alignToHorizontalAxisOf(boundShape, screenShape);

        // "body" keeps a 1200:437 ratio inside bound and is centered there, so its proportions
        // hold on screens of any shape.
        Shape bodyShape = LayoutHelper.createAspectRatioContainer(layout, "body", "bound", new AspectRatio(1200, 437), 1f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(bodyShape, boundShape);
        Alignment.alignToVerticalAxisOf(bodyShape, boundShape);

        // The header uses factor 1f at 1200:140 and is pinned to the body's top. At a body width
        // of 1200 units it takes 140 of the body's 437 height units.
        Shape headerShape = LayoutHelper.createAspectRatioContainer(layout, "header", "body", new AspectRatio(1200, 140), 1f, Layout.Orientation.HORIZONTAL);
        Alignment.alignTopToTopOf(headerShape, bodyShape);
        Alignment.alignToVerticalAxisOf(headerShape, bodyShape);

        // Both button slots use the same 344:137 ratio and 0.29 factor, so they come out the same
        // size and differ only in horizontal position.
        Shape leftButtonShape = LayoutHelper.createAspectRatioContainer(layout, "leftbutton", "body", new AspectRatio(344, 137), 0.29f, Layout.Orientation.HORIZONTAL);
        Alignment.alignBottomToBottomOf(leftButtonShape, bodyShape);

        Shape rightButtonShape = LayoutHelper.createAspectRatioContainer(layout, "rightbutton", "body", new AspectRatio(344, 137), 0.29f, Layout.Orientation.HORIZONTAL);
        Alignment.alignBottomToBottomOf(rightButtonShape, bodyShape);

        List<Shape> buttons = new ArrayList<Shape>();

        buttons.add(leftButtonShape);
        buttons.add(rightButtonShape);

        // Only the horizontal positions of the two slots are set here; their vertical placement
        // comes from the bottom alignment above.
        Distribution.distributeHorizontallyOuter(buttons, bodyShape);
    }

    class ButtonController implements ButtonListener{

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
            // This overlay is disposed and popped before the pause screen acts, so it is already
            // off the manager when the game quits or the pause menu is pushed again.
            if (buttonSubject == okayButton) {
                disposeScreen();

                // otherGameScreen must be the PauseScreen that created this overlay. Its
                // okayButton drops that hidden screen and quits through the PlayScreen.
                transitHopWorld.getScreenManager().popScreen(PauseExitScreen.this);
                ((PauseScreen) otherGameScreen).okayButton();
            }

            else if (buttonSubject == cancelButton) {
                // Cancel uses the same teardown. PauseScreen.cancelButton then removes its hidden
                // entry and pushes itself again, which returns the player to the pause menu.
                disposeScreen();

                transitHopWorld.getScreenManager().popScreen(PauseExitScreen.this);
                ((PauseScreen) otherGameScreen).cancelButton();
            }
        }

        @Override
        public void liftAction(ButtonSubject buttonSubject) {
        }
    }
}
