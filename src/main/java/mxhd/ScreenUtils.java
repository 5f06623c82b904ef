package mxhd;

import android.content.Context;

/**
 * Screen size in pixels, read from the context that MainActivity sets.
 */
public class ScreenUtils {
    /**
     * Must be set before either getter runs; while it is null, both throw NullPointerException.
     */
    public static Context mContext;

    public static int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }
}
