/*
 * Base for objects that ride a Track: it holds the bound, direction, velocity and track reference,
 * and leaves removeFromTrack, collision handling and per-frame movement to subclasses. move and
 * stop only flip the moving flag, which subclasses read in their own update. Any placement call
 * needs a track set first, through addToTrack or setTrack.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component;

import android.graphics.RectF;

import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.GameTrack;
import com.valmevia.transithop.framework.lib.Direction;

public abstract class GameTrackObject implements TrackObject {

    protected RectF displayBound;
    protected Direction direction;
    protected Track track;
    protected float velocity;
    protected Game game;
    protected boolean moving;

    public GameTrackObject(Game _game)
    {
        game = _game;
    }
    
    /**
     * Delegates to the track, passing the int as the track's float placement value; with no track
     * set it throws NullPointerException.
     */
    @Override
    public void setPosition(int position) 
    {
        track.placeObject(this, position);
    }

    /**
     * Stores the track and registers this object with it before placing it, so the track already
     * holds the object when placeObject runs.
     */
    @Override
    public void addToTrack(Track _track, float position) 
    {
        track = _track;
        track.addObject(this);
        track.placeObject(this, position);
    }

    @Override
    public RectF getBound() 
    {
        return displayBound;
    }

    @Override
    public Direction getDirection() 
    {
        return direction;
    }

    @Override
    public Track getTrack()
    {
        return track;
    }

    @Override
    public float getVelocity() 
    {
        return velocity;
    }

    @Override
    public void move() 
    {
        moving = true;
    }

    @Override
    public void setBound(RectF bound) 
    {
        this.displayBound = bound;
    }

    @Override
    public void setDirection(Direction _direction) 
    {
        direction = _direction;
    }

    /**
     * Unlike addToTrack, this only replaces the reference; the new track is not told about this
     * object.
     */
    @Override
    public void setTrack(GameTrack _track) 
    {
        track = _track;
    }

    @Override
    public void setVelocity(float _velocity) 
    {
        velocity = _velocity;
    }

    @Override
    public void stop() 
    {
        moving = false;
    }

}
