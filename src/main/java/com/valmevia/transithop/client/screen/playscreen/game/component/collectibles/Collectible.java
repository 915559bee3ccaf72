/*
 * Shared behaviour of pickups that travel along a track: each draws a looping spinner behind a
 * label sprite whose size pulses, moves vertically while its moving flag is set, and reacts to
 * collisions. The constructor registers the object with the screen's display, logic and collision
 * managers and takes its bound from the layout. It fetches the label from GameObjectFactory and
 * builds the pulse as a looped grow-then-shrink action. Subclasses supply the label name, the
 * pickup effect and removeFromTrack; GameObjectFactory.createAsset must have run before any
 * Collectible is built.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.collectibles;

import android.graphics.RectF;
import android.util.Log;

import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameObjectFactory;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameTrackObject;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.BottomBoundary;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.Player;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.TopBoundary;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.util.RectUtility;
import com.valmevia.transithop.framework.enginecomponent.core.world.Collision;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.Logic;
import com.valmevia.transithop.framework.lib.Direction;
import com.valmevia.transithop.framework.lib.actionsystem.core.Action;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionExecutor;
import com.valmevia.transithop.framework.lib.actionsystem.core.MetaAction;
import com.valmevia.transithop.framework.lib.actionsystem.lib.ActionGenerator;
import com.valmevia.transithop.framework.lib.easingsystem.function.InverseSine;
import com.valmevia.transithop.framework.lib.easingsystem.function.Sine;

public abstract class Collectible extends GameTrackObject implements Logic, DisplayObject {

    /**
     * alpha is applied to the painter before both sprites are drawn; active and visible start true
     * and are toggled by the subclasses as objects leave and re-enter use.
     */
    int alpha, layerDepth;
    boolean active, visible;
    Sprite label;
    SpriteAnimation spinner;
    GameScreen gameScreen;
    /**
     * labelBound is the rectangle the pulse actions rewrite and render draws the label into;
     * labelAnimationBound is passed to both actions alongside the 1 to 1.4 factors; spinnerBound
     * keeps its size and is only moved.
     */
    RectF labelAnimationBound, spinnerBound, labelBound;
    /**
     * Each half of the pulse gets this duration, so one grow plus one shrink takes 1000 when both
     * use 500.
     */
    long animationTime;
    private ActionExecutor actionExecutor;

    public Collectible(GameScreen _gameScreen, Game _game)
    {
        super(_game);
        active = true;
        alpha = 255;
        visible = true;

        animationTime = 500;
        
        gameScreen = _gameScreen;

        // Display and logic registration happens once here and lasts for the object's life; the
        // pooled subclasses only drop and re-add collision registration, and toggle the active and
        // visible flags, as objects are reused.
        gameScreen.getDisplayManager().registerObject(this);
        gameScreen.getLogicManager().registerObject(this);
        gameScreen.getCollisionManager().registerObject(this);

        displayBound = gameScreen.getLayoutManager().getRect("collectible");
        // Each scale works on its own copy of displayBound, so the collectible's own bound is left
        // as it is.
        labelAnimationBound = RectUtility.staticScale(new RectF(displayBound), 0.4957f);
        spinnerBound = RectUtility.staticScale(new RectF(displayBound), 1.2606f);
        labelBound = RectUtility.staticScale(new RectF(displayBound), 0.4957f);

        spinner = new SpriteAnimation(GameAsset.getSpriteSheet("spritesheet18"), 300, 1, 10);
        spinner.setLooping(true);
        spinner.start();

        // getLabelName runs from this constructor, so an override executes before its subclass's
        // constructor body; the shown subclasses only return string literals, so nothing they need
        // is unset yet.
        label = GameObjectFactory.getSprite(getLabelName());

        layerDepth = PlayScreen.COLLECTIBLE_PLANE;

        actionExecutor = new ActionExecutor();

        // The anonymous DisplayObject exposes only labelBound: the action can reach it only
        // through getBound and setBound, and its other methods do nothing. With Sine easing, the
        // factor runs from 1 to 1.4 over animationTime.
        Action growAction = ActionGenerator.ShapeAction(
                new DisplayObject() {

                    @Override
                    public int getAlpha() {
                        return 0;
                    }

                    @Override
                    public RectF getBound() {
                        return labelBound;
                    }

                    @Override
                    public int getLayerDepth() {
                        return 0;
                    }

                    @Override
                    public void setBound(RectF bound) {
                        labelBound = bound;
                    }

                    @Override
                    public boolean isvisible() {
                        return false;
                    }

                    @Override
                    public void render(Painter painter, long gameTime) {

                    }

                    @Override
                    public void setAlpha(int alpha) {

                    }

                    @Override
                    public void setInvisible() {

                    }

                    @Override
                    public void setLayerDepth(int layerDepth) {

                    }

                    @Override
                    public void setVisible() {

                    }
                },
                labelAnimationBound,
                new Sine(),
                1f,
                1.4f,
                animationTime
        );

        // Mirror of growAction: it runs from 1.4 back to 1 with InverseSine, so the two actions in
        // series make one pulse.
        Action shrinkAction = ActionGenerator.ShapeAction(
                new DisplayObject() {

                    @Override
                    public int getAlpha() {
                        return 0;
                    }

                    @Override
                    public RectF getBound() {
                        return labelBound;
                    }

                    @Override
                    public int getLayerDepth() {
                        return 0;
                    }

                    @Override
                    public void setBound(RectF bound) {
                        labelBound = bound;
                    }

                    @Override
                    public boolean isvisible() {
                        return false;
                    }

                    @Override
                    public void render(Painter painter, long gameTime) {

                    }

                    @Override
                    public void setAlpha(int alpha) {

                    }

                    @Override
                    public void setInvisible() {

                    }

                    @Override
                    public void setLayerDepth(int layerDepth) {

                    }

                    @Override
                    public void setVisible() {

                    }
                },

                labelAnimationBound,
                new InverseSine(),
                1.4f,
                1f,
                animationTime
        );
        
        // Series runs grow and then shrink; Loop repeats that series with 10000 as its second
        // argument, and the executor holding it is advanced in render.
        MetaAction.Series series = new MetaAction.Series(growAction, shrinkAction);
        
        MetaAction.Loop loop = new MetaAction.Loop(series, 10000);
        
        actionExecutor.addAction(loop);

    }

    @Override
    public void render(Painter painter, long gameTime) {

        // Animations advance on draw, not in update: the spinner frame and the action executor are
        // driven by gameTime, which is passed as both of the executor's arguments.
        spinner.updateFrame(gameTime);
        actionExecutor.update(gameTime, gameTime);

        // Re-centres both rectangles on displayBound every frame, since update moves displayBound
        // and the pulse replaces labelBound; for a bound centred at (200, 500), both end up
        // centred there whatever their width.
        RectUtility.setRectMiddleToPoint(spinnerBound, displayBound.centerX(), displayBound.centerY());
        RectUtility.setRectMiddleToPoint(labelBound, displayBound.centerX(), displayBound.centerY());

        painter.setAlpha(alpha);
        // The spinner is drawn first, so the label appears on top of it.
        spinner.render(painter, spinnerBound);
        label.render(painter, labelBound);

    }

    @Override
    public void update(long delta, long gameTime)
    {
        // Moves only between move and stop. On Android's canvas y grows downward, so UP subtracts;
        // with velocity 0.2 and delta 16 the bound shifts 3.2 up or down, and any other direction
        // leaves it in place.
        if (moving) {
            float distanceTravel;

            if (direction == Direction.UP) {
                distanceTravel = -velocity * delta;
            } else if (direction == Direction.DOWN) {
                distanceTravel = velocity * delta;
                Log.i("TrackObjectSpeed : ", distanceTravel + " at : " + delta + " milliseconds");
            } else {
                distanceTravel = 0;
            }

            displayBound.offset(0, distanceTravel);
        }
    }

    protected abstract void collisionAction();

    @Override
    public void collided(Collision otherCollision) {
        
        // On Player contact the subclass's pickup effect runs first and removal second, so
        // collisionAction still sees the object's bound and track.
        if(otherCollision instanceof Player)
        {
            collisionAction();

            removeFromTrack();
        }
        // A boundary contact removes the object only once it has fully left the track on the side
        // it travels toward. Moving UP with the track top at 100, a bound whose bottom is 95 is
        // removed, while one whose bottom is 105 still overlaps and stays.
        if(otherCollision instanceof TopBoundary ||
           otherCollision instanceof BottomBoundary)
        {
            RectF trackBound = track.getGameBound();
            
            if(direction == Direction.UP)
            {
                if(trackBound.top > displayBound.bottom)
                {
                    removeFromTrack();   
                }
            }
            else if(direction == Direction.DOWN)
            {
                // Moving DOWN, removal needs the object's top to pass below the track's bottom;
                // other directions never remove here.
                if(trackBound.bottom < displayBound.top)
                {
                    removeFromTrack();
                }
            }       
        }
    }

    @Override
    public int getAlpha()
    {
        return alpha;
    }

    /**
     * The returned name is looked up with GameObjectFactory.getSprite, so it must be one of the
     * sprite names loaded in createAsset.
     */
    public abstract String getLabelName();

    @Override
    public int getLayerDepth()
    {
        return layerDepth;
    }

    @Override
    public boolean isActive()
    {
        return active;
    }

    @Override
    public boolean isvisible()
    {
        return visible;
    }

    @Override
    public void setActive()
    {
        active = true;
    }

    @Override
    public void setAlpha(int _alpha)
    {
        alpha = _alpha;
    }

    @Override
    public void setInActive()
    {
        active = false;
    }

    @Override
    public void setInvisible()
    {
        visible = false;
    }

    @Override
    public void setLayerDepth(int _layerDepth)
    {
        layerDepth = _layerDepth;
    }

    @Override
    public void setVisible()
    {
        visible = true;
    }

}
