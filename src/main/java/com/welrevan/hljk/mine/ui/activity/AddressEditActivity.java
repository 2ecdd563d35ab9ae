/*
 * Lets the user add a new delivery address or edit an existing one, returning RESULT_OK to the
 * caller after the save succeeds. A missing intent extra puts the screen in add mode with a fresh
 * AddressManageInfo; otherwise the fields are filled from the passed one. Area selection is a
 * round trip: clicks ask presenterGeneral for region lists, the results return through showData
 * with tag 0 and go into AddressChoiceDialog, and its complete callback writes the four names into
 * addressManageInfo. Saving checks the form in checkDate and sends it through presenterMine with
 * tag 1, and showData tag 1 closes the screen.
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

public class AddressEditActivity extends BaseActivity {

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
    private boolean isAdd; //是否是添加，true是添加，false编辑
    private AddressManageInfo addressManageInfo; //收货地址类
    /**
     * Tells showData whether a tag-0 result is the top-level list that opens the dialog (true) or
     * the child regions of a level already picked (false).
     */
    private boolean isProvinceInfo;  //是否获取的是省份信息
    private AddressChoiceDialog addressChoiceDialog;  //地址选择对话框
    private PresenterGeneral presenterGeneral;
    private PresenterMine presenterMine;



    /**
     * Starts the screen for a result with request code 1001; passing null opens it in add mode.
     */
    public static void actionStart(Activity activity, AddressManageInfo addressManageInfo) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        intent.putExtra("addressManageInfo", addressManageInfo);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_activity_edit;
    }

    @Override
    public void handIntent(Intent intent) {
        addressManageInfo = (AddressManageInfo) intent.getSerializableExtra("addressManageInfo");
    }

    @Override
    public void setInitView() {
        // After this addressManageInfo is always non-null, which the switch listener and the area
        // callback depend on.
        isAdd = addressManageInfo == null;
        setTopBarTitle(isAdd ? "新增地址" : "编辑地址");
        presenterGeneral = new PresenterGeneral(this);
        presenterMine = new PresenterMine(this);
        if (isAdd) {
            addressManageInfo = new AddressManageInfo();
        } else {
            showAddressEdit();
        }
    }

    @Override
    public void setOthers() {
        tvAddressArea.setOnClickListener(this);
        tvAddressAdd.setOnClickListener(this);
        addressChoiceDialog = new AddressChoiceDialog(this);
        addressChoiceDialog.setOnAreaClickListener(new AddressChoiceDialog.OnAreaClickListener() {
            @Override
            public void areaInfo(ProvinceCityInfo realInfo) {
                isProvinceInfo = false;
                // Requests the children of the tapped region. The flag is cleared first so
                // showData feeds them into the open dialog instead of reopening it.
                presenterGeneral.getProvinceFourInfo(0, realInfo.getId());
            }

            @Override
            public void complete(ProvinceCityInfo provinceInfo, ProvinceCityInfo cityInfo, ProvinceCityInfo areaInfo, ProvinceCityInfo streetInfo) {
                addressManageInfo.setProvince(provinceInfo.getName());
                addressManageInfo.setCity(cityInfo.getName());
                addressManageInfo.setArea(areaInfo.getName());
                addressManageInfo.setStreet(streetInfo.getName());
                // Shown as province-city-area, then a space and the street, the same format
                // showAddressEdit uses.
                tvAddressArea.setText(provinceInfo.getName() + "-" + cityInfo.getName() + "-" + areaInfo.getName() + " " + streetInfo.getName());
            }
        });
        switchAddressDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Stored as 1 for default and 0 otherwise; showAddressEdit reads it back with == 1.
            addressManageInfo.setIs_default(isChecked ? 1 : 0);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_area:
                isProvinceInfo = true;
                // Parent id 0 asks for the top level of regions.
                presenterGeneral.getProvinceFourInfo(0, 0);
                break;
            case R.id.tv_address_add:
                hideKeyboard();
                checkDate();
                break;
        }
    }

    @Override
    public void showData(int showDataTag, Object data) {
        // Presenter results can arrive after the screen is closed; they are dropped then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (showDataTag) {
            case 0: //获取地址信息
                List<ProvinceCityInfo> areaData = (List<ProvinceCityInfo>) data;
                if (isProvinceInfo) {
                    addressChoiceDialog.showDialog(areaData);
                } else {
                    addressChoiceDialog.setNewAreaInfoData(areaData);
                }
                break;
            case 1: //添加或编辑地址
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    private void showAddressEdit() {
        etAddressName.setText(addressManageInfo.getName());
        etAddressMobile.setText(addressManageInfo.getMobile());
        tvAddressArea.setText(addressManageInfo.getProvince() + "-" + addressManageInfo.getCity() + "-" + addressManageInfo.getArea() + " " + addressManageInfo.getStreet());
        etAddressDetails.setText(addressManageInfo.getDetail());
        switchAddressDefault.setChecked(addressManageInfo.getIs_default() == 1);
    }

    /**
     * Copies the trimmed inputs into addressManageInfo before checking, so the object holds the
     * new text even when a check fails. The first empty field stops the save, and that field's
     * hint text is shown as the message. Province stands for the whole area choice, since complete
     * sets all four names at once.
     */
    public void checkDate() {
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
        if (TextUtils.isEmpty(addressManageInfo.getProvince())) {
            toastMsg(tvAddressArea.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(addressManageInfo.getDetail())) {
            toastMsg(etAddressDetails.getHint().toString());
            return;
        }
        presenterMine.addAddressInfo(1, isAdd, addressManageInfo);
    }


}
