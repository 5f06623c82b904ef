// Stand-in for the Tenjin attribution SDK (an outside service, not rebuilt here): connect sends
// nothing and only logs under the tag TenjinSDK.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {
    public static final String TAG = "TenjinSDK";
    private static TenjinSDK sInstance;
    private final String apiKey;
    private AppStoreType appStore;

    public enum AppStoreType {
        googleplay
    }

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (sInstance == null) {
            sInstance = new TenjinSDK(apiKey);
        }
        return sInstance;
    }

    public void setAppStore(AppStoreType store) {
        appStore = store;
    }

    public void connect() {
        Log.i(TAG, "connect " + apiKey + " " + appStore);
    }
}
