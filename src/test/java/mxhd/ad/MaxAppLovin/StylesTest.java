/*
 * Checks style parsing. BannerStyle.initFromJSONObject changes only what the JSON reaches, while
 * NativeStyle resets absent keys to defaults.
 */
package mxhd.ad.MaxAppLovin;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StylesTest {
    @Test
    public void partialBannerStyleKeepsTheFieldsItDoesNotReach() throws Exception {
        BannerStyle style = new BannerStyle(1, 2, 3);
        style.initFromJSONObject(new JSONObject("{\"top\":10,\"width\":30}"));
        // Only the first constructor value becomes 10. The other two keep 2 and 3, although the
        // JSON also carries a width.
        assertEquals(new BannerStyle(10, 2, 3), style);
    }

    @Test
    public void nativeStyleTakesDefaultsForAbsentKeys() throws Exception {
        NativeStyle style = new NativeStyle(1, 2, 3, "big");
        style.initFromJSONObject(new JSONObject("{\"left\":5}"));
        // Absent keys go to 0 and "small", and only left takes its value, 5, from the JSON.
        assertEquals(new NativeStyle(0, 5, 0, "small"), style);
        // Fields outside the constructor also get defaults: no show delay, no button animation and
        // a scale of 1.0.
        assertEquals(Arrays.asList(0L, false, 1.0), Arrays.asList(style.delayShowTime, style.canBtnAni, style.btnScale));
    }
}
