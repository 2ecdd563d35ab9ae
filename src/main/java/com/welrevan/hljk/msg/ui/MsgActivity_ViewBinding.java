package com.welrevan.hljk.msg.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // Searches the window's decor view, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.srlMgs = Utils.findRequiredViewAsType(source, R.id.srl_mgs, "field 'srlMgs'", SmartRefreshLayout.class);
    target.rlvMsgMainTop = Utils.findRequiredViewAsType(source, R.id.rlv_msg_main_top, "field 'rlvMsgMainTop'", RecyclerView.class);
    target.rlvMsgMain = Utils.findRequiredViewAsType(source, R.id.rlv_msg_main, "field 'rlvMsgMain'", RecyclerView.class);
    target.ivMsgNotificationBg = Utils.findRequiredViewAsType(source, R.id.iv_msg_notification_bg, "field 'ivMsgNotificationBg'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvMsgNotification = Utils.findRequiredViewAsType(source, R.id.tv_msg_notification, "field 'tvMsgNotification'", TextView.class);
    target.groupBottomNotification = Utils.findRequiredViewAsType(source, R.id.group_bottom_notification, "field 'groupBottomNotification'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to its views after unbinding.
    target.srlMgs = null;
    target.rlvMsgMainTop = null;
    target.rlvMsgMain = null;
    target.ivMsgNotificationBg = null;
    target.ivClose = null;
    target.tvOpen = null;
    target.tvMsgNotification = null;
    target.groupBottomNotification = null;
  }
}
