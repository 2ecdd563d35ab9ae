/*
 * Shows a web chat page in a WebView and adds the logged-in user's id and profile fields to the
 * page address. JavaScript is enabled, and a bridge object named jsBridge lets the page call into
 * the app. When the page asks for a file, the matching chrome client callback is stored and a
 * system content picker starts. onActivityResult then hands the chosen URIs back to that stored
 * callback and clears it. Back steps through the page history before leaving the screen.
 */
package com.welrevan.hljk.host;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.User99Info;

import com.welrevan.hljk.R;

public class QmActivity extends AppCompatActivity {

    private WebView  webView;
    private String targetUrl = "";
    public interface JsCallback {
        void  onJsCallback();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qm);

        // When the user is logged in, targetUrl first holds only the query suffix. For a user with
        // id 42 it starts with &clientId=app_42, then a customField of nickname, avatar and level
        // name, each URI-encoded. String.valueOf turns a null value into the text null.
        if(UserPrefs.isLogin()){
            User99Info user99Info1  = UserPrefs.getUserInfo();
            targetUrl = "&clientId=app_" +user99Info1.getId()+
                    "&customField={昵称: "+ Uri.encode(String.valueOf(user99Info1.getNickName()))+",头像: "+Uri.encode(String.valueOf(user99Info1.getAvatarUrl()))+",代理身份:"+Uri.encode(String.valueOf(user99Info1.getLevelName()))+ "}";
        }

        // Without a login the suffix is still empty, so the address ends in &clientId= with no
        // value; otherwise the suffix built above follows accessId.
        targetUrl = "https://ykf-webchat.yuntongxun.com/wapchat.html?accessId=YOUR_ACCESS_ID" +
                (targetUrl.isEmpty() ? "&clientId=" : targetUrl);
        webView = (WebView) findViewById(R.id.webview);
        // Must run after webView is found, since it configures the view and loads the page into
        // it.
        setWebconfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private  void setWebconfig(){
        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);                                //支持JavaScript脚本
        settings.setUseWideViewPort(true);                                        //设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);                                        //自适应模式
        settings.setSupportZoom(true);                                                //支持双击和缩放
        settings.setBuiltInZoomControls(true);                                        // 支持缩放
        settings.setDisplayZoomControls(false);                                        // 隐藏缩放控件
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);                    // 设置缓存
        settings.setAllowFileAccess(true);                                            //设置在WebView内部是否允许访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);                    //支持打开新窗口
        settings.setLoadsImagesAutomatically(true);                                    // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");
        // The page loads only after all settings are applied, so the first request already uses
        // them.
        loadUrl(targetUrl);
    }
    private  void  loadUrl(String url){
        // The chrome client is installed before loading, so file requests from the page are caught
        // from the start.
        webView.setWebChromeClient(new WebChromeClient(){
            // 旧版 WebView 的文件选择回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Older WebViews call these overloads, which have no @Override. Each stores the
                // single-Uri callback, replacing any earlier one still pending, and opens an
                // image-only picker.
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }
            // 旧版 WebView 的文件选择回调
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }
            // 旧版 WebView 的文件选择回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }
            //文件选择，用ValueCallback参数接收回传的文件。
            @Override
            public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // createIntent is used here to read the MIME type of the page's request.
                Intent intent = fileChooserParams.createIntent();
                fileChooserParams.getAcceptTypes();
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity(intent.getType());
                // Returning true tells WebView the app handles the request, so filePathCallback
                // must later get exactly one answer, which onActivityResultAboveL supplies.
                return true;
            }
        });
        webView.loadUrl(url);
        webView.addJavascriptInterface(new JsCallback() {
            @JavascriptInterface
            @Override
            public void onJsCallback() {
                System.out.println("JavaScript调用Android啦");
            }
        },"jsBridge");
    }
    /**
     * Used by the older callbacks, and it always asks for images.
     */
    private void openImageChooserActivity() {//调用用户获取图片
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }
    private void openImageChooserActivity(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if ("image/*".equals(acceptType)) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
        }
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Pending callback from an older WebView, answered with a single Uri and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage = null;
    // onShowFileChooser 的回调
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Both pickers use this request code, so onActivityResult can tell their results apart from
     * other results.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==FILE_CHOOSER_RESULT_CODE){
            // With no pending callback there is nothing to answer.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Null when the user cancelled or the picker sent no data; only the older callback
            // uses this value.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The newer callback is served first if both are set.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }

    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        // Builds the answer from ClipData first, one entry per picked item. A non-null data string
        // then replaces it with a single Uri, so a result with data and a three-item clip yields
        // one Uri.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A null answer tells WebView the chooser was cancelled. Clearing the field lets the next
        // onShowFileChooser store a fresh callback.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the previous page while the WebView has history; otherwise the default
            // key handling runs.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
