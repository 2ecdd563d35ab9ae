/*
 * Hosts a web page in a WebView and links it to native screens. The launch helpers put the URL, an
 * id, a title and the title and share flags into the intent, and handIntent reads them back.
 * setInitView then sets up the top bar and the share button, and initWebView appends query
 * parameters and loads the page. The page calls back through a JavaScript object named
 * "javaInterface" to open native screens or start a VIP order. The presenter hands the created
 * order to showData, which opens payment. The toPay and buyVip flags decide what onResume does
 * after the user comes back from an external app or from the VIP centre.
 */
package com.welrevan.hljk.nine.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.download.ImgDonwloads;
import cn.melvalix.library.network.download.OnImgDownloadListener;

import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.event.HealthArticleEvent;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.http.LocalData;
import com.welrevan.hljk.nine.entity.VipOrderCreateInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.customer.HealthPlayDetailActivity;
import com.welrevan.hljk.nine.ui.customer.HealthPlayRecordActivity;
import com.welrevan.hljk.nine.ui.customer.StoreNearbyActivity;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;
import com.welrevan.hljk.shop.ui.activity.GoodsDetailActivity;
import com.welrevan.hljk.umeng.ShareActivity;
import com.welrevan.hljk.umeng.ShareInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * H5界面
 */

public class WebH5Activity extends BaseActivity {

    @BindView(R.id.web_public)
    WebView webPublic;
    @BindView(R.id.pgb_loading)
    ProgressBar pgbLoading;


    /**
     * Set once an external scheme has been handed to the system. The next onResume then closes
     * this screen.
     */
    private boolean toPay = false;//用于支付跳转
    private String urlStr, titleStr, path;
    /**
     * -1 means no id, and in that case no id parameter is added to the URL.
     */
    private int id = -1;
    private boolean isHideTitle = false;
    private boolean isShowShare = false;
    private ShareInfo shareInfo;
    /**
     * Set by goVip. onResume then reloads the page once and clears the flag.
     */
    private boolean buyVip = false;   //只有需要自动刷新VIP的地方才设置为自动刷新

