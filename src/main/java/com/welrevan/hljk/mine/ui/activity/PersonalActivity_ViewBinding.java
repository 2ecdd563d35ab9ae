/*
 * ButterKnife binding for PersonalActivity. The constructor looks up the avatar, nickname,
 * birthday, sex, mobile and save views and assigns them to the activity's fields, and unbind sets
 * the same six fields to null.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // The single-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all six views.
    target.civUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'civUserAvatar'", CircleImageView.class);
    target.etUserNickname = Utils.findRequiredViewAsType(source, R.id.et_user_nickname, "field 'etUserNickname'", EditText.class);
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'tvUserBirthday'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Unbinding twice fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civUserAvatar = null;
    target.etUserNickname = null;
    target.tvUserBirthday = null;
    target.tvUserSex = null;
    target.tvUserMobile = null;
    target.btnSave = null;
  }
}
