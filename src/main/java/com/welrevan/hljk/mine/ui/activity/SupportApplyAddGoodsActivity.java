/*
 * Collects the name, description and picture of one supplier product, either blank for adding or
 * pre-filled from a passed product for editing, and returns it to the caller as an activity
 * result. Tapping the picture opens a camera/gallery menu when no picture URL is held, or a
 * preview otherwise. A picked bitmap goes to SaveFileTask, which writes it to a local file off the
 * main thread and then hands the file to _requestUpload. A successful upload stores the returned
 * URL in remoteUrl, which saveGoods requires before it copies the inputs onto the product and
 * returns it with result code 888.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseMenuDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.listener.OnMenuSignleListener;
import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.InputEditText;
import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.api.SysImpl;
import cn.melvalix.library.network.entity.RespUpload;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.entity.VoSupplierProduct;
import com.welrevan.hljk.sub.GlideUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * describe: 供应商申请添加商品
 */
public class SupportApplyAddGoodsActivity extends BaseActivity {

    private static final String TAG = "plugin-user:" + SupportApplyAddGoodsActivity.class.getSimpleName();
    private SelectableRoundedImageView iv_goods;
    private InputEditText edit_goods_name, edit_goods_desc;
    private ImageView iv_delete;

    private int tag = 0; //0=添加；1=修改
    private int position = 0;//修改的位置

    /**
     * URL of the uploaded picture; empty or null means no picture yet. It is taken from the passed
     * product, cleared by the delete button and replaced after a successful upload, and it decides
     * both the picture-tap action and whether saving is allowed.
     */
    private String remoteUrl;
    /**
     * Camera output path, regenerated on every menu pick and saved in instance state so that the
     * camera branch of onActivityResult still finds it if the activity was recreated while the
     * camera app was in front.
     */
    private String mTempPhotoPath;

