package mxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mxhd.HamsterCakFactory.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import eldetia.game.Market.GameEngine;

public class MainActivityTest extends AppTestBase {
    @Test
    public void launchShowsSplashAndHostsTheEngine() throws Exception {
        ShadowLog.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertTrue(activity.getApplication() instanceof GameAppApplication);
        assertTrue(MainActivity.mSplashDialog.isShowing());

        Field field = MainActivity.class.getDeclaredField("mPlugin");
        field.setAccessible(true);
        GameEngine engine = (GameEngine) field.get(activity);
        assertEquals("true", engine.options.get("localize"));
        assertEquals("http://stand.alone.version/index.js", engine.options.get("gameUrl"));
        assertTrue(engine.proxy instanceof RuntimeProxy);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(engine.game_plugin_get_view(), content.getChildAt(0));
        assertTrue(logs("TenjinSDK").contains("connect YOUR_TENJIN_SDK_KEY googleplay"));

        controller.pause().resume().pause().stop().destroy();
        assertEquals("[init 3 " + engine.options + ", onResume, onPause, onResume, onPause, onDestroy]",
                logs(GameEngine.TAG).toString());
    }

    @Test
    public void agreementPagesOpenFromTheChoiceAndCloseWithBack() {
        String[][] pages = {{"用户协议", AppConfig.USERGreenURL}, {"隐私政策", AppConfig.USERPrivateURL}};
        for (int type = 0; type < 2; type++) {
            JSBridge.showPrivateBtn();
            AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(choice).clickOnItem(type);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", -1));

            AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
            assertEquals(pages[type][0], ((TextView) page.findViewById(R.id.agreenment_title_text_view)).getText());
            assertEquals(pages[type][1], shadowOf((WebView) page.findViewById(R.id.agreement_web_view)).getLastLoadedUrl());
            page.findViewById(R.id.agreenment_back_btn).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void exitGameClosesTheApp() {
        JSBridge.ExitGame();
        assertTrue(activity.isFinishing());
    }
}
