/*
 * Shows a share card built from a ShareInfo passed as a serializable extra. Its buttons send the
 * link to WeChat chat or moments through UmShare, or, after a write-permission check, render the
 * card to a PNG in the gallery. setInitView reads the shareInfo that handIntent stored, so
 * handIntent must run first. The result listener closes the screen only after a successful send.
 */
package com.welrevan.hljk.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.network.ConfigPrefs;

import com.bumptech.glide.Glide;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.square.entity.SquareEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 分享页：展示分享卡片（图片、标题、描述），可分享给微信好友、朋友圈或保存卡片到相册。
 * 带帖子id时，分享完成后发出SquareEvent(类型7)，由广场页面上报转发数。
 */
public class ShareActivity extends BaseActivity {

    @BindView(R.id.ll_share_root)
    LinearLayout ll_share_root;
    @BindView(R.id.ll_share_card)
    LinearLayout ll_share_card;
    @BindView(R.id.iv_share_img)
    ImageView iv_share_img;
    @BindView(R.id.tv_share_title)
    TextView tv_share_title;
    @BindView(R.id.tv_share_des)
    TextView tv_share_des;
    @BindView(R.id.tv_share_wx)
    TextView tv_share_wx;
    @BindView(R.id.tv_share_wx_circle)
    TextView tv_share_wx_circle;
    @BindView(R.id.tv_share_save)
    TextView tv_share_save;
    @BindView(R.id.tv_share_cancel)
    TextView tv_share_cancel;

    private ShareInfo shareInfo;
    /**
     * 广场帖子id，为空时不上报转发
     */
    private String id;

    /**
     * Passes an empty id, so no repost count is posted after sharing.
     */
    public static void actionStart(Context context, ShareInfo shareInfo) {
        actionStart(context, shareInfo, "");
    }

    public static void actionStart(Context context, ShareInfo shareInfo, String id) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("shareInfo", shareInfo);
        intent.putExtra("id", id);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        // Activity callers keep their own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_umeng_share;
    }

    @Override
    public void handIntent(Intent intent) {
        // shareInfo is null when the extra is missing, and id is null when its extra is missing.
        // TextUtils.isEmpty treats a null id like an empty one.
        shareInfo = (ShareInfo) intent.getSerializableExtra("shareInfo");
        id = intent.getStringExtra("id");
    }

    @Override
    public void setInitView() {
        // With no data there is nothing to show or share, so the screen shows a toast and finishes
        // before it touches any views.
        if (shareInfo == null) {
            BaseToast.showToast(mContext, "分享数据错误");
            finish();
            return;
        }
        // A null title or description is shown as an empty string.
        tv_share_title.setText(TextUtils.isEmpty(shareInfo.getShareTitle()) ? "" : shareInfo.getShareTitle());
        tv_share_des.setText(TextUtils.isEmpty(shareInfo.getShareDes()) ? "" : shareInfo.getShareDes());
        String img = shareInfo.getShareImg();
        if (TextUtils.isEmpty(img)) {
            iv_share_img.setVisibility(View.GONE);
        } else {
            // A path not starting with "http" (the check ignores case, so https also matches) gets
            // the ConfigPrefs.getOssUrl() value in front. Example: "img/a.png" becomes getOssUrl()
            // + "img/a.png".
            if (!img.toLowerCase().startsWith("http")) {
                img = ConfigPrefs.getOssUrl() + img;
            }
            Glide.with(this).load(img).into(iv_share_img);
        }
    }

    @Override
    public void setOthers() {
        // Tapping the root layout finishes the screen, the same as the cancel button (see
        // onClick).
        ll_share_root.setOnClickListener(this);
        tv_share_wx.setOnClickListener(this);
        tv_share_wx_circle.setOnClickListener(this);
        tv_share_save.setOnClickListener(this);
        tv_share_cancel.setOnClickListener(this);
    }

    @Override
    public void showData(int code, Object data) {
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_share_wx) {
            // shareType 0 goes to WeChat chat and 1 goes to moments, as UmShare maps them.
            shareLink(0);
        } else if (viewId == R.id.tv_share_wx_circle) {
            shareLink(1);
        } else if (viewId == R.id.tv_share_save) {
            // Saving runs only after write permission is granted. A denial shows a toast and saves
            // nothing.
            new PermissionsManager(this).onWriteDate(granted -> {
                if (granted) {
                    saveCard();
                } else {
                    toastMsg("未授权数据存储权限，将会导致您无法保存图片");
                }
            });
        } else if (viewId == R.id.ll_share_root || viewId == R.id.tv_share_cancel) {
            finish();
        }
    }

    private void shareLink(int shareType) {
        // A missing link URL stops the share before WeChat is contacted at all.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.getShareUrl())) {
            BaseToast.showToast(mContext, "分享数据错误");
            return;
        }
        // The thumbnail sent is the app drawable ic_share_pub, not the card image shown on screen.
        UmShare.shareForLink(mContext, shareType, R.drawable.ic_share_pub, shareInfo.getShareTitle(),
                shareInfo.getShareDes(), shareInfo.getShareUrl(), onShareResultListener);
    }

    // 把分享卡片保存到相册
    private void saveCard() {
        // file stays null if rendering or saving throws, or if saveImageToGalleryFile returns
        // null. In either case the failure toast is shown.
        File file = null;
        try {
            Bitmap bitmap = ImageTool.convertViewToBitmapSmall(ll_share_card);
            file = ImageTool.saveImageToGalleryFile(this, bitmap, "share_" + DateUtil.getTimeMillis() + ".png");
        } catch (Exception e) {
        }
        BaseToast.showToast(mContext, file == null ? "保存失败" : "已保存到相册");
    }

    /**
     * UmShare calls onResult as soon as sendReq returns true. It does not wait for any reply from
     * WeChat.
     */
    private OnShareResultListener onShareResultListener = new OnShareResultListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onError() {
            BaseToast.showToast(mContext, "分享失败，请确认已安装微信");
        }

        @Override
        public void onResult() {
            BaseToast.showToast(mContext, "完成分享");
            if (!TextUtils.isEmpty(id)) {
                //转发数上报
                EventBus.getDefault().post(new SquareEvent(id, "", "", 7, ""));
            }
            // Only success closes the screen. onError and onCancel leave it open so the user can
            // try again.
            finish();
        }

        @Override
        public void onCancel() {
            BaseToast.showToast(mContext, "已取消");
        }
    };
}
