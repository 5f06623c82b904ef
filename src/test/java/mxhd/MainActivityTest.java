package mxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import eldetia.game.Market.GameEngine;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    @Test
    public void launchShowsSplashAndHostsTheEngine() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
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
}
