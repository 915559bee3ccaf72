/*
 * Groups the graphics for one craft id in a garage view: an avatar sprite sheet and price, name
 * and speed sprites.
 */
package com.valmevia.transithop.client.gamedata.craft;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheet;

public class CraftGarageViewFiles {
    public int craftId;
    public SpriteSheet avatar;
    public Sprite price;
    public Sprite name;
    public Sprite speed;
}
