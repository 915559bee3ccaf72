/*
 * Builds named sprite sheets from bitmaps and takes single sprites and ordered sprite lists out of
 * them, storing each under a logical name for later lookup. Sheets must be loaded before the
 * sprites that refer to them, because loadSprite and loadSpriteArray look the sheet up by name
 * when they are called. The bulk loaders read flat string arrays in fixed record layouts and hand
 * each record to the matching single-item loader. The sheet loader builds file paths from the base
 * folder and file extension, so those setters must be called first.
 */
package com.valmevia.transithop.framework.enginecomponent.core.world;

import android.graphics.Rect;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheet;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheetA;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheetB;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheetC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpriteManager
{
    private String baseFolder;
    private String fileExtension;
    /**
     * Loading under a name that is already present replaces the earlier entry.
     */
    private Map<String ,Sprite> spriteMap = new HashMap<>();
    private Map<String, List<Sprite>> spriteArrayMap = new HashMap<>();

    private Map<String, SpriteSheet> spriteSheetMap = new HashMap<>();

    /**
     * Supplies the bitmap proxy for each sheet file path.
     */
    private BitmapProxyManager bitmapProxyManager;

    public SpriteManager(BitmapProxyManager bitmapProxyManager)
    {
        this.bitmapProxyManager  = bitmapProxyManager;
    }

    /**
     * Records are triples of name, width and height. With baseFolder "sheets/", extension ".png"
     * and {"hero","64","32"}, the sheet loads from "sheets/hero.png" at 64 by 32. A length that
     * isn't a multiple of three runs past the end of the array, and an unset folder or extension
     * appears as the text "null" in the path.
     */
    public void loadSpriteSheets(String[] spriteSheetParams)
    {
        for(int i = 0; i < spriteSheetParams.length;)
        {
            String logicalName = spriteSheetParams[i++];
            int imageWidth = Integer.parseInt(spriteSheetParams[i++]), imageHeight = Integer.parseInt(spriteSheetParams[i++]);

            loadSpriteSheet(logicalName, baseFolder + logicalName + fileExtension, imageWidth, imageHeight);


        }
    }

    /**
     * Triples of sprite name, sheet name and sprite index; the sheet must already be loaded.
     */
    public void loadSprites(String[] spriteParams)
    {
        for(int i = 0; i < spriteParams.length;)
        {
            String logicalName = spriteParams[i++];
            String spriteSheetLogicalName = spriteParams[i++];
            int index = Integer.parseInt(spriteParams[i++]);

            loadSprite(logicalName,spriteSheetLogicalName,index);

        }
    }

    public void loadSpriteArrays(String[] spriteArrayParams)
    {

        // Records vary in length: name, sheet name, a count, then that many indices.
        // {"run","hero","3","0","1","2","idle","hero","1","4"} gives run the indices 0, 1, 2 and
        // idle the index 4, because i moves past each record's indices before the next record
        // starts.
        for(int i = 0; i < spriteArrayParams.length;)
        {
            int indices[];
            String logicalName = spriteArrayParams[i++];
            String spriteSheetLogicalName = spriteArrayParams[i++];
            int spriteCount = Integer.parseInt(spriteArrayParams[i++]);
            indices = new int[spriteCount];
            for (int j = 0; j < spriteCount; j++)
            {
                indices[j] = Integer.parseInt(spriteArrayParams[i++]);
            }

            loadSpriteArray(logicalName,spriteSheetLogicalName,indices);


        }
    }

    /**
     * This overload builds a SpriteSheetA; the two below build a SpriteSheetB with a section
     * border rectangle, or a SpriteSheetC from a list of section rectangles only.
     */
    public void loadSpriteSheet(String logicalName, String spriteSheetFileName, int imageWidth, int imageHeight)
    {
        spriteSheetMap.put(logicalName, new SpriteSheetA(bitmapProxyManager.getBitmapProxy(spriteSheetFileName),imageWidth, imageHeight));
    }

    public void loadSpriteSheet(String logicalName, String spriteSheetFileName, int imageWidth, int imageHeight, Rect sectionBorderRect)
    {
        spriteSheetMap.put(logicalName, new SpriteSheetB(bitmapProxyManager.getBitmapProxy(spriteSheetFileName),imageWidth, imageHeight, sectionBorderRect));
    }

    public void loadSpriteSheet(String logicalName, String spriteSheetFileName, List<Rect> sectionBorderRectList)
    {
        spriteSheetMap.put(logicalName, new SpriteSheetC(bitmapProxyManager.getBitmapProxy(spriteSheetFileName),sectionBorderRectList));
    }

    public SpriteSheet getSpriteSheet(String logicalName)
    {
        return spriteSheetMap.get(logicalName);
    }

    public void loadSprite(String logicalName, String spriteSheetLogicalName, int index)
    {
        // An unknown sheet name makes getSpriteSheet return null, and this line then throws.
        spriteMap.put(logicalName,getSpriteSheet(spriteSheetLogicalName).getSprite(index));
    }

    /**
     * The list keeps the order of the indices, repeats included; with no indices the sheet is
     * never looked up and an empty list is stored.
     */
    public void loadSpriteArray(String logicalName, String spriteSheetLogicalName, int... indices)
    {
        List<Sprite> spriteList = new ArrayList<>();
        for (int index : indices)
        {
            spriteList.add(getSpriteSheet(spriteSheetLogicalName).getSprite(index));
        }
        spriteArrayMap.put(logicalName, spriteList);
    }

    /**
     * Unknown names return null rather than throwing.
     */
    public Sprite getSprite(String logicalName)
    {
        return spriteMap.get(logicalName);
    }

    public List<Sprite> getSpriteArray(String logicalName)
    {
        return spriteArrayMap.get(logicalName);
    }

    public void setBaseFolder(String baseFolder)
    {
        this.baseFolder = baseFolder;
    }

    public void setFileExtension(String fileExtension)
    {
        this.fileExtension = fileExtension;
    }


}
