package com.valmevia.transithop.framework.enginecomponent.core.world;

import com.valmevia.transithop.framework.enginecomponent.core.util.UpdateList;

import java.util.ArrayList;
import java.util.List;

/**
 * This class manages the UpdateList of the objects
 * that are interested in updating the logic easily.
 *
 * This class will maintain a list of objects,
 * check the status of them,
 * and cause the active ones to update.
 *
 * Objects will need to register themselves with this class.
 */
public class LogicManager  {

    UpdateList<Logic> logicUpdateList;

    public LogicManager() {
        // Placeholder for UpdateList; it is never active, so update never reaches it.
        logicUpdateList = new UpdateList<Logic>(new Logic() {

            @Override
            public void update(long currentTime, long elapsedTime) {
            }

            @Override
            public void setInActive() {

            }

            @Override
            public void setActive() {

            }

            @Override
            public boolean isActive() {
                return false;
            }
        });
    }

    /**
     * A method that will update the necessary objects in the UpdateList
     * The if inside the loop would state if the object is active or not.
     */
    public void update(long currentTime, long elapsedTime) {
        logicUpdateList.cleanupList();

        // Snapshot, so update() calls that register or remove Logic objects don't change this
        // pass.
        List<Logic> tempList = new ArrayList<Logic>(logicUpdateList.getList());

        // Update all currently active updates.
        for (int i = 0; i < tempList.size(); i++) {
            Logic logic = tempList.get(i);
            // Inactive objects stay registered and are just skipped each frame.
            if (logic.isActive()) logic.update(currentTime, elapsedTime);
        }
    }

    /**
     * A method that will register @param logic into the UpdateList
     */
    public void registerObject(Logic logic) {
        logicUpdateList.addToList(logic);
    }

    /**
     * Removes the given @param logic from the UpdateList.
     */
    public void removeObject(Logic logic) {
        logicUpdateList.removeFromList(logic);
    }
}
