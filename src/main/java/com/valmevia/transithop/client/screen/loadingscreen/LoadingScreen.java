/*
 * Opening splash screen that shows the studio logo centred on a black background and then moves to
 * the main menu. createLayout defines the "bound" and "studiologo" shapes, and initScreen looks up
 * their rects for the images. A timer registered with the screen's logic manager fires after 3000
 * ms. The screen then disposes itself, pops itself from the screen manager and pushes a new
 * MainMenuScreen.
 */
package com.valmevia.transithop.client.screen.loadingscreen;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.mainmenuscreen.MainMenuScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.lib.layoutengine.Alignment;
import com.valmevia.transithop.framework.lib.layoutengine.AspectRatio;
import com.valmevia.transithop.framework.lib.layoutengine.InteractiveLayout;
import com.valmevia.transithop.framework.lib.layoutengine.Layout;
import com.valmevia.transithop.framework.lib.layoutengine.Shape;
import com.valmevia.transithop.framework.lib.layoutengine.util.LayoutHelper;
import com.valmevia.transithop.framework.lib.ui.Image;
import com.valmevia.transithop.framework.lib.util.Timer;
import com.valmevia.transithop.framework.lib.util.TimerListener;

public class LoadingScreen extends GameScreen {

    public TransitHopWorld transitHopWorld;

    public LoadingScreen(GameWorld gameWorld, GameScreen parentScreen) {
        super(gameWorld, parentScreen);
    }

    @Override
    protected void initScreen() {
        // The cast assumes the world running this screen is a TransitHopWorld; any other world
        // type throws ClassCastException here.
        transitHopWorld = (TransitHopWorld) gameWorld;

        Image studioLogo = new Image(this, GameAsset.getSprite("studiologo"), getLayoutManager().getRect("studiologo"));
        // The logo is at depth 2 and the background at depth 1, which keeps the logo over the
        // black fill.
        studioLogo.setLayerDepth(2);

        Image blackBackground = new Image(this, GameAsset.getSprite("blackbackground"), getLayoutManager().getRect("screen"));
        blackBackground.setLayerDepth(1);

        // Cleanup runs in a fixed order: dispose, then pop this screen, then push the menu.
        Timer timer = new Timer(this, new TimerListener() {
            @Override
            public void alert(Timer timer) {
                disposeScreen();
                transitHopWorld.getScreenManager().popScreen(LoadingScreen.this);
                transitHopWorld.getScreenManager().pushScreen(new MainMenuScreen(gameWorld, null));
            }
        }, 3000L);
        // The timer is registered with the logic manager before it starts, which lets the manager
        // advance it each update so it can reach its 3000 ms alert.
        getLogicManager().registerObject(timer);
        timer.start();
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

        // The logo keeps the 516:127 shape of its image and fills 0.47 of the bound's width,
        // centred on both axes.
        Shape studioLogoShape = LayoutHelper.createAspectRatioContainer(interactiveLayout, "studiologo", "bound",
                new AspectRatio(516f, 127f), 0.47f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToVerticalAxisOf(studioLogoShape, boundShape);
        Alignment.alignToHorizontalAxisOf(studioLogoShape, boundShape);
    }
}
