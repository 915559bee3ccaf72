package com.valmevia.transithop.framework.enginecomponent.core.world;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.util.UpdateList;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that performs repetitive collision detection
 * between objects that have implemented the Collision interface.
 */
public class CollisionManager {

    UpdateList<Collision> collisionUpdateList;

    public CollisionManager() {
        // Placeholder for UpdateList; its bound is an empty RectF, so checkCollision skips it.
        collisionUpdateList = new UpdateList<Collision>(new Collision() {

            @Override
            public RectF getBound() {
                return new RectF();
            }

            @Override
            public void collided(Collision collision) {
            }

            @Override
            public void setBound(RectF rectF) {
            }
        });

    }

    /**
     * Method that iterate through the UpdateList,
     * checking overlap between two Bound.
     *
     * @see Boundable
     */
    public void checkCollision() {
        // Snapshot after cleanup, so objects registered or removed inside collided() don't change
        // this pass.
        collisionUpdateList.cleanupList();
        List<Collision> tempList = new ArrayList<Collision>(collisionUpdateList.getList());
        // Each unordered pair is tested once (i < j), so 4 objects give 6 tests. With 0 or 1
        // objects the loop never runs.
        for (int i = 0, j; i < tempList.size() - 1; i++) {
            j = i + 1;
            while (j < tempList.size()) {
                Collision tempCollider1 = tempList.get(i);
                Collision tempCollider2 = tempList.get(j);

                // Empty bounds never collide, even when they lie inside another object's bound.
                if (!tempCollider1.getBound().isEmpty() && !tempCollider2.getBound().isEmpty()) {
                    if (RectF.intersects(tempCollider1.getBound(), tempCollider2.getBound())) {
                        // Both sides are told, so each collided() call sees only its partner.
                        tempCollider1.collided(tempCollider2);
                        tempCollider2.collided(tempCollider1);
                    }
                }
                j++;
            }
        }
    }

    /**
     * Method to add object that implement
     * the Collision interface into the CollisionManager
     * for collision detection
     *
     * @param collision
     */
    public void registerObject(Collision collision) {
        collisionUpdateList.addToList(collision);
    }

    /**
     * Method to remove object.
     *
     * @param collision
     */
    public void removeObject(Collision collision) {
        collisionUpdateList.removeFromList(collision);
    }

}
