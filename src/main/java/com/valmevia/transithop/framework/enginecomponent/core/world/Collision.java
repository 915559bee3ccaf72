package com.valmevia.transithop.framework.enginecomponent.core.world;

/**
 * Interface that helps to preform collision detection easily
 * inside the CollisionManager class.
 * <p/>
 * Uses Axis Aligned Bounding Box for simplicity.
 *
 * @see CollisionManager
 */
public interface Collision extends Boundable {
    /**
     * Method that will be called if a collision happen.
     */
    void collided(Collision collision);
}
