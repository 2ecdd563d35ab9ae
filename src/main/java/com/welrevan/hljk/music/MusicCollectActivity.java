/*
 * Shows the user's liked health-music list in a paged pull-to-refresh list and lets them manage
 * it: tapping a row opens the detail player, while edit mode offers per-row selection, select-all
 * and batch delete. Pages are requested from PresenterNine and come back through showData, where
 * request code 0 carries a list page and code 1 triggers a reload from page one. Playback state is
 * shared with MusicService through AppConstants (SERVICE_MUSIC_ID, SERVICE_MUSIC_RUNNING,
 * SERVICE_MUSIC_LIST). initPosition resyncs each row's play icon from that state on resume, after
 * each page and on the service's MUSIC.ACTION_COMPLATE broadcast, and stops playback through
 * MainActivity when the playing track is not among the rows.
 */
package com.welrevan.hljk.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.nine.entity.HealthMusic;
import com.welrevan.hljk.nine.entity.HealthMusicCollectList;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MusicCollectActivity extends BaseActivity
        implements OnRefreshLoadMoreListener {

    @BindView(R.id.rlv_music)
    RecyclerView rlv_music;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srl_public;

    /**
     * Title-bar action that toggles edit mode; its label switches between 管理 (manage) and 完成
     * (done), and it is hidden whenever the list comes back empty.
     */
    @BindView(R.id.tv_bar_more)
    TextView tv_bar_more;
    /**
     * Bottom bar holding select-all and delete; shown only while editing a non-empty list.
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    private PresenterNine presenterNine;
    private HealthMusicCollectAdapter healthMusicAdapter;//健康音乐适配器
    /**
     * Holds only the last page received in showData, and a copy of it is published as
     * AppConstants.SERVICE_MUSIC_LIST; select-all walks the adapter's rows instead.
     */
    private List<HealthMusic> musicList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_music_collect;
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void setInitView() {
        setTopBarTitle("我的喜欢");
        tv_bar_more.setTextColor(Color.parseColor("#F02F2E"));
        tv_bar_more.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_select.setOnClickListener(this);

        presenterNine = new PresenterNine(this);
        // The adapter starts with no rows; they arrive from the first onRefresh call below.
        healthMusicAdapter = new HealthMusicCollectAdapter(null);
        rlv_music.setLayoutManager(new LinearLayoutManager(this));

        // Only the child ids registered here reach the listener below, so a new tappable view in
        // the row layout must be added to this list too.
        healthMusicAdapter.addChildClickViewIds(R.id.rl_item, R.id.riv_cover, R.id.iv_state, R.id.ll_text,
                R.id.iv_select);
        healthMusicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_select://选中
                    // Row and checkbox taps toggle selection whether or not edit mode is on.
                    case R.id.rl_item:

                        selectMusic(position);
                        break;
                    case R.id.iv_state://播放
                    case R.id.ll_text://文本
                    case R.id.riv_cover://专辑封面
                        // In edit mode the cover, text and play icon select as well; otherwise the
                        // tapped id is written to AppConstants.SERVICE_MUSIC_ID, which is the only
                        // place the chosen track is passed, since the intent carries no extras.
                        if (isEdit) {
                            selectMusic(position);
                        } else {
                            AppConstants.SERVICE_MUSIC_ID = healthMusicAdapter.getData().get(position).getId();
                            Intent intent = new Intent(mContext, HealthMusicDetailActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_bottom_enter, 0);
                        }
                        break;
                }
            }
        });
        rlv_music.setAdapter(healthMusicAdapter);
        // Touches on the list are blocked while a refresh or load is running, and load-more stays
        // off until the rows fill the screen.
        srl_public.setEnableScrollContentWhenLoaded(true);
        srl_public.setEnableLoadMoreWhenContentNotFull(false);
        srl_public.setDisableContentWhenRefresh(true);
        srl_public.setDisableContentWhenLoading(true);
        srl_public.setOnRefreshLoadMoreListener(this);
        // Calling onRefresh directly fetches the first page without the pull gesture.
        onRefresh(srl_public);

        //注册广播
        musicBroadcast = new MusicBroadcast();
        // The receiver stays registered until onDestroy; MusicService sends this action after
        // initialising a track while a track id is set.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MUSIC.ACTION_COMPLATE");
        registerReceiver(musicBroadcast, intentFilter);
    }

    /**
     * Set in _requestMusicDelete when the playing track is among the rows being deleted, then read
     * and cleared in showData when the code 1 result arrives, so the stop waits for the server
     * reply.
     */
    boolean isNeedStopCollectMusic = false;

    /**
     * is_selected uses 1 for selected and 2 for unselected; after toggling, setData redraws that
     * row, and the delete label and select-all box are recomputed over all rows, e.g. three
     * selected rows give 删除(3).
     */
    private void selectMusic(int position) {
        HealthMusic music = healthMusicAdapter.getItem(position);
        music.setIs_selected(music.getIs_selected() == 1 ? 2 : 1);
        healthMusicAdapter.setData(position, music);

        tv_delete.setText(selectCount() > 0 ? "删除(" + selectCount() + ")" : "删除");

        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon has zero size.
        Drawable nav_up = getResources().getDrawable(isSelectAll() ? R.drawable.ic_cb_checked : R.drawable.ic_cb_unchecked);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv_select.setCompoundDrawables(nav_up, null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPosition();
    }

    private void initPosition() {
        // Nothing happens unless the service is marked running and a shared list exists. A row is
        // flagged playing only when its id equals SERVICE_MUSIC_ID: with row ids 4, 9, 12 and
        // service id 9, only the second row plays. If no row matches, playback is stopped through
        // MainActivity.
        if(AppConstants.SERVICE_MUSIC_LIST == null || AppConstants.SERVICE_MUSIC_LIST.size() <= 0 || !AppConstants.SERVICE_MUSIC_RUNNING){
            return;
        }
        if(healthMusicAdapter != null && healthMusicAdapter.getData().size() > 0){
            boolean needUpdate = false;//刷新当前活动的条目的播放指示图标
            boolean hasPlayAcitive = false;//是否存在触发播放的活动，如果服务存在播放，但是界面中并无处于播放状态的指示图标，则关闭服务播放
            for (int i = 0; i < healthMusicAdapter.getData().size(); i++) {
                if (healthMusicAdapter.getData().get(i).getId() == AppConstants.SERVICE_MUSIC_ID) {
                    healthMusicAdapter.getData().get(i).setPlay(true);
                    needUpdate = true;
                    hasPlayAcitive = true;
                } else {
                    healthMusicAdapter.getData().get(i).setPlay(false);
                }
            }
            if(needUpdate){
                healthMusicAdapter.notifyDataSetChanged();
            }
            if(!hasPlayAcitive){
                MainActivity.getInstance().stopMusic();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The label flips before the empty check, so on an empty list only the label and
            // bottom bar change and the adapter's edit mode is left as it was.
            case R.id.tv_bar_more:
                isEdit = !isEdit;
                tv_bar_more.setText(isEdit ? "完成" : "管理");

                if (healthMusicAdapter == null || healthMusicAdapter.getItemCount() <= 0) {
                    rl_bottom.setVisibility(View.GONE);
                    return;
                }

                healthMusicAdapter.setEdit(isEdit);
                //进入编辑时清除选中
                if (isEdit) {
                    List<HealthMusic> musicList = healthMusicAdapter.getData();
                    for (int i = 0; i < musicList.size(); i++) {
                        HealthMusic music = musicList.get(i);
                        music.setIs_selected(2);
                        healthMusicAdapter.setData(i, music);
                    }
                    rl_bottom.setVisibility(View.VISIBLE);
                    tv_delete.setText(selectCount() > 0 ? "删除(" + selectCount() + ")" : "删除");

                    Drawable nav_up = getResources().getDrawable(isSelectAll() ? R.drawable.ic_cb_checked : R.drawable.ic_cb_unchecked);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tv_select.setCompoundDrawables(nav_up, null, null, null);
                } else {
                    rl_bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_select:
                List<HealthMusic> musicList = healthMusicAdapter.getData();
                if (musicList == null || musicList.size() <= 0) {
                    return;
                }
                // Select-all is a toggle: if every row is already selected all become unselected,
                // otherwise all become selected; the box and label are recomputed afterwards.
                boolean isSelect = isSelectAll();
                for (int i = 0; i < musicList.size(); i++) {
                    HealthMusic music = musicList.get(i);
                    music.setIs_selected(isSelect ? 2 : 1);
                    healthMusicAdapter.setData(i, music);
                }
                Drawable nav_up = getResources().getDrawable(isSelectAll() ? R.drawable.ic_cb_checked : R.drawable.ic_cb_unchecked);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tv_select.setCompoundDrawables(nav_up, null, null, null);
                tv_delete.setText(selectCount() > 0 ? "删除(" + selectCount() + ")" : "删除");
                break;
            case R.id.tv_delete:
                // Deleting needs at least one selected row; otherwise only a toast asks the user
                // to choose one.
                if (selectCount() == 0) {
                    BaseToast.showToast(mContext, "请选择您要删除的音乐");
                    return;
                }
                showDialogDelete();
                break;
        }
    }

    /**
     * On confirm, STOP.MUSIC is broadcast before the delete request is sent; the cancel button has
     * no action.
     */
    private void showDialogDelete() {
        BaseDialog.showDialog(mContext, null, "是否删除选中音乐？",
                "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //停止播放
                        Intent intent = new Intent();
                        intent.setAction("STOP.MUSIC");
                        sendBroadcast(intent);

                        _requestMusicDelete();
                    }
                }, false);
    }


    private void _requestMusicDelete() {
        // The stop check must run before the request, because the reload that follows the delete
        // replaces the rows and their selection flags.
        isNeedStopCollectMusic = checkNeedStopMusic();

        String ids = getBatchIds();
        presenterNine.musicCollectBatchDel(1, ids);
    }

    private boolean checkNeedStopMusic() {
        // True as soon as any selected row's id equals the service's current track id.
        boolean need = false;
        List<HealthMusic> data = healthMusicAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            HealthMusic music = data.get(i);
            if (music.getIs_selected() == 1) {
                if(music.getId() == AppConstants.SERVICE_MUSIC_ID){
                    need = true;
                    break;
                }
            }
        }
        return need;
    }

    private String getBatchIds() {
        // Joins selected ids with commas in list order; selected ids 3 and 7 give "3,7".
        String ids = "";
        List<HealthMusic> data = healthMusicAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            HealthMusic music = data.get(i);
            if (music.getIs_selected() == 1) {
                if (TextUtils.isEmpty(ids)) {
                    ids += music.getId();
                } else {
                    ids += "," + music.getId();
                }
            }
        }
        return ids;
    }

    @Override
    public void showData(int requestCode, Object object) {
        // Results that arrive after the activity is finishing or destroyed are dropped, so no view
        // is touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }

        switch (requestCode) {
            // Code 1 answers musicCollectBatchDel and also musicPlayAdd; its result reloads the
            // list from page one.
            case 1:
                //清除喜欢音乐
                if(isNeedStopCollectMusic){
                    isNeedStopCollectMusic = false;
                    //通知停止音乐
                    Intent intent = new Intent();
                    intent.setAction("STOP.MUSIC.COLLECT");
                    sendBroadcast(intent);
                    //清除状态
                    AppConstants.SERVICE_MUSIC_RUNNING = false;
                    AppConstants.SERVICE_MUSIC_ID = -1;
                }
                pagePos = 1;
                presenterNine.getHealthMusicCollectList(0, pagePos);
                break;
            case 0:
                HealthMusicCollectList result = (HealthMusicCollectList) object;
                // A null result counts as no data at all: the shared playlist is emptied and any
                // running playback is stopped.
                if (result == null) {
                    healthMusicAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                    tv_bar_more.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.GONE);

                    if(AppConstants.SERVICE_MUSIC_LIST != null){
                        AppConstants.SERVICE_MUSIC_LIST.clear();
                    }
                    if(AppConstants.SERVICE_MUSIC_RUNNING){
                        MainActivity.getInstance().stopMusic();
                    }
                    srl_public.finishRefresh();
                    srl_public.finishLoadMore();
                    return;
                }
                musicList = result.getData();
                // Null data shows the empty view but leaves the shared playlist and playback
                // untouched.
                if (musicList == null) {
                    healthMusicAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                    tv_bar_more.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.GONE);
                    srl_public.finishRefresh();
                    srl_public.finishLoadMore();
                    return;
                }

                AppConstants.SERVICE_MUSIC_LIST = new ArrayList<>(musicList);

                if (musicList != null && musicList.size() > 0) {
                    tv_bar_more.setVisibility(View.VISIBLE);
                    tv_bar_more.setText(isEdit ? "完成" : "管理");
                    // Page one replaces the rows and scrolls to the top; later pages append.
                    if (pagePos == 1) {
                        healthMusicAdapter.setNewInstance(musicList);
                        rlv_music.scrollToPosition(0);
                    } else {
                        healthMusicAdapter.addData(musicList);
                    }
                    srl_public.finishLoadMoreWithNoMoreData();
                } else if (pagePos == 1) {
                    tv_bar_more.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.GONE);
                    healthMusicAdapter.setNewInstance(null);
                    healthMusicAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                }

                // This size check sets the final load-more state: with pageNum 10, a page of 7
                // marks no more data, while a full page of 10 turns loading back on.
                if (musicList.size() < pageNum) {
                    srl_public.finishLoadMoreWithNoMoreData();
                } else {
                    srl_public.resetNoMoreData();
                }

                if (srl_public != null) {
                    srl_public.finishRefresh();
                    srl_public.finishLoadMore();
                }

                // Play icons are resynced against the new rows.
                initPosition();
                break;
        }
    }

    /**
     * Edit-mode flag, toggled only by tv_bar_more; it decides whether cover, text and play taps
     * select a row or open the player.
     */
    private boolean isEdit = false;

    /**
     * 被选中的数量
     *
     * @return
     */
    private int selectCount() {
        // Counts rows with is_selected 1 over all adapter rows; a null or empty list gives 0.
        int count = 0;
        List<HealthMusic> musicList = healthMusicAdapter.getData();
        if (musicList != null && musicList.size() > 0) {
            for (HealthMusic music : musicList) {
                if (music.getIs_selected() == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 是否全选
     *
     * @return
     */
    private boolean isSelectAll() {
        // True only for a non-empty list in which every row is selected, so an empty list never
        // shows the box checked.
        boolean isSelectAll = false;
        List<HealthMusic> musicList = healthMusicAdapter.getData();
        if (musicList != null && musicList.size() > 0 && selectCount() == musicList.size()) {
            isSelectAll = true;
        }
        return isSelectAll;
    }

    // 刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page one, and showData treats pagePos 1 as replace rather
        // than append.
        pagePos = 1;
        presenterNine.getHealthMusicCollectList(0, pagePos);
    }

    // 加载
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pagePos advances before the request, and showData reads it when the reply arrives.
        pagePos++;
        presenterNine.getHealthMusicCollectList(0, pagePos);
    }

    /**
     * Handles MUSIC.ACTION_COMPLATE from MusicService: resyncs play icons, then reports a play of
     * SERVICE_MUSIC_ID through musicPlayAdd with request code 1.
     */
    public class MusicBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "MUSIC.ACTION_COMPLATE":
                    Log.e("MusicService", "执行刷新定位");
                    initPosition();
                    presenterNine.musicPlayAdd(1, AppConstants.SERVICE_MUSIC_ID);
                    break;
            }
        }
    }

    private MusicBroadcast musicBroadcast;

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in setInitView.
        unregisterReceiver(musicBroadcast);
        super.onDestroy();
    }
}
