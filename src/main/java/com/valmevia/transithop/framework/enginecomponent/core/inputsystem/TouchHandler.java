/*
 * Turns Android view touches into pooled TouchEvent objects and hands them out in batches. onTouch
 * appends each event to a buffer. getTouchEvents returns the previous batch's events to the pool,
 * then moves the buffer into the list it returns. Both methods lock on the handler because they
 * share the buffer, the list and the pool.
 */
package com.valmevia.transithop.framework.enginecomponent.core.inputsystem;

import android.view.MotionEvent;
import android.view.View;

import com.valmevia.transithop.framework.enginecomponent.core.util.ObjectPool;

import java.util.ArrayList;
import java.util.List;

public class TouchHandler implements View.OnTouchListener {
    boolean isTouched;
    int touchX, touchY;
    List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    ObjectPool<TouchEvent> touchEventObjectPool;

    public TouchHandler() {
        ObjectPool.PoolObjectFactory<TouchEvent> factory = new ObjectPool.PoolObjectFactory<TouchEvent>() {
            @Override
            public TouchEvent createObject() {
                return new TouchEvent();
            }
        };
        touchEventObjectPool = new ObjectPool<>(factory, 100);
    }

    /**
     * The returned list is reused, and its events go back to the pool on the next call. Callers
     * must finish with them, or clone them, before calling again.
     */
    public List<TouchEvent> getTouchEvents() {
        synchronized (this) {
            int len = touchEvents.size();
            for (int i = 0; i < len; i++)
                touchEventObjectPool.free(touchEvents.get(i));
            touchEvents.clear();
            touchEvents.addAll(touchEventsBuffer);
            touchEventsBuffer.clear();
            return touchEvents;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //Guards the buffer and pool shared with getTouchEvents
        synchronized (this) {
            TouchEvent touchEvent = touchEventObjectPool.newObject();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchEvent.type = TouchEvent.TOUCH_DOWN;
                    isTouched = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchEvent.type = TouchEvent.TOUCH_DRAGGED;
                    isTouched = true;
                    break;
                // A cancelled gesture is reported as a lift, so the consumer still sees the touch
                // end and releases whatever it bound.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    touchEvent.type = TouchEvent.TOUCH_UP;
                    isTouched = false;
                    break;
                default:
                    // Other actions, such as a second finger, queue no event.
                    touchEventObjectPool.free(touchEvent);
                    return true;
            }
            // Coordinates are truncated to ints, and the last position is also kept for getTouchX
            // and getTouchY.
            touchEvent.x = touchX = (int) event.getX();
            touchEvent.y = touchY = (int) event.getY();
            touchEventsBuffer.add(touchEvent);
            return true;
        }
    }

    /**
     * The pointer argument is ignored; only the most recent recorded position is returned.
     */
    public int getTouchX(int pointer) {
        return touchX;
    }

    public int getTouchY(int pointer) {
        return touchY;
    }
}
