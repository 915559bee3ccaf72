package com.valmevia.transithop.framework.enginecomponent.core.inputsystem;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.util.LayerableQueueComparator;
import com.valmevia.transithop.framework.enginecomponent.core.world.Layerable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

//ScreenTouchProcessor is what we use to receive touch events from the phone screen. This turns
//Low level touch actions into a smaller number of high level touch actions that can be consumed
//by ui elements, buttons, and similar things.


public class ScreenTouchProcessor {

    /**
     * Kept sorted by ascending layer depth, so a later index means higher hit priority.
     */
    private final List<InputListener> listeners = new ArrayList<>();
    //The object that is currently holding a touch event.
    private InputListener boundInputListener;

    /**
     * Scratch rect reused for every bounds check, so no rect is allocated per event.
     */
    private RectF tempBounds = new RectF();

    //Comparator to sort the listeners into layers.
    private final Comparator<Layerable> layerableComparator= new LayerableQueueComparator();

    //takes list of touch events and processes them one by one into events that will get consumed
    //By things in the world that the player can touch and interact with.
    public boolean processTouchInput(List<TouchEvent> events){

        //release the bound listener if it is no longer listening
        for(InputListener inputListener : listeners){
            // Only the bound listener is released here; other listeners that stopped listening are
            // just skipped by getListener.
            if(!inputListener.isListening()){
               if(inputListener == boundInputListener){
                   boundInputListener = null;
               }
            }
        }

        //Process each event
        for(TouchEvent event : events){
            // If Touch Down Event
            if(event.type == TouchEvent.TOUCH_DOWN){
               // If nothing is hit, the previous binding is kept.
               InputListener inputListener = getListener(event.x,event.y);
               if(inputListener != null){
                   boundInputListener = inputListener;
                   boundInputListener.processInput(TouchAction.HOLD,event);
               }
               continue;
            }
            //If Touch Up Event
            if(event.type == TouchEvent.TOUCH_UP){
                if(boundInputListener != null){
                    // Bounds are read now, so a listener that moved since touch down is tested at
                    // its current position.
                    tempBounds.set(boundInputListener.getBound());
                    if(tempBounds.contains(event.x,event.y)){
                        boundInputListener.processInput(TouchAction.TAP,event);
                    }
                    else {
                        boundInputListener.processInput(TouchAction.LIFT, event);
                    }
                    // Every touch up clears the binding, so later drags reach no one until the
                    // next touch down.
                    boundInputListener = null;
                }
                continue;
            }
            //If Touch Drag Event
            if(event.type == TouchEvent.TOUCH_DRAGGED){
              // A drag never picks a new listener; with nothing bound it is dropped.
              if(boundInputListener != null){
                  tempBounds.set(boundInputListener.getBound());
                  if(tempBounds.contains(event.x,event.y)){
                      boundInputListener.processInput(TouchAction.DRAG,event);
                  }
                  else{
                      boundInputListener.processInput(TouchAction.AWAY,event);
                  }
              }
              continue;
            }
        }
        // Always true, whatever the listeners did with the events.
        return true;
    }

    //Returns the topmost listening listener whose bounds contain the point, or null.
    private InputListener getListener(int x, int y){
        //Get the highest priority listener in the list.
        for(int i = listeners.size()-1; i>=0; i--){
            //Checks to see if the event occurred in the bounds of this object
            tempBounds.set(listeners.get(i).getBound());
            // Non-listening listeners are passed over, so one beneath them can take the touch.
            if(tempBounds.contains(x,y) && listeners.get(i).isListening()){
                return listeners.get(i);
            }
        }
        return null;
    }

    //Method to add new input listeners to the processor.
    public void registerObject(InputListener inputListener) {
        // List.sort is stable, so among equal depths the later registered listener wins hit tests.
        listeners.add(inputListener);
        //Keeps the list sorted by layer depth.
        listeners.sort(layerableComparator);
    }

    public void removeObject(InputListener inputListener){
        // Unbinding first means a removed listener gets no TAP or LIFT for a touch it was holding.
        if(boundInputListener == inputListener){
            boundInputListener = null;
        }
        listeners.remove(inputListener);
    }

    public void removeAllObjects() {
        listeners.clear();
        boundInputListener = null;
    }

    //This Simply draws the bounds of every InputListener in red
    public void renderListeners(Painter painter){
        RectF bounds = new RectF();
        // ARGB with alpha ff, so the outlines are opaque.
        painter.setColor(0xffff0000);
        //loop through the listener queue and draw each elements bounds to the screen.
        listeners.forEach(inputListener -> {
            bounds.set(inputListener.getBound());
            painter.drawRect(bounds);
        });
    }
}
