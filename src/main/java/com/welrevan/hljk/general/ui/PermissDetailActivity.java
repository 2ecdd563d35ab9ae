/*
 * Shows one detail record fetched by id. Once the views are bound it requests the record, then
 * fills a title and time line, either an inline video player or a link row depending on the media
 * file's extension, an HTML body in a WebView, and a grid of recommended records. Tapping a
 * recommendation relaunches this same activity with CLEAR_TOP and SINGLE_TOP, so an instance
 * already on top gets the new id in onNewIntent and reloads in place. The video player is paused
 * and resumed with the activity lifecycle through isPlayResume, released on destroy, and gets the
 * first chance to consume back presses.
 */
package com.welrevan.hljk.general.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.jzvd.MyJzvdStd;

import com.bumptech.glide.Glide;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.adapter.PermissRecommendListAdapter;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.entity.RespPermissDetail;
import com.welrevan.hljk.general.entity.VoPermiss;
import com.welrevan.hljk.general.entity.VoPermissDetail;
import com.welrevan.hljk.general.listener.OnPermissListener;

import java.util.List;

public class PermissDetailActivity extends BaseActivity {
    private static final String TAG = "plugin-index:PermissDetailActivity";
    /**
     * Filled from the launching intent's extras; getStringExtra returns null when an extra is
     * absent, which replaces these empty defaults.
     */
    private String id = "";
    private String title = "";
    /**
     * Holds the payload of the last successful detail response and is overwritten by every later
     * request.
     */
    private VoPermissDetail voDetail;
    private FullGridView gv_recommend;
    private TextView tv_permiss_title;
    private TextView tv_desc;
    private List<VoPermiss> recommendList;
    private PermissRecommendListAdapter recommendListAdapter;
    private WebView web_view;
    private MyJzvdStd myJzvdStd;
    private TextView tv_link;
    /**
     * Given to the recommendation adapter; a tapped item opens its own detail through this
     * activity.
     */
    private OnPermissListener onPermissListener = new OnPermissListener() {
        @Override
        public void onPermissDetail(int position, VoPermiss vo) {
            Intent intent = new Intent(mContext, PermissDetailActivity.class);
            intent.putExtra("id", vo.getId());
            intent.putExtra("title", vo.getTitle());
            // With both flags, when this activity is already on top the intent goes to onNewIntent
            // instead of stacking another copy, so a chain of recommendations reuses one screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_permiss_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void handIntent(Intent intent) {
        // initViews reads title for the top bar and the request reads id, so both must be set
        // before initViews runs.
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initViews() {
        setTopBarTitle(title);
        gv_recommend = findViewById(R.id.gv_recommend);
        tv_permiss_title = findViewById(R.id.tv_permiss_title);
        tv_desc = findViewById(R.id.tv_desc);
        web_view = findViewById(R.id.web_view);
        myJzvdStd = findViewById(R.id.jz_video);
        tv_link = findViewById(R.id.tv_link);
        // The request starts only after every view field above is bound, because onSuccess writes
        // straight into those views.
        _requestPermissDetail();
    }

    //请求详情
    private void _requestPermissDetail() {
        // The loading dialog is shown in onStart and dismissed in onFinish; onFail does nothing,
        // so a failed request leaves the current content as it was.
        ApiImpl.learnDetail(mContext, false, id, new ApiCallBack<RespPermissDetail>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍侯...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onSuccess(RespPermissDetail entity) {
                // The response can arrive after the user has left; views of a finishing or
                // destroyed activity are not touched.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                voDetail = entity.getData();
                if (voDetail == null) {
                    return;
                }
                // A missing info object leaves the header, media and HTML body unchanged, while
                // the recommendations below are still refreshed.
                VoPermiss voPermiss = voDetail.getInfo();
                if (voPermiss != null) {
                    initPermiss(voPermiss);
                }
                recommendList = voDetail.getRecommendList();
                // Called even with a null list so that the recommendation section gets hidden.
                initRecommend(recommendList);
            }

            @Override
            public void onHandle(RespPermissDetail entity, int resultCode) {

            }

            @Override
            public void onUpProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }
        });
    }

