/*
 * Lets a member claim benefit goods: it shows the goods image, the claimed and remaining counts
 * and the rules, picks a delivery address, and submits a quantity. setInitView fires two requests,
 * flag 0 for the address list and flag 1 for the goods info, and showData dispatches the results
 * by flag. A successful submission arrives as flag 2, opens the claim record and closes this
 * screen. addressManageInfo is shared by the list result, the address screen's returned result and
 * the submit check.
 */
package com.welrevan.hljk.nine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.AddressManageInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.mine.ui.activity.AddressManageActivity;
import com.welrevan.hljk.nine.entity.VipGoodsApplyInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;

import java.util.List;

/**
 * 会员领取商品申请
 */
public class VipGoodsApplyActivity extends BaseActivity {

    @BindView(R.id.iv_goods_cover)
    ImageView ivGoodsCover;
    //已领取X份 剩余可领X份
    @BindView(R.id.tv_goods_notes)
    TextView tvGoodsNotes;
    @BindView(R.id.tv_goods_rule)
    TextView tvGoodsRule;

    @BindView(R.id.et_goods_num)
    EditText etGoodsNum;

    @BindView(R.id.tv_goods_address_title)
    TextView tvGoodsAddressTitle;

    @BindView(R.id.group_vip_address)
    Group groupVipAddress;

    @BindView(R.id.tv_dialog_address_name)
    TextView tvDialogAddressName;

    @BindView(R.id.tv_dialog_address_default)
    TextView tvDialogAddressDefault;

    @BindView(R.id.tv_dialog_address_details)
    TextView tvDialogAddressDetails;

    @BindView(R.id.tv_dialog_address_empty)
    TextView tvDialogAddressEmpty;

    @BindView(R.id.tv_vip_goods_confirm)
    TextView tvVipGoodsConfirm;

    /**
     * Selected delivery address. It is null until the list result or onActivityResult supplies
     * one, and submission is blocked while it is null.
     */
    private AddressManageInfo addressManageInfo;

    private PresenterMine presenterMine;
    private PresenterNine presenterNine;

    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, VipGoodsApplyActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_activity_goods_apply;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("会员权益商品领取", "领取记录>>", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipGoodsRecordActivity.actionStart(mContext, 0);
            }
        });

        // Colors the top bar's right-hand link to the claim record, which setTopBarTitle just
        // created.
        tvBarMore.setTextColor(Color.parseColor("#F02F2E"));
        presenterNine = new PresenterNine(this);
        presenterMine = new PresenterMine(this);
        presenterMine.getAddressManageInfo(0, pagePos, false);

        presenterNine.getVipGoodsInfo(1);
    }

    @Override
    public void setOthers() {
        tvGoodsAddressTitle.setOnClickListener(this);
        tvVipGoodsConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int mId = view.getId();
        switch (mId) {
            case R.id.tv_vip_goods_confirm:
                confirmToAddress();
                break;
            case R.id.tv_goods_address_title:
                // Passes the current address, possibly null, to the address management screen.
                AddressManageActivity.actionStart(mContext, addressManageInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int flag, Object object) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
        switch (flag) {
            case 0:
                List<AddressManageInfo> infos = (List<AddressManageInfo>) object;
                // Keeps an address that is already set, such as one from onActivityResult, and
                // otherwise takes the list's first entry. An empty list leaves it null and shows
                // the empty-address hint.
                if (addressManageInfo == null && infos.size() > 0) {
                    addressManageInfo = infos.get(0);
                }
                setAddress();
                break;
            case 1:
                VipGoodsApplyInfo vipGoodsApplyInfo = (VipGoodsApplyInfo) object;
                GlideUtils.loadImageCC(mContext, vipGoodsApplyInfo.getImages(), ivGoodsCover, R.mipmap.ic_logo_angle);
                String tvNotes = "已领取" + vipGoodsApplyInfo.getReceived() + "份" +
                        "  剩余可领取" + vipGoodsApplyInfo.getSurplus() + "份";
                tvGoodsNotes.setText(tvNotes);

                // The intro may contain a backslash followed by n instead of a real line break.
                // Those pairs become newlines before the rule template is filled, so an intro
                // written as a, backslash, n, b shows a and b on two lines.
                if (vipGoodsApplyInfo.getIntro().contains("\\n")) {
                    tvGoodsRule.setText(String.format(getString(R.string.text_vip_goods_rule)
                            , vipGoodsApplyInfo.getIntro().replace("\\n", "\n")));
                } else {
                    tvGoodsRule.setText(String.format(getString(R.string.text_vip_goods_rule)
                            , vipGoodsApplyInfo.getIntro()));
                }

                break;
            case 2:
                // Flag 2 follows a successful submit from confirmToAddress: the claim record opens
                // with the same argument as the top-bar link, and this screen finishes.
                VipGoodsRecordActivity.actionStart(this, 0);
                finish();
                break;
        }
    }

    public void setAddress() {
        if (addressManageInfo != null) {
            tvDialogAddressName.setText(addressManageInfo.getName());
            // is_default 1 shows 默认 beside the name; any other value shows nothing.
            tvDialogAddressDefault.setText(addressManageInfo.getIs_default() == 1 ? "默认" : "");
            // Example: province A, city B, area C, street D and detail E give A-B-C DE. Street and
            // detail are joined with no separator.
            tvDialogAddressDetails.setText(addressManageInfo.getProvince() + "-" +
                    addressManageInfo.getCity() + "-" +
                    addressManageInfo.getArea() + " " +
                    addressManageInfo.getStreet() +
                    addressManageInfo.getDetail());
            groupVipAddress.setVisibility(View.VISIBLE);
            tvDialogAddressEmpty.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the address views' space in the layout while the empty hint shows.
            groupVipAddress.setVisibility(View.INVISIBLE);
            tvDialogAddressEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the quantity first, then the address, and shows a toast for the first one missing.
     * The quantity goes to the presenter as trimmed text without numeric parsing, so 0 or other
     * text is passed on as typed.
     */
    public void confirmToAddress() {
        String screenGoodsGetNum = etGoodsNum.getText().toString().trim();
        if (TextUtils.isEmpty(screenGoodsGetNum)) {
            toastMsg("请填写领取数量");
            return;
        }
        if (null == addressManageInfo) {
            toastMsg("请选择地址");
            return;
        }
        presenterNine.updateVipGoodsApplyInfo(2, screenGoodsGetNum, addressManageInfo.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, and the returned address replaces the current one.
        if (resultCode == RESULT_OK && data != null) {
            addressManageInfo = (AddressManageInfo) data.getSerializableExtra("addressManageInfo");
            setAddress();
        }
    }
}
