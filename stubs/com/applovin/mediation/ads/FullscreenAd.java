// Stand-in for what MAX's full-screen ads share: loadAd reports loaded on the main looper, isReady
// holds between a load and a show, showAd reports displayed, then hidden; destroy drops a load
// not yet reported.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd {
    final Handler handler = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            ready = true;
            listener.onAdLoaded(new MaxAd(null));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        final MaxAd ad = new MaxAd(null);
        handler.post(() -> {
            listener.onAdDisplayed(ad);
            onShown(ad);
            listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        destroyed = true;
    }

    // Between display and hide; a rewarded ad grants its reward here.
    void onShown(MaxAd ad) {
    }
}
