/*
 * Shows banner entries as full-size, center-cropped images in a carousel and routes each tap by
 * the entry's mold value. The inherited mDatas list holds the entries, and updateData clears and
 * refills it before a redraw. onCreateHolder builds a bare ImageView for each page. onBindView
 * loads that image with rounded corners and attaches the tap routing, which starts screens from
 * the Activity given at construction.
 */
package com.welrevan.hljk.general.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melvalix.library.network.UserPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.BannerInfo;
import com.welrevan.hljk.general.sub.BannerHolder;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;
import com.welrevan.hljk.umeng.ShareInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImgAdapter extends BannerAdapter<BannerInfo, BannerHolder> {

    private Activity mActivity;

    public BannerImgAdapter(Activity activity, List<BannerInfo> mDatas) {
        super(mDatas);
        this.mActivity = activity;
    }

    public void updateData(List<BannerInfo> data){
        // 更新数据
        mDatas.clear();//清除原有数据
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder
    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT in both directions makes each page fill the banner. CENTER_CROP scales the
        // image to cover the whole view and trims the overflow instead of letterboxing.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(imageView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(BannerHolder holder, BannerInfo data, int position, int size) {
        String imagUrl=data.getImageurl();
        // Corner radius is 4, and empty_ic_banner is the placeholder.
        GlideUtils.loadImageRounded(mActivity, imagUrl, holder.imageView, 4, R.drawable.empty_ic_banner);
        holder.imageView.setOnClickListener(v -> {
            // A mold of "url" opens the link in WebH5Activity, "vip" opens VipCentreActivity, and
            // any other value does nothing. A null mold makes the string switch throw.
            switch (data.getMold()) {
                case "url":
                    // Links containing "ANAPoint" need a logged-in user. Without a login, the tap
                    // opens the SMS login screen and returns without opening the page. These links
                    // open without share info.
                    if (data.getLinkurl().contains("ANAPoint")) {
                        if (!UserPrefs.isLogin()) {
                            LoginSmsActivity.actionStart(mActivity);
                            return;
                        }
                        WebH5Activity.actionStart(mActivity, data.getLinkurl(), -1, data.getTitle(), true);
                    } else {
                        // Every other link gets a ShareInfo built from the banner title and image
                        // url, with empty strings in its other two fields.
                        ShareInfo shareInfo = new ShareInfo(data.getTitle(), "", data.getImageurl(), "");
                        WebH5Activity.actionStart(mActivity, data.getLinkurl(), -1, data.getTitle(), true, shareInfo);
                    }
                    break;
                case "vip":
                    VipCentreActivity.actionStart(mActivity);
                    break;
            }
        });
    }
}
