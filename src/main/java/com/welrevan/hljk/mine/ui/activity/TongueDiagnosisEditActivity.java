/*
 * Lets the user create or edit a TongueUserInfo record and submit it through PresenterMine. The
 * two actionStart overloads choose the mode with the "isAdd" extra, and the edit overload also
 * passes the record; handIntent reads both back. setInitView then either starts a new record with
 * sex 1 or fills the form from the passed record. Submitting copies the form into the record,
 * requires every text field, and calls updataTongueUser with action 1. When showData receives
 * action 1, the activity returns the record with result code 11 and closes.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;

public class TongueDiagnosisEditActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;//姓名
    @BindView(R.id.et_age)
    EditText et_age;//年龄
    @BindView(R.id.et_phone)
    EditText et_phone;//电话
    @BindView(R.id.et_height)
    EditText et_height;//身高
    @BindView(R.id.et_weight)
    EditText et_weight;//体重
    @BindView(R.id.et_address)
    EditText et_address;//居住地
    @BindView(R.id.et_occupation)
    EditText et_occupation;//职业
    @BindView(R.id.rg_sex_group)
    RadioGroup rg_sex_group;//性别
    @BindView(R.id.rg_sex_nan)
    RadioButton rg_sex_nan;//性别
    @BindView(R.id.rg_sex_nv)
    RadioButton rg_sex_nv;//性别
    @BindView(R.id.iv_subbtn)
    ImageView iv_subbtn;//提交
    private TongueUserInfo tongueUserInfo;//档案信息
    private PresenterMine presenterMine;
    /**
     * Starts as true, but handIntent overwrites it from the extra and falls back to false when the
     * extra is missing.
     */
    private Boolean isAdd = true;

    /**
     * Opens the form in edit mode. handIntent reads the record back with getSerializableExtra, so
     * it must travel as a Serializable.
     */
    public static void actionStart(Context context, TongueUserInfo userInfo) {
        Intent intent = new Intent(context, TongueDiagnosisEditActivity.class);
        intent.putExtra("tongueUserInfo", userInfo);
        intent.putExtra("isAdd", false);
        context.startActivity(intent);
    }

    /**
     * Opens an empty form in add mode; no record is passed, and setInitView creates one.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TongueDiagnosisEditActivity.class);
        intent.putExtra("isAdd", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        tongueUserInfo = (TongueUserInfo) intent.getSerializableExtra("tongueUserInfo");
        isAdd = intent.getBooleanExtra("isAdd", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tongue_edit_user_activity;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("编辑个人档案");
        presenterMine = new PresenterMine(this);
        iv_subbtn.setOnClickListener(this);
        // Keeps the record's sex in step with the radio group: rg_sex_nan maps to 1 and rg_sex_nv
        // to 2. The setChecked calls in showUserEdit can trigger it as well, writing back the same
        // value.
        rg_sex_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) TongueDiagnosisEditActivity.this.findViewById(checkedId);
                String sex = rb.getText().toString();
                switch (checkedId) {
                    case R.id.rg_sex_nan:
                        tongueUserInfo.setSex(1);
                        break;
                    case R.id.rg_sex_nv:
                        tongueUserInfo.setSex(2);
                        break;
                }
            }
        });
        // In add mode the new record defaults to sex 1; in edit mode the record from the intent is
        // shown in the form.
        if (isAdd) {
            tongueUserInfo = new TongueUserInfo();
            tongueUserInfo.setSex(1);
        } else {
            showUserEdit();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_subbtn:
                try {
                    tongueUserInfo.setName(et_name.getText().toString());
                    // Integer.parseInt throws NumberFormatException for an empty or non-numeric
                    // age, and the catch below shows the same prompt as for an empty field.
                    tongueUserInfo.setAge(Integer.parseInt(et_age.getText().toString()));
                    tongueUserInfo.setHeight(et_height.getText().toString());
                    tongueUserInfo.setWeight(et_weight.getText().toString());
                    tongueUserInfo.setPhone(et_phone.getText().toString());
                    tongueUserInfo.setAddress(et_address.getText().toString());
                    tongueUserInfo.setOccupation(et_occupation.getText().toString());

                    // Age is validated only by the parse above; the other six text fields must
                    // each be non-empty.
                    if (tongueUserInfo.getName().isEmpty() || tongueUserInfo.getPhone().isEmpty() ||
                            tongueUserInfo.getAddress().isEmpty() || tongueUserInfo.getHeight().isEmpty() ||
                            tongueUserInfo.getWeight().isEmpty() || tongueUserInfo.getOccupation().isEmpty()
                            ) {
                        BaseToast.showToast(mContext, "请填完善信息后再提交");
                        return;
                    }
                    // Action code 1 matches the case that showData handles.
                    presenterMine.updataTongueUser(1, isAdd, tongueUserInfo);
                } catch (Exception e) {
                    BaseToast.showToast(this,"请填完善信息后再提交");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showData(int action, Object object) {
        // Presenter results that arrive after the activity has finished or been destroyed are
        // ignored.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
            return;
        switch (action) {
            case 1:
                Intent intent = new Intent();
                // The submitted record is returned to the caller under the same key used for
                // input, with result code 11.
                intent.putExtra("tongueUserInfo", tongueUserInfo);
                setResult(11, intent);
                finish();
                break;

        }

    }

    @Override
    public void onBackPressed() {
        Log.e("====ccccc","返回参数");
        // Back also sets result code 11, without the record, before the default back handling
        // closes the activity.
        setResult(11);
        super.onBackPressed();
    }

    /*编辑用户信息*/
    private void showUserEdit() {
        // Any exception while filling the form is swallowed, so the fields after the failing one
        // stay blank.
        try {
            et_name.setText(tongueUserInfo.getName());
            // Age is an int in the record and is turned into text by concatenation.
            et_age.setText(tongueUserInfo.getAge() + "");
            et_phone.setText(tongueUserInfo.getPhone());
            et_height.setText(tongueUserInfo.getHeight());
            et_weight.setText(tongueUserInfo.getWeight());
            et_address.setText(tongueUserInfo.getAddress());
            // Occupation is the only field checked for null before it is shown.
            if (tongueUserInfo.getOccupation() != null) {
                et_occupation.setText(tongueUserInfo.getOccupation());
            }
            // Any sex value other than 1 checks rg_sex_nv.
            if (tongueUserInfo.getSex() == 1) {
                rg_sex_nan.setChecked(true);
            } else {
                rg_sex_nv.setChecked(true);
            }
        } catch (Exception e) {

        }

    }

}
