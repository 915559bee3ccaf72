package com.valmevia.transithop.framework.enginecomponent.addon;

import android.content.Context;

/**
 * Stand-in for a rewarded-ad network, which is not rebuilt here: once initialized, loadAds makes
 * one ad ready at once and showAds "plays" it by calling the listener's shown, reward and
 * dismissed callbacks in turn. It shows nothing and writes no file.
 */
public class AdsManager {
    private static final String REWARD_TYPE = "reward";
    private static final int REWARD_AMOUNT = 1;

    private AdsListener adsListener;
    private boolean adsInitialized;
    private boolean adReady;

    public AdsManager(Context context) {
    }

    public void initializeAds() {
        adsInitialized = true;
        if (adsListener != null) adsListener.adsInitialized();
    }

    public boolean isAdsInitialized() {
        return adsInitialized;
    }

    public void loadAds() {
        if (!adsInitialized) return;
        adReady = true;
        if (adsListener != null) adsListener.addLoaded();
    }

    public boolean canShowAds() {
        return adReady;
    }

    public void showAds() {
        AdsListener listener = adsListener;
        if (listener == null) return;
        if (!adReady) {
            listener.adNotReady();
            return;
        }
        adReady = false;
        listener.adShown();
        listener.rewardPlayer(REWARD_TYPE, REWARD_AMOUNT);
        listener.adDismissed();
    }

    public void setAdListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public void removeAdlistener(AdsListener adsListener) {
        if (this.adsListener == adsListener) this.adsListener = null;
    }
}
