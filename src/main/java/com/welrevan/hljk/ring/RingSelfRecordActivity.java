/*
 * Lets the user record, upload and replay one voice clip per hour range, stepping through the
 * static range list held by RingSelfRecordRangeActivity from the position passed in the intent.
 * Each position change asks PresenterNine for prompt texts, and showData type 0 fills the header
 * and prompt, then shows the record layout or the replay layout depending on whether the range
 * already has a path. Holding iv_record records while the handler advances the progress bar; the
 * recorder's finish callback uploads the file through PresenterGeneral, and showData type 1 stores
 * the full URL and broadcasts UPDATE_PATH for the recorded position. One mediaPlayer field serves
 * all playback and is released before each new player is built.
 */
package com.welrevan.hljk.ring;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.FileTool;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.fendelio.common.utils.AudioRecordUtils;
import com.fendelio.common.utils.LocalPathUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.nine.entity.RingSelfVoiceInfo;
import com.welrevan.hljk.nine.entity.RingSelfVoiceRangeTip;
import com.welrevan.hljk.nine.entity.RingSelfVoiceRangeTipList;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.ring.stub.ProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RingSelfRecordActivity extends BaseActivity {

    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.ll_record_success)
    LinearLayout ll_record_success;
    @BindView(R.id.ll_range_position)
    LinearLayout ll_range_position;

    @BindView(R.id.tv_num_position)
    TextView tv_num_position;
    @BindView(R.id.tv_range_name)
    TextView tv_range_name;
    @BindView(R.id.tv_range_time)
    TextView tv_range_time;
    @BindView(R.id.tv_range_tip_radom)
    TextView tv_range_tip_radom;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_record_timetip)
    TextView tv_record_timetip;
    @BindView(R.id.tv_record_retry)
    TextView tv_record_retry;
    @BindView(R.id.tv_record_next)
    TextView tv_record_next;
    @BindView(R.id.process_view)
    ProgressView process_view;
    @BindView(R.id.iv_record)
    ImageView iv_record;
    @BindView(R.id.iv_play)
    ImageView iv_play;


    private int position = 0;//音频时段
    private int tipPosition = 0;//音频文案序号
    /**
     * Last permission outcome written by checkPer's callbacks; it starts false, and checkPer
     * returns it as the gate for starting and stopping a recording.
     */
    private boolean have;
    /**
     * Prompt texts for the current range, replaced on each type 0 result; tipPosition indexes into
     * it and wraps to 0 past the end.
     */
    private List<RingSelfVoiceRangeTip> tipList = new ArrayList<>();
    /**
     * Shared player that is set to null after every release, so each use checks for null and both
     * play methods create a fresh instance.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * 以等待结果的方式开始该Activity
     *
     * @param activity
     * @param position 音频时段序号
     */
    public static void actionStartForResult(Activity activity, int position) {
        // Request code 1001 identifies this screen's result to the caller, and the position extra
        // is read back in handIntent.
        Intent intent = new Intent(activity, RingSelfRecordActivity.class);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        // Falls back to the field's current value, 0, when the extra is absent.
        position = intent.getIntExtra("position", position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ring_self_record_activity;
    }

    @Override
    public void setInitView() {
        // The presenters must exist before initPosition, which calls presenterNine.getVoiceTips.
        presenterNine = new PresenterNine(this);
        presenterGeneral = new PresenterGeneral(this);
        setTopBarTitle("");
        tvBarMore.setVisibility(View.VISIBLE);
        tvBarMore.setText("完成");
        tvBarMore.setTextColor(Color.parseColor("#2389FF"));
        tvBarMore.setVisibility(View.VISIBLE);

        initPosition(position);
        // Recordings are written under the files path from LocalPathUtils, and the listener
        // receives level updates and the finished file path.
        audioRecordUtils = new AudioRecordUtils(LocalPathUtils.getFilesPath());
        audioRecordUtils.setOnAudioStatusUpdateListener(onAudioStatusUpdateListener);

        // Asks for storage permission first and only then for record permission; a denial at
        // either step shows a toast and opens the system settings page. Nothing is stored here,
        // and checkPer asks again on each touch.
        PermissionsManager permissionsManager = new PermissionsManager(this);
        permissionsManager.onWriteDate(isGrantedWrite -> {
            if (isGrantedWrite) {
                permissionsManager.onRecord(
                        isGrant -> {
                            if (!isGrant) {
                                toastMsg("录音需要您的授权");
                                permissionsManager.openSystemSet();
                            }
                        }
                );
            } else {
                toastMsg("录音存储需要您的授权");
                permissionsManager.openSystemSet();
            }
        });
    }

    private void initPosition(int position) {
        // Without the range list nothing is loaded and currentVoiceInfo stays null.
        if (RingSelfRecordRangeActivity.rangeList == null) {
            return;
        }
        currentVoiceInfo = RingSelfRecordRangeActivity.rangeList.get(position);
        // The counter is one-based, so position 2 in a list of 5 shows 3/5.
        tv_num_position.setText(position + 1 + "/" + RingSelfRecordRangeActivity.rangeList.size());
        // Type 0 tags the request so its result is handled by the type 0 branch of showData.
        presenterNine.getVoiceTips(0, currentVoiceInfo.getHour_range());
    }


    /**
     * Shows the replay layout after a recording stops or when the range already has a saved path,
     * and resets the progress bar so the next recording starts from zero.
     */
    private void initSuccessView() {
        process_view.setProgress(0);
        ll_record.setVisibility(View.GONE);
        ll_record_success.setVisibility(View.VISIBLE);
        iv_record.setVisibility(View.GONE);
        tv_record_timetip.setVisibility(View.INVISIBLE);
        iv_play.setVisibility(View.VISIBLE);
    }

    private void initRecordView() {
        // Discards any local recording not yet cleared and releases the player, so an earlier clip
        // stops before a new one is recorded.
        if (!TextUtils.isEmpty(localFilePath)) FileTool.delete(localFilePath);
        localFilePath = "";
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        process_view.setProgress(0);
        ll_record.setVisibility(View.VISIBLE);
        ll_record_success.setVisibility(View.GONE);
        iv_record.setVisibility(View.VISIBLE);
        tv_record_timetip.setVisibility(View.VISIBLE);
        iv_play.setVisibility(View.GONE);
    }

    @Override
    public void setOthers() {
        tvBarMore.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        tv_record_retry.setOnClickListener(this);
        tv_record_next.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        // Press-and-hold recording: ACTION_DOWN starts the recorder with a file named from the
        // current date-time and starts the progress ticks, and ACTION_UP sends the stop message.
        // Returning true consumes the gesture so that ACTION_UP is delivered to this listener.
        iv_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (checkPer()) {
                            // isPress must be set before message 0 is sent, because the tick loop
                            // only reschedules while it is true.
                            isPress = true;
                            audioRecordUtils.startRecord(DateUtil.getNowDateTime() + ".mp3");
                            handler.sendEmptyMessage(0);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (checkPer()) {
                            isPress = false;
                            // Message 1 stops the recorder and switches to the replay layout.
                            handler.sendEmptyMessage(1);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 请求存储与录音权限，返回当前记录的授权结果
     */
    private boolean checkPer() {
        // Each call builds a new PermissionsManager and runs the storage-then-record request chain
        // again. The callbacks set have to true only when both permissions are granted, and the
        // method returns whatever have holds when onWriteDate returns.
        PermissionsManager permissionsManager = new PermissionsManager(this);
        permissionsManager.onWriteDate(isGrantedWrite -> {
            if (isGrantedWrite) {
                permissionsManager.onRecord(
                        isGrant -> {
                            if (isGrant) {
                                have = true;
                            } else {
                                have = false;
                                toastMsg("录音需要您的授权");
                                permissionsManager.openSystemSet();
                            }
                        }
                );
            } else {
                have = false;
                toastMsg("录音存储需要您的授权");
                permissionsManager.openSystemSet();
            }
        });
        return have;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bar_more:
                finish();
                break;
            case R.id.tv_change:
                // Cycles the prompt and wraps to the first after the last, so with 3 tips the
                // index goes 0, 1, 2, 0. Nothing happens while the list is empty or null.
                if (tipList != null && tipList.size() > 0) {
                    if (tipPosition < tipList.size() - 1) {
                        tipPosition++;
                    } else {
                        tipPosition = 0;
                    }
                    tv_range_tip_radom.setText(tipList.get(tipPosition).getCopywriting());
                }
                break;
            case R.id.tv_record_retry:
                // Tells UPDATE_PATH listeners that this position's clip is cleared by sending an
                // empty path, then deletes the local file and shows the record layout again.
                Intent intent = new Intent();
                intent.setAction("UPDATE_PATH");
                intent.putExtra("position", position);
                intent.putExtra("path", "");
                sendBroadcast(intent);
                initRecordView();
                break;
            case R.id.tv_record_next:
                if (RingSelfRecordRangeActivity.rangeList != null && RingSelfRecordRangeActivity.rangeList.size() > 0) {
                    // Moves to the next range and wraps to 0 after the last, so with 4 ranges
                    // position 3 goes to 0. The screen is refreshed only when the new tips arrive
                    // in showData type 0.
                    if (position < RingSelfRecordRangeActivity.rangeList.size() - 1) {
                        position++;
                    } else {
                        position = 0;
                    }
                    currentVoiceInfo = RingSelfRecordRangeActivity.rangeList.get(position);
                    presenterNine.getVoiceTips(0, currentVoiceInfo.getHour_range());
                }
                break;
            case R.id.iv_play:
                // A local recording not yet cleared takes priority; otherwise the saved path of
                // the current range is played, and nothing happens if it has none.
                if (!TextUtils.isEmpty(localFilePath)) {
                    playLocalMusic(localFilePath);
                } else {
                    if (!TextUtils.isEmpty(currentVoiceInfo.getPath())) {
                        playRemoteMusic(currentVoiceInfo.getPath());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int type, Object entity) {
        // Results can arrive while the activity is closing; they are dropped so the views of a
        // finished screen are not touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 0:
                // Each new range starts by showing its first prompt.
                tipPosition = 0;
                RingSelfVoiceRangeTipList data = (RingSelfVoiceRangeTipList) entity;
                // On a failed fetch the previous range's header and prompt stay on screen.
                if (data == null) {
                    BaseToast.showToast(mContext, "获取数据失败");
                    return;
                }
                // The counter is set here as well because the next button changes position without
                // calling initPosition.
                tv_num_position.setText(position + 1 + "/" + RingSelfRecordRangeActivity.rangeList.size());
                tv_range_name.setText(data.getHour_range());
                tv_range_time.setText("(" + data.getHour_time() + ")");
                tipList = data.getList();
                if (tipList != null && tipList.size() > 0) {
                    tv_range_tip_radom.setText(tipList.get(tipPosition).getCopywriting());
                }
                // An empty path means this range has no clip yet, so the record layout is shown;
                // otherwise the replay layout is shown.
                if (TextUtils.isEmpty(currentVoiceInfo.getPath())) {
                    initRecordView();
                } else {
                    initSuccessView();
                }
                // Any clip from the previous range that is still loaded or playing is released.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                break;
            case 1:
                // Type 1 is the upload result; the returned url is prefixed with the OSS base to
                // form the full path.
                String url = ((UploadFileInfo) entity).getUrl();
                Log.e("recording-upload", url);
                String path = ConfigPrefs.getOssUrl() + url;
                // Once the file is uploaded, the local copy is deleted and localFilePath is
                // cleared, so iv_play then plays the path stored on the range.
                LocalPathUtils.deleteFile(localFilePath);
                localFilePath = "";
                //页面刷新
                if (uploadVoiceInfo != null) uploadVoiceInfo.setPath(path);
                // Same action as retry, but carrying the new full path for the recorded position.
                Intent intent = new Intent();
                intent.setAction("UPDATE_PATH");
                // Uses uploadPosition rather than position, so the broadcast names the range that
                // was recorded even if the user moved on before the upload finished.
                intent.putExtra("position", uploadPosition);
                intent.putExtra("path", path);
                sendBroadcast(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Entry of the static range list at position; it is null until initPosition succeeds.
     */
    private RingSelfVoiceInfo currentVoiceInfo;
    /**
     * The range and index are captured when a recording finishes, so the upload result updates the
     * range it belongs to.
     */
    private RingSelfVoiceInfo uploadVoiceInfo;
    private int uploadPosition = 0;
    /**
     * Counted in units of 10 per 100 ms tick, so the limit is reached after 1500 / 10 = 150 ticks.
     */
    private final static int RECORD_MAX_SECONDS = 1500;//录音每次最长15秒
    /**
     * Progress is kept in the same units; it advances by 10 per tick and is reset to 0 when
     * recording stops.
     */
    private int recordSeconds = 0;//当前录音进度
    /**
     * True while the finger is on iv_record; the tick loop stops rescheduling as soon as it turns
     * false.
     */
    private boolean isPress = false;
    /**
     * Created with the activity on the main thread, so its messages update views there. Message 0
     * is a self-rescheduling 100 ms tick, and message 1 stops recording.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://录音开始
                    // Below the limit, a tick reschedules itself only while the button is pressed;
                    // at the limit it sends message 1, which stops the recording even if the
                    // finger is still down.
                    if (recordSeconds < RECORD_MAX_SECONDS) {
                        if (isPress) {
                            handler.sendEmptyMessageDelayed(0, 100);
                            recordSeconds = recordSeconds + 10;
                            process_view.setProgress(recordSeconds);
                        }
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case 1://录音结束
                    // Clearing isPress ends any pending tick loop at its next run, and
                    // recordSeconds is reset so the next press starts at 0.
                    isPress = false;
                    audioRecordUtils.stopRecord();
                    initSuccessView();
                    recordSeconds = 0;
                    break;
                default:
                    break;
            }
        }
    };

    private AudioRecordUtils audioRecordUtils;
    private String localFilePath = "";

    /**
     * Receives recorder events; onUpdate only logs the level and time.
     */
    AudioRecordUtils.OnAudioStatusUpdateListener onAudioStatusUpdateListener = new AudioRecordUtils.OnAudioStatusUpdateListener() {

        /**
         * 录音中...
         */
        @Override
        public void onUpdate(double db, long time) {
            Log.e("recording-onUpdate", db + "," + time);
        }

        @Override
        public void onFinish(String s, long time) {
            // The finished file becomes the local clip for replay, and the current range and
            // position are captured for the upload result. Message 1 switches the screen to the
            // replay layout, then the upload starts with request type 1, which is answered in
            // showData type 1.
            localFilePath = s;
            uploadVoiceInfo = currentVoiceInfo;
            uploadPosition = position;
            handler.sendEmptyMessage(1);
            Log.e("recording-onFinish", s + "," + time);
            presenterGeneral.uploadFileInfo(1, localFilePath, AppConstants.UPLOAD.AUDIO);
        }
    };


    /**
     * 播放网络数据
     */
    private void playRemoteMusic(String path) {
        if (TextUtils.isEmpty(path)) {
            BaseToast.showToast(mContext, "语音地址错误");
            return;
        }
        // Relative paths are prefixed with the OSS base. The check ignores case and matches both
        // http and https, so full URLs are left unchanged.
        if (!path.toLowerCase().startsWith("http")) {
            path = ConfigPrefs.getOssUrl() + path;
        }
        // Stops and frees any clip already playing before a new player is built.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(musicComplateListener);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    onPlayFailed();
                    return true;
                }
            });
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepareAsync() returns at once. Playback starts in onPreparedListener.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource can throw for an unreachable or malformed path; the player is then
            // released through onPlayFailed.
            e.printStackTrace();
            onPlayFailed();
        }
    }

    /**
     * A source that fails to open or prepare is shown, and the player that never started is
     * released.
     */
    private void onPlayFailed() {
        BaseToast.showToast(mContext, "语音播放失败");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * 播放本地数据
     */
    private void playLocalMusic(String path) {
        if (TextUtils.isEmpty(path)) {
            BaseToast.showToast(mContext, "语音地址错误");
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Local playback prepares synchronously and has no error listener, and an exception is
        // only logged with no toast. No start call is made here; starting is left to
        // onPreparedListener.
        try {
            File file = new File(path);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(musicComplateListener);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            // Starts playback as soon as the source is ready.
            mediaPlayer.start();
        }
    };

    private MediaPlayer.OnCompletionListener musicComplateListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            // Each clip plays once; the player is released on completion, so the next tap builds a
            // new one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native player resources when the screen is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private PresenterNine presenterNine;
    private PresenterGeneral presenterGeneral;
}
