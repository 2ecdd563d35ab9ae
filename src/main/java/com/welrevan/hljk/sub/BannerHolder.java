/*
 * Holds one banner item's root view and its two image views, looked up once when the holder is
 * created so an adapter can bind items without repeated lookups.
 */
package com.welrevan.hljk.sub;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.R;

public class BannerHolder extends RecyclerView.ViewHolder {
    public ImageView ivBannerContent;
    public ImageView ivBannerPlay;
    public View view;
    public BannerHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        ivBannerContent = itemView.findViewById(R.id.iv_banner_content);
        ivBannerPlay = itemView.findViewById(R.id.iv_banner_play);
    }
}
