/*
 * Gives a redemption code to another user by phone number. setInitView reads the code from the
 * intent and asks the presenter whether a receiver address is needed. showData handles a type 1
 * reply by showing or hiding the address row and setting showAddr, and a type 2 reply by closing
 * the screen after a successful gift. onClick checks the phone number and, when showAddr is set,
 * the address picked through AddressListActivity, which onActivityResult stores in selectAddr.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseToast;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.nine.entity.VipRechargeInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.shop.ui.activity.AddressListActivity;

/**
 * 赠送兑换码
 */
public class SendCodeActivity extends BaseActivity {

    /**
     * The code being given, taken from the "code" extra and passed unchanged to exchangeVipGive.
     */
    private String code;
    private LinearLayout ll_send_shr;
    private EditText et_code_phone;
    private TextView tv_send_code, tv_send_shr;
    private PresenterNine presenterNine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_code;
    }

    /**
     * Set only by the type 1 reply; until that reply arrives it stays false, and the gift can be
     * sent without an address.
     */
    private boolean showAddr=false;
    private VoAddr selectAddr=null;
    @Override
    public void setInitView() {
        setTopBarTitle("兑换码赠送");

        code = getIntent().getStringExtra("code");
        presenterNine = new PresenterNine(this);
        et_code_phone = (EditText) findViewById(R.id.et_code_phone);
        ll_send_shr = (LinearLayout) findViewById(R.id.ll_send_shr);
        tv_send_shr = (TextView) findViewById(R.id.tv_send_shr);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        // 查询是否需要填写收货地址
        presenterNine.getVipRechargeInfo(1, "");


        // Both clickable views are routed to onClick below.
        tv_send_code.setOnClickListener(this);
        tv_send_shr.setOnClickListener(this);
    }

    @Override
    public void showData(int type, Object obj) {
        // Presenter replies may arrive while the screen is closing; the views are left alone then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type){
            case 1:
                if (obj!=null){
                    VipRechargeInfo vipRechargeInfo = (VipRechargeInfo) obj;
                    // A value of 1 makes an address mandatory in onClick. Any other value hides
                    // the row with INVISIBLE, which still keeps the row's space in the layout.
                    if (vipRechargeInfo.getAddr()==1){
                        showAddr=true;
                        ll_send_shr.setVisibility(View.VISIBLE);
                    }else {
                        showAddr=false;
                        ll_send_shr.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 2:
                // A null reply leaves the screen open and shows no message.
                if (obj!=null){
                    BaseToast.showToast(mContext, "赠送成功");
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_shr:
                // Request code 1111 is the one onActivityResult checks before reading the chosen
                // address.
                startActivityForResult(new Intent(mContext, AddressListActivity.class), 1111);
                break;
            case R.id.tv_send_code:
                String phone = et_code_phone.getText().toString();
                // Only emptiness is checked; the number is sent in whatever format it was typed.
                if (TextUtils.isEmpty(phone)) {
                    BaseToast.showToast(mContext, "请输入用户手机号");
                    return;
                }
                // Stays empty when no address is needed; otherwise it becomes the chosen address
                // id as text.
                String shrid="";
                if (showAddr){
                    if (selectAddr==null){
                        BaseToast.showToast(mContext, "请选择收货人信息");
                        return;
                    }else {
                        shrid=selectAddr.getId()+"";
                    }

                }
//                赠送兑换码
                presenterNine.exchangeVipGive(2, code, phone, shrid);
                break;
        }
    }


    @Override
    public void setOthers() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            if (intent != null) {
                // A null extra still clears any earlier choice, because selectAddr is assigned
                // before the null check, while the name already shown stays on screen.
                VoAddr voAddr = (VoAddr) intent.getSerializableExtra("addressManageInfo");
                selectAddr=voAddr;
                if (voAddr!=null){
                    tv_send_shr.setText(voAddr.getName());
                }
            }
        }
    }

}
