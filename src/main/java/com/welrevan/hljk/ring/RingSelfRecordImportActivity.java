/*
 * Lets the user search for a voice package by a typed code, preview its clips and import it. A
 * search calls PresenterNine, and showData handles the search result under mark 0. That case shows
 * either an empty image or the package body, and it stops any running preview. Mark 1 marks the
 * import as done. Preview plays the package's clips one after another through a single MediaPlayer
 * field, while playPosition and isPlay track the loop, and each stop path releases the player and
 * nulls the field.
 */
package com.welrevan.hljk.ring;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.ConfigPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.entity.RingSelfVoiceInfo;
import com.welrevan.hljk.nine.entity.RingSelfVoicePackage;
import com.welrevan.hljk.nine.presenter.PresenterNine;

import java.util.List;

public class RingSelfRecordImportActivity extends BaseActivity {

    /**
     * Created up front, then released and set to null by each stop path, and a new instance is
     * built per clip in playRemoteMusic, so code touching it checks for null first.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    private PresenterNine presenterNine;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    @BindView(R.id.iv_try)
    ImageView iv_try;
    @BindView(R.id.tv_title)
    TextView tv_voice_title;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.ll_body)
    LinearLayout ll_body;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    /**
     * The last searched package; it is null until a search returns one and after an empty result,
     * which keeps the import and preview taps from acting.
     */
    private RingSelfVoicePackage selfVoicePackage;
    /**
     * Index into ringList of the clip being previewed; it is set to 0 on a new search and at the
     * start of a preview, and advanced with wrap-around when a clip completes.
     */
    private int playPosition = 0;
    /**
     * True while a preview loop runs; playRemoteMusic resets playPosition to 0 only when this is
     * false, so the completion listener can move to the next clip instead of going back to the
     * first.
     */
    private boolean isPlay = false;
    private List<RingSelfVoiceInfo> ringList;

    /**
     * 自定义铃音入口
     *
     * @param activity 上下文
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, RingSelfRecordImportActivity.class);
        // Request code 1003; both back paths, the bar button and the hardware key, report result
        // code 1002 to the caller.
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
    }

    @Override
    public void setInitView() {
        presenterNine = new PresenterNine(this);
        setTopBarTitle("导入语音包");
        // INVISIBLE rather than GONE, so the hidden menu icon still keeps its space in the bar.
        iv_menu.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void showData(int mark, Object object) {
        // Results that come back after the screen is finishing or destroyed are dropped, so no
        // view of a dead activity is touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (mark) {
            case 0://查询语音包结果
                selfVoicePackage = (RingSelfVoicePackage) object;
                // An empty result hides the body and returns before the player code below, so a
                // preview that is already running keeps playing.
                if (selfVoicePackage == null) {
                    ll_body.setVisibility(View.GONE);
                    iv_empty.setVisibility(View.VISIBLE);
                    iv_empty.setImageResource(R.drawable.ic_voice_empty);
                    return;
                } else {
                    ll_body.setVisibility(View.VISIBLE);
                    iv_empty.setVisibility(View.GONE);
                }
                String voice_name = selfVoicePackage.getVoice_name();
                iv_state.setImageResource(R.drawable.ic_record_import);
                iv_try.setImageResource(R.drawable.ic_ring_try);
                // The title is only updated when it differs from the one shown. Every search result
                // re-arms the import button.
                if (!tv_voice_title.getText().equals(voice_name)) {
                    tv_voice_title.setText(voice_name);
                }
                iv_state.setOnClickListener(this);
                // A new package replaces the old one, so its preview is released and the loop
                // state cleared; the try icon was already reset above.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                isPlay = false;
                playPosition = 0;
                break;
            case 1://导入语音包

                iv_state.setImageResource(R.drawable.ic_record_import_ok);
                // An empty listener takes over from this activity as the click handler, so taps on
                // the imported button are ignored.
                iv_state.setOnClickListener(v -> {
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setOthers() {
        tvBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1002);
                finish();
            }
        });
        iv_state.setOnClickListener(this);
        iv_try.setOnClickListener(this);
        tv_search.setOnClickListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is taken here, and it reports 1002 like the bar button; every
        // other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(1002);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                String status = edit_code.getText().toString();
                // An empty code shows the field's hint as the toast text instead of searching.
                if (TextUtils.isEmpty(status)) {
                    BaseToast.showToast(mContext, String.valueOf(edit_code.getHint()));
                } else {
                    // The first argument, 0, is the mark that showData treats as the search
                    // result; the text is sent untrimmed, so a code of only spaces still passes
                    // isEmpty and is searched.
                    presenterNine.getVoiceCustom(0, 0, status);
                }
                break;
            case R.id.iv_state:

                if (selfVoicePackage == null) {
                    return;
                }
                // The import uses mark 1 and the found package's code, not the current field text,
                // so editing the field after a search does not change what is imported.
                presenterNine.bindVoiceCustom(1, selfVoicePackage.getCode());

                break;
            case R.id.iv_try:
                // A tap during playback stops the loop; while the player is still preparing,
                // isPlaying() is false, so a tap restarts the current clip instead.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    iv_try.setImageResource(R.drawable.ic_ring_try);
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    isPlay = false;
                    return;
                }
                playRemoteMusic();
                break;
        }
    }

    private void playRemoteMusic() {
        // Any earlier player is released first, so at most one MediaPlayer exists at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The clip list is read again from the package on each call, so a newer search result is
        // used; a null package or a null or empty list only resets the preview.
        ringList = selfVoicePackage == null ? null : selfVoicePackage.getContent();
        if (ringList == null || ringList.isEmpty()) {
            resetPreview();
            return;
        }

        // Only a fresh start goes back to the first clip; calls from the completion listener
        // arrive with isPlay already true and keep the advanced position.
        if (!isPlay) {
            playPosition = 0;
            isPlay = true;
        }

        iv_try.setImageResource(R.drawable.ic_ring_pause);

        String url = ringList.get(playPosition).getPath();

        if (TextUtils.isEmpty(url)) {
            BaseToast.showToast(mContext, "语音地址错误");
            return;
        }
        // Paths that do not start with http, in any letter case, are relative and get the
        // getOssUrl() base prepended: "voice/a.mp3" becomes that base followed by "voice/a.mp3",
        // while a path starting with "HTTPS" is kept as is.
        if (!url.toLowerCase().startsWith("http")) {
            url = ConfigPrefs.getOssUrl() + url;

        }
        try {
            mediaPlayer = new MediaPlayer();
            // STREAM_MUSIC routes the preview through the media volume.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(musicComplateListener);
            mediaPlayer.setOnErrorListener(onErrorListener);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepareAsync() returns at once; playback starts in onPreparedListener.
            mediaPlayer.prepareAsync();
        } catch (
                Exception e) {
            // Failures are logged and the preview is reset.
            e.printStackTrace();
            resetPreview();
        }
    }

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mediaPlayer.start();
        }
    };
    private MediaPlayer.OnCompletionListener musicComplateListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Advance with wrap-around: with three clips, finishing index 2 goes back to 0, so the
            // preview loops until it is stopped.
            if (playPosition < ringList.size() - 1) {
                playPosition = playPosition + 1;
            } else {
                playPosition = 0;
            }
            playRemoteMusic();//播放下一个
        }
    };

    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            resetPreview();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener, which would move on to the next clip.
            return true;
        }
    };

    /**
     * Shared stop path: it frees the player, restores the try icon and clears isPlay so that the
     * next preview starts again from the first clip.
     */
    private void resetPreview() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        iv_try.setImageResource(R.drawable.ic_ring_try);
        isPlay = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_import;
    }
}
