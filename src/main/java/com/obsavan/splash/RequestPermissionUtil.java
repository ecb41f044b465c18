package com.obsavan.splash;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class RequestPermissionUtil {
    public final static int REQUEST_EXTERNAL_STORAGE = 1;

    public static RequestPermissionUtil requestPermissionUtil;

    /**
     * Lazily created singleton; synchronized so concurrent callers get one instance.
     */
    public synchronized static RequestPermissionUtil getInstance(){
        if(requestPermissionUtil == null){
            requestPermissionUtil = new RequestPermissionUtil();
        }
        return requestPermissionUtil;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean requestPermission(Activity context, String permission, int requestCode) {
        int permissionState = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionState = context.checkSelfPermission(permission);
        }
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.requestPermissions(new String[]{permission}, requestCode);
        }
        return false;
    }
}
