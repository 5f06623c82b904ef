package mxhd;

import android.app.Activity;

import eldetia.game.IMarket.IPluginRuntimeProxy;

/**
 * The runtime proxy that MainActivity hands to the engine, tied to the hosting activity.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    /**
     * Set only by the constructor and kept for the proxy's lifetime.
     */
    private Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }
}
