/*
 * Opens a WeChat mini program page to carry out a payment. wxPay first brings the WeChat app
 * forward through its launch intent. Then, on a new thread, it waits 500 ms, builds a
 * WXLaunchMiniProgram request whose path passes payData as the paydata query value, sets the
 * program type from AppConstants.IS_DEBUG and sends the request through the SDK API.
 */
package com.welrevan.hljk.nine.pay;

import android.content.Context;
import android.content.Intent;

import com.welrevan.hljk.base.AppConstants;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayUtil {

    public static void wxPay(Context mContext, String payData) {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        mContext.startActivity(intent);
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    // An interrupted sleep is only logged, and the request is still sent.
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "/pages/pay/pay?paydata=" + payData;
                // 1: test build, 0: release build
                if (AppConstants.IS_DEBUG) {
                    req.miniprogramType = 1;
                } else {
                    req.miniprogramType = 0;
                }
                api.sendReq(req);
            }
        }.start();
    }
}
