/*
 * Collects a customer's evaluation of a reserved order and posts it to the server. The screen
 * holds five star ratings, a free-text comment, toggleable labels fetched from the server and up
 * to nine chosen pictures. On submit, onClick checks the input and copies the chosen pictures into
 * needUploadList. If there are any, it passes them one at a time through mHandler to
 * _requestUpload. Each successful upload prepends its URL to picListStr and queues the next
 * picture, and when the queue is empty the handler trims the string and calls _shopEvaluateAdd.
 * Without pictures, onClick calls _shopEvaluateAdd directly; it sends the ratings, text, checked
 * label values and picListStr, then returns the reserve id to the caller and finishes.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.Utils;
import cn.melvalix.library.network.api.ApiCallBack;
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
import com.welrevan.hljk.nine.adapter.LabelAdapter;
import com.welrevan.hljk.nine.api.ApiImpl;
import com.welrevan.hljk.nine.entity.RespShopEvaluateLabelList;
import com.welrevan.hljk.nine.entity.StoreEvaluateLabelInfo;
import com.welrevan.hljk.nine.stub.FlowWrapLayoutManager;
import com.welrevan.hljk.nine.stub.picture.FullyGridLayoutManager;
import com.welrevan.hljk.nine.stub.picture.PictureSelectAdapter;
import com.welrevan.hljk.nine.ui.PictureSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价
 */
public class OrderEvaluateActivity extends BaseActivityNew {


    /**
     * Starts with no data in initViews and is filled by _getShopEvaluateTag; _shopEvaluateAdd
     * reads each item's checked flag to build the tag list.
     */
    LabelAdapter labelAdapter;

    @BindView(R.id.rbr_evaluate_star_effect)
    RatingBar rbrEvaluateStarEffect;
    @BindView(R.id.tv_evaluate_effect)
    TextView tvEvaluateEffect;
    @BindView(R.id.rbr_evaluate_star_attitude)
    RatingBar rbrEvaluateStarAttitude;
    @BindView(R.id.tv_evaluate_attitude)
    TextView tvEvaluateAttitude;
    @BindView(R.id.rbr_evaluate_star_skill)
    RatingBar rbrEvaluateStarSkill;
    @BindView(R.id.tv_evaluate_skill)
    TextView tvEvaluateSkill;
    @BindView(R.id.rbr_evaluate_star_env)
    RatingBar rbrEvaluateStarEnv;
    @BindView(R.id.tv_evaluate_env)
    TextView tvEvaluateEnv;
    @BindView(R.id.rbr_evaluate_star_result)
    RatingBar rbrEvaluateStarResult;
    @BindView(R.id.tv_evaluate_result)
    TextView tvEvaluateResult;
    @BindView(R.id.rlv_eva_add)
    RecyclerView rlvEvaAdd;

    /**
     * These views are looked up with findViewById in initViews, not through the binding class, so
     * they are only usable after initViews has run.
     */
    TextView tv_evaluate_shop_name,tv_evaluate_submit;
    EditText et_evaluate_content;
    RecyclerView rlv_evaluate_label;

    /**
     * Snapshots of the effect, attitude, skill, environment and result bars, in that order, taken
     * in onClick. They are kept in fields because _shopEvaluateAdd may run only after every
     * picture upload has finished.
     */
    float starNum1,starNum2,starNum3,starNum4,starNum5;
    /**
     * Trimmed comment text; onClick sets it and _shopEvaluateAdd sends it.
     */
    String evaStr;
    /**
     * Identifies the order being evaluated; it is sent with the evaluation and handed back in the
     * result intent.
     */
    private int reserveId;
    private String shopName;

    // 图片上传用
    private List<LocalMedia> needUploadList;
    /**
     * Comma-separated URLs of the uploaded pictures, built by _requestUpload and trimmed by
     * mHandler before it is sent.
     */
    private String picListStr = "";


    /**
     * 图片选择
     */
    private PictureSelectAdapter pictureSelectAdapter;



