/*
 * Screen for choosing the reminder ringtone from ten fixed names, "轻音乐1" to "轻音乐10", shown in a
 * single-column grid. On start it reads the saved ring config to preselect the current ring.
 * Tapping an entry marks it and previews the asset file of the same name with ".mp3" added.
 * Confirm writes the choice into the config, creating a default config if none was saved, and
 * closes. The one MediaPlayer is released when a preview ends or the screen stops, and playMusic()
 * recreates it on demand.
 */
package com.welrevan.hljk.ring;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.network.RingNotifyPrefs;
import cn.melvalix.library.network.entity.RingNotifyInfo;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RingNotifyMusicActivity extends BaseActivity {

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, RingNotifyMusicActivity.class);
        activity.startActivity(intent);
    }


    @BindView(R.id.gv_music)
    FullGridView gv_music;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Default selection, kept when no config is saved.
     */
    private String ring = "轻音乐1";
    private List<String> ringList = new ArrayList<>();
    private RingNotifyMusicAdapter adapter;
    /**
     * Null when nothing is saved yet. onClick() then builds a default before saving.
     */
    private RingNotifyInfo configInfo;

    @Override
    public void setOthers() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_notify_music;
    }

    @Override
    public void showData(int resultCode, Object obj) {
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_confirm) {
            if (configInfo == null) {
                configInfo = new RingNotifyInfo();
                // Defaults for a first save: no vibration, start hour 7 and end hour 20. Only the
                // ring comes from this screen.
                configInfo.setShock(false);
                configInfo.setEndHour(20);
                configInfo.setStartHour(7);
            }
            configInfo.setRing(ring);
            // An existing config is saved back whole, so its other settings stay as read in
            // setInitView().
            RingNotifyPrefs.saveObject("ring_notify_info", configInfo);
            finish();
        }
    }

    @Override
    public void setInitView() {
        setTopBarTitle("设置铃声");
        configInfo = RingNotifyPrefs.getRingNotifyConfig();
        if (configInfo != null) {
            ring = configInfo.getRing();
        }
        // The loop runs for i = 1 to 10, giving ten names. Each name must match an asset file such
        // as "轻音乐3.mp3" for its preview to play.
        for (int i = 1; i < 11; i++) {
            ringList.add("轻音乐" + i);
        }
        tv_confirm.setOnClickListener(this);
        gv_music.setCacheColorHint(0);
        // A transparent cache hint and selector remove the grid's own tap highlight. The adapter's
        // current item marks the selection instead.
        gv_music.setSelector(new ColorDrawable(0));
        gv_music.setVerticalScrollBarEnabled(false);
        gv_music.setNumColumns(1);
        adapter = new RingNotifyMusicAdapter(mContext, ringList);
        adapter.setCurrent(ring);
        adapter.setListener(onRingNotifyMusicListener);
        gv_music.setAdapter(adapter);

    }


    private OnRingNotifyMusicListener onRingNotifyMusicListener = new OnRingNotifyMusicListener() {
        @Override
        public void onMusicSelect(int position, String ringName) {
            ring = ringName;
            adapter.setCurrent(ring);
            // The selection changes before playback, so a failed preview still leaves the new ring
            // chosen for confirm.
            playMusic(ring + ".mp3", new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        // Releasing on completion frees the player between previews. playMusic()
                        // creates a new one for the next tap.
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    } catch (Exception e) {
                    }

                }
            });
        }
    };

    MediaPlayer mediaPlayer = new MediaPlayer();

    public void playMusic(String mp3, MediaPlayer.OnCompletionListener onCompletionListener) {
        try {
            // 播放结束或页面停止后播放器已被置空，需重新创建
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset() returns the player to the idle state, which setDataSource() requires when
            // the player has already played.
            mediaPlayer.reset();
            /** 播放assets文件夹中的歌曲*/
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd(mp3);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // The descriptor can be closed once setDataSource() returns, because the player keeps
            // its own reference to the data.
            assetFileDescriptor.close();
            // prepare() is synchronous; that is acceptable for a local asset. start() must follow
            // it.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.start();
        } catch (Exception e) {
            // A missing asset or playback error is only printed; no sound plays, and the selection
            // still stands.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Stops and releases any preview when the screen leaves view, so sound does not
            // continue in the background.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }
}
