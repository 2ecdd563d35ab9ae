/*
 * Shows the recommended notification voices in a pull-to-refresh list, where the user can preview
 * one at a time and pick one as the active voice. A refresh asks PresenterNine for the voice
 * setting. showData then stores the returned list, hands it to RecommendRecordAdapter and stops
 * any playback. Preview taps flip an item's state flag, and playRemoteMusic streams the voice
 * through a single MediaPlayer whose prepared and completion listeners keep the flags in step.
 * mediaPlayer and playPosition are the shared playback state, and each path that drops the player
 * releases it and nulls the field.
 */
package com.welrevan.hljk.ring.fragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.ConfigPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.nine.entity.PushRingSetting;
import com.welrevan.hljk.nine.entity.PushVoiceInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.ring.RingNotifySettingActivityNew;
import com.welrevan.hljk.ring.adapter.RecommendRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 描述：通知音频
 */
public class RecommendAudioFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.rlv_data)
    RecyclerView rlv_voice;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srl_public;

    private PresenterNine presenterNine;
    private RecommendRecordAdapter voiceAdapter;
    private int isCustom = 1;//是否自定义音频
    private List<PushVoiceInfo> voiceList;  // 语音列表
    /**
     * Starts as the id from the fetched setting and is replaced by the id the user picks before it
     * goes to the host activity.
     */
    private int voiceId = 0;//当前语音的id

    /**
     * Created with the fragment, but playRemoteMusic releases it and builds a fresh player for
     * each preview; null means nothing is loaded.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Index into voiceList of the row last started, or -1. Pausing and completion keep it, so a
     * later tap on that row replays the voice from the start.
     */
    private int playPosition = -1; //正在播放语音的位置

    /**
     * Stores isCustom under "is_custom", which handIntent reads back.
     */
    public static RecommendAudioFragment getInstance(int isCustom) {
        Bundle bundle = new Bundle();
        RecommendAudioFragment fragment = new RecommendAudioFragment();
        bundle.putInt("is_custom", isCustom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handIntent(Bundle bundle) {
        isCustom = bundle.getInt("is_custom");
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_recommend;
    }

    @Override
    public void setInitView() {
        presenterNine = new PresenterNine(this);
        voiceAdapter = new RecommendRecordAdapter(null);
        rlv_voice.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_voice.setAdapter(voiceAdapter);
        srl_public.setOnRefreshListener(this);
        srl_public.setEnableLoadMore(false);
        srl_public.setDisableContentWhenRefresh(true);
        srl_public.setDisableContentWhenLoading(true);
        onRefresh(srl_public);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setOthers() {
        // 条目子件点击 监听事件
        voiceAdapter.addChildClickViewIds(R.id.iv_try, R.id.iv_state);
        // Only the two registered child ids reach this listener. Positions index voiceList
        // directly, so the adapter must hold that same list.
        voiceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_try:
                        // Nothing has been started yet, so the row is marked as playing before
                        // streaming and its icon flips at once.
                        if (playPosition == -1) {
                            PushVoiceInfo item = voiceList.get(position);
                            item.setState(1);
                            voiceAdapter.setData(position, item);
                            playRemoteMusic(position);
                        } else if (playPosition == position) {
                            // 点击的是同一个需要暂停或播放
                            PushVoiceInfo item = voiceList.get(playPosition);
                            // Pausing releases the player but keeps playPosition. The next tap on
                            // this row lands in the else branch below, which streams the voice
                            // again.
                            if (item.getState() == 1) {
                                item.setState(0);
                                voiceAdapter.setData(playPosition, item);

                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                            } else {
                                item.setState(1);
                                voiceAdapter.setData(playPosition, item);
                                playRemoteMusic(position);
                            }
                        } else {
                            // 点击的不是同一个需要暂停原来的，启动点击的
                            PushVoiceInfo itemPlaying = voiceList.get(playPosition);
                            itemPlaying.setState(0);
                            voiceAdapter.setData(playPosition, itemPlaying);

                            PushVoiceInfo item = voiceList.get(position);
                            item.setState(1);
                            voiceAdapter.setData(position, item);
                            playRemoteMusic(position);
                        }
                        break;
                    case R.id.iv_state:
                        PushVoiceInfo item = voiceList.get(position);
                        // Tapping the voice already in use does nothing. Otherwise the id is
                        // passed with flag 1 to the host, which must be a
                        // RingNotifySettingActivityNew or the cast throws ClassCastException.
                        if (item.getIs_use() == 1) {
                            return;
                        } else {
                            voiceId = item.getId();
                            ((RingNotifySettingActivityNew) getActivity()).updateVoiceId(voiceId, 1);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only the request is sent here; showData's case 0 takes the PushRingSetting and ends the
        // refresh animation.
        presenterNine.getPushVoiceSetting(0);
    }

    @Override
    public void showData(int type, Object data) {
        // Returns early once the host activity is gone, so late results touch no views.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;

        switch (type) {
            case 0:
                PushRingSetting pushRingSetting = (PushRingSetting) data;
                // A null setting counts as a failed load: it shows a toast, ends the spinner and
                // keeps the current list.
                if (pushRingSetting == null) {
                    BaseToast.showToast(mContext, "获取数据失败");
                    if (srl_public != null) {
                        srl_public.finishRefresh();
                    }
                    return;
                }
                voiceId = pushRingSetting.getVoice_id();
                this.voiceList = pushRingSetting.getVoice_data();
                // Both branches install the new list so that voiceList and the adapter's data stay
                // the same object for click positions. An empty or null list also gets the
                // placeholder.
                if (voiceList != null && voiceList.size() > 0) {
                    voiceAdapter.setNewInstance(voiceList);
                    srl_public.scrollTo(0,0);
                } else {
                    voiceAdapter.setNewInstance(voiceList);
                    voiceAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                }
                if (srl_public != null) {
                    srl_public.finishRefresh();
                }
                // 停止播放
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // The list was replaced, so the running preview is dropped and no row counts as
                // playing.
                playPosition = -1;
                break;
            case 1:
                this.onRefresh(srl_public);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void playRemoteMusic(int position) {
        // The loading dialog is closed by the empty-url branch, the catch block or onPrepared.
        BaseDialog.showDialogLoading(mContext, "加载中...");
        this.playPosition = position;

        String url = voiceList.get(position).getVoice_path();
        if (TextUtils.isEmpty(url)) {
            BaseDialog.dismissDialog();
            BaseToast.showToast(mContext, "语音地址错误");
            return;
        }
        // A relative path is joined to the OSS base, so "voice/a.mp3" becomes
        // ConfigPrefs.getOssUrl() + "voice/a.mp3". A value starting with http in any letter case
        // is used as it is.
        if (!url.toLowerCase().startsWith("http")) {
            url = ConfigPrefs.getOssUrl() + url;
        }
        // Only one player exists at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            // 开始播放
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(musicComplateListener);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepareAsync() returns at once; onPrepared starts playback later. On failure the
            // dialog is closed and the row reverts to the preview icon.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource can throw on a bad url. The row goes back to state 0 and playPosition
            // to -1, so the next tap starts fresh.
            BaseDialog.dismissDialog();
            e.printStackTrace();
            PushVoiceInfo item = voiceList.get(position);
            item.setState(0);
            voiceAdapter.setData(position, item);
            playPosition = -1;
        }
    }

    /** 开始播放 */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            if (RecommendAudioFragment.this.mediaPlayer != null) {
                RecommendAudioFragment.this.mediaPlayer.start();
            }
            BaseDialog.dismissDialog();
            // Resyncs every row: only playPosition gets state 1 and all others get 0, then the
            // list is handed to the adapter again so every icon redraws.
            for (int i = 0; i < voiceList.size(); i++) {
                PushVoiceInfo ringVoice = voiceList.get(i);
                if (i == playPosition) {
                    ringVoice.setState(1);
                } else {
                    ringVoice.setState(0);
                }
                voiceList.set(i, ringVoice);
                voiceAdapter.setNewInstance(voiceList);
            }
        }
    };

    /** 播放完毕监听 */
    private MediaPlayer.OnCompletionListener musicComplateListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            // Releases the finished player and resets the row's icon but leaves playPosition set,
            // so tapping that row again takes the same-row branch and replays it.
            BaseDialog.dismissDialog();
            if (RecommendAudioFragment.this.mediaPlayer != null) {
                RecommendAudioFragment.this.mediaPlayer.release();
                RecommendAudioFragment.this.mediaPlayer = null;
            }
            if (playPosition != -1) {
                PushVoiceInfo item = voiceList.get(playPosition);
                item.setState(0);
                voiceAdapter.setData(playPosition, item);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Releases the player with the view so audio stops once the fragment's views are gone.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }
}
