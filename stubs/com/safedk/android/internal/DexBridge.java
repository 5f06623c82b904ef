// Stand-in for SafeDK's ad-monitoring hook (an outside SDK): it only logs that the app is starting.
package com.safedk.android.internal;

import android.content.Context;

import com.safedk.android.utils.Logger;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
        Logger.d("SafeDK: appClassOnCreateBefore " + context.getPackageName());
    }
}
