package mxhd.ad.MaxAppLovin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import mxhd.AppTestBase;
import mxhd.JSBridge;

public class RewardVideoTest extends AppTestBase {
    private static void operate(String unit, String type) {
        JSBridge.operateVideoAd("{\"adUnitId\":\"" + unit + "\",\"callbackSign\":\"v\",\"type\":\"" + type + "\"}");
    }

    @Test
    public void eachViewingSendsOneCloseWithItsRewardCount() {
        operate("close", "load");
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();
        operate("close", "show");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Close {\"watchedTime\":0,\"effectiveTime\":0,\"count\":1}"), sent());

        // The next viewing is closed before its reward.
        operate("close", "show");
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();
        MXVideoAd ad = MXVideoAd.getVideoAd("close");
        ad.onAdDisplayed(null);
        ad.onAdHidden(null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Close {\"watchedTime\":0,\"effectiveTime\":0,\"count\":0}"), sent());
    }
}
