/*
 * Plays one video whose address, cover image and title come from intent extras. Relative addresses
 * get the base from ConfigPrefs.getOssUrl() before playback setup. onPause and onResume pause and
 * resume playback through static MyJzvdStd calls, tracked by isPlayResume. onDestroy releases all
 * videos, and back presses go to the player first.
 */
package com.welrevan.hljk.general.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.ConfigPrefs;
import cn.jzvd.MyJzvdStd;

import com.bumptech.glide.Glide;
import com.welrevan.hljk.R;

public class JzVideoActivity extends BaseActivity {

    private static final String TAG = "JzVideoActivity";
    private MyJzvdStd myJzvdStd;
    private String url = "";
    private String coverUrl = "";
    private String title = "";
    // 暂停后回到前台时是否继续播放
    private boolean isPlayResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jz_video;
    }

    @Override
    protected int getFragmentContentId() {
        // Zero means this screen has no fragment container.
        return 0;
    }

    @Override
    protected void handIntent(Intent intent) {
        url = intent.getStringExtra("url");
        coverUrl = intent.getStringExtra("coverUrl");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initViews() {
        myJzvdStd = findViewById(R.id.jz_video);
        findViewById(R.id.iv_topback_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back button listener is set before this check, so the screen can still be closed
        // when no address was given.
        if (TextUtils.isEmpty(url)) {
            BaseToast.showToast(mContext, "文件地址不存在");
            return;
        }
        // For example "v/a.mp4" becomes getOssUrl() + "v/a.mp4", while both "http" and "https"
        // addresses pass unchanged.
        if (!url.startsWith("http") && !url.startsWith("HTTP")) {
            url = ConfigPrefs.getOssUrl() + url;
        }
        myJzvdStd.setUp(url, "");
        // A null cover skips the prefixing and is passed to Glide as null.
        if (coverUrl != null && !coverUrl.startsWith("http") && !coverUrl.startsWith("HTTP")) {
            coverUrl = ConfigPrefs.getOssUrl() + coverUrl;
        }
        Glide.with(this).load(coverUrl).into(myJzvdStd.thumbImageView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPlayResume starts true, so the first onResume also resumes playback; it then stays
        // false until the next onPause sets it back.
        if (myJzvdStd != null && isPlayResume) {
            MyJzvdStd.goOnPlayOnResume();
            isPlayResume = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myJzvdStd != null) {
            MyJzvdStd.goOnPlayOnPause();
            isPlayResume = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myJzvdStd != null) {
            MyJzvdStd.releaseAllVideos();
        }
    }

    @Override
    public void onBackPressed() {
        if (myJzvdStd != null) {
            // When the player reports it handled the press, the activity stays open.
            if (MyJzvdStd.backPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

}
