package com.valmevia.transithop.framework.enginecomponent.core.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out freed objects again before the factory makes new ones.
 */
public class ObjectPool<T> {

    public interface PoolObjectFactory<T> {
        T createObject();
    }

    private final List<T> freeObjects;
    private final PoolObjectFactory<T> factory;
    private final int maxSize;

    /**
     * @param maxSize the most free objects kept for reuse
     */
    public ObjectPool(PoolObjectFactory<T> factory, int maxSize) {
        this.factory = factory;
        this.maxSize = maxSize;
        this.freeObjects = new ArrayList<T>(maxSize);
    }

    /**
     * A freed object when there is one; the factory is called only otherwise.
     */
    public T newObject() {
        if (freeObjects.isEmpty()) return factory.createObject();
        return freeObjects.remove(freeObjects.size() - 1);
    }

    public void free(T object) {
        if (freeObjects.size() < maxSize) freeObjects.add(object);
    }

    public void clearFreeObjects() {
        freeObjects.clear();
    }
}
