/*
 * Wraps one AppLovin MAX rewarded ad per unit ID, held in a lazily created static map, and reports
 * its life cycle to script. State changes go out as onVideoAdStateChange events through JSBridge,
 * and replies to the latest operateVideoAd call use callBackSign. Four flags (isLoading, isLoaded,
 * rewarded, isPosting) track a load in flight, an ad ready to show, a reward in the current
 * viewing and a pending close report. The usual order is loadVideo, then showVideo; after that,
 * onUserRewarded and onAdHidden lead to a single delayed Close event.
 */
package mxhd.ad.MaxAppLovin;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;

import mxhd.JSBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class MXVideoAd implements MaxRewardedAdListener {

    /**
     * Must be set before loadVideo or showVideo, which use it to create the SDK ad and to reach
     * the UI thread.
     */
    public Activity mActivity = null;
    private boolean isLoading = false;
    /**
     * Start time of the current load, in milliseconds, used by the 10 second timeout in loadVideo.
     */
    private long loadStartTime = 0;
    public String mAdUnitId = null;
    public String callBackSign;
    private MaxRewardedAd mRewardVideoAd;
    private static HashMap<String, MXVideoAd> sVideoMap = null;
    private int retryAttempt;
    private boolean rewarded = false;
    private boolean isPosting = false;
    private boolean isLoaded = false; // 控制重复 loaded 的通知

    public MXVideoAd(String unitId){
        mAdUnitId = unitId;
    }

    /**
     * Never returns null: an unseen ID gets a new instance, which is stored and returned by later
     * calls.
     */
    public static MXVideoAd getVideoAd(String unitId){
        if (sVideoMap == null) {
            sVideoMap = new HashMap<>();
        }
        if (sVideoMap.containsKey(unitId)) {
            return sVideoMap.get(unitId);
        }
        MXVideoAd ad = new MXVideoAd(unitId);
        sVideoMap.put(unitId, ad);
        return ad;
    }

    /**
     * Unknown IDs return silently with no callback; a known ad is destroyed, which sends success,
     * before it is removed.
     */
    public static void removeVideo(String unitId){
        if (sVideoMap == null) {
            return;
        }
        if (!sVideoMap.containsKey(unitId)) {
            return;
        }
        MXVideoAd ad = sVideoMap.get(unitId);
        if (ad == null) {
            return;
        }
        ad.doDestroy();
        sVideoMap.remove(unitId);
    }

    public void doDestroy(){
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            mRewardVideoAd = null;
        }
        // Success is sent even when no SDK ad was ever created.
        JSBridge.jsCallback("operateVideoAd","success", null, callBackSign);
    }

    public void loadVideo(){
        // A load older than 10 s is treated as stale: for a load started at 0 ms, a call at 12000
        // ms clears the flag and may start again, while one at 9000 ms returns. With loadStartTime
        // still 0, the first call always passes.
        if (System.currentTimeMillis() - loadStartTime > 10L *1000L) {
            isLoading = false;
        }
        // A load in progress is not started again; its callbacks clear the flag.
        if (isLoading){
            return;
        }
        // An ad that is already loaded replays the Loaded event and success callback without
        // asking the SDK again.
        if (isLoaded) {
            onAdLoaded(null);
            return;
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }
        // The SDK ad is fetched afresh with the current activity, and this object becomes its
        // listener.
        mRewardVideoAd = MaxRewardedAd.getInstance(mAdUnitId, mActivity);
        mRewardVideoAd.setListener(this);
        isLoaded = false;
        isLoading = true;
        loadStartTime = System.currentTimeMillis();
        mRewardVideoAd.loadAd();
    }

    public void showVideo(){
        // Reward and posting flags are reset for each viewing; if no ad is ready, a load starts
        // instead and nothing is shown on this call.
        mActivity.runOnUiThread(()->{
            // set to a default value
            isPosting = false;
            rewarded = false;
            if (mRewardVideoAd != null && isLoaded) {
                mRewardVideoAd.showAd();
            }else {
                loadVideo();
            }
        });
    }

    public void postIsEnd(){
        // onUserRewarded and onAdHidden both call this, so only the first schedules a report,
        // giving one Close per viewing.
        if (isPosting) {
            return;
        }
        isPosting = true;
        // The Handler uses the calling thread's looper, and rewarded is read only after the 1 s
        // delay, so a reward that arrives just after hiding still counts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendClose(rewarded);
            }
        },1000);
    }

    private void sendClose(boolean isRewarded){
        JSONObject data = new JSONObject();
        try {
            // watchedTime and effectiveTime are always reported as 0.
            data.put("watchedTime", 0);
            data.put("effectiveTime", 0);
            // count is 1 only when a reward was granted in this viewing; showVideo resets it.
            data.put("count", isRewarded ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("Close", data);
    }

    private void sendEvent(String state, JSONObject data) {
        JSONObject event = new JSONObject();
        try {
            event.put("adUnitId", mAdUnitId);
            event.put("state", state);
            // With null data, the event carries only adUnitId and state.
            if (data != null) {
                event.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSBridge.sendEvent("onVideoAdStateChange", event);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Setting isLoaded lets showVideo display the ad and makes later loadVideo calls replay
        // this notification.
        isLoaded = true;
        isLoading = false;
        sendEvent("Loaded", null);
        JSBridge.jsCallback("operateVideoAd","success", null, callBackSign);
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failed load clears only isLoading; isLoaded keeps its previous value.
        isLoading = false;
        sendEvent("Loaderror", null);
        JSBridge.jsCallback("operateVideoAd","fail", null, callBackSign);
    }


    @Override
    public void onAdDisplayed(MaxAd ad) {
        ADDebugLog.i("onAdLoadFailed");
        // Clearing isLoaded on display makes the next showVideo start a fresh load.
        isLoaded = false;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        ADDebugLog.i("onAdLoadFailed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        postIsEnd();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        ADDebugLog.i("onAdLoadFailed");
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        ADDebugLog.i("onAdLoadFailed");
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // rewarded is set before postIsEnd, so the Close event carries count 1.
        rewarded = true;
        postIsEnd();
    }
}
