// Stand-in for a MAX interstitial ad (an ad service, not rebuilt here).
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends FullscreenAd {
    /**
     * The ad unit ID and activity are ignored here, unlike MAX.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }
}
