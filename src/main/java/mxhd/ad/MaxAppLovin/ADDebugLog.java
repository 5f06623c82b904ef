/*
 * Logs ad messages at info level under the app tag when ad logging is enabled.
 */
package mxhd.ad.MaxAppLovin;

import android.util.Log;

import mxhd.AppConfig;

public class ADDebugLog {
    static public void i(String msg) {
        if (!AppConfig.ADLog) {
            return;
        }
        Log.i(AppConfig.AppTag, msg);
    }
}
