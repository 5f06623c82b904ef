/*
 * Runs DailyCapRunnable against a real SQLite database and real shared preferences under
 * Robolectric. Two runs on the same cap key must count two plays in a single row. Only the run
 * with cap type 1 writes the controller's play count plus one, under the prefix, an underscore and
 * the type.
 */
package com.mbridge.msdk.reward.dailycap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.tools.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyCapRunnableTest {
    @Test
    public void eachRunAddsAPlayAndCapTypeOneStoresTheNextCount() {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the SDK singleton the test application, so the runnable and the query below work
        // on the same app's data.
        SdkController.getInstance().setContext(context);
        RewardVideoController controller = new RewardVideoController();
        controller.context = context;
        controller.dailyCapKey = "unit_cap";
        controller.prefixKey = "unit";
        // The starting count is 4, so the run with cap type 1 is expected to store 4 + 1 = 5 under
        // "unit_1".
        controller.playCount = 4;

        new DailyCapRunnable(controller, 1).run();
        new DailyCapRunnable(controller, 2).run();

        Cursor cursor = DatabaseHelper.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT play_count FROM daily_play_cap WHERE cap_key = ?", new String[]{"unit_cap"});
        cursor.moveToFirst();
        // One row per cap key: the second run adds to the first run's row and does not insert a
        // new one.
        assertEquals(1, cursor.getCount());
        assertEquals(2, cursor.getInt(0));
        cursor.close();
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferencesUtils.FILE_NAME, Context.MODE_PRIVATE);
        assertEquals(5, prefs.getInt("unit_1", 0));
        // The run with cap type 2 writes no preference.
        assertFalse(prefs.contains("unit_2"));
    }
}
