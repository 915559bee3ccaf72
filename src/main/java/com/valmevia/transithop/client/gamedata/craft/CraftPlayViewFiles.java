/*
 * Pairs a craft id with the sprite sheet used during gameplay.
 */
package com.valmevia.transithop.client.gamedata.craft;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheet;

public class CraftPlayViewFiles {
    public int craftId;
    public SpriteSheet gamePlaySpriteSheet;
}
