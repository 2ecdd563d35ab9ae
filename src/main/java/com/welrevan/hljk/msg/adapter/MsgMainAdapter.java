package com.welrevan.hljk.msg.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoMsgTopFlow;
import com.welrevan.hljk.host.sub.GlideUtils;

import java.util.List;

/**
 * 消息信息
 */

public class MsgMainAdapter extends BaseQuickAdapter<VoMsgTopFlow, BaseViewHolder> {
    /**
     * When true, only the icon, name and unread count are bound; the synopsis, time and divider
     * are bound only for the flow list, whose layout has those views.
     */
    boolean isTop;
    private OnCanCleanListener onCanCleanListener;

    public MsgMainAdapter(int layoutResId, boolean isTop, List<VoMsgTopFlow> data) {
        super(layoutResId, data);
        this.isTop = isTop;
    }

    public void setOnCanCleanListener(OnCanCleanListener onCanCleanListener) {
        this.onCanCleanListener = onCanCleanListener;
    }

    public interface OnCanCleanListener {
        void click(boolean showed);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoMsgTopFlow item) {
        ImageView ivIcon = helper.getView(R.id.iv_msg_icon);
        if (TextUtils.isEmpty(item.getIcon())) {
            ivIcon.setImageResource(R.drawable.ic_msg_sys);
        } else {
            GlideUtils.loadImageCC(getContext(), item.getIcon(), ivIcon);
        }
        helper.setText(R.id.tv_mst_title, item.getMsgName());

        if (!isTop) {
            View view_line = helper.getView(R.id.view_line);
            helper.setText(R.id.tv_mst_synopsis, item.getTitle());
            helper.setText(R.id.tv_mst_time, item.getAddtime());
            // The divider is hidden on the last row only, e.g. with 5 items position 4 has no
            // line. Both branches set visibility because holders are reused.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
        }

        TextView tvCount = helper.getView(R.id.tv_msg_count);
        if (item.getShowed() == null) {
            tvCount.setVisibility(View.GONE);
        } else {
            // Fires at most once per adapter: on the first bound item with a non-null count, and
            // then the listener is dropped.
            if (onCanCleanListener != null) {
                onCanCleanListener.click(true);
                onCanCleanListener = null;
            }
            tvCount.setVisibility(item.getShowed() > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 show as "99+", e.g. 150 gives "99+" and 7 gives "7"; a count of 0
            // hides the badge.
            tvCount.setText(item.getShowed() > 99 ? "99+" : item.getShowed() + "");
        }
    }
}
