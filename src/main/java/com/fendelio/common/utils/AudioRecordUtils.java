/*
 * Records the microphone to an AAC file of at most 15 seconds and reports its level while
 * recording. startRecord sets up the recorder and writes into the given folder or a default files
 * path. It then starts a loop on the handler that every 100 ms turns the peak amplitude into
 * decibels for the listener; the loop ends once the recorder is set to null. stopRecord finishes
 * the file and passes its path and wall-clock duration to the listener, and cancelRecord deletes
 * the file instead. The Activity constructor requests storage and audio permissions and leaves the
 * folder null.
 */
package com.fendelio.common.utils;

import android.Manifest;
import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class AudioRecordUtils {
    private final String TAG = "音频录制";
    /**
     * Created with no Looper argument, so it posts to the constructing thread, which must have a
     * Looper; the level callbacks arrive on that thread.
     */
    private final Handler mHandler;
    private MediaRecorder mMediaRecorder;
    /**
     * In milliseconds: 1000 × 15 is 15000, or 15 seconds.
     */
    public static final int MAX_LENGTH = 1000 * 15;// 最大录音时长15秒
    private String filePath;
    private long startTime;
    private long endTime;
    private long audioDuration;

    /**
     * Each run calls updateMicStatus, which posts this runnable again while a recorder exists.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private String FolderPath;

    public AudioRecordUtils(String FolderPath) {
        mHandler = new Handler();
        File file = new File(FolderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.FolderPath = FolderPath;
    }

    private Activity mActivity;
    private PermissionsManagerUtils permissionsManagerUtils;

    public AudioRecordUtils(Activity mActivity) {
        mHandler = new Handler();
        this.mActivity = mActivity;
        permissionsManagerUtils = new PermissionsManagerUtils(mActivity);
        permissionsManagerUtils.requestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        });
    }

    /**
     * Divisor for the amplitude; with 1 the ratio is the raw amplitude.
     */
    private int BASE = 1;
    /**
     * Polling interval in milliseconds between level updates.
     */
    private int SPACE = 100;// 间隔取样时间

    public void startRecord(String FileName) {
        if (null == mMediaRecorder) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Without a folder from the constructor, the default files path is used.
            filePath = FolderPath != null ? FolderPath : LocalPathUtils.getFilesPath();
            LocalPathUtils.checkDirectory(filePath);
            filePath = filePath + File.separator + FileName;
            // 设置录音保存的文件
            mMediaRecorder.setMaxDuration(MAX_LENGTH);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            // Starts the polling loop right after recording begins.
            updateMicStatus();
            LogUtils.LogI(TAG, "开始录制-" + startTime);
        } catch (IllegalStateException e) {
            // Failures are logged and the recorder is released. No listener is told.
            LogUtils.LogI(TAG, "call startAmr(File mRecAudioFile) failed!"
                    + e.getMessage());
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (IOException e) {
            LogUtils.LogI(TAG, "call startAmr(File mRecAudioFile) failed!"
                    + e.getMessage());
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public void stopRecord() {
        if (mMediaRecorder == null)
            return;
        endTime = System.currentTimeMillis();
        // Wall-clock time between the two calls, not read from the file: a start at 1000 and a
        // stop at 6500 give 5500 ms.
        audioDuration = endTime - startTime;
        try {
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (null != audioStatusUpdateListener)
                audioStatusUpdateListener.onFinish(filePath, audioDuration);
            filePath = "";
        } catch (RuntimeException e) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file = new File(filePath);
            if (file.exists())
                file.delete();
            filePath = "";
        }
        LogUtils.LogI(TAG, "结束录制-" + endTime + "-持续时间=" + audioDuration);
    }

    /**
     * Expects a recording in progress, because the recorder is used without a null check. Whatever
     * was written is deleted and the listener is not told.
     */
    public void cancelRecord() {
        try {
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (RuntimeException e) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

        File file = new File(filePath);
        if (file.exists())
            file.delete();
        filePath = "";
    }

    public interface OnAudioStatusUpdateListener {
        public void onFinish(String vioceUrl, long duration);

        /**
         * 录音中...
         *
         * @param db 当前声音分贝
         * @param diff 录音时长
         * 根据分贝值来设置录音时话筒图标的上下波动
         */
        public void onUpdate(double db, long diff);
    }

    public void setOnAudioStatusUpdateListener(
            OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    private void updateMicStatus() {
        if (null != mMediaRecorder) {
            // The platform returns the peak amplitude seen since the previous call.
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / (double) BASE;
            // A ratio of 1 or less, as in silence, would give a log of zero or below, so no update
            // is sent. Example: amplitude 1000 gives 20 × log10(1000) = 60 dB.
            if (ratio > 1) {
                double db = 20 * Math.log10(ratio);// 分贝
                if (null != audioStatusUpdateListener)
                    audioStatusUpdateListener.onUpdate(db, (System.currentTimeMillis() - startTime));
            }
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }
}
