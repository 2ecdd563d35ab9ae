/*
 * Collects a feedback text, an 11-character phone number and up to nine picked images, then
 * uploads the images one at a time before saving the feedback with the resulting URLs. Submitting
 * copies the adapter's images into a queue. Each upload success pops the next queued path and
 * posts it to the handler. When the queue is empty, the handler trims the URL string and calls the
 * save request. The picked list lives in the adapter: the picker result and the preview's delete
 * broadcast change it, and both exit paths check it. A successful save opens the record list and
 * closes this screen.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.api.SysImpl;
import cn.melvalix.library.network.entity.RespNoData;
import cn.melvalix.library.network.entity.RespUpload;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.config.PictureConfig;
import com.fendelio.common.utils.GlideEngine;
import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.base.BaseActivityNew;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.nine.stub.picture.FullyGridLayoutManager;
import com.welrevan.hljk.nine.stub.picture.PictureSelectAdapter;
import com.welrevan.hljk.nine.ui.PictureSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivityNew {

    /**
     * Holds the picked images; its data fills the upload queue and decides whether leaving asks
     * for confirmation.
     */
    private PictureSelectAdapter mAdapter;

    private EditText edit_content;
    private EditText edit_mobile;
    /**
     * content and mobile are read when submit is pressed and reused by _requestSubmit, including
     * after the asynchronous uploads finish.
     */
    private String content;
    private String mobile;

    //图片上传队列，当传完一张后移除一张
    private List<LocalMedia> needUpdateList;
    /**
     * Comma-separated uploaded URLs built by prepending, so uploads a then b give "a," then
     * "b,a,"; the trailing comma is cut before saving, leaving "b,a".
     */
    private String picListStr = "";

    /**
     * Drives the upload chain on the main thread: what 0 carries in obj the local path to upload
     * next, and what 1 means the queue is empty and the feedback can be saved.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Loading stays visible across the chain; it is hidden only on an upload
                    // failure, on an empty response, or when what 1 arrives.
                    showLoading();
                    File file = new File(msg.obj.toString());
                    _requestUpload(file);
                    break;
                case 1:
                    hideLoading();
                    // Cutting the last comma turns "b,a," into "b,a"; with no uploads picListStr
                    // is empty and left as is.
                    if (picListStr.endsWith(",")) {
                        picListStr = picListStr.substring(0, picListStr.length() - 1);
                    }
                    _requestSubmit();
                    break;
            }
        }
    };

    /**
     * Uploads one file; on success it records the URL and then either continues with the next
     * queued image or signals completion, so uploads run strictly one after another.
     */
    private void _requestUpload(File needFile) {
        SysImpl.upload(mContext, false, needFile, new ApiCallBack<RespUpload>() {


            @Override
            public void onSuccess(RespUpload resp) {//请求成功回调
                // Stops the chain if the screen has gone away in the meantime.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // An empty response ends the chain here: the rest of the queue is left and nothing
                // is submitted.
                if (resp == null || resp.getData() == null) {
                    hideLoading();
                    BaseToast.showToast(mContext, "上传失败");
                    return;
                }
                UploadFileInfo data = resp.getData();

                picListStr = data.getUrl() + "," + picListStr;
                // Takes the head of the queue and removes it before posting, so each image is sent
                // once per submit.
                if (needUpdateList.size() > 0) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = GlideUtils.getLocalMediaPath(needUpdateList.get(0));
                    needUpdateList.remove(0);
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onHandle(RespUpload resp, int totalNum) {
            }

            @Override
            public void onFail(int apiErrorCode) {//请求失败回调
                // A failure only hides the loading indicator; no further uploads or save request
                // follow.
                hideLoading();
            }

            @Override
            public void onFinish() {//请求结束回调（成功or失败）
            }

            @Override
            public void onHandJson(String json) {
            }


            @Override
            public void onStart() {
            }

            @Override
            public void onUpProgress(long totalSize, long remainingSize, float percent, long netSpeed) {
            }

        });
    }

    /**
     * Sends phone, text and the joined URL string; this request's own start and finish callbacks
     * show and hide loading.
     */
    private void _requestSubmit() {
        MineApiImpl.feedBackSave(mContext, false, mobile, content, picListStr, new ApiCallBack<RespNoData>() {

            @Override
            public void onSuccess(RespNoData resp) {//请求成功回调
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // A code other than 0 counts as failure; on success the server's message is shown.
                if (resp == null || resp.getCode() != 0) {
                    BaseToast.showToast(mContext, "提交失败");
                    return;
                }
                BaseToast.showToast(mContext, resp.getMsg());
                // Clears the image cache, then opens the record list with type 2 and closes this
                // screen.
                GlideUtils.clearCache(FeedbackActivity.this);

                FeedbackRecordActivity.actionStart(mContext, 2);
                finish();
            }

            @Override
            public void onHandle(RespNoData resp, int totalNum) {
            }

            @Override
            public void onFail(int apiErrorCode) {//请求失败回调
            }

            @Override
            public void onFinish() {//请求结束回调（成功or失败）
                hideLoading();
            }

            @Override
            public void onHandJson(String json) {
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onUpProgress(long totalSize, long remainingSize, float percent, long netSpeed) {
            }

        });
    }

    /**
     * 启动本activity
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void handIntent(Intent intent) {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.feedback_activity_submit;
    }

    @BindView(R.id.rlv_feedback)
    RecyclerView rlvFeedback;

    @Override
    protected void initViews() {
        // The left action asks for confirmation only when at least one image is picked; the right
        // action opens the record list with type 2.
        setTopBarTitle("意见反馈", "反馈列表", v -> {
            if (this.mAdapter != null && this.mAdapter.getData().size() > 0) {
                showDialogExitEdit();
            } else {
                finish();
            }
        }, v -> FeedbackRecordActivity.actionStart(mContext, 2));
        // This activity is the click listener, and onClick reacts only to the submit button.
        findViewById(R.id.btn_submit).setOnClickListener(this);
        edit_content = findViewById(R.id.edit_content);
        edit_mobile = findViewById(R.id.edit_mobile);

        setPicUtils();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // The queue and URL string are rebuilt on every press, before validation, so a retry
            // after a broken chain starts again with all images.
            if (needUpdateList == null) needUpdateList = new ArrayList<>();
            else needUpdateList.clear();
            needUpdateList.addAll(this.mAdapter.getData());
            picListStr = "";

            content = edit_content.getText().toString();
            // An empty field shows that field's hint as the message, so the layout hints double as
            // validation text.
            if (TextUtils.isEmpty(content)) {
                BaseToast.showToast(mContext, edit_content.getHint().toString());
                return;
            }
            mobile = edit_mobile.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                BaseToast.showToast(mContext, edit_mobile.getHint().toString());
                return;
            }
            // Only the length is checked here.
            if (mobile.length() != 11) {
                BaseToast.showToast(mContext, "请输入正确的手机号码");
                return;
            }
            // With no images the save is called directly; otherwise the first path is popped and
            // posted as what 0 to start the chain.
            if (needUpdateList.size() > 0) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = GlideUtils.getLocalMediaPath(needUpdateList.get(0));
                needUpdateList.remove(0);
                mHandler.sendMessage(msg);
            } else {
                _requestSubmit();
            }

        }
    }

    public void setPicUtils() {
        // Three-column grid of picked images; the limit of nine is given both to the adapter and
        // to the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rlvFeedback.setLayoutManager(manager);
        mAdapter = new PictureSelectAdapter(this, new PictureSelectAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelectActivity.actionStart(FeedbackActivity.this, 9, mAdapter.getData());
            }
        });
        mAdapter.setSelectMax(9);//默认设置选择数量
        rlvFeedback.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            // 预览图片
            List<LocalMedia> list = mAdapter.getData();
            // Tapping an item opens the external preview at that position; a delete there comes
            // back through the broadcast receiver below.
            if (list.size() > 0) {
                PictureSelector.create(FeedbackActivity.this)
                        .themeStyle(R.style.picture_WeChat_style)
                        .setPictureStyle(PictureParameterStyle.ofNewStyle())
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, list);
            }
        });
        // Registered here and unregistered in onDestroy under the same action string.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful CHOOSE_REQUEST result is used, and it replaces the whole adapter list
        // rather than appending to it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(intent);
                    if (images != null) {
                        LogUtils.LogV("选择图片回调-图片个数", images.size());
                        mAdapter.setList(images);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * 删除事件
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                // 外部预览删除按钮回调
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Removes the image at the preview's position; getInt yields 0 when the key is
                    // absent.
                    int position = extras.getInt("position");
                    BaseToast.showToast(mContext, "删除成功");
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键操作时
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //判断是否已选择图片
            if (mAdapter != null && mAdapter.getData().size() > 0) {
                showDialogExitEdit();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming clears the image cache and finishes; the cancel button is given no listener here.
     */
    private void showDialogExitEdit() {
        BaseDialog.showDialog(mContext, null, "确定要退出编辑吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlideUtils.clearCache(FeedbackActivity.this);
                finish();
            }
        }, false);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in setPicUtils so the receiver is removed from the manager when
        // the activity ends.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

}
