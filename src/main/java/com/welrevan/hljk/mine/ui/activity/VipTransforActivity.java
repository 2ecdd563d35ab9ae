/*
 * Redeems a membership code. Codes starting with "B" also need a delivery address.
 * UserAddressActivity picks it, and onActivityResult stores the returned address. A text watcher
 * keeps the address prompt and address card in step with the typed code and the chosen address.
 * Confirm checks the input and calls _requestExchageVip, which shows a loading dialog for the
 * request and then the server's message. The activity is the click listener for its own views, and
 * they are bound by VipTransforActivity_ViewBinding.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.entity.AddressManageInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.nine.api.ApiImpl;
import com.welrevan.hljk.nine.entity.RespExchageVip;

import java.io.Serializable;

/**
 * description: 会员兑换
 */

public class VipTransforActivity extends BaseActivity {

    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.iv_records)
    ImageView iv_records;

    private PresenterMine presenterMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts this screen with no extras, matching the empty handIntent.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, VipTransforActivity.class));

    }

    @Override
    public void handIntent(Intent intent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_transfor;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("会员兑换");
        presenterMine = new PresenterMine(this);
        // The activity itself handles these clicks in onClick below.
        tv_confirm.setOnClickListener(this);
        iv_records.setOnClickListener(this);
        tv_addr_selelct.setOnClickListener(this);
        rl_addr_info.setOnClickListener(this);
        // On every edit, decides what address UI to show. An empty code hides both views. A code
        // starting with "B" shows the select prompt when no address is chosen, or the filled card
        // once one is. Any other code hides both. For example, "B12" with no address shows only
        // tv_addr_selelct.
        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = edit_code.getText().toString();
                if(TextUtils.isEmpty(code)){
                    tv_addr_selelct.setVisibility(View.GONE);
                    rl_addr_info.setVisibility(View.GONE);
                }else {
                    // The check is case-sensitive, so a code starting with lowercase "b" needs no
                    // address.
                    if(code.startsWith("B")){
                        if(addressManageInfo == null){
                            tv_addr_selelct.setVisibility(View.VISIBLE);
                            rl_addr_info.setVisibility(View.GONE);
                        }else {
                            tv_addr_selelct.setVisibility(View.GONE);
                            rl_addr_info.setVisibility(View.VISIBLE);

                            // Joins province, city, area, street and detail with no separators;
                            // the same layout is repeated in onActivityResult.
                            tv_address.setText(addressManageInfo.getProvince() + addressManageInfo.getCity() + addressManageInfo.getArea() +
                                    addressManageInfo.getStreet() + addressManageInfo.getDetail());
                            tv_name.setText(addressManageInfo.getName());
                            tv_mobile.setText(addressManageInfo.getMobile());
                        }
                    }else {
                        tv_addr_selelct.setVisibility(View.GONE);
                        rl_addr_info.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setOthers() {

    }

    /**
     * Flag 0 reports a successful exchange with a toast; flag 1 does nothing.
     */
    @Override
    public void showData(int flag, Object object) {
        switch (flag) {
            case 0:
                BaseToast.showToast(mContext,"兑换成功");
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_records:
                VipTransforRecordActivity.actionStart(mContext);
                break;
            case R.id.tv_confirm:
                String code = edit_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    BaseToast.showToast(mContext, edit_code.getHint().toString());
                    return;
                }
                // Mirrors the watcher's rule: a "B" code cannot be sent until an address has been
                // chosen.
                if(code.startsWith("B") && addressManageInfo == null){
                    BaseToast.showToast(mContext, "请选择收货地址");
                    return;
                }
                // The address id is turned into a string by concatenation, or sent as "" when none
                // is chosen. A non-"B" code still sends the id of an address picked earlier.
                _requestExchageVip(code,addressManageInfo != null ? addressManageInfo.getId()+"" : "");
                break;
            case R.id.rl_addr_info:
            case R.id.tv_addr_selelct:
                // Opens address management with the current selection, which may be null.
                UserAddressActivity.actionStart(mContext,addressManageInfo);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.tv_addr_selelct)
    TextView tv_addr_selelct;

    @BindView(R.id.rl_addr_info)
    RelativeLayout rl_addr_info;


    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * Null until an address comes back through onActivityResult; the watcher and onClick both
     * branch on it.
     */
    private AddressManageInfo addressManageInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result carrying an "addressManageInfo" extra
        // replaces the address. A null intent or a value of another type ends in the empty catch,
        // and the previous address is kept.
        if (resultCode == Activity.RESULT_OK) {
            try {
                Serializable args = data.getSerializableExtra("addressManageInfo");
                if (args != null) {
                    addressManageInfo = (AddressManageInfo) args;
                    if (addressManageInfo != null) {
                        tv_addr_selelct.setVisibility(View.GONE);
                        rl_addr_info.setVisibility(View.VISIBLE);

                        tv_address.setText(addressManageInfo.getProvince() + addressManageInfo.getCity() + addressManageInfo.getArea() +
                                addressManageInfo.getStreet() + addressManageInfo.getDetail());
                        tv_name.setText(addressManageInfo.getName());
                        tv_mobile.setText(addressManageInfo.getMobile());
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * onStart and onFinish bracket the request with a loading dialog. On success the server's
     * message is shown whatever its result, and only a null body gets its own toast. onFail shows
     * nothing.
     */
    private void _requestExchageVip(String vipCode,String memberAddrId){
        ApiImpl.exchangeVip(mContext, false, vipCode,memberAddrId, new ApiCallBack<RespExchageVip>() {
            @Override
            public void onHandle(RespExchageVip respExchageVip, int code) {

            }

            @Override
            public void onSuccess(RespExchageVip respExchageVip) {
                if (respExchageVip == null) {
                    BaseToast.showToast(mContext, "无返回数据");
                    return;
                }
                BaseToast.showToast(mContext, respExchageVip.getMsg());
            }

            @Override
            public void onFail(int code) {

            }

            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onUpProgress(long writesize, long fullsize, float percent, long stopTime) {

            }
        });
    }

}
