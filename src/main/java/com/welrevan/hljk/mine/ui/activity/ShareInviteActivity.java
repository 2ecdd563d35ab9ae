/*
 * Shows an invite poster: setInitView asks PresenterMine for invite data, which comes back through
 * showData with what == 0, is kept in inviteShare and has its url drawn as a QR code in iv_er. The
 * two share buttons pass that same url to UmShare.shareForLink with share type 0 or 1, so they can
 * share only after showData has stored a non-null inviteShare. The save button first asks for
 * write permission, then SaveBillTask renders rl_bill to a PNG in the gallery. Every share outcome
 * ends in onShareResultListener, which closes the loading dialog and shows a toast. ShareBillTask
 * and _requestUpload form a second path: save the rendered poster, upload it, then share the
 * uploaded image's url.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.api.SysImpl;
import cn.melvalix.library.network.entity.RespUpload;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.general.util.QRCodeUtil;
import com.welrevan.hljk.mine.entity.InviteShare;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.umeng.OnShareResultListener;
import com.welrevan.hljk.umeng.UmShare;

import java.io.File;

/**
 * Click handling comes through the View.OnClickListener role that setOthers relies on when it
 * passes this to each button.
 */
public class ShareInviteActivity extends BaseActivity {

    private static final String TAG = "ShareInviteActivity";

