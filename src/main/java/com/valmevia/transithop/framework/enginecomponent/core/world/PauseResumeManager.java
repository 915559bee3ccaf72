/*
 * Holds two separate UpdateLists, one for objects to pause and one for objects to resume. An
 * object gets pause() calls only if registered for pausing, and resume() calls only if registered
 * for resuming. To get both, it must register with both lists.
 */
package com.valmevia.transithop.framework.enginecomponent.core.world;

import com.valmevia.transithop.framework.enginecomponent.core.util.UpdateList;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that handles both the pausing and
 * resuming of the registered PauseAndResume objects.
 *
 */
public class PauseResumeManager {
    UpdateList<PauseAndResume> pauseUpdateList;
    UpdateList<PauseAndResume> resumeUpdateList;

    public PauseResumeManager() {
        // Both lists receive placeholder objects whose callbacks do nothing.
        pauseUpdateList = new UpdateList<PauseAndResume>(new PauseAndResume() {

            @Override
            public void pause() {
            }

            @Override
            public void resume() {

            }
        });


        resumeUpdateList = new UpdateList<PauseAndResume>(new PauseAndResume() {
            @Override
            public void pause() {
            }

            @Override
            public void resume() {

            }
        });
    }

    public void resume() {
        // Runs cleanupList, then walks a snapshot copy. Objects added or removed by a resume()
        // callback do not change the current pass.
        resumeUpdateList.cleanupList();
        List<PauseAndResume> tempList = new ArrayList<PauseAndResume>(resumeUpdateList.getList());
        for (int i = 0; i < tempList.size(); i++) {
            PauseAndResume pauseAndResume = tempList.get(i);
            pauseAndResume.resume();
        }
    }

    public void pause() {
        // Works like resume(), but reads only the pause list.
        pauseUpdateList.cleanupList();
        List<PauseAndResume> tempList = new ArrayList<PauseAndResume>(pauseUpdateList.getList());
        for (int i = 0; i < tempList.size(); i++) {
            PauseAndResume pauseAndResume = tempList.get(i);
            pauseAndResume.pause();
        }
    }

    /**
     * Registering here alone does not bring resume() calls.
     */
    public void registerPauseObject(PauseAndResume pauseAndResume) {
        pauseUpdateList.addToList(pauseAndResume);
    }

    public void removePauseObject(PauseAndResume pauseAndResume) {
        pauseUpdateList.removeFromList(pauseAndResume);
    }

    public void registerResumeObject(PauseAndResume pauseAndResume) {
        resumeUpdateList.addToList(pauseAndResume);
    }

    public void removeResumeObject(PauseAndResume pauseAndResume) {
        resumeUpdateList.removeFromList(pauseAndResume);
    }
}
