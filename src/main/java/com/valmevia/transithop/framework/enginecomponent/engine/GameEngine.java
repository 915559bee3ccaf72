/*
 * Connects a game world to a fixed-step loop and a touch handler, and forwards host lifecycle
 * calls to both. init sizes the world, start loads assets before the loop becomes active, and stop
 * unloads them and halts the loop. Each tick hands the canvas to the loop. Touch events go to the
 * shared handler, which the loop passes to the world on every logic step.
 */
package com.valmevia.transithop.framework.enginecomponent.engine;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.TouchHandler;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;

public class GameEngine implements View.OnTouchListener{


    private boolean pause;  //touchable even in pause

    private final TouchHandler touchHandler;

    private final GameLoop gameLoop;

    private final GameWorld gameWorld;

    public GameEngine(GameWorld gameWorld) {

        this.gameWorld = gameWorld;

        touchHandler = new TouchHandler();
        gameLoop = new GameLoop(touchHandler,gameWorld);
    }

    public void init(int width, int height) {
        gameWorld.init(width, height);
    }

    public void start() {
        gameWorld.loadAsset();
        gameLoop.start();
    }

    public void resume(){
        // The flag stops repeated resume or pause calls from notifying the world twice, while the
        // loop is still told every time.
        if(pause) {
            gameWorld.resume();
            pause=false;
        }
        gameLoop.resume();
    }

    public void pause(){
        if(!pause) {
            gameWorld.pause();
            pause=true;
        }
        gameLoop.pause();
    }

    public void stop() {
        gameWorld.unloadAsset();
        gameLoop.stop();
    }

    public void tick(Canvas canvas){
        gameLoop.tick(canvas);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return touchHandler.onTouch(v, event);
    }
}
