// Stand-in for the game engine's reply channel to script calls: each reply is logged under the tag
// ExportJavaFunction as "Class.method value".
package eldetia.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static final String TAG = "ExportJavaFunction";

    public static void CallBackToJS(Class<?> cls, String method, String value) {
        Log.i(TAG, cls.getSimpleName() + "." + method + " " + value);
    }
}
