/*
 * Collects one comment and sends it through PresenterSquare with the wid and cid passed in by
 * actionStart, then closes once a non-null result arrives. setInitView reads the extras, focuses
 * the field and keeps the keyboard shown. showData then posts a SquareEvent on EventBus before
 * finishAc closes the screen with a fade.
 */
package com.welrevan.hljk.square.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;

import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.square.api.PresenterSquare;
import com.welrevan.hljk.square.entity.SquareEvent;

import org.greenrobot.eventbus.EventBus;

public class ReleaseCommentActivity extends BaseActivity {

    @BindView(R.id.v_cancel)
    View     v_cancel;
    @BindView(R.id.et_release_comment)
    EditText et_release_comment;
    @BindView(R.id.tv_release_comment)
    TextView tv_release_comment;
    private PresenterSquare presenterSquare;
    private String          wid, cid, nick;

    /**
     * Callers use this rather than a plain intent, so that the three extras are set and the screen
     * fades in instead of using the default transition.
     */
    public static void actionStart(Activity activity, String wid, String cid, String nick) {
        Intent intent = new Intent(activity, ReleaseCommentActivity.class);
        intent.putExtra("wid", wid);
        intent.putExtra("cid", cid);
        intent.putExtra("nick", nick);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_comment;
    }

    @Override
    public void setInitView() {
        ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        presenterSquare = new PresenterSquare(this);
        cid = getIntent().getStringExtra("cid");
        wid = getIntent().getStringExtra("wid");
        nick = getIntent().getStringExtra("nick");
        // With a nick, the hint becomes a reply prompt naming that nick; without one, the layout's
        // own hint stays.
        if (!TextUtils.isEmpty(nick)) {
            et_release_comment.setHint("回复:" + nick);
        }
        et_release_comment.setFocusable(true);
        et_release_comment.setFocusableInTouchMode(true);
        et_release_comment.requestFocus();
        // Opens the soft keyboard together with the window, so the focused field can be typed into
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void setOthers() {
        v_cancel.setOnClickListener(this);
        tv_release_comment.setOnClickListener(this);
    }

    @Override
    public void showData(int what, Object data) {
        // Any non-null result counts as success. what is not checked because squareComment, sent
        // with what 0, is the only request made here.
        if (null == mContext || mContext.isDestroyed() || mContext.isFinishing() || data == null) {
            return;
        }
        EventBus.getDefault().post(new SquareEvent(wid, cid, "", 4, ""));
        finishAc();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_cancel:
                finishAc();
                break;
            case R.id.tv_release_comment:
                String comment = et_release_comment.getText()
                                                   .toString();
                // Empty text is refused with a toast and no request is made; whitespace-only text
                // is not empty and is sent.
                if (TextUtils.isEmpty(comment)) {
                    BaseToast.showToast(mContext, "请输入内容");
                    return;
                }
                presenterSquare.squareComment(0, true, wid, cid, comment);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen closes through finishAc with the same fade as the cancel
        // and success exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAc();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishAc() {
        // The transition override comes right after finish so the fade applies to this closing.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
