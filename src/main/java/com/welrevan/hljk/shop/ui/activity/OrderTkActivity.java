/*
 * Runs the refund request screen for an order: it shows the goods and refund amount, lets the user
 * pick a reason from another screen, type a description and attach up to three photos, then
 * submits the request. Photos are uploaded one at a time. Clicking submit queues the photos, and
 * mHandler uploads the head of the queue. Each upload result returns through showData flag 1,
 * which queues the next upload or posts the final submit. The uploaded URLs pile up in the shared
 * envUrl string that the submit call sends. When the "sh" extra is set, the goods and price come
 * from a presenter valuation call (showData flag 2) instead of the intent.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.config.PictureConfig;
import com.fendelio.common.utils.GlideEngine;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.stub.picture.FullyGridLayoutManager;
import com.welrevan.hljk.nine.ui.PictureSelectActivity;
import com.welrevan.hljk.shop.adapter.OrderDetailGoodAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.OrderTk;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.sub.GlideUtils;
import com.welrevan.hljk.sub.picture.GridImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款
 */
public class OrderTkActivity extends BaseActivity {

    private FullGridView gv_goods;
    private TextView tv_refund_money, tv_return;
    private EditText edit_desc;
    /**
     * id, good_id and price come from intent extras; price is replaced by the valuation result
     * when sh is true.
     */
    private String id, good_id, price;
    private List<VoShopCart> goodsList;
    private OrderDetailGoodAdapter goodsAdapter;
    /**
     * Passed unchanged to the refund request.
     */
    private String type;
    private RecyclerView gv_data;
    private GridImageAdapter mAdapter;
    private PresenterShop presenterShop;
    /**
     * Selects whether goods and price are loaded through presenterShop.valuation or taken straight
     * from the intent.
     */
    private boolean sh;
    /**
     * Photos still waiting to be uploaded, consumed from the front; rebuilt on every submit click.
     */
    private List<LocalMedia> needUploadList;

