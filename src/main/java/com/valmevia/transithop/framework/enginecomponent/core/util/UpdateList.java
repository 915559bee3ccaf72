package com.valmevia.transithop.framework.enginecomponent.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Removing puts nullObject in the slot, so indexes stay put while the list is being walked;
 * cleanupList compacts it later.
 */
public class UpdateList<T> {
    private final List<T> list;
    private final T nullObject;

    public UpdateList(T nullObject){
        this.list = new ArrayList<T>();
        this.nullObject = nullObject;
    }

    //Removes the null object placeholders left by removeFromList.
    public void cleanupList(){
        // Iterator removal keeps the walk from skipping the element after a removed one.
        ListIterator<T> it = list.listIterator();
        while(it.hasNext()){
            T local = it.next();
            // Identity compare, so only the exact placeholder instance is removed.
            if (local == nullObject){
                it.remove();
            }
        }
    }

    public void addToList(T t){
        //Ensures object can only be added to list once
        if(!list.contains(t)) {
            list.add(t);
        }
    }
    public void removeFromList(T t){
        //DON'T DELETE OBJECT FROM LIST
        //REPLACE WITH ONE NULL OBJECT THAT CAN BE REMOVED LATER
        int i = list.indexOf(t);
        // Only the first match is replaced; size stays the same until cleanupList. An object
        // not in the list is ignored.
        if (i != -1) list.set(i,nullObject);
    }

    public int size(){
        return list.size();
    }

    public void clear() { list.clear(); }

    public List<T> getList() { return list;}
}
