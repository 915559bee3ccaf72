package com.valmevia.transithop.framework.enginecomponent.core.world;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.ScreenTouchProcessor;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.TouchHandler;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionExecutor;
import com.valmevia.transithop.framework.lib.layoutengine.InteractiveLayout;

/**
 * The class that represents a single screen/level in the game.
 * It is analogous to a single UI screen, where a single user interface has
 * a unique layout and functions.   To create a new screen in the game you
 * would extend this class and put all the unique parameters of that screen
 * in your subclass.
 * <p/>
 * Note:
 * When a GameScreen object is created, all the managers are set up,
 * then createLayout() is called and then initScreen().
 * <p/>
 */
public abstract class GameScreen {
    protected final GameScreen otherGameScreen;
    protected final GameWorld gameWorld;
    private final ActionExecutor actionExecutor;
    private final DisplayManager displayManager;
    private final LogicManager logicManager;
    private final CollisionManager collisionManager;
    private final PauseResumeManager pauseResumeManager;
    private final ScreenTouchProcessor screenTouchProcessor;
    private final LayoutManager layoutManager;
    private final InteractiveLayout interactiveLayout;

    /**
     * The basic constructor for the GameScreen.
     *
     * @param gameWorld    The GameWorld this screen belongs to
     * @param screen       Another GameScreen kept for reference
     */
    protected GameScreen(GameWorld gameWorld, GameScreen screen) {
        // gameWorld must already be through init(), because the screen size is read from it below.
        this.gameWorld = gameWorld;
        this.otherGameScreen = screen;
        this.actionExecutor = new ActionExecutor();
        this.displayManager = new DisplayManager();
        this.logicManager = new LogicManager();
        this.collisionManager = new CollisionManager();
        this.pauseResumeManager = new PauseResumeManager();
        this.screenTouchProcessor = new ScreenTouchProcessor();
        // The screen size is copied here, so later size changes in gameWorld don't reach this
        // layout.
        this.layoutManager = new LayoutManager(gameWorld.getScreenWidth(), gameWorld.getScreenHeight());
        // Must follow the LayoutManager, which it takes from getLayoutManager().
        this.interactiveLayout = new InteractiveLayout(getLayoutManager());

        // createLayout runs before initScreen, so initScreen can read rects put into the
        // LayoutManager. Both run inside this constructor, before the subclass's own field
        // initializers, so neither may rely on them.
        createLayout();

        initScreen();
    }

    /**
     * Pauses all the objects registered for pausing.
     */
    public void pauseScreen() {
        pauseResumeManager.pause();
    }

    /**
     * Resumes all the objects registered for resuming.
     */
    public void resumeScreen() {
        pauseResumeManager.resume();
    }

    /**
     * The method to dispose the layouts of this screen.
     */
    public void disposeScreen() {
        // Clears every named rect; getRect for any name then throws.
        getLayoutManager().dispose();
        getInteractiveLayout().dispose();
    }

    /**
     * The method that will process the touchEvent
     * @param touchHandler the handler that holds the touch events.
     */
    public final void inputScreen(TouchHandler touchHandler) {
        screenTouchProcessor.processTouchInput(touchHandler.getTouchEvents());
    }

    /**
     * The method where @param painter will render to the screen
     * along with the time.
     *
     * @param painter
     * @param currentTime
     */
    public final void renderScreen(Painter painter, long currentTime) {
        displayManager.render(painter, currentTime);
    }

    /**
     * Updates the actions and logic of this screen,
     * then checks for collisions.
     * @param currentTime
     * @param elapsedTime
     */
    public final void updateScreen(long currentTime, long elapsedTime) {
        // Actions, then logic, then collisions, so collisions test the positions this frame just
        // produced.
        actionExecutor.update(currentTime, elapsedTime);
        logicManager.update(currentTime, elapsedTime);
        collisionManager.checkCollision();
    }

    /**
     * The abstract method that extending activities
     * will be able to custom tailor their own initialization.
     */
    protected abstract void initScreen();

    public int getScreenHeight() {
        return gameWorld.getScreenHeight();
    }

    public int getScreenWidth() {
        return gameWorld.getScreenWidth();
    }

    protected abstract void createLayout();

    public ActionExecutor getActionExecutor() {
        return actionExecutor;
    }

    public CollisionManager getCollisionManager() {
        return collisionManager;
    }

    public DisplayManager getDisplayManager() {
        return displayManager;
    }

    public InteractiveLayout getInteractiveLayout() {
        return interactiveLayout;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public LogicManager getLogicManager() {
        return logicManager;
    }

    public PauseResumeManager getPauseResumeManager() {
        return pauseResumeManager;
    }

    public ScreenTouchProcessor getScreenTouchProcessor() {
        return screenTouchProcessor;
    }
}
