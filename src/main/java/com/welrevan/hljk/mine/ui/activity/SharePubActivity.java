/*
 * Builds a promotion poster from intent extras (nickname, avatar, QR image url, poster image and
 * title) and lets the user share or save it. Both share buttons start ShareBillTask with type 0 or
 * 1: it captures ll_bill on the UI thread, writes a PNG in the background, then passes the file to
 * _requestUpload. The save button runs SaveBillTask, which only writes the PNG to the gallery. The
 * upload's success handler logs the returned url and deletes the local file, and its fail handler
 * shows a toast. All tasks report progress through the same BaseDialog calls.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.CircleImageView;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.api.SysImpl;
import cn.melvalix.library.network.entity.RespUpload;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.welrevan.hljk.R;
import com.welrevan.hljk.sub.GlideUtils;

import java.io.File;

public class SharePubActivity extends BaseActivity {

    private static final String TAG = "plugin-user:SharePubActivity";

    private LinearLayout ll_bill;
    private ImageView iv_bill, iv_er;
    private CircleImageView iv_avatar;
    private TextView tv_nickname, tv_bill_text;

    /**
     * These defaults are replaced in handIntent by getStringExtra, which returns null for a
     * missing extra; TextUtils.isEmpty treats null as empty, so the fallbacks for shareImage and
     * shareTitle still apply.
     */
    private String nickName = "";
    private String avatarUrl = "";
    private String shareQr = "";
    private String shareImage = "";
    private String shareTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share_pub;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Copies the five extras that initViews later uses to fill the poster.
     */
    @Override
    protected void handIntent(Intent intent) {
        nickName = intent.getStringExtra("nickName");
        avatarUrl = intent.getStringExtra("avatarUrl");
        shareQr = intent.getStringExtra("shareQr");
        shareImage = intent.getStringExtra("shareImage");
        shareTitle = intent.getStringExtra("shareTitle");
    }

    @Override
    protected void initViews() {
        setTopBarTitle("分享推广");
        ll_bill = findViewById(R.id.ll_bill);
        iv_bill = findViewById(R.id.iv_bill);
        iv_er = findViewById(R.id.iv_er);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_bill_text = findViewById(R.id.tv_bill_text);
        findViewById(R.id.tv_share_wx).setOnClickListener(onClickListener);
        findViewById(R.id.tv_share_wx_circle).setOnClickListener(onClickListener);
        findViewById(R.id.tv_share_save).setOnClickListener(onClickListener);

        // The avatar and the QR code are both loaded from urls, not generated, so the QR shows
        // whatever image shareQr points to.
        GlideUtils.loadImage(mContext, avatarUrl, iv_avatar);
        GlideUtils.loadImage(mContext, shareQr, iv_er);
        tv_nickname.setText("我是"+nickName);
        // With no poster image url, a built-in drawable is used instead.
        if (TextUtils.isEmpty(shareImage)) {
            iv_bill.setImageResource(R.drawable.ic_share_pub);
        } else {
            GlideUtils.loadImage(mContext, shareImage, iv_bill);
        }
        // With no title, a fixed default text is used.
        if (TextUtils.isEmpty(shareTitle)) {
            tv_bill_text.setText("每天30秒，跟我一起在「示例学堂」学习中每天30秒，跟我一起在「示例学堂」学习中");
        } else {
            tv_bill_text.setText(shareTitle);
        }
    }


    /**
     * Maps each button to a task: execute(0) or execute(1) picks the share type, and save starts a
     * task with no argument.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_share_wx://微信
                    new ShareBillTask().execute(0);
                    break;
                case R.id.tv_share_wx_circle://朋友圈
                    new ShareBillTask().execute(1);
                    break;
                case R.id.tv_share_save://保存图片
                    new SaveBillTask().execute();
                    break;
            }
        }
    };

    /**
     * Saves the captured poster as qnhl_bill_<millis>.png; a null file, from a failed capture or
     * an exception while saving, gives the failure toast.
     */
    private class SaveBillTask extends AsyncTask<Void, Integer, File> {
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseDialog.showDialogLoading(mContext, "正在保存...");
            try {
                // Captured on the UI thread, as ll_bill is laid out when saving starts.
                bitmap = ImageTool.convertViewToBitmap(ll_bill);
            } catch (Exception e) {
                bitmap = null;
            }
        }


        @Override
        protected File doInBackground(Void... voids) {
            try {
                // Runs off the UI thread and saves the bitmap captured in onPreExecute.
                if (bitmap == null) return null;
                File saveFile = ImageTool.saveImageToGalleryFile(SharePubActivity.this, bitmap,
                        "qnhl_bill_" + DateUtil.getTimeMillis() + ".png");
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
     * 生成海报并上传
     */
    private class ShareBillTask extends AsyncTask<Integer, Integer, File> {
        /**
         * Kept so onPostExecute can pass to _requestUpload the type that doInBackground received.
         */
        private int shareType = 0;
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseDialog.showDialogLoading(mContext, "正在生成海报...");
            try {
                // Captured on the UI thread, as in SaveBillTask.
                bitmap = ImageTool.convertViewToBitmap(ll_bill);
            } catch (Exception e) {
                bitmap = null;
            }
        }

        @Override
        protected File doInBackground(Integer... shareTypes) {
            // onClickListener always passes exactly one int, so index 0 is present.
            shareType = shareTypes[0];
            try {
                if (bitmap == null) return null;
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
            // The dialog is closed first; a failed render or save shows a toast and nothing is
            // uploaded.
            BaseDialog.dismissDialog();
            if (file == null) {
                BaseToast.showToast(mContext, "生成失败");
                return;
            }
            LogUtil.e("===============", "生成成功:" + file.getPath());
            LogUtil.e("===============", "生成成功:" + file.getAbsolutePath());
            _requestUpload(file, shareType);
        }
    }

    /**
     * Uploads the saved poster; a missing file gives a toast and sends no request.
     */
    private void _requestUpload(File uploadFile, int shareType) {
        if (!uploadFile.exists()) {
            BaseToast.showToast(mContext, "文件不存在");
            return;
        }
        SysImpl.upload(mContext, false, uploadFile, new ApiCallBack<RespUpload>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "正在分享...");
            }

            @Override
            public void onHandJson(String tag) {
            }

            @Override
            public void onSuccess(RespUpload data) {
                BaseDialog.dismissDialog();
                // The dialog is closed before the lifecycle check, so it never stays open when the
                // activity has closed.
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
                // The local PNG is deleted only after an upload whose response carries data;
                // failed uploads keep it in the gallery.
                if (uploadFile.exists()) uploadFile.delete();
            }

            @Override
            public void onUpProgress(long nowLength, long contentLength, float progress, long netSpeed) {
            }

            @Override
            public void onHandle(RespUpload data, int code) {
            }

            @Override
            public void onFail(int code) {
                // Upload failure closes the dialog and shows a toast, but only while the activity
                // is still active.
                BaseDialog.dismissDialog();
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
                BaseToast.showToast(mContext, "文件分享失败");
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
}
