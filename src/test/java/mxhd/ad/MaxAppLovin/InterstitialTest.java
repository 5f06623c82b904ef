/*
 * Checks interstitial ads through JSBridge and TInterstitialAd on the launched activity. Create,
 * load and show answer success. Failed loads retry on the main looper after delays that double
 * from 2 s and stop growing at 64 s. Showing before a load, hiding while the ad is displayed and
 * destroying with a retry pending must not crash the app or send unexpected answers.
 */
package mxhd.ad.MaxAppLovin;

import static org.junit.Assert.assertEquals;

import com.applovin.mediation.MaxError;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import mxhd.AppTestBase;
import mxhd.JSBridge;

public class InterstitialTest extends AppTestBase {
    private static void operate(String unit, String type) {
        JSBridge.operateInterstitialAd("{\"adUnitId\":\"" + unit + "\",\"callbackSign\":\"i\",\"type\":\"" + type + "\"}");
    }

    @Test
    public void createLoadAndShowAnswerSuccess() {
        JSBridge.createInterstitialAd("{\"adUnitId\":\"shown\",\"callbackSign\":\"i\",\"type\":1}");
        operate("shown", "load");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("createInterstitialAd success", "operateInterstitialAd success"), sent());

        ShadowLog.clear();
        operate("shown", "show");
        ShadowLooper.idleMainLooper();
        // Displayed, then the next ad preloaded once the shown one closes.
        assertEquals(Arrays.asList("operateInterstitialAd success", "operateInterstitialAd success"), sent());
    }

    @Test
    public void failedLoadsRetryAfterDoublingDelaysUpTo64Seconds() {
        // The load's own success is cleared next, so only the answers to the seven direct failures
        // and their retries are counted.
        operate("retry", "load");
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();
        TInterstitialAd ad = TInterstitialAd.getInterstitialAd("retry", 0);
        // Each failure answers fail at once, before any retry runs.
        for (int i = 0; i < 7; i++) {
            ad.onAdLoadFailed("retry", new MaxError());
        }
        assertEquals(Collections.nCopies(7, "operateInterstitialAd fail"), sent());

        // Retries are due at 2, 4, 8, 16, 32, 64 and 64 s; each one loads and answers success.
        int[] dueAt = {2, 4, 8, 16, 32, 64};
        // Tracks how far the looper clock has already moved, so each step idles to just before the
        // next due time.
        int elapsedMs = 0;
        for (int i = 0; i < dueAt.length; i++) {
            ShadowLog.clear();
            // Idles to one millisecond short of the due time. For the 4 s retry after reaching 2
            // s, that is 4000 - 1 - 2000 = 1999 ms, and nothing may be sent yet.
            ShadowLooper.idleMainLooper(dueAt[i] * 1000L - 1 - elapsedMs, TimeUnit.MILLISECONDS);
            assertEquals(Collections.emptyList(), sent());
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            elapsedMs = dueAt[i] * 1000;
            // At 64 s the sixth and seventh retries fall due together, both capped at 64 s, so the
            // last step expects two successes.
            assertEquals(Collections.nCopies(i == 5 ? 2 : 1, "operateInterstitialAd success"), sent());
        }
    }

    @Test
    public void showBeforeLoadAndHideOrDestroyWhileBusyKeepTheAppRunning() {
        // No ad yet: nothing to show and nothing to answer.
        operate("busy", "show");
        ShadowLooper.idleMainLooper();
        // Neither success nor fail is sent.
        assertEquals(Collections.emptyList(), sent());

        // Hidden by the game while displayed; the ad then closes.
        operate("busy", "load");
        ShadowLooper.idleMainLooper();
        operate("busy", "show");
        // Hide comes right after show, before the looper runs either one.
        operate("busy", "hide");
        ShadowLooper.idleMainLooper();

        // Destroyed before the retry of a failed load is due.
        operate("busy", "load");
        ShadowLooper.idleMainLooper();
        TInterstitialAd.getInterstitialAd("busy", 0).onAdLoadFailed("busy", new MaxError());
        // Destroy comes before the 2 s retry of the failed load. Draining two seconds afterwards
        // must send nothing.
        operate("busy", "destroy");
        ShadowLog.clear();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Collections.emptyList(), sent());
    }
}
