/*
 * Supplies ViewPager pages, one per banner URL. Each page shows its banner image next to a QR code
 * of the given url. The QR bitmap is built once in the constructor and shared by every page. Each
 * created page is also appended to views, so a caller can fetch it later through getViewByPosi.
 */
package com.welrevan.hljk.mine.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.util.QRCodeUtil;
import com.welrevan.hljk.host.sub.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends PagerAdapter {

    /**
     * Grows by one on each instantiateItem call, and destroyItem does not remove entries. An index
     * here therefore counts creations, not pager positions.
     */
    private List<View> views = new ArrayList<>();
    private Activity mActivity;
    private List<String> shopBanners;
    private String url;
    private Bitmap bitmap;

    public ShareAdapter(Activity activity, List<String> shopBanners, String url) {
        this.shopBanners = shopBanners;
        this.mActivity = activity;
        this.url = url;
        // A single 150 by 150 bitmap is made from url here and set into every page.
        bitmap = QRCodeUtil.createQRCodeBitmap(url, 150, 150);
    }

    @Override
    public int getCount() {
        return shopBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page from the pager, but it stays in views.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_share_stroe, null);
        views.add(view);

        ImageView img_share_code = view.findViewById(R.id.iv_share_stroe_code);
        img_share_code.setImageBitmap(bitmap);

        ImageView imgShare = view.findViewById(R.id.iv_share_stroe);
        GlideUtils.loadImage(mActivity, shopBanners.get(position), imgShare);
        container.addView(view);
        return view;
    }

    public View getViewByPosi(int posi) {
        return views.get(posi);
    }
}
