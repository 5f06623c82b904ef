/*
 * Drives banner ads through JSBridge and TBannerAd, and checks the short bridge messages from
 * sent() and the banner_view container. A show after create loads the banner, shows it and reports
 * its size. Hide and destroy answer at once, a load failure answers Error and fail, and
 * updateBannerAd moves and resizes a shown banner.
 */
package mxhd.ad.MaxAppLovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.mxhd.HamsterCakFactory.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import mxhd.AppTestBase;
import com.applovin.mediation.MaxError;

import mxhd.JSBridge;

public class BannerTest extends AppTestBase {
    /**
     * Builds the bridge JSON for a unit with callback sign "b" plus extra fields. For example,
     * call("x", "\"type\":\"show\"") gives {"adUnitId":"x","callbackSign":"b","type":"show"}.
     */
    private static String call(String unit, String more) {
        return "{\"adUnitId\":\"" + unit + "\",\"callbackSign\":\"b\"," + more + "}";
    }

    @Test
    public void showLoadsFirstThenHideAndDestroy() {
        JSBridge.createBannerAd(call("shown", "\"style\":{\"top\":0,\"left\":0,\"width\":320}"));
        JSBridge.operateBannerAd(call("shown", "\"type\":\"show\""));
        ShadowLooper.idleMainLooper();
        View container = activity.findViewById(R.id.banner_view);
        // The expected order: create answers success, the load reports Loaded, the show answers
        // success, and then Resize carries the container's size.
        assertEquals(Arrays.asList("createBannerAd success", "Loaded", "operateBannerAd success",
                "Resize {\"width\":" + container.getWidth() + ",\"height\":" + container.getHeight() + "}"), sent());
        // The width follows the style's 320 and the height is 50.
        assertEquals(Arrays.asList(View.VISIBLE, 320, 50), Arrays.asList(container.getVisibility(), container.getWidth(), container.getHeight()));

        ShadowLog.clear();
        // Hide and destroy act with no looper drain. Hide sends Close before its own success
        // answer.
        JSBridge.operateBannerAd(call("shown", "\"type\":\"hide\""));
        assertEquals(View.INVISIBLE, container.getVisibility());
        JSBridge.operateBannerAd(call("shown", "\"type\":\"destroy\""));
        assertNull(container.getParent());
        assertEquals(Arrays.asList("Close", "operateBannerAd success", "operateBannerAd success"), sent());
    }

    @Test
    public void loadFailureSendsErrorAndFail() {
        JSBridge.operateBannerAd(call("failed", "\"type\":\"hide\""));
        // Only the messages sent after this clear, from the failure, are checked.
        ShadowLog.clear();
        TBannerAd.getBannerAd("failed").onAdLoadFailed("failed", new MaxError());
        assertEquals(Arrays.asList("Error", "operateBannerAd fail"), sent());
    }

    @Test
    public void updateBannerAdMovesTheShownBanner() {
        JSBridge.createBannerAd(call("moved", "\"style\":{\"top\":0,\"left\":0,\"width\":320}"));
        JSBridge.operateBannerAd(call("moved", "\"type\":\"show\""));
        ShadowLooper.idleMainLooper();
        JSBridge.updateBannerAd(call("moved", "\"style\":{\"top\":30,\"left\":40,\"width\":200}"));
        ShadowLooper.idleMainLooper();

        View container = activity.findViewById(R.id.banner_view);
        // The style's left and top map to the container's left and top edges.
        assertEquals(Arrays.asList(40, 30, 200), Arrays.asList(container.getLeft(), container.getTop(), container.getWidth()));
        assertEquals("updateBannerAd success", sent().get(sent().size() - 1));
    }
}
