/*
 * Lists the tools of one type in a pull-to-refresh ListView and opens their files. The type id and
 * title come from the launching intent. initViews sets up pull-down-only refreshing and starts an
 * initial refresh; each pull runs _requestToolList. That request asks MineApiImpl.getToolList for
 * the type, puts a non-empty result into ToolAdapter and re-attaches a footer. onFinish closes the
 * pull indicators and shows tv_nodata when there are no rows. onToolListener reacts to taps on
 * rows: data type "1" plays a video in JzVideoActivity, "2" previews images in PreviewActivity,
 * and "3" and the download action open the first file's URL with ACTION_VIEW.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.listener.OnShareListener;
import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.SysHelper;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.ui.JzVideoActivity;
import com.welrevan.hljk.mine.adapter.ToolAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespToolList;
import com.welrevan.hljk.mine.entity.VoTool;
import com.welrevan.hljk.mine.entity.VoToolFile;
import com.welrevan.hljk.mine.entity.VoToolType;
import com.welrevan.hljk.mine.listener.OnToolListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的页面-查看工具列表页面
 */
public class ToolListActivity extends BaseActivity {

    private static final String TAG = "plugin-user:ToolListActivity";
    private TextView tv_nodata;
    private ListView lv_data; //数据List
    private PullToRefreshListView pl_data; //下拉刷新 上拉加载
    private ToolAdapter adapter; //适配器
    /**
     * Replaced wholesale by each successful response's list rather than accumulated across pages;
     * it may become null.
     */
    private List<VoTool> dataList = new ArrayList<>();
    /**
     * Kept so removeFooterView can detach the same view; null means no footer is attached.
     */
    View footerView;
    private String title = "";// 界面标题
    /**
     * The only filter sent to getToolList.
     */
    private String typeId = "";// 上个界面传入的id

