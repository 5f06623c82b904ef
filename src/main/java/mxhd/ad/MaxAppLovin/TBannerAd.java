/*
 * Keeps one AppLovin MAX banner wrapper per ad unit id in a static map and places its ad view
 * inside an inflated container added over the activity's content. loadAd builds the ad view and a
 * hidden container. showAd either starts a load, after which onAdLoaded calls showAd again, or
 * moves the container to the BannerStyle position and makes it visible. State changes go to
 * JavaScript as onBannerAdStateChange events through JSBridge, and when a callBackSign is set,
 * operations also answer it with success or fail.
 */
package mxhd.ad.MaxAppLovin;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.mxhd.HamsterCakFactory.R;

import java.util.HashMap;

import mxhd.JSBridge;
import mxhd.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TBannerAd implements MaxAdViewAdListener {
    public Activity mActivity;
    public String callBackSign;
    public String mAdUnitId;    //banner 广告 ID
    public BannerStyle mStyle;
    private View adView;                        //banner view

    /**
     * Replaced on each loadAd and set to null by doDestroy.
     */
    private MaxAdView mBannerAd;

    /**
     * Inflated from R.layout.banner once and reused across loads; after doDestroy clears it, the
     * next loadAd inflates a new one.
     */
    private View mBannerContainerView; //banner 容器view
    /**
     * Set when showAd runs before any load has finished. onAdLoaded then shows the banner and
     * clears the flag, and hideAd or onAdHidden cancels the pending show.
     */
    private boolean showWhenLoaded = false;
    /**
     * Set on the first successful load and never reset here, so later showAd calls skip loading
     * and reuse the current view.
     */
    private boolean loaded = false;
    private boolean isFirstShowed = false;
    /**
     * Created on first use and shared by all instances, keyed by ad unit id.
     */
    private static HashMap<String, TBannerAd> sBannerMap;

    /**
     * Returns the cached wrapper for the id, or creates one with a null activity and a default
     * BannerStyle. The caller must set mActivity before loadAd or showAd, because both use it to
     * build views.
     */
    public static TBannerAd getBannerAd(String adUnitId) {
        if (sBannerMap == null) {
            sBannerMap = new HashMap<>();
        }
        if (sBannerMap.containsKey(adUnitId)) {
            return sBannerMap.get(adUnitId);
        } else {
            final TBannerAd banner = new TBannerAd(null, adUnitId, new BannerStyle(0, 0, 300));
            sBannerMap.put(adUnitId, banner);
            return banner;
        }
    }

    /**
     * Ids that are unknown, or a map that does not exist yet, are ignored. After removal,
     * getBannerAd for the same id builds a new wrapper.
     */
    public static void removeBanner(String adUnitId) {
        if (sBannerMap == null) {
            return;
        }
        if (!sBannerMap.containsKey(adUnitId)) {
            return;
        }
        final TBannerAd adv = sBannerMap.get(adUnitId);
        if (adv == null) {
            return;
        }
        adv.doDestroy();
        sBannerMap.remove(adUnitId);
    }

    public TBannerAd(Activity activity, String unitId, BannerStyle style) {
        mActivity = activity;
        mAdUnitId = unitId;
        mStyle = style;
    }

    /**
     * Every call builds a new MaxAdView; the previous one is destroyed here and removed from the
     * container below.
     */
    public void loadAd() {
        if (mBannerAd != null) mBannerAd.destroy();
        mBannerAd = new MaxAdView( mAdUnitId, mActivity );
        mBannerAd.setListener( this );

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The adaptive banner height for this activity is given in dp and converted to pixels, so
        // the view's height matches the banner the SDK serves.
        int height = MaxAdFormat.BANNER.getAdaptiveSize( mActivity ).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx( mActivity, height );
        mBannerAd.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );
        mBannerAd.setExtraParameter( "adaptive_banner", "true" );
        mBannerAd.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        mBannerAd.stopNestedScroll();

        // A null container means this is the first load or doDestroy has run, so the layout is
        // inflated again.
        if(mBannerContainerView == null) {
            LayoutInflater mLayoutInflater = mActivity.getLayoutInflater();
            mBannerContainerView = mLayoutInflater.inflate( R.layout.banner, null );
            ViewUtil.setPosZ( mBannerContainerView, 1.0f );
        }

        FrameLayout mBannerContainer = null;
        if( mBannerContainerView != null ) {
            mBannerContainer = mBannerContainerView.findViewById( R.id.banner_view );
        }
        if( mBannerContainer != null) {
            mBannerContainer.removeAllViews();
        }
        // The container is attached to the activity's content only once, anchored to the bottom.
        // On later loads it is already attached, so only its params are reset, which undoes any
        // position updateLayout applied.
        if(mBannerContainerView.getParent() == null) {
            FrameLayout.LayoutParams mContainerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
            mContainerLayoutParams.gravity = Gravity.BOTTOM;
            mActivity.addContentView(mBannerContainerView, mContainerLayoutParams);
        }else {
            FrameLayout.LayoutParams mContainerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
            mContainerLayoutParams.gravity = Gravity.BOTTOM;
            mBannerContainerView.setLayoutParams(mContainerLayoutParams);
        }
        // Stays hidden while loading; only showAd makes it visible.
        mBannerContainerView.setVisibility(View.INVISIBLE);
        if(mBannerAd != null) {
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM);
            mBannerContainer.addView(mBannerAd, mLayoutParams);

            // addView installed the RelativeLayout params, so the adaptive pixel height is set
            // again afterwards, using FrameLayout params because the container is a FrameLayout.
            int rheight = MaxAdFormat.BANNER.getAdaptiveSize( mActivity ).getHeight();
            int rheightPx = AppLovinSdkUtils.dpToPx( mActivity, rheight );
            mBannerAd.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, rheightPx ) );
            mBannerAd.setExtraParameter( "adaptive_banner", "true" );
        }

        mBannerAd.loadAd();
    }

    /**
     * Hides only the container and keeps the loaded ad view, so a later showAd displays it again
     * without a new load.
     */
    public void hideAd() {
        if (mBannerContainerView != null) {
            mBannerContainerView.setVisibility(View.INVISIBLE);
        }
        showWhenLoaded = false;
        sendEvent("Close", null);

        if(callBackSign != null) {
            JSBridge.jsCallback("operateBannerAd", "success", null, callBackSign);
        }
    }

    /**
     * Before the first load succeeds, each call starts a new load that replaces any view still
     * loading, and the banner shows when onAdLoaded fires.
     */
    public void showAd() {
        if (!loaded) {
            showWhenLoaded = true;
            loadAd();
            return;
        }

        if (mBannerAd == null)
            return;

        // The style position is applied before the container becomes visible, so the banner first
        // appears at the styled place.
        updateLayout();

        doOnAdShow();

        if (mBannerContainerView != null) {
            mBannerContainerView.setVisibility(View.VISIBLE);
        }

        int height = MaxAdFormat.BANNER.getAdaptiveSize( mActivity ).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx( mActivity, height );
        mBannerAd.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, heightPx ) );
        mBannerAd.setExtraParameter( "adaptive_banner", "true" );
    }

    /**
     * This is a reference comparison, so passing a new BannerStyle with the same values still
     * triggers a relayout. Only the position changes; visibility and the loaded ad stay as they
     * are.
     */
    public void updateAdStyle(BannerStyle style) {
        if (style == mStyle)
            return;

        mStyle = style;
        updateLayout();
    }

    /**
     * Frees the ad view and detaches the container from its parent, so the next loadAd inflates
     * and attaches a new container.
     */
    public void doDestroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (mBannerContainerView != null) {
            if (mBannerContainerView.getParent() != null) {
                ((ViewGroup) mBannerContainerView.getParent()).removeView(mBannerContainerView);
            }
        }
        mBannerContainerView = null;

        if(callBackSign != null) {
            JSBridge.jsCallback("operateBannerAd", "success", null, callBackSign);
        }
    }

    /**
     * Does nothing before the first loadAd or after doDestroy. Otherwise it replaces loadAd's
     * bottom anchoring: for example top 100, left 20 and width 300 give a 300 px wide container
     * placed 20 px from the left and 100 px down.
     */
    private void updateLayout() {
        if (mBannerContainerView == null)
            return;
        // Style values are pixels from the top left of the screen.
        FrameLayout.LayoutParams mContainerLayoutParams = new FrameLayout.LayoutParams(mStyle.mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContainerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        mContainerLayoutParams.leftMargin = mStyle.mLeft;
        mContainerLayoutParams.topMargin = mStyle.mTop;
        mBannerContainerView.setLayoutParams(mContainerLayoutParams);
    }



    // 以下是每个事件的回调
    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        sendEvent("Loaded", null);

        final AppLovinSdkUtils.Size adSize = ad.getSize();
        int inWidth = adSize.getWidth();
        int inHeight = adSize.getHeight();

        // loaded is set before showAd is called, so showAd takes the display path instead of
        // loading again. The flag is cleared only after showAd returns.
        loaded = true;
        if (showWhenLoaded) {
            showAd();
            showWhenLoaded = false;
        }
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}
    /**
     * Does the same as hideAd, for when the SDK hides the banner itself.
     */
    @Override
    public void onAdHidden(final MaxAd ad)
    {
        if (mBannerContainerView != null) {
            mBannerContainerView.setVisibility(View.INVISIBLE);
        }
        showWhenLoaded = false;
        sendEvent("Close", null);

        if(callBackSign != null) {
            JSBridge.jsCallback("operateBannerAd", "success", null, callBackSign);
        }
    }
    @Override
    public void onAdClicked(final MaxAd ad)
    {
        sendEvent("clicked", null);
    }
    /**
     * Only reports the failure and schedules no retry, so a pending showWhenLoaded stays set until
     * a later load succeeds or hideAd runs.
     */
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        sendEvent("Error", null);

        if(callBackSign != null) {
            JSBridge.jsCallback("operateBannerAd", "fail", null, callBackSign);
        }
    }
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}
    @Override
    public void onAdExpanded(final MaxAd ad)
    {
        ADDebugLog.i("onAdLoadFailed");
    }
    @Override
    public void onAdCollapsed(final MaxAd ad) {}

    /**
     * Sends the banner_view frame's size in pixels as a Resize event. It runs right after
     * updateLayout sets new params, so the sizes come from the last finished layout pass.
     */
    public void doOnAdShow() {
        FrameLayout layout = mBannerContainerView.findViewById(R.id.banner_view);
        int height = layout.getHeight();
        int width = layout.getWidth();

        JSONObject data = new JSONObject();
        try {
            data.put("width", width);
            data.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(callBackSign != null) {
            JSBridge.jsCallback("operateBannerAd", "success", null, callBackSign);
        }
        sendEvent("Resize", data);
    }

    /**
     * Each event carries adUnitId and state, and data only when it is given; for example Resize
     * sends {adUnitId, state: "Resize", data: {width, height}}.
     */
    private void sendEvent(String state, JSONObject data) {
        JSONObject updateMsg = new JSONObject();
        try {
            updateMsg.put("adUnitId", mAdUnitId);
            updateMsg.put("state",state);
            if( data != null ) {
                updateMsg.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSBridge.sendEvent("onBannerAdStateChange",updateMsg);
    }

}
