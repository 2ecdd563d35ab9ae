/*
 * Opens a screen chosen by the url and pageType of a UmExtraInfo, and separately opens the SMS
 * login screen. pageType 0 treats url as a web address for WebH5Activity. pageType 1 treats it as
 * a fixed key naming a native page or a toast, and any other pageType does nothing. loadParam
 * supplies the id for pages that need one.
 */
package com.welrevan.hljk.general.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.melvalix.library.network.api.ApiConfig;

import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.msg.ui.MsgHealthListActivity;
import com.welrevan.hljk.nine.ui.OrderMoxaActivity;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.nine.ui.business.DeviceManageNewActivity;
import com.welrevan.hljk.nine.ui.customer.ReserveDetailActivity;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;
import com.welrevan.hljk.umeng.UmExtraInfo;
import com.welrevan.hljk.umeng.UmParamInfo;

public class JumpUtil {

    public static void startPage(Context context, UmExtraInfo mUmExtraInfo) {
        String url = mUmExtraInfo.getUrl();
        // A null or empty url ends here before pageType is read, so nothing opens.
        if (TextUtils.isEmpty(url)) return;
        int pageType = mUmExtraInfo.getPageType();
        UmParamInfo loadParam = mUmExtraInfo.getLoadParam();
        if (pageType == 0) {
            // loadParam is optional for web pages; when present, its id is passed along.
            if (loadParam != null) {
                WebH5Activity.actionStart(context, url, loadParam.getId());
            } else {
                WebH5Activity.actionStart(context, url);
            }
        } else if (pageType == 1) {
            // Keys match exactly and are case-sensitive; an unknown key falls through and nothing
            // happens.
            switch (url) {
                case "DEVICE_CYCLE":
                    DeviceManageNewActivity.actionStart(context);
                    break;
                case "HEALTH_GIVE":
                    WebH5Activity.actionStart(context, ApiConfig.HTTP_MATCHING_ACUPOINT, true);
                    break;
                case "HEALTH_MSG_LIST":
                    MsgHealthListActivity.actionStart(context);
                    break;
                case "NINE_VIP":
                    VipCentreActivity.actionStart(context);
                    break;
                case "STORE_ORDER_LIST":
                    // STORE_ORDER_LIST and USER_ORDER_LIST open the same activity at index 0,
                    // differing only in the boolean.
                    OrderMoxaActivity.actionStart(context, 0, true);
                    break;
                case "USER_ORDER_LIST":
                    OrderMoxaActivity.actionStart(context, 0, false);
                    break;
                case "TOAST":
                    Toast.makeText(context, "敬请期待...", Toast.LENGTH_SHORT).show();
                    break;
                case "USER_ORDER_DETAIL":
                    // Detail pages need an id, so without loadParam a toast is shown instead of
                    // opening the page.
                    if (loadParam != null) {
                        ReserveDetailActivity.actionStart(context, loadParam.getId());
                    } else {
                        Toast.makeText(context, "参数异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "DEVICE_APPLY_DETAIL":
                    if (loadParam != null) {
                        WebH5Activity.actionStart(context, ApiConfig.HTTP_APPLY_DETAIL, loadParam.getId());
                    } else {
                        Toast.makeText(context, "参数异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }


    /**
     *to login
     */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginSmsActivity.class);
        // CLEAR_TOP finishes activities above an existing LoginSmsActivity in the task, and
        // SINGLE_TOP then delivers the intent to that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
