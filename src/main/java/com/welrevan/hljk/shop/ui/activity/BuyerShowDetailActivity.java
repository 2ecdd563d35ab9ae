/*
 * Shows one buyer review passed in by BuyerShowActivity. setInitView reads the GoodEvaluate from
 * the "data" extra, and setOthers fills in the avatar, name, time, rating and text from it, then
 * lays out its images in a grid whose column count depends on how many there are. Tapping an image
 * opens PreviewActivity over all of the review's images, starting at the tapped one. No requests
 * are made, so showData does nothing.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.ConfigPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.utils.CommonUtil;
import com.fendelio.common.utils.GridSpacingItemDecoration;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.GoodEvaluate;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;
import com.welrevan.hljk.square.adapter.ImageAdapter;

import java.util.ArrayList;

public class BuyerShowDetailActivity extends BaseActivity {

    @BindView(R.id.iv_buyer_list_head)
    ImageView iv_buyer_list_head;
    @BindView(R.id.tv_buyer_list_nick)
    TextView tv_buyer_list_nick;
    @BindView(R.id.tv_buyer_list_time)
    TextView tv_buyer_list_time;
    @BindView(R.id.tv_buyer_list_title)
    TextView tv_buyer_list_title;
    @BindView(R.id.rb_buyer)
    RatingBar rb_buyer;
    @BindView(R.id.rv_buyer_img)
    RecyclerView rv_buyer_img;

    /**
     * Set in setInitView and read in setOthers, so setOthers needs setInitView to run first and
     * needs the launching intent to carry a "data" extra.
     */
    private GoodEvaluate data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buyer_show_detail;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("买家秀详情");

        data = (GoodEvaluate) getIntent().getSerializableExtra("data");
    }

    @Override
    public void setOthers() {
        GlideUtils.loadImageCircle(mContext, data.getAvatar_url(), iv_buyer_list_head, R.drawable.ic_avatar_default);
        tv_buyer_list_nick.setText(data.getUsername());
        tv_buyer_list_time.setText("发布于" + data.getCreate_time());
        rb_buyer.setRating(CommonUtil.getFloat(data.getStart(), 0));
        tv_buyer_list_title.setText(data.getContent());

        // With no images the grid is hidden and no adapter is attached.
        if (data.getImageslist() == null || data.getImageslist().size() == 0) {
            rv_buyer_img.setVisibility(View.GONE);
        } else {
            rv_buyer_img.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(mContext, 65);
            // The column count follows the image count. One image gets one column, and 2 or 4 get
            // two, so four images form a 2 by 2 block. Any other count gets three, so 5 images
            // fill a row of three and a row of two.
            if (data.getImageslist().size() == 1) {
                rv_buyer_img.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else if (data.getImageslist().size() == 2 || data.getImageslist().size() == 4) {
                rv_buyer_img.setLayoutManager(new GridLayoutManager(mContext, 2));
                // Spacing of 5dp is converted to pixels; the single-column case adds no
                // decoration.
                rv_buyer_img.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 5), false));
            } else {
                rv_buyer_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                rv_buyer_img.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(mContext, 5), false));
            }
            rv_buyer_img.setAdapter(imageAdapter);
            imageAdapter.setNewInstance(data.getImageslist());
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    ArrayList<String> picList = new ArrayList<>();
                    // The URL list is rebuilt from the review's images on each tap, in the same
                    // order the adapter shows them, so position opens the preview on the tapped
                    // image.
                    for (GoodEvaluateImage item : data.getImageslist()) {
                        picList.add(item.getUrl());
                    }
                    Intent intent = new Intent(mContext, PreviewActivity.class);
                    intent.putStringArrayListExtra("urls", picList);
                    intent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
                    intent.putExtra("currentPosition", position);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showData(int tag, Object result) {

    }
}
