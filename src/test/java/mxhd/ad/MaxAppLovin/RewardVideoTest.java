/*
 * Checks rewarded videos through JSBridge and MXVideoAd. A load answers Loaded and success once
 * the looper runs, or at once for an ad already loaded. A failure answers Loaderror and fail, and
 * destroy replaces the unit's ad. A show of an unloaded ad loads it, and each viewing closes with
 * its reward count.
 */
package mxhd.ad.MaxAppLovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import mxhd.AppTestBase;
import com.applovin.mediation.MaxError;

import mxhd.JSBridge;

public class RewardVideoTest extends AppTestBase {
    private static void operate(String unit, String type) {
        JSBridge.operateVideoAd("{\"adUnitId\":\"" + unit + "\",\"callbackSign\":\"v\",\"type\":\"" + type + "\"}");
    }

    @Test
    public void loadAnswersOnceLoadedAndReplaysForALoadedAd() {
        JSBridge.createRewardVideo("{\"adUnitId\":\"load\",\"callbackSign\":\"v\"}");
        operate("load", "load");
        // Create answers at once, but the load's answers wait until the main looper is drained.
        assertEquals(Arrays.asList("createRewardVideo success"), sent());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("createRewardVideo success", "Loaded", "operateVideoAd success"), sent());

        // A loaded ad answers at once, without a new load.
        ShadowLog.clear();
        operate("load", "load");
        assertEquals(Arrays.asList("Loaded", "operateVideoAd success"), sent());

        ShadowLog.clear();
        MXVideoAd ad = MXVideoAd.getVideoAd("load");
        // A failure fed in directly answers Loaderror and fail. Destroy then answers success and
        // drops the instance, so getVideoAd returns a new one.
        ad.onAdLoadFailed("load", new MaxError());
        operate("load", "destroy");
        assertEquals(Arrays.asList("Loaderror", "operateVideoAd fail", "operateVideoAd success"), sent());
        assertNotSame(ad, MXVideoAd.getVideoAd("load"));
    }

    @Test
    public void showOfAnAdNotLoadedLoadsIt() {
        operate("unloaded", "show");
        // Two seconds of looper time let the show on an unloaded unit answer Loaded and success.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Loaded", "operateVideoAd success"), sent());
    }

    @Test
    public void eachViewingSendsOneCloseWithItsRewardCount() {
        operate("close", "load");
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();
        operate("close", "show");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A full viewing reports count 1 in its Close data, while watchedTime and effectiveTime
        // stay 0.
        assertEquals(Arrays.asList("Close {\"watchedTime\":0,\"effectiveTime\":0,\"count\":1}"), sent());

        // The next viewing is closed before its reward.
        operate("close", "show");
        // Drains the show so that only the direct callbacks below are logged.
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();
        MXVideoAd ad = MXVideoAd.getVideoAd("close");
        // Displayed and hidden are fed directly with no reward between them, so Close carries
        // count 0.
        ad.onAdDisplayed(null);
        ad.onAdHidden(null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Close {\"watchedTime\":0,\"effectiveTime\":0,\"count\":0}"), sent());
    }
}
