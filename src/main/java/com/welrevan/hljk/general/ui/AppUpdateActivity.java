/*
 * Asks the presenter for version details on start. When a newer version comes back, it shows an
 * update card over a dimmed background; otherwise it closes at once. Tapping update downloads the
 * package through DownloadUtil. The download callbacks post to handler, which updates the loading
 * dialog, opens the system installer or reports failure. finishAc hides the card and, when the
 * activity was opened from the splash flow, routes on to the guide or main screen before
 * finishing. The back key is swallowed, so only the buttons or a failure close it.
 */
package com.welrevan.hljk.general.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.download.DownloadUtil;
import cn.melvalix.library.network.download.OnDownloadListener;
import cn.melvalix.library.network.entity.VersionDetail;
import cn.melvalix.library.network.entity.VersionInfo;

import com.gyf.immersionbar.ImmersionBar;
import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.general.util.FileUtil;
import com.welrevan.hljk.host.MainActivity;

import java.io.File;

public class AppUpdateActivity extends BaseActivity {
    @BindView(R.id.rl_update_root)
    RelativeLayout rlUpdateRoot;
    @BindView(R.id.cl_app_update)
    ConstraintLayout clAppUpdate;
    @BindView(R.id.tv_ver_info)
    TextView tvVerInfo;
    @BindView(R.id.tv_update_content)
    TextView tvUpdateContent;
    @BindView(R.id.tv_ver_cancel)
    TextView tvVerCancel;
    @BindView(R.id.tv_ver_update)
    TextView tvVerUpdate;
    private PresenterGeneral presenterGeneral;
    //版本信息
    private VersionInfo versionInfo;
    /**
     * Defaults to true and is replaced by the intent extra in handIntent; decides whether finishAc
     * continues to the next screen.
     */
    private boolean isSplash = true;
    /**
     * Message codes: 1 carries a progress percent in arg1, 2 carries the file path under apk_path,
     * 3 signals failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //下载进度
                case 1:
                    // Values above 100 are skipped, so the dialog never shows more than 100%.
                    if (msg.arg1 <= 100) {
                        String result = "正在下载\n" + msg.arg1 + "%";
                        BaseDialog.updateDialogText(result);
                    }
                    break;
                //下载完成
                case 2:
                    BaseDialog.dismissDialog();
                    Bundle data = msg.getData();
                    String path = data.getString("apk_path");
                    File file = new File(path);
                    // 跳转到文件安装页面
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(mContext, "com.welrevan.hljk.fileProvider", file);
                        install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // The installer is started only if some activity can handle the intent;
                    // otherwise the dialog is already gone and this screen stays open.
                    if (getPackageManager().queryIntentActivities(install, 0).size() > 0) {
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(install);
                    }
                    break;
                //下载失败
                case 3:
                    BaseDialog.dismissDialog();
                    BaseToast.showToast(mContext, "安装包下载失败");
                    // Finishes directly rather than through finishAc, so a failed download never
                    // routes on, even from the splash flow.
                    finish();
                    break;
            }
        }
    };

    /**
     * Applies a fade transition in place of the caller's default animation.
     */
    public static void actionStart(Activity activity, boolean isSplash) {
        Intent intent = new Intent(activity, AppUpdateActivity.class);
        intent.putExtra("isSplash", isSplash);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initImmersionBar() {
        Log.i("UpdateTrace", "initImmersionBar");
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_update;
    }

    @Override
    public void handIntent(Intent intent) {
        // Keeps the current value when the extra is missing.
        isSplash = intent.getBooleanExtra("isSplash", isSplash);
    }

    @Override
    public void setInitView() {
        // The fetch result comes back through showData.
        presenterGeneral = new PresenterGeneral(this);
        presenterGeneral.getVersionDetailInfo(0, isSplash);
        Log.i("UpdateTrace", "setInitView");
    }

    @Override
    public void setOthers() {
        tvVerCancel.setOnClickListener(this::onClick);
        tvVerUpdate.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ver_cancel:
                finishAc(isSplash);
                break;
            case R.id.tv_ver_update:
                downloadHostApkAndInstall();
                break;
        }
    }