    /**
     * Handles the reason picker and the submit button; presenter results come back through
     * showData.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.tv_return:
                    intent = new Intent(mContext, TkReasonActivity.class);
                    // Request code 1111 is matched in onActivityResult to read the chosen reason.
                    mContext.startActivityForResult(intent, 1111);
                    mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case R.id.btn_submit:
                    if (TextUtils.isEmpty(tv_return.getText().toString())) {
                        BaseToast.showToast(mContext, "请选择退款原因");
                    } else {
                        // Each submit starts with a fresh queue and an empty URL string, so URLs
                        // from an earlier attempt are discarded.
                        needUploadList = new ArrayList<>();
                        envUrl = "";
                        List<LocalMedia> dataList = mAdapter.getData();
                        LocalMedia media;
                        for (int i = 0; i < dataList.size(); i++) {
                            media = dataList.get(i);
                            // Items with id -1 count as already hosted: their path goes through
                            // ConfigPrefs.subOssUrl and is prepended to envUrl. All other items
                            // are queued for upload. Because values are prepended, the order is
                            // reversed; for example, hosted A then B gives "B,A,".
                            if (media.getId() == -1) {
                                String mediaPath = GlideUtils.getLocalMediaPath(media);
                                envUrl = ConfigPrefs.subOssUrl(mediaPath) + "," + envUrl;
                            } else {
                                needUploadList.add(media);
                            }
                        }
                        // Submitting needs at least one photo to upload; if every grid item has id
                        // -1, a toast asks for photos and nothing is sent.
                        if (needUploadList == null || needUploadList.size() == 0) {
                            BaseToast.showToast(mContext, "请拍摄售后图片凭证");
                            return;
                        }
                        if (needUploadList.size() > 0) {
                            // The head path is removed from the queue before sending, so the next
                            // upload result in showData picks up the following photo.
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
                    }
                    break;
            }
        }
    };

    /**
     * Comma-separated image URLs built as "url," + envUrl, so it ends with a trailing comma until
     * handler case 1 trims it.
     */
    private String envUrl = "";
    /**
     * Serialises the chain: what 0 uploads the file path in obj, what 1 finishes the string and
     * submits.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 上传图片
                case 0:
                    // The loading indicator is shown for each upload and hidden only when the
                    // submit step is reached.
                    showLoading();
                    _requestUpload(new File(msg.obj.toString()));
                    break;
                // 提交
                case 1:
                    hideLoading();
                    // Drops the trailing comma; for example, "u2,u1," becomes "u2,u1".
                    if (envUrl.endsWith(",")) {
                        envUrl = envUrl.substring(0, envUrl.length() - 1);
                    }
                    _requestSubmit();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        good_id = intent.getStringExtra("good_id");
        price = intent.getStringExtra("price");
        goodsList = (List<VoShopCart>) intent.getSerializableExtra("goods");
        // Defaults to false, so without the extra the goods and price come straight from the
        // intent.
        sh = getIntent().getBooleanExtra("sh", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_tk;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("申请退款");
        presenterShop = new PresenterShop(this);
        gv_goods = findViewById(R.id.gv_goods);
        // A zero cache hint and a transparent selector remove the grid's default background and
        // tap highlight.
        gv_goods.setCacheColorHint(0);
        gv_goods.setSelector(new ColorDrawable(0));
        tv_refund_money = findViewById(R.id.tv_refund_money);
        tv_return = findViewById(R.id.tv_return);
        tv_return.setOnClickListener(onClickListener);
        edit_desc = findViewById(R.id.edit_desc);
        findViewById(R.id.btn_submit).setOnClickListener(onClickListener);
        // With sh set, the goods list and price are filled later by showData flag 2 instead of
        // now.
        if (sh) {
            presenterShop.valuation(2, id, good_id);
        } else {
            initGoodsList();
        }
        // Sets up the photo grid and its adapter, which the submit handler reads.
        setGridView();
    }

    @Override
    public void setOthers() {
        // The toolbar back button goes through the same exit confirmation as the hardware back
        // key.
        tvBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogExitEdit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down so the screen only closes after the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showDialogExitEdit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showDialogExitEdit() {
        // Only the confirm button finishes the activity; cancel just dismisses the dialog.
        BaseDialog.showDelDialog(mContext, "确定要退出编辑吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, false);
    }

    private void _requestSubmit() {
        // The submit click has already rejected an empty reason, so this fallback only normalises
        // the text.
        String reason = tv_return.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            reason = "";
        }
        String desc = edit_desc.getText().toString();
        // Flag 0 routes the server's reply to showData case 0.
        presenterShop.refundorder(0, id, envUrl, desc, reason, type, good_id);
    }

    private void initGoodsList() {
        // With no goods, a dialog offers only an exit. The refund price text is still set either
        // way; for example, price "12.50" shows "¥12.50".
        if (goodsList != null && goodsList.size() > 0) {
            goodsAdapter = new OrderDetailGoodAdapter(mContext, goodsList, null, "");
            gv_goods.setAdapter(goodsAdapter);
        } else {
            BaseDialog.showDialog(mContext, null, "无可退款商品", "取消", "确定", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, true);
        }
        tv_refund_money.setText("¥" + price);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the grid and reason untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择
                case PictureConfig.CHOOSE_REQUEST:
                    // The selector's result replaces the whole grid list rather than being
                    // appended.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // 退款原因
                case 1111:
                    // The reason screen returns its choice in the "string" extra.
                    String string = data.getStringExtra("string");
                    tv_return.setText(string);
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void _requestUpload(File file) {
        // Flag 1 sends the upload result to showData case 1, which continues the chain.
        presenterShop.uploadFileInfo(1, true, file, AppConstants.UPLOAD.PERSONAL);
    }

    private void setGridView() {
        gv_data = findViewById(R.id.gv_data);
        // Lays the photos out in three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, 1, false);
        gv_data.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens the picker with a limit of 3 and the current selection, whose result comes
                // back as PictureConfig.CHOOSE_REQUEST.
                PictureSelectActivity.actionStart(OrderTkActivity.this, 3, mAdapter.getData());
            }
        });
        mAdapter.setSelectMax(3);
        gv_data.setAdapter(mAdapter);
        // Tapping a photo opens an external preview; deleting there broadcasts the item position
        // back to this screen.
        mAdapter.setOnItemClickListener((view, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(OrderTkActivity.this)
                        .themeStyle(R.style.picture_WeChat_style)
                        .setPictureStyle(PictureParameterStyle.ofNewStyle())
                        .maxSelectNum(3)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        // Registered here and unregistered in onDestroy, matching the same action string.
        BroadcastManager.getInstance(OrderTkActivity.this).registerReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");
    }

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
                    // Removes the grid item at the deleted preview position so the list matches
                    // the preview.
                    int position = extras.getInt("position");
                    BaseToast.showToast(mContext, "删除成功");
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
            }
        }
    };

    @Override
    public void showData(int flag, Object object) {
        // Presenter results can arrive after the screen has closed; they are ignored then.
        if (mContext == null ||
                mContext.isDestroyed() ||
                mContext.isFinishing()) {
            return;
        }
        switch (flag) {
            case 0:
                if (object != null) {
                    // A refund for a single good posts event code 7 with good_id; a whole-order
                    // refund posts code 6 with the order id.
                    if (!TextUtils.isEmpty(good_id)) {
                        EventBus.getDefault().post(new GoodActionEvent(good_id, 7));
                    } else {
                        EventBus.getDefault().post(new GoodActionEvent(id, 6));
                    }
                    finish();
                }
                break;
            case 1:
                // A failed upload stops the chain and leaves the queue partly consumed, so the
                // next submit rebuilds it.
                if (object == null) {
                    BaseToast.showToast(mContext, "文件上传失败");
                    return;
                }
                UploadFileInfo info = (UploadFileInfo) object;
                // Prepends the new URL, keeping the same "url," format as the hosted photos.
                envUrl = info.getUrl() + "," + envUrl;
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
            case 2:
                if (object == null) {
                    return;
                }
                // A String reply is a message that blocks the refund, so its dialog only offers
                // leaving. Otherwise an OrderTk supplies the total price shown.
                if (object instanceof String) {
                    String tip = (String) object;
                    BaseDialog.showDialog(mContext, null, tip, "取消", "确定", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, true);
                } else {
                    OrderTk orderTk = (OrderTk) object;
                    price = orderTk.getAll_price();
                    initGoodsList();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so the preview broadcasts stop once the screen is destroyed.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }
}