    /**
     * Set to 1 on refresh and incremented on pull-up inside _requestToolList.
     */
    private int page = 1;
    /**
     * Both pull directions go through _requestToolList, differing only in the isRefresh flag.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            //刷新
            _requestToolList(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            //加载
            _requestToolList(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pull_refresh_list;
    }

    @Override
    protected void handIntent(Intent intent) {
        // getStringExtra returns null for a missing extra, replacing the empty-string defaults
        // above.
        title = intent.getStringExtra("title");
        typeId = intent.getStringExtra("id");
    }

    @Override
    protected void initViews() {
        setTopBarTitle(title);
        initPullRefreshView();
        // Starts the first refresh without a user pull, so the list loads as soon as the screen
        // opens.
        pl_data.doPullRefreshing(true, 200);
    }

    //初始化下拉刷新界面
    private void initPullRefreshView() {
        pl_data = (PullToRefreshListView) findViewById(R.id.pl_data);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        // Only pull-down is enabled; scroll-triggered and pull-up loading are off here and again
        // after each successful load.
        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(false);
        pl_data.setPullLoadEnabled(false);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(Color.TRANSPARENT);
        lv_data.setDivider(null);
        // 10dp is converted to pixels for the device's screen density.
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext, 10));
        // A transparent selector removes the default highlight when a row is pressed.
        lv_data.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv_data.setVerticalScrollBarEnabled(false);
    }

    private void _requestToolList(boolean isRefresh) {
        // A refresh restarts paging at 1; a pull-up moves to the next page.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        if (isRefresh) {
            // On refresh the old footer is dropped before the request, so it is not shown while
            // the list reloads.
            removeFooterView();
        }
        //id 是上个界面跳转过来的，拿到这个 id去请求list界面
        MineApiImpl.getToolList(mContext, false, typeId, new ApiCallBack<RespToolList>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onUpProgress(long progress, long total, float pro, long speed) {
            }

            @Override
            public void onFinish() {
                // Skips the UI work when the activity is finishing or destroyed, since the
                // callback can arrive after the user has left.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // Both completion calls are made whichever pull started the request.
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();

                // With no adapter there has been no non-empty response yet, so the empty hint is
                // shown; otherwise it follows the adapter's row count.
                if (adapter == null) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onHandJson(String jsonData) {
            }

            @Override
            public void onHandle(RespToolList jsonObject, int code) {
            }

            @Override
            public void onSuccess(RespToolList respToolList) {
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (respToolList == null) {
                    return;
                }
                // The response list may be null; the check below then leaves the adapter and
                // footer untouched.
                dataList = respToolList.getData();
                if (dataList != null && dataList.size() > 0) {
                    // The adapter and its listener are created once, on the first non-empty
                    // response; later responses only swap its data.
                    if (adapter == null) {
                        adapter = new ToolAdapter(mContext, dataList);
                        adapter.setListener(onToolListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                    pl_data.setPullRefreshEnabled(true);
                    pl_data.setScrollLoadEnabled(false);
                    pl_data.setPullLoadEnabled(false);
                    // Removing before adding keeps at most one footer attached after repeated
                    // loads.
                    removeFooterView();
                    addFooterView();
                }
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    private void addFooterView() {
        // Inflated without a parent because ListView.addFooterView attaches it.
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    private void removeFooterView() {
        // The null check makes removal safe to repeat, and clearing the field marks that no footer
        // is attached.
        if (footerView != null) {
            lv_data.removeFooterView(footerView);
            footerView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //回调
    private OnToolListener onToolListener = new OnToolListener() {
        @Override
        public void onToolDownClick(int position, VoTool vo) {
            // Only the first file is downloaded; a null or empty list shows the no-file toast.
            List<VoToolFile> filesContent = vo.getFilesContent();
            if (filesContent == null) {
                BaseToast.showToast(mContext, "无下载文件");
                return;
            }
            if (filesContent.size() == 0) {
                BaseToast.showToast(mContext, "无下载文件");
                return;
            }
            String url = filesContent.get(0).getUrl();
            if (TextUtils.isEmpty(url)) {
                BaseToast.showToast(mContext, "文件地址不存在");
                return;
            }
            //拼接url
            if (!url.startsWith("http") && !url.startsWith("HTTP")) {
                url = ConfigPrefs.getOssUrl() + url;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            // ACTION_VIEW with the URI leaves opening the file to whichever installed app handles
            // that URI.
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            startActivity(intent);
        }

        @Override
        public void onToolShareClick(int position, VoTool vo) {
            BaseDialog.showDialogShare(mContext, true, true, false, new OnShareListener() {
                @Override
                public void onSavePic() {
                }

                @Override
                public void onShareWx() {
                    BaseDialog.dismissDialog();

                    // Builds a query string carrying the app version, platform flags and, when the
                    // user is logged in, the access token.
                    String orderUrl = "?acid=2" +
                            "&appversion=" + SysHelper.getVersionName(mContext) +
                            "&os=android&platform=app" +
                            "&showTitle=1";
                    if (UserPrefs.isLogin()) {
                        orderUrl += "&access-token=" + UserPrefs.getAccessToken();
                    }
                    if (!TextUtils.isEmpty(vo.getId())) {
                        vo.getId();
                    }
                }

                @Override
                public void onShareWxCircle() {
                    BaseDialog.dismissDialog();

                    // Builds the same query string as onShareWx.
                    String orderUrl = "?acid=2" +
                            "&appversion=" + SysHelper.getVersionName(mContext) +
                            "&os=android&platform=app" +
                            "&showTitle=1";
                    if (UserPrefs.isLogin()) {
                        orderUrl += "&access-token=" + UserPrefs.getAccessToken();
                    }
                    if (!TextUtils.isEmpty(vo.getId())) {
                        vo.getId();
                    }
                }
            });
        }

        @Override
        public void onToolClick(int position, VoTool vo) {
            // Switching on a null String would throw NullPointerException, so rows without a data
            // type are ignored.
            if (vo.getDataType() == null) {
                return;
            }
            switch (vo.getDataType()) {
                case "1":
                    // The cover path is prefixed only when it is non-empty and relative; an empty
                    // cover stays empty.
                    String thumb = vo.getFilesCover();
                    if (!TextUtils.isEmpty(thumb) && !thumb.startsWith("http") && !thumb.startsWith("HTTP")) {
                        thumb = ConfigPrefs.getOssUrl() + thumb;
                    }
                    List<VoToolFile> videos = vo.getFilesContent();
                    if (videos == null) {
                        BaseToast.showToast(mContext, "无文件");
                        return;
                    }
                    if (videos.size() > 0) {
                        // Only the first video is played; an empty URL is passed on without the
                        // prefix.
                        String videoUrl = videos.get(0).getUrl();
                        if (!TextUtils.isEmpty(videoUrl) && !videoUrl.startsWith("http") && !videoUrl.startsWith("HTTP")) {
                            videoUrl = ConfigPrefs.getOssUrl() + videoUrl;
                        }
                        Intent intent = new Intent(mContext, JzVideoActivity.class);
                        intent.putExtra("url", videoUrl);
                        intent.putExtra("coverUrl", thumb);
                        intent.putExtra("title", vo.getName());
                        startActivity(intent);
                    } else {
                        BaseToast.showToast(mContext, "无文件");
                    }
                    break;
                case "2":
                    List<VoToolFile> pics = vo.getFilesContent();
                    if (pics == null) {
                        BaseToast.showToast(mContext, "无文件");
                        return;
                    }
                    if (pics != null && pics.size() > 0) {
                        // Image URLs are passed unprefixed, with the OSS base sent separately as
                        // "ossUrl", and the preview opens at the first image.
                        ArrayList<String> content = new ArrayList<>();
                        for (VoToolFile picFile : pics) {
                            content.add(picFile.getUrl());
                        }
                        Intent intentImage = new Intent(mContext, PreviewActivity.class);
                        intentImage.putStringArrayListExtra("urls", content);
                        intentImage.putExtra("ossUrl", ConfigPrefs.getOssUrl());
                        intentImage.putExtra("currentPosition", 0);
                        startActivity(intentImage);
                    } else {
                        BaseToast.showToast(mContext, "无文件");
                    }
                    break;
                case "3":
                    List<VoToolFile> pdfs = vo.getFilesContent();
                    // A null list and an empty list both lead to the same no-file toast.
                    if (pdfs != null && pdfs.size() > 0) {
                        // Only the first file is opened, and an empty url counts as having no file.
                        String pdfUrl = pdfs.get(0).getUrl();
                        if (TextUtils.isEmpty(pdfUrl)) {
                            BaseToast.showToast(mContext, "文件地址不存在");
                            return;
                        }
                        // Same prefix rule as the download action: only paths not starting with
                        // "http" or "HTTP" get the OSS base URL.
                        if (!pdfUrl.startsWith("http") && !pdfUrl.startsWith("HTTP")) {
                            pdfUrl = ConfigPrefs.getOssUrl() + pdfUrl;
                        }
                        Uri uri = Uri.parse(pdfUrl);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        BaseToast.showToast(mContext, "无文件");
                    }
                    break;
                // Any other data type does nothing when tapped.
                default:
                    break;
            }
        }

        @Override
        public void onToolTypeClick(int position, VoToolType vo) {

        }
    };
}
