/*
 * Hosts the game. onCreate records this activity in ScreenUtils and JSBridge, applies the cutout
 * and immersive flags, and shows the splash dialog. It then starts, in order, the permission and
 * ad path, the ad platform and the game engine, whose view becomes the content. Lifecycle events
 * reach the engine plugin only once isLoad is set. The activity also provides the agreement
 * chooser, the network helpers and the process exit that JSBridge uses.
 */
package mxhd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.safedk.android.utils.Logger;
import com.tenjin.android.TenjinSDK;

import java.lang.reflect.Field;

import eldetia.game.IMarket.IPlugin;
import eldetia.game.IMarket.IPluginRuntimeProxy;
import eldetia.game.Market.GameEngine;
import eldetia.game.config.config;

import mxhd.ad.MaxAppLovin.ADManager;
import mxhd.ad.MaxAppLovin.MaxAppLovinPlatform;

public class MainActivity extends Activity {
    public static final int AR_CHECK_UPDATE
            = 1;
    //启动屏
    public static SplashDialog mSplashDialog;
    //动态库调用的插件
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Set only at the end of initEngine. It guards the lifecycle forwards, since mPlugin is null
     * until then.
     */
    boolean isLoad = false;
    boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.mContext = this;
        setImmersiveMode();

        // Assigned before the splash and the engine start, so bridge calls made during startup can
        // reach this activity.
        JSBridge.mMainActivity = this;
        //启动屏幕
        mSplashDialog = new SplashDialog(MainActivity.this);
        mSplashDialog.showSplash();

        initPaltform();
    }

    //初始化引擎
    public void initEngine() {
        // The proxy and options are applied before game_plugin_init(3), and the view is fetched
        // only afterwards. Lifecycle calls made before isLoad becomes true are not forwarded.
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);

        setContentView(mPlugin.game_plugin_get_view());
        isLoad = true;
    }

    //检查网络是否可用
    public boolean isOpenNetwork(Context mContext) {
        // With the config's network check turned off, every call reports a connection without
        // querying ConnectivityManager.
        if (!config.GetInstance().m_bCheckNetwork) {
            return true;
        }

        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE);


        // A null active network means offline; otherwise that network must be both available and
        // connected.
        if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * @param context  处理当前的Context
     * @param p_nType  打开设置页面时的请求码
     * @return void
     * @description 检查网络连接进行网络设置
     */
    public void settingNetwork(final Context context, final int p_nType) {
        // Touching outside the dialog does not dismiss it. "Yes" opens wireless settings for a
        // result with request code p_nType. "No" cancels and finishes the given context, which
        // must be an Activity.
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        b.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent;
                    // API levels above 10 use the public ACTION_WIRELESS_SETTINGS action; older
                    // ones target the settings component directly. Any exception here is printed
                    // and settings do not open.
                    if (Integer.valueOf(Build.VERSION.SDK).intValue() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    startActivityForResultLogged((Activity) context, intent, p_nType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //记录调用后再打开设置页面
            private void startActivityForResultLogged(Activity activity, Intent intent, int requestCode) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
                // A null intent is skipped, although both branches above build a non-null one.
                if (intent == null) {
                    return;
                }
                activity.startActivityForResult(intent, requestCode);
            }
        });
        b.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog dialog = b.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isLoad) mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume() {
        // Connects TenjinSDK on every resume, before super.onResume, with the store type set to
        // Google Play.
        TenjinSDK instance = TenjinSDK.getInstance(this, AppConfig.tenjinSDKKey);
        instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
        instance.connect();

        super.onResume();
        if (isLoad) mPlugin.game_plugin_onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoad) mPlugin.game_plugin_onDestory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void alertUserAgreement() {

    }

    //请求权限
    private void requestPermission() {
        //存储最后一次请求权限时间

        SharedPreferences sharedPreferences = getSharedPreferences("requestPermissionTime", Context.MODE_PRIVATE);
        // Permissions are asked for at most once every two days, and a first run with no stored
        // time takes the request branch. Integer division floors the value: 47 hours gives 1 day,
        // so ads initialise directly, while 48 hours gives 2 and asks again. On the request branch
        // ads initialise only through onSuccess; onFailed does nothing.
        long lastTime = sharedPreferences.getLong("lastRequestTime", 0);
        long currentTime = System.currentTimeMillis();
        long timeElapsed = currentTime - lastTime;
        int days = (int) (timeElapsed / (1000 * 60 * 60 * 24));

        if (days >= 2) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The time is saved before the request is made, so a declined prompt still waits two
            // days before the next one.
            editor.putLong("lastRequestTime", currentTime);
            editor.apply();

            PermissionsManager.getInstance().requestPremission(this, new IPermissionsListener() {
                @Override
                public void onSuccess() {
                    ADManager.getInstance().initAD();
                }

                @Override
                public void onFailed(String msg) {

                }
            });

        } else {
            ADManager.getInstance().initAD();
        }
    }


    //初始化各个平台
    private void initPaltform() {
        // On its cached branch requestPermission calls initAD synchronously, so ad setup can start
        // before the platform and engine initialise below.
        requestPermission();
        MaxAppLovinPlatform.getInstance().initPlatform(getApplicationContext());

        //初始话引擎
        initEngine();
    }

    public void ShowPrivateView() {
        // runOnUiThread lets callers on any thread show the dialog.
        runOnUiThread(() -> {
            //0 用户协议，1 隐私政策，即 AgreementActivity 的 type
            AlertDialog.Builder b = new AlertDialog.Builder(this).setItems(new String[]{"用户协议", "隐私政策"}, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(MainActivity.this, AgreementActivity.class);
                    intent.putExtra("type", which);
                    startActivity(intent);
                }
            });
            b.create().show();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void exitApp() {
        finish();
        // killProcess ends the process right after finish() is requested, so later callbacks such
        // as onDestroy may not be delivered.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Hands every permission result to PermissionsManager together with this activity.
        PermissionsManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The cutout mode field and its constant are read through reflection; where a field is absent,
     * the exception is printed. All the steps share one try, so a missing cutout field also skips
     * the system UI flags.
     */
    private void setImmersiveMode(){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        try {
            Class cls = lp.getClass();
            Field field = cls.getField("layoutInDisplayCutoutMode");
            Field shortEdgesFiled = cls.getDeclaredField("LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES");
            int shortEdges = shortEdgesFiled.getInt(null);
            field.setInt(lp, shortEdges);

            // The layout flags let content extend under the system bars, and the hide flags plus
            // the immersive-sticky flag keep those bars hidden.
            final int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            final int immersiveVisibility = View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY").getInt(null);
            int decorViewVisibility = systemUiVisibility | immersiveVisibility;

            getWindow().getDecorView().setSystemUiVisibility(decorViewVisibility);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
