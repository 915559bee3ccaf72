package com.valmevia.transithop.framework.enginecomponent.engine;

import android.graphics.Canvas;
import android.util.Log;

import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.TouchHandler;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.lib.util.FPS;
import com.valmevia.transithop.framework.lib.util.TimeMeter;

public class GameLoop {

    static final long LOGIC_TICK_RATE = 8;

    public static FPS frameRate;
    public static TimeMeter timeMeter;

    private final TouchHandler touchHandler;
    private final GameWorld gameWorld;

    private boolean softPause;
    private boolean hardPause;
    private boolean active;
    private boolean startLoop;

    private long newTime;
    private long currentTime;
    private long frameTime;
    private long deltaTime;
    private long totalGameLogicTime = 0;

    public GameLoop(TouchHandler touchHandler, GameWorld gameWorld) {
        this.touchHandler = touchHandler;
        this.gameWorld = gameWorld;
        this.active = false;
        this.startLoop=false;
    }

    //<editor-fold desc="Engine LifeCycle">
    public void start() {
        hardPause=false;
        active=true;
    }

    public void pause(){
        softPause=true;
    }

    public void resume(){
        softPause=false;
    }

    public void stop() {
        hardPause=true;
        active=false;
        startLoop=false;
    }
    //</editor-fold>

    //<editor-fold desc="Game Loop">
    public void tick(Canvas canvas){

        //sample the frame rate
        if(frameRate != null) {
            frameRate.update();
        }

        if(active) {
            //first loop start
            if(!startLoop){
                currentTime=System.currentTimeMillis();
                startLoop = true;
            }

            if(timeMeter != null) {
                timeMeter.probe();
            }

            //get time at the beginning of this frame
            newTime = System.currentTimeMillis();
            frameTime = newTime - currentTime;
            Log.d("GameLoop", "Time Delta: "+frameTime);

            //conduct simulation with fixed frame
            decoupleRenderFromLogic(frameTime,canvas);

            //update the old time with the new time
            currentTime=newTime;
        }
    }

    private void decoupleRenderFromLogic(long deltaTime, Canvas canvas) {

        //clamp the time, so the time will never go above 18 ms
        if (deltaTime > 18) {
            deltaTime = 18;
        }

        if(hardPause){
            return;
        }

        //logic is skipped while soft paused, rendering still happens
        if(!softPause) {
            long remainingTime = deltaTime;
            while (remainingTime > 0) {
                //the remaining time is grater than the fixed time we normally use
                this.deltaTime = Math.min(remainingTime, LOGIC_TICK_RATE);

                //Do logic here
                gameWorld.processTouchInput(touchHandler);

                totalGameLogicTime += this.deltaTime;
                simulate(this.deltaTime,totalGameLogicTime);

                remainingTime -= this.deltaTime;
            }
        }

        //Do render here
        render(canvas, deltaTime);
    }

    private void simulate(long deltaTime,long totalGameLogicTime) {
        gameWorld.runLogic(deltaTime,totalGameLogicTime);
    }

    private void render(Canvas canvas, long deltaTime) {
        gameWorld.render(canvas, deltaTime);
    }
    //</editor-fold>

    //<editor-fold desc="Frame Rate Counter">
    public static void setFrameRate(FPS frameRate) {
        GameLoop.frameRate = frameRate;
    }
    //</editor-fold>

    //<editor-fold desc="Render Time Meter Counter">
    public static void setRenderTimeMeter(TimeMeter timeMeter) {
        GameLoop.timeMeter = timeMeter;
    }
    //</editor-fold>

}
