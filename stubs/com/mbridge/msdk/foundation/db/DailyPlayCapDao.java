// Stand-in for the Mintegral SDK's daily-cap table access: one row per key and day, counting plays.
package com.mbridge.msdk.foundation.db;

import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DailyPlayCapDao {
    private static DailyPlayCapDao sInstance;
    private final DatabaseHelper helper;

    private DailyPlayCapDao(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static synchronized DailyPlayCapDao getInstance(DatabaseHelper helper) {
        if (sInstance == null || sInstance.helper != helper) {
            sInstance = new DailyPlayCapDao(helper);
        }
        return sInstance;
    }

    public synchronized void recordPlay(String key) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT OR IGNORE INTO daily_play_cap (cap_key, day, play_count) VALUES (?, ?, 0)",
                new Object[]{key, day});
        db.execSQL("UPDATE daily_play_cap SET play_count = play_count + 1 WHERE cap_key = ? AND day = ?",
                new Object[]{key, day});
    }
}
