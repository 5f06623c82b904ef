/*
 * Asks for runtime permissions on behalf of an activity and reports the outcome to an
 * IPermissionsListener. On API levels above 22, the pending permission names are requested through
 * ActivityCompat and the listener is kept until the result arrives. On older levels, success is
 * reported at once. The activity must forward its onRequestPermissionsResult call here, or the
 * stored listener is never told. One shared instance is reached through getInstance.
 */
package mxhd;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

    /**
     * Pending permission names; it starts empty, and while it stays empty a request reports
     * success without showing a prompt.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    /**
     * Passed to ActivityCompat and matched in onRequestPermissionsResult, so results for other
     * request codes are ignored.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Kept from checkAndRequestPermissions until the result callback; a newer request replaces it.
     */
    private IPermissionsListener permissionsListener;



    private PermissionsManager(){
    }
    /**
     * The instance is created once, when the JVM initializes this holder class on the first
     * getInstance call.
     */
    private static class SingletonClassInstance{
        private static final PermissionsManager instance = new PermissionsManager();
    }

    public static PermissionsManager getInstance(){
        return SingletonClassInstance.instance;
    }

    /* 请求危险权限 */
    public void requestPremission(Activity activity,IPermissionsListener permissionsListener){
        // Runtime permission prompts exist from API 23 on; below that, success is reported
        // directly, and a null listener is tolerated only here.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            checkAndRequestPermissions(activity,permissionsListener);
        }else {
            if (permissionsListener != null){
                permissionsListener.onSuccess();
            }
        }
    }

    /* 检测权限是否授权并进行请求授权 */
    private void checkAndRequestPermissions(Activity activity, IPermissionsListener permissionsListener) {
        // With nothing pending, success is reported and no listener is stored.
        if(mNeedRequestPMSList.size() == 0) {
            /*没有需要请求的权限*/
            permissionsListener.onSuccess();
            return;
        }
        this.permissionsListener = permissionsListener;
        String[] permissions = new String[mNeedRequestPMSList.size()];
        mNeedRequestPMSList.toArray(permissions);

        ActivityCompat.requestPermissions(activity,
                permissions, REQUEST_PERMISSIONS_CODE);
    }

    /* 权限回调 */
    public void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions,
                                           int[] grantResults){
        // Success is reported for this request code whatever grantResults contain.
        if(requestCode == REQUEST_PERMISSIONS_CODE){
            permissionsListener.onSuccess();
        }
    }

    /** Returns true if permissions have been granted. */
    private boolean hasNecessaryPMSGranted(Activity activity) {
        // From Android 10 on, the check is skipped and treated as granted; below that, only
        // READ_PHONE_STATE is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

}
