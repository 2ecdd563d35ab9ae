/*
 * Builds a styled prompt dialog through chained calls. builder() must run first, because it
 * inflates the layout, hides the title, content, both buttons and the divider, and creates the
 * Dialog; every setter and show() depend on that. Setters fill in text and colours and raise a
 * flag for each part they use. show(true) passes those flags through setLayout, which reveals only
 * the configured parts before the dialog appears. Each button click runs the caller's listener and
 * then dismisses the dialog.
 */
package com.welrevan.hljk.sub;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;

public class AlertDialog {
    private Context mContext;
    private Dialog dialog;
    private LinearLayout lin_dialog_do;
    private TextView tvTitle;
    private TextView tvContent;
    private Button tvCancel;
    private Button tvConfirm;
    private ImageView ivBoundary;

    private LinearLayout lLayout_bg;
    private Display display;

    /**
     * Set by the title, content and button setters and read only by setLayout; nothing resets
     * them, so a reused instance keeps every part it ever showed.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Kept so builder() can size the dialog relative to the display width.
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.public_dialog_alert, null);
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        tvTitle = view.findViewById(R.id.tv_alert_title);
        tvTitle.setVisibility(View.GONE);
        tvContent = view.findViewById(R.id.tv_alert_content);
        tvContent.setVisibility(View.GONE);

        tvCancel = view.findViewById(R.id.btn_cancel);
        tvCancel.setVisibility(View.GONE);
        tvConfirm = view.findViewById(R.id.btn_confirm);
        tvConfirm.setVisibility(View.GONE);
        ivBoundary = view.findViewById(R.id.iv_alert_boundary);
        ivBoundary.setVisibility(View.GONE);
        lin_dialog_do = view.findViewById(R.id.lin_dialog_do);
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        // Once the view is attached, the background gets 75% of the display width with wrapped
        // height, so a 1080-pixel-wide display gives 810 pixels.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Replaces the dialog field with a new Dialog of the same style that holds the caller's view,
     * so later show and hide calls act on that one.
     */
    public void setContentView(View view) {
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
    }

    public void requestWindowFeature() {
    }

    /**
     * An empty string falls back to the default title text; any other value goes to the TextView
     * unchanged.
     */
    public AlertDialog setTitle(String title) {
        showTitle = true;
        if ("".equals(title)) {
            tvTitle.setText("标题");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    public AlertDialog setContent(String msg) {
        showMsg = true;
        tvContent.setText(msg);
        return this;
    }

    public AlertDialog setContent(int msg) {
        showMsg = true;
        tvContent.setText(msg);
        return this;
    }

    /**
     * Colours the text already in the content view, so call it after setContent; a later
     * setContent replaces the coloured text.
     */
    public AlertDialog setContentDye(int startPosition, int endPosition) {
        changeColor(tvContent, startPosition, endPosition);
        return this;
    }

    /**
     * 设置对话框内容对齐方式
     */
    public AlertDialog setContentAlignment(boolean b) {
        LogUtils.LogI("弹窗内筒", tvContent.getText().toString());
        final boolean c = b;
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (c && (tvContent.getLineCount() > 1)) {
                    //超过1行，居左
                    tvContent.setGravity(Gravity.LEFT);
                } else {
                    //居中，默认
                    tvContent.setGravity(Gravity.CENTER);
                }
            }
        });
        return this;
    }

    /**
     * Null or empty text is replaced by a default update note, and the content is left aligned.
     */
    public AlertDialog setUpdateMsg(String msg) {
        showMsg = true;
        if (TextUtils.isEmpty(msg)) {
            tvContent.setText("优化了一些问题");
        } else {
            tvContent.setText(msg);
        }
        tvContent.setGravity(Gravity.LEFT);
        return this;
    }


    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * The listener runs before the dialog is dismissed and is called without a null check, so it
     * must not be null.
     */
    public AlertDialog setConfirmButton(String text, View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            tvConfirm.setText("确定");
        } else {
            tvConfirm.setText(text);
        }
        tvConfirm.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * 配置颜色
     */
    public AlertDialog setConfirmButton(String msg, String color, final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(msg)) {
            tvConfirm.setText("确定");
        } else {
            tvConfirm.setText(msg);
        }
        // Color.parseColor takes a string such as "#FF0000" and throws IllegalArgumentException
        // for one it cannot parse.
        tvConfirm.setTextColor(Color.parseColor(color));

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 确认按钮弹窗配置颜色
     */
    public AlertDialog setConfirmButton(String msg, int id, final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(msg)) {
            tvConfirm.setText("确定");
        } else {
            tvConfirm.setText(msg);
        }
        tvConfirm.setTextColor(mContext.getResources().getColor(id));
        tvConfirm.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public AlertDialog setCancelButton(String text, View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            tvCancel.setText("取消");
        } else {
            tvCancel.setText(text);
        }
        tvCancel.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });

        return this;
    }

    /**
     * With neither title nor content set, a default title is shown. Buttons follow four cases:
     * both set shows both plus the divider; confirm only shows it with a bottom-rounded
     * background; cancel only shows it alone; neither leaves both hidden.
     */
    private void setLayout() {
        if (!showTitle && !showMsg) {
            tvTitle.setText("提示");
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            tvContent.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && showNegBtn) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            ivBoundary.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setBackgroundResource(R.drawable.round_only_bottom_white_8);
        }

        if (!showPosBtn && showNegBtn) {
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * show(false) skips setLayout, so on a first show every optional part stays hidden as
     * builder() left it.
     */
    public void show(boolean isShow) {
        if (isShow) {
            setLayout();
        }
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    /**
     * The text is copied as a plain string, so any spans already on it are dropped. An end beyond
     * the text length is logged and leaves the text untouched. Otherwise the characters from start
     * up to, but not including, end turn black: 0 and 5 on "Hello world" colour "Hello".
     */
    public void changeColor(TextView textView, int startPosition, int endPosition) {
        SpannableStringBuilder s = new SpannableStringBuilder(textView.getText().toString());
        if (endPosition > s.length()) {
            LogUtils.LogE("弹窗的染色超出了字符串长度", endPosition);
            return;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.cr_black));
        s.setSpan(span, startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets clickable spans receive taps, and the fully transparent
        // highlight keeps pressed text from showing a highlight colour.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.parseColor("#00ffffff"));
        textView.setText(s);
    }
}
