/*
 * Profile editing screen. setInitView builds a date picker and requests the current user with
 * request type 0, and each presenter reply returns to showData keyed by that type. Type 0 fills
 * the form and caches the user, type 1 is an avatar upload that replaces avatarUrl, and type 2 is
 * the save result. Picking an image in onActivityResult starts the upload, and the save button
 * checks the form before sending it with the current avatarUrl.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BasePickerDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.datepicker.CustomDatePicker;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.UploadFileInfo;
import cn.melvalix.library.network.entity.User99Info;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.event.UserInfoEvent;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.nine.ui.PictureSelectActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：个人资料
 */
public class PersonalActivity extends BaseActivity {
    @BindView(R.id.civ_user_avatar)
    CircleImageView civUserAvatar;
    @BindView(R.id.et_user_nickname)
    EditText etUserNickname;
    @BindView(R.id.tv_user_birthday)
    TextView tvUserBirthday;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Bounded from 1920 up to the moment this screen was set up, which is held in now.
     */
    private CustomDatePicker customDatePicker;
    private String now;
    /**
     * Starts empty and is replaced by the loaded profile or an upload, so saving before either of
     * these sends an empty string.
     */
    private String avatarUrl = "";

    private PresenterMine presenterMine;
    private PresenterGeneral presenterGeneral;

    @Override
    public void setInitView() {
        setTopBarTitle("个人信息");
        // Formatted as yyyy-MM-dd HH:mm to match the picker bounds. It is also the default
        // selection when no birthday is shown.
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns the date and time separated by a space, and only the date
                // part before it is kept.
                tvUserBirthday.setText(time.split(" ")[0]);
            }
        }, "1920-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        presenterMine = new PresenterMine(this);
        presenterGeneral = new PresenterGeneral(this);
        presenterGeneral.getUserInfo(0);
    }

    @Override
    public void setOthers() {
        civUserAvatar.setOnClickListener(this);
        tvUserSex.setOnClickListener(this);
        tvUserBirthday.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_personal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_user_avatar:
                PictureSelectActivity.actionStart(this, true);
                break;
            case R.id.tv_user_birthday:
                // The trimmed text decides whether the picker opens at the current time or at the
                // birthday already shown.
                if (TextUtils.isEmpty(tvUserBirthday.getText().toString().trim())) {
                    customDatePicker.show(now);
                } else {
                    customDatePicker.show(tvUserBirthday.getText().toString());
                }
                break;
            case R.id.tv_user_sex:
                List<String> genders = new ArrayList<>();
                genders.add("男");
                genders.add("女");
                // tvUserSex is handed to the picker, and _updatePersonalInfo later reads the
                // gender back from its text.
                BasePickerDialog.showSelectPicker(mContext, genders, tvUserSex);
                break;
            case R.id.btn_save:
                _updatePersonalInfo();
                break;
        }
    }


    @Override
    public void showData(int type, Object data) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 0:
                User99Info user99Info = (User99Info) data;
                // Caches the fetched user through UserPrefs before filling the form.
                UserPrefs.setUserInfo(user99Info);

                avatarUrl = user99Info.getAvatarUrl();
                GlideUtils.loadImage(this, avatarUrl, civUserAvatar, R.drawable.ic_avatar_default);
                etUserNickname.setText(user99Info.getNickName());
                tvUserBirthday.setText(user99Info.getBirthday());
                // Gender 1 shows 男, and any other value, including 0, shows 女.
                tvUserSex.setText(user99Info.getGender() == 1 ? "男" : "女");
                tvUserMobile.setText(user99Info.getBinding());
                break;
            case 1:
                UploadFileInfo uploadFileInfo = (UploadFileInfo) data;
                avatarUrl = uploadFileInfo.getUrl();
                // Shows the uploaded avatar. The new URL reaches the server only when the user
                // saves.
                GlideUtils.loadImageCC(this, avatarUrl, civUserAvatar);
                break;
            case 2:
                EventBus.getDefault().post(new UserInfoEvent());
                // 清除头像缓存
                GlideUtils.clearCache(this);
                break;
        }
    }

    /**
     * 更新个人信息
     */
    private void _updatePersonalInfo() {
        // Each empty field shows its own hint as a toast and stops the save. The nickname is not
        // trimmed, so a name made only of spaces passes.
        String nickname = etUserNickname.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            BaseToast.showToast(mContext, etUserNickname.getHint().toString());
            return;
        }

        String birthday = tvUserBirthday.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            BaseToast.showToast(mContext, tvUserBirthday.getHint().toString());
            return;
        }

        String sex = tvUserSex.getText().toString();
        if (TextUtils.isEmpty(sex)) {
            BaseToast.showToast(mContext, tvUserSex.getHint().toString());
            return;
        }

        // Gender maps back to a code, where 女 becomes 2 and any other text becomes 1. The reply
        // arrives as type 2.
        presenterMine.updatePersonalInfo(2, avatarUrl, nickname, birthday, sex.equals("女") ? 2 : 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 头像选择结果回调
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only RESULT_OK results for CHOOSE_REQUEST reach this point, and all others are
                // ignored.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images == null || images.size() == 0) {
                    return;
                } else {
                    // Only the first picked image is uploaded, as request type 1.
                    LocalMedia media = images.get(0);
                    LogUtils.LogV("头像选择结果", GlideUtils.getLocalMediaPath(media));
                    presenterGeneral.uploadFileInfo(1, GlideUtils.getLocalMediaPath(media), AppConstants.UPLOAD.PERSONAL);
                }
            }
        }
    }
}
