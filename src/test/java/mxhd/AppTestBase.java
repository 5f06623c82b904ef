/*
 * Base class for the app's Robolectric tests. Each test starts with MainActivity created, started
 * and resumed, the main looper drained and the log emptied, so only lines from the test's own
 * calls remain. logs(tag) returns one tag's messages in order. sent() reduces each ConchJNI
 * message to a short string.
 */
package mxhd;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import eldetia.game.browser.ConchJNI;

/**
 * Launches MainActivity as Android would, then reads what the app sent to the game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the tasks posted during launch, so their log lines are cleared next and never reach
        // a test.
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();
    }

    protected static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    /**
     * Each window.onBridgeCallBack line, short: "method callbackName" for a callback, "state" or
     * "state data" for an ad event.
     */
    protected static List<String> sent() {
        List<String> out = new ArrayList<>();
        for (String msg : logs(ConchJNI.TAG)) {
            try {
                // Takes the text after the first '(' and drops the last character. For example,
                // window.onBridgeCallBack({"method":"m"}) gives {"method":"m"}.
                JSONObject call = new JSONObject(msg.substring(msg.indexOf('(') + 1, msg.length() - 1));
                // Event calls, whose method is onNavite, carry a state and optional data under
                // objectData.data. A Resize state with width and height data becomes "Resize
                // {...}".
                if ("onNavite".equals(call.getString("method"))) {
                    JSONObject data = call.getJSONObject("objectData").getJSONObject("data");
                    out.add(data.getString("state") + (data.has("data") ? " " + data.get("data") : ""));
                } else {
                    // Any other call must have a callbackName, or getString throws.
                    out.add(call.getString("method") + " " + call.getString("callbackName"));
                }
            } catch (JSONException e) {
                // A line that does not parse as such a call fails the test and shows the raw
                // message.
                throw new AssertionError(msg, e);
            }
        }
        return out;
    }
}
