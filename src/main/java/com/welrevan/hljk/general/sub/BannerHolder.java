/*
 * Row holder whose item view must itself be an ImageView; the cast exposes it as imageView for
 * binding.
 */
package com.welrevan.hljk.general.sub;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class BannerHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    
    public BannerHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
