package com.valmevia.transithop.framework.enginecomponent.core.world;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.addon.AdsManager;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.TouchHandler;

/**
 * This class manages the methods that will be called
 * at a conceptual level and handles them appropriately
 * (using an active ScreenManager).
 * In this class:
 * -   creates and updates the ScreenManager class
 * -   call all the methods in GameScreen through ScreenManager.
 * <p/>
 * This class is abstract so it must be extended to initialize a game.
 * This class is based on an Android context.
 *
 * @see ScreenManager
 * @see GameScreen
 * @see Context
 */
public abstract class GameWorld {
    protected final Context context;
    private RectF tempBound;
    private GraphicsManager graphicsManager;
    private Painter painter;
    private int screenHeight, screenWidth;
    private ScreenManager screenManager;
    private AdsManager adsManager;
    private SoundManager soundManager;

    /**
     * Managers and screen size stay unset until init() is called; pause, resume, render and the
     * asset methods need it first.
     */
    protected GameWorld(Context context) {
        this.context = context;
    }

    /**
     * The method called to allow the game to be resumed from a paused state.
     */
    public final void resume() {
        screenManager.resume();
    }

    /**
     * The method called to pause the game.
     */
    public final void pause() {
        screenManager.pause();
    }


    /**
     * Method that will remove all bitmaps so it could be recycled.
     */
    public final void unloadAsset() {
        graphicsManager.unloadBitmapAsset();
    }

    /**
     * Method that will re-load all the bitmaps
     */
    public final void loadAsset() {
        graphicsManager.loadBitmapAsset();
    }

    /**
     * Managers are built first and gameWorldInit runs last, so the subclass sees every manager and
     * the screen size.
     */
    public final void init(int screenWidth, int screenHeight) {
        graphicsManager = new GraphicsManager(context);
        screenManager = new ScreenManager();
        adsManager = new AdsManager(context);
        soundManager = new SoundManager(context);
        adsManager.initializeAds();

        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        tempBound = new RectF();
        painter = new Painter();

        gameWorldInit();
    }

    public final void render(Canvas canvas, long currentTime) {
        // Painter is rebound to this frame's canvas before any drawing.
        painter.setCanvas(canvas);
        //Default black background.
        painter.setColor(Color.BLACK);
        // Full-screen black fill each frame, so areas no screen draws show black rather than the
        // last frame.
        tempBound.set(0, 0, screenWidth, screenHeight);
        painter.fillRect(tempBound);
        screenManager.render(painter, currentTime);
    }

    public final void runLogic(long currentTime, long elapsedTime) {
        // Background logic runs before the active screen updates, on the same times.
        backgroundLogic(currentTime, elapsedTime);
        screenManager.update(currentTime, elapsedTime);
    }

    public final void processTouchInput(TouchHandler touchHandler) {
        screenManager.processTouchInput(touchHandler);
    }

    protected abstract void backgroundLogic(long currentTime, long elapsedTime);

    public abstract void gameWorldInit();

    public final AdsManager getAdManager() {
        return adsManager;
    }

    public Context getContext() {
        return context;
    }


    public final GraphicsManager getGraphicsManager() {
        return graphicsManager;
    }


    public final int getScreenHeight() {
        return screenHeight;
    }


    public final ScreenManager getScreenManager() {
        return screenManager;
    }


    public final int getScreenWidth() {
        return screenWidth;
    }


    public final SoundManager getSoundManager() {
        return soundManager;
    }

}
