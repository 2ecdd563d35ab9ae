/*
 * Form screen for creating or editing one delivery address. The caller passes a VoAddr or null;
 * null means a new address, and either way every field is written into the same addressManageInfo
 * object. Tapping the area text opens AddressChoiceDialog, which is filled one level at a time
 * from presenterGeneral replies that arrive in showData with code 0, and the load flag blocks a
 * second request while one is pending. Saving validates the form in checkDate and sends it through
 * presenterShop; on the code 1 reply the screen returns the address to the caller and posts an
 * AddressEvent.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.nine.entity.ProvinceCityInfo;
import com.welrevan.hljk.nine.stub.AddressChoiceDialog;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.AddressEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写/编辑地址信息
 */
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

    /**
     * Set once in setInitView from whether an address came in; it picks the title and is passed on
     * to the save request.
     */
    private boolean isAdd;
    /**
     * Working copy that the area dialog, the default switch and checkDate all write into before it
     * is saved and returned.
     */
    private VoAddr addressManageInfo;
    /**
     * Created in setOthers; showData either opens it with the first list or pushes a deeper level
     * into it.
     */
    private AddressChoiceDialog addressChoiceDialog;

    /**
     * Starts this screen for result with request code 1001; pass null to create a new address, and
     * the caller gets the saved address back under the extra key data.
     */
    public static void actionStart(Activity activity, VoAddr addressInfo) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        intent.putExtra("addressManageInfo", addressInfo);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void handIntent(Intent intent) {
        // May leave addressManageInfo null, which setInitView takes as add mode, so this must run
        // before setInitView for that check to hold.
        addressManageInfo = (VoAddr) intent.getSerializableExtra("addressManageInfo");
    }

    private PresenterGeneral presenterGeneral;
    private PresenterShop presenterShop;

    @Override
    public int getLayoutId() {
        return R.layout.address_activity_edit;
    }

    @Override
    public void setInitView() {
        // Example: opened from the add button with null, isAdd is true, the title is 新增地址 and an
        // empty VoAddr is created, so later setters never work on null.
        isAdd = addressManageInfo == null ? true : false;
        setTopBarTitle(isAdd ? "新增地址" : "编辑地址");
        presenterGeneral = new PresenterGeneral(this);
        presenterShop = new PresenterShop(this);
        if (isAdd) {
            addressManageInfo = new VoAddr();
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
            public void areaInfo(ProvinceCityInfo info) {
                // Child areas of the tapped entry are requested only when no request is pending;
                // clearing isProvinceInfo sends the reply into the open dialog instead of
                // reopening it.
                if (!load) {
                    load = true;
                    isProvinceInfo = false;
                    presenterGeneral.getProvinceFourInfo(0, info.getId());
                }
            }

            @Override
            public void complete(ProvinceCityInfo province, ProvinceCityInfo city, ProvinceCityInfo district, ProvinceCityInfo town) {
                // Runs once all four levels are picked; names and ids are copied together, ids
                // become strings, and the label reads province-city-district, then a space and the
                // town, the same layout showAddressEdit uses.
                addressManageInfo.setProvince(province.getName());
                addressManageInfo.setCity(city.getName());
                addressManageInfo.setDistrict(district.getName());
                addressManageInfo.setTown(town.getName());
                addressManageInfo.setProvinceId(province.getId() + "");
                addressManageInfo.setCityId(city.getId() + "");
                addressManageInfo.setDistrictId(district.getId() + "");
                tvAddressArea.setText(province.getName() + "-" + city.getName() + "-" + district.getName() + " " + town.getName());
            }
        });
        // Stores 1 when the switch is on and 0 when it is off; showAddressEdit reads 1 back as
        // checked.
        switchAddressDefault.setOnCheckedChangeListener((buttonView, isChecked) -> addressManageInfo.setIs_default(isChecked ? 1 : 0));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address_area:
                // Same load guard as areaInfo; isProvinceInfo true makes the reply open the dialog
                // with the first level, which is requested with id 0.
                if (!load) {
                    load = true;
                    isProvinceInfo = true;
                    presenterGeneral.getProvinceFourInfo(0, 0);
                }
                break;

            case R.id.tv_address_add:
                // 保存地址
                hideKeyboard();
                // Validation also copies the typed text into addressManageInfo, so it has to run
                // before any save.
                checkDate();
                break;
        }
    }

    /**
     * True while an area request is out; it is set before each request and cleared only by the
     * code 0 reply, so taps in between are ignored.
     */
    private boolean load = false;
    /**
     * Tells the code 0 reply which request it answers: true for the first-level list from the area
     * text, false for children from the dialog.
     */
    private boolean isProvinceInfo;

    @Override
    public void showData(int what, Object object) {
        // Replies can arrive while the screen is closing; they are dropped then, so no view or
        // dialog is touched on a finished activity.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (what) {
            case 0:
                // Clears the guard so the next area tap can send a request again.
                load = false;
                List<ProvinceCityInfo> provinceCityInfoList = (List<ProvinceCityInfo>) object;
                if (isProvinceInfo) {
                    addressChoiceDialog.showDialog(provinceCityInfoList);
                } else {
                    addressChoiceDialog.setNewAreaInfoData(provinceCityInfoList);
                }
                break;

            case 1:
                // The save reply is a string parsed into the address id; a value that is not a
                // number gives 0, and in edit mode it replaces the existing id.
                addressManageInfo.setId(CommonUtil.getInt((String) object, 0));
                Intent intent = new Intent();
                intent.putExtra("data", addressManageInfo);
                // Posted with -1 and the saved address, unlike the delete path in
                // AddressListActivity, which posts the deleted id with null.
                EventBus.getDefault().post(new AddressEvent(-1, addressManageInfo));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 显示编辑信息
     */
    private void showAddressEdit() {
        etAddressName.setText(addressManageInfo.getName());
        etAddressMobile.setText(addressManageInfo.getMobile());
        tvAddressArea.setText(addressManageInfo.getProvince() + "-" + addressManageInfo.getCity() + "-" + addressManageInfo.getDistrict() + " " + addressManageInfo.getTown());
        etAddressDetails.setText(addressManageInfo.getDetail());
        switchAddressDefault.setChecked(addressManageInfo.getIs_default() == 1);
    }

    /**
     * 验证数据合法性
     */
    public void checkDate() {
        // Trimmed text goes into the address before the checks, so input made only of spaces
        // counts as empty.
        addressManageInfo.setName(etAddressName.getText().toString().trim());
        addressManageInfo.setMobile(etAddressMobile.getText().toString().trim());
        addressManageInfo.setDetail(etAddressDetails.getText().toString().trim());
        // Checks run in form order and only the first empty field is reported, with that field's
        // hint as the message; the area is judged by province alone because complete sets all
        // levels together.
        if (TextUtils.isEmpty(addressManageInfo.getName())) {
            toastMsg(etAddressName.getHint().toString());
        } else if (TextUtils.isEmpty(addressManageInfo.getMobile())) {
            toastMsg(etAddressMobile.getHint().toString());
        } else if (TextUtils.isEmpty(addressManageInfo.getProvince())) {
            toastMsg(tvAddressArea.getHint().toString());
        } else if (TextUtils.isEmpty(addressManageInfo.getDetail())) {
            toastMsg(etAddressDetails.getHint().toString());
        } else {
            // Request code 1 sends the reply to showData case 1.
            presenterShop.updateUserAddress(1, isAdd, addressManageInfo);
        }
    }
}
