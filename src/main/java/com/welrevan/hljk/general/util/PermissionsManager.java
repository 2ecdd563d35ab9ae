/*
 * Asks the user for single Android runtime permissions through RxPermissions and reports the
 * result to a callback. Each public request method stores its listener in one shared field and
 * then calls getRxPermission. If the permission is already held, getRxPermission answers true at
 * once; otherwise it shows the system prompt and reports the user's answer later from the
 * subscription. Because the listener lives in a field, a request still waiting on its prompt
 * reports to whichever listener was stored last. checkLocation only reads the current state and
 * never prompts.
 */
package com.welrevan.hljk.general.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.permissions.PermissionChecker;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 权限管理
 */
public class PermissionsManager {

    /**
     * Shared by every request method and replaced on each call; when it is null, results are
     * dropped.
     */
    private OnPermissionsListener onPermissionsListener;
    private RxPermissions rxPermissions;
    /**
     * When true, a denied request opens this app's system settings page after the listener has
     * been told false.
     */
    private boolean toSystemSetting;
    private Context mContext;

    public PermissionsManager(FragmentActivity context) {
        rxPermissions = new RxPermissions(context);
        mContext = context;
        toSystemSetting = false;
    }

    /**
     * Fragment.getContext is null until the fragment is attached, so build this after attachment
     * or the permission checks have no context.
     */
    public PermissionsManager(Fragment context) {
        rxPermissions = new RxPermissions(context);
        mContext = context.getContext();
    }

    public void onPhoneState(OnPermissionsListener listener) {
        onPermissionsListener = listener;
        getRxPermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 写入权限
     *
     * @param onPermissionsListener
     */
    public void onWriteDate(OnPermissionsListener onPermissionsListener) {
        this.onPermissionsListener = onPermissionsListener;
        getRxPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /***
     * 音频权限
     */
    public void onRecord(OnPermissionsListener onPermissionsListener) {
        this.onPermissionsListener = onPermissionsListener;
        getRxPermission(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 定位
     *
     * @param onPermissionsListener
     */
    public void onNeedLocation(OnPermissionsListener onPermissionsListener) {
        this.onPermissionsListener = onPermissionsListener;
        getRxPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 定位检测
     */
    public void checkLocation(OnCheckListener checkListener) {
        // Reports whether fine location is granted right now, without showing any prompt.
        if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            checkListener.ownInfo(true);
        } else {
            checkListener.ownInfo(false);
        }
    }

    /**
     * 打电话
     */
    public void onCallPhone(OnPermissionsListener onPermissionsListener) {
        this.onPermissionsListener = onPermissionsListener;
        getRxPermission(Manifest.permission.CALL_PHONE);
    }

    private void getRxPermission(String permissions) {
        // Already granted: the listener hears true synchronously, before this method returns, and
        // no prompt appears.
        if (PermissionChecker.checkSelfPermission(mContext, permissions)) {
            if (onPermissionsListener != null) {
                onPermissionsListener.agreeInfo(true);
            }
        } else {
            // The subscriber runs once the user answers, so the listener is told the result only
            // after that.
            rxPermissions.request(permissions)
                    .subscribe(aBoolean -> {
                        if (onPermissionsListener != null) {
                            onPermissionsListener.agreeInfo(aBoolean);
                            if (!aBoolean) {
                                if (toSystemSetting) {
                                    openSystemSet();
                                }
                            }
                        }
                    });
        }
    }

    private void getRxPermissions(String[] permissions) {
        boolean check = true;
        for (String it : permissions) {
            // The && short-circuits, so once one permission is missing the rest are not checked;
            // the array counts as granted only if every entry is.
            check = check && PermissionChecker.checkSelfPermission(mContext, it);
        }
        if (check) {
            if (onPermissionsListener != null) {
                onPermissionsListener.agreeInfo(true);
            }
        } else {
            // RxPermissions emits one combined boolean here, which is true only if every requested
            // permission was granted.
            rxPermissions.request(permissions)
                    .subscribe(aBoolean -> {
                        if (onPermissionsListener != null) {
                            onPermissionsListener.agreeInfo(aBoolean);
                            if (!aBoolean) {
                                if (toSystemSetting) {
                                    openSystemSet();
                                }
                            }
                        }
                    });
        }
    }

    public void openSystemSet() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI built from this app's package name makes the settings screen open on
        // this app's detail page.
        Uri uri = Uri.fromParts("package", mContext.getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    public interface OnPermissionsListener {

        void agreeInfo(boolean isAgree);
    }

    /**
     * 权限申请结果回调（dialogCallback形式），可直接传给各申请方法
     */
    public interface PsdCallback extends OnPermissionsListener {

        void dialogCallback(boolean b);

        /**
         * Lets a PsdCallback be passed to any request method, since the result is forwarded
         * unchanged to dialogCallback.
         */
        @Override
        default void agreeInfo(boolean isAgree) {
            dialogCallback(isAgree);
        }
    }

    public interface OnCheckListener {

        void ownInfo(boolean isOwn);
    }
}
