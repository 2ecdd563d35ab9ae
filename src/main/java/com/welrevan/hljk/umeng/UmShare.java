/*
 * Sends a web link card to WeChat chat or moments through the WeChat open SDK and reports the
 * outcome to an OnShareResultListener. shareForLink calls onStart first, then exactly one of
 * onError or onResult; onCancel is never called here. getThumb renders a drawable resource into a
 * fixed square bitmap that becomes the card thumbnail. If that fails, the share goes ahead without
 * a thumbnail.
 */
package com.welrevan.hljk.umeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.network.api.ApiConfig;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 链接分享到微信（好友/朋友圈）。友盟分享在此为替身，直接交给微信SDK发送；
 * 未安装微信或发送失败时回调onError，交给微信后回调onResult。
 */
public class UmShare {

    private static final int THUMB_SIZE = 150;

    /**
     * 分享链接
     *
     * @param shareType 0微信好友 1朋友圈
     * @param thumbRes  缩略图资源
     */
    public static void shareForLink(Activity context, int shareType, int thumbRes, String title, String desc,
                                    String url, OnShareResultListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        // The false argument turns off signature checking when the API object is created.
        IWXAPI api = WXAPIFactory.createWXAPI(context, ApiConfig.WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject(url);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap thumb = getThumb(context, thumbRes);
        if (thumb != null) {
            msg.thumbData = ImageTool.bmpToByteArray(thumb, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any shareType other than 1, including 0, goes to the chat session scene.
        req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // A true return only means the request was handed over. onResult follows it at once,
        // without waiting for any reply.
        boolean sent = api.sendReq(req);
        if (listener != null) {
            if (sent) {
                listener.onResult();
            } else {
                listener.onError();
            }
        }
    }

    // 资源图转成150x150缩略图（兼容xml形状等非位图资源）
    private static Bitmap getThumb(Activity context, int thumbRes) {
        Drawable drawable;
        try {
            // An invalid resource id throws here, and that is turned into a null thumbnail.
            drawable = ContextCompat.getDrawable(context, thumbRes);
        } catch (Exception e) {
            return null;
        }
        if (drawable == null) {
            return null;
        }
        // The drawable is stretched to fill the 150 by 150 square, whatever its own aspect ratio.
        Bitmap bitmap = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, THUMB_SIZE, THUMB_SIZE);
        drawable.draw(canvas);
        return bitmap;
    }
}
