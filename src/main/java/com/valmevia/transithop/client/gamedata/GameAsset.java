/*
 * Builds and holds, in static fields, the game's shared sprite tables, for lookup by name from
 * anywhere. createAsset must run once before any getter: it creates a BitmapProxyManager over the
 * world's graphics manager, feeds it the sprite sheet image files, then has a SpriteManager
 * register, in order, the sheets, the single sprites cut from them and the named sprite lists.
 * Each later stage refers to names from the earlier one, so sheets must be registered before
 * sprites and arrays. The getters only forward to the two managers; if createAsset has not yet
 * run, those fields are null and any getter throws NullPointerException. dispose releases the
 * bitmap proxies.
 */
package com.valmevia.transithop.client.gamedata;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.BitmapProxy;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheet;
import com.valmevia.transithop.framework.enginecomponent.core.world.BitmapProxyManager;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.enginecomponent.core.world.SpriteManager;

import java.util.List;

public class GameAsset {
    private static BitmapProxyManager bitmapProxyManager;
    private static SpriteManager spriteManager;

    public static void createAsset(GameWorld gameWorld) {
        bitmapProxyManager = new BitmapProxyManager(gameWorld.getGraphicsManager());
        spriteManager = new SpriteManager(bitmapProxyManager);
        // The file paths built below have the form of this folder, then a sheet name, then this
        // extension, e.g. general/spritesheet3.png.
        spriteManager.setBaseFolder("general/");
        spriteManager.setFileExtension(".png");

        // Twenty-one sheet files, numbered from 1; the loop index is shifted by one, so index 0
        // yields general/spritesheet1.png and index 20 yields general/spritesheet21.png.
        String[] spritesheetfiles = new String[21];
        for (int i = 0; i < spritesheetfiles.length; i++) {
            spritesheetfiles[i] = "general/spritesheet" + (i + 1) + ".png";
        }

        bitmapProxyManager.load(spritesheetfiles);

        // Flat list read in groups of three: a sheet name followed by two numeric strings for that
        // sheet. The list must stay a multiple of three long, and each name must match one of the
        // files loaded above.
        String[] spritesheetinfo = new String[]{
                "spritesheet1", "4", "1",
                "spritesheet2", "4", "1",
                "spritesheet3", "2", "1",
                "spritesheet4", "3", "2",
                "spritesheet5", "1", "1",
                "spritesheet6", "1", "1",
                "spritesheet7", "1", "1",
                "spritesheet8", "2", "2",
                "spritesheet9", "1", "2",
                "spritesheet10", "5", "5",
                "spritesheet11", "1", "2",
                "spritesheet12", "2", "3",
                "spritesheet13", "1", "2",
                "spritesheet14", "1", "1",
                "spritesheet15", "1", "1",
                "spritesheet16", "3", "5",
                "spritesheet17", "3", "5",
                "spritesheet18", "2", "5",
                "spritesheet19", "1", "1",
                "spritesheet20", "1", "1",
                "spritesheet21", "1", "1",
        };

        spriteManager.loadSpriteSheets(spritesheetinfo);


        // Flat list read in groups of three: the sprite's lookup name, the sheet it comes from and
        // the position of the sprite within that sheet, counted from 1, e.g. okaybutton is entry 2
        // of spritesheet4.
        String[] spritesinfo = new String[]{
                //row1
                "creditheader", "spritesheet1", "1",
                "blankheader", "spritesheet1", "2",
                "priceheader", "spritesheet1", "3",
                "refuelheader", "spritesheet1", "4",
                //row2
                "pauseheader", "spritesheet2", "1",
                "quitheader", "spritesheet2", "2",
                "highscoreheader", "spritesheet2", "3",
                "scoreheader", "spritesheet2", "4",
                //row3
                "adsbutton", "spritesheet3", "1",
                "blankbutton", "spritesheet3", "2",
                //row4
                "homebutton", "spritesheet4", "1",
                "okaybutton", "spritesheet4", "2",
                "cancelbutton", "spritesheet4", "3",
                "playbutton", "spritesheet4", "4",
                "resumebutton", "spritesheet4", "5",
                //row5
                "speedbackground", "spritesheet5", "1",
                //row6
                "transparentblackbackground", "spritesheet6", "1",
                //row7
                "gamelogo", "spritesheet7", "1",
                //row8
                "racebutton", "spritesheet8", "1",
                "helpbutton", "spritesheet8", "2",
                "unmutesoundbigbutton", "spritesheet8", "3",
                "mutesoundbigbutton", "spritesheet8", "4",
                //row9
                "timercraftlabel", "spritesheet11", "1",
                "timerfuellabel", "spritesheet11", "2",
                //row10
                "leftbigbutton", "spritesheet12", "1",
                "rightbigbutton", "spritesheet12", "2",
                "unmutesoundsmallbutton", "spritesheet12", "3",
                "mutesoundsmallbutton", "spritesheet12", "4",
                "pausebutton", "spritesheet12", "5",
                "marketbutton", "spritesheet12", "6",
                //row11
                "leftsmallbutton", "spritesheet13", "1",
                "rightsmallbutton", "spritesheet13", "2",
                //row12
                "locklabel", "spritesheet14", "1",
                //row13
                "gamebackground", "spritesheet15", "1",
                //row14
                "studiologo", "spritesheet19", "1",
                //row15
                "blackbackground", "spritesheet20", "1",
                //row16
                "testoverlay", "spritesheet21", "1",
        };

        spriteManager.loadSprites(spritesinfo);

        // Flat list whose groups vary in length: name, sheet, a count n, then n sprite positions
        // in list order. For example digits1array has count 12 followed by positions 1 to 10, 15
        // and 11; the count must equal the number of positions that follow, or later groups are
        // read out of step.
        String[] spritearraysinfo = new String[]{
                "creditmessage", "spritesheet9", "2", "1", "2",
                "speedmeterarray", "spritesheet10", "9", "1", "2", "3", "4", "5", "6", "7", "8", "9",
                "fuelmeterarray", "spritesheet10", "4", "10", "11", "13", "14",
                "countdownarray", "spritesheet10", "4", "18", "17", "16", "19",
                "creditmessagearray", "spritesheet10", "5", "21", "22", "23", "24", "25",
                "digits1array", "spritesheet16", "12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "15", "11",
                "digits2array", "spritesheet17", "11", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "15",
        };
        spriteManager.loadSpriteArrays(spritearraysinfo);
    }

    /**
     * The four getters rely on createAsset having set the static managers and return whatever
     * those managers return for a name.
     */
    public static SpriteSheet getSpriteSheet(String name) {
        return spriteManager.getSpriteSheet(name);
    }

    public static Sprite getSprite(String name) {
        return spriteManager.getSprite(name);
    }

    public static List<Sprite> getSpriteArray(String name) {
        return spriteManager.getSpriteArray(name);
    }

    public static BitmapProxy getBitmapProxy(String name) {
        return bitmapProxyManager.getBitmapProxy(name);
    }

    public static void dispose() {
        bitmapProxyManager.dispose();
    }
}
