/*
 * Presents a three-option sheet for picking images and relays the picture library's selection back
 * to the caller. Static launchers pack options into intent extras, handIntent copies them over the
 * field values, and initViews routes the three buttons to onClick. The album and camera paths
 * build two differently configured PictureSelector requests from the same fields. Every exit path
 * in this class goes through finishAc, so closing always uses the fade transition. The
 * header-cover option overrides the others: one image, single mode, and a round dimmed crop
 * without frame or grid.
 */
package com.welrevan.hljk.nine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.fendelio.common.utils.GlideEngine;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.base.BaseActivityNew;
import com.welrevan.hljk.nine.stub.picture.GlideCacheEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent-style chooser with camera, album and cancel options. It is always started for result
 * with request code CHOOSE_REQUEST. On success it returns the chosen images through
 * PictureSelector.putIntentResult with RESULT_OK; otherwise the result is RESULT_CANCELED.
 */
public class PictureSelectActivity extends BaseActivityNew {

    //拍照
    @BindView(R.id.tv_picture_camera)
    TextView tvPictureCamera;
    //相册
    @BindView(R.id.tv_picture_album)
    TextView tvPictureAlbum;
    //取消
    @BindView(R.id.tv_picture_cancel)
    TextView tvPictureCancel;

    /**
     * Images already chosen by the caller. It is null after handIntent when the extra is absent,
     * and initViews replaces that with an empty list. The album path hands it to the library as
     * the preselection; the camera path appends it after the new photo.
     */
    private List<LocalMedia> selectionData;

    /**
     * When true, both pickers allow one image and crop it under a circular dimmed layer, whatever
     * maxSelectNum holds.
     */
    private boolean isHeaderCover = false;
    /**
     * Turns on cropping with the cropX:cropY ratio. It also keeps the album path in multiple mode
     * when maxSelectNum is 1.
     */
    private boolean isUCrop = false;
    /**
     * Upper limit on picked images; it is clamped to 1 in header-cover mode.
     */
    private int maxSelectNum = 9;
    /**
     * Crop aspect ratio parts, 16:9 by default. The header-cover launcher sets neither, so that
     * mode keeps 16:9.
     */
    private int cropX = 16;
    private int cropY = 9;
    /**
     * 2 * 1024 = 2048, handed to minimumCompressSize on both paths.
     */
    private int compressSize = 2 * 1024;
    /**
     * compressQuality and outQuality (80 each) feed the library's compressQuality and
     * cutOutQuality; no launcher changes them.
     */
    private int compressQuality = 80;
    private int outQuality = 80;

