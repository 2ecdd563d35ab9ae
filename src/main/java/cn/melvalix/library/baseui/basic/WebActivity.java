/*
 * Hosts a single WebView page. initViews configures the view, wires the progress bar and title,
 * and loads mUrl, which handIntent reads from the intent; when it is null or empty the page shows
 * a toast and closes instead. Each navigation passes through overrideUrl: http and https stay
 * inside the WebView, and any other scheme goes to openOtherScheme, which subclasses override to
 * react when no app handles it. Back, from the bar or the key, walks web history before closing.
 */
package cn.melvalix.library.baseui.basic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.melvalix.library.baseui.R;
import cn.melvalix.library.baseui.util.LogUtil;

/**
 * 通用网页页面：加载 intent 的 "url"，标题取网页标题。http(s) 链接在本页打开，其他协议
 * （如 tel:、alipays:、weixin:）交给系统里能处理的应用。
 */
public class WebActivity extends BaseActivity {

    public static final String TAG = "library-baseui";

    protected WebView web_view;
    protected ProgressBar pb_progress;
    /**
     * getStringExtra returns null when the extra is absent, so after handIntent this can be null
     * as well as empty.
     */
    protected String mUrl = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void handIntent(Intent intent) {
        mUrl = intent.getStringExtra("url");
        LogUtil.e(TAG, "url:" + mUrl);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * 打开时显示的标题，网页标题到达后被替换
     */
    protected String getDefaultTitle() {
        return "加载中...";
    }

    @Override
    protected void initViews() {
        // 返回键先退网页历史，没有历史时关闭页面
        setTopBarTitle(getDefaultTitle(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        pb_progress = findViewById(R.id.pb_progress);
        web_view = findViewById(R.id.web_view);

        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Pages loaded from file: URLs may not read other files or other origins through script.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pb_progress.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again for any lower value,
                // including the next page's load.
                pb_progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title that starts with http or appears inside the current address is ignored,
                // leaving the previous bar title in place.
                if (!TextUtils.isEmpty(title) && !isUrlTitle(title)) {
                    tvBarTitle.setText(title);
                }
            }
        });
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pb_progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_progress.setVisibility(View.GONE);
            }
        });

        if (TextUtils.isEmpty(mUrl)) {
            BaseToast.showToast(mContext, "链接地址为空");
            finish();
            return;
        }
        web_view.loadUrl(mUrl);
    }

    /**
     * http(s) 留在 WebView 里加载（返回 false），其他协议交给 openOtherScheme
     */
    protected boolean overrideUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return false;
        }
        // The result is ignored: true is returned either way, so the WebView never tries to load a
        // non-web scheme itself.
        openOtherScheme(url);
        return true;
    }

    /**
     * 用系统里能处理该协议的应用打开；没有这样的应用时返回 false
     */
    protected boolean openOtherScheme(String url) {
        try {
            // startActivity throws when no activity matches the intent; that is the false case.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "no app for " + url);
            return false;
        }
    }

    private boolean isUrlTitle(String title) {
        return title.startsWith("http") || (web_view.getUrl() != null && web_view.getUrl().contains(title));
    }

    protected void goBack() {
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed only while the page has history; otherwise the key goes to the superclass
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view != null && web_view.canGoBack()) {
            web_view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and both clients are detached before destroy, so no callback touches
        // the progress bar or title after the page goes away; nulling the field makes goBack and
        // onKeyDown skip the view.
        if (web_view != null) {
            web_view.stopLoading();
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.destroy();
            web_view = null;
        }
        super.onDestroy();
    }
}