    /**
     * Product being edited; stays null in add mode until saveGoods creates one.
     */
    private VoSupplierProduct vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) mTempPhotoPath = savedInstanceState.getString("mTempPhotoPath");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTempPhotoPath", mTempPhotoPath);
    }

    @Override
    protected void handIntent(Intent intent) {
        // Missing extras default to add mode (0) and position 0.
        tag = intent.getIntExtra("tag", 0);
        position = intent.getIntExtra("position", 0);
        Serializable serializable = intent.getSerializableExtra("vo");
        // vo stays null when no product was passed, which leaves the form blank in initViews.
        if (serializable != null) vo = (VoSupplierProduct) serializable;
    }

    @Override
    protected void initViews() {
        setTopBarTitle("编辑产品");
        iv_goods = findViewById(R.id.iv_goods);
        iv_goods.setOnClickListener(onClickListener);

        edit_goods_name = findViewById(R.id.edit_goods_name);
        edit_goods_desc = findViewById(R.id.edit_goods_desc);

        iv_delete = findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(onClickListener);

        findViewById(R.id.btn_save).setOnClickListener(onClickListener);

        if (vo != null) {
            // The existing picture URL is reused, so an unchanged product can be saved without
            // uploading again.
            remoteUrl = vo.getPic();
            GlideUtils.loadImage(mContext, remoteUrl, iv_goods);

            iv_delete.setVisibility(View.VISIBLE);

            edit_goods_name.setText(vo.getName());
            edit_goods_desc.setText(vo.getDescription());

        } else {
            // Placeholder picture with the delete button hidden marks the empty state.
            GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_goods);
            iv_delete.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_supplier_addgoods;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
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
     * Opens the preview with a one-item list at index 0; the OSS base URL from ConfigPrefs is sent
     * alongside, and remoteUrl is passed exactly as stored.
     */
    private void startPreview(String remoteUrl) {
        ArrayList<String> mImagePathList = new ArrayList<>();
        mImagePathList.add(remoteUrl);

        Intent it = new Intent(mContext, PreviewActivity.class);
        it.putExtra("ossUrl", ConfigPrefs.getOssUrl());
        it.putExtra("urls", mImagePathList);
        it.putExtra("currentPosition", 0);
        startActivity(it);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_goods:
                    if (TextUtils.isEmpty(remoteUrl)) {
                        // Menu index 0 is the camera and 1 the gallery; menuSingleListener maps
                        // them to request codes.
                        BaseMenuDialog.showMenuOperationDialog(mContext, new String[]{"拍照", "从相册选择"}, menuSingleListener);
                    } else {
                        startPreview(remoteUrl);
                    }
                    break;
                case R.id.iv_delete:
                    // Only remoteUrl and the view are cleared here; vo keeps its old picture until
                    // saveGoods overwrites it, and saveGoods refuses an empty remoteUrl, so a
                    // deleted picture must be replaced before saving.
                    remoteUrl = "";
                    iv_delete.setVisibility(View.INVISIBLE);
                    GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_goods);
                    break;
                case R.id.btn_save://保存
                    saveGoods();
                    break;

            }
        }
    };

    /**
     * Checks run in the order name, picture, description and stop at the first failure with a
     * toast; the name and description toasts reuse the field's hint text.
     */
    private void saveGoods() {

        String goods_name = edit_goods_name.getText().toString();
        if (TextUtils.isEmpty(goods_name)) {//商品名称不为空
            BaseToast.showToast(mContext, edit_goods_name.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(remoteUrl)) {//缺少图片
            BaseToast.showToast(mContext, "请上传产品图片");
            return;
        }

        String goods_desc = edit_goods_desc.getText().toString();//商品详情
        if (TextUtils.isEmpty(goods_desc)) {
            BaseToast.showToast(mContext, edit_goods_desc.getHint().toString());
            return;
        }

        // In edit mode the passed object is modified and returned; in add mode a new one is
        // created.
        if (vo == null) vo = new VoSupplierProduct();

        vo.setName(goods_name);
        vo.setDescription(goods_desc);
        vo.setPic(remoteUrl);

        // Returned through setResult with code 888 rather than RESULT_OK, so the caller must test
        // for 888; position is added only in modify mode (tag 1).
        Intent itVo = new Intent(mContext, SupplierApplyActivity.class);
        itVo.putExtra("vo", vo);
        itVo.putExtra("tag", tag);
        if (tag == 1) itVo.putExtra("position", position);

        setResult(888, itVo);

        finish();
    }

    private OnMenuSignleListener menuSingleListener = new OnMenuSignleListener() {

        @Override
        public void onMenuSingleClick(int position) {
            // A new path such as "<external storage>/<current millis>.jpeg" is built on every
            // pick, even for the gallery, which does not use it.
            mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + ".jpeg";

            // Request codes 0 (gallery) and 1 (camera) must match the cases in onActivityResult.
            switch (position) {
                case 1:
                    ImageTool.pickFromGallery(mContext, 0);
                    break;
                case 0:
                    ImageTool.takePhoto(mContext, mTempPhotoPath, 1);
                    break;
            }
            BaseMenuDialog.dismissDialog();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored silently, leaving the picture and remoteUrl
        // unchanged.
        if (resultCode == RESULT_OK) {

            Bitmap head = null;

            switch (requestCode) {
                case 0://从文件夹中选择后
                    if (data.getData() == null) {
                        BaseToast.showToast(mContext, "从相册选择失败");
                        return;
                    }
                    try {
                        // Read errors are only printed; head stays null and the check below
                        // reports the failure.
                        head = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (head == null) {
                        BaseToast.showToast(mContext, "从相册选择失败，无图像");
                        return;
                    }
                    // The bitmap is shown at once, but remoteUrl changes only after the upload
                    // succeeds.
                    iv_goods.setImageBitmap(head);
                    new SaveFileTask().execute(head);
                    break;
                case 1://拍照后
                    // Uses the path chosen before the camera launched, possibly restored in
                    // onCreate.
                    File tempFile = new File(mTempPhotoPath);
                    if (tempFile.exists() == false) {
                        BaseToast.showToast(mContext, "拍照失败");
                        return;
                    }
                    Uri uri = Uri.fromFile(tempFile);
                    try {
                        head = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (head == null) {
                        BaseToast.showToast(mContext, "拍照失败,无图像");
                        return;
                    }

                    iv_goods.setImageBitmap(head);
                    new SaveFileTask().execute(head);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 文件保存到本地
     *
     */
    private class SaveFileTask extends AsyncTask<Bitmap, Integer, File> {

        Bitmap bitmap = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog opened here is closed on each end path: the failure branch of
            // onPostExecute, the missing-file branch of _requestUpload, or the upload's onFinish.
            BaseDialog.showDialogLoading(mContext, "正在上传...");
        }

        @Override
        protected File doInBackground(Bitmap... params) {
            try {
                bitmap = params[0];
                if (bitmap == null) return null;
                String fileName = "file_" + System.currentTimeMillis() + ".png";
                // Any exception while saving yields null, which onPostExecute reports as a storage
                // failure.
                return ImageTool.saveImageToGalleryFile(mContext, bitmap, fileName);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);
            if (null == result) {
                BaseToast.showToast(mContext, "存储失败");
                BaseDialog.dismissDialog();
                return;
            }
            // Runs on the main thread; the loading dialog stays open until the upload callbacks
            // finish.
            _requestUpload(result);
        }
    }

    /**
     * 接口调用1（先上传图片到服务器，获取图片地址）
     */
    private void _requestUpload(final File file) {
        // A missing file ends the flow here with a toast and closes the dialog, since no upload
        // callback will run.
        if (file.exists() == false) {
            BaseToast.showToast(mContext, "文件不存在");
            BaseDialog.dismissDialog();
            return;
        }
        SysImpl.upload(mContext, false, file, new ApiCallBack<RespUpload>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onHandle(RespUpload result, int what) {
            }

            @Override
            public void onHandJson(String json_result) {

            }

            @Override
            public void onSuccess(RespUpload t) {

                // The upload can finish after the screen has closed, so both result callbacks
                // return early instead of touching views.
                if (SupportApplyAddGoodsActivity.this.mContext == null
                        || SupportApplyAddGoodsActivity.this.mContext.isDestroyed()
                        || SupportApplyAddGoodsActivity.this.mContext.isFinishing()) {
                    return;
                }

                // A null response or null data counts as a failure; remoteUrl is left as it was.
                if (t == null) {
                    BaseToast.showToast(mContext, "文件上传失败");
                    return;
                }

                UploadFileInfo mData = t.getData();
                if (mData == null) {
                    BaseToast.showToast(mContext, "文件上传失败");
                    return;
                }

                // From here on, a tap on the picture opens the preview and saveGoods accepts the
                // picture.
                remoteUrl = mData.getUrl();

                iv_delete.setVisibility(View.VISIBLE);

                //删除本地临时文件
                if (file.exists()) {
                    // The local file written by SaveFileTask is deleted only after a successful
                    // upload.
                    file.delete();
                }
            }

            @Override
            public void onFail(int errCode) {
                if (SupportApplyAddGoodsActivity.this.mContext == null
                        || SupportApplyAddGoodsActivity.this.mContext.isDestroyed()
                        || SupportApplyAddGoodsActivity.this.mContext.isFinishing()) {
                    return;
                }
                BaseToast.showToast(mContext, "文件上传失败");
                // A new image can be picked only while remoteUrl is empty, so on failure this
                // normally resets the view to the placeholder that the local bitmap had replaced.
                if (TextUtils.isEmpty(remoteUrl)) {
                    GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_goods);
                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog from onPreExecute on both success and failure, without the
                // lifecycle check the other callbacks make.
                BaseDialog.dismissDialog();
            }

            @Override
            public void onUpProgress(long uploadSize, long downSize, float percent, long size) {

            }
        });
    }


}
