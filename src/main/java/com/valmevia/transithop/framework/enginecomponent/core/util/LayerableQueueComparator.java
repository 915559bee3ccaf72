package com.valmevia.transithop.framework.enginecomponent.core.util;

import com.valmevia.transithop.framework.enginecomponent.core.world.Layerable;

import java.util.Comparator;

//Comparator for putting different layers in the correct order in the layered queue.
//Orders by layer depth, lowest value first.
public class LayerableQueueComparator implements Comparator<Layerable> {
    @Override
    public int compare(Layerable o1, Layerable o2) {
        // Negative when o1 has the lower depth, so sorting puts lower depths first.
        return o1.getLayerDepth()- o2.getLayerDepth();
    }
}
