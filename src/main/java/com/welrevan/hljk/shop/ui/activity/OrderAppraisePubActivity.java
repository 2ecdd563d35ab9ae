/*
 * Lets a user rate purchased goods, write a review with a character counter against 500, attach
 * photos or videos, and then submit the review. On submit, grid items with id -1 add their
 * existing server paths to envUrl directly. The other items are queued in needUploadList and
 * uploaded one at a time: each upload result arriving in showData(1) starts the next upload
 * through mHandler, and an empty queue sends message 1, which trims envUrl and sends the
 * evaluation request. A successful evaluation result in showData(0) posts a GoodActionEvent and
 * closes the screen. Deletions made in the preview screen reach the grid through a broadcast
 * receiver registered in setGridView and removed in onDestroy.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fendelio.common.utils.GlideEngine;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.host.PictureSelectActivity;
import com.welrevan.hljk.nine.stub.picture.FullyGridLayoutManager;
import com.welrevan.hljk.shop.adapter.OrderDetailGoodAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.sub.GlideUtils;
import com.welrevan.hljk.sub.picture.GridImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAppraisePubActivity extends BaseActivity {

    private RecyclerView gv_data;

    private RatingBar rbr_item_store_star;
    private TextView tv_appraise_num;

    private EditText edit_desc;


    /**
     * Order id sent with the evaluation, read from the "id" extra.
     */
    private String id;
    /**
     * Goods id sent with the evaluation and carried by the GoodActionEvent posted on success.
     */
    private String good_id;
    private PresenterShop presenterShop;
    /**
     * Queue of media still to upload. It is rebuilt on each submit click and consumed from index
     * 0, one entry per upload round trip.
     */
    private List<LocalMedia> needUploadList;
    private FullGridView gv_goods;
    private List<VoShopCart> goodsList;


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_return:
                    Intent intent = new Intent(mContext, TkReasonActivity.class);
                    mContext.startActivityForResult(intent, 1111);
                    mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case R.id.btn_submit:
                    needUploadList = new ArrayList<>();
                    envUrl = "";
                    // Paths are prepended, so for server items A then B, envUrl becomes "B,A,"
                    // with a trailing comma that message 1 removes later.
                    for (LocalMedia localMedia : mAdapter.getData()) {
                        // entries with id -1 are already on the server
                        if (localMedia.getId() == -1) {
                            envUrl = ConfigPrefs.subOssUrl(GlideUtils.getLocalMediaPath(localMedia)) + "," + envUrl;
                        } else {
                            needUploadList.add(localMedia);
                        }
                    }


                    // Submission needs at least one newly added item: if the grid is empty or
                    // every entry has id -1, only a toast is shown and nothing is sent.
                    if (needUploadList == null || needUploadList.size() == 0) {
                        BaseToast.showToast(mContext, "请拍摄图片凭证");
                        return;
                    }
                    if (needUploadList.size() > 0) {
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = 1;
                        // Starts the chain with the first queued path. Removing it here keeps
                        // showData(1) from uploading the same file again.
                        message.obj = GlideUtils.getLocalMediaPath(needUploadList.get(0));
                        needUploadList.remove(0);
                        mHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }
                    break;
            }

        }
    };

    private GridImageAdapter mAdapter;
    /**
     * Comma-separated attachment URLs sent with the evaluation. It is reset on each submit click
     * and built by prepending, so it ends with a comma until message 1 strips it.
     */
    private String envUrl = "";
    /**
     * Created with the looper of the thread that constructs the activity. Message what 0 uploads
     * the file path in msg.obj, and what 1 ends the chain and submits.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showLoading();
                    _requestUpload(new File(msg.obj.toString()));
                    break;
                case 1:
                    hideLoading();
                    // Drops the trailing comma left by prepending, e.g. "u1,B,A," becomes
                    // "u1,B,A".
                    if (envUrl.endsWith(",")) {
                        envUrl = envUrl.substring(0, envUrl.length() - 1);
                    }
                    _requestSubmit();
                    break;
            }
        }
    };
    private OrderDetailGoodAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_appraise_pub;
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        id = intent.getStringExtra("id");
        good_id = intent.getStringExtra("good_id");
        // Unchecked cast. A missing extra yields null, which initGoodsList treats as having no
        // goods.
        goodsList = (List<VoShopCart>) intent.getSerializableExtra("goods");
    }

    @Override
    public void setInitView() {
        setTopBarTitle("发布评价");

        presenterShop = new PresenterShop(this);
        gv_goods = (FullGridView) findViewById(R.id.gv_goods);
        // A transparent cache hint and selector remove the default highlight on goods rows.
        gv_goods.setCacheColorHint(0);
        gv_goods.setSelector(new ColorDrawable(0));
        rbr_item_store_star = findViewById(R.id.rbr_item_store_star);
        tv_appraise_num = findViewById(R.id.tv_appraise_num);
        edit_desc = findViewById(R.id.edit_desc);
        findViewById(R.id.btn_submit).setOnClickListener(onClickListener);
        initGoodsList();
        setGridView();
    }

    @Override
    public void setOthers() {
        edit_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int num = editable.length();
                // Shows the live length, e.g. 12 characters displays "12/500".
                tv_appraise_num.setText(num + "/500");
            }
        });
        // The top bar back button and the hardware back key both go through showDialogExitEdit, so
        // leaving needs a confirmation.
        tvBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogExitEdit();
            }
        });
    }

    /**
     * Reached only from message 1, so every upload has finished before the description is checked.
     * An empty description stops at a toast, and the next submit click resets envUrl and uploads
     * again. A 4-star rating is sent as "4.0", and request id 0 routes the result to showData case
     * 0.
     */
    private void _requestSubmit() {
        String star = rbr_item_store_star.getRating() + "";
        String desc = edit_desc.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            BaseToast.showToast(mContext, "请输入评价内容");
            return;
        }

        presenterShop.dovaluation(0, id, envUrl, desc, star, good_id);
    }

    private void initGoodsList() {
        // With no goods, the dialog's confirm button closes the screen.
        if (goodsList == null || goodsList.size() <= 0) {
            BaseDialog.showDialog(mContext, null, "无可评价商品", "取消", "确定", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, true);
            return;
        }
        goodsAdapter = new OrderDetailGoodAdapter(mContext, goodsList, null, "");
        gv_goods.setAdapter(goodsAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key on ACTION_DOWN only, so the confirm dialog opens once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showDialogExitEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialogExitEdit() {
        BaseDialog.showDelDialog(mContext, "确定要退出编辑吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the grid contents with the picker's full selection rather than appending.
        // Cancelled results and other request codes leave the grid unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null) {
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void showData(int id, Object o) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (id) {
            case 0:
                if (o != null) {
                    EventBus.getDefault().post(new GoodActionEvent(good_id, 8));
                    finish();
                }
                break;
            case 1:
                // A failed upload stops the chain: remaining queued files are not sent and the
                // evaluation is not submitted.
                if (o == null) {
                    BaseToast.showToast(mContext, "文件上传失败");
                    return;
                }
                // Prepends the new URL, so uploaded files end up ahead of the server entries in
                // reverse upload order.
                envUrl = ((UploadFileInfo) o).getUrl() + "," + envUrl;
                if (needUploadList.size() > 0) {
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = 1;
                    message.obj = GlideUtils.getLocalMediaPath(needUploadList.get(0));
                    needUploadList.remove(0);
                    mHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
                break;
        }
    }

    private void _requestUpload(File file) {
        // Request id 1 routes the result to showData case 1.
        presenterShop.uploadFileInfo(1, true, file, AppConstants.UPLOAD.PERSONAL);
    }


    private void setGridView() {
        gv_data = findViewById(R.id.gv_data);
        // Three-column vertical grid for the attachments.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(OrderAppraisePubActivity.this, 3, RecyclerView.VERTICAL, false);
        gv_data.setLayoutManager(manager);

        mAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                List<LocalMedia> allMedia = mAdapter.getData();
                boolean isShowVideo = true;
                boolean hasVideo = false;
                if (allMedia != null) {
                    if (allMedia != null && allMedia.size() > 0) {
                        for (LocalMedia localMedia : allMedia) {
                            if (localMedia != null) {
                                // An item with a positive duration counts as a video. One video is
                                // enough to stop the scan.
                                if (localMedia.getDuration() > 0) {
                                    hasVideo = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (hasVideo) {
                    isShowVideo = false;
                } else {
                    isShowVideo = true;
                }
                // Opens the picker with a maximum of 9 items and the current grid data. The video
                // option is offered only while no video is attached.
                PictureSelectActivity.actionStart(OrderAppraisePubActivity.this, 9, isShowVideo, true, mAdapter.getData());
            }
        });
        mAdapter.setSelectMax(9);
        gv_data.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // The tapped item's MIME type chooses the preview. Anything other than video or
                // audio opens the image preview over the whole list, starting at the tapped
                // position.
                switch (PictureMimeType.getMimeType(pictureType)) {
                    case 2:
                        // video
                        PictureSelector.create(OrderAppraisePubActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case 3:
                        // audio
                        PictureSelector.create(OrderAppraisePubActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        PictureSelector.create(OrderAppraisePubActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
        // listen for deletions made in the preview screen
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    /**
     * Removes the grid item at the position reported by the preview screen. The position must
     * index the same list the adapter holds.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    int position = bundle.getInt("position");
                    BaseToast.showToast(mContext, "删除成功");
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in setGridView, so the receiver stops getting broadcasts
        // once the activity is destroyed.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }
}