    private PresenterNine presenterNine;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. Only the first three
     * helpers set it.
     */
    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, WebH5Activity.class);
        intent.putExtra("urlStr", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String url, boolean isHideTitle) {
        Intent intent = new Intent(context, WebH5Activity.class);
        intent.putExtra("urlStr", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isHideTitle", isHideTitle);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String url, int id) {
        Intent intent = new Intent(context, WebH5Activity.class);
        intent.putExtra("urlStr", url);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This helper does not add FLAG_ACTIVITY_NEW_TASK, so the caller should pass an Activity
     * context.
     */
    public static void actionStart(Context context, String url, int id, String titleStr) {
        Intent intent = new Intent(context, WebH5Activity.class);
        intent.putExtra("urlStr", url);
        intent.putExtra("id", id);
        intent.putExtra("titleStr", titleStr);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String url, int id, String titleStr, boolean isHideTitle) {
        Intent intent = new Intent(context, WebH5Activity.class);
        intent.putExtra("isHideTitle", isHideTitle);
        intent.putExtra("titleStr", titleStr);
        intent.putExtra("urlStr", url);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String url, int id, String titleStr, boolean isShowShare, ShareInfo shareInfo) {
        Intent intent = new Intent(context, WebH5Activity.class);
        intent.putExtra("isShowShare", isShowShare);
        intent.putExtra("shareInfo", shareInfo);
        intent.putExtra("titleStr", titleStr);
        intent.putExtra("urlStr", url);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_h5;
    }

    @Override
    public void handIntent(Intent intent) {
        urlStr = intent.getStringExtra("urlStr");
        // Uses the field's current value, -1, as the fallback when no id was passed.
        id = intent.getIntExtra("id", id);
        isHideTitle = intent.getBooleanExtra("isHideTitle", false);
        isShowShare = intent.getBooleanExtra("isShowShare", false);
        // Stays null when the launcher passed no share info. The share button checks for that
        // before use.
        shareInfo = (ShareInfo) intent.getSerializableExtra("shareInfo");
        titleStr = intent.getStringExtra("titleStr");
        LogUtils.LogI("H5接收参数", "urlStr-->" + urlStr + "   id-->" + id
                + "     isHideTitle-->" + isHideTitle + "    titleStr-->" + titleStr);
    }

    @Override
    public void setInitView() {
        // With the native bar hidden, initWebView sends showTitle=1 so the page knows about it.
        if (isHideTitle) {
            initTopBar();
            clTopBar.setVisibility(View.GONE);
        } else {
            setTopBarTitle(TextUtils.isEmpty(titleStr) ? "" : titleStr);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_back_close);
            // setCompoundDrawables draws with the bounds the drawable already has, so the bounds
            // are set from its own size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBarBack.setCompoundDrawables(drawable, null, null, null);
        }
        // Created here, before the page loads, because bridgeVipPay calls it.
        presenterNine = new PresenterNine(this);

        if (isShowShare) {   //显示自定义分享
            setTopBarMoreLeft("", R.drawable.share_ic_right, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shareInfo == null) {
                        BaseToast.showToast(mContext, "分享数据错误");
                        return;
                    }
                    // urlStr already has its query string by the time of a click. The access-token
                    // parameter is removed before sharing, so "?os=android&access-token=T&id=7"
                    // becomes "?os=android&id=7".
                    shareInfo.setShareUrl(urlStr.replaceAll("&access-token=[^&]*", ""));
                    ShareActivity.actionStart(mContext, shareInfo);
                }
            });
        }
        initWebView();

    }

    @Override
    public void setOthers() {
        webPublic.addJavascriptInterface(new JavaInterfaceH5(), "javaInterface");
    }

    @Override
    public void showData(int flag, Object object) {
        // 下单成功----支付
        VipOrderCreateInfo orderCreateBean = (VipOrderCreateInfo) object;
        // The flag is ignored, and the object is taken to be the order that getVipOrderInfo
        // reported. The payment screen opens with a fade in place of the default animation.
        PayActivity.actionStart(mContext, orderCreateBean);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a payment or another external app closes this screen.
        if (toPay) {
            finish();
        }
        // The flag is cleared before the reload, so each trip to the VIP centre reloads the page
        // once.
        if (buyVip) {
            buyVip = false;
            webPublic.reload();
        }
    }

    // 初始化webView
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Clears the cache and turns caching off, so every load fetches fresh content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webPublic.clearCache(true);
            webPublic.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webPublic.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Null-checked because progress callbacks can still arrive after the views are
                // unbound.
                if (pgbLoading != null) {
                    if (progress == 100) {
                        pgbLoading.setVisibility(View.GONE);
                    } else {
                        // The bar is shown again only from INVISIBLE. Once it is GONE after a load
                        // reaches 100, it stays hidden for later loads.
                        if (View.INVISIBLE == (pgbLoading.getVisibility())) {
                            pgbLoading.setVisibility(View.VISIBLE);
                        }
                        pgbLoading.setProgress(progress);
                    }
                }
                super.onProgressChanged(webPublic, progress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webPublic.setWebViewClient(getWebViewClient());
        WebSettings webSettings = webPublic.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);// 支持HTML5中的DOM Storage
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // Pages loaded from file URLs may not read other files or other origins, even though file
        // access is on.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        //-------------------------------------------------------------------------------------
        webPublic.addJavascriptInterface(new JavaInterfaceH5(), "javaInterface");

        // The query string starts with "?", so the incoming URL is expected to have no query of
        // its own. If logged in, with id 7 and the title shown, the URL gets
        // "?os=android&access-token=T&id=7&showTitle=0" appended.
        String extend = "?os=android";
        if (UserPrefs.isLogin()) {
            extend += "&access-token=" + UserPrefs.getAccessToken();
        }
        if (id != -1) {
            extend += "&id=" + id;
        }

        // 1 tells the page that the native bar is hidden, and 0 that it is shown.
        if (isHideTitle) {
            extend += "&showTitle=1";
        } else {
            extend += "&showTitle=0";
        }
        urlStr += extend;
        // The token value is masked in the log line.
        Log.e("H5访问链接", urlStr.replaceAll("access-token=[^&]*", "access-token=***"));
        //加载需要显示的网页
        webPublic.loadUrl(urlStr);
    }


    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                try {
                    // These schemes are handed to the system. toPay is set only after
                    // startActivity succeeds, so only a real switch to another app closes the
                    // screen on return.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:")//电话
                    ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        toPay = true;
                        return true;
                    }
                } catch (Exception e) { //防止crash
                    // Reached when no app handles the scheme. Returning false lets the WebView try
                    // the URL itself.
                    BaseToast.showToast(mContext, "您未安装应用");
                    return false;
                }
                // Every other URL loads in this same WebView, so it stays in its back history.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时中止加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //未传入标题时使用网页标题
                if (null != mContext && !mContext.isFinishing() && !mContext.isDestroyed() && !isHideTitle && TextUtils.isEmpty(titleStr)) {
                    setTopBarTitle(webPublic.getTitle());
                }
            }
        };
    }

    /**
     * Backs saveFile: a loading dialog is shown while the image downloads, then closed, and the
     * result message is shown as a toast.
     */
    private OnImgDownloadListener imgDownloadListener = new OnImgDownloadListener() {

        @Override
        public void onDownloadStart() {
            BaseDialog.showDialogLoading(mContext, "正在保存...");
        }

        @Override
        public void onDownloadComplete(String saveImgResult) {
            BaseDialog.dismissDialog();
            BaseToast.showToast(mContext, saveImgResult);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history and is consumed there. Only at the first
        // page does it close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webPublic.canGoBack()) {
            webPublic.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After finish(), the key event still goes to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 桥接开始
    // JS接口
    private class JavaInterfaceH5 {

        /**
         * Bridge methods run on a WebView background thread, which is why jumpWebSign posts its
         * work to the UI thread.
         */
        @JavascriptInterface
        public void bridgeVipPay() {// 购买VIP
            if (UserPrefs.isLogin()) {   //登录情况下
                // The order created here comes back through showData, which opens the payment
                // screen.
                presenterNine.getVipOrderInfo(0, "", "", "");
            } else
                startActivity(new Intent(mContext, LoginSmsActivity.class));
        }

        @JavascriptInterface
        public void jumpReceivePage() {     // 立即领取点击事件
            StoreNearbyActivity.actionStart(mContext);
        }

        @JavascriptInterface
        public void jumpAppointmentPage() {     // 立即预约点击事件
            StoreNearbyActivity.actionStart(mContext);
        }

        @JavascriptInterface
        public void jumpRecordListPage() {     // 穴位养护记录列表
            startActivity(new Intent(mContext, HealthPlayRecordActivity.class));
        }

        @JavascriptInterface
        public void jumpProgrammePage(String id) {     // 历史方案查看
            int programmeId = 0;
            try {
                // A value that does not parse shows a toast and stays on this page. A valid one
                // opens the detail screen and closes this one.
                programmeId = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                toastMsg("数据错误，请稍后重试");
                return;
            }
            HealthPlayDetailActivity.actionStart(mContext, programmeId);
            finish();
        }

        @JavascriptInterface
        public void jumpWebSign(final String url) {     // 合同签名 reload
            LogUtils.LogI("H5接收参数 合同JS", url);
            runOnUiThread(new Runnable() {   //ui 线程 ，重新加载H5
                @Override
                public void run() {
                    webPublic.loadUrl(url);
                }
            });
        }

        @JavascriptInterface
        public void goBack() {     // 跳转上一级
            finish();
        }

        @JavascriptInterface
        public void goVip() {     // 跳转购买vip  - 购买vip

            if (!UserPrefs.isLogin()) {
                toLogin();
                return;
            }
            // Set before opening the VIP centre, so the page reloads when the user comes back.
            buyVip = true;
            VipCentreActivity.actionStart(mContext);
        }


        @JavascriptInterface
        public void goGoodDetail(String gid) {     // 跳转商品详情
            GoodsDetailActivity.actionStart(mContext, gid);
        }

        @JavascriptInterface
        public void goIndex(String  str) {     // 跳转首页
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
        }

        @JavascriptInterface
        public void bridgeSpotLike() {     // 文章详情页面点赞
            // Subscribers to HealthArticleEvent on the default EventBus react to the like.
            EventBus.getDefault().post(new HealthArticleEvent());
        }

        @JavascriptInterface
        public void jsShareInfo(String string) {     // js的分享信息
            // The page's text is used only when share info exists and has no description, so a
            // description passed in by the launcher is kept.
            if ((shareInfo != null) && TextUtils.isEmpty(shareInfo.getShareDes())) {
                LogUtils.LogV("H5接收参数 分享JS", string);
                shareInfo.setShareDes(string);
            }
        }

        @JavascriptInterface
        public boolean getGuideStatus() {   // 获取新手引导状态
            // Only the first call returns true and stores the flag. Every later call returns
            // false, so the guide is shown once.
            if (LocalData.getGuideStatus()) {
                return false;
            } else {
                LocalData.setGuideStatus(true);
                return true;
            }
        }

        @JavascriptInterface
        public void saveFile(String url) {
            LogUtil.e(url);
            // Progress and the result are reported through imgDownloadListener.
            ImgDonwloads.donwloadImg(mContext, url, imgDownloadListener);
        }
    }
}
