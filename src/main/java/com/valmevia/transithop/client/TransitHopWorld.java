/*
 * Game world that sets up assets, screens and saved data at start-up, then shows the loading
 * screen. gameWorldInit runs a fixed sequence: it picks the graphics folder, builds the shared
 * sprite tables in GameAsset, installs a background and a foreground screen, loads sounds and
 * player data into a GameDataBase, and pushes the loading screen. Other screens reach the
 * database, the garage craft choice and the demo flags through this object. The enable and disable
 * methods cast the screen manager's background and foreground screens, so they need
 * setupBackboundAndForeground to have run first.
 */
package com.valmevia.transithop.client;

import android.content.Context;

import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.gamedata.GameDataBase;
import com.valmevia.transithop.client.screen.Background;
import com.valmevia.transithop.client.screen.Foreground;
import com.valmevia.transithop.client.screen.loadingscreen.LoadingScreen;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;

public class TransitHopWorld extends GameWorld {

    private static final String TAG = "TransitHopWorld";

    private GameDataBase gameDataBase;
    private boolean craftIndexSet;
    private int garageCraftIndex;
    /**
     * The demo flag is fixed at true, so isDemo always returns true; demoActive starts from it and
     * can only be switched off by stopDemo.
     */
    private final boolean DEMOMODE = true;
    private boolean demoActive;

    public TransitHopWorld(Context context) {
        super(context);
        demoActive = DEMOMODE;
    }

    /**
     * The order matters: the graphics directory must be set before GameAsset creates its managers
     * from the graphics manager, and data must be loaded before the loading screen is pushed.
     */
    @Override
    public void gameWorldInit() {
        determineResolutionFolder();
        GameAsset.createAsset(this);
        setupBackboundAndForeground();
        createGameData();
        startloading();
    }

    private void determineResolutionFolder() {
        getGraphicsManager().setDirectory("x3");
    }

    /**
     * The cast assumes the background screen is the Background set in setupBackboundAndForeground;
     * any other screen type there would throw ClassCastException.
     */
    public void disableBackground() {
        Background bg = (Background) getScreenManager().getBackgroundScreen();
        bg.setInActive();
    }

    public void enableBackground() {
        Background bg = (Background) getScreenManager().getBackgroundScreen();
        bg.setActive();
    }

    public void disableForeground() {
        Foreground fg = (Foreground) getScreenManager().getForegroundScreen();
        fg.setInActive();
    }

    public void enableForeground() {
        Foreground fg = (Foreground) getScreenManager().getForegroundScreen();
        fg.setActive();
    }

    private void setupBackboundAndForeground() {
        getScreenManager().setBackgroundScreen(new Background(this, null));
        getScreenManager().setForegroundScreen(new Foreground(this, null));
    }

    private void createGameData() {
        GameSound.loadFiles(this);
        gameDataBase = new GameDataBase(context, getGraphicsManager());

        gameDataBase.loadPlayerData();
    }

    private void startloading() {
        getScreenManager().pushScreen(new LoadingScreen(this, null));
    }


    @Override
    protected void backgroundLogic(final long currentTime, final long elapsedTime) {

    }

    public GameDataBase getGameDataBase() {
        return gameDataBase;
    }

    /**
     * Until setGarageCraftIndex has been called once, the index reads as 0 whatever
     * garageCraftIndex holds.
     */
    public int getGarageCraftIndex() {
        return craftIndexSet ? garageCraftIndex : 0;
    }

    public boolean isDemo() {
        return DEMOMODE;
    }

    public boolean isDemoActive() {
        return demoActive;
    }

    /**
     * Records the index and marks it as set; no range check is done, so any int, even a negative
     * one, is stored as given.
     */
    public void setGarageCraftIndex(final int i) {
        craftIndexSet = true;
        garageCraftIndex = i;
    }

    public void stopDemo() {
        demoActive = false;
    }
}
