/*
 * Builds, shows and closes Android dialogs from static methods. The kinds are two-button
 * confirmation dialogs, bottom, centred and full-screen sheets that wrap a caller's view, a share
 * sheet, an animated loading box, a permission guide, and two input dialogs that validate text
 * before calling back. Most builders follow one pattern: create a Dialog with a style, set its
 * cancel rules, inflate a layout, fill or hide its parts, wire the buttons, and set the content
 * view plus window gravity and size. They then show it only for a non-finishing Activity, or pass
 * it to DialogManage with a type. mDialogConfirm holds the latest dialog from every builder except
 * the loading and permission ones, which use mDialogLoad and mDialogPermission; isShow is set
 * after show() and cleared by each dismiss listener.
 */
package cn.melvalix.library.baseui.basic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.R;
import cn.melvalix.library.baseui.listener.OnDialogInputListener;
import cn.melvalix.library.baseui.listener.OnShareListener;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.baseui.util.Utils;

import com.fendelio.common.utils.CommonUtil;
import com.fendelio.common.utils.DialogManage;

/**
 * 弹窗功能
 */

public class BaseDialog {
    public static Context mContext;
    /***显示操作弹窗**/
    public static Dialog mDialogConfirm;
    /***是否显示操作弹窗**/
    public static boolean isShow = false;
    /***显示loading弹窗**/
    public static Dialog mDialogLoad;
    /***权限引导弹窗**/
    public static Dialog mDialogPermission;
    /***是否显示权限引导弹窗**/
    public static boolean isShowPermission = false;
    public static Button mBtnConfirm;
    /***收到 what 为 0 的消息时关闭loading弹窗**/
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 does anything; other codes are ignored. It closes whichever dialog
            // mDialogLoad holds when the message is handled, not necessarily the one showing when
            // it was sent.
            if (msg.what == 0) {
                mDialogLoad.dismiss();
            }
        }
    };

    /*** 带次要信息的操作弹窗 二次确认弹窗
     *@param context 上下文
     * @param vMsg  次要信息的view
     * @param msg  次要信息文本
     * @param textCancel 取消按钮文本
     * @param textSure 确定按钮文本
     * @param mClickListenerCancel 取消事件监听
     * @param mClickListenerSure 确定事件监听
     *@param confirmOnly 单个按钮
     */
    public static void showDialogOperate(Context context, View vMsg, String msg, String textCancel, String textSure,
                                         View.OnClickListener mClickListenerCancel,
                                         View.OnClickListener mClickListenerSure, boolean confirmOnly) {
        // Passes every argument unchanged to showDialog, so both names build the same confirmation
        // dialog.
        showDialog(context, vMsg, msg, textCancel, textSure, mClickListenerCancel, mClickListenerSure, confirmOnly);
    }








    /**
     * 显示操作对话框
     *
     * @param context
     * @param vMsg                 自定义vMsg（为其他布局）
     * @param msg                  次要信息文本
     * @param textCancel           取消按钮文本
     * @param textSure             确定按钮文本
     * @param mClickListenerCancel 取消事件监听
     * @param mClickListenerSure   确定事件监听
     */
    public static void showDialog(Context context, View vMsg, String msg, String textCancel, String textSure,
                                   final View.OnClickListener mClickListenerCancel,
                                   final View.OnClickListener mClickListenerSure, boolean confirmOnly) {
        // Each call builds a fresh Dialog and overwrites mDialogConfirm; a dialog from an earlier
        // call is not dismissed here and stays on screen until something closes it through its own
        // reference.
        LayoutInflater inflater = LayoutInflater.from(context);
        mDialogConfirm = new Dialog(context, R.style.Theme_Dialog_Operation);
        final Dialog thisDialog = mDialogConfirm;
        // With both flags false, neither the back key nor a touch outside closes it, so apart from
        // code calling dismiss the two buttons are the only way out.
        mDialogConfirm.setCancelable(false);
        mDialogConfirm.setCanceledOnTouchOutside(false);

        // Runs on every dismissal path, button tap or dismissDialog alike, so isShow drops to
        // false as soon as any of these dialogs closes, even if another one is still on screen.
        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        // Inflated with no parent, so the root's layout size from XML is not applied; the explicit
        // LayoutParams given to setContentView below decide the content size instead.
        View inflate = inflater.inflate(R.layout.view_dialog_operation, null);
        LinearLayout llContent = inflate.findViewById(R.id.ll_dialog_content);
        TextView crlContent = inflate.findViewById(R.id.tv_dialog_msg);
        // A custom view wins over msg, which is then ignored. With neither given, llContent is
        // hidden and the text view keeps the visibility its layout gives it. vMsg must have no
        // parent yet, because ViewGroup.addView throws IllegalStateException for a child attached
        // elsewhere.
        if (vMsg != null) {
            llContent.setVisibility(View.VISIBLE);
            crlContent.setVisibility(View.GONE);
            llContent.addView(vMsg);
        } else {
            llContent.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                crlContent.setVisibility(View.VISIBLE);
                crlContent.setText(msg);
            }
        }


        // A null or empty textCancel keeps the label defined in the layout.
        if (!TextUtils.isEmpty(textCancel)) {
            ((Button) inflate.findViewById(R.id.btn_dialog_cancel)).setText(textCancel);
        }
        inflate.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this dialog, even if another show method has reassigned the field
                // since. The dialog is closed before the caller's listener runs, so the listener
                // may open the next dialog.
                thisDialog.dismiss();

                if (mClickListenerCancel != null) {
                    mClickListenerCancel.onClick(v);
                }
            }
        });

        // Same order as the cancel button: close first, then run the caller's confirm listener if
        // there is one.
        inflate.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisDialog.dismiss();

                if (mClickListenerSure != null) {
                    mClickListenerSure.onClick(v);
                }
            }
        });

        // confirmOnly hides the cancel button and its divider and sets the confirm label to "确认".
        // textSure is applied afterwards, so it still wins: confirmOnly true with textSure "OK"
        // shows "OK", with textSure null shows "确认".
        if (confirmOnly) {
            inflate.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
            inflate.findViewById(R.id.view_line_h).setVisibility(View.GONE);
            ((TextView) inflate.findViewById(R.id.btn_dialog_confirm)).setText("确认");
        }


        if (!TextUtils.isEmpty(textSure)) {
            ((Button) inflate.findViewById(R.id.btn_dialog_confirm)).setText(textSure);
        }
        // Content spans the width and wraps its height; only the window's gravity is set below,
        // its width and height attributes are left untouched here.
        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mDialogConfirm.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // For a non-Activity context, or an Activity that is finishing, the dialog is built and
        // stored in mDialogConfirm but never shown, and isShow keeps its previous value.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                mDialogConfirm.show();
                // isShow becomes true only when show() was reached.
                isShow = true;
            }
        }
    }

    /***
     * 底部弹窗
     * @param context
     * @param view  底部弹窗布局
     */
    public static void showDialogBottom(Context context, View view) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Bottom sheet whose whole content is the caller's view; the layout's own buttons are
        // hidden below.
        mDialogConfirm = new Dialog(context, R.style.Bottom_Dialog);
        mDialogConfirm.setCancelable(false);
        // A tap outside the sheet closes it, which also runs the dismiss listener and clears
        // isShow.
        mDialogConfirm.setCanceledOnTouchOutside(true);
        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        View inflate = inflater.inflate(R.layout.view_dialog_bottom, null);
        LinearLayout llContent = inflate.findViewById(R.id.ll_dialog_content);
        TextView crlContent = inflate.findViewById(R.id.tv_dialog_msg);
        View view_line_h = inflate.findViewById(R.id.view_line_h);
        View view_line_v = inflate.findViewById(R.id.view_line_v);
        LinearLayout ll_bottom_btns = inflate.findViewById(R.id.ll_bottom_btns);

        // Hides the message text, both dividers and the button row, leaving only llContent, so the
        // caller's view must supply any buttons and any way to close other than an outside tap.
        crlContent.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        view_line_h.setVisibility(View.GONE);
        view_line_v.setVisibility(View.GONE);
        ll_bottom_btns.setVisibility(View.GONE);

        // The view must have no parent yet; ViewGroup.addView throws IllegalStateException for a
        // child attached elsewhere, so a view reused across calls has to be removed from its old
        // parent first.
        llContent.addView(view);

        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Clears the window's decor padding so the sheet can reach the screen edges and bottom.
        mDialogConfirm.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window dialogWindow = mDialogConfirm.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow = mDialogConfirm.getWindow();
        // Forces the window to full width and content height, so the sheet spans the screen and is
        // only as tall as the caller's view.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Same show rule as showDialog: only a non-finishing Activity gets the sheet shown and
        // isShow set.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                mDialogConfirm.show();
                isShow = true;
            }
        }
    }

    /***
     * 底部弹窗
     * @param context
     * @param view  底部弹窗布局
     */
    public static void showDialogBottomFull(Context context, View view) {
        // Builds exactly the same sheet as showDialogBottom(Context, View), step for step: same
        // style, layout, hidden parts, zero padding, bottom gravity, window size and show rule.
        LayoutInflater inflater = LayoutInflater.from(context);
        mDialogConfirm = new Dialog(context, R.style.Bottom_Dialog);
        mDialogConfirm.setCancelable(false);
        mDialogConfirm.setCanceledOnTouchOutside(true);
        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        View inflate = inflater.inflate(R.layout.view_dialog_bottom, null);
        LinearLayout llContent = inflate.findViewById(R.id.ll_dialog_content);
        TextView crlContent = inflate.findViewById(R.id.tv_dialog_msg);
        View view_line_h = inflate.findViewById(R.id.view_line_h);
        View view_line_v = inflate.findViewById(R.id.view_line_v);
        LinearLayout ll_bottom_btns = inflate.findViewById(R.id.ll_bottom_btns);

        crlContent.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        view_line_h.setVisibility(View.GONE);
        view_line_v.setVisibility(View.GONE);
        ll_bottom_btns.setVisibility(View.GONE);

        llContent.addView(view);

        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialogConfirm.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window dialogWindow = mDialogConfirm.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow = mDialogConfirm.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                mDialogConfirm.show();
                isShow = true;
            }
        }
    }

    /***
     * 底部弹窗
     * @param context
     * @param view  底部弹窗布局
     */
    public static void showDialogBottom(Context context, View view, int height) {
        // Same as the two-argument showDialogBottom except for the height of the content.
        LayoutInflater inflater = LayoutInflater.from(context);
        mDialogConfirm = new Dialog(context, R.style.Bottom_Dialog);
        mDialogConfirm.setCancelable(false);
        mDialogConfirm.setCanceledOnTouchOutside(true);
        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        View inflate = inflater.inflate(R.layout.view_dialog_bottom, null);
        LinearLayout llContent = inflate.findViewById(R.id.ll_dialog_content);
        TextView crlContent = inflate.findViewById(R.id.tv_dialog_msg);
        View view_line_h = inflate.findViewById(R.id.view_line_h);
        View view_line_v = inflate.findViewById(R.id.view_line_v);
        LinearLayout ll_bottom_btns = inflate.findViewById(R.id.ll_bottom_btns);

        crlContent.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        view_line_h.setVisibility(View.GONE);
        view_line_v.setVisibility(View.GONE);
        ll_bottom_btns.setVisibility(View.GONE);

        llContent.addView(view);

        // The content gets a fixed height, height converted by Utils.dp2px, instead of wrapping;
        // the window below still wraps, so the sheet ends up as tall as that fixed content.
        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(context, height)));
        mDialogConfirm.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window dialogWindow = mDialogConfirm.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow = mDialogConfirm.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                mDialogConfirm.show();
                isShow = true;
            }
        }
    }

    /***
     * 居中弹窗
     * @param context
     * @param view  弹窗布局
     */
    public static void showDialogCenter(Context context, View view) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Uses the same Bottom_Dialog style as the sheets, but the view_dialog_center layout and
        // the gravity set below place it in the middle of the screen.
        mDialogConfirm = new Dialog(context, R.style.Bottom_Dialog);
        mDialogConfirm.setCancelable(false);
        mDialogConfirm.setCanceledOnTouchOutside(true);
        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        View inflate = inflater.inflate(R.layout.view_dialog_center, null);
        LinearLayout llContent = inflate.findViewById(R.id.ll_dialog_content);
        TextView crlContent = inflate.findViewById(R.id.tv_dialog_msg);
        View view_line_h = inflate.findViewById(R.id.view_line_h);
        View view_line_v = inflate.findViewById(R.id.view_line_v);
        LinearLayout ll_bottom_btns = inflate.findViewById(R.id.ll_bottom_btns);

        crlContent.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        view_line_h.setVisibility(View.GONE);
        view_line_v.setVisibility(View.GONE);
        ll_bottom_btns.setVisibility(View.GONE);

        llContent.addView(view);

        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adds left and right decor padding of 20 converted by DensityUtil.dip2px while the window
        // stays full width, so the card sits inset by that amount from both screen edges.
        mDialogConfirm.getWindow().getDecorView().setPadding(DensityUtil.dip2px(context, 20.0F), 0, DensityUtil.dip2px(context, 20.0F), 0);
        Window dialogWindow = mDialogConfirm.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow = mDialogConfirm.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Shows only for a non-finishing Activity, as the other builders do.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                mDialogConfirm.show();
                isShow = true;
            }
        }
    }

    /***
     * 居中弹窗
     * @param context
     * @param view  弹窗布局
     */
    public static void showDialogCenter(Context context, View view, int type) {
        // Builds the same centred dialog as showDialogCenter(Context, View) but never calls show()
        // or sets isShow itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        mDialogConfirm = new Dialog(context, R.style.Bottom_Dialog);
        mDialogConfirm.setCancelable(false);
        mDialogConfirm.setCanceledOnTouchOutside(true);
        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        View inflate = inflater.inflate(R.layout.view_dialog_center, null);
        LinearLayout llContent = inflate.findViewById(R.id.ll_dialog_content);
        TextView crlContent = inflate.findViewById(R.id.tv_dialog_msg);
        View view_line_h = inflate.findViewById(R.id.view_line_h);
        View view_line_v = inflate.findViewById(R.id.view_line_v);
        LinearLayout ll_bottom_btns = inflate.findViewById(R.id.ll_bottom_btns);

        crlContent.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        view_line_h.setVisibility(View.GONE);
        view_line_v.setVisibility(View.GONE);
        ll_bottom_btns.setVisibility(View.GONE);

        llContent.addView(view);

        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialogConfirm.getWindow().getDecorView().setPadding(DensityUtil.dip2px(context, 20.0F), 0, DensityUtil.dip2px(context, 20.0F), 0);
        Window dialogWindow = mDialogConfirm.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow = mDialogConfirm.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Hands the dialog and the caller's type to DialogManage instead of showing it; no
        // Activity or finishing check happens here.
        DialogManage.getInstance().addDialog(mDialogConfirm, type);
    }

    /***
     * 全屏弹窗 点击任意地方关闭
     * @param context
     * @param view  弹窗布局
     */
    public static void showDialogFull(Context context, View view, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mDialogConfirm = new Dialog(context, R.style.Bottom_Dialog);
        // Pinned locally so the background click below closes this dialog even if mDialogConfirm
        // is reassigned before the tap.
        final Dialog thisDialog = mDialogConfirm;
        // Both the back key and an outside touch close this one.
        mDialogConfirm.setCancelable(true);
        mDialogConfirm.setCanceledOnTouchOutside(true);
        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        View inflate = inflater.inflate(R.layout.view_dialog_full, null);
        LinearLayout ll_dialog_bg = inflate.findViewById(R.id.ll_dialog_bg);
        // Taps on parts of the caller's view that do not handle clicks themselves fall through to
        // ll_dialog_bg under normal Android touch dispatch, so they close the dialog too.
        ll_dialog_bg.addView(view);
        ll_dialog_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisDialog.dismiss();
            }
        });
        // Content and window both fill the screen in both directions, so the background container
        // covers everything.
        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = mDialogConfirm.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Like the typed showDialogCenter, this passes the dialog to DialogManage with the
        // caller's type rather than showing it.
        DialogManage.getInstance().addDialog(mDialogConfirm, type);
    }

    /***
     * 版本更新弹窗
     * @param context
     * @param view
     */
    public static void showDialogVersion(Context context, View view) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mDialogConfirm = new Dialog(context, R.style.Bottom_Dialog);
        // Neither the back key nor an outside touch closes it, and the layout's buttons are
        // hidden, so only code, such as dismissDialog or a handler inside the caller's view, can
        // close it.
        mDialogConfirm.setCancelable(false);
        mDialogConfirm.setCanceledOnTouchOutside(false);
        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        View inflate = inflater.inflate(R.layout.view_dialog_center, null);
        LinearLayout llContent = inflate.findViewById(R.id.ll_dialog_content);
        TextView crlContent = inflate.findViewById(R.id.tv_dialog_msg);
        View view_line_h = inflate.findViewById(R.id.view_line_h);
        View view_line_v = inflate.findViewById(R.id.view_line_v);
        LinearLayout ll_bottom_btns = inflate.findViewById(R.id.ll_bottom_btns);

        crlContent.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        view_line_h.setVisibility(View.GONE);
        view_line_v.setVisibility(View.GONE);
        ll_bottom_btns.setVisibility(View.GONE);

        llContent.addView(view);

        // Casting to Activity requires context to be an Activity here, before the instanceof check
        // below. The content height is half of what DensityUtil.getWindowHeight returns, in
        // integer division: 1920 gives 960, and 1921 also gives 960.
        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getWindowHeight((Activity) context) / 2));
        mDialogConfirm.getWindow().getDecorView().setPadding(DensityUtil.dip2px(context, 20.0F), 0, DensityUtil.dip2px(context, 20.0F), 0);
        Window dialogWindow = mDialogConfirm.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow = mDialogConfirm.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                mDialogConfirm.show();
                isShow = true;
            }
        }
    }

    /***
     * 底部分享弹窗
     * @param context
     * @param isWx
     * @param isPyq
     * @param isSave
     * @param onShareListener  点击事件监听
     */
    public static void showDialogShare(Context context, boolean isWx, boolean isPyq,boolean isSave, final OnShareListener onShareListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mDialogConfirm = new Dialog(context, R.style.Bottom_Dialog);
        mDialogConfirm.setCancelable(false);
        mDialogConfirm.setCanceledOnTouchOutside(true);
        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        View inflate = inflater.inflate(R.layout.view_dialog_share, null);
        // Each entry is made visible and wired only when its flag is true; with a flag false the
        // entry keeps its layout visibility and gets no listener here. onShareListener is called
        // without a null check, so it must be non-null whenever any flag is true.
        if (isWx) {
            inflate.findViewById(R.id.tv_share_wx).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.tv_share_wx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an entry only calls the listener; the sheet stays open until the
                    // caller closes it, for example with dismissDialog.
                    onShareListener.onShareWx();
                }
            });
        }
        if (isPyq) {
            inflate.findViewById(R.id.tv_share_wx_circle).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.tv_share_wx_circle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareListener.onShareWxCircle();
                }
            });
        }
        if (isSave) {
            inflate.findViewById(R.id.tv_share_save).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.tv_share_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareListener.onSavePic();
                }
            });
        }

        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialogConfirm.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window dialogWindow = mDialogConfirm.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow = mDialogConfirm.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                mDialogConfirm.show();
                isShow = true;
            }
        }
    }

    /***
     * 显示等待弹窗
     * @param context
     * @param msg
     * @return
     */
    public static Dialog showDialogLoading(Context context, String msg) {
        // At most one loading dialog shows at a time: while one is showing this returns null
        // instead of the existing dialog, so callers must handle a null result.
        if (mDialogLoad != null && mDialogLoad.isShowing()) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Overwrites mDialogLoad, the field read by mHandler, updateDialogText and dismissDialog.
        mDialogLoad = new Dialog(context, R.style.Theme_Dialog_Loading);
        mDialogLoad.setCancelable(false);
        View view = inflater.inflate(R.layout.view_dialog_loading, null);
        ImageView iv_dialog_loading = view.findViewById(R.id.iv_dialog_loading);
        //加载动画
        Animation mShakeAnim = AnimationUtils.loadAnimation(context, R.anim.anim_pull_loading);
        iv_dialog_loading.startAnimation(mShakeAnim);
        // Without a message the text view keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(msg)) {
            TextView tvDialogMsg = view.findViewById(R.id.tv_dialog_msg);
            tvDialogMsg.setVisibility(View.VISIBLE);
            tvDialogMsg.setText(msg);
        }

        // The spinner's content is a fixed square, 120 on each side converted by Utils.dp2px.
        mDialogLoad.setContentView(view, new ViewGroup.LayoutParams(Utils.dp2px(context, 120), Utils.dp2px(context, 120)));
        // This overload shows without looking at the context; the Activity overloads below first
        // check for a finishing or destroyed Activity.
        mDialogLoad.show();
        return mDialogLoad;
    }

    /***
     * 带背景显示等待弹窗
     * @param context
     * @param msg
     * @return
     */
    public static Dialog showDialogLoading(Activity context, String msg) {
        // Java resolves calls whose argument is statically typed Activity to this overload rather
        // than the Context one, so those callers get the lifecycle check below; it also returns
        // null while a spinner is already showing.
        if (mDialogLoad != null && mDialogLoad.isShowing()) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        mDialogLoad = new Dialog(context, R.style.Theme_Dialog_Loading);
        mDialogLoad.setCancelable(false);
        // Neither the back key nor an outside touch closes this spinner.
        mDialogLoad.setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.view_dialog_loading, null);
        ImageView iv_dialog_loading = view.findViewById(R.id.iv_dialog_loading);
        //加载动画
        Animation mShakeAnim = AnimationUtils.loadAnimation(context, R.anim.anim_pull_loading);
        iv_dialog_loading.startAnimation(mShakeAnim);
        if (!TextUtils.isEmpty(msg)) {
            TextView tvDialogMsg = view.findViewById(R.id.tv_dialog_msg);
            tvDialogMsg.setVisibility(View.VISIBLE);
            tvDialogMsg.setText(msg);
        }

        mDialogLoad.setContentView(view, new ViewGroup.LayoutParams(Utils.dp2px(context, 120), Utils.dp2px(context, 120)));
        // The check comes after mDialogLoad is reassigned, so on a finishing or destroyed Activity
        // the field keeps an unshown dialog and null is returned; the next call sees isShowing
        // false and builds a new one.
        if (context.isFinishing() || context.isDestroyed()) {
            return null;
        }
        mDialogLoad.show();
        return mDialogLoad;
    }

    /***
     * 带背景显示等待弹窗
     * @param context
     * @param msg
     * @return
     */
    public static Dialog showDialogLoading(Activity context, String msg, boolean isCancel) {
        if (mDialogLoad != null && mDialogLoad.isShowing()) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        mDialogLoad = new Dialog(context, R.style.Theme_Dialog_Loading);
        // isCancel drives both flags: true lets the back key and an outside touch close the
        // spinner, false blocks both.
        mDialogLoad.setCancelable(isCancel);
        mDialogLoad.setCanceledOnTouchOutside(isCancel);

        View view = inflater.inflate(R.layout.view_dialog_loading, null);
        ImageView iv_dialog_loading = view.findViewById(R.id.iv_dialog_loading);
        //加载动画
        Animation mShakeAnim = AnimationUtils.loadAnimation(context, R.anim.anim_pull_loading);
        iv_dialog_loading.startAnimation(mShakeAnim);
        if (!TextUtils.isEmpty(msg)) {
            TextView tvDialogMsg = view.findViewById(R.id.tv_dialog_msg);
            tvDialogMsg.setVisibility(View.VISIBLE);
            tvDialogMsg.setText(msg);
        }

        mDialogLoad.setContentView(view, new ViewGroup.LayoutParams(Utils.dp2px(context, 120), Utils.dp2px(context, 120)));
        // Same lifecycle check and null result as the two-argument Activity overload.
        if (context.isFinishing() || context.isDestroyed()) {
            return null;
        }
        mDialogLoad.show();
        return mDialogLoad;
    }

    /***
     * 修改当前等待弹窗文本
     *
     * @param msg
     */
    public static void updateDialogText(String msg) {
        // Does nothing unless a loading dialog is showing. It finds the message view through the
        // window's decor view and makes it visible even if the spinner was shown without text; a
        // null or empty msg leaves a visible, empty line.
        if (mDialogLoad != null && mDialogLoad.isShowing()) {
            ((TextView) mDialogLoad.getWindow().getDecorView().findViewById(R.id.tv_dialog_msg)).setVisibility(View.VISIBLE);
            ((TextView) mDialogLoad.getWindow().getDecorView().findViewById(R.id.tv_dialog_msg)).setText(msg);
        }
    }

    /***
     * 关闭等待弹窗
     */
    public static void dismissDialog() {
        // Closes the loading dialog first, then the confirm-style one; an exception from either
        // dismiss is caught and ignored, so one failing does not stop the other.
        if (mDialogLoad != null && mDialogLoad.isShowing()) {
            try {
                mDialogLoad.dismiss();
            } catch (Exception e) {
            }
        }
        // Only the dialog currently held in mDialogConfirm is reached; earlier ones still on
        // screen and the permission guide are not closed here.
        if (mDialogConfirm != null && mDialogConfirm.isShowing()) {
            try {
                mDialogConfirm.dismiss();
            } catch (Exception e) {
            }
        }

    }

    /***
     * 定制通知引导弹窗
     *
     * @param context
     * @param vMsg
     * @param textCancel
     * @param textSure
     * @param mClickListenerCancel
     * @param mClickListenerSure
     * @param confirmOnly
     */
    public static void showDialogPermission(Context context, View vMsg, String textCancel, String textSure,
                                            final View.OnClickListener mClickListenerCancel,
                                            final View.OnClickListener mClickListenerSure, boolean confirmOnly) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Kept in its own field, so it does not replace mDialogConfirm and dismissDialog leaves it
        // alone; dismissDialogPermission closes it.
        mDialogPermission = new Dialog(context, R.style.Bottom_Dialog);
        mDialogPermission.setCancelable(false);
        // Neither the back key nor an outside touch closes it; only the two buttons or code do.
        mDialogPermission.setCanceledOnTouchOutside(false);
        mDialogPermission.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowPermission = false;
            }
        });
        View inflate = inflater.inflate(R.layout.view_dialog_permiss_guide, null);

        if (!TextUtils.isEmpty(textCancel)) {
            ((Button) inflate.findViewById(R.id.btn_dialog_cancel)).setText(textCancel);
        }
        inflate.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through mDialogPermission as read at click time, then runs the caller's
                // cancel listener if given.
                mDialogPermission.dismiss();

                if (mClickListenerCancel != null) {
                    mClickListenerCancel.onClick(v);
                }
            }
        });

        inflate.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogPermission.dismiss();

                if (mClickListenerSure != null) {
                    mClickListenerSure.onClick(v);
                }
            }
        });

        // Same rule as showDialog: confirmOnly hides cancel and its divider and sets "确认", and a
        // non-empty textSure still overrides that label.
        if (confirmOnly) {
            inflate.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
            inflate.findViewById(R.id.view_line_h).setVisibility(View.GONE);
            ((TextView) inflate.findViewById(R.id.btn_dialog_confirm)).setText("确认");
        }


        if (!TextUtils.isEmpty(textSure)) {
            ((Button) inflate.findViewById(R.id.btn_dialog_confirm)).setText(textSure);
        }
        mDialogPermission.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mDialogPermission.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Instead of showing the guide, hands it to DialogManage with the fixed type 10.
        DialogManage.getInstance().addDialog(mDialogPermission, 10);

    }

    /***
     * 定制通知引导弹窗关闭界面
     */
    public static void dismissDialogPermission() {
        // Closes the guide only if it is showing; an exception from dismiss is caught and ignored.
        if (mDialogPermission != null && mDialogPermission.isShowing()) {
            try {
                mDialogPermission.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 显示删除弹窗
     *
     * @param context              上下文
     * @param msg                  次要信息文本
     * @param textCancel           取消按钮文本
     * @param textSure             确定按钮文本
     * @param mClickListenerCancel 取消事件监听
     * @param mClickListenerSure   确定事件监听
     * @param confirmOnly          单个按钮
     */
    public static void showDelDialog(Context context, String msg, String textCancel, String textSure,
                                     final View.OnClickListener mClickListenerCancel,
                                     final View.OnClickListener mClickListenerSure, boolean confirmOnly) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Same construction as showDialog, but with the dialog_delete layout and a plain text
        // message, with no custom view.
        mDialogConfirm = new Dialog(context, R.style.Theme_Dialog_Operation);
        final Dialog thisDialog = mDialogConfirm;
        mDialogConfirm.setCancelable(false);
        mDialogConfirm.setCanceledOnTouchOutside(false);

        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        View inflate = inflater.inflate(R.layout.dialog_delete, null);
        TextView crlContent = inflate.findViewById(R.id.tv_dialog_msg);
        // msg is set unconditionally; a null msg shows an empty message line.
        crlContent.setText(msg);

        if (!TextUtils.isEmpty(textCancel)) {
            ((Button) inflate.findViewById(R.id.btn_dialog_cancel)).setText(textCancel);
        }
        // Closes this dialog before the caller's listener runs, so the listener may open the next
        // dialog.
        inflate.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisDialog.dismiss();

                if (mClickListenerCancel != null) {
                    mClickListenerCancel.onClick(v);
                }
            }
        });

        inflate.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisDialog.dismiss();

                if (mClickListenerSure != null) {
                    mClickListenerSure.onClick(v);
                }
            }
        });

        // confirmOnly hides cancel and its divider and sets "确认"; a non-empty textSure applied
        // afterwards overrides it.
        if (confirmOnly) {
            inflate.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
            inflate.findViewById(R.id.view_line_h).setVisibility(View.GONE);
            ((TextView) inflate.findViewById(R.id.btn_dialog_confirm)).setText("确认");
        }


        if (!TextUtils.isEmpty(textSure)) {
            ((Button) inflate.findViewById(R.id.btn_dialog_confirm)).setText(textSure);
        }
        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mDialogConfirm.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Shows only for a non-finishing Activity; otherwise the dialog is built but stays hidden.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                mDialogConfirm.show();
                isShow = true;
            }
        }
    }


    /**
     * The parameter mContext shadows the static field of the same name inside this method, so
     * every mContext here, including the toasts in the click listener, is the Activity passed in.
     */
    public static void showInputDialog(final Activity mContext, String msg, String textCancel, String textSure,
                                       final OnDialogInputListener listener, boolean confirmOnly) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialogConfirm = new Dialog(mContext, R.style.Theme_Dialog_Operation);
        final Dialog thisDialog = mDialogConfirm;
        mDialogConfirm.setCancelable(false);
        mDialogConfirm.setCanceledOnTouchOutside(false);

        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        View inflate = inflater.inflate(R.layout.dialog_input_num, null);
        TextView crlContent = inflate.findViewById(R.id.tv_dialog_msg);
        final EditText et_input_num_title = inflate.findViewById(R.id.et_input_num_title);
        final EditText et_input_num_number = inflate.findViewById(R.id.et_input_num_number);
        crlContent.setText(msg);

        if (!TextUtils.isEmpty(textCancel)) {
            ((Button) inflate.findViewById(R.id.btn_dialog_cancel)).setText(textCancel);
        }
        // Cancel just closes the dialog; the listener is not called.
        inflate.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisDialog.dismiss();
            }
        });

        inflate.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before checking, so whitespace-only input counts as
                // empty. A failed check shows a toast and returns, leaving the dialog open with
                // the input intact. The title is checked first, so with both empty only its toast
                // appears.
                String title = et_input_num_title.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    BaseToast.showToast(mContext, "请输入物流公司");
                    return;
                }

                String number = et_input_num_number.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    BaseToast.showToast(mContext, "请输入快递单号");
                    return;
                }
                // Closes before calling back; the listener receives the trimmed texts, so " A1 "
                // arrives as "A1".
                thisDialog.dismiss();

                if (listener != null) {
                    listener.dialogInput(title, number);
                }
            }
        });

        // confirmOnly hides cancel and its divider; a non-empty textSure applied afterwards
        // overrides the "确认" label.
        if (confirmOnly) {
            inflate.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
            inflate.findViewById(R.id.view_line_h).setVisibility(View.GONE);
            ((TextView) inflate.findViewById(R.id.btn_dialog_confirm)).setText("确认");
        }


        if (!TextUtils.isEmpty(textSure)) {
            ((Button) inflate.findViewById(R.id.btn_dialog_confirm)).setText(textSure);
        }
        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mDialogConfirm.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Shows only if the Activity is not finishing.
        if (mContext instanceof Activity) {
            if (!mContext.isFinishing()) {
                mDialogConfirm.show();
                isShow = true;
            }
        }
    }


    /*** 数量输入弹窗，输入值不超过总数
     * @param mContext 上下文
     * @param zs  总数
     * @param listener 监听
     */
    public static void showDJQDialog(final Activity mContext, final String zs, final OnDialogInputListener listener) {
        // Quantity dialog with no cancel button; it closes through the close icon or a valid
        // confirm tap.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialogConfirm = new Dialog(mContext, R.style.Theme_Dialog_Operation);
        final Dialog thisDialog = mDialogConfirm;
        mDialogConfirm.setCancelable(false);
        mDialogConfirm.setCanceledOnTouchOutside(false);

        mDialogConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        View inflate = inflater.inflate(R.layout.dialog_input_djq, null);
        TextView tv_djq_fen = inflate.findViewById(R.id.tv_djq_fen);
        // Shows the total with the unit appended, so zs "5" is displayed as "5份".
        tv_djq_fen.setText(zs + "份");
        final EditText et_djq_sl = inflate.findViewById(R.id.et_djq_sl);

        // The close icon dismisses without calling the listener.
        inflate.findViewById(R.id.iv_djq_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisDialog.dismiss();
            }
        });
        et_djq_sl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When CommonUtil.getInt rates the typed text above zs, the field is replaced by
                // zs and the cursor moved to its end. The setText re-enters this watcher, but the
                // second pass compares zs with zs, which is never greater, so it stops after one
                // extra round.
                if (CommonUtil.getInt(s.toString(), 0) > CommonUtil.getInt(zs, 0)) {
                    et_djq_sl.setText(zs);
                    et_djq_sl.setSelection(zs.length());
                }
            }
        });

        inflate.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = et_djq_sl.getText().toString().trim();
                // Empty input and any value below 1 are rejected, and the dialog stays
                // open.
                if (TextUtils.isEmpty(number) || CommonUtil.getInt(number, 0) < 1) {
                    BaseToast.showToast(mContext, "最小可设置数量为1");
                    return;
                }
                // Closes before calling back. The listener gets "" as the title and the trimmed
                // text as the number, still a String, so " 3 " arrives as "3".
                thisDialog.dismiss();

                if (listener != null) {
                    listener.dialogInput("", number);
                }
            }
        });

        mDialogConfirm.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mDialogConfirm.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Same show rule as the other builders: only a non-finishing Activity gets the dialog
        // shown and isShow set.
        if (mContext instanceof Activity) {
            if (!mContext.isFinishing()) {
                mDialogConfirm.show();
                isShow = true;
            }
        }
    }


}
