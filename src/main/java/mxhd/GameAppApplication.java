/*
 * Application subclass that installs multidex support while the base context is attached. In
 * onCreate it logs, calls DexBridge.appClassOnCreateBefore, and only then reaches the framework
 * onCreate through the static callSuperOnCreate helper and the private superOnCreate method.
 */
package mxhd;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GameAppApplication extends MultiDexApplication {
    public static boolean miSplashEnd;

    @Override
    protected void attachBaseContext(Context base) {
        // Secondary dex files are installed here because attachBaseContext runs before onCreate,
        // before classes from those files are needed.
        super.attachBaseContext(base);
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lmxhd/GameAppApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        callSuperOnCreate(this);
    }

    public static void callSuperOnCreate(
            GameAppApplication gameAppApplication) {
        gameAppApplication.superOnCreate();
    }

    private void superOnCreate() {
        super.onCreate();
    }
}
