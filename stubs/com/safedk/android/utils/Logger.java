// Stand-in for SafeDK's logger: writes to android.util.Log under the tag SafeDK.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String msg) {
        Log.d("SafeDK", msg);
    }
}
