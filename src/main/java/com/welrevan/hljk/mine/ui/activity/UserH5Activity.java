/*
 * Shows a web page in a WebView and, when opened for review, lets the user approve or reject an
 * application. handIntent must fill the URL, id, flags and status before initViews runs, because
 * initWebView builds the request URL from them. Load progress drives the loading overlay. At 100%
 * the approve/reject bar appears if isCheck is set and status is "1". Both buttons lead to
 * _requestApplyCheck (2 approves, 3 rejects with a remark). On success it broadcasts
 * UPDATE_APPLY_LIST and hides the bar.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONObject;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.Utils;
import cn.melvalix.library.network.SysHelper;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.entity.RespNoData;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.inter.UserH5Interface;

public class UserH5Activity extends BaseActivity {

    WebView web_view;
    private LinearLayout ll_loading;
    private TextView tv_loading;
    private ProgressBar pb_progress;
    private String mUrl = "";
    private String id = "";
    private boolean isShowTitle = false;
    private boolean isCheck = false;
    /**
     * Replaced by the intent's "status" extra in handIntent; the review bar only appears when it
     * equals "1".
     */
    private String status = "1";

    private EditText edit_remark;

    private static final String UPDATE_ACTION = "UPDATE_APPLY_LIST";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handIntent(Intent intent) {
        mUrl = intent.getStringExtra("url");
        id = intent.getStringExtra("id");
        isShowTitle = intent.getBooleanExtra("showTitle", false);
        isCheck = intent.getBooleanExtra("isCheck", false);
        status = intent.getStringExtra("status");
    }

    @Override
    protected void initViews() {
        if (isShowTitle) {
            // Placeholder title, replaced by the page title when progress reaches 100 and again in
            // onPageFinished.
            setTopBarTitle("请稍候...");
        }
        ll_loading = findViewById(R.id.ll_loading);
        tv_loading = findViewById(R.id.tv_loading);
        pb_progress = findViewById(R.id.pb_progress);
        initWebView();
    }

    /**
     * Wraps the tabs string in an UPDATE_ACTION intent and hands it to
     * Context.sendBroadcast(Intent). Callers pass "0,2" after an approval and "0,1" after a
     * rejection.
     */
    private void sendBroadcast(String tabs) {
        Intent intent = new Intent();
        intent.setAction(UPDATE_ACTION);
        intent.putExtra("tabs",tabs);
        sendBroadcast(intent);
    }

    private void initWebView() {
        web_view = findViewById(R.id.web_view);
        // From API 19 on, clears the cache and disables cache use, so each load of the page
        // fetches it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            web_view.clearCache(true);
            web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                tv_loading.setText(newProgress + "%...");
                pb_progress.setProgress(newProgress);
                // 100 means loading is complete, so the overlay is swapped for the page and the
                // title is taken from the document.
                if (newProgress == 100) {
                    setTopBarTitle(web_view.getTitle());
                    ll_loading.setVisibility(View.GONE);
                    web_view.setVisibility(View.VISIBLE);

                    // Listeners are reattached on every completed load; setOnClickListener
                    // replaces the previous one, so repeated loads do not stack handlers.
                    if(isCheck && status.equals("1")){
                        findViewById(R.id.ll_operate).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_no).setOnClickListener(onClickListener);
                        findViewById(R.id.ll_ok).setOnClickListener(onClickListener);
                    }
                }
            }

            // 通过alert来显示Js中的信息
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        web_view.setWebViewClient(new GameWebViewClient());

        //获取WebSettings
        WebSettings webSettings = web_view.getSettings();
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        web_view.getSettings().setJavaScriptEnabled(true); //设置使用够执行JS脚本
        web_view.getSettings().setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setBuiltInZoomControls(true);
        web_view.getSettings().setSupportZoom(true); //设置此属性，可任意比例缩放
        web_view.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // Picks the default zoom from screen density. 240, 320 (XHIGH) and 213 (TV) use FAR, 160
        // uses MEDIUM and 120 uses CLOSE. Any other density, for example 480, falls through to
        // MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        //使用窄列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Page JavaScript reaches UserH5Interface under the name injectedObject.
        web_view.addJavascriptInterface(new UserH5Interface(mContext), "injectedObject");

        // The query string starts with "?", so it assumes mUrl carries no query of its own. For
        // example, logged out with id "7" it becomes
        // "?acid=2&appversion=V&os=android&platform=app&showTitle=1&id=7", where V is the app
        // version name.
        String url = "";
        url += "?acid=" + 2;
        url += "&appversion=" + SysHelper.getVersionName(mContext);
        url += "&os=" + "android";
        url += "&platform=" + "app";
        url += "&showTitle=" + 1;
        if (UserPrefs.isLogin()) {
            url += "&access-token=" + UserPrefs.getAccessToken();
        }
        if (!TextUtils.isEmpty(id)) {
            url += "&id=" + id;
        }

        web_view.loadUrl(mUrl + url);
    }

    /**
     * Routes every link the page follows through Utils.loadSameSite, checked against the starting
     * mUrl. It also cancels any load that hits an SSL error and keeps the top bar title in step
     * with the page.
     */
    class GameWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // injectedObject 只留给本站页面
            Utils.loadSameSite(view, mUrl, url);
            // Returning true stops the WebView loading the URL itself; any load happens only
            // through loadSameSite.
            return true;
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
                                       final SslError error) {
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            setTopBarTitle(web_view.getTitle());
        }
    }

    /**
     * Sends the review decision for the current id: 2 approves and 3 rejects. The int parameter
     * shadows the String field status. Only onSuccess acts, so onFail and the other callbacks show
     * the user nothing.
     */
    private void _requestApplyCheck(final int status, String remark){
        MineApiImpl.storeApplyCheck(mContext,false,id,status,remark,new ApiCallBack<RespNoData>() {
            @Override
            public void onHandle(RespNoData data, int code) {

            }

            @Override
            public void onSuccess(RespNoData respNoData) {
                // The response can arrive after the screen has closed; touching views or dialogs
                // then is skipped.
                if(mContext == null || mContext.isDestroyed() || mContext.isFinishing()){
                    return;
                }
                if(respNoData == null){
                    return;
                }
                // Code 0 is the only success. Any other code shows the failure toast and leaves
                // the dialog and review bar in place.
                if(respNoData.getCode() == 0){
                    if(status == 2){
                        BaseToast.showToast(mContext,"已通过");
                        sendBroadcast("0,2");
                    }else {
                        BaseToast.showToast(mContext,"已驳回");
                        sendBroadcast("0,1");
                    }
                    // Closes whichever dialog is open (rejection remark or approval confirm)
                    // before the review bar is hidden.
                    BaseDialog.dismissDialog();
                    findViewById(R.id.ll_operate).setVisibility(View.GONE);
                }else {
                    BaseToast.showToast(mContext,"审核失败");
                }
            }

            @Override
            public void onFail(int code) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onUpProgress(long writesize, long fullsize, float percent, long stopTime) {

            }
        });
    }

    /**
     * Builds the rejection dialog. Submitting with an empty remark shows the field's hint as a
     * toast and sends nothing. A non-empty remark is sent with status 3. The dialog stays open
     * until a successful response dismisses it.
     */
    private void showDialogNo() {
        View view = getLayoutInflater().inflate(R.layout.view_dialog_store_check, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });
        edit_remark = view.findViewById(R.id.edit_remark);

        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderNo = edit_remark.getText().toString();
                if (TextUtils.isEmpty(orderNo)) {
                    BaseToast.showToast(mContext, edit_remark.getHint().toString());
                    return;
                }
                _requestApplyCheck(3,orderNo);
            }
        });
        BaseDialog.showDialogCenter(mContext, view);
    }

    /**
     * Asks for confirmation before approving; the confirm button sends status 2 with an empty
     * remark.
     */
    private void showDialogOk() {
        BaseDialog.showDialog(mContext, null,
                "确定通过此门店审核吗？",
                "取消", "确定", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _requestApplyCheck(2,"");
                    }
                }, false);
    }

    /**
     * Shared by the two review-bar buttons; they are wired to it once a load reaches 100%.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_no:
                    showDialogNo();
                    break;
                case R.id.ll_ok:
                    showDialogOk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Puts the text on the system clipboard as plain text with no label.
     */
    private void copy(String text) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText(null, text);
        myClipboard.setPrimaryClip(myClip);
    }

    /**
     * Calls the page's payResult function with the status as its single argument. WebView calls
     * like this must run on the UI thread.
     */
    public void handPayResult(String resultStatus) {
        // 以JS字符串字面量传入，避免脚本注入
        web_view.loadUrl("javascript:payResult(" + JSONObject.quote(resultStatus) + ")");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; only when there is none does the key fall
        // through and close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web_view.canGoBack()) {
            web_view.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fl_body;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_web;
    }

}
