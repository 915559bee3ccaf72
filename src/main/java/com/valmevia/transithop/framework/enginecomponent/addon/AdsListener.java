/*
 * AdsManager calls adShown, rewardPlayer and adDismissed in turn when an ad plays, and adNotReady
 * when none is loaded.
 */
package com.valmevia.transithop.framework.enginecomponent.addon;

/**
 * Callbacks of the rewarded-ad manager.
 */
public interface AdsListener {
    void adsInitialized();

    void addLoaded();

    void addFailed();

    void adShown();

    void adNotReady();

    void adFailedToShow();

    void adDismissed();

    void rewardPlayer(String type, int amount);
}
