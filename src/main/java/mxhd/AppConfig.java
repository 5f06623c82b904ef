/*
 * Static, mutable settings shared across the app: SDK identifiers and keys, a channel name, an ad
 * log flag and tag, and the two bundled page URLs that AgreementActivity loads.
 */
package mxhd;

public class AppConfig {
    public static  String YourAppToken = "YOUR_APP_TOKEN";

    public static  String AppID = "YOUR_APP_ID";
    
    /** Application key */
    public static  String AppKey = "YOUR_APP_KEY";
    
    public static  String AppMediaID = "YOUR_MEDIA_ID";

    public static String admobValue = "YOUR_ADMOB_APP_ID";

    //友盟配置
    public static String UMAppKey = "YOUR_UMENG_APP_KEY";
    public static String UMChannel = "GooglePay";

    public static String appsflyerID = "YOUR_APPSFLYER_KEY";

    /**
     * Read in MainActivity.onResume to obtain the TenjinSDK instance.
     */
    public static String tenjinSDKKey = "YOUR_TENJIN_SDK_KEY";



    /**
     * 广告配置
     */
    public static Boolean ADLog = false;
    public static String AppTag = "VIVOAppAD";

    /**
     * 用户协议地址
     */
    public static String USERGreenURL = "file:///android_asset/useragreen.html";

    /**
     * 用户隐私政策地址
     */
    public static String USERPrivateURL = "file:///android_asset/userprivate.html";

}
