// Stand-in for the game engine's script bridge: every script handed to the game is logged under the
// tag ConchJNI instead of being run.
package eldetia.game.browser;

import android.util.Log;

public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
