// Stand-in for the Mintegral SDK's controller: holds the application context its init sets.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class SdkController {
    private static final SdkController sInstance = new SdkController();
    private Context context;

    public static SdkController getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
