// Stand-in for the Mintegral SDK's preference helper: writes into its own preferences file.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

public class SharedPreferencesUtils {
    public static final String FILE_NAME = "mbridge_share_data";

    public static void put(Context context, String key, int value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
