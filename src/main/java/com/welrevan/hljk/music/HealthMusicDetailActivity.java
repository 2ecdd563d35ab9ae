/*
 * Shows one health-music track and drives its playback through a bound MusicService. The track is
 * the entry in the shared AppConstants.SERVICE_MUSIC_LIST whose id equals
 * AppConstants.SERVICE_MUSIC_ID. initMusicDetail fills the views, binds the service once, and uses
 * a timer thread to either load the track's URL or resume it. The service reports duration and
 * position through OnMusicListener, and those values reach the UI as Handler messages. Prev, next
 * and track completion move SERVICE_MUSIC_ID around the list with wrap-around and call
 * initMusicDetail again. A favourite tap goes through PresenterNine, and its result comes back in
 * showData, which writes it into the shared list.
 */
package com.welrevan.hljk.music;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.network.ConfigPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.entity.VideoEvent;
import com.welrevan.hljk.nine.entity.HealthMusic;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 养生音乐详情
 */
public class HealthMusicDetailActivity extends BaseActivity{
    /**
     * Assigned by HealthMusicDetailActivity_ViewBinding; initMusicDetail still null-checks some of
     * these views before using them.
     */
    @BindView(R.id.riv_cover) SelectableRoundedImageView riv_cover;
    @BindView(R.id.tv_range_name) TextView tv_range_name;
    @BindView(R.id.iv_collection) ImageView iv_collection;
    @BindView(R.id.tv_music_name) TextView tv_music_name;
    @BindView(R.id.tv_author) TextView tv_author;
    @BindView(R.id.tv_desc) TextView tv_desc;
    @BindView(R.id.iv_prev) ImageView iv_prev;
    @BindView(R.id.iv_next) ImageView iv_next;
    @BindView(R.id.iv_play) ImageView iv_play;
    @BindView(R.id.tv_time_process) TextView tv_time_process;
    @BindView(R.id.tv_time_length) TextView tv_time_length;

    @BindView(R.id.sb_process) SeekBar sb_process;

    /**
     * Created only on the first call that reaches a non-empty URL; once it is non-null,
     * bindService has been called and onDestroy must unbind it.
     */
    private MusicConn conn;
    /**
     * Set by MusicConn.onServiceConnected and null until then; the timer task and every button
     * handler treat null as "service not ready".
     */
    private IMusicService myBinder;

    /**
     * Replaced only when a list entry matches SERVICE_MUSIC_ID; if none matches, the value from
     * the previous call stays in place.
     */
    private HealthMusic healthMusic;

    private PresenterNine presenterNine;

    /**
     * Absolute track URL; the timer task compares it with the service's getAudioUrl to choose
     * between loading and resuming.
     */
    private String audioUrl;

    @Override
    public void setInitView() {
        setTopBarTitle("养生音乐");
        presenterNine = new PresenterNine(this);

        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws nothing for a drawable without bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_music_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBarBack.setCompoundDrawables(drawable, null, null, null);

        initMusicDetail();
    }

    /**
     * Called on first display and again by prev, next and completion after SERVICE_MUSIC_ID has
     * changed. An empty list, no matching entry or an empty URL returns early without touching the
     * service.
     */
    private void initMusicDetail() {
        //获取播放的音乐详情
        if (AppConstants.SERVICE_MUSIC_LIST == null || AppConstants.SERVICE_MUSIC_LIST.size() == 0) {
            return;
        }
        // The loop does not break, so if ids repeat, the last matching entry wins.
        for (int i = 0; i < AppConstants.SERVICE_MUSIC_LIST.size(); i++) {
            if (AppConstants.SERVICE_MUSIC_LIST.get(i).getId() == AppConstants.SERVICE_MUSIC_ID) {
                healthMusic = AppConstants.SERVICE_MUSIC_LIST.get(i);
            }
        }
        if (healthMusic == null) {
            return;
        }

        if (tv_music_name != null) {
            setTopBarTitle("《"+ healthMusic.getMusic_name()+"》");
            tv_range_name.setText(healthMusic.getHour_range()+"音乐");
            tv_desc.setText(healthMusic.getDescribe());
            GlideUtils.loadImage(mContext, healthMusic.getMusic_cover(), riv_cover);
            tv_music_name.setText(healthMusic.getMusic_name());
            tv_author.setText(healthMusic.getMusic_author());

            //收藏/取消
            iv_collection.setImageResource(healthMusic.getIs_collection() == 1 ? R.drawable.ic_collection_on : R.drawable.ic_collection_off);
            iv_collection.setOnClickListener(this);
        }

        if (iv_play != null) {
            iv_play.setOnClickListener(this);
        }
        if (iv_prev != null) {
            iv_prev.setOnClickListener(this);
        }
        if (iv_next != null) {
            iv_next.setOnClickListener(this);
        }


        audioUrl = healthMusic.getMusic_url();

        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        // The lower-cased prefix test also covers "https" and "HTTP". Any other value is treated
        // as a relative path and prefixed with the OSS base URL.
        if (!audioUrl.toLowerCase().startsWith("http")) {
            audioUrl = ConfigPrefs.getOssUrl() + audioUrl;
        }

        // One binding serves every track of this screen; onDestroy unbinds it.
        if (conn == null) {
            Intent startIntent = new Intent(this, MusicService.class);
            conn = new MusicConn();
            bindService(startIntent,conn,BIND_AUTO_CREATE);
        }

        // Playback starts on a timer thread 1 s after binding, and the timer tries again each
        // second until onServiceConnected has set myBinder, or stops once the screen is gone.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (myBinder == null) {
                    if (isDestroyed()) {
                        timer.cancel();
                    }
                    return;
                }
                // Default-bus subscribers get VideoEvent(1) every time playback starts, here and
                // in doPlay.
                EventBus.getDefault().post(new VideoEvent(1));

