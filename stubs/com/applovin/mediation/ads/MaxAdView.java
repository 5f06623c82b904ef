// Stand-in for a MAX banner view (an ad service, not rebuilt here): a plain grey view whose loadAd
// reports an ad of the adaptive banner size on the main looper, unless the view was destroyed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        setBackgroundColor(Color.GRAY);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    // Extra parameters tune the real network requests; the stand-in makes none.
    public void setExtraParameter(String key, String value) {
    }

    /**
     * Each call reports one load; real MAX banners also reload on their own by auto-refresh.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                listener.onAdLoaded(new MaxAd(MaxAdFormat.BANNER.getAdaptiveSize(getContext())));
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
