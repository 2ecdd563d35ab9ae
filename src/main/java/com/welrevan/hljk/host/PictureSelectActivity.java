/*
 * Launch helpers pack options into extras, handIntent copies them into fields, and initViews shows
 * the option rows and, if asked, opens the camera-enabled gallery or the plain gallery at once.
 * Each of the four pickers builds a PictureSelector configuration from those shared fields:
 * maximum count, header mode, crop flag and ratio, and the fixed compression and crop quality.
 * Every picker callback and the cancel row sets a result and leaves through finishAc, while the
 * back key leaves through finishAc without setting one. handIntent must run before initViews,
 * which reads the flags and selectionData that it sets.
 */
package com.welrevan.hljk.host;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.stub.picture.GlideCacheEngine;
import com.welrevan.hljk.sub.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooser screen started for result with request code CHOOSE_REQUEST. It returns picked media as RESULT_OK
 * with PictureSelector.putIntentResult, or returns RESULT_CANCELED.
 */
public class PictureSelectActivity extends BaseActivity implements View.OnClickListener {
    private boolean isHeaderCover = false; // 是否是头像  单选剪切
    private boolean isUCrop = false;  // 是否支持剪切效果  多个
    private boolean isAll=false;  //是否支持视频  和mv
    private boolean isOpen=false;  //自动打开相册
    private boolean openCamera=false;//自动打开相机
    /**
     * Upper bound on picked items, 9 when the extra is absent. Header mode overrides it with 1 in
     * every picker, and a value of 1 also chooses single selection unless cropping is on.
     */
    private int maxSelectNum = 9;
    /**
     * Items the caller already chose. The two gallery pickers pass it in as the preselection,
     * while useCamera and useMV append it after the new capture. It is null after handIntent when
     * no list was sent, until initViews swaps in an empty list.
     */
    private List<LocalMedia> selectionData;
    /**
     * Option rows from the layout, found in initViews, which makes this class their click
     * listener.
     */
    TextView tvPictureCamera;
    TextView tvPictureMv;
    TextView tvPictureAlbum;
    TextView tvPictureCancel;
    /**
     * Divider next to the video row, shown or hidden together with tvPictureMv.
     */
    View viewLineMv;
    /**
     * Crop aspect ratio as width:height parts, 16:9 unless the crop launcher sends others; every
     * picker passes it to withAspectRatio.
     */
    private int cropX = 16;
    private int cropY = 9;
    private int compressSize = 2048; // 压缩KB
    private int compressQuality = 80; // 压缩百分比

    private int outQuality = 80; // 裁剪等级