    @BindView(R.id.rl_bill)
    ConstraintLayout rl_bill;
    @BindView(R.id.iv_er)
    ImageView iv_er;
    @BindView(R.id.tv_share_wx)
    TextView tv_share_wx;
    @BindView(R.id.tv_share_wx_circle)
    TextView tv_share_wx_circle;
    @BindView(R.id.tv_share_save)
    TextView tv_share_save;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_share_invite)
    ImageView iv_share_invite;
    private boolean vipType;

    /**
     * Latest invite data from showData; it is null until the response arrives, and the share
     * buttons check for null before reading its url.
     */
    private InviteShare inviteShare;

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_invite;
    }

    /**
     * Sends clicks on all four buttons to onClick below; the header picture is a local drawable
     * loaded through Glide.
     */
    @Override
    public void setOthers() {
        tv_share_wx.setOnClickListener(this);
        tv_share_wx_circle.setOnClickListener(this);
        tv_share_save.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        Glide.with(mContext).load(R.drawable.share_invite).into(iv_share_invite);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets the status bar colour; autoDarkModeEnable lets ImmersionBar switch the status bar
        // icon colour to suit that background.
        ImmersionBar.with(this).statusBarColor(R.color.black_0a)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void setInitView() {
        PresenterMine mine = new PresenterMine(this);
        // Request tag 0 must match the what == 0 branch in showData, where the response is
        // handled.
        mine.getInviteShare(0);
    }

    @Override
    public void showData(int what, Object object) {
        // The response can arrive after the activity has closed; in that case it is dropped rather
        // than touching views or showing toasts.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
        if (what == 0) {
            InviteShare inviteShare = (InviteShare) object;
            // Assigned before the null check, so a null response also replaces earlier data and
            // the share buttons fall back to their no-info toast.
            this.inviteShare = inviteShare;
            if (inviteShare == null) {
                BaseToast.showToast(mContext, "无邀请信息");
                return;
            }
            String url = inviteShare.getUrl();
            if (TextUtils.isEmpty(url)) {
                BaseToast.showToast(mContext, "地址为空");
                return;
            }
            // The invite url becomes a 150 by 150 pixel QR bitmap; the share buttons send the same
            // url as a link.
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(url, 150, 150);
            iv_er.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_share_wx://微信
                // Guards against a click before showData has stored data, or after it stored null.
                if (inviteShare == null) {
                    BaseToast.showToast(mContext, "无分享信息");
                    return;
                }
                // Share type 0 for this button and 1 for the next; both send the invite url with
                // the same title, text and icon, and report to onShareResultListener.
                UmShare.shareForLink(mContext, 0, R.drawable.ic_invite_share_icon, "来示例应用，帮助您建立良好的生活习惯，提供科学养生方案", "点击加入示例应用", inviteShare.getUrl(), onShareResultListener);
                break;
            case R.id.tv_share_wx_circle://朋友圈
                if (inviteShare == null) {
                    BaseToast.showToast(mContext, "无分享信息");
                    return;
                }
                UmShare.shareForLink(mContext, 1, R.drawable.ic_invite_share_icon, "来示例应用，帮助您建立良好的生活习惯，提供科学养生方案", "点击加入示例应用", inviteShare.getUrl(), onShareResultListener);

                break;
            case R.id.tv_share_save://保存图片
                // SaveBillTask starts only from the permission callback; if permission is refused
                // nothing is written and a toast explains why.
                new PermissionsManager(this).onWriteDate(granted -> {
                    if (granted) {
                        new SaveBillTask().execute();
                    } else {
                        toastMsg("未授权数据存储权限，将会导致您无法保存和分享海报");
                    }
                });
                break;
        }
    }

    /**
     * Shared by the direct link shares and by _requestUpload. Each end state closes the loading
     * dialog before its toast, so the upload path's dialog is closed too; onStart does nothing.
     */
    private OnShareResultListener onShareResultListener = new OnShareResultListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onCancel() {
            BaseDialog.dismissDialog();
            BaseToast.showToast(mContext, "已取消");
        }

        @Override
        public void onResult() {
            BaseDialog.dismissDialog();
            BaseToast.showToast(mContext, "完成分享");
        }

        @Override
        public void onError() {
            BaseDialog.dismissDialog();
            BaseToast.showToast(mContext, "分享失败");
        }
    };

    /**
     * Saves the poster: onPreExecute shows the dialog and takes the snapshot, doInBackground
     * writes it as invite_share_<millis>.png, and onPostExecute closes the dialog. A null file,
     * from a failed snapshot or any exception while saving, gives the failure toast.
     */
    private class SaveBillTask extends AsyncTask<Void, Integer, File> {
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseDialog.showDialogLoading(mContext, "正在保存...");
            try {
                // Captured on the UI thread, as rl_bill is laid out when saving starts.
                bitmap = ImageTool.convertViewToBitmap(rl_bill);
            } catch (Exception e) {
                bitmap = null;
            }
        }


        @Override
        protected File doInBackground(Void... voids) {
            try {
                // Runs off the UI thread and saves the bitmap captured in onPreExecute.
                if (bitmap == null) return null;
                File saveFile = ImageTool.saveImageToGalleryFile(ShareInviteActivity.this, bitmap,
                        "invite_share_" + DateUtil.getTimeMillis() + ".png");
                return saveFile;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            BaseDialog.updateDialogText("正在保存(" + values[0] + ")...");
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            BaseDialog.dismissDialog();
            if (file == null) {
                BaseToast.showToast(mContext, "保存失败");
                return;
            }
            BaseToast.showToast(mContext, "已保存到相册");
        }

    }


    /**
     * 生成海报并转发
     */
    private class ShareBillTask extends AsyncTask<Integer, Integer, File> {
        /**
         * Kept in a field because doInBackground receives the type but onPostExecute must pass it
         * on; execute(1) gives shareType 1, then _requestUpload(file, 1), then shareForLink with
         * type 1.
         */
        private int shareType = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseDialog.showDialogLoading(mContext, "正在生成海报...");
        }

        @Override
        protected File doInBackground(Integer... shareTypes) {
            shareType = shareTypes[0];
            try {
                // The poster is rendered and saved in the same background step; any exception
                // turns into a null result.
                Bitmap bitmap = ImageTool.convertViewToBitmap(rl_bill);
                File saveFile = ImageTool.saveImageToGalleryFile(mContext, bitmap,
                        "qnhl_bill_" + DateUtil.getTimeMillis() + ".png");
                return saveFile;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            BaseDialog.updateDialogText("正在生成海报(" + values[0] + ")...");
        }

        @Override
        protected void onPostExecute(File file) {
            BaseDialog.dismissDialog();
            if (file == null) {
                BaseToast.showToast(mContext, "生成失败");
                return;
            }
            LogUtil.e("===============", "生成成功:" + file.getPath());
            LogUtil.e("===============", "生成成功:" + file.getAbsolutePath());
            // Hands the saved file on for upload; upload feedback and sharing happen in
            // _requestUpload's callbacks.
            _requestUpload(file, shareType);
        }
    }

    /**
     * Uploads the saved poster and, on success, shares the returned image url through the chosen
     * share type. A missing file gives a toast and sends no request.
     */
    private void _requestUpload(File uploadFile, int shareType) {
        if (!uploadFile.exists()) {
            BaseToast.showToast(mContext, "文件不存在");
            return;
        }
        SysImpl.upload(mContext, false, uploadFile, new ApiCallBack<RespUpload>() {
            @Override
            public void onStart() {
                // The upload's own loading dialog; onShareResultListener later closes it once
                // sharing ends.
                BaseDialog.showDialogLoading(mContext, "正在分享...");
            }

            @Override
            public void onHandJson(String tag) {
            }

            @Override
            public void onSuccess(RespUpload data) {
                // The dialog is closed before the lifecycle check, so it never stays open when the
                // activity has already closed.
                BaseDialog.dismissDialog();
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
                if (data == null) {
                    BaseToast.showToast(mContext, "文件分享失败");
                    return;
                }
                UploadFileInfo obj = data.getData();
                if (obj == null) {
                    BaseToast.showToast(mContext, "文件分享失败");
                    return;
                }
                String url = obj.getUrl();
                LogUtil.e(TAG, "分享图片：" + url);

                // The local poster is deleted only after a successful response that carries upload
                // data; failed uploads keep the file.
                if (uploadFile.exists()) uploadFile.delete();
                UmShare.shareForLink(mContext, shareType, R.drawable.ic_share_pub, "来示例应用，帮助您建立良好的生活习惯，提供科学养生方案", "点击加入示例应用", url, onShareResultListener);
            }

            @Override
            public void onUpProgress(long nowLength, long contentLength, float progress, long netSpeed) {
            }

            @Override
            public void onHandle(RespUpload data, int code) {
            }

            @Override
            public void onFail(int code) {
            }

            @Override
            public void onFinish() {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Closes with a fade in both directions; onKeyDown sends the back key here so back also fades.
     */
    public void finishAc() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of back is handled here; returning true stops the default back
        // handling from finishing the activity a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishAc();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
