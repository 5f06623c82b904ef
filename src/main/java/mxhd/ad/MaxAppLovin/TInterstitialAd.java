package mxhd.ad.MaxAppLovin;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import mxhd.JSBridge;

public class TInterstitialAd extends Activity implements MaxAdListener
{

    public Activity mActivity;
    public String callBackSign;                 //js 回调 key值
    public String adUnitID;                     //插屏 广告 ID

    private static HashMap<String, TInterstitialAd> sInterstitialMap; //存储插屏广告
    private MaxInterstitialAd interstitialAd; //插屏广告需要的对象
    private int retryAttempt; //加载失败重试次数，重试延时最高64s
    /**
     * One instance per ad unit ID; requestType only reaches the constructor on first creation and
     * is ignored on later lookups.
     */
    public static TInterstitialAd getInterstitialAd(String adUnitID, int requestType) {
        if (sInterstitialMap == null) {
            sInterstitialMap = new HashMap<>();
        }
        if (sInterstitialMap.containsKey(adUnitID)) {
            return sInterstitialMap.get(adUnitID);
        } else {
            TInterstitialAd interstitial = new TInterstitialAd(requestType);
            sInterstitialMap.put(adUnitID, interstitial);
            return interstitial;
        }
    }

    public TInterstitialAd (int requestType) {

    }



    /**
     * mActivity must be set before this; a new MaxInterstitialAd replaces any previous one for
     * this wrapper, which is destroyed.
     */
    public void loadAd(String adunitid) {
        doDestroy();
        interstitialAd = new MaxInterstitialAd( adunitid, mActivity );
        interstitialAd.setListener( this );

        interstitialAd.loadAd();
    }

    public void showAd() {
        // Does nothing if loadAd was never called, hideAd/doDestroy cleared the ad, or it is not ready.
        if (interstitialAd != null && interstitialAd.isReady()) interstitialAd.showAd();
    }

    public void hideAd() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    public void doDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;

        }
    }


    /**
     * 以下是每个事件的回调
     */

    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        retryAttempt = 0;
        // Unlike the other callbacks this runs with callBackSign possibly null.
        JSBridge.jsCallback("operateInterstitialAd", "success", null, callBackSign);
    }
    @Override
    public void onAdDisplayed(final MaxAd ad) {
        if(callBackSign != null) {
            JSBridge.jsCallback("operateInterstitialAd", "success", null, callBackSign);
        }
    }
    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // Preloads the next interstitial once the shown one closes, so it is ready for the next
        // showAd, unless hideAd or doDestroy cleared it meanwhile.
        if (interstitialAd != null) interstitialAd.loadAd();
    }
    @Override
    public void onAdClicked(final MaxAd ad) {}
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        retryAttempt++;
        // Exponential backoff capped at 2^6: attempts 1,2,3 wait 2,4,8 s, and attempt 6 onward
        // waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // Handler() binds to the current thread's Looper, so this callback must arrive on a thread
        // that has one.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Skipped if hideAd or doDestroy cleared the ad before the delay ran out.
                if (interstitialAd != null) interstitialAd.loadAd();
            }
        }, delayMillis );
        if(callBackSign != null) {
            JSBridge.jsCallback("operateInterstitialAd", "fail", null, callBackSign);
        }
    }
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}

}
