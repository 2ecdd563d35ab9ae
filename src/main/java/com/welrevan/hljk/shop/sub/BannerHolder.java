/*
 * Banner row holder that finds the content image and play icon once in its constructor and keeps
 * the row view, so binding code can reuse them without further lookups.
 */
package com.welrevan.hljk.shop.sub;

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
        ivBannerContent = (ImageView) itemView.findViewById(R.id.iv_banner_content);
        ivBannerPlay = (ImageView) itemView.findViewById(R.id.iv_banner_play);
    }
}
