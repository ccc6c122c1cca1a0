/*
 * Checks runtime permissions and sends the system one request under a fixed code covering those
 * still denied. The caller must forward its Activity's onRequestPermissionsResult here. The stored
 * callback then gets passPermissons when every requested permission was granted and
 * forbitPermissons otherwise. If none is missing, the callback runs at once and no dialog appears.
 */
package com.evvatix.lightningsleep.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请: asks only for the permissions not yet granted and reports the outcome through
 * IPermissionsResult.
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 100;

    /**
     * One shared instance is created on the first getInstance and kept afterwards. It holds only
     * the latest callback, so a second check made before the first result arrives replaces it.
     */
    private static PermissionsUtils instance;

    private IPermissionsResult mPermissionsResult;

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult permissionsResult) {
        mPermissionsResult = permissionsResult;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes belong to the caller and are ignored here.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result means the request was cancelled, which counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            mPermissionsResult.passPermissons();
        } else {
            mPermissionsResult.forbitPermissons();
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