    @Override
    public void showData(int type, Object obj) {
        // Drops a late result if the activity is already going away.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        Log.i("UpdateTrace", "AppUpdateActivity  showData");
        // Casts without a check, so obj must be a VersionDetail; a null VersionInfo means there is
        // no update and the screen closes.
        versionInfo = ((VersionDetail) obj).getVersionDetail();
        if (versionInfo != null) {
            showDialogVer();
        } else {
            finishAc(isSplash);
        }
    }


    private void showDialogVer() {
        // The background is dimmed only while the card shows; finishAc sets it back to
        // transparent.
        rlUpdateRoot.setBackgroundColor(getResources().getColor(R.color.dialogActivity));
        clAppUpdate.setVisibility(View.VISIBLE);
        tvVerInfo.setText("版本：v" + versionInfo.getNewversion());
        tvUpdateContent.setText(versionInfo.getContent());
        // With enforce equal to 1 the cancel button is hidden and back is ignored, so downloading
        // is the only way forward.
        if (versionInfo.getEnforce() == 1) {//是否强制更新
            tvVerCancel.setVisibility(View.GONE);
        }
    }

    //下载主要APP更新包
    private void downloadHostApkAndInstall() {
        // The dialog opens before the URL check, which is why the else branch has to dismiss it.
        BaseDialog.showDialogLoading(mContext, "正在下载\n0%");
        String apkUrl = ConfigPrefs.getOssUrl() + versionInfo.getAndroidHotUpdate();
        // Only URLs that start with http and end in .apk are downloaded.
        if (apkUrl.startsWith("http") && apkUrl.endsWith(".apk")) {
            // Takes the text after the last slash, e.g. a path ending in /app.apk gives app.apk.
            String filename = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
            // A packagesize that is not numeric throws NumberFormatException here.
            long packagesize = Long.parseLong(versionInfo.getPackagesize());
            DownloadUtil.get().download("QNGY_HLJK", apkUrl, FileUtil.getDiskCacheDir(mContext), filename, packagesize, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String requestId, File file) {
                    LogUtils.LogE("设置更新", "完成");
                    Message message = Message.obtain();
                    message.what = 2;
                    Bundle bundle = new Bundle();
                    //获取文件的路径
                    bundle.putString("apk_path", file.getPath());
                    message.setData(bundle);
                    handler.sendMessage(message);
                }

                @Override
                public void onDownloading(String requestId, double progress) {
                    // Treats progress as a fraction, e.g. 0.457 gives 45.
                    int p = (int) (progress * 100);
                    LogUtils.LogE("设置更新", p);
                    Message message = Message.obtain();
                    message.arg1 = p;
                    message.what = 1;
                    handler.sendMessage(message);
                }

                @Override
                public void onDownloadFailed(String requestId, Exception ex) {
                    LogUtils.LogE("设置更新", ex.toString());
                    Message message = Message.obtain();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            });
        } else {
            BaseDialog.dismissDialog();
            BaseToast.showToast(mContext, "版本升级错误");
            finishAc(isSplash);
        }
    }

    public void finishAc(boolean isSplash) {
        rlUpdateRoot.setBackgroundColor(getResources().getColor(R.color.transparent));
        clAppUpdate.setVisibility(View.GONE);
        // Only a launch from the splash flow moves on to another screen; from anywhere else the
        // activity just closes back to its caller.
        if (isSplash) {
            if (UserPrefs.isFirstStart()) {
                GuideActivityNew.actionStart(mContext);
            } else {
                //进入主页

                MainActivity.actionStart(mContext);
            }
        }
        finish();
        // Called right after finish so that closing uses the fade animation.
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//淡入淡出动画
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling, which would
        // otherwise close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