                // Reopening the screen on the track already loaded in the service skips loading.
                // Pause then onPlay hands this screen's listeners to the running player instead.
                if (!myBinder.getAudioUrl().equals(audioUrl)) {
                    myBinder.onInit(audioUrl, onCompletionListener, onMusicListener);
                } else {
                    myBinder.onPause();
                    myBinder.onPlay(onCompletionListener, onMusicListener);
                }

                // The task runs off the main thread, so the icon change is sent to the Handler as
                // message 3 rather than applied here.
                Message message = Message.obtain();
                message.what = 3;
                handler.sendMessage(message);

                // The timer cancels itself after the run that started playback.
                timer.cancel();
            }
        }, 1000, 1000);

    }

    /**
     * With no Looper argument, the Handler attaches to the thread that builds the activity, so
     * messages 1 (duration in ms), 2 (position in ms) and 3 (playback started) are handled on the
     * UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //最大值（时长）
                    if (sb_process != null) {
                        sb_process.setMax(msg.arg1);
                    }
                    break;
                case 2: //当前值（进度）
                    if (sb_process != null) {
                        int process = msg.arg1;
                        sb_process.setProgress(process);

                        // Example: a max of 245000 ms gives 245 s, then "4:5", which getFormatTime
                        // turns into "04:05". The position text is built the same way from arg1.
                        int length = sb_process.getMax()/1000;
                        String tempTime = length/60 +":" + length%60 + "";
                        tv_time_length.setText(getFormatTime(tempTime));

                        int current = process/1000;
                        tempTime = current/60 +":" + current%60 + "";
                        tv_time_process.setText(getFormatTime(tempTime));
                    }
                    break;
                case 3: //服务开启成功
                    if (iv_play != null) {
                        iv_play.setImageResource(R.drawable.ic_music_player_pause);
                    }
                    break;
            }
        }
    };

    /**
     * Zero-pads each side of "m:s" to two digits. Empty input or anything other than exactly two
     * parts gives "--:--". Minutes of 100 or more stay as they are, so "125:7" becomes "125:07".
     */
    private String getFormatTime(String time) {
        String targetTime = "--:--";
        if (TextUtils.isEmpty(time) || !time.contains(":")) {
            return targetTime;
        }
        String[] temp = time.split(":");
        if (temp == null || temp.length != 2) {
            return targetTime;
        }
        int temp0 = Integer.parseInt(temp[0]);
        targetTime = temp0 < 10 ? "0" + temp0 : temp0 + "";
        targetTime += ":";
        int temp1 = Integer.parseInt(temp[1]);
        targetTime += temp1 < 10 ? "0" + temp1 : temp1 + "";
        return targetTime;
    }

    //音乐进度监听，时长、进度
    private OnMusicListener onMusicListener = new OnMusicListener() {
        @Override
        public void initSeekBarMax(int max) {
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = max;
            handler.sendMessage(message);
        }

        @Override
        public void updateSeekBarProcess(int process) {
            Message message = Message.obtain();
            message.what = 2;
            message.arg1 = process;
            handler.sendMessage(message);
        }
    };

    //音乐播放完成
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (iv_play != null) {
                iv_play.setImageResource(R.drawable.ic_music_player_play);
                sb_process.setProgress(0);
            }

            AppConstants.SERVICE_MUSIC_RUNNING = false;
            if (AppConstants.SERVICE_MUSIC_LIST == null || AppConstants.SERVICE_MUSIC_LIST.size() == 0) {
                return;
            }
            for (int i = 0; i < AppConstants.SERVICE_MUSIC_LIST.size(); i++) {
                if (AppConstants.SERVICE_MUSIC_LIST.get(i).getId() == AppConstants.SERVICE_MUSIC_ID) {
                    if (i == AppConstants.SERVICE_MUSIC_LIST.size() - 1) {
                        AppConstants.SERVICE_MUSIC_ID = AppConstants.SERVICE_MUSIC_LIST.get(0).getId();
                    } else {
                        AppConstants.SERVICE_MUSIC_ID = AppConstants.SERVICE_MUSIC_LIST.get(i+1).getId();
                    }
                    break;
                }
            }
            //重新播放
            initMusicDetail();
        }

    };

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collection:
                // Always sends a collect request of type 1 for the current track; a success comes
                // back in showData as requestCode 1.
                presenterNine.musicCollection(1, healthMusic.getId());
                break;
            case R.id.iv_play:
                doPlay();
                break;
            case R.id.iv_prev:
                doPrev();
                break;
            case R.id.iv_next:
                doNext();
                break;
        }
    }

    private void doPlay() {
        // Taps are ignored until the service is connected and reports the player prepared.
        if (myBinder == null || !myBinder.getPrepared()) {
            return;
        }
        // The shared running flag, not the icon, decides whether a tap pauses or plays.
        if (AppConstants.SERVICE_MUSIC_RUNNING) {
            myBinder.onPause();
            iv_play.setImageResource(R.drawable.ic_music_player_play);
            //停止播放状态
            AppConstants.SERVICE_MUSIC_RUNNING = false;
        } else {
            EventBus.getDefault().post(new VideoEvent(1));
            myBinder.onPlay(onCompletionListener, onMusicListener);
            iv_play.setImageResource(R.drawable.ic_music_player_pause);
        }
    }

    /**
     * Moves SERVICE_MUSIC_ID one step back, wrapping from the first entry to the last. Example:
     * ids [5, 8, 9] with 5 current move to 9. If no entry matches, the id is unchanged and the
     * same track reloads.
     */
    private void doPrev() {
        if (myBinder == null || !myBinder.getPrepared()) {
            return;
        }
        if (AppConstants.SERVICE_MUSIC_LIST == null || AppConstants.SERVICE_MUSIC_LIST.size() == 0) {
            return;
        }
        for (int i = 0; i < AppConstants.SERVICE_MUSIC_LIST.size(); i++) {
            if (AppConstants.SERVICE_MUSIC_LIST.get(i).getId() == AppConstants.SERVICE_MUSIC_ID) {
                if (i == 0) {
                    AppConstants.SERVICE_MUSIC_ID = AppConstants.SERVICE_MUSIC_LIST.get(AppConstants.SERVICE_MUSIC_LIST.size() - 1).getId();
                } else {
                    AppConstants.SERVICE_MUSIC_ID = AppConstants.SERVICE_MUSIC_LIST.get(i-1).getId();
                }
                break;
            }
        }
        //重新播放
        initMusicDetail();
    }

    /**
     * Moves SERVICE_MUSIC_ID one step forward, wrapping from the last entry to the first, as on
     * completion. If no entry matches, the same track reloads.
     */
    private void doNext() {
        if (myBinder == null || !myBinder.getPrepared()) {
            return;
        }
        if (AppConstants.SERVICE_MUSIC_LIST == null || AppConstants.SERVICE_MUSIC_LIST.size() == 0) {
            return;
        }
        for (int i = 0; i < AppConstants.SERVICE_MUSIC_LIST.size(); i++) {
            if (AppConstants.SERVICE_MUSIC_LIST.get(i).getId() == AppConstants.SERVICE_MUSIC_ID) {
                if (i == AppConstants.SERVICE_MUSIC_LIST.size() - 1) {
                    AppConstants.SERVICE_MUSIC_ID = AppConstants.SERVICE_MUSIC_LIST.get(0).getId();
                } else {
                    AppConstants.SERVICE_MUSIC_ID = AppConstants.SERVICE_MUSIC_LIST.get(i+1).getId();
                }
                break;
            }
        }
        //重新播放
        initMusicDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showData(int requestCode, Object result) {
        // The presenter's reply can arrive after the screen has closed; in that case it is
        // dropped.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        if (requestCode == 1) {//收藏成功
            iv_collection.setImageResource(R.drawable.ic_collection_on);
            healthMusic.setIs_collection(1);

            //刷新详情对象
            if (AppConstants.SERVICE_MUSIC_LIST != null && AppConstants.SERVICE_MUSIC_LIST.size() > 0) {
                for (int i = 0; i < AppConstants.SERVICE_MUSIC_LIST.size(); i++) {
                    // Every slot whose id equals the current id gets the updated object, so other
                    // screens reading the shared list see the new favourite state.
                    if (AppConstants.SERVICE_MUSIC_LIST.get(i).getId() == AppConstants.SERVICE_MUSIC_ID) {
                        AppConstants.SERVICE_MUSIC_LIST.set(i, healthMusic);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_music_detail;
    }

    /**
     * Only stores the binder; the timer task polls myBinder to learn that the connection has
     * completed.
     */
    private class MusicConn implements ServiceConnection{
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myBinder = (IMusicService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    @Override
    protected void onDestroy() {
        // unbindService is called only when initMusicDetail actually bound, which skips screens
        // that returned before binding.
        if (conn != null) {
            unbindService(conn);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the bottom-exit animation replaces the default close
        // transition.
        overridePendingTransition(0, R.anim.activity_bottom_exit);
    }
}
