/*
 * Builds the rows of a scrolling marquee from HomeHotInfo items, each row showing two titles. The
 * isAcupoint flag is fixed at construction and sets both group visibilities. It also decides
 * whether the titles are clickable. When set, each title opens the health plan web page for its
 * own id.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.melvalix.library.network.api.ApiConfig;

import com.gongwen.marqueen.MarqueeFactory;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HomeHotInfo;
import com.welrevan.hljk.nine.ui.WebH5Activity;

/**
 * 描述:穴位跑马灯
 */
public class HomeMFAdapter extends MarqueeFactory<ConstraintLayout, HomeHotInfo> {
    /**
     * Kept so the click listeners can start WebH5Activity.
     */
    private Context mContext;

    private LayoutInflater inflater;
    private boolean isAcupoint = false;

    public HomeMFAdapter(Context context, boolean isAcupoint) {
        super(context);
        mContext = context;
        this.isAcupoint = isAcupoint;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ConstraintLayout generateMarqueeItemView(HomeHotInfo data) {
        // Inflated anew on every call so each marquee item owns its view; with no parent, inflate
        // returns the layout root itself, which the cast relies on.
        ConstraintLayout view = (ConstraintLayout) inflater.inflate(R.layout.home_item_acupoint_mv, null);

        Group group1 = view.findViewById(R.id.group_1);
        Group group2 = view.findViewById(R.id.group_2);
        // Both groups share one flag, so they are always shown or hidden together.
        if (isAcupoint) {
            group1.setVisibility(View.VISIBLE);
            group2.setVisibility(View.VISIBLE);
        } else {
            group1.setVisibility(View.GONE);
            group2.setVisibility(View.GONE);
        }

        TextView tvTitle = view.findViewById(R.id.tv_item_mv_title);
        TextView tvTitle2 = view.findViewById(R.id.tv_item_mv_title2);
        tvTitle.setText(data.getTitle());
        tvTitle2.setText(data.getTitle2());
        // Without isAcupoint no listener is attached and the titles stay plain text; title pairs
        // with getId and title2 with getId2.
        if (isAcupoint) {
            tvTitle.setOnClickListener(v -> {
                WebH5Activity.actionStart(mContext, ApiConfig.HTTP_HEALTH_PLAN, data.getId());//健康方案
            });
            tvTitle2.setOnClickListener(v -> {
                WebH5Activity.actionStart(mContext, ApiConfig.HTTP_HEALTH_PLAN, data.getId2());//健康方案
            });
        }
        return view;
    }
}
