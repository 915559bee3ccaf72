/*
 * Draws the registered display objects once per frame. Each call runs cleanupList on the
 * UpdateList, sorts the list with LayerableQueueComparator, and then renders each visible object
 * in that order with the frame's Painter and time. Objects join or leave the list only through
 * registerObject and removeObject.
 */
package com.valmevia.transithop.framework.enginecomponent.core.world;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.util.LayerableQueueComparator;
import com.valmevia.transithop.framework.enginecomponent.core.util.UpdateList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Class to help in managing the order of rendering
 */
public class DisplayManager {
    /**
     * Sets draw order by layer depth. One instance is shared across frames.
     */
    private final Comparator<Layerable> layerableComparator =  new LayerableQueueComparator();
    UpdateList<DisplayObject> displayObjectList;

    public DisplayManager() {
        // The placeholder given to UpdateList has no-op setters. It reports itself invisible, with
        // an empty bound and zero alpha, so the render loop would skip it.
        displayObjectList = new UpdateList<DisplayObject>(new DisplayObject() {

            @Override
            public boolean isvisible() {
                return false;
            }

            @Override
            public void setLayerDepth(int layerDepth) {

            }

            @Override
            public int getLayerDepth() {
                // Gives the lowest possible depth, so the placeholder never outranks a real
                // object's depth.
                return Integer.MIN_VALUE;
            }

            @Override
            public void render(Painter painter, long currentTime) {

            }

            @Override
            public void setVisible() {

            }

            @Override
            public void setInvisible() {

            }

            @Override
            public RectF getBound() {
                return new RectF();
            }

            @Override
            public void setBound(RectF rectF) {

            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public int getAlpha() {
                return 0;
            }
        });
    }

    public void render(Painter painter, long currentTime) {
        displayObjectList.cleanupList();
        // Sorting comes before the copy below, so the copy keeps the sorted draw order.
        displayObjectList.getList().sort(layerableComparator);

        // The loop walks this snapshot. Objects registered or removed while a frame renders do not
        // change which objects that frame visits.
        List<DisplayObject> accessList = new ArrayList<DisplayObject>(displayObjectList.getList());

        for (int i = 0; i < accessList.size(); i++) {
            DisplayObject displayObject = accessList.get(i);
            // Invisible objects keep their place in the list and are just not drawn this frame.
            if (displayObject.isvisible()) {
                displayObject.render(painter, currentTime);
            }
        }
    }

    public void registerObject(DisplayObject displayObject) {
        displayObjectList.addToList(displayObject);
    }

    public void removeObject(DisplayObject displayObject) {
        displayObjectList.removeFromList(displayObject);
    }

}
