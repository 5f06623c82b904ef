/*
 * Provides one shared platform object, created lazily through a holder class, whose initPlatform
 * sets AppLovin's mediation provider to MAX and then starts SDK initialization with the given
 * context.
 */
package mxhd.ad.MaxAppLovin;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class MaxAppLovinPlatform {

    private MaxAppLovinPlatform() {

    }

    public static MaxAppLovinPlatform getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * The holder class loads only on the first getInstance call, so the instance is built then,
     * and JVM class initialization makes this thread-safe without locking.
     */
    private static class SingletonClassInstance {
        private static final MaxAppLovinPlatform instance = new MaxAppLovinPlatform();
    }

    private void doLogin() {
    }

    private void getVerifiedInfo() {
    }

    public void initADSdk(boolean needs, boolean appPermission) {
    }

    public void OnPrivacyAgreed(Context appContext) {
    }

    public void initPlatform(Context appContext) {
        // The provider is set on the SDK instance before initializeSdk runs, so it is in place
        // when initialization starts.
        AppLovinSdk.getInstance(appContext).setMediationProvider("max");
        AppLovinSdk.initializeSdk(appContext, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
    }

    public void exitGame() {
    }

    public void jumpMoreGame() {
    }
}
