/*
 * Shows one reservation order, fetched through PresenterNine by the id passed in the launch
 * Intent, and lets the user act on it depending on its status. handIntent stores the id,
 * setInitView requests the detail, and showData receives the result, keeps it in reserveDetailInfo
 * and fills the views through setData. The confirm button reads that same field: for status 1 it
 * asks for storage permission and saves a snapshot of the detail layout with SaveBillTask, and for
 * status 2 it opens the evaluation screen. Closing the screen posts an OrderMoxaEvent on the
 * default EventBus.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.ImageTool;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.event.OrderMoxaEvent;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.OrderReserveDetailInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：核销订单</p>
 */
public class ReserveDetailActivity extends BaseActivity {

    /**
     * Null until showData runs; the confirm click handler returns early while it is null, so taps
     * before the detail arrives do nothing.
     */
    private OrderReserveDetailInfo reserveDetailInfo;

    @BindView(R.id.cl_reserve_detail)
    ConstraintLayout clReserveDetail;
    @BindView(R.id.tv_result_status)
    TextView tvResultStatus;
    @BindView(R.id.tv_result_order_num)
    TextView tvResultOrderNum;
    @BindView(R.id.tv_result_qr_title)
    TextView tvResultQrTitle;
    @BindView(R.id.iv_result_qr)
    ImageView ivResultQr;
    @BindView(R.id.view_result_line)
    View viewResultLine;
    @BindView(R.id.tv_result_reserve_time)
    TextView tvResultReserveTime;
    @BindView(R.id.tv_result_reserve_name)
    TextView tvResultReserveName;
    @BindView(R.id.tv_result_reserve_shop)
    TextView tvResultReserveShop;
    @BindView(R.id.tv_result_confirm)
    TextView tvResultConfirm;
    @BindView(R.id.iv_result_top_bg)
    RoundedImageView ivResultTopBg;

    /**
     * Keeps -1 when the Intent has no "reserveId" extra, because handIntent passes the current
     * value as the fallback.
     */
    private int reserveId = -1;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity, such as an application
     * context, start this screen.
     */
    public static void actionStart(Context context,int id) {
        Intent intent = new Intent(context, ReserveDetailActivity.class);
        intent.putExtra("reserveId",id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private PresenterNine presenterNine;
    @Override
    public void handIntent(Intent intent) {
        reserveId = intent.getIntExtra("reserveId",reserveId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.reserve_activity_detail;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("核销订单");
        presenterNine = new PresenterNine(this);
        // showData ignores its type argument and casts whatever arrives to OrderReserveDetailInfo,
        // so this is the only request the screen can handle.
        presenterNine.getOrederMoxaDetailInfo(0,reserveId);
    }

    @Override
    public void setOthers() {
        tvResultConfirm.setOnClickListener(view -> {
            if(reserveDetailInfo == null){
                return;
            }
            // Status values match the labels set in setData: 1 is booked and 2 is redeemed. For
            // statuses 3 and 4 setData hides the button, so this handler only acts on 1 and 2.
            if(reserveDetailInfo.getStatus() == 1){
                PermissionsManager permissionsManager = new PermissionsManager(this);
                // Saving writes to the gallery, so the task starts only after write permission is
                // granted. A refusal shows a toast instead.
                permissionsManager.onWriteDate(granted -> {
                    if(granted){
                        new SaveBillTask().execute();
                    }else{
                        BaseToast.showToast(mContext,"你未授权存储功能，暂无法保存");
                    }
                });
            }else if(reserveDetailInfo.getStatus() == 2){
                OrderEvaluateActivity.actionStart(mContext, reserveId, reserveDetailInfo.getStore_title());
            }
        });
    }
    @Override
    public void onClick(View view) {

    }

    @Override
    public void showData(int type, Object data) {
        reserveDetailInfo = (OrderReserveDetailInfo)data;
        setData();
    }

    public void setData(){
        tvResultOrderNum.setText("订单号：" + reserveDetailInfo.getOrder_no());
        GlideUtils.loadImage(this,reserveDetailInfo.getOffline_qrcode(),ivResultQr);
        tvResultReserveTime.setText("时间：" + reserveDetailInfo.getDate_at() + " " + reserveDetailInfo.getTime_at());
        tvResultReserveName.setText("姓名：" + reserveDetailInfo.getUser_name() + " " + reserveDetailInfo.getUser_phone());
        tvResultReserveShop.setText("门店：" + reserveDetailInfo.getStore_title());

        // Resets the background and the QR title colour to the non-booked look first. Only status
        // 1 then switches them to the other background and the #333333 title.
        ivResultTopBg.setImageResource(R.drawable.ic_top_bg_);
        tvResultQrTitle.setTextColor(Color.parseColor("#999999"));
        // A status outside 1 to 4 leaves the status text and the button label unchanged.
        switch (reserveDetailInfo.getStatus()){
            case 1:
                tvResultStatus.setText("预约成功");
                ivResultTopBg.setImageResource(R.drawable.ic_top_bg);
                tvResultQrTitle.setTextColor(Color.parseColor("#333333"));
                tvResultConfirm.setText("保存至手机");
                break;
            case 2:
                tvResultStatus.setText("已核销");
                tvResultConfirm.setText("去评价");
                break;
            case 3:
                tvResultStatus.setText("已取消");
                tvResultConfirm.setVisibility(View.GONE);
                break;
            case 4:
                tvResultStatus.setText("已过期");
                tvResultConfirm.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not anything changed, so subscribers to
        // OrderMoxaEvent can refresh.
        EventBus.getDefault().post(new OrderMoxaEvent());
    }

    /**
     * 保存
     */
    private class SaveBillTask extends AsyncTask<Void, Integer, File> {
        /**
         * Captured on the UI thread in onPreExecute and read in doInBackground; null marks a
         * failed capture.
         */
        private Bitmap bitmap;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                // Renders the whole clReserveDetail layout on the UI thread, so the saved image
                // matches what is on screen, including the QR code.
                bitmap = ImageTool.convertViewToBitmap(clReserveDetail);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        @Override
        protected File doInBackground(Void... voids) {
            try {
                if (bitmap == null) return null;
                // The file name comes from DateUtil.getTimeMillis() plus ".png", so each save gets
                // a time-based name. Any exception during saving yields null.
                return ImageTool.saveImageToGalleryFile(ReserveDetailActivity.this, bitmap, DateUtil.getTimeMillis() + ".png");
            } catch (Exception e) {
                return null;
            }
        }
        @Override
        protected void onPostExecute(File file) {
            // A null file covers both a failed capture and a failed save, and both show the same
            // failure toast.
            hideLoading();
            if (file == null) {
                BaseToast.showToast(mContext,"保存失败");
            }else {
                BaseToast.showToast(mContext,"已保存到相册");
            }
        }
    }
}
