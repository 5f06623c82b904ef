/*
 * Dispatches ad calls coming through JSBridge to per-unit rewarded video, banner and interstitial
 * objects, each looked up by unit ID in a static registry. Answers go back with
 * JSBridge.jsCallback, giving the method name, "success" or "fail" and the caller's callback
 * token. Video, banner and interstitial objects also store that token in callBackSign, so SDK
 * events that arrive later can answer the same call. Banner and interstitial operations run on the
 * UI thread of JSBridge.mMainActivity, so that activity must be set before they are called.
 */
package mxhd.ad.MaxAppLovin;

import mxhd.AppConfig;
import mxhd.JSBridge;

public class ADManager {

    private ADManager() {
    }

    private static class SingletonClassInstance {
        private static final ADManager instance = new ADManager();
    }

    public static ADManager getInstance() {
        return ADManager.SingletonClassInstance.instance;
    }

    public void initAD() {

        boolean debug = AppConfig.ADLog;
        String appID = AppConfig.AppID;

        // The SDK debug flag comes from AppConfig.ADLog, the same switch that ADDebugLog checks.
        MaxAppLovinPlatform.getInstance()
                .initADSdk(false,debug);

    }

    /**
     * 操作激励视频广告
     *
     * @param unitId      视频广告Id
     * @param operateType 操作类型 有效值 "load""show""destroy"
     */
    public void operateVideoAd(String unitId, String operateType, String callBack) {
        // getVideoAd creates and registers an instance for an unseen unit ID, so a first call with
        // any ID still yields an object.
        MXVideoAd videoAd = MXVideoAd.getVideoAd(unitId);
        if (videoAd == null) {
            JSBridge.jsCallback("operateVideoAd","fail",null,callBack);
            return;
        }
        // The token is stored before the operation, so onAdLoaded, onAdLoadFailed and doDestroy
        // reply to this call.
        videoAd.callBackSign = callBack;
        switch (operateType) {
            case "load":
                // 加载视频
                videoAd.mActivity = JSBridge.mMainActivity;
                videoAd.loadVideo();
                break;
            case "show":
                // 展示广告
                videoAd.mActivity = JSBridge.mMainActivity;
                // With no activity, nothing is shown and no callback is sent.
                if (videoAd.mActivity != null) {
                    videoAd.mActivity.runOnUiThread(() -> videoAd.showVideo());
                }
                break;
            case "destroy":
                // 销毁视频，destroy的回调在doDestroy中发出
                MXVideoAd.removeVideo(unitId);
                break;
        }
    }

    /**
     * 创建激励视频广告
     */
    public void createRewardVideo(String unitId, String callBack) {
        MXVideoAd videoAd = MXVideoAd.getVideoAd(unitId);
        // A null callBack means only the lookup, and the creation it may trigger, takes place.
        if (callBack != null) {
            if (videoAd != null) {
                JSBridge.jsCallback("createRewardVideo", "success", null, callBack);
            }else {
                JSBridge.jsCallback("createRewardVideo", "fail", null, callBack);
            }
        }
    }


    /**
     * 更新广告样式
     */
    public void updateBannerAd(String unitId, BannerStyle updateBannerStyle, String callBack) {
        TBannerAd bannerAd = TBannerAd.getBannerAd(unitId);
        if (bannerAd == null) {
            JSBridge.jsCallback("updateBannerAd","fail",null,callBack);
            return;
        }
        // The style update and the success reply both run on the UI thread, so the script hears
        // back only after the style has been applied.
        JSBridge.mMainActivity.runOnUiThread(() -> {
            bannerAd.updateAdStyle(updateBannerStyle);
            JSBridge.jsCallback("updateBannerAd", "success", null, callBack);
        });
    }

    /**
     * 创建banner广告资源
     */
    public void createBannerAd(String unitId, BannerStyle bannerStyle, String callBack) {
        TBannerAd bannerAd = TBannerAd.getBannerAd(unitId);
        if (bannerAd == null) {
            JSBridge.jsCallback("createBannerAd","fail",null,callBack);
            return;
        }
        // Unlike updateBannerAd, this applies the style on the caller's thread.
        bannerAd.mActivity = JSBridge.mMainActivity;
        bannerAd.updateAdStyle(bannerStyle);
        JSBridge.jsCallback("createBannerAd", "success", null, callBack);
    }

    /**
     * 操作banner
     */
    public void operateBannerAd(String unitId, String operateType, String callBack) {
        JSBridge.mMainActivity.runOnUiThread(()->{
            // The lookup happens inside the UI-thread runnable, so a missing banner is also
            // reported from the UI thread.
            TBannerAd bannerAd = TBannerAd.getBannerAd(unitId);
            if (bannerAd == null) {
                JSBridge.jsCallback("operateBannerAd", "fail", null, callBack);
                return;
            }
            bannerAd.callBackSign = callBack;
            switch (operateType) {
                case "show":
                    bannerAd.mActivity = JSBridge.mMainActivity;
                    bannerAd.showAd();
                    break;
                case "hide":
                    bannerAd.hideAd();
                    break;
                case "destroy":
                    // destroy removes the banner from its registry, while hide only hides it.
                    TBannerAd.removeBanner(unitId);
                    break;
            }
        });
    }

    /**
     * 创建插屏
     */
    public void createInterstitialAd(String unitId, int adType, String callBack) {
        // adType is given here and takes part in the lookup.
        TInterstitialAd interstitialAd = TInterstitialAd.getInterstitialAd(unitId, adType);
        if (interstitialAd == null) {
            JSBridge.jsCallback("createInterstitialAd", "fail", null, callBack);
            return;
        }
        JSBridge.jsCallback("createInterstitialAd", "success", null, callBack);
    }

    /**
     * 操作插屏广告
     */
    public void operateInterstitialAd(String unitId, String operateType, String callBack) {
        JSBridge.mMainActivity.runOnUiThread(()->{
            // Type 0 is passed because the type was fixed at creation.
            TInterstitialAd interstitialAd = TInterstitialAd.getInterstitialAd(unitId, 0);
            if (interstitialAd == null) {
                JSBridge.jsCallback("operateInterstitialAd", "fail", null, callBack);
                return;
            }
            interstitialAd.callBackSign = callBack;
            switch (operateType) {
                case "load":
                    interstitialAd.mActivity = JSBridge.mMainActivity;
                    // The unit ID is passed again to loadAd, besides the one used for the lookup.
                    interstitialAd.loadAd(unitId);
                    break;
                case "show":
                    interstitialAd.mActivity = JSBridge.mMainActivity;
                    interstitialAd.showAd();
                    break;
                case "hide":
                    interstitialAd.hideAd();
                    break;
                case "destroy":
                    // destroy calls doDestroy on the instance directly, unlike the video path,
                    // which goes through removeVideo.
                    interstitialAd.doDestroy();
                    break;
            }
        });
    }

    /**
     * 创建原生广告（暂未实现）
     */
    public void createNativeAd(String unitId, NativeStyle nativeStyle, String callBack) {
    }

    /**
     * 操作原生广告（暂未实现）
     */
    public void operateNativeAd(String unitId, String actionType, String AdType, String callBack) {
    }

    /**
     * 更新原生广告样式（暂未实现）
     */
    public void updateNativeAd(String unitId, NativeStyle updateNativeStyle, String callBack) {
    }


    // 暂时用不到，直接返回unitId
    private String GetNativeADID(String unitId, String adType) {
        return unitId;
    }
}
