/*
 * Turns taps on the play area into left or right jumps for the player. processInput ignores every
 * action other than TAP and every game state other than PLAY. It then compares the tap's x with
 * the horizontal centre of its bound to pick the direction. Bound, layer depth and listening flag
 * are plain state the input system reads through the getters; the listener starts listening on the
 * player-input plane.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component;

import android.graphics.RectF;

import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.InputListener;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.TouchAction;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.TouchEvent;
import com.valmevia.transithop.framework.lib.Direction;

public class PlayerInput implements InputListener 
{
    Game game;
    int layerDepth;
    boolean listening;
    RectF bound;
    
    public PlayerInput(Game _game, RectF _bound)
    {
        game = _game;
        bound = _bound;
        listening = true;
        layerDepth = PlayScreen.PLAYERINPUT_PLANE;
    }

    @Override
    public boolean processInput(TouchAction action, TouchEvent touchEvent)
    {
        // On a bound from 0 to 400 (centre 200), a tap at x = 100 jumps left, and a tap exactly at
        // 200 falls to the else branch and jumps right.
        if(action == TouchAction.TAP)
        {
            if(game.getGameState() == Game.GameState.PLAY)
            {
                if(touchEvent.x < bound.centerX())
                {
                    game.getPlayer().jump(Direction.LEFT);
                }
                else
                {
                    game.getPlayer().jump(Direction.RIGHT);
                }
            }
        }
        // Returns true for every event, whatever its action or the game state.
        return true;
    }

    @Override
    public RectF getBound()
    {
        return bound;
    }

    @Override
    public int getLayerDepth()
    {
        return layerDepth;
    }

    @Override
    public boolean isListening()
    {
        return listening;
    }

    @Override
    public void setBound(RectF bound)
    {
        this.bound = bound;
    }

    @Override
    public void setLayerDepth(int layerDepth)
    {
        this.layerDepth = layerDepth;
    }

    @Override
    public void setListening(boolean listening)
    {
        this.listening = listening;
    }

}
