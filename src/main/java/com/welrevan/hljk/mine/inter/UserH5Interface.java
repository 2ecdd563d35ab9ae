/*
 * Bridges a WebView page to native actions: its @JavascriptInterface methods become callable from
 * the page's JavaScript once the object is registered on a WebView, and each acts through the
 * stored context. That context must be a UserH5Activity for closeSelf and an Activity for pay,
 * since both cast it.
 */
package com.welrevan.hljk.mine.inter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.listener.OnShareListener;

import com.welrevan.hljk.mine.ui.activity.UserH5Activity;

public class UserH5Interface {

    private Context context;

    public UserH5Interface(Context context) {
        this.context = context;
    }

    /**
     * Finishes the hosting activity; a context of any other type throws ClassCastException.
     */
    @JavascriptInterface
    public void closeSelf() {
        ((UserH5Activity)context).finish();
    }

    @JavascriptInterface
    public void share(String shareId, String shareName, String shareUrl, String shareImgUrl) {
        BaseDialog.showDialogShare(context, true, true, false, new OnShareListener() {
            @Override
            public void onShareWxCircle() {

            }

            @Override
            public void onShareWx() {

            }

            @Override
            public void onSavePic() {

            }
        });
    }

    @JavascriptInterface
    public void pay(String orderId, String payType) {
         // Toasts the order id and pay type, then opens one fixed URI with ACTION_VIEW whatever
         // the arguments; if no app handles it, startActivity throws ActivityNotFoundException.
         BaseToast.showToast((Activity) context, "订单ID："+orderId+",支付方式："+payType);


        Uri uri = Uri.parse("https://qr.alipay.com/PAYMENT_CODE_PLACEHOLDER");
        Intent readme = new Intent();
        readme.setAction(Intent.ACTION_VIEW);
        readme.setData(uri);

        context.startActivity(readme);
    }
}
