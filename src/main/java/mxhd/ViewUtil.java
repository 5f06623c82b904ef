package mxhd;

import android.view.View;

/**
 * Static helpers for placing views; keeps no state of its own.
 */
public class ViewUtil {
    /**
     * Puts the view at the given z so it stacks above views at a lower z, such as the engine view.
     */
    public static void setPosZ(View view, float z) {
        view.setZ(z);
    }
}
