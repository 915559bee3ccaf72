/*
 * Moves a point toward a target by a fixed fraction of the remaining distance on each update, so
 * the motion slows as it nears the target.
 */
package com.valmevia.transithop.framework.lib;

import android.graphics.Rect;

public class EaseIn {
    public float easeValue;
    float vX,vY,distance;
    public float stopX,startX, stopY,startY;
    public boolean done = false;

    public EaseIn(int startX, int startY, int stopX, int stopY,float easeValue){
        this.easeValue = easeValue;
        this.startX = startX;
        this.startY = startY;

        this.stopX = stopX;
        this.stopY = stopY;

    }
    public EaseIn(Rect from, Rect to, float easeValue){
        this(from.left,from.top,to.left,to.top,easeValue);
    }

    /**
     * For start 0, stop 100 and easeValue 0.5, calls give 50, 75, 87.5 and so on. Once the point
     * is within one unit it snaps to the target and done is set.
     */
    public void update(){
        vX = stopX - startX;
        vY = stopY - startY;
        distance = (float) Math.hypot(vX,vY);
        if(distance > 1) {
            startX+=vX*easeValue;
            startY+=vY*easeValue;
        }else{
            startX = stopX;
            startY = stopY;
            done=true;
        }
    }

    /**
     * Zeroes both points, so a new start and stop must be assigned before reuse.
     */
    public void reset(){
        startX=0;
        startY=0;
        stopX=0;
        stopY=0;
        done=false;
    }
}
