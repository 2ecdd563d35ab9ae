/*
 * Lets the user configure ring reminders: it loads the reminder setting through PresenterNine,
 * shows an on/off switch, an hour range and a list of voice clips, and saves each change back
 * through the same presenter. Results arrive in showData; case 0 fills the screen from a
 * PushRingSetting and case 1 starts a fresh load. One MediaPlayer field plays previews of remote
 * clips, while playPosition and each row's state (1 playing, 0 idle) decide which row shows as
 * playing. After every load, the open flag and hours are copied into the PushVoicePrefs cache.
 */
package com.welrevan.hljk.ring;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseBetweenPickerDialog;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.datepicker.CustomSelectBettweenPicker;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.PushVoicePrefs;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.entity.PushVoiceConfig;
import cn.melvalix.library.network.entity.RingNotifyInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.entity.PushRingSetting;
import com.welrevan.hljk.nine.entity.PushVoiceInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.ring.adapter.RecommendRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 响铃提醒设置
 *
 */
public class RingNotifySettingActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.switch_status)
    Switch switch_status;
    /**
     * Turns reminders on or off; showData sets its checked state and then attaches the listener
     * that saves each toggle.
     */
    @BindView(R.id.switch_open)
    Switch switch_open;
    /**
     * Shows the range as "HH点 至 HH点" and opens the hour-range picker when tapped.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ring)
    TextView tv_ring;
    @BindView(R.id.rl_teach)
    RelativeLayout rl_teach;
    /**
     * Made visible only when a load finds reminders off and the screen was opened with fromNav;
     * tapping it hides it again.
     */
    @BindView(R.id.rl_float_view)
    RelativeLayout rl_float_view;

    /**
     * Visible only while reminders are open, as set after each load.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.srl_public)
    SmartRefreshLayout srl_public;
    @BindView(R.id.rlv_voice)
    RecyclerView rlv_voice;

    //适配器
    private RecommendRecordAdapter voiceAdapter;
    //提醒声音
    private List<PushVoiceInfo> voiceList;

    //数据信息
    RingNotifyInfo configInfo = null;

    /**
     * Defaults used until the first load overwrites them; both are sent with every save call.
     */
    private int startHour = 7;
    private int endHour = 20;

    //是否开启提醒
    private boolean isOpen = false;

    //是否从底部导航进入
    private boolean fromNav = false;

    //开启震动
    private boolean isShock = false;

    //提醒铃声
    private String ring = "轻音乐1";

    /**
     * Id of the chosen voice, taken from the server on load and replaced when a row's iv_state is
     * tapped; it is sent with every save.
     */
    private int voiceId = 0;

    //播放音频相关：
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Index of the row last started for preview, or -1 before any preview; completion does not
     * reset it, so it can point at a row that has stopped.
     */
    private int playPosition = -1;

    private PresenterNine presenterNine;

    /**
     * Starts playback once async preparation ends, closes the loading dialog and marks only the
     * playPosition row as playing (state 1), handing the updated list back to the adapter.
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

            BaseDialog.dismissDialog();

            for (int i = 0; i < voiceList.size(); i++) {
                PushVoiceInfo item = voiceList.get(i);
                //处理播放
                if (i == playPosition) {
                    item.setState(1);
                } else {
                    item.setState(0);
                }

                voiceList.set(i, item);
                voiceAdapter.setNewInstance(voiceList);
            }
        }
    };

    /**
     * Releases the finished player so the next preview builds a new one, and clears the row's
     * playing state; playPosition is kept, so tapping that row again finds state 0 and replays it.
     */
    private MediaPlayer.OnCompletionListener musicComplateListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (playPosition != -1) {
                PushVoiceInfo item = voiceList.get(playPosition);
                item.setState(0);
                voiceAdapter.setData(playPosition, item);
            }
        }
    };

    /**
     * 播放音频
     *
     * @param playPosition
     */
    private void playRemoteMusic(int playPosition) {
        // Every path that follows dismisses this dialog: the empty-path return, onPrepared and
        // onPlayFailed.
        BaseDialog.showDialogLoading(mContext, "加载中...");

        // Stored before any check so the listeners and onPlayFailed act on this row.
        this.playPosition = playPosition;

        String voicePath = voiceList.get(playPosition).getVoice_path();
        if (TextUtils.isEmpty(voicePath)) {
            BaseDialog.dismissDialog();
            BaseToast.showToast(mContext, "语音地址错误");
            return;
        }

        //判断是不是http开头
        if (!voicePath.toLowerCase().startsWith("http")) {
            voicePath = ConfigPrefs.getOssUrl() + voicePath;
        }
        // Only one player exists at a time; the previous clip is stopped and released before a
        // new one is created.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(musicComplateListener);
            // Returning true marks the error as handled, so Android does not go on to call the
            // completion listener as well.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onPlayFailed();
                    return true;
                }
            });
            mediaPlayer.reset();
            mediaPlayer.setDataSource(voicePath);
            // Preparation runs off the main thread; playback only starts in onPrepared.
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
            onPlayFailed();
        }

    }

    /**
     * Shared failure handler: closes the dialog, shows a toast, releases the player and clears the
     * playPosition row, so playPosition must already be set.
     */
    private void onPlayFailed() {
        BaseDialog.dismissDialog();
        BaseToast.showToast(mContext, "语音加载失败");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        PushVoiceInfo item = voiceList.get(playPosition);
        item.setState(0);
        voiceAdapter.setData(playPosition, item);
    }

    /**
     * 页面销毁的时候关闭播放器
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 开启此avtivity
     *
     * @param context
     */
    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, RingNotifySettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void setInitView() {

        // True only when the caller put a "fromNav" extra; it decides whether the floating-window
        // hint may appear after the first load.
        fromNav = getIntent().getBooleanExtra("fromNav", false);
        presenterNine = new PresenterNine(this);
        setTopBarTitle("提醒设置");
        tv_time.setOnClickListener(this);
        tv_ring.setOnClickListener(this);
        rl_teach.setOnClickListener(this);
        rl_float_view.setOnClickListener(this);

        // Created with no data; rows are supplied later by showData.
        voiceAdapter = new RecommendRecordAdapter(null);

        rlv_voice.setLayoutManager(new LinearLayoutManager(this));
        // Only taps on these two child views reach the listener below.
        voiceAdapter.addChildClickViewIds(R.id.iv_try, R.id.iv_state);
        voiceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Preview button, with three cases: nothing started yet, the same row tapped
                // again, or a different row while another was started.
                if (id == R.id.iv_try) {
                    if (playPosition == -1) {
                        PushVoiceInfo item = voiceList.get(position);
                        item.setState(1);
                        voiceAdapter.setData(position, item);

                        playRemoteMusic(position);
                    } else {
                        //点击自己
                        if (playPosition == position) {
                            PushVoiceInfo item = voiceList.get(playPosition);
                            int state = item.getState();
                            // State 1 means this row is playing now, so a tap stops it; any other
                            // state restarts the same clip.
                            if (state == 1) {
                                //如果正在播放，停止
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
                            //如果有其它播放中的，把之前的停止，开始播放当前的
                            PushVoiceInfo oldItem = voiceList.get(playPosition);
                            oldItem.setState(0);
                            voiceAdapter.setData(playPosition, oldItem);

                            PushVoiceInfo item = voiceList.get(position);
                            item.setState(1);
                            voiceAdapter.setData(position, item);

                            playRemoteMusic(position);
                        }
                    }
                } else if (id == R.id.iv_state) {
                    PushVoiceInfo voiceInfo = voiceList.get(position);
                    //如果当前的正在使用，不需要切换
                    int is_use = voiceInfo.getIs_use();
                    if (is_use == 1) {
                        return;
                    }

                    voiceId = voiceInfo.getId();

                    //设置语音
                    presenterNine.setPushVoiceSetting(1, startHour, endHour, isOpen ? 1 : 2, voiceId, 1);
                }
            }
        });

        rlv_voice.setAdapter(voiceAdapter);

        srl_public.setEnableScrollContentWhenLoaded(true);//是否在全部加载结束之后滚动内容
        srl_public.setEnableLoadMoreWhenContentNotFull(false);
        srl_public.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        srl_public.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        srl_public.setOnRefreshLoadMoreListener(this);

        // Loads the setting right away, without waiting for a pull gesture.
        onRefresh(srl_public);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Requests the setting; the reply comes back through showData with position 0.
        presenterNine.getPushVoiceSetting(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // There is no paging, so a load-more gesture only ends both indicators.
        srl_public.finishRefresh();
        srl_public.finishLoadMore();
    }

    @Override
    public void showData(int position, Object o) {
        // Async results may arrive after the activity has closed; in that case the views are not
        // touched.
        if (mContext != null) {
            if (!mContext.isDestroyed() && !mContext.isFinishing()) {
                switch (position) {
                    case 0:
                        PushRingSetting pushRingSetting = (PushRingSetting) o;
                        if (pushRingSetting == null) {
                            BaseToast.showToast(mContext, "获取数据失败");
                            return;
                        }

                        voiceId = pushRingSetting.getVoice_id();
                        int running = pushRingSetting.getIs_open();
                        // Only 1 counts as open; any other value is treated as off.
                        isOpen = running == 1 ? true : false;

                        // The listener is removed before setChecked so that showing the loaded
                        // value does not fire a save, and is then put back.
                        switch_open.setOnCheckedChangeListener(null);
                        switch_open.setChecked(isOpen);
                        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // A toggle saves immediately with the current hours and voice id.
                                isOpen = isChecked;

                                presenterNine.setPushVoiceSetting(1, startHour, endHour, isOpen ? 1 : 2, voiceId, 1);
                            }
                        });
                        ll_content.setVisibility(isOpen ? View.VISIBLE : View.GONE);

                        //处理开始小时和结束小时：
                        startHour = pushRingSetting.getBegin_hour();
                        endHour = pushRingSetting.getEnd_hour();

                        // For example, hours 7 and 20 display as "07点 至 20点".
                        String start = getFormatHour(startHour);
                        String end = getFormatHour(endHour);
                        tv_time.setText(start + "点 至 " + end + "点");

                        //处理数据
                        voiceList = pushRingSetting.getVoice_data();
                        if (voiceList == null) {
                            voiceAdapter.setNewInstance(null);
                            voiceAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                        } else {
                            voiceAdapter.setNewInstance(voiceList);
                            srl_public.scrollTo(0, 0);
                        }

                        //关闭播放
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                        srl_public.finishRefresh();
                        srl_public.finishLoadMore();

                        //如果从底部进入的，关闭就显示浮窗：
                        if (!isOpen && fromNav) {
                            rl_float_view.setVisibility(View.VISIBLE);
                            fromNav = false;
                        }

                        // Copies the freshly loaded values into the local cache.
                        updateCacheConfig();
                        break;
                    case 1:
                        //成功
                        onRefresh(srl_public);
                        break;
                }
            }
        }
    }

    /**
     * Reads the cached config or starts a new one, overwrites the open flag (1 or 2) and the
     * hours, and saves it under "push_voice_info"; the voice id is not written here.
     */
    private void updateCacheConfig() {
        //更新一下数据
        PushVoiceConfig config = PushVoicePrefs.getPushVoiceConfig();
        if (config == null) {
            config = new PushVoiceConfig();
        }
        config.setIs_open(isOpen ? 1 : 2);
        config.setBegin_hour(startHour);
        config.setEnd_hour(endHour);
        PushVoicePrefs.saveObject("push_voice_info", config);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取小时的集合
     */
    private List<String> getHoursList() {
        List<String> hoursList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String time = i + "";
            if (i < 10) {
                time = "0" + i;
            }
            hoursList.add(time);
        }
        return hoursList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time://时间

                // Both columns get the same hour list, with the current hours preselected.
                BaseBetweenPickerDialog.showSelectPicker(mContext, getHoursList(), getHoursList(),
                        getFormatHour(startHour), getFormatHour(endHour), new CustomSelectBettweenPicker.ResultHandler() {
                            @Override
                            public void handle(String startTime, String endTime) {
                                // The picker's padded strings are parsed back to ints, e.g. "07"
                                // gives 7.
                                startHour = Integer.parseInt(startTime);
                                endHour = Integer.parseInt(endTime);

                                tv_time.setText(startTime + "点 至 " + endTime + "点");
                                //调接口
                                presenterNine.setPushVoiceSetting(1, startHour, endHour, isOpen ? 1 : 2, voiceId, 1);
                            }
                        });

                break;
            case R.id.rl_float_view://悬浮窗

                rl_float_view.setVisibility(View.GONE);
                break;
            case R.id.rl_teach://如何开启手机悬浮窗

                //打开H5页面，普通地址 如何开启手机悬浮窗
                WebH5Activity.actionStart(mContext, ApiConfig.HTTP_PHONE_SETTING);
                break;
            case R.id.tv_ring://提醒铃声
                RingNotifyMusicActivity.actionStart(mContext);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pads single-digit hours to two characters: 7 gives "07", while 20 stays "20".
     */
    private String getFormatHour(int hour) {
        String start = hour + "";
        if (hour < 10) {
            start = "0" + hour;
        }
        return start;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_notify_setting;
    }

    @Override
    public void setOthers() {

    }
}
