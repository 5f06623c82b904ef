/*
 * Records one play for the controller's daily cap key in the database, creating the controller's
 * shared database helper first if it is unset. For cap type 1 it also stores playCount + 1 in
 * shared preferences; a database failure is only logged and does not skip that write.
 */
package com.mbridge.msdk.reward.dailycap;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DailyPlayCapDao;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.tools.Logger;
import com.mbridge.msdk.foundation.tools.SharedPreferencesUtils;

//每日限制持久化: 将当前数据保存在数据库中

final class DailyCapRunnable implements Runnable {
    final RewardVideoController controller;
    final int capType;

    DailyCapRunnable(RewardVideoController controller, int capType) {
        this.controller = controller;
        this.capType = capType;
    }

    @Override
    public final void run() {
        try {
            // The helper is cached on the controller, so later runs reuse it.
            if (controller.dbFactory == null) {
                controller.dbFactory = DatabaseHelper.getInstance(SdkController.getInstance().getContext());
            }
            DailyPlayCapDao dao = DailyPlayCapDao.getInstance(controller.dbFactory);
            if (dao != null) {
                dao.recordPlay(controller.dailyCapKey);
            }
        } catch (Throwable e) {
            // Any throwable from the lookup or the insert ends up here.
            Logger.d("RewardVideoController", "can't find DailyPlayCapDao");
        }

        if (this.capType == 1) {
            // With prefixKey "abc", the key is "abc_1"; the stored value is one more than the
            // controller's current count.
            SharedPreferencesUtils.put(controller.context, controller.prefixKey + "_" + capType, controller.playCount + 1);
        }

    }
}
