/*
 * Loads the play screen's graphics once and then hands out sprite sheets, sprites, sprite arrays
 * and bitmap proxies by name through static lookups. createAsset stores the screen and game data
 * and builds a bitmap proxy manager on the world's graphics manager. It wraps that in a sprite
 * manager, then loads fourteen bitmaps, fourteen sheet definitions, the named sprites and one
 * sprite array, in that order. Every getter and dispose reads the static managers, so createAsset
 * must run first; before that they are null and any call throws NullPointerException.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component;

import com.valmevia.transithop.client.gamedata.GameDataBase;
import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.BitmapProxy;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheet;
import com.valmevia.transithop.framework.enginecomponent.core.world.BitmapProxyManager;
import com.valmevia.transithop.framework.enginecomponent.core.world.SpriteManager;

import java.util.List;

public class GameObjectFactory
{
    /**
     * Both managers are static, shared by every caller and replaced by each createAsset call.
     */
    private static SpriteManager spriteManager;
    private static BitmapProxyManager bitmapProxyManager;
    
    private static PlayScreen playScreen;
    static GameDataBase gameDataBase;
    
    public static void createAsset(PlayScreen _playScreen, GameDataBase _gameDataBase)
    {
        
        playScreen = _playScreen;
        gameDataBase = _gameDataBase;
        
        
        // The sprite manager receives this bitmap manager, so both must be built before any of the
        // loading below.
        bitmapProxyManager = new BitmapProxyManager(playScreen.transitHopWorld.getGraphicsManager());
        spriteManager = new SpriteManager(bitmapProxyManager);
        spriteManager.setBaseFolder("game/");
        spriteManager.setFileExtension(".png");
        
        //Loading Bitmaps
        String[] spriteSheetBitmapAddresses = new String[14];
        // Paths are built from i + 1, so the 14 slots hold game/spritesheet1.png through
        // game/spritesheet14.png; the sheet names below match these paths once the base folder and
        // extension set above are added.
        for(int i=0; i<spriteSheetBitmapAddresses.length; i++)
        {
            spriteSheetBitmapAddresses[i] = "game/spritesheet" + (i +1) + ".png";
        }
        
        // Bitmaps load before the sheet, sprite and array definitions that follow, which refer to
        // the sheets by name. The flat sheet array is read in triples: a sheet name followed by
        // two numeric strings.
        bitmapProxyManager.load(spriteSheetBitmapAddresses);
        
        //Loading SpriteSheets
        spriteManager.loadSpriteSheets(
                new String[] {

                        "spritesheet1", "2", "5",
                        "spritesheet2", "1", "7",
                        "spritesheet3", "2", "2",
                        "spritesheet4", "2", "2",
                        "spritesheet5", "1", "3",
                        "spritesheet6", "2", "5",
                        "spritesheet7", "2", "3",
                        "spritesheet8", "1", "2",
                        "spritesheet9", "1", "1",
                        "spritesheet10","2", "4",
                        "spritesheet11","1", "1",
                        "spritesheet12","1", "6",
                        "spritesheet13", "1", "3",
                        "spritesheet14", "2", "1",
                }
        );

        // Each sprite entry is a triple of sprite name, sheet name and an index in that sheet;
        // fuel, magnet, shield and diamond take indices 1 to 4 of spritesheet3, and the
        // collectibles' getLabelName values look these names up. The array definition after it
        // names shieldarray on spritesheet4, followed by numeric strings.
        spriteManager.loadSprites(
                new String[] {
                        //collectibles graphics
                        "fuel", "spritesheet3", "1",
                        "magnet", "spritesheet3", "2",
                        "shield", "spritesheet3", "3",
                        "diamond", "spritesheet3", "4",
                        //background
                        "strip1", "spritesheet5", "1",
                        "strip2", "spritesheet5", "2",
                        "strip3", "spritesheet5", "3",
                        //signal and confirmations
                        "errorsignal", "spritesheet9", "1",
                        "playbackground", "spritesheet11", "1",
                        //controllers
                        "rightdrift", "spritesheet14", "1",
                        "leftdrift", "spritesheet14", "2",
                        //mark graphics
                        "stripmark1", "spritesheet13", "1",
                        "stripmark2", "spritesheet13", "2",
                        "stripmark3", "spritesheet13", "3"

                }
        );
        
        //Loading SpriteArrays
        spriteManager.loadSpriteArrays(
            new String[]{
                    "shieldarray", "spritesheet4", "4", "1", "2", "3", "4"
            }
        );

    }
    
    /**
     * Name lookups go straight to the managers, and so does the handling of a name that was never
     * loaded.
     */
    public static SpriteSheet getSpriteSheet(String spriteSheetName)
    {
        return spriteManager.getSpriteSheet(spriteSheetName);
    }

    public static Sprite getSprite(String spriteName)
    {
        return spriteManager.getSprite(spriteName);
    }
    
    public static List<Sprite> getSpriteArray(String spriteArrayName)
    {
        return spriteManager.getSpriteArray(spriteArrayName);
    }
    
    public static BitmapProxy getBitmapProxy(String bitmapProxyName)
    {
        return bitmapProxyManager.getBitmapProxy(bitmapProxyName);
    }
    
    /**
     * Releases only the bitmap proxy manager; the static references stay set until the next
     * createAsset.
     */
    public static void dispose()
    {
        bitmapProxyManager.dispose();
    }
}
