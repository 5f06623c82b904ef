// Stand-in for the Mintegral SDK's logger: writes to android.util.Log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
