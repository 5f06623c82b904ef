// Stand-in for the Mintegral SDK's rewarded-video controller: only the state DailyCapRunnable reads.
package com.mbridge.msdk.reward.dailycap;

import android.content.Context;

import com.mbridge.msdk.foundation.db.DatabaseHelper;

public class RewardVideoController {
    public Context context;
    public DatabaseHelper dbFactory;
    public String dailyCapKey;
    public String prefixKey;
    public int playCount;
}
