/*
 * Feeds product pictures to a banner, one full-size page each, loading the URL through GlideUtils
 * with a placeholder and hiding the play icon. When preview is on, a page click rebuilds the URL
 * list from all banner items and opens PreviewActivity at the tapped index.
 */
package com.welrevan.hljk.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.network.ConfigPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.VoBannerInfo;
import com.welrevan.hljk.shop.sub.BannerHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情轮播图：每页一张商品图，isPreview 为 true 时点击打开大图预览。
 */
public class BannerImgAdapter extends BannerAdapter<VoBannerInfo, BannerHolder> {

    private Activity mActivity;
    private boolean isPreview;

    public BannerImgAdapter(Activity activity, List<VoBannerInfo> data, boolean isPreview) {
        super(data);
        this.mActivity = activity;
        this.isPreview = isPreview;
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_goods_banner, parent, false);
        // Replaces the inflated params so each page fills the banner both ways.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerHolder(view);
    }

    @Override
    public void onBindView(BannerHolder holder, VoBannerInfo data, int position, int size) {
        // Null or empty URLs skip Glide and show the placeholder directly.
        if (!TextUtils.isEmpty(data.getPicUrl())) {
            GlideUtils.loadImage(mActivity, data.getPicUrl(), holder.ivBannerContent, R.drawable.empty_ic_banner);
        } else {
            holder.ivBannerContent.setImageResource(R.drawable.empty_ic_banner);
        }
        holder.ivBannerPlay.setVisibility(View.GONE);
        if (!isPreview) {
            // Clears any listener left on the holder so no preview opens when preview is off.
            holder.view.setOnClickListener(null);
            return;
        }
        // 点击预览全部轮播图，从当前这张开始
        holder.view.setOnClickListener(v -> {
            // Built at click time from every item in the adapter's data, so URL indexes line up
            // with the page order; currentPosition is the position this page was bound with.
            ArrayList<String> urls = new ArrayList<>();
            for (VoBannerInfo info : mDatas) {
                urls.add(info.getPicUrl());
            }
            Intent intent = new Intent(mActivity, PreviewActivity.class);
            intent.putStringArrayListExtra("urls", urls);
            intent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
            intent.putExtra("currentPosition", position);
            mActivity.startActivity(intent);
        });
    }
}
