/*
 * Shows the member's redemption QR page. It requests the QR info once at start, and showData then
 * fills the store, score, QR image, remaining count and benefit names. If the remaining count is
 * 0, showData first opens a prompt whose two buttons both close this screen. showData also stores
 * the store phone in shopPhone, which the phone icon's click handler reads later. Tapping the
 * phone icon checks the call permission, then opens the dialer. Tapping the no-store image opens
 * the nearby store list.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fendelio.common.view.AlertDialog;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.OrderConsumeQrInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;

/**
 * 会员权益核销
 */
public class OrderConsumeQrActivity extends BaseActivity {

    @BindView(R.id.tv_consume_store_name)
    TextView tvConsumeStoreName;
    /**
     * The field name says TextView, but it holds the phone ImageView.
     */
    @BindView(R.id.iv_consume_store_mobile)
    ImageView tvConsumeStoreMobile;
    @BindView(R.id.rbr_evaluate_star)
    RatingBar rbrEvaluateStar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.tv_consume_store_address)
    TextView tvConsumeStoreAddress;
    @BindView(R.id.group_un_binding)
    Group groupUnBinding;
    @BindView(R.id.tv_consume_surplus_number)
    TextView tvConsumeSurplusNumber;
    @BindView(R.id.iv_consume_qr)
    ImageView ivConsumeQr;
    @BindView(R.id.tv_consume_notes)
    TextView tvConsumeNotes;
    @BindView(R.id.iv_top_nostore)
    RoundedImageView iv_top_nostore;

    private PresenterNine presenterNine;
    /**
     * Set only when showData receives a bound store; until then it is null and the phone tap shows
     * the error toast.
     */
    private String shopPhone; // 商家电话

    /**
     * 跳转页面
     */
    public static void actionStart(Context context) {
        // No extras are needed, because the presenter request takes no ID.
        Intent starter = new Intent(context, OrderConsumeQrActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("会员权益核销");
        presenterNine = new PresenterNine(this);
        // 获取核销二维码信息
        presenterNine.getOrderConsumeQrInfo(0);
    }

    @Override
    public void setOthers() {
        // Both views share onClick, which tells them apart by view ID.
        tvConsumeStoreMobile.setOnClickListener(this);
        iv_top_nostore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_consume_store_mobile:
                // 商家电话
                PermissionsManager permissionsManager = new PermissionsManager(this);
                // The callback receives whether the call permission was granted.
                permissionsManager.onCallPhone(granted -> {
                    if (granted) {
                        // Rejects an empty value or any length other than 11 characters; a
                        // 10-character number shows the error toast.
                        if (TextUtils.isEmpty(shopPhone) || shopPhone.length() != 11) {
                            toastMsg("商家号码错误");
                            return;
                        }
                        // 指定用于拨打电话的intent
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        intent.setData(Uri.parse("tel:" + shopPhone));
                        startActivity(intent);
                    } else {
                        toastMsg("拨打电话需要您的授权");
                        // When permission is refused, the toast explains why and the system
                        // settings page is opened.
                        permissionsManager.openSystemSet();
                    }
                });
                break;
            case R.id.iv_top_nostore:
                // 未绑定门店跳转门店列表
                StoreNearbyActivity.actionStart(mContext);
                break;
        }
    }

    @Override
    public void showData(int type, Object obj) {
        // Skips all updates once the activity is finishing or destroyed.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        /* 核销二维码信息 */
        OrderConsumeQrInfo orderConsumeQrInfo = (OrderConsumeQrInfo) obj;
        // 核销剩余次数
        if (orderConsumeQrInfo.getOffline_num() == 0) {
            // Shown only when the count is exactly 0; the method does not return here, so the page
            // is still filled beneath the prompt.
            new AlertDialog(this).builder()
                    .setTitle("温馨提示")
                    .setContent("您当前无核销次数了，是否去续费？")
                    .setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling also closes this screen, because without remaining uses
                            // the QR has no purpose.
                            finish();
                        }
                    })
                    .setConfirmButton("去续费", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the VIP centre and closes this screen.
                            VipCentreActivity.actionStart(mContext);
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show(true);
        }
        // 绑定门店信息
        if (orderConsumeQrInfo.getNine_store() != null) {
            /* 绑定了门店信息 */
            // 门店名称
            tvConsumeStoreName.setText(orderConsumeQrInfo.getNine_store().getTitle());
            // 门店电话
            shopPhone = orderConsumeQrInfo.getNine_store().getPhone();
            // 门店地址
            tvConsumeStoreAddress.setText(orderConsumeQrInfo.getNine_store().getProvince() + orderConsumeQrInfo.getNine_store().getCity() + orderConsumeQrInfo.getNine_store().getDistrict() + orderConsumeQrInfo.getNine_store().getAddress());
            // The store detail views are shown only when a store is bound; the else branch hides
            // them again.
            groupUnBinding.setVisibility(View.VISIBLE);
            llScore.setVisibility(View.VISIBLE);
            // 设置评分
            float star = orderConsumeQrInfo.getNine_store().getStar();
            // The same value feeds the bar and the text: a star of 4.5 shows "4.5分".
            rbrEvaluateStar.setRating(star);
            tvScore.setText(star + "分");
            // 隐藏未绑定门店入口
            iv_top_nostore.setVisibility(View.GONE);
        } else {
            /* 没有绑定门店信息 */
            iv_top_nostore.setVisibility(View.VISIBLE);
            // 门店名称
            tvConsumeStoreName.setText("暂未绑定门店");
            // Hides the address group and the score row when no store is bound.
            groupUnBinding.setVisibility(View.GONE);
            llScore.setVisibility(View.GONE);
        }

        // 二维码
        GlideUtils.loadImageCC(mContext, orderConsumeQrInfo.getCode(), ivConsumeQr);
        // 可核销次数
        tvConsumeSurplusNumber.setText("剩余" + orderConsumeQrInfo.getOffline_num() + "次");
        // 会员权益
        String notes = "";
        // A null list shows "暂无", but an empty list leaves notes as "" and shows blank text.
        if (orderConsumeQrInfo.getNine_vip_content_name() != null) {
            for (String name : orderConsumeQrInfo.getNine_vip_content_name()) {
                // Each name is added to the end, so order is kept: [A, B] gives "【A】+【B】+".
                notes = notes + "【" + name + "】" + "+";
            }
            // Removes the one trailing plus, giving "【A】+【B】".
            if (notes.endsWith("+")) {
                // Drops the single trailing "+" left by the loop.
                notes = notes.substring(0, (notes.length() - 1));
            }
            tvConsumeNotes.setText(notes);
        } else {
            tvConsumeNotes.setText("暂无");
        }
    }

    @Override
    public int getLayoutId() {
        // The layout that supplies every view ID bound above.
        return R.layout.order_activity_consume_qr;
    }
}
