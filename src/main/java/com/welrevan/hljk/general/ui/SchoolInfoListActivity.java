/*
 * Shows a paged, pull-to-refresh list of items for the category id passed in the intent. initViews
 * starts a pull-down refresh; pulling down reloads page 1, pulling up requests the next page, and
 * each response replaces or extends dataList. After each response, load-more is turned on or off
 * and an end footer added by comparing the adapter's count with the server's rowCount. Item taps
 * open a web page or a video screen by item type, downloads hand the file URL to the system with
 * ACTION_VIEW, and share opens a share dialog.
 */
package com.welrevan.hljk.general.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.SysHelper;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.adapter.SchoolInfoListAdapter;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.entity.RespSchoolInfoList;
import com.welrevan.hljk.general.entity.VoSchoolInfo;
import com.welrevan.hljk.general.entity.VoSchoolInfoList;
import com.welrevan.hljk.general.listener.OnSchoolInfoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SchoolInfoListActivity extends BaseActivity {
    private ListView lv_data;
    private PullToRefreshListView plv_data;
    private SchoolInfoListAdapter adapter;
    /**
     * Replaced by the response list on refresh and appended to on load more; the adapter receives
     * it through its constructor or setData.
     */
    private List<VoSchoolInfo> dataList = new ArrayList<>();
    private TextView tv_nodata;
    private String cateId = "";
    /**
     * One-based number of the page last requested.
     */
    private int page = 1;
    private String title = "";
    /**
     * Both pull directions run the same request; the boolean chooses reload or next page.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            //下拉刷新
            _requestSchoolInfoList(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            //上拉加载更多
            _requestSchoolInfoList(false);
        }
    };
    private OnSchoolInfoListener onSchoolInfoListener = new OnSchoolInfoListener() {
        @Override
        public void onSchoolInfoClick(int position, VoSchoolInfo vo) {
            toDetail(vo);
        }

        @Override
        public void onDownloadClick(int position, VoSchoolInfo vo) {
            String fileUrl = vo.getFileUrl();

            if (TextUtils.isEmpty(fileUrl)) {
                BaseToast.showToast(mContext, "文件地址不存在");
                return;
            }

            // Relative paths get the OSS prefix, e.g. "docs/a.pdf" becomes getOssUrl() +
            // "docs/a.pdf".
            if (!(fileUrl.startsWith("http") || fileUrl.startsWith("HTTP"))) {
                fileUrl = ConfigPrefs.getOssUrl() + fileUrl;
            }
            Uri uri = Uri.parse(fileUrl);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);

        }

        @Override
        public void onPreviewClick(int position, VoSchoolInfo vo) {
            toDetail(vo);
        }

        // Types "1" and "2" open IndexWebActivity with a fixed page and the item id; type "3"
        // opens JzVideoActivity with the file and cover URLs as stored, without the OSS prefix
        // used for downloads; any other non-empty type does nothing.
        private void toDetail(VoSchoolInfo vo) {
            String type = vo.getType();
            if (TextUtils.isEmpty(type)) {
                BaseToast.showToast(mContext, " type为空");
                return;
            }

            switch (type) {
                case "1":
                case "2":
                    Intent intent = new Intent(mContext, IndexWebActivity.class);
                    intent.putExtra("url", "http://shop.example/web-ys/#/learnCourse");
                    intent.putExtra("id", vo.getId());
                    startActivity(intent);
                    break;
                case "3":
                    // The intent declared under case "1" is in scope for the whole switch body, so
                    // it is only reassigned here.
                    intent = new Intent(mContext, JzVideoActivity.class);
                    intent.putExtra("url", vo.getFileUrl());
                    intent.putExtra("coverUrl", vo.getCover());
                    intent.putExtra("title", vo.getTitle());
                    startActivity(intent);
                    break;
            }

        }

        @Override
        public void onSharelick(int position, VoSchoolInfo vo) {

            // The moments option maps to scene 1 and the chat option to scene 0; saving a picture
            // does nothing.
            BaseDialog.showDialogShare(mContext, true, true, false, new OnShareListener() {

                @Override
                public void onShareWxCircle() {
                    share(vo, 1);
                }

                @Override
                public void onShareWx() {
                    share(vo, 0);
                }

                @Override
                public void onSavePic() {
                }

            });

        }

    };
    /**
     * Non-null only while a footer is attached; removeFooterView uses it to know whether one is
     * there.
     */
    View footerView;   //底部footer布局

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pull_refresh_list;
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
        // Every request sends cateId and initViews shows title, so both must be set before
        // initViews runs.
        cateId = intent.getStringExtra("cateId");
        title = intent.getStringExtra("title");
    }

    /**
     * 打开指定的文件夹
     */
    private void openAssignFolder(String assignFolder) {
        File file = new File(assignFolder);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        setTopBarTitle(title);
        initPullRefreshView();
        // No other code requests data, so the first page loads only through the refresh started
        // here.
        plv_data.doPullRefreshing(true, 200);
    }

    private void initPullRefreshView() {
        tv_nodata = findViewById(R.id.tv_nodata);
        plv_data = findViewById(R.id.pl_data);
        plv_data.setPullRefreshEnabled(true);
        // Loading more starts off and is turned on only once a response shows rows still remain.
        plv_data.setScrollLoadEnabled(false);
        plv_data.setPullLoadEnabled(false);
        plv_data.setOnRefreshListener(mRefreshListener);
        lv_data = plv_data.getRefreshableView();
        lv_data.setDivider(null);
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled(false);
    }

    // 获取列表数据
    private void _requestSchoolInfoList(final boolean controlRefresh) {
        // A refresh always asks for page 1; a load more after page 2 asks for page 3.
        page = controlRefresh ? 1 : page + 1;
        if (controlRefresh) {  //下拉
            // The end footer goes before a reload so a later response can add it again without a
            // duplicate.
            removeFooterView();
        }
        ApiImpl.getSchoolInfoList(mContext, false, cateId, page, new ApiCallBack<RespSchoolInfoList>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Both refresh indicators are reset whichever direction ran.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                //结束下拉和上拉的刷新状态
                plv_data.onPullDownRefreshComplete();
                plv_data.onPullUpRefreshComplete();
                // The empty message shows when no adapter exists yet, because no response carried
                // a list, or when the adapter holds no rows.
                if (adapter == null) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFail(int errorCode) {
                // Rolls the page back so the next pull retries it: if page 3 fails, page returns
                // to 2 and the next pull asks for 3 again.
                if (!controlRefresh && page > 1) {
                    page--;
                }
            }

            @Override
            public void onHandJson(String json) {
            }

            @Override
            public void onSuccess(RespSchoolInfoList entity) {
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                VoSchoolInfoList vo = entity.getData();
                if (vo == null) {
                    return;
                }
                List<VoSchoolInfo> newDataList = vo.getDataList();
                int rowCount = 0;
                // rowCount is the server's total row count; null is treated as 0.
                if (vo.getRowCount() != null) {
                    rowCount = vo.getRowCount();
                }
                if (newDataList != null) {
                    if (controlRefresh) {
                        dataList = newDataList;
                    } else {
                        // Rows are appended only while the adapter holds fewer than the total, so
                        // nothing is added once every row is in.
                        if (adapter != null && adapter.getCount() < rowCount) {
                            dataList.addAll(newDataList);
                        }
                    }
                    if (adapter == null) {
                        adapter = new SchoolInfoListAdapter(mContext, dataList);
                        adapter.setListener(onSchoolInfoListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                    // For a total of 25, while the list holds fewer than 25 rows pulling up stays
                    // on; at 25 it is turned off and the end footer shown. With a total of 0 no
                    // footer is added and the empty message shows instead.
                    if (adapter.getCount() < rowCount) {
                        plv_data.setPullRefreshEnabled(true);
                        plv_data.setScrollLoadEnabled(true);
                        plv_data.setPullLoadEnabled(true);
                    } else {
                        plv_data.setPullRefreshEnabled(true);
                        plv_data.setScrollLoadEnabled(false);
                        plv_data.setPullLoadEnabled(false);
                        //footer
                        if (rowCount > 0) {
                            addFooterView();
                        }
                    }
                }
            }

            @Override
            public void onHandle(RespSchoolInfoList entity, int resultCode) {

            }

            @Override
            public void onUpProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }
        });
    }

    private void share(final VoSchoolInfo vo, final int scene) {
        String parames = "?acid=2&appversion=" + SysHelper.getVersionName(mContext) + "&os=android&platform=app&showTitle=0";
        // The access token goes into the query only for a logged-in user.
        if (UserPrefs.isLogin()) {
            parames += "&access-token=" + UserPrefs.getAccessToken();
        }
        String url = parames;
        if (!TextUtils.isEmpty(vo.getId())) {
            url += "&id=" + vo.getId();
        }
        String cover = vo.getCover();
        // A relative cover path gets the OSS prefix; null is left as is.
        if (cover != null && !(cover.startsWith("http") || cover.startsWith("HTTP"))) {
            cover = ConfigPrefs.getOssUrl() + cover;
        }

        String type = vo.getType();
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
            }
        }

        BaseDialog.dismissDialog();
    }

    //添加footer布局
    private void addFooterView() {
        // Inflated without a parent because the ListView attaches it as a footer.
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    //移除footer布局
    private void removeFooterView() {
        // The null check makes repeated calls harmless, and clearing the field records that no
        // footer is attached.
        if (footerView != null) {
            lv_data.removeFooterView(footerView);
            footerView = null;
        }
    }

}
