/*
 * Draws a game-over panel over the PlayScreen passed in as otherGameScreen, reading from it
 * whether to show the high-score or plain score header and the score to display. Widgets are
 * placed on rectangles named in createLayout, with the overlay at layer depth 1 and every other
 * widget at depth 2. Home and play taps dispose this screen, pop it from the screen manager and
 * then hand control back to the PlayScreen through quitGame or startGame. Pause and resume hooks
 * stop and restart background music unless muted.
 */
package com.valmevia.transithop.client.screen.gameoverscreen;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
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
import com.valmevia.transithop.framework.lib.util.Counter;
import com.valmevia.transithop.framework.lib.util.TextLine;

import java.util.ArrayList;
import java.util.List;

public class GameOverScreen extends GameScreen {

    public TransitHopWorld transitHopWorld;

    private Image overlay;
    private Button homeButton;
    private Button playButton;
    private Image header;
    private Counter score;
    private boolean highScore;
    private ButtonController buttonController;

    public GameOverScreen(GameWorld world, GameScreen otherGameScreen) {
        super(world, otherGameScreen);
    }

    @Override
    protected void initScreen() {

        // Requires the world passed to the constructor to be a TransitHopWorld, otherwise
        // ClassCastException.
        this.transitHopWorld = (TransitHopWorld) gameWorld;
        buttonController = new ButtonController();

        GameSound.playBackgroundMusic();

        // layout

        overlay = new Image(this, GameAsset.getSprite("transparentblackbackground"),
                getLayoutManager().getRect("screen"));
        // The translucent overlay covers the whole screen rect at depth 1; the header, counter and
        // buttons all use the higher depth value 2.
        overlay.setLayerDepth(1);

        // otherGameScreen is cast to PlayScreen here and in the tap handler, so this screen must
        // be opened with a PlayScreen as its other screen. Anything else throws
        // ClassCastException, and null throws NullPointerException.
        if(((PlayScreen) otherGameScreen).isHighScore()) {
            header = new Image(this, GameAsset.getSprite("highscoreheader"),
                    getLayoutManager().getRect("header"));
        }

        else {
            header = new Image(this, GameAsset.getSprite("scoreheader"),
                    getLayoutManager().getRect("header"));
        }

        header.setLayerDepth(2);

        // A Counter built from the digits1array sprites with 5 as its last argument, showing the
        // PlayScreen's score centred and zero-filled.
        score = new Counter(this, getLayoutManager().getRect("counter"),
                GameAsset.getSpriteArray("digits1array"), 5);

        score.setValue(((PlayScreen) otherGameScreen).getScore());
        score.setJustification(TextLine.Justification.CENTRE);
        score.setFillWithZero(true);
        score.setLayerDepth(2);

        homeButton = new Button(this, GameAsset.getSprite("homebutton"),
                getLayoutManager().getRect("leftbutton"));
        homeButton.addButtonAction(buttonController);
        homeButton.setLayerDepth(2);

        playButton = new Button(this, GameAsset.getSprite("playbutton"),
                getLayoutManager().getRect("rightbutton"));
        playButton.addButtonAction(buttonController);
        playButton.setLayerDepth(2);

        GameSound.playBackgroundMusic();

        // Only pause() acts here and only resume() in the next hook; both leave the music alone
        // while muted.
        getPauseResumeManager().registerPauseObject(new PauseAndResume() {
            @Override
            public void pause() {
                if(!transitHopWorld.getSoundManager().isMute()) {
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
                if(!transitHopWorld.getSoundManager().isMute()) {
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
        // bound is the full screen (scale 1), and body fits a 1200 by 617 panel inside it, centred
        // on both axes.
        Shape bound = LayoutHelper.createEqualMarginContainer(layout, "bound", "screen", 1f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToVerticalAxisOf(bound, screen);
        Alignment.alignToHorizontalAxisOf(bound, screen);

        Shape body = LayoutHelper.createAspectRatioContainer(layout, "body", "bound", new AspectRatio(1200, 617), 1f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToHorizontalAxisOf(body, bound);
        Alignment.alignToVerticalAxisOf(body, bound);

        // header spans the whole body width at 1200 by 140 along its top; counter is 0.59 of the
        // width, centred.
        Shape header = LayoutHelper.createAspectRatioContainer(layout, "header", "body", new AspectRatio(1200, 140), 1f, Layout.Orientation.HORIZONTAL);
        Alignment.alignTopToTopOf(header, body);
        Alignment.alignToVerticalAxisOf(header, body);

        Shape counter = LayoutHelper.createAspectRatioContainer(layout, "counter", "body", new AspectRatio(711, 157), 0.59f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToVerticalAxisOf(counter, body);
        Alignment.alignToHorizontalAxisOf(counter, body);

        // The two 344 by 137 buttons are each 0.29 of the body width and pinned to its bottom.
        // Only their vertical position is set here; the horizontal one comes from the distribution
        // below.
        Shape leftButton = LayoutHelper.createAspectRatioContainer(layout, "leftbutton", "body", new AspectRatio(344, 137), 0.29f, Layout.Orientation.HORIZONTAL);
        Alignment.alignBottomToBottomOf(leftButton, body);

        Shape rightButton = LayoutHelper.createAspectRatioContainer(layout, "rightbutton", "body", new AspectRatio(344, 137), 0.29f, Layout.Orientation.HORIZONTAL);
        Alignment.alignBottomToBottomOf(rightButton, body);

        // leftButton goes in first, then rightButton, before distributeHorizontallyOuter spreads
        // them across body's width.
        List<Shape> buttonList = new ArrayList<>();
        buttonList.add(leftButton);
        buttonList.add(rightButton);

        Distribution.distributeHorizontallyOuter(buttonList, body);

    }

    class ButtonController implements ButtonListener {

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
         * Both branches dispose and pop this screen first, then call into the PlayScreen, reached
         * through otherGameScreen after this screen has left the stack.
         */
        @Override
        public void tapAction(ButtonSubject buttonSubject) {

            if (buttonSubject == homeButton) {
                disposeScreen();
                transitHopWorld.getScreenManager().popScreen(GameOverScreen.this);
                ((PlayScreen) otherGameScreen).quitGame();
            }

            else if(buttonSubject == playButton) {
                disposeScreen();
                transitHopWorld.getScreenManager().popScreen(GameOverScreen.this);
                ((PlayScreen) otherGameScreen).startGame();
            }

        }
    }

}
