package mxhd.ad.MaxAppLovin;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;

import com.mxhd.HamsterCakFactory.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import mxhd.AppTestBase;
import mxhd.JSBridge;

public class BannerTest extends AppTestBase {
    private static String call(String unit, String more) {
        return "{\"adUnitId\":\"" + unit + "\",\"callbackSign\":\"b\"," + more + "}";
    }

    @Test
    public void updateBannerAdMovesTheShownBanner() {
        JSBridge.createBannerAd(call("moved", "\"style\":{\"top\":0,\"left\":0,\"width\":320}"));
        JSBridge.operateBannerAd(call("moved", "\"type\":\"show\""));
        ShadowLooper.idleMainLooper();
        JSBridge.updateBannerAd(call("moved", "\"style\":{\"top\":30,\"left\":40,\"width\":200}"));
        ShadowLooper.idleMainLooper();

        View container = activity.findViewById(R.id.banner_view);
        assertEquals(Arrays.asList(40, 30, 200), Arrays.asList(container.getLeft(), container.getTop(), container.getWidth()));
        assertEquals("updateBannerAd success", sent().get(sent().size() - 1));
    }
}
