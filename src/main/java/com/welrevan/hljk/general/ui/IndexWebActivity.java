/*
 * Shows a web page in a WebView, building its address from the intent's "url" extra plus a query
 * string of app, login and caller parameters. handIntent must fill the fields before initViews,
 * because initWebView reads them to build the address and load it. The chrome client's progress
 * callback drives the loading overlay and the top bar title. GameWebViewClient hands every
 * navigation to Utils.loadSameSite and cancels on SSL errors. The back key walks the WebView
 * history before leaving, and handPayResult passes a payment result back into the page's script.
 */
package com.welrevan.hljk.general.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.baseui.util.Utils;
import cn.melvalix.library.network.SysHelper;
import cn.melvalix.library.network.UserPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.ui.inter.IndexH5Interface;

public class IndexWebActivity extends BaseActivity {

    WebView web_view;
    private String mUrl = "";
    private String id = "";
    private LinearLayout ll_loading;
    private TextView tv_loading;
    private ProgressBar pb_progress;
    private boolean isShowTitle = false;
    private String from = "";
    /**
     * Value sent as the page's showTitle parameter; it stays "0" unless the intent supplies a
     * non-empty value.
     */
    private String hiddenH5Title = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_index_web;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fl_body;
    }

    @Override
    protected void handIntent(Intent intent) {
        // A missing extra leaves the field null; the id and from checks later treat null the same
        // as empty and skip those parameters.
        mUrl = intent.getStringExtra("url");
        id = intent.getStringExtra("id");
        from = intent.getStringExtra("from");
        isShowTitle = intent.getBooleanExtra("showTitle", false);
        hiddenH5Title = intent.getStringExtra("hiddenH5Title");
        // Because of this fallback, hiddenH5Title is never empty afterwards, so the showTitle
        // check in initWebView always appends it.
        if(TextUtils.isEmpty(hiddenH5Title)){
            hiddenH5Title = "0";
        }
    }

    @Override
    protected void initViews() {
        // The placeholder title stays until progress reaches 100 or a page finishes, when the page
        // title replaces it.
        if (isShowTitle) {
            setTopBarTitle("请稍候...");
        }

        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);

        initWebView();
    }

    private void initWebView() {
        web_view = findViewById(R.id.web_view);
        // Cache is cleared and disabled so each open fetches the page fresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            web_view.clearCache(true); //清除缓存
            web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        /**
         *
         * WebChromeClient主要协助WebView处理Javascript的对话框,网站图标,网站标题等等
         */
        web_view.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // For example, newProgress 45 shows "45%..." and moves the bar to 45.
                tv_loading.setText(newProgress + "%...");
                pb_progress.setProgress(newProgress);
                // The overlay is hidden only at exactly 100, so the web view is revealed once
                // loading completes.
                if (newProgress == 100) {
                    setTopBarTitle(web_view.getTitle());
                    ll_loading.setVisibility(View.GONE);// 进度加载成功，去除进度条
                    web_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        web_view.setWebViewClient(new GameWebViewClient());

        WebSettings webSettings = web_view.getSettings();
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置是否允许 WebView 访问 Content Provider 的内容
        webSettings.setAllowContentAccess(true);

        // 设置是否允许 WebView 使用 File 协议
        webSettings.setAllowFileAccess(true);
        // 禁止 file 协议加载 JavaScript
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 禁止通过 file url 加载的 JavaScript 读取其他的本地文件
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // The page's script reaches IndexH5Interface through the name injectedObject, which needs
        // JavaScript enabled above.
        web_view.addJavascriptInterface(new IndexH5Interface(mContext), "injectedObject");
        // The string starts with "?", so mUrl is expected to carry no query of its own;
        // showTitle=1 here and the later showTitle appended from hiddenH5Title both end up in the
        // address.
        String param = "?acid=2&appversion=" + SysHelper.getVersionName(mContext) + "&os=android&platform=app&showTitle=1";

        // 已登录时附带access-token
        if (UserPrefs.isLogin()) {
            param += "&access-token=" + UserPrefs.getAccessToken();
        }
        if (!TextUtils.isEmpty(id)) {
            param += "&id=" + id;
        }
        if (!TextUtils.isEmpty(from)) {
            param += "&from=" + from;
        }
        if (!TextUtils.isEmpty(hiddenH5Title)) {
            param += "&showTitle=" + hiddenH5Title;
        }
        // With id "7", no from and hiddenH5Title "0", the address becomes mUrl +
        // "?acid=2&appversion=<version>&os=android&platform=app&showTitle=1&id=7&showTitle=0".
        String url = mUrl + param;
        LogUtil.e("IndexWebActivity", url);
        web_view.loadUrl(url);
    }

    private void copy(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    /**
     * Runs the page's payResult function with the result placed inside single quotes as a string
     * argument.
     */
    public void handPayResult(String result) {
        web_view.loadUrl("javascript:payResult('" + result + "')");
    }

    class GameWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // injectedObject 只留给本站页面
            Utils.loadSameSite(view, mUrl, url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load of any page whose certificate fails.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setTopBarTitle(web_view.getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web_view != null) {
            web_view.stopLoading();
            web_view.destroy();
            web_view.clearCache(true);
            web_view.clearHistory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through page history and only closes the activity when there is none
        // left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web_view.canGoBack()) {
            web_view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
