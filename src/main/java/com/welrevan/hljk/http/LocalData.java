/*
 * Static getters and setters over SharedPreferencesUtil keys for the login session, user profile
 * and app flags. Being logged in means only that the stored access token is non-empty.
 * setExitAccount resets the profile keys. The class also has a helper that shows the home screen
 * and ends the process, and a runtime-permission check.
 */
package com.welrevan.hljk.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.melvalix.library.network.entity.LoginInfo;
import cn.melvalix.library.network.entity.User99Info;

import com.fendelio.common.utils.JsonPraise;
import com.fendelio.common.utils.LogUtils;
import com.fendelio.common.utils.SharedPreferencesUtil;

public class LocalData {

    /**
     * 退出应用
     * @param context
     */
    public static void setExitApp(Context context) {
        try {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            // Starts the launcher home screen before the process is killed, so the user lands on
            // the home screen.
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(home);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            LogUtils.LogE("App退出","退出失败");
        }
    }

    /**
     * 清除个人信息
     */
    public static void setExitAccount() {
        // Leaves the mobile number, department id, "loginInfo_list" and the HX tag as they are.
        // Only clearing the token is needed for haveLogin to return false.
        LocalData.setAccessToken("");
        LocalData.setUserId(0);
        LocalData.setUserInfo(null);
        LocalData.setUserImage("");
        LocalData.setUserName("");
    }

    public static void setLoginInfo(LoginInfo loginInfo) {
        // A null loginInfo overwrites the stored JSON but does not touch the token or user id.
        SharedPreferencesUtil.putData("loginInfo_list", loginInfo == null ? null : JsonPraise.objToJson(loginInfo));
        if (loginInfo != null) {
            // A missing token is stored as "", which makes haveLogin report logged out.
            LocalData.setAccessToken(loginInfo.getAccessToken() == null ? "" : loginInfo.getAccessToken());
            LocalData.setUserId(loginInfo.getId() == 0 ? 0 : loginInfo.getId());
        }
    }
    public static LoginInfo getLoginInfo() {
        // The default is the text "null", which is not empty, so an unset key is still passed to
        // JsonPraise.jsonToObj rather than returning null here.
        String jsonStr = (String) SharedPreferencesUtil.getData("loginInfo_list", "null");
        return TextUtils.isEmpty(jsonStr) ? null : JsonPraise.jsonToObj(jsonStr, LoginInfo.class);
    }

    public static void setUserInfo(User99Info userInfo) {
        // A null user is written as the text "null", the same value getUserInfo uses as its
        // default.
        SharedPreferencesUtil.putData("userInfo_list", userInfo == null ? "null" : JsonPraise.objToJson(userInfo));
    }

    public static User99Info getUserInfo() {
        String jsonStr = (String) SharedPreferencesUtil.getData("userInfo_list", "null");
        return TextUtils.isEmpty(jsonStr) ? null : JsonPraise.jsonToObj(jsonStr, User99Info.class);
    }

    /**
     * 判断是否登录
     * @return
     */
    public static boolean haveLogin() {
        return !TextUtils.isEmpty(LocalData.getAccessToken());
    }

    /**
     * 判断是否登录HX
     * @param value
     */
    public static void setHxImTag(boolean value) {
        SharedPreferencesUtil.putData("hx_im_tag_value", value);
    }

    public static Boolean getHxImTag() {
        return (Boolean) SharedPreferencesUtil.getData("hx_im_tag_value", false);
    }

    /**
     * 获取用户ID
     */
    public static int getUserId() {
        return  (int) SharedPreferencesUtil.getData("user_id", 0);
    }

    /**
     * 设置用户ID
     * @param id
     */
    public static void setUserId(int id) {
        SharedPreferencesUtil.putData("user_id", id);
    }

    /**
     * 获取手机号
     * @return
     */
    public static String getMobile() {
        return  (String) SharedPreferencesUtil.getData("user_mobile", "");
    }

    /**
     * 设置手机号
     * @param mobile
     */
    public static void setMobile(String mobile) {
        SharedPreferencesUtil.putData("user_mobile", mobile);
    }

    /**
     * 获取token
     * @return
     */
    public static String getAccessToken() {
        return (String) SharedPreferencesUtil.getData("user_access_token", "");
    }

    /**
     * 设置token
     * @param accessToken
     */
    public static void setAccessToken(String accessToken) {
        SharedPreferencesUtil.putData("user_access_token", accessToken);
    }

    /**
     * 设置用户头像
     * @param headerImage
     */
    public static void setUserImage(String headerImage) {
        SharedPreferencesUtil.putData("user_image", headerImage);
    }

    /**
     * 获取用户头像
     * @return
     */
    public static String getUserImage() {
        return (String) SharedPreferencesUtil.getData("user_image", "");
    }

    /**
     * 获取用户姓名
     * @return
     */
    public static String getUserName() {
        return  (String) SharedPreferencesUtil.getData("user_name", "");
    }

    /**
     * 设置用户姓名
     * @param realName
     */
    public static void setUserName(String realName) {
        SharedPreferencesUtil.putData("user_name", realName);
    }

    /**
     * 是否显示引导页
     * @param value
     */
    public static void setGuideStatus(boolean value) {
        SharedPreferencesUtil.putData("guide_status_value", value);
    }

    /**
     * 获取是否显示引导页
     * @return
     */
    public static Boolean getGuideStatus() {
        return (Boolean) SharedPreferencesUtil.getData("guide_status_value", false);
    }

    /**
     * 设置部门ID
     * @param departmentId
     */
    public static void setDepartmentId(int departmentId) {
        // The key spelling must stay exactly as is, or values saved earlier under it can no longer
        // be read.
        SharedPreferencesUtil.putData("user_departemntid", departmentId);
    }

    /**
     * 获取部门ID
     * @return
     */
    public static int getDepartmentId() {
        return (int) SharedPreferencesUtil.getData("user_departemntid", 0);
    }

    /**
     * 设置是否为第一次打开App
     * @param value
     */
    public static void setFirstAppStatus(boolean value) {
        SharedPreferencesUtil.putData("first_app_status_value", value);
    }

    /**
     * 获取是否为第一次打开App
     * @return
     */
    public static Boolean getFirstAppStatus() {
        // Defaults to true when never set, unlike the guide status, which defaults to false.
        return (Boolean) SharedPreferencesUtil.getData("first_app_status_value", true);
    }

    /**
     * 检查权限是否获取到
     * @param permissions
     * @return
     */
    protected boolean hasPermission(Activity context, String... permissions) {
        // Below API 23, permissions are granted at install time, so the loop is skipped and true
        // is returned. An empty permission list also yields true. The loop stops at the first
        // permission that is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
