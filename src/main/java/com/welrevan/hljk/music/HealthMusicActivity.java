/*
 * Lists health music for a time range passed in the launching Intent, under a header taken from an
 * optional group object. onRefresh asks PresenterNine for page pagePos, and showData takes the
 * list (index 0), copies it into the shared AppConstants.SERVICE_MUSIC_LIST and fills the adapter.
 * initPosition runs on resume, after each load and on a playback-complete broadcast; it marks the
 * row whose id matches AppConstants.SERVICE_MUSIC_ID as playing, and stops playback through
 * MainActivity when no row matches. Tapping a row stores its id in that shared field and opens
 * HealthMusicDetailActivity.
 */
package com.welrevan.hljk.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.entity.HomeLifeArticleChild;
import com.welrevan.hljk.general.entity.HomeLifeArticleGroup;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.nine.entity.HealthMusic;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.sub.GlideUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthMusicActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rlv_music)
    RecyclerView rlv_music;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srl_public;
    @BindView(R.id.riv_health_cover)
    SelectableRoundedImageView riv_health_cover;
    @BindView(R.id.tv_range_name)
    TextView tv_range_name;
    @BindView(R.id.tv_range_summary)
    TextView tv_range_summary;

    private HealthMusicAdapter healthMusicAdapter;
    private HomeLifeArticleGroup groupInfo;

    private List<HealthMusic> musicList;
    private MusicBroadcast musicBroadcast;

    /**
     * Sent unchanged with every list request; it becomes null if the Intent lacks the extra,
     * because setInitView overwrites this default with getStringExtra.
     */
    private String hourRange = "";
    private PresenterNine presenterNine;
    @Override
    public int getLayoutId() {
        return R.layout.activity_health_music;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("音乐养生");
        hourRange = getIntent().getStringExtra("hourRange");
        Serializable object = getIntent().getSerializableExtra("groupInfo");
        // A missing extra leaves groupInfo null, and the header views stay as laid out.
        if (object != null) {
            groupInfo = (HomeLifeArticleGroup) object;
        }
        if (groupInfo != null) {
            // Only the first child supplies the cover and welcome text; an empty content list
            // leaves those two views untouched.
            if (groupInfo.getContent() != null && groupInfo.getContent().size() > 0) {
                HomeLifeArticleChild child = groupInfo.getContent().get(0);
                if (child != null) {
                    GlideUtils.loadImage(mContext, child.getCover(), riv_health_cover, R.drawable.home_shi_liao);
                    tv_range_summary.setText(child.getWelcome());
                }
            }
            tv_range_name.setText(groupInfo.getName());
        }

        presenterNine=new PresenterNine(this);
        healthMusicAdapter = new HealthMusicAdapter(null);
        rlv_music.setLayoutManager(new LinearLayoutManager(HealthMusicActivity.this));
        // Both the whole row and the state icon are registered, so a tap on either one reaches the
        // listener below.
        healthMusicAdapter.addChildClickViewIds(R.id.rl_item, R.id.iv_state);
        healthMusicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped item's id is written to the shared field before the view check, so
                // initPosition later treats this track as the current one.
                AppConstants.SERVICE_MUSIC_ID = healthMusicAdapter.getData().get(position).getId();
                switch (view.getId()) {
                    case R.id.iv_state:
                    case R.id.rl_item:
                        //跳转音乐播放页面
                        Intent musicIntent = new Intent(mContext, HealthMusicDetailActivity.class);
                        startActivity(musicIntent);
                        overridePendingTransition(R.anim.activity_bottom_enter, 0);
                        break;
                }

            }
        });
        rlv_music.setAdapter(healthMusicAdapter);

        srl_public.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        srl_public.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        srl_public.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        srl_public.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        // Load-more is disabled here, so pagePos normally stays at 1 and showData replaces the
        // list rather than appending to it.
        srl_public.setEnableLoadMore(false);
        // Requests the first page as soon as the views are set up.
        onRefresh(srl_public);


        musicBroadcast = new MusicBroadcast();
        IntentFilter musicfilter = new IntentFilter();
        musicfilter.addAction("MUSIC.ACTION_COMPLATE");
        // The receiver is registered here and unregistered in onDestroy, so each activity instance
        // holds one registration.
        registerReceiver(musicBroadcast, musicfilter);
    }

    @Override
    public void setOthers() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置播放列表
        initPosition();
    }

    /**
     * Acts only when a shared playlist exists, the service flag says music is running, and the
     * adapter has rows. Each row's play flag comes from an id match. For example, with rows of ids
     * 3, 5 and 7 and SERVICE_MUSIC_ID 5, only the middle row is marked playing and the list is
     * refreshed. With SERVICE_MUSIC_ID 9, all flags are cleared and playback is stopped.
     */
    private void initPosition() {
        //设置播放列表
        if (AppConstants.SERVICE_MUSIC_LIST != null && AppConstants.SERVICE_MUSIC_LIST.size() > 0) {
            if (AppConstants.SERVICE_MUSIC_RUNNING) {
                if (healthMusicAdapter != null && healthMusicAdapter.getData().size() > 0) {
                    boolean needStop = true;
                    boolean needChange = false;
                    for (int i = 0; i < healthMusicAdapter.getData().size(); i++) {
                        if (healthMusicAdapter.getData().get(i).getId() == AppConstants.SERVICE_MUSIC_ID) {
                            healthMusicAdapter.getData().get(i).setPlay(true);
                            needChange = true;
                            needStop = false;
                        } else {
                            healthMusicAdapter.getData().get(i).setPlay(false);
                        }
                    }
                    if (needChange) {
                        healthMusicAdapter.notifyDataSetChanged();
                    }
                    if (needStop) {
                        MainActivity.getInstance().stopMusic();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void showData(int index, Object obj) {
        // A result that arrives after the activity is finishing or destroyed is dropped, so no
        // view is touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (index) {
            case 0:
                musicList= (List<HealthMusic>) obj;
                // A null result empties the shared playlist and stops any running playback,
                // leaving the adapter and the refresh indicator as they were.
                if (musicList == null) {
                    if (AppConstants.SERVICE_MUSIC_LIST != null) {
                        AppConstants.SERVICE_MUSIC_LIST.clear();
                    }
                    if (AppConstants.SERVICE_MUSIC_RUNNING)
                        MainActivity.getInstance().stopMusic();
                    return;
                }

                // The shared playlist is replaced by a copy of each page as it is received, not
                // built up across pages.
                AppConstants.SERVICE_MUSIC_LIST = new ArrayList<>(musicList);

                if (musicList != null) {
                    // Page 1 replaces the adapter contents and sets an empty-state view when the
                    // page has no items; later pages are appended.
                    if (pagePos == 1) {
                        if (musicList.size() == 0) {
                            healthMusicAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                            healthMusicAdapter.setNewInstance(musicList);
                        } else {
                            healthMusicAdapter.setNewInstance(musicList);
                        }
                    } else {
                        healthMusicAdapter.addData(musicList);
                    }
                } else {
                    healthMusicAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                }
                // Recomputes the playing row against the new data before the refresh indicator is
                // stopped.
                initPosition();
                if (srl_public != null)
                    srl_public.finishRefresh();
                break;
            case 1:
                // Index 1 simply reloads page 1.
                onRefresh(srl_public);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging so that showData treats the next result as a new first page.
        pagePos = 1;
        presenterNine.getHealthMusicList(0,pagePos,hourRange);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page counter before the request, so showData appends the result.
        pagePos++;
        presenterNine.getHealthMusicList(0,pagePos,hourRange);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(musicBroadcast);
        super.onDestroy();
    }


    /**
     * 接收音乐播放完广播
     */
    public class MusicBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // On completion, the playing marker is recomputed and one play is counted for the
                // current shared track id.
                case "MUSIC.ACTION_COMPLATE"://音乐播放完成
                    Log.e("MusicService", "执行刷新定位");
                    //刷新定位
                    initPosition();
                    //记录播放次数
                    presenterNine.musicPlayAdd(1, AppConstants.SERVICE_MUSIC_ID);
                    break;

            }
        }
    }
}
