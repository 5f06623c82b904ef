/*
 * Checks the JSBridge calls that scripts make, against the splash views and the lines logged under
 * the ConchJNI and ExportJavaFunction tags. It covers splash text, colours, visibility and hiding,
 * the exact text of messages to the game, calls missing a required key that must send nothing, and
 * the device resolution answer.
 */
package mxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import eldetia.game.browser.ConchJNI;
import eldetia.game.browser.ExportJavaFunction;

public class JSBridgeTest extends AppTestBase {
    @Test
    public void splashFollowsTheScripts() {
        // The dialog's content frame holds the FrameLayout root, and the root's only child is the
        // text line.
        ViewGroup root = (ViewGroup) ((ViewGroup) MainActivity.mSplashDialog.findViewById(android.R.id.content)).getChildAt(0);
        TextView line = (TextView) root.getChildAt(0);

        JSBridge.loading(42.9);
        // The looper is drained before each check so that any posted update reaches the views.
        ShadowLooper.idleMainLooper();
        // 42.9 shows as 42 because the fractional part is dropped.
        assertEquals("42%", line.getText().toString());
        JSBridge.setTips(new JSONArray(Arrays.asList("first", "second")));
        ShadowLooper.idleMainLooper();
        // Two tips at 42%: 42 * 2 / 100 = 0, which picks the first tip.
        assertEquals("first 42%", line.getText().toString());
        JSBridge.loading(50);
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        JSBridge.showTextInfo(false);
        ShadowLooper.idleMainLooper();
        // At 50%, 50 * 2 / 100 = 1 picks the second tip.
        assertEquals("second 50%", line.getText().toString());
        assertEquals(Color.RED, line.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(View.INVISIBLE, line.getVisibility());

        assertTrue(MainActivity.mSplashDialog.isShowing());
        JSBridge.hideSplash();
        ShadowLooper.idleMainLooper();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void messagesToTheGameLeaveOutNullsAndWrapEvents() throws Exception {
        // Null arguments leave their keys out, so only the method appears. All three lines are
        // logged at once, with no looper drain before the assertion.
        JSBridge.jsCallback("m", null, null, null);
        JSBridge.sendEvent("e", new JSONObject("{\"k\":1}"));
        JSBridge.showVideoResult(true, false);
        assertEquals(Arrays.asList("window.onBridgeCallBack({\"method\":\"m\"})",
                "window.onBridgeCallBack({\"method\":\"onNavite\",\"objectData\":{\"eventName\":\"e\",\"data\":{\"k\":1}}})",
                "window.onVideoResult({\"show\":true,\"end\":false})"), logs(ConchJNI.TAG));
    }

    @Test
    public void callWithoutARequiredKeySendsNothing() {
        // Each call lacks one key. The reward video has no callbackSign, the banner operation has
        // no callbackSign and the banner creation has no style.
        JSBridge.createRewardVideo("{\"adUnitId\":\"nosign\"}");
        JSBridge.operateBannerAd("{\"adUnitId\":\"nosign\",\"type\":\"show\"}");
        JSBridge.createBannerAd("{\"adUnitId\":\"nosign\",\"callbackSign\":\"s\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), logs(ConchJNI.TAG));
    }

    @Test
    public void deviceInfoAnswersHeightByWidth() {
        JSBridge.getDeviceInfo();
        ShadowLooper.idleMainLooper();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The resolution is height first. A display 1920 pixels tall and 1080 wide answers
        // "1920*1080".
        assertEquals(Arrays.asList("JSBridge.getDeviceInfo {\"resolution\":\"" + dm.heightPixels + "*" + dm.widthPixels + "\"}"),
                logs(ExportJavaFunction.TAG));
    }
}
