/*
 * Contract for a lane that owns track objects: it adds, places, counts and removes them, reports
 * its bounds, direction, length and velocity, and starts or stops as a whole. GameTrackObject uses
 * addObject and placeObject, and the collectibles use removeTrackObject.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component;

import android.graphics.RectF;

import com.valmevia.transithop.framework.lib.Direction;

public interface Track 
{
    void addObject(TrackObject object);

    RectF getGameBound();

    void setVelocity(float velocity);

    Direction getDirection();
    
    int getTrackId();

    void placeObject(TrackObject object, float percentage);

    float getVelocity();
    
    void move();
    
    void stop();

    void removeTrackObject(TrackObject trackObject);

    int numberOfTrackObjects();

    float getRealVelocity();

    float getLength();
    
    void removeAllTrackObjects();
}
