/*
 * Shows a poster built from an image file whose path arrives in the intent, with an invite QR code
 * on the card. The user can save the card to the gallery or send it to a WeChat chat or Moments.
 * setInitView asks the presenter for invite data, which comes back through showData and fills
 * inviteShare and the QR view. Sharing renders the card and sends it inline; above 1 MiB it saves
 * through SaveBillTask and then shares the saved file. shareType, set before either path, decides
 * what follows a save.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.baseui.util.FileTool;
import cn.melvalix.library.baseui.util.ImageTool;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.general.util.QRCodeUtil;
import com.welrevan.hljk.mine.entity.InviteShare;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.umeng.OnShareResultListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class ShareImageActivity extends BaseActivity {

    private static final String TAG = "ShareInviteActivity";

    @BindView(R.id.cv_bill)
    CardView cv_bill;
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

    /**
     * Created in setOthers and used by share and shareFile, so sending depends on setOthers having
     * run first.
     */
    private IWXAPI api; //微信分享 api

    private String shareApp;
    private String path;
    /**
     * Stays null until showData receives invite data; both WeChat buttons refuse to share while it
     * is null, but saving does not need it.
     */
    private InviteShare inviteShare;
    /**
     * Read in SaveBillTask.onPostExecute to choose between only announcing the save and sharing
     * the saved file.
     */
    private int shareType = -1; //-1:保存，0:微信，1:微信朋友圈

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_image;
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
    }

    @Override
    public void setInitView() {
        // The result arrives asynchronously in showData with flag 0.
        PresenterMine mPresenterMine = new PresenterMine(this);
        mPresenterMine.getInviteShare(0);
    }

    @Override
    public void setOthers() {
        //微信分享
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        tv_share_wx.setOnClickListener(this);
        tv_share_wx_circle.setOnClickListener(this);
        tv_share_save.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // If the path is missing or unreadable, decodeFile returns null and the screen closes;
        // onDestroy still runs and deletes that path.
        path = getIntent().getStringExtra("path");
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (null == bitmap) {
            finish();
            return;
        }
        // Keeps the aspect ratio at a 245 dp width. For example, if that width is 490 px and the
        // bitmap is 980 × 1960, sx is 2.0 and the view height is 980 px. The view's own width is
        // MATCH_PARENT.
        int imageViewWidth = DensityUtil.dip2px(mContext,245f);
        float sx = (float) bitmap.getWidth() / imageViewWidth;
        int imageViewHeight = (int) (bitmap.getHeight() / sx);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, imageViewHeight);
        iv_share_invite.setLayoutParams(layoutParams);
        Glide.with(mContext).load(bitmap).into(iv_share_invite);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.black_0a)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void showData(int flag, Object t) {
        // Drops results that arrive after the screen has started closing, since toasts and view
        // updates need a live activity.
        if (null == mContext || mContext.isDestroyed() || mContext.isFinishing()) return;

        if (flag == 0) {

            inviteShare = (InviteShare) t;
            if (null == inviteShare) {
                BaseToast.showToast(mContext, "无邀请信息");
                return;
            }
            String url = inviteShare.getUrl();
            if (TextUtils.isEmpty(url)) {
                BaseToast.showToast(mContext, "地址为空");
                return;
            }

            //生成邀请二维码
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(url, 200, 200);
            iv_er.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_save:
                // -1 makes onPostExecute only announce the saved file rather than share it.
                shareType = -1;
                save();
                break;
            case R.id.tv_share_wx:
                // Both WeChat buttons set the same shareApp value and differ only in the scene
                // passed to share.
                shareApp = "微信";
                if (null == inviteShare) {
                    BaseToast.showToast(mContext, "无分享信息");
                    return;
                }
                share(0);
                break;
            case R.id.tv_share_wx_circle:
                shareApp = "微信";
                if (null == inviteShare) {
                    BaseToast.showToast(mContext, "无分享信息");
                    return;
                }
                share(1);
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the image file passed in through the intent, including when setOthers closed
        // early because the file could not be decoded.
        FileTool.delete(path);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void finishAc() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 将返回键接管到finish，不走onBackPressed方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning true consumes the back press, so the default back handling does not also
            // run.
            finishAc();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void save() {
        //申请保存图像权限
        PermissionsManager permissionsManager = new PermissionsManager(this);
        // Saving starts only from this callback, once write permission is granted; on refusal a
        // message explains that posters cannot be saved or shared.
        permissionsManager.onWriteDate(new PermissionsManager.PsdCallback() {
            @Override
            public void dialogCallback(boolean b) {
                if (b) {
                    //保存
                    new SaveBillTask().execute();
                } else {
                    toastMsg("未授权数据存储权限，将会导致您无法保存和分享海报");
                }
            }
        });

    }

    private void share(int shareType) {
        // Stored before the size check so that, if the image falls back to saving, onPostExecute
        // still shares the saved file to the same scene.
        this.shareType = shareType;

        //截取分享卡片的位图
        Bitmap screenShot = ImageTool.convertViewToBitmapSmall(cv_bill);

        //文件过大直接以保存到相册方式进行分享
        byte[] compressImage = ImageTool.bmpToByteArray(screenShot, false);
        // 1048576 bytes is 1 MiB (1024 × 1024). A larger image is not sent inline; it is saved to
        // the gallery and shared by path instead.
        if (compressImage.length > 1048576) {
            save();
            return;
        }

        //初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject(screenShot);
        //初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumb = Bitmap.createScaledBitmap(screenShot, 150, 150, true);
        screenShot.recycle();

        msg.thumbData = ImageTool.bmpToByteArray(thumb, true);
        //构造一个请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;

        // Scene 0 or 1 comes straight from the button that was pressed.
        req.scene = shareType; //0表示发送给朋友,1表示发送到朋友圈

        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    //保存分享图异步任务
    private class SaveBillTask extends AsyncTask<Void, Integer, File> {
        private Bitmap shareBill;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog opened here is closed in onPostExecute on both success and
            // failure.
            BaseDialog.showDialogLoading(mContext, "正在保存...");
            try {
                // Captured on the UI thread, as cv_bill is laid out when saving starts.
                shareBill = ImageTool.convertViewToBitmapSmall(cv_bill);
            } catch (Exception e) {
                // If rendering the card throws, the null bitmap makes doInBackground return null,
                // which shows the save-failure toast.
                shareBill = null;
            }
        }

        @Override
        protected File doInBackground(Void... voids) {
            File file = null;
            try {
                if (shareBill == null) return null;
                // The current time in milliseconds goes into the name so repeated saves get
                // different files. Any exception here is swallowed, leaving file null.
                file = ImageTool.saveImageToGalleryFile(ShareImageActivity.this,
                        shareBill,
                        "invite_share_" + DateUtil.getTimeMillis() + ".png");
            } catch (Exception e) {
            }
            return file;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            BaseDialog.updateDialogText("正在保存(" + values[0] + ")...");
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            BaseDialog.dismissDialog();

            if (null == file) {
                BaseToast.showToast(mContext, "保存失败");
                return;
            }

            // shareType is -1 after the save button, or 0 or 1 when share fell back to saving an
            // oversized image.
            if (shareType == -1) {
                BaseToast.showToast(mContext, "已保存到相册");
            } else {
                shareFile(file);
            }
        }
    }

    private void shareFile(File file) {
        //初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject();
        // Shares by file path instead of inline bytes, which is how oversized posters reach
        // WeChat.
        imgObj.imagePath = file.getPath();
        //初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = ImageTool.bmpToByteArray(thumb, true);
        //构造一个请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        req.scene = shareType; //0表示会话,1表示朋友圈

        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * Each completion callback closes any loading dialog and reports the outcome in a toast;
     * onStart does nothing.
     */
    private OnShareResultListener onShareResultListener = new OnShareResultListener() {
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

        @Override
        public void onStart() {

        }
    };

}
