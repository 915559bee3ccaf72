/*
 * Contract for anything carried by a Track, extending Collision so the same object also takes part
 * in collision checks. It mirrors a track's direction and velocity, move and stop switch its own
 * motion, and removeFromTrack is left to each implementation.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component;

import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.GameTrack;
import com.valmevia.transithop.framework.enginecomponent.core.world.Collision;
import com.valmevia.transithop.framework.lib.Direction;

public interface TrackObject extends Collision
{

    void setPosition(int currentTrackPlatform);

    void addToTrack(Track track, float position);

    Track getTrack();

    Direction getDirection();

    float getVelocity();
    
    void move();
    
    void stop();

    void setDirection(Direction direction);

    /**
     * setTrack takes the concrete GameTrack, while getTrack and addToTrack work with the Track
     * interface.
     */
    void setTrack(GameTrack track);

    void setVelocity(float trackPlatformVelocity);

    void removeFromTrack();
}