    //初始化推荐列表
    private void initRecommend(List<VoPermiss> datas) {
        // A null or empty list hides the whole ll_recommend container. The adapter is built once
        // with the listener attached and later only fed new data, for example after onNewIntent
        // reloads.
        if (datas != null && datas.size() > 0) {
            findViewById(R.id.ll_recommend).setVisibility(View.VISIBLE);
            if (recommendListAdapter == null) {
                recommendListAdapter = new PermissRecommendListAdapter(mContext, datas);
                recommendListAdapter.setListener(onPermissListener);
                gv_recommend.setAdapter(recommendListAdapter);
            } else {
                recommendListAdapter.setData(datas);
            }
        } else {
            findViewById(R.id.ll_recommend).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The views are still bound from initViews, so only the fields, title and request are
        // repeated for the new record.
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        setTopBarTitle(title);
        _requestPermissDetail();
    }

    //初始化详情
    private void initPermiss(VoPermiss vo) {
        tv_permiss_title.setText(vo.getTitle());
        // The line under the title shows the record's creation time.
        tv_desc.setText(vo.getCreateTime());
        String mediaFileUrl = vo.getMediaFile();
        // Null or empty media hides both the video area and the link row.
        if (TextUtils.isEmpty(mediaFileUrl)) {
            findViewById(R.id.ll_jz).setVisibility(View.GONE);
            findViewById(R.id.rl_link).setVisibility(View.GONE);
        } else {
            // Only the all-lowercase and all-uppercase "http" prefixes count as absolute; for
            // example "video/a.mp4" becomes getOssUrl() + "video/a.mp4".
            if (!(mediaFileUrl.startsWith("http") || mediaFileUrl.startsWith("HTTP"))) {
                mediaFileUrl = ConfigPrefs.getOssUrl() + mediaFileUrl;
            }
            // A plain suffix test: a URL ending in ".mp4" plays inline, while one with anything
            // after the extension, such as a query string, falls to the link row.
            if (mediaFileUrl.endsWith("mp4") || mediaFileUrl.endsWith("MP4")) {
                findViewById(R.id.ll_jz).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_link).setVisibility(View.GONE);
                myJzvdStd.setUp(mediaFileUrl, "");
                String coverUrl = vo.getCover();
                // A null cover is handed to Glide unchanged; only non-null relative covers get the
                // OSS prefix.
                if (coverUrl != null && !(coverUrl.startsWith("http") || coverUrl.startsWith("HTTP"))) {
                    coverUrl = ConfigPrefs.getOssUrl() + coverUrl;
                }
                Glide.with(mContext).load(coverUrl).into(myJzvdStd.thumbImageView);
            } else {
                // The shown text is the URL both click handlers open, so what the user sees and
                // what opens always match.
                tv_link.setText(mediaFileUrl);
                findViewById(R.id.rl_link).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_jz).setVisibility(View.GONE);
                // Both the download button and the link text fire ACTION_VIEW with the displayed
                // URL, letting the system choose the app that opens it.
                findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(tv_link.getText().toString());
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                findViewById(R.id.tv_link).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(tv_link.getText().toString());
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });

            }
        }
        // The HTML body is loaded whichever media branch ran.
        initContent(vo.getContent());
    }

    private void initContent(String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cache is cleared and disabled so each load of the body renders the content just
            // received.
            web_view.clearCache(true);
            web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // Links tapped inside the body open in this same WebView through GameWebViewClient.
        web_view.setWebViewClient(new GameWebViewClient());
        WebSettings ws = web_view.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDisplayZoomControls(false);// 隐藏缩放控件
        ws.setJavaScriptEnabled(true);// 设置Web视图支持javascript
        ws.setAllowFileAccess(true); // 允许访问文件
        ws.setBuiltInZoomControls(true);// 设置显示缩放按钮
        ws.setSupportZoom(true);// 支持缩放
        ws.setLoadWithOverviewMode(true);// 自适应屏幕

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int mDensity = dm.densityDpi;

        // Maps screen density to a default zoom: 240, 320 and 213 dpi get FAR, 160 MEDIUM, 120
        // CLOSE, and any other density, such as 480, MEDIUM.
        if (mDensity == 240) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {           //120
            ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {  //320
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {  //213
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        web_view.setVerticalScrollBarEnabled(false);
        // Replaces the SINGLE_COLUMN layout set above; this later setting is the one in effect.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        web_view.getSettings().setDefaultTextEncodingName("UTF-8");
        // The content string is loaded as HTML text in UTF-8, not as base64.
        web_view.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myJzvdStd != null) {
            // isPlayResume starts true, so the first onResume after creation also calls
            // goOnPlayOnResume and then clears the flag; each onPause sets it again for the next
            // resume.
            if (isPlayResume) {
                MyJzvdStd.goOnPlayOnResume();
                isPlayResume = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myJzvdStd != null) {
            // A static call, not tied to this player instance.
            MyJzvdStd.goOnPlayOnPause();
            isPlayResume = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myJzvdStd != null) {
            // Also a static call, made once the activity is going away.
            MyJzvdStd.releaseAllVideos();
        }
    }

    /**
     * Written by onPause and consumed by onResume.
     */
    private boolean isPlayResume = true;

    @Override
    public void onBackPressed() {
        if (myJzvdStd != null) {
            // When the player reports it handled the press, the activity stays open.
            if (MyJzvdStd.backPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    class GameWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation loads inside the same WebView; returning true tells the WebView the
            // request was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler,
                                       SslError error) {
            // Cancelling stops the load, so pages with certificate errors are not shown.
            handler.cancel();

        }
    }

}
