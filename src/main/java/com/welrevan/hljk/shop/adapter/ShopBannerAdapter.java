/*
 * Feeds shop banner entries into a youth banner carousel. Each page inflates a shared banner
 * layout stretched to fill its parent, then loads the entry's image with rounded corners, or a
 * placeholder drawable when the image string is empty. updateData swaps the whole list in place
 * and redraws.
 */
package com.welrevan.hljk.shop.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.ShopBanner;
import com.welrevan.hljk.shop.sub.BannerHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ShopBannerAdapter extends BannerAdapter<ShopBanner, BannerHolder> {

    private Activity mActivity;

    public ShopBannerAdapter(Activity activity, List<ShopBanner> data) {
        super(data);
        mActivity = activity;
    }

    /**
     * The list held by the base adapter is refilled rather than replaced. So data must be a
     * different list object from that one, since clear() would otherwise empty it before addAll
     * copies anything.
     */
    public void updateData(List<ShopBanner> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Corner radius handed to GlideUtils.loadImageRounded for every page.
     */
    int radius = 8;

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, which is why
        // MATCH_PARENT is set explicitly on the next line.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.public_banner, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerHolder(view);
    }

    @Override
    public void onBindView(BannerHolder holder, ShopBanner data, int position, int size) {
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder.
        if (!TextUtils.isEmpty(data.getImage())) {
            GlideUtils.loadImageRounded(mActivity, data.getImage(), holder.ivBannerContent, radius, R.drawable.empty_ic_data);
        } else {
            GlideUtils.loadImageCC(mActivity, Integer.valueOf(R.drawable.empty_ic_data), holder.ivBannerContent);
        }
    }

}