    /**
     * Plainest launch: only the count is sent, so every flag keeps its default and the screen
     * waits for a tap instead of opening a picker by itself.
     */
    public static void actionStart(Activity context, int maxSelectNum) {
        Intent starter = new Intent(context, PictureSelectActivity.class);
        starter.putExtra("maxSelectNum", maxSelectNum);
        // Callers must match request code CHOOSE_REQUEST in their onActivityResult. The fade pairs with the
        // one in finishAc.
        context.startActivityForResult(starter, PictureConfig.CHOOSE_REQUEST);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Also sends a preselection. The list must be an ArrayList or null, otherwise the cast throws
     * ClassCastException before anything starts.
     */
    public static void actionStart(Activity context, int maxSelectNum, List<LocalMedia> selectionData) {
        Intent starter = new Intent(context, PictureSelectActivity.class);
        starter.putExtra("maxSelectNum", maxSelectNum);
        starter.putParcelableArrayListExtra("selectionData", (ArrayList<? extends Parcelable>) selectionData);
        context.startActivityForResult(starter, PictureConfig.CHOOSE_REQUEST);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    /**
     * Launch with every flag. When both isOpen and openCamera are true, initViews picks openCamera
     * and opens the camera-enabled image gallery, not the plain camera.
     */
    public static void actionStart(Activity context, int maxSelectNum, List<LocalMedia> selectionData,boolean isAll,boolean isOpen,boolean openCamera) {
        Intent starter = new Intent(context, PictureSelectActivity.class);
        starter.putExtra("maxSelectNum", maxSelectNum);
        starter.putExtra("isAll", isAll);
        starter.putExtra("isOpen", isOpen);
        starter.putExtra("openCamera", openCamera);
        starter.putParcelableArrayListExtra("selectionData", (ArrayList<? extends Parcelable>) selectionData);
        context.startActivityForResult(starter, PictureConfig.CHOOSE_REQUEST);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    /**
     * Same as the launcher above but without openCamera, so isOpen alone decides whether the
     * gallery opens by itself, with video included when isAll is true.
     */
    public static void actionStart(Activity context, int maxSelectNum,boolean isAll,boolean isOpen, List<LocalMedia> selectionData) {
        Intent starter = new Intent(context, PictureSelectActivity.class);
        starter.putExtra("maxSelectNum", maxSelectNum);
        starter.putExtra("isAll", isAll);
        starter.putExtra("isOpen", isOpen);
        Log.i("PictureSelect","actionStartactionStartactionStartactionStartactionStart");
        starter.putParcelableArrayListExtra("selectionData", (ArrayList<? extends Parcelable>) selectionData);
        context.startActivityForResult(starter, PictureConfig.CHOOSE_REQUEST);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Header mode launch. No count is sent, but the pickers force a maximum of 1, single selection
     * and a circular crop with frame and grid hidden, so the default of 9 has no effect.
     */
    public static void actionStart(Activity context, boolean isHeaderCover) {
        Intent starter = new Intent(context, PictureSelectActivity.class);
        starter.putExtra("isHeaderCover", isHeaderCover);
        context.startActivityForResult(starter, PictureConfig.CHOOSE_REQUEST);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 支持裁剪
     *
     * @param context
     * @param maxSelectNum 图片最大张数
     * @param isUCrop      是否是支持裁剪
     * @param cropX        裁剪X比例
     * @param cropY        裁剪Y比例
     */
    public static void actionStart(Activity context, int maxSelectNum, boolean isUCrop, int cropX, int cropY) {
        // Turning crop on changes the selection mode: with maxSelectNum 1 and isUCrop true, the
        // test !isUCrop && maxSelectNum == 1 is false, so the gallery runs in MULTIPLE mode capped
        // at one item, and single-tap return is off.
        Intent starter = new Intent(context, PictureSelectActivity.class);
        starter.putExtra("maxSelectNum", maxSelectNum);
        starter.putExtra("isUCrop", isUCrop);
        starter.putExtra("cropX", cropX);
        starter.putExtra("cropY", cropY);
        context.startActivityForResult(starter, PictureConfig.CHOOSE_REQUEST);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void handIntent(Intent intent) {
        // Each read falls back to the current field value, so a missing extra keeps the default
        // from the field declarations; isAll and isOpen use a literal false, which matches their
        // defaults.
        maxSelectNum = intent.getIntExtra("maxSelectNum", maxSelectNum);
        isHeaderCover = intent.getBooleanExtra("isHeaderCover", isHeaderCover);
        isUCrop = intent.getBooleanExtra("isUCrop", isUCrop);
        isAll = intent.getBooleanExtra("isAll", false);
        isOpen = intent.getBooleanExtra("isOpen", false);
        openCamera = intent.getBooleanExtra("openCamera", openCamera);

        cropX = intent.getIntExtra("cropX", cropX);
        cropY = intent.getIntExtra("cropY", cropY);
        // Null when the launcher sent no list.
        selectionData = intent.getParcelableArrayListExtra("selectionData");
    }


    @Override
    protected void initViews() {
        tvPictureCamera = findViewById(R.id.tv_picture_camera);
        tvPictureCamera.setOnClickListener(this);
        tvPictureMv = findViewById(R.id.tv_picture_mv);
        tvPictureMv.setOnClickListener(this);

        viewLineMv=findViewById(R.id.view_line_mv);
        tvPictureAlbum = findViewById(R.id.tv_picture_album);
        tvPictureAlbum.setOnClickListener(this);
        tvPictureCancel = findViewById(R.id.tv_picture_cancel);
        tvPictureCancel.setOnClickListener(this);

        // The gallery pickers hand this list to selectionData, so an absent extra becomes an empty
        // preselection rather than null.
        if (selectionData == null) {
            selectionData = new ArrayList<>();
        }

        tvPictureCamera.setOnClickListener(this);
        tvPictureAlbum.setOnClickListener(this);
        tvPictureCancel.setOnClickListener(this);


        // The video row and its divider appear only when the launcher allowed video through isAll.
        tvPictureMv.setVisibility(isAll?View.VISIBLE:View.GONE);
        viewLineMv.setVisibility(isAll?View.VISIBLE:View.GONE);



        // Auto-open runs once the views are ready. openCamera wins over isOpen and starts the
        // camera-enabled gallery, not useCamera. With neither flag the screen just shows its rows.
        if(openCamera){
            selectPicByCamera();
        }else if (isOpen){
            selectPic(isAll);
        }

    }


    @Override
    public void onClick(View view) {
        // Ids other than the four rows are ignored. The camera row records a still photo, and the
        // video row, visible only with isAll, records a video.
        switch (view.getId()) {
            case R.id.tv_picture_album:
                selectPic(isAll);
                break;
            case R.id.tv_picture_camera:
                useCamera();
                break;
            case R.id.tv_picture_cancel:
                // The result is set before finishAc, so the caller sees RESULT_CANCELED with no
                // data intent.
                setResult(RESULT_CANCELED);
                finishAc();
                break;
            case R.id.tv_picture_mv:
                useMV();
                break;
        }
    }

    /**
     * 打开相册（仅图片，带拍照入口）
     */
    public void selectPicByCamera() {
        // Only images are offered. Selection is SINGLE in header-cover mode or for a plain
        // single pick, and MULTIPLE otherwise.
        // Direct return on a single tap happens only when maxSelectNum is 1 and neither crop nor
        // header mode is on. For example, maxSelectNum 1 without crop returns at once, while 9
        // never does. Compression uses quality 80 and a 2048 KB threshold. Cropping runs if
        // isUCrop or isHeaderCover is set, at cropX:cropY.
        PictureSelector.create(PictureSelectActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .isWeChatStyle(true)
                .isMaxSelectEnabledMask(false)
                .maxSelectNum(isHeaderCover ? 1 : maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .isEditorImage(false)
                .selectionMode(isHeaderCover || (!isUCrop && maxSelectNum == 1) ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .isSingleDirectReturn(isHeaderCover || isUCrop || maxSelectNum != 1 ? false : true)
                .isPreviewImage(true)
                .isCamera(true)
                .isWebp(false)
                .isCompress(true)
                .compressQuality(compressQuality)//压缩质量
                .isEnableCrop(isUCrop || isHeaderCover)
                .withAspectRatio(cropX, cropY)//整体按比例剪切
                .isCropDragSmoothToCenter(true)
              .selectionData(selectionData)
                .circleDimmedLayer(isHeaderCover)// 头像剪切圆形
                .showCropFrame(!isHeaderCover)// 多选或者不是头像剪切时
                .showCropGrid(!isHeaderCover)// 多选或者不是头像剪切时
                .cutOutQuality(outQuality) // 剪切等级
                .minimumCompressSize(compressSize) // 压缩图片大小
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // The list holds only what the gallery returns; selectionData is not appended
                    // here, unlike the capture handlers. putIntentResult packs it into the intent
                    // that the caller reads for CHOOSE_REQUEST.
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        // 返回结果
                        Intent intent = PictureSelector.putIntentResult(result);
                        setResult(RESULT_OK, intent);
                        finishAc();
                    }

                    // Backing out of the gallery also closes this screen, so the caller never
                    // returns to the option rows.
                    @Override
                    public void onCancel() {
                        setResult(RESULT_CANCELED);
                        finishAc();
                    }
                });
    }

    /**
     * 选择
     */
    public void selectPic(boolean isAll) {
        // 进入相册
        PictureSelector.create(PictureSelectActivity.this)
                .openGallery(isAll ? PictureMimeType.ofAll():PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .isWeChatStyle(true)
                .isMaxSelectEnabledMask(false)
                .maxSelectNum(isHeaderCover ? 1 : maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .isEditorImage(false)
                .selectionMode(isHeaderCover || (!isUCrop && maxSelectNum == 1) ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .isSingleDirectReturn(isHeaderCover || isUCrop || maxSelectNum != 1 ? false : true)
                .isPreviewImage(true)
                .isCamera(isAll)
                .isCompress(true)
                .compressQuality(compressQuality)//压缩质量
                .isEnableCrop(isUCrop || isHeaderCover)
                .withAspectRatio(cropX, cropY)//整体按比例剪切
                .isCropDragSmoothToCenter(true)
                .circleDimmedLayer(isHeaderCover)// 头像剪切圆形
                .showCropFrame(!isHeaderCover)// 多选或者不是头像剪切时
                .showCropGrid(!isHeaderCover)// 多选或者不是头像剪切时
                .selectionData(selectionData)
                .isWebp(false)
                .videoMaxSecond(60)
                .cutOutQuality(outQuality) // 剪切等级
                .minimumCompressSize(compressSize) // 压缩图片大小
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // The selectPic gallery differs from selectPicByCamera through isAll: true
                    // shows images and video, adds the camera tile and caps video at 60 seconds,
                    // while false shows images only with no camera tile. Count, selection mode,
                    // crop and compression follow the same rules as in selectPicByCamera.
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        // 返回结果
                        Intent intent = PictureSelector.putIntentResult(result);
                        setResult(RESULT_OK, intent);
                        finishAc();
                    }

                    @Override
                    public void onCancel() {
                        setResult(RESULT_CANCELED);
                        finishAc();
                    }
                });
    }

    /**
     * 调用摄像机
     */
    public void useCamera() {
        // Opens the camera directly for a still photo. Selection is always SINGLE, even when
        // maxSelectNum is larger.
        PictureSelector.create(PictureSelectActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .maxSelectNum(isHeaderCover ? 1 : maxSelectNum)
                .isUseCustomCamera(false)
                .minSelectNum(1)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .selectionMode(PictureConfig.SINGLE)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isPreviewImage(true)
                .isCamera(true)
                .isAndroidQTransform(true)
                .isEnableCrop(isUCrop || isHeaderCover)
                .isCompress(true)
                .compressQuality(compressQuality)//压缩质量
                .glideOverride(160, 160)
                .withAspectRatio(cropX, cropY)
                .freeStyleCropEnabled(true)//裁剪出来后的的图片  四边是否可动
                .videoMaxSecond(60)
                .freeStyleCropMode(0)
                .circleDimmedLayer(isHeaderCover)// 头像剪切圆形
                .showCropFrame(!isHeaderCover)// 多选或者不是头像剪切时
                .showCropGrid(!isHeaderCover)// 多选或者不是头像剪切时
                .isAutoScalePreviewImage(true)
               .cutOutQuality(outQuality) // 剪切等级
                .minimumCompressSize(compressSize) // 压缩图片大小
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The caller's earlier items are added after the new photo, so the capture
                        // comes first. For example, two prior items plus one photo return three,
                        // photo first; nine prior items with maxSelectNum 9 return ten, as the
                        // merged size is not compared with maxSelectNum.
                        if (selectionData != null) {
                            result.addAll(selectionData);
                        }
                        // 返回结果
                        Intent intent = PictureSelector.putIntentResult(result);
                        setResult(RESULT_OK, intent);
                        finishAc();
                    }

                    // Cancelling the capture closes this screen as well, and selectionData is not
                    // sent back.
                    @Override
                    public void onCancel() {
                        setResult(RESULT_CANCELED);
                        finishAc();
                    }
                });
    }

    /**
     * 调用MV
     */
    public void useMV() {
        // Records one video with the camera, using the same theme, count, crop, compression and
        // cache settings as useCamera; unlike useCamera, no videoMaxSecond limit is set.
        PictureSelector.create(PictureSelectActivity.this)
                .openCamera(PictureMimeType.ofVideo())
                .theme(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .maxSelectNum(isHeaderCover ? 1 : maxSelectNum)
                .isUseCustomCamera(false)
                .minSelectNum(1)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .selectionMode(PictureConfig.SINGLE)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isPreviewImage(true)
                .isCamera(true)
                .isAndroidQTransform(true)
                .isEnableCrop(isUCrop || isHeaderCover)
                .isCompress(true)
                .compressQuality(compressQuality)//压缩质量
                .glideOverride(160, 160)
                .withAspectRatio(cropX, cropY)
                .freeStyleCropEnabled(true)//裁剪出来后的的图片  四边是否可动
                .freeStyleCropMode(0)
                .circleDimmedLayer(isHeaderCover)// 头像剪切圆形
                .showCropFrame(!isHeaderCover)// 多选或者不是头像剪切时
                .showCropGrid(!isHeaderCover)// 多选或者不是头像剪切时
                .isAutoScalePreviewImage(true)
                .cutOutQuality(outQuality) // 剪切等级
                .minimumCompressSize(compressSize) // 压缩图片大小
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // As in useCamera, earlier items follow the new recording, so one
                        // recording plus three prior items gives four, recording first.
                        if (selectionData != null) {
                            result.addAll(selectionData);
                        }
                        // 返回结果
                        Intent intent = PictureSelector.putIntentResult(result);
                        setResult(RESULT_OK, intent);
                        finishAc();
                    }

                    @Override
                    public void onCancel() {
                        setResult(RESULT_CANCELED);
                        finishAc();
                    }
                });
    }




    /**
     * 关闭类
     */
    public void finishAc() {
        // The transition must follow finish so the fade applies to this screen closing; it matches
        // the fade the launchers set when opening it.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 清空缓存包括裁剪和压缩后的图片 注意:必须要在上传完成后调用 必须要获取权限
     */
    public static void clearCache(Activity contenext) {
        // 清空图片缓存，包括裁剪、压缩后的图片 注意:必须要在上传完成后调用 必须要获取权限
        if (PermissionChecker.checkSelfPermission(contenext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The deletion runs only when write permission is already granted.
            PictureCacheManager.deleteAllCacheDirRefreshFile(contenext);
        } else {
            // Without permission nothing is deleted on this call. The request goes out with
            // request code 1, so the caller has to call clearCache again once the permission is
            // granted.
            PermissionChecker.requestPermissions(contenext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes without setResult, so the caller gets the default RESULT_CANCELED, the same
        // as the cancel row, and the base class never handles this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAc();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int setLayoutId() {
        // Layout holding the option rows and the divider that initViews looks up.
        return R.layout.picture_activity_select;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


}
