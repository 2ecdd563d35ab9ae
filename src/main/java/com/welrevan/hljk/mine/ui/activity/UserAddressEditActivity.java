/*
 * Creates or edits one address: a null address extra means add mode with a fresh object, otherwise
 * the form is filled from the passed address. The form, the default switch and the area picker all
 * write into the same addressManageInfo, which checkDate validates and sends to PresenterMine.
 * Area levels load through PresenterGeneral, and isProvinceInfo tells showData whether a reply
 * opens the picker or fills its next level. A save reply, funType 1, returns RESULT_OK to the
 * caller.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.mine.entity.AddressManageInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.nine.entity.ProvinceCityInfo;
import com.welrevan.hljk.nine.stub.AddressChoiceDialog;

import java.util.List;

public class UserAddressEditActivity extends BaseActivity {
    @BindView(R.id.et_address_name)
    EditText etAddressName;
    @BindView(R.id.et_address_mobile)
    EditText etAddressMobile;
    @BindView(R.id.tv_address_area)
    TextView tvAddressArea;
    @BindView(R.id.et_address_details)
    EditText etAddressDetails;
    @BindView(R.id.switch_address_default)
    Switch switchAddressDefault;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;

    private PresenterGeneral presenterGeneral;
    private PresenterMine presenterMine;
    /**
     * True only while the top-level area list requested by the area tap is pending; the picker's
     * areaInfo callback sets it back to false.
     */
    private boolean isProvinceInfo;
    private boolean isAdd;
    /**
     * Shared target of the form, switch and picker, later sent whole to updateUserAddress.
     */
    private AddressManageInfo addressManageInfo;
    private AddressChoiceDialog addressChoiceDialog;

    /**
     * Request code 1001; a null address opens add mode.
     */
    public static void actionStart(Activity activity,AddressManageInfo addressManageInfo) {
        Intent intent = new Intent(activity, UserAddressEditActivity.class);
        intent.putExtra("addressManageInfo",addressManageInfo);
        activity.startActivityForResult(intent,1001);
    }

    @Override
    public void handIntent(Intent intent) {
        // A missing extra leaves the field null, which setInitView treats as add mode.
        addressManageInfo = (AddressManageInfo) intent.getSerializableExtra("addressManageInfo");
    }

    @Override
    public void setInitView() {
        // Worked out before the field is replaced below, so it still reflects whether an address
        // was passed in.
        isAdd = addressManageInfo == null;
        setTopBarTitle(isAdd ? "新增地址" : "编辑地址");
        presenterGeneral = new PresenterGeneral(this);
        presenterMine = new PresenterMine(this);
        if (isAdd) {
            // Add mode gets an empty object so that the listeners set up later can write into it.
            addressManageInfo = new AddressManageInfo();
        }else {
            showAddressEdit();
        }
    }

    @Override
    public void setOthers() {
        tvAddressArea.setOnClickListener(this);
        tvAddressAdd.setOnClickListener(this);

        addressChoiceDialog = new AddressChoiceDialog(this);
        addressChoiceDialog.setOnAreaClickListener(new AddressChoiceDialog.OnAreaClickListener() {
            // Stores the four chosen levels and shows them as province-city-area, then a space and
            // the street, e.g. A-B-C D.
            @Override
            public void complete(ProvinceCityInfo provinceInfo, ProvinceCityInfo cityInfo, ProvinceCityInfo countyInfo, ProvinceCityInfo streetInfo) {
                //完成
                addressManageInfo.setProvince(provinceInfo.getName());
                addressManageInfo.setCity(cityInfo.getName());
                addressManageInfo.setArea(countyInfo.getName());
                addressManageInfo.setStreet(streetInfo.getName());
                tvAddressArea.setText(provinceInfo.getName() + "-" + cityInfo.getName() + "-" + countyInfo.getName() + " " + streetInfo.getName());
            }

            // Each picked level asks for its children by id; clearing isProvinceInfo routes that
            // reply into the open dialog instead of reopening it.
            @Override
            public void areaInfo(ProvinceCityInfo provinceCityInfo) {
                isProvinceInfo = false;
                presenterGeneral.getProvinceFourInfo(0, provinceCityInfo.getId());
            }
        });

        // Stored as 1 or 0, matching the getIs_default()==1 test that fills the form.
        switchAddressDefault.setOnCheckedChangeListener((buttonView, isChecked) -> addressManageInfo.setIs_default(isChecked?1:0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_activity_edit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_area://地区弹窗
                isProvinceInfo = true;
                // Id 0 asks for the top level; with isProvinceInfo set, the reply opens the
                // picker.
                presenterGeneral.getProvinceFourInfo(0, 0);
                break;
            case R.id.tv_address_add://确认
                hideKeyboard();
                checkDate();
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int funType, Object data) {

        if(mContext==null || mContext.isDestroyed() || mContext.isFinishing()){
            return;
        }
        switch (funType) {
            case 0://省地区级联 list
                // The cast is unchecked; showData relies on funType 0 carrying a list of
                // ProvinceCityInfo.
                List<ProvinceCityInfo> provinceCityInfos = (List<ProvinceCityInfo>) data;
                if (isProvinceInfo) {
                    addressChoiceDialog.showDialog(provinceCityInfos);
                } else {//设置新的级联到 镇级
                    addressChoiceDialog.setNewAreaInfoData(provinceCityInfos);
                }
                break;
            case 1://添加|保存地址
                // Sets no data; the list screen only checks the result code and reloads.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    private void showAddressEdit() {
        etAddressName.setText(addressManageInfo.getName());
        etAddressMobile.setText(addressManageInfo.getMobile());
        tvAddressArea.setText(addressManageInfo.getProvince() + "-" + addressManageInfo.getCity() + "-" + addressManageInfo.getArea() + " " + addressManageInfo.getStreet());
        etAddressDetails.setText(addressManageInfo.getDetail());
        switchAddressDefault.setChecked(addressManageInfo.getIs_default()==1);
    }

    /**
     * 检查地址
     */
    public void checkDate() {
        // Trimmed text is written to the address before validation, so it stays there even when a
        // check fails. Checks stop at the first empty field and show that field's hint as the
        // message.
        addressManageInfo.setName(etAddressName.getText().toString().trim());
        addressManageInfo.setMobile(etAddressMobile.getText().toString().trim());
        addressManageInfo.setDetail(etAddressDetails.getText().toString().trim());
        if (TextUtils.isEmpty(addressManageInfo.getName())) {
            toastMsg(etAddressName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(addressManageInfo.getMobile())) {
            toastMsg(etAddressMobile.getHint().toString());
            return;
        }
        // The area is checked only by its province, which is set only by the picker's complete
        // callback or comes from an edited address.
        if (TextUtils.isEmpty(addressManageInfo.getProvince())) {
            toastMsg(tvAddressArea.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(addressManageInfo.getDetail())) {
            toastMsg(etAddressDetails.getHint().toString());
            return;
        }
        // isAdd tells the presenter whether to create or update; its reply comes back as funType
        // 1.
        presenterMine.updateUserAddress(1, isAdd, addressManageInfo);
    }
}
