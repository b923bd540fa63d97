// Stand-in for the GreedyGame interstitial listener: not the real library.
package com.greedygame.core.interstitial.general;

import com.greedygame.core.models.general.AdErrors;

public interface GGInterstitialEventsListener {
    void onAdLoadFailed(AdErrors cause);

    void onAdLoaded();

    void onAdClosed();

    void onAdOpened();

    void onAdShowFailed();
}
