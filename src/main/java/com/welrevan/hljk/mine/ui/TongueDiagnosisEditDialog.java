/*
 * Collects a user's profile in a dialog built by the nested Builder. The Builder inflates the form
 * and looks up its fields. create() then wires a sex radio group and a submit image to one shared
 * TongueUserInfo. On submit the field texts are copied into that object and passed to
 * PresenterMine.updataTongueUser. If anything in that step throws, a toast is shown and the dialog
 * stays open; otherwise the dialog closes. Both showData methods only log their argument as JSON.
 */
package com.welrevan.hljk.mine.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.google.gson.Gson;
import com.fendelio.common.base.BaseView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;

/*
 * 舌头诊断Dialog
 * */
public class TongueDiagnosisEditDialog extends Dialog {
    public TongueDiagnosisEditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showData(int apiType, Object resultData) {
        Log.e("===>接受",new Gson().toJson(resultData));
    }

    public static class Builder {
        /**
         * One instance lives as long as the builder and is reused on every submit, so a sex or
         * field set on an earlier submit stays until it is overwritten.
         */
        private TongueUserInfo tongueUserInfo=new TongueUserInfo();
        private Context mcontext;
        private View.OnClickListener mButtonConfirmClickListener;
        private Button btnclose;
        private View.OnClickListener mButtonCancelClickListener;
        private String qrcodeImgUrl;
        private SelectableRoundedImageView gzqrcodeimg;
        private TongueDiagnosisEditDialog tongueDiagnosisEditDialog;
        private View mLayout;
        private  PresenterMine presenterMine;
        private EditText et_name,et_occupation,et_age,et_height,et_weight,et_phone,et_address;
        private ImageView iv_subbtn;
        private RadioGroup rg_sex_group;


        public Builder(Context context) {
            mcontext = context;
            // The dialog is built before the views exist, so the layout can be added to it here
            // and create() only has to attach listeners.
            tongueDiagnosisEditDialog = new TongueDiagnosisEditDialog(mcontext, R.style.custom_dialog);

            // The layout is inflated with no parent, so its root layout params are not applied;
            // the params given to addContentView set full width and content height instead.
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //加载布局文件
            mLayout = inflater.inflate(R.layout.tongue_edit_user_activity, null, false);

            //添加布局文件到 Dialog
            tongueDiagnosisEditDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            et_name=mLayout.findViewById(R.id.et_name);
            et_occupation=mLayout.findViewById(R.id.et_occupation);
            et_age=mLayout.findViewById(R.id.et_age);
            et_height=mLayout.findViewById(R.id.et_height);
            et_weight=mLayout.findViewById(R.id.et_weight);
            et_phone=mLayout.findViewById(R.id.et_phone);
            et_address=mLayout.findViewById(R.id.et_address);

            iv_subbtn=mLayout.findViewById(R.id.iv_subbtn);
            rg_sex_group=mLayout.findViewById(R.id.rg_sex_group);

            // Hides u_header and shows dialog_title_v, so the layout shows its dialog title rather
            // than its header.
            mLayout.findViewById(R.id.u_header).setVisibility(View.GONE);
            mLayout.findViewById(R.id.dialog_title_v).setVisibility(View.VISIBLE);
        }

        /**
         * Stores a non-empty url and ignores an empty one, returning the builder for chaining; a
         * null url throws NullPointerException from isEmpty().
         */
        public Builder setCodeImg(final String url) {
            if (!url.isEmpty()) {
                qrcodeImgUrl = url;
            }
            return this;
        }

        public TongueDiagnosisEditDialog create() {

            rg_sex_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    RadioButton radBtn = mLayout.findViewById(checkedId);
                    String sex = radBtn.getText().toString();
                    // Maps the checked button to a code: rg_sex_nan stores 1 and rg_sex_nv stores
                    // 2. Any other id leaves the stored sex unchanged.
                    switch (checkedId) {
                        case R.id.rg_sex_nan:// 男
                            tongueUserInfo.setSex(1);
                            break;
                        case R.id.rg_sex_nv:// 女
                            tongueUserInfo.setSex(2);
                            break;
                    }
                }
            });

            iv_subbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        tongueUserInfo.setName(et_name.getText().toString());
                        // An empty or non-numeric age makes parseInt throw NumberFormatException,
                        // which lands in the catch. The toast shows and nothing is sent, though
                        // the name was already written into the shared object.
                        tongueUserInfo.setAge(Integer.parseInt(et_age.getText().toString()));
                        tongueUserInfo.setHeight(et_height.getText().toString());
                        tongueUserInfo.setWeight(et_weight.getText().toString());
                        tongueUserInfo.setPhone(et_phone.getText().toString());
                        tongueUserInfo.setAddress(et_address.getText().toString());
                        tongueUserInfo.setOccupation(et_occupation.getText().toString());

                        // A new presenter is made on each submit. The context must be a BaseView,
                        // or the ClassCastException also ends in the toast path.
                        presenterMine = new PresenterMine((BaseView) mcontext);
                        Log.e("===>",new Gson().toJson(tongueUserInfo));
                        presenterMine.updataTongueUser(1,true,tongueUserInfo);

                    }catch (Exception e){
                        // This cast requires the context to be an Activity; a cast failure here is
                        // not caught.
                        BaseToast.showToast((Activity) mcontext,"请填完善信息后再提交");
                        return;
                    }


                    // Runs only when the submit went through; after the toast the dialog stays open.
                    tongueDiagnosisEditDialog.dismiss();
                }
            });
            return tongueDiagnosisEditDialog;
        }

        public void showData(int apiType, Object resultData) {
            Log.e("===>接受",new Gson().toJson(resultData));
        }
    }
}
