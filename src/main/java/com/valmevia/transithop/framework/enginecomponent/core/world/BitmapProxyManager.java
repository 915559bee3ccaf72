/*
 * Caches bitmap proxies under the names passed to load(), fetching each through the shared
 * GraphicsManager, so later lookups use the same string. dispose() passes every cached proxy back
 * to that GraphicsManager for removal.
 */
package com.valmevia.transithop.framework.enginecomponent.core.world;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.BitmapProxy;

import java.util.HashMap;
import java.util.Map;

public class BitmapProxyManager {
    private GraphicsManager graphicsManager;
    private Map<String, BitmapProxy> stringBitmapProxyMap;

    public BitmapProxyManager(GraphicsManager graphicsManager) {
        this.stringBitmapProxyMap = new HashMap<String, BitmapProxy>();
        this.graphicsManager = graphicsManager;
    }

    public void load(String... bitmaps) {
        for (String string: bitmaps) {
            // Every name is loaded at scale 1.0 with transparency on. Loading a name twice
            // overwrites its map entry.
            stringBitmapProxyMap.put(string, graphicsManager.getBitmapProxy(string, 1.0f, true));
        }
    }

    public BitmapProxy getBitmapProxy(String string) {
        // Returns null for a name that load() never received.
        return stringBitmapProxyMap.get(string);
    }

    public void dispose() {
        for (String string: stringBitmapProxyMap.keySet()) {
            graphicsManager.removeBitmapProxy(stringBitmapProxyMap.get(string));
        }
    }
}
