/*
 * Requests only the runtime permissions the activity does not already hold, under the fixed code
 * REQUEST_CODE_PERMISSIONS. When everything is already granted, no request is sent and the
 * activity gets no result callback at all.
 */
package com.fendelio.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：只申请尚未授予的权限，结果由 Activity 的 onRequestPermissionsResult 接收
 */
public class PermissionsManagerUtils {
    /**
     * Callers compare this with requestCode in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 1001;
    private Activity mActivity;

    public PermissionsManagerUtils(Activity activity) {
        this.mActivity = activity;
    }

    public void requestPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Each permission is checked one by one, so an empty array leads to no request.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        }
    }
}