    /**
     * Puts the order id and shop name under the keys that handIntent reads back.
     */
    public static void actionStart(Context context, int id, String shopName) {
        Intent intent = new Intent(context, OrderEvaluateActivity.class);
        intent.putExtra("reserveId", id);
        intent.putExtra("shopName", shopName);
        context.startActivity(intent);
    }

    @Override
    protected void handIntent(Intent intent) {
        // If the extra is missing, the current field value is kept, which is 0 unless it was set
        // earlier.
        this.reserveId = intent.getIntExtra("reserveId", reserveId);
        shopName = intent.getStringExtra("shopName");
    }


    @Override
    protected void initViews() {
        // The shop name is shown both as the title and in the name text view.
        setTopBarTitle(shopName);
        tv_evaluate_shop_name = findViewById(R.id.tv_evaluate_shop_name);
        rlv_evaluate_label = findViewById(R.id.rlv_evaluate_label);
        et_evaluate_content = findViewById(R.id.et_evaluate_content);
        tv_evaluate_submit = findViewById(R.id.tv_evaluate_submit);

        tv_evaluate_shop_name.setText(shopName);

        // The adapter starts empty because the labels arrive asynchronously from
        // _getShopEvaluateTag.
        labelAdapter = new LabelAdapter(null);
        rlv_evaluate_label.setLayoutManager(new FlowWrapLayoutManager());
        rlv_evaluate_label.setAdapter(labelAdapter);
        // A tap flips the label's checked flag, and notifyDataSetChanged redraws the whole list so
        // the new state shows.
        labelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (labelAdapter.getItem(position).isChecked()) {
                labelAdapter.getItem(position).setChecked(false);
            } else {
                labelAdapter.getItem(position).setChecked(true);
            }
            labelAdapter.notifyDataSetChanged();
        });

        tv_evaluate_submit.setOnClickListener(this::onClick);

        // Listeners and the picture grid are set up first, and setPicUtils also registers the
        // preview-delete receiver; only then is the label list requested.
        setRatingToStr();
        setPicUtils();
        //获取评价标签
        _getShopEvaluateTag();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_evaluate_submit:

                // Ratings are read here at submit time rather than being tracked by the change
                // listeners in setRatingToStr.
                starNum1 = rbrEvaluateStarEffect.getRating();
                starNum2 = rbrEvaluateStarAttitude.getRating();
                starNum3 = rbrEvaluateStarSkill.getRating();
                starNum4 = rbrEvaluateStarEnv.getRating();
                starNum5 = rbrEvaluateStarResult.getRating();
                evaStr = et_evaluate_content.getText().toString().trim();


                // A bar with no star chosen reports 0, so a single unset dimension of the five
                // blocks submission.
                if (starNum1 == 0 || starNum2 == 0 || starNum3 == 0 || starNum4 == 0 || starNum5 == 0) {
                    BaseToast.showToast(mContext, "最少选择一星");
                    return;
                }

                // The text was trimmed above, so a comment of only spaces is rejected as well.
                if (TextUtils.isEmpty(evaStr)) {
                    BaseToast.showToast(mContext, "请输入评语");
                    return;
                }

                // The queue is a copy of the adapter's data, so removing entries as they upload
                // leaves the grid unchanged.
                if (needUploadList == null) {
                    needUploadList = new ArrayList<>();
                } else {
                    needUploadList.clear();
                }
                needUploadList.addAll(pictureSelectAdapter.getData());

                // Reset so that URLs from an earlier attempt, for example one whose upload stopped
                // partway, are not sent again.
                picListStr = "";
                // Only the first picture is taken off the queue here, and _requestUpload takes the
                // rest. For example, with 3 pictures this call sends #1 and leaves 2 queued.
                if (needUploadList.size() > 0) {
                    showLoading();
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = GlideUtils.getLocalMediaPath(needUploadList.get(0));
                    needUploadList.remove(0);
                    mHandler.sendMessage(msg);
                } else {
                    _shopEvaluateAdd();
                }

                break;
        }
    }

    /**
     * Fetches the selectable evaluation labels with a loading dialog shown for the length of the
     * call. On success it replaces the adapter's data; a null response or null data leaves the
     * list as it was, and failures are ignored.
     */
    public void _getShopEvaluateTag(){
        ApiImpl.getShopEvaluateTag(mContext, false, new ApiCallBack<RespShopEvaluateLabelList>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            @Override
            public void onHandJson(String serverJson) {

            }

            @Override
            public void onHandle(RespShopEvaluateLabelList obj, int flag) {

            }

            @Override
            public void onFail(int code) {

            }

            @Override
            public void onSuccess(RespShopEvaluateLabelList bean) {
                if (null != bean && bean.getData()!=null){
                    labelAdapter.setNewInstance(bean.getData());
                }
            }

            @Override
            public void onUpProgress(long total, long current, float speed, long taskId) {

            }
        });
    }

    /**
     * Joins the values of the checked labels with commas. For example, labels A (checked), B and C
     * (checked) give "A,C", and with none checked it gives "". The result is sent along with the
     * fields set in onClick and picListStr.
     */
    public void _shopEvaluateAdd(){
        // 选中的标签，逗号分隔
        List<String> tags = new ArrayList<>();
        for (StoreEvaluateLabelInfo label : labelAdapter.getData()) {
            if (label.isChecked()) {
                tags.add(label.getValue());
            }
        }
        ApiImpl.shopEvaluateAdd(mContext, false, reserveId,starNum1,starNum2,starNum3,starNum4,starNum5,evaStr,
                TextUtils.join(",", tags),picListStr, new ApiCallBack<RespNoData>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onHandJson(String serverJson) {

                    }

                    @Override
                    public void onHandle(RespNoData obj, int flag) {

                    }

                    @Override
                    public void onFail(int code) {

                    }

                    @Override
                    public void onSuccess(RespNoData bean) {
                        // Only a response that carries data triggers the toast, result code 3355
                        // with the "id" extra, and finish; any other response leaves the screen
                        // open.
                        if (null != bean && bean.getData()!=null){
                            BaseToast.showToast(mContext, bean.getMsg());
                            Intent data = new Intent();
                            data.putExtra("id",reserveId);
                            setResult(3355, data);
                            finish();
                        }
                    }

                    @Override
                    public void onUpProgress(long total, long current, float speed, long taskId) {

                    }
                });
    }

    /**
     * Uploads one file under the "shop" category. On success it prepends the returned URL and then
     * either queues the next picture (what 0) or signals completion (what 1). Missing data or
     * onFail hides the loading view and ends the chain, so the remaining pictures and the
     * evaluation are not sent.
     */
    private void _requestUpload(File inputFile) {
        ApiImpl.uploadFile(mContext, false, inputFile, "shop", new ApiCallBack<RespUpload>() {
            @Override
            public void onHandJson(String serverJson) {

            }

            @Override
            public void onHandle(RespUpload obj, int flag) {

            }

            @Override
            public void onSuccess(RespUpload bean) {
                // Once the activity is finishing or destroyed, no further upload or submission is
                // started.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (null != bean && bean.getData() != null) {
                    UploadFileInfo info = bean.getData();
                    // The URL is prepended with a trailing comma, so URLs end up in reverse upload
                    // order. For example, "" becomes "u1," and then "u2,u1,".
                    picListStr = info.getUrl() + "," + picListStr;

                    if (needUploadList.size() > 0) {
                        LogUtils.LogV("图片上传", "继续上传");
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = GlideUtils.getLocalMediaPath(needUploadList.get(0));
                        needUploadList.remove(0);
                        mHandler.sendMessage(msg);
                    } else {
                        LogUtils.LogV("图片上传", "完成");
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFail(int code) {
                hideLoading();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onUpProgress(long fileSize, long current, float progress, long taskId) {
                // Each progress callback only sets the same fixed dialog text; the progress values
                // are not shown.
                BaseDialog.updateDialogText("正在上传...");
            }
        });
    }

    /**
     * Created as a field initializer, so it is bound to the looper of the thread that constructs
     * the activity. Message 0 carries a local file path to upload; message 1 means every upload
     * has finished.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    _requestUpload(new File(msg.obj.toString()));
                    break;
                case 1:
                    hideLoading();
                    // Removes the one trailing comma left by the prepend in _requestUpload, so
                    // "u2,u1," becomes "u2,u1".
                    if (picListStr.endsWith(",")){
                        picListStr = picListStr.substring(0,picListStr.length()-1);
                    }
                    _shopEvaluateAdd();
                    break;
            }
        }
    };

    /**
     * 选择好评等级并赋值部分内容
     */
    public void setRatingToStr() {
        //好评度(效果)
        rbrEvaluateStarEffect.setOnRatingBarChangeListener((RatingBar ratingBar, float rating, boolean fromUser) -> {
            // The float rating is cast to int, so a half-star value such as 3.5 is labelled as 3.
            tvEvaluateEffect.setText(Utils.getRatingToStr((int) rating));
        });
        //好评度（态度）
        rbrEvaluateStarAttitude.setOnRatingBarChangeListener((RatingBar ratingBar, float rating, boolean fromUser) -> {
            tvEvaluateAttitude.setText(Utils.getRatingToStr((int) rating));
        });
        //好评度（技术）
        rbrEvaluateStarSkill.setOnRatingBarChangeListener((RatingBar ratingBar, float rating, boolean fromUser) -> {
            tvEvaluateSkill.setText(Utils.getRatingToStr((int) rating));
        });
        //好评度（环境）
        rbrEvaluateStarEnv.setOnRatingBarChangeListener((RatingBar ratingBar, float rating, boolean fromUser) -> {
            tvEvaluateEnv.setText(Utils.getRatingToStr((int) rating));
        });
        //好评度（结果）
        rbrEvaluateStarResult.setOnRatingBarChangeListener((RatingBar ratingBar, float rating, boolean fromUser) -> {
            tvEvaluateResult.setText(Utils.getRatingToStr((int) rating));
        });
    }

    /**
     * Sets up a three-column picture grid capped at nine items. The add button opens the picker,
     * and tapping a picture opens a full-screen preview. It also registers the receiver that
     * handles deletions made from the preview.
     */
    public void setPicUtils() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rlvEvaAdd.setLayoutManager(manager);


        pictureSelectAdapter = new PictureSelectAdapter(this, new PictureSelectAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The current selection is passed in so the picker starts from it; its result
                // comes back through onActivityResult.
                PictureSelectActivity.actionStart(OrderEvaluateActivity.this, 9, pictureSelectAdapter.getData());
            }
        });
        //设置数量
        pictureSelectAdapter.setSelectMax(9);


        rlvEvaAdd.setAdapter(pictureSelectAdapter);

        pictureSelectAdapter.setOnItemClickListener(((view, position) -> {
            List<LocalMedia> selectList = pictureSelectAdapter.getData();
            // Preview opens only when there is at least one picture to show.
            if (selectList.size() > 0) {
                //预览图片 可长按保存，下载
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_WeChat_style)
                        .setPictureStyle(PictureParameterStyle.ofNewStyle())
                        .isNotPreviewDownload(true)//预览图片长按保存
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        }));

        // Paired with the unregister call in onDestroy using the same action string.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");

    }

    /**
     * 广播监听事件
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    Bundle extras = intent.getExtras();

                    if (extras != null) {
                        // The position comes from the preview's delete broadcast and is removed
                        // from the grid, so later previews and uploads no longer include that
                        // picture.
                        int position = extras.getInt("position");
                        BaseToast.showToast(mContext, "删除成功");
                        pictureSelectAdapter.remove(position);
                        pictureSelectAdapter.notifyItemRemoved(position);

                    }
                    break;


                default:
                    break;
            }

        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request code CHOOSE_REQUEST brings back the picker's selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        LogUtils.LogV("选择图片回调-图片个数", selectList.size());
                        // Replaces the whole list with the returned selection, so pictures
                        // deselected in the picker also disappear from the grid.
                        pictureSelectAdapter.setList(selectList);
                        pictureSelectAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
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
        // Undoes the registration made in setPicUtils, so the receiver stops getting preview
        // deletions after the screen is gone.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_evaluate;
    }

}
