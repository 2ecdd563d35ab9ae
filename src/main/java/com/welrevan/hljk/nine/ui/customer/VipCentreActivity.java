/*
 * Shows the membership centre screen. It loads recharge details from PresenterNine, renders them
 * against the stored user to choose a member or non-member layout, and turns taps into an order
 * request that opens PayActivity. Presenter results come back through showData, keyed by the code
 * passed as each call's first argument: 0 is recharge info, 1 a created order, 2 a refreshed user
 * and 3 a delivery fee. The isToPay flag links the order step to onResume, which fetches the user
 * again after payment. The address picked in UserAddressActivity returns through onActivityResult
 * and is sent with the next order; setBaseData expects vipRechargeInfo to be loaded first.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.User99Info;

import com.gyf.immersionbar.ImmersionBar;
import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.AddressManageInfo;
import com.welrevan.hljk.mine.ui.activity.UserAddressActivity;
import com.welrevan.hljk.nine.adapter.VipRightsAdapter;
import com.welrevan.hljk.nine.entity.VipOrderCreateInfo;
import com.welrevan.hljk.nine.entity.VipOrderExpress;
import com.welrevan.hljk.nine.entity.VipRechargeInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.PayActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;

public class VipCentreActivity extends BaseActivity {
    /**
     * True only when a logged-in user with stored info reports isNineVip. It is recomputed on
     * every setBaseData call and decides which branch several clicks take.
     */
    private boolean is99Vip = false;
    @BindView(R.id.tv_vip_expire)
    TextView tvVipExpire;
    @BindView(R.id.civ_vip_header)
    CircleImageView civVipHeader;
    @BindView(R.id.tv_vip_hello)
    TextView tvVipHello;
    @BindView(R.id.iv_vip_status)
    ImageView ivVipStatus;
    @BindView(R.id.tv_vip_rights_title)
    TextView tvVipRightsTitle;
    @BindView(R.id.tv_vip_rights_get)
    TextView tvVipRightsGit;
    @BindView(R.id.view_line_vpzw)
    View viewLineVpzw;
    @BindView(R.id.rlv_rights_all)
    RecyclerView rlvRightsAll;
    @BindView(R.id.tv_vip_recharge)
    TextView tvVipRecharge;
    @BindView(R.id.iv_get_c)
    ImageView iv_get_c;
    @BindView(R.id.rlv_notes_all)
    RecyclerView rlvNotesAll;
    @BindView(R.id.group_hello)
    Group groupHello;
    @BindView(R.id.cl_body)
    ConstraintLayout cl_body;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.iv_close_info)
    ImageView iv_close_info;
    @BindView(R.id.edit_recommend_mobile)
    EditText edit_recommend_mobile;

    @BindView(R.id.tv_addr_detail)
    TextView tv_addr_detail;
    @BindView(R.id.tv_addr_select)
    TextView tv_addr_select;
    @BindView(R.id.tv_addr_select_btn)
    TextView tv_addr_select_btn;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_select_address)
    TextView tv_select_address;
    @BindView(R.id.sel_add_modal)
    LinearLayout sel_add_modal;
    @BindView(R.id.express_text)
    TextView express_text;
    /**
     * Null until the first code 0 response arrives. While it is null, the recharge button does
     * nothing and the other order buttons skip the address panel.
     */
    private VipRechargeInfo vipRechargeInfo;
    /**
     * Both lists use VipRightsAdapter and differ only in item layout and the boolean flag.
     * showData case 0 replaces their data wholesale.
     */
    private VipRightsAdapter vipRightsAdapter;
    private VipRightsAdapter vipNotesAdapter;

    /**
     * Address returned from UserAddressActivity. Its id is sent with the order request, and an
     * empty string is sent while it is null.
     */
    private AddressManageInfo addressManageInfo;

    /**
     * Set once an order is created and PayActivity is opened, so the next onResume refreshes the
     * user. It is cleared when that refresh arrives.
     */
    private boolean isToPay = false;

    private PresenterNine presenterNine;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, VipCentreActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.black_0a)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_activity_centre;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("会员中心", Color.parseColor("#0A0909"));
        vipRightsAdapter = new VipRightsAdapter(R.layout.vip_item_rights, true, null);
        rlvRightsAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvRightsAll.setAdapter(vipRightsAdapter);

        vipNotesAdapter = new VipRightsAdapter(R.layout.vip_item_notes, false, null);
        rlvNotesAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvNotesAll.setAdapter(vipNotesAdapter);

        presenterNine = new PresenterNine(this);
        // Code 0 with an empty type loads the default recharge details, which are handled in
        // showData case 0.
        presenterNine.getVipRechargeInfo(0, "");
    }

    @Override
    public void setOthers() {
        // The activity itself is the listener, so every view registered here is dispatched by id
        // in onClick.
        tvVipRecharge.setOnClickListener(this);
        tvVipRightsGit.setOnClickListener(this);
        ivVipStatus.setOnClickListener(this);
        iv_get_c.setOnClickListener(this);
        cl_body.setOnClickListener(this);
        iv_close_info.setOnClickListener(this);
        tv_addr_detail.setOnClickListener(this);
        tv_addr_select.setOnClickListener(this);
        tv_addr_select_btn.setOnClickListener(this);
        tv_select_address.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
    }

    /**
     * Empty until an iv_get_c tap sets it to "C". From then on it is sent with every order
     * request, so orders match the reloaded recharge details.
     */
    String type = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vip_status:
                // For members, a tap on the status image does nothing. Non-members see the address
                // panel when addr == 1 and go straight to ordering otherwise.
                if (!is99Vip) {
                    if (vipRechargeInfo != null && vipRechargeInfo.getAddr() == 1) {
                        showAddrInfo();
                    } else {
                        _getVipOrderInfo();
                    }
                }
                break;
            case R.id.tv_vip_recharge:
                // Without loaded recharge info this button is ignored, unlike the other order
                // buttons.
                if (vipRechargeInfo == null) return;
                if (vipRechargeInfo.getAddr() == 1) {
                    showAddrInfo();
                } else {
                    _getVipOrderInfo();
                }
                break;
            case R.id.iv_get_c:
                // Hides the address panel and reloads the recharge details with type "C". The
                // lists and setBaseData then re-render from the new response.
                ll_info.setVisibility(View.GONE);
                type = "C";
                presenterNine.getVipRechargeInfo(0, "C");
                break;
            case R.id.tv_vip_rights_get:
                // For members this button opens OrderConsumeQrActivity instead of starting an
                // order.
                if (is99Vip) {
                    OrderConsumeQrActivity.actionStart(mContext);
                } else if (vipRechargeInfo != null && vipRechargeInfo.getAddr() == 1) {
                    showAddrInfo();
                } else {
                    _getVipOrderInfo();
                }
                break;
            case R.id.cl_body:
            case R.id.iv_close_info:
                ll_info.setVisibility(View.GONE);
                break;
            case R.id.tv_addr_select_btn:
            case R.id.tv_select_address:
            case R.id.tv_addr_select:
            case R.id.tv_addr_detail:
                // All four address views open the address list with the current selection, which
                // may be null.
                UserAddressActivity.actionStart(mContext, addressManageInfo);
                break;
            case R.id.tv_pay:
                // The panel's pay button orders with whatever address is held, sending an empty id
                // if none was picked.
                _getVipOrderInfo();
                break;
        }
    }


    private void showAddrInfo() {
        // The address panel appears only once recharge info exists.
        if (vipRechargeInfo == null) return;
        ll_info.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning here fetches fresh user info (code 2) only after an order was placed, so
        // membership and expiry reflect the payment.
        if (isToPay) {
            PresenterGeneral presenterGeneral = new PresenterGeneral(this);
            presenterGeneral.getUserInfo(2);
        }
    }

    @Override
    public void showData(int typeQuery, Object o) {
        // Responses that arrive after the screen is finishing or destroyed are dropped before any
        // view is touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (typeQuery) {
            case 0:
                vipRechargeInfo = (VipRechargeInfo) o;
                // vipRechargeInfo is assigned before this block because setBaseData reads it. An
                // exception skips the remaining updates in the block and is ignored.
                try {
                    setBaseData();

                    tvVipRightsTitle.setText(vipRechargeInfo.getTitle());
                    vipRightsAdapter.setNewInstance(vipRechargeInfo.getRights());
                    vipNotesAdapter.setNewInstance(vipRechargeInfo.getIntroduce());

                    // When getC() returns 1, the extra image is shown and loaded from getC_img;
                    // any other value hides it.
                    if (vipRechargeInfo.getC() == 1) {
                        iv_get_c.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(mContext, vipRechargeInfo.getC_img(), iv_get_c);
                    } else {
                        iv_get_c.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
                break;
            case 1:
                BaseDialog.dismissDialog();
                // Set before launching payment so that onResume triggers the user refresh when
                // this screen comes back.
                isToPay = true;
                VipOrderCreateInfo vipOrderCreateInfo = (VipOrderCreateInfo) o;


                PayActivity.actionStart(mContext, vipOrderCreateInfo);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case 2:
                LogUtils.LogI("C端会员充值", "个人数据请求成功");
                User99Info user99Info = (User99Info) o;
                // Stores the refreshed user so setBaseData, which reads UserPrefs, sees the new
                // membership state.
                UserPrefs.setUserInfo(user99Info);
                try {
                    setBaseData();
                } catch (Exception e) {

                }
                //通知首页刷新
                Intent intent = new Intent();
                // Broadcasting "UPDATE.INDEX.USER" lets receivers elsewhere reload the user.
                // Clearing isToPay afterwards stops later resumes from fetching again.
                intent.setAction("UPDATE.INDEX.USER");
                sendBroadcast(intent);
                isToPay = false;
                break;
            case 3:
                VipOrderExpress vipOrderExpress = (VipOrderExpress) o;
                try {
                    // Prefixes the fee with a currency sign, so an express value of 10 shows as
                    // ￥10.
                    express_text.setText("￥"+vipOrderExpress.getExpress());
                } catch (Exception e) {

                }
                break;
        }
    }

    public void _getVipOrderInfo() {
        // A user who is not logged in gets toLogin and no order request.
        if (!UserPrefs.isLogin()) {
            toLogin();
            return;
        }
        String mobile = edit_recommend_mobile.getText().toString();
        // Code 1 carries the type, the address id as text and the raw recommender mobile; for
        // example, id 42 becomes "42" and no address gives "". The created order returns in
        // showData case 1.
        presenterNine.getVipOrderInfo(1, type, addressManageInfo != null ? addressManageInfo.getId() + "" : "", mobile);
    }

    public void setBaseData() {
        User99Info user99Info = UserPrefs.getUserInfo();
        // Not being logged in, having no stored user, or isNineVip returning false each yields the
        // non-member layout.
        if (UserPrefs.isLogin()&&user99Info!=null) {
            if (user99Info.isNineVip()) {
                is99Vip = true;
            } else {
                is99Vip = false;
            }
        }else {
            is99Vip = false;
        }

        //判断用户是否可以进行核销
        if (is99Vip) {
            // Members get a top-bar action that opens their renewal record screen.
            setTopBarMore("会员续费记录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipRechargeRecordActivity.actionStart(mContext);
                }
            });

            // The expiry line joins the membership begin and end texts, and shows dashes when no
            // membership details exist.
            if (user99Info.getNineVip() != null && tvVipExpire != null) {
                tvVipExpire.setText("有效使用期：" + user99Info.getNineVip().getBegin_text()
                        + "  到  " + user99Info.getNineVip().getEnd_text());
            } else {
                tvVipExpire.setText("有效使用期：-- 到 --");
            }
            ivVipStatus.setImageResource(R.drawable.vip_bg_open_have);
            // When the recharge info needs an address, the divider replaces the rights button.
            // Otherwise the button shows, disabled when getWriteOffNum() is 0 and enabled for any
            // other count.
            if (vipRechargeInfo.getAddr() == 1) {
                tvVipRightsGit.setVisibility(View.GONE);
                viewLineVpzw.setVisibility(View.VISIBLE);
            } else {
                viewLineVpzw.setVisibility(View.GONE);
                tvVipRightsGit.setVisibility(View.VISIBLE);

                if (user99Info.getWriteOffNum() == 0) {
                    tvVipRightsGit.setText(getString(R.string.vip_text_rights_have));
                    tvVipRightsGit.setEnabled(false);
                } else {
                    tvVipRightsGit.setText(getString(R.string.vip_text_rights_get));
                    tvVipRightsGit.setEnabled(true);
                }
            }

            GlideUtils.loadImage(mContext, user99Info.getAvatarUrl(), civVipHeader);
            tvVipHello.setText(String.format(getString(R.string.vip_text_hello), user99Info.getNickName()));
            // The recharge price fills the renew string here; non-members get the buy string with
            // the same price.
            tvVipRecharge.setText(String.format(getString(R.string.vip_text_renew), vipRechargeInfo.getPrice()));

            groupHello.setVisibility(View.VISIBLE);
            vipRechargeInfo.getAddress();

        } else {
            tvVipExpire.setText(getString(R.string.vip_text_expire_open));
            ivVipStatus.setImageResource(R.drawable.vip_bg_open_new);
            tvVipRightsGit.setEnabled(true);
            tvVipRightsGit.setText(getString(R.string.vip_text_rights_open));
            tvVipRecharge.setText(String.format(getString(R.string.vip_text_buy), vipRechargeInfo.getPrice()));
            groupHello.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return refreshes the user and reads an address. A null data intent
        // throws inside the try and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            PresenterGeneral presenterGeneral = new PresenterGeneral(this);
            presenterGeneral.getUserInfo(2);
            try {
                Serializable obj = data.getSerializableExtra("addressManageInfo");

                // If the extra is absent, the previous address and its views stay unchanged.
                if (obj != null){
                    addressManageInfo = (AddressManageInfo) obj;
                    if (addressManageInfo != null) {
                        tv_addr_detail.setVisibility(View.VISIBLE);
                        tv_addr_select_btn.setVisibility(View.GONE);
                        tv_addr_select.setVisibility(View.VISIBLE);
                        tv_addr_detail.setText(addressManageInfo.getProvince() + addressManageInfo.getCity() + addressManageInfo.getArea() + addressManageInfo.getStreet() + addressManageInfo.getDetail());
                        // Masks the mobile to its first three and last four digits, so 12345678901
                        // becomes 123****8901. A mobile shorter than four characters throws, and
                        // the catch below keeps the view changes already made.
                        tv_addr_select.setText(addressManageInfo.getName() + "  " + addressManageInfo.getMobile().substring(0, 3) + "****" + addressManageInfo.getMobile().substring(addressManageInfo.getMobile().length() - 4, addressManageInfo.getMobile().length()));

                        // Code 3 fetches the delivery fee for the chosen address, which showData
                        // case 3 displays.
                        presenterNine.getVipBOrderExpress(3,addressManageInfo.getId());
                    } else {
                        tv_addr_select_btn.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {

            }
        }
    }
}
