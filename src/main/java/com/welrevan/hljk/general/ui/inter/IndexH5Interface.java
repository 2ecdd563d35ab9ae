/*
 * Exposes methods that JavaScript in a web page can call, each working through the Context given
 * at construction. closeSelf finishes the hosting screen, share opens the base share dialog, and
 * pay shows a toast of its two arguments and then opens a fixed payment URI with an ACTION_VIEW
 * intent. closeSelf casts the context to IndexWebActivity and pay casts it to Activity, so the
 * object must be built with such an activity.
 */
package com.welrevan.hljk.general.ui.inter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.listener.OnShareListener;

import com.welrevan.hljk.general.ui.IndexWebActivity;

public class IndexH5Interface {
    private Context context;

    //构造器接收Context
    public IndexH5Interface(Context context) {
        this.context = context;
    }

    /**
     * H5请求提供者处理关闭自己
     */
    @JavascriptInterface
    public void closeSelf() {
        ((IndexWebActivity) context).finish();
    }

    /**
     * H5 申请分享
     */
    @JavascriptInterface
    public void share(String typeDes, String classId, String contentId,String urlCode) {
        BaseDialog.showDialogShare(this.context, true, true, false, new OnShareListener() {
            @Override
            public void onSavePic() {

            }

            @Override
            public void onShareWx() {

            }

            @Override
            public void onShareWxCircle() {

            }
        });
    }

    /**
     * 通用支付
     *
     * @param orderId_money 订单ID
     * @param payTpy 支付方式
     */
    @JavascriptInterface
    public void pay(String orderId_money, String payTpy) {

        // Example: arguments "A1" and "2" give the toast "订单ID：A1,支付方式：2".
        BaseToast.showToast((Activity) context, "订单ID：" + orderId_money + ",支付方式：" + payTpy);

            Uri uri = Uri.parse("https://qr.alipay.com/PAYMENT_CODE_PLACEHOLDER");
            Intent it = new Intent();
            it.setAction("android.intent.action.VIEW");
            it.setData(uri);
            context.startActivity(it);

    }
}