    /**
     * Every overload uses request code CHOOSE_REQUEST, so the caller must match that code in
     * onActivityResult. Extras an overload does not set keep the field defaults here.
     */
    public static void actionStart(Activity mActivity, int maxSelectNum) {
        Intent intent = new Intent(mActivity, PictureSelectActivity.class);
        intent.putExtra("maxSelectNum", maxSelectNum);
        mActivity.startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
        // Fade-in here pairs with the fade used by finishAc when the sheet closes.
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void actionStart(Activity mActivity, int maxSelectNum, List<LocalMedia> selectionData) {
        Intent intent = new Intent(mActivity, PictureSelectActivity.class);
        intent.putExtra("maxSelectNum", maxSelectNum);
        // The cast requires the list to be an ArrayList at runtime; any other List implementation
        // throws ClassCastException here.
        intent.putParcelableArrayListExtra("selectionData", (ArrayList<? extends Parcelable>) selectionData);
        mActivity.startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Only isHeaderCover is passed. maxSelectNum stays 9, but both pickers clamp it to 1 in this
     * mode.
     */
    public static void actionStart(Activity mActivity, boolean isHeaderCover) {
        Intent intent = new Intent(mActivity, PictureSelectActivity.class);
        intent.putExtra("isHeaderCover", isHeaderCover);
        mActivity.startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void actionStart(Activity mActivity, int maxSelectNum, boolean isUCrop, int cropX, int cropY) {
        Intent intent = new Intent(mActivity, PictureSelectActivity.class);
        intent.putExtra("maxSelectNum", maxSelectNum);
        intent.putExtra("isUCrop", isUCrop);
        intent.putExtra("cropX", cropX);
        intent.putExtra("cropY", cropY);
        mActivity.startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(PictureSelectActivity.this).statusBarColor(R.color.black_0a).autoDarkModeEnable(true).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.picture_activity_select;
    }

    @Override
    protected void handIntent(Intent intent) {
        maxSelectNum = intent.getIntExtra("maxSelectNum", maxSelectNum);
        isHeaderCover = intent.getBooleanExtra("isHeaderCover", isHeaderCover);
        isUCrop = intent.getBooleanExtra("isUCrop", isUCrop);
        cropX = intent.getIntExtra("cropX", cropX);
        cropY = intent.getIntExtra("cropY", cropY);
        // Unlike the other reads, this one has no fallback. Without the extra the field becomes
        // null, which initViews handles.
        selectionData = intent.getParcelableArrayListExtra("selectionData");
    }

    @Override
    protected void initViews() {
        // Normalizes a missing selection to an empty list, so selectPic can hand it to the library
        // and the camera callback always sees a list.
        if (selectionData == null) {
            selectionData = new ArrayList<>();
        }

        tvPictureCamera.setOnClickListener(this);
        tvPictureAlbum.setOnClickListener(this);
        tvPictureCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through with no action.
        switch (view.getId()) {
            //相册
            case R.id.tv_picture_album:
                selectPic();
                break;
            case R.id.tv_picture_camera:
                useCamera();
                break;
            case R.id.tv_picture_cancel:
                // RESULT_CANCELED without a data intent.
                setResult(Activity.RESULT_CANCELED);
                finishAc();
                break;
        }
    }

    /**
     * Opens the library's album grid for images only, with no camera tile (isCamera(false)), four
     * columns and preview enabled.
     */
    public void selectPic() {
        // Header cover selects SINGLE mode; otherwise SINGLE applies only when cropping is off and
        // maxSelectNum is 1, and direct return on one tap is enabled only in that last case.
        // Example: maxSelectNum 1 with isUCrop true gives MULTIPLE mode capped at one image, with
        // cropping on.
        PictureSelector.create(PictureSelectActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())// 设置相册UI样式
                .isWeChatStyle(true)
                .isMaxSelectEnabledMask(false)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(isHeaderCover ? 1 : maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择图片时是否可以返回
                .isOriginalImageControl(false)
                .isEditorImage(false)
                .selectionMode(isHeaderCover || (!isUCrop && maxSelectNum == 1) ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(!isHeaderCover && !isUCrop && maxSelectNum == 1)// 如果是单选，则可以直接返回
                .isPreviewImage(true)// 预览图片
                .isCamera(false)
                .isCompress(true)// 是否压缩
                .compressQuality(compressQuality)
                .isEnableCrop(isUCrop || isHeaderCover)// 是否裁剪
                .withAspectRatio(cropX, cropY)// 裁剪比例
                .isCropDragSmoothToCenter(true)
                .circleDimmedLayer(isHeaderCover)// 是否圆形裁剪
                .showCropFrame(!isHeaderCover)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(!isHeaderCover)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionData(selectionData)// 是否传入已选图片
                .cutOutQuality(outQuality)// 裁剪输出质量
                .minimumCompressSize(compressSize)// 小于compressSize 的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Packs the library's result list into the intent that is returned with
                        // RESULT_OK.
                        Intent intent = PictureSelector.putIntentResult(result);
                        setResult(Activity.RESULT_OK, intent);
                        finishAc();
                    }

                    @Override
                    public void onCancel() {
                        // A cancel inside the library closes the whole sheet with RESULT_CANCELED
                        // instead of returning to the three options.
                        setResult(Activity.RESULT_CANCELED);
                        finishAc();
                    }
                });
    }

    /**
     * Opens the camera directly, always in SINGLE mode. Cropping, the round mask and compression
     * follow the same fields as the album path.
     */
    public void useCamera() {
        // glideOverride(160, 160), free-style crop, the cache engine and auto-scaled preview are
        // set only on this path.
        PictureSelector.create(PictureSelectActivity.this)
                .openCamera(PictureMimeType.ofImage())// ofAll():图片和视频混合/ofImage():图片/ofVideo():视频
                .theme(R.style.picture_WeChat_style)// 主题样式 R.style.picture_WeChat_style:仿微信
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())// 设置相册UI样式
                .maxSelectNum(isHeaderCover ? 1 : maxSelectNum)// 最大图片选择数量
                .isUseCustomCamera(false)
                .minSelectNum(1)// 最小选择数量
                .closeAndroidQChangeWH(true)//如果分辨率的宽等于高的话通常就是单反相机拍摄的不会旋转方向
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果分辨率的宽等于高的话通常就是单反相机拍摄的不会旋转方向
                .selectionMode(PictureConfig.SINGLE)// 单选
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 缓存资源加载引擎
                .isPreviewImage(true)// 预览图片
                .isCamera(true)// 显示相机按钮
                .isAndroidQTransform(true)
                .isEnableCrop(isUCrop || isHeaderCover)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(compressQuality)// 压缩图片清晰度参数0-100
                .glideOverride(160, 160)// 具体参考glide 方法参数
                .withAspectRatio(cropX, cropY)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可以拖拽
                .freeStyleCropMode(0)
                .circleDimmedLayer(isHeaderCover)// 是否圆形裁剪
                .showCropFrame(!isHeaderCover)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(!isHeaderCover)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isAutoScalePreviewImage(true)// 预览图片的时候是否自动放大
                .cutOutQuality(outQuality)// 裁剪输出质量
                .minimumCompressSize(compressSize)// 小于compressSize 的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The new capture comes first, followed by the caller's earlier selection.
                        // The returned list can therefore exceed maxSelectNum: one capture plus 9
                        // preselected images returns 10.
                        if (selectionData != null) {
                            result.addAll(selectionData);
                        }

                        Intent intent = PictureSelector.putIntentResult(result);
                        setResult(Activity.RESULT_OK, intent);
                        finishAc();
                    }

                    @Override
                    public void onCancel() {
                        setResult(Activity.RESULT_CANCELED);
                        finishAc();
                    }
                });
    }

    /**
     * Single close routine used by the cancel button, all library callbacks and the back key. The
     * fade override is called right after finish() so this close uses the fade.
     */
    public void finishAc() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Back closes without calling setResult. Unless an earlier setResult ran, the caller receives
     * Activity's default RESULT_CANCELED with no data.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAc();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
