/*
 * Shows a placeholder picture and hint text inside a clickable container and forwards clicks to an
 * optional listener. Both constructors set the picture and text fields before initView inflates
 * the layout and applies them. Later setters change the views directly.
 */
package com.welrevan.hljk.sub;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevan.hljk.R;

public class EmptyView extends FrameLayout {
    private Context mContext;

    private ImageView iv_empty;
    private TextView tv_empty_hint;

    /**
     * Used when the one-argument constructor is called; in that case the hint text stays empty.
     */
    private int resId = R.drawable.empty_ic_data;//默认图片
    private String notes = "";//提示文字

    private LinearLayout llEmptyView;
    OnEmptyViewClickListener listener;

    public EmptyView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public EmptyView(Context context, int resId, String notes) {
        super(context);
        this.mContext = context;
        this.resId = resId;
        this.notes = notes;
        initView(context);
    }

    /**
     * Inflates the layout into this FrameLayout, so the findViewById calls below search its
     * children.
     */
    private void initView(Context context) {
        mContext = context;
        inflate(context, R.layout.public_empty_data, this);

        iv_empty = findViewById(R.id.iv_empty_view);
        llEmptyView = findViewById(R.id.ll_empty_view);
        tv_empty_hint = findViewById(R.id.tv_empty_msg);

        //设置图片
        setEmptyPic(resId);
        //设置提示文字
        setEmptyText(notes);
        //设置监听事件
        llEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may be called after
                // construction; without one, clicks are ignored.
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setEmptyPic(int resId) {
        if (iv_empty != null) {
            iv_empty.setImageResource(resId);
        }
    }

    public void setBackColor(int color) {
        if (llEmptyView != null) {
            llEmptyView.setBackgroundColor(color);
        }
    }

    public void setEmptyText(String notes) {
        if (tv_empty_hint != null) {
            tv_empty_hint.setText(notes);
        }
    }

    public void setListener(OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    //设置接口回调，提供给用户使用
    public interface OnEmptyViewClickListener {
        void onClick();
    }
}
