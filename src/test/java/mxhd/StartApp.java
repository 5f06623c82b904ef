package mxhd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: launches the app as Android would and makes the calls the game's scripts make, then
 * prints every line the app sent to the game. Run with
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Sends full progress and then hideSplash, as the scripts do when loading ends.
        JSBridge.loading(100);
        JSBridge.hideSplash();
        JSBridge.getDeviceInfo();
        JSBridge.createRewardVideo("{\"adUnitId\":\"reward\",\"callbackSign\":\"video\"}");
        JSBridge.operateVideoAd("{\"adUnitId\":\"reward\",\"callbackSign\":\"video\",\"type\":\"load\"}");
        // Lets the load finish before the show call.
        ShadowLooper.idleMainLooper();
        JSBridge.operateVideoAd("{\"adUnitId\":\"reward\",\"callbackSign\":\"video\",\"type\":\"show\"}");
        JSBridge.createBannerAd("{\"adUnitId\":\"banner\",\"callbackSign\":\"banner\",\"style\":{\"top\":0,\"left\":0,\"width\":300}}");
        JSBridge.operateBannerAd("{\"adUnitId\":\"banner\",\"callbackSign\":\"banner\",\"type\":\"show\"}");
        // Runs tasks due within two seconds so delayed answers are logged too.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Prints only the lines sent to the game, under the two bridge log tags.
            if (item.tag.equals("ConchJNI") || item.tag.equals("ExportJavaFunction")) {
                System.out.println(item.msg);
            }
        }
    }
}
