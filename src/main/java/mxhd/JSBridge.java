/*
 * Static bridge between the game's script side and native code. Incoming splash calls post their
 * work to the main thread through m_Handler, where it acts on MainActivity.mSplashDialog. Incoming
 * ad calls parse a JSON string and forward the ad-unit id, callback sign and options to ADManager.
 * Outgoing results are built as script text that calls window.onBridgeCallBack or
 * window.onVideoResult and is run through ConchJNI.RunJS. mMainActivity must be set before
 * ExitGame, getDeviceInfo or showPrivateBtn are called.
 */
package mxhd;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import eldetia.game.browser.ConchJNI;
import eldetia.game.browser.ExportJavaFunction;

import mxhd.ad.MaxAppLovin.ADDebugLog;
import mxhd.ad.MaxAppLovin.ADManager;
import mxhd.ad.MaxAppLovin.BannerStyle;
import mxhd.ad.MaxAppLovin.MaxAppLovinPlatform;
import mxhd.ad.MaxAppLovin.NativeStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    //主线程
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Set in MainActivity.onCreate; null until then.
     */
    public static MainActivity mMainActivity = null;

    /**
     * Each splash method posts its work rather than running it, so it can be called from any
     * thread. mSplashDialog is read when the runnable runs on the main thread, not when the work
     * is posted.
     */
    public static void hideSplash() {
        //隐藏开机画面
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". A malformed string raises
     * IllegalArgumentException inside the posted runnable on the main thread, not in the caller.
     */
    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    /**
     * Copies the array into a String[] of the same length. If any element cannot be read, the
     * JSONException skips the setTips call entirely.
     */
    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] strArr = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        strArr[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(strArr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    /**
     * The cast truncates toward zero, so 45.9 becomes 45.
     */
    static public void loading(final double num) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setPercent((int) num);
            }
        });
    }

    static public void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    /**
     * Each ad entry point follows one pattern: parse the string, read the required keys, then call
     * ADManager. A missing key or malformed JSON throws JSONException, which is printed; ADManager
     * is then not called and nothing is sent back. For example,
     * {"adUnitId":"u1","callbackSign":"s1"} reaches createRewardVideo("u1","s1").
     */
    public static void createRewardVideo(String obj) {
        try {
            JSONObject JSObject = new JSONObject(obj);
            String adUnitId = JSObject.getString("adUnitId");
            String callbackSign = JSObject.getString("callbackSign");
            ADDebugLog.i("java: createRewardVideo adUnitId" + JSObject.getString("adUnitId"));
            ADManager.getInstance().createRewardVideo(adUnitId, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The "type" string is passed through unchanged; ADManager decides which values it accepts.
     */
    public static void operateVideoAd(String obj) {
        try {
            JSONObject JSObject = new JSONObject(obj);
            String adUnitId = JSObject.getString("adUnitId");
            String callbackSign = JSObject.getString("callbackSign");
            String type = JSObject.getString("type");
            ADDebugLog.i("java: operateVideoAd adUnitId " + adUnitId + " type: " + type);
            ADManager.getInstance().operateVideoAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void createBannerAd(String obj) {
        try {
            JSONObject JSObject = new JSONObject(obj);
            String adUnitId = JSObject.getString("adUnitId");
            String callbackSign = JSObject.getString("callbackSign");
            // The style starts as BannerStyle(0, 0, 0) and is then given the required "style"
            // object through initFromJSONObject. Without that key the whole request is dropped.
            BannerStyle style = new BannerStyle(0, 0, 0);
            JSONObject styleObj = JSObject.getJSONObject("style");
            style.initFromJSONObject(styleObj);
            ADDebugLog.i("java: createBannerAd adUnitId" + adUnitId);
            ADManager.getInstance().createBannerAd(adUnitId, style, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void updateBannerAd(String obj) {
        try {
            JSONObject JSObject = new JSONObject(obj);
            String adUnitId = JSObject.getString("adUnitId");
            String callbackSign = JSObject.getString("callbackSign");
            BannerStyle style = new BannerStyle(0, 0, 0);
            JSONObject styleObj = JSObject.getJSONObject("style");
            style.initFromJSONObject(styleObj);
            ADDebugLog.i("java: updateBannerAd adUnitId" + adUnitId);
            ADManager.getInstance().updateBannerAd(adUnitId, style, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void operateBannerAd(String obj) {
        try {
            JSONObject JSObject = new JSONObject(obj);
            String adUnitId = JSObject.getString("adUnitId");
            String callbackSign = JSObject.getString("callbackSign");
            String type = JSObject.getString("type");
            ADDebugLog.i("java: operateBannerAd adUnitId" + adUnitId + " type: " + type);
            ADManager.getInstance().operateBannerAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void createInterstitialAd(String obj){
        try {
            JSONObject JSObject = new JSONObject(obj);
            String adUnitId = JSObject.getString("adUnitId");
            String callbackSign = JSObject.getString("callbackSign");
            // Unlike the operate calls, this "type" is read with getInt. JSONObject also coerces a
            // numeric string such as "2", while a non-numeric value throws.
            int type = JSObject.getInt("type");
            ADDebugLog.i("java: createInterstitialAd adUnitId" + adUnitId);
            ADManager.getInstance().createInterstitialAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void operateInterstitialAd(String obj) {
        try {
            JSONObject JSObject = new JSONObject(obj);
            String adUnitId = JSObject.getString("adUnitId");
            String callbackSign = JSObject.getString("callbackSign");
            String type = JSObject.getString("type");
            ADDebugLog.i("java: operateInterstitialAd adUnitId" + adUnitId + " type: " + type);
            ADManager.getInstance().operateInterstitialAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void updateNativeAd(String obj) {
        try {
            JSONObject JSObject = new JSONObject(obj);
            String adUnitId = JSObject.getString("adUnitId");
            String callbackSign = JSObject.getString("callbackSign");
            // Native styles start as NativeStyle(0, 0, 0, "big") before the "style" object is
            // passed to initFromJSONObject.
            NativeStyle style = new NativeStyle(0, 0, 0, "big");
            JSONObject styleObj = JSObject.getJSONObject("style");
            style.initFromJSONObject(styleObj);
            ADDebugLog.i("java: updateNativeAd adUnitId" + JSObject.getString("adUnitId"));
            ADManager.getInstance().updateNativeAd(adUnitId, style, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void createNativeAd(String obj) {
        try {
            JSONObject JSObject = new JSONObject(obj);
            String adUnitId = JSObject.getString("adUnitId");
            String callbackSign = JSObject.getString("callbackSign");
            NativeStyle style = new NativeStyle(0, 0, 0, "big");
            JSONObject styleObj = JSObject.getJSONObject("style");
            style.initFromJSONObject(styleObj);

            ADDebugLog.i("java: createNativeAd adUnitId" + adUnitId);
            ADManager.getInstance().createNativeAd(adUnitId, style, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void operateNativeAd(String obj) {
        try {
            JSONObject JSObject = new JSONObject(obj);
            String adUnitId = JSObject.getString("adUnitId");
            String callbackSign = JSObject.getString("callbackSign");
            String type = JSObject.getString("type");
            // "styleType" is required here in addition to "type", and both are forwarded as
            // strings.
            String styleType = JSObject.getString("styleType");

            ADDebugLog.i("java: operateNativeAd adUnitId" + adUnitId + " type: " + type);
            ADManager.getInstance().operateNativeAd(adUnitId, type, styleType, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps obj as {"info": obj} inside a window.onBridgeCallBack(...) call. JSONObject escapes
     * quotes in the string value, so the script text stays well-formed.
     */
    static private void send2js(String obj) {
        StringBuilder builder = new StringBuilder();
        builder.append("window.onBridgeCallBack(");
        JSONObject fs = new JSONObject();
        try {
            fs.put("info", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.append(fs);
        builder.append(')');
        ConchJNI.RunJS(builder.toString());
    }

    /**
     * Reports a native event through jsCallback with method "onNavite" and objectData
     * {"eventName": event, "data": obj}; no callback name or sign is attached.
     */
    static public void sendEvent(String event, JSONObject obj) {
        JSONObject fs = new JSONObject();
        try {
            fs.put("eventName", event);
            fs.put("data", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsCallback("onNavite", null, fs, null);
    }

    /**
     * Only non-null arguments become fields. For example, jsCallback("m", null, data, "s") runs
     * window.onBridgeCallBack({"method":"m","callbackSign":"s","objectData":{...}}) with no
     * callbackName. With all four arguments null, the script argument is {}.
     */
    static public void jsCallback(String methodName, String callbackName, JSONObject objectData, String callbackSign) {
        StringBuilder builder = new StringBuilder();
        builder.append("window.onBridgeCallBack(");
        JSONObject fs = new JSONObject();
        try {
            if (methodName != null) {
                fs.put("method", methodName);
            }
            if (callbackSign != null) {
                fs.put("callbackSign", callbackSign);
            }
            if (callbackName != null) {
                fs.put("callbackName", callbackName);
            }
            if (objectData!= null) {
                fs.put("objectData", objectData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.append(fs);
        builder.append(')');
        ConchJNI.RunJS(builder.toString());
    }

    /**
     * For show=true and end=false this runs window.onVideoResult({"show":true,"end":false}); it
     * does not go through onBridgeCallBack.
     */
    static public void showVideoResult(boolean show, boolean end) {
        StringBuilder builder = new StringBuilder();
        builder.append("window.onVideoResult(");
        JSONObject fs = new JSONObject();
        try {
            fs.put("show", show);
            fs.put("end", end);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.append(fs);
        builder.append(')');
        ConchJNI.RunJS(builder.toString());
    }

    static public void ShowVideo() {
    }

    static public void ExitGame() {
        mMainActivity.exitApp();
    }

    static public void showBannerI() {
    }

    /**
     * The screen size is read on the calling thread, but the JSON is built and returned through
     * ExportJavaFunction.CallBackToJS on the UI thread. Height comes first, so a screen 1080 wide
     * and 1920 tall reports "1920*1080".
     */
    static public void getDeviceInfo() {
    	int screenHeight = ScreenUtils.getScreenHeight();
    	int screenWidth = ScreenUtils.getScreenWidth();
    	mMainActivity.runOnUiThread(()->{
    		JSONObject obj = new JSONObject();
    		try {
    			obj.put("resolution", screenHeight+"*"+screenWidth);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		ExportJavaFunction.CallBackToJS(JSBridge.class,"getDeviceInfo",obj.toString());
    	});
    }

    /**
     * ShowPrivateView switches to the UI thread itself, so this can be called from any thread.
     */
    static public void showPrivateBtn(){
        mMainActivity.ShowPrivateView();
    }

    static public void jumpMoreGame() {
        MaxAppLovinPlatform.getInstance().jumpMoreGame();
    }
}
