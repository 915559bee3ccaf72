package com.valmevia.transithop.framework.enginecomponent.core.world;

import android.graphics.RectF;

import com.valmevia.transithop.framework.lib.layoutengine.Shape;

import java.util.HashMap;
import java.util.Map;

public class LayoutManager {
    private int screenWidth, screenHeight;
    private Map<String, Shape> shapeMap;

    public LayoutManager(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        shapeMap = new HashMap<String, Shape>();
    }

    public RectF getRect(String layoutName) {
        // Returns a copy, so callers may change it without touching the stored shape. An unknown
        // name throws NullPointerException.
        return new RectF(shapeMap.get(layoutName).getRectF());
    }

    public void putRect(String layoutName, RectF rectF) {
        shapeMap.put(layoutName, new Shape(rectF));
    }

    public void dispose() {
        shapeMap.clear();
    }

    /**
     * @return the selected screen's height from the Layout.
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * @return the selected screen's width from the layout.
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * This method is to get the whole Shape screen layout
     */
    public Map<String, Shape> getShapeMap() {
        // Returns the live map; changes made through it affect getRect.
        return shapeMap;
    }}
