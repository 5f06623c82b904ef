/*
 * Covers MainActivity's lifecycle and the parts it drives. Launch shows the splash and adds the
 * engine's view, along with its options and a RuntimeProxy, and lifecycle events are passed on to
 * the engine. The agreement choice opens AgreementActivity pages and ExitGame finishes the
 * activity. Also covered are the network check with its settings dialog, the two-day limit on the
 * stored permission request time, and delivery of a permission result to the PermissionsManager
 * listener by request code.
 */
package mxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mxhd.HamsterCakFactory.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import eldetia.game.Market.GameEngine;
import eldetia.game.config.config;

public class MainActivityTest extends AppTestBase {
    @Test
    public void launchShowsSplashAndHostsTheEngine() throws Exception {
        // The launch in launch() had its log lines cleared, so a fresh activity is built here
        // after another clear. The init and SDK lines read below come from this launch.
        ShadowLog.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertTrue(activity.getApplication() instanceof GameAppApplication);
        assertTrue(MainActivity.mSplashDialog.isShowing());

        // mPlugin is private, so reflection is used to read the engine that the activity created.
        Field field = MainActivity.class.getDeclaredField("mPlugin");
        field.setAccessible(true);
        GameEngine engine = (GameEngine) field.get(activity);
        assertEquals("true", engine.options.get("localize"));
        assertEquals("http://stand.alone.version/index.js", engine.options.get("gameUrl"));
        assertTrue(engine.proxy instanceof RuntimeProxy);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine's view must be the first child of the content frame, with the splash in its
        // own dialog window.
        assertSame(engine.game_plugin_get_view(), content.getChildAt(0));
        assertTrue(logs("TenjinSDK").contains("connect YOUR_TENJIN_SDK_KEY googleplay"));

        // Trace of the engine log: init once, onResume from setup, then pause, resume, pause and
        // destroy. Stop adds no entry, which gives six entries in all.
        controller.pause().resume().pause().stop().destroy();
        assertEquals("[init 3 " + engine.options + ", onResume, onPause, onResume, onPause, onDestroy]",
                logs(GameEngine.TAG).toString());
    }

    @Test
    public void agreementPagesOpenFromTheChoiceAndCloseWithBack() {
        // Index 0 is the user agreement page and index 1 the privacy policy. Each pair holds the
        // title the page must show and the URL it must load.
        String[][] pages = {{"用户协议", AppConfig.USERGreenURL}, {"隐私政策", AppConfig.USERPrivateURL}};
        for (int type = 0; type < 2; type++) {
            JSBridge.showPrivateBtn();
            AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
            // Clicking item 0 or 1 starts AgreementActivity with that index as the int extra
            // "type". The -1 default below would reveal a missing extra.
            shadowOf(choice).clickOnItem(type);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", -1));

            // The page is built from the captured intent, as Android would start it.
            AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
            assertEquals(pages[type][0], ((TextView) page.findViewById(R.id.agreenment_title_text_view)).getText());
            assertEquals(pages[type][1], shadowOf((WebView) page.findViewById(R.id.agreement_web_view)).getLastLoadedUrl());
            // The back button must finish the page.
            page.findViewById(R.id.agreenment_back_btn).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void exitGameClosesTheApp() {
        // Finishing happens at once, with no looper drain needed before the check.
        JSBridge.ExitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkCheckAndSettings() {
        // With m_bCheckNetwork off the check passes even with no active network. With it on, the
        // missing network fails the check.
        config.GetInstance().m_bCheckNetwork = false;
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(activity.isOpenNetwork(activity));
        config.GetInstance().m_bCheckNetwork = true;
        assertFalse(activity.isOpenNetwork(activity));

        activity.settingNetwork(activity, MainActivity.AR_CHECK_UPDATE);
        // The positive button starts the wireless settings for a result under the request code it
        // was given, and leaves the activity running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);
        assertFalse(activity.isFinishing());
        activity.settingNetwork(activity, MainActivity.AR_CHECK_UPDATE);
        // The negative button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionRequestTimeIsKeptForTwoDays() {
        // The launch in launch() stores its permission request time in this preferences file.
        SharedPreferences prefs = activity.getSharedPreferences("requestPermissionTime", Context.MODE_PRIVATE);
        long first = prefs.getLong("lastRequestTime", 0);
        // The time was written within the last minute by that launch.
        assertTrue(System.currentTimeMillis() - first < 60_000);

        long day = 24L * 60 * 60 * 1000;
        // A time 60 seconds short of two days old is kept by a new launch.
        long recent = System.currentTimeMillis() - 2 * day + 60_000;
        prefs.edit().putLong("lastRequestTime", recent).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(recent, prefs.getLong("lastRequestTime", 0));

        // A time exactly two days old is replaced by the new launch with the current time.
        prefs.edit().putLong("lastRequestTime", System.currentTimeMillis() - 2 * day).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(System.currentTimeMillis() - prefs.getLong("lastRequestTime", 0) < 60_000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void permissionResultWithItsCodeReportsSuccess() throws Exception {
        int[] successes = {0};
        IPermissionsListener listener = new IPermissionsListener() {
            public void onSuccess() { successes[0]++; }
            public void onFailed(String msg) { }
        };
        PermissionsManager manager = PermissionsManager.getInstance();
        // Nothing in the app fills the list yet; one permission to ask for takes the request path.
        Field field = PermissionsManager.class.getDeclaredField("mNeedRequestPMSList");
        field.setAccessible(true);
        List<String> needed = (List<String>) field.get(manager);
        needed.add(android.Manifest.permission.READ_PHONE_STATE);
        try {
            manager.requestPremission(activity, listener);
            // No success yet. The request only goes out here, and the result arrives through the
            // activity later.
            assertEquals(0, successes[0]);
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
            // A result under a different request code is ignored, even for the same permissions.
            activity.onRequestPermissionsResult(requestCode + 1, asked, new int[]{-1});
            assertEquals(0, successes[0]);
            // The matching code reaches the listener's onSuccess exactly once.
            activity.onRequestPermissionsResult(requestCode, asked, new int[]{-1});
            assertEquals(1, successes[0]);
        } finally {
            // The manager is a singleton, so the added permission is removed even when an
            // assertion fails, and later tests see the list as it was.
            needed.clear();
        }
    }
}
