/*
 * Holds the live effects so the game can pause, resume or drop them together. stop and move only
 * switch activity, while clear also hides every effect and empties the list without returning any
 * effect to its pool.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.effect;

import java.util.ArrayList;
import java.util.List;

public class GameEffect {

    List<Effect> effectList = new ArrayList<Effect>();

    public void clear() {
        for (final Effect effect : effectList) {
            effect.setInActive();
            effect.setInvisible();
        }
        effectList.clear();
    }

    public void stop() {
        for (final Effect effect : effectList) {
            effect.setInActive();
        }
    }

    public void move() {
        for (final Effect effect : effectList) {
            effect.setActive();
        }
    }

    public void addEffect(Effect effect) {
        effectList.add(effect);
    }

    public void remove(Effect effect) {
        effectList.remove(effect);
    }

}
