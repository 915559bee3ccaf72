/*
 * Hosts the engine in a surface view and turns view and surface callbacks into engine lifecycle
 * calls. A size change initialises the world with the view's dimensions and subscribes to surface
 * events. Surface creation starts the engine, surface destruction stops it, and window focus
 * toggles pause and resume. Frames are driven through onDraw, so each draw is one engine tick.
 */
package com.valmevia.transithop.framework.enginecomponent.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

    private final Context context;
    private final GameEngine gameEngine;

    public GameView(Context context, GameEngine gameEngine) {
        super(context);
        this.context = context;
        this.gameEngine = gameEngine;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // init runs before this view subscribes to surface callbacks, so the world already has its
        // size when start is called from surfaceCreated.
        onCreate(w,h);

        // SurfaceView skips onDraw by default, and clearing this flag is what lets onDraw, and so
        // the game tick, run at all.
        setWillNotDraw(false);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("GameView","surfaceCreated");
        onStart();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("GameView","surfaceChanged");
        onResize();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("GameView","surfaceDestroyed");
        onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i("GameView", "onWindowFocusChanged is: " + hasFocus);
        if(hasFocus) onResume();
        else onPause();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        gameEngine.tick(canvas);
        // Invalidating from inside onDraw schedules the next draw, which keeps the tick running
        // frame after frame.
        invalidate();
    }


    //<editor-fold desc="LifeCycle Management">

    private void onCreate(int w, int h){
        Log.i("GameView","onCreate");
        gameEngine.init(w, h);
        setOnTouchListener(gameEngine);
    }

    private void onStart(){
        Log.i("GameView","onStart");
        gameEngine.start();
    }

    private void onStop(){
        Log.i("GameView","onStop");
        gameEngine.stop();
    }

    /**
     * Only logs, so a surface resize never reaches the engine.
     */
    private void onResize() {
        Log.i("GameView","onResize");
    }

    private void onResume() {
        Log.i("GameView","onResume");
        gameEngine.resume();
    }

    private void onPause() {
        Log.i("GameView","onPause");
        gameEngine.pause();
    }

    //</editor-fold>

}
