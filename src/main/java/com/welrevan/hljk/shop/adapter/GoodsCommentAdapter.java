/*
 * Binds product reviews to recycled ListView rows with the same fields as GoodEvaluateAdapter:
 * reviewer name, time, text, star rating, avatar, and up to four pictures in a nested grid with a
 * badge counting the rest. Rows are built by hand, with a ViewHolder kept in each view's tag, and
 * setData swaps the list and redraws. Picture taps go to the OnCommentListener given at
 * construction, along with the review's full picture list.
 */
package com.welrevan.hljk.shop.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.CircleImageView;
import cn.melvalix.library.baseui.stub.FullGridView;

import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.GoodEvaluate;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;
import com.welrevan.hljk.shop.listener.OnCommentListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * getCount reads this list's size, so it must not be null, including after setData.
     */
    private List<GoodEvaluate> dataList;
    private OnCommentListener mListener;

    public GoodsCommentAdapter(Context mContext, List<GoodEvaluate> dataList, OnCommentListener listener) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.mListener = listener;
    }

    public void setData(List<GoodEvaluate> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated only when none can be recycled, and its child views are cached
        // in the tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_appraise, null);
            holder.iv_avatar = convertView.findViewById(R.id.iv_avatar);
            holder.tv_nickname = convertView.findViewById(R.id.tv_nickname);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_appraise = convertView.findViewById(R.id.tv_appraise);
            holder.iv_avatar = convertView.findViewById(R.id.iv_avatar);
            holder.gv_media = convertView.findViewById(R.id.gv_media);
            holder.ratingBar = convertView.findViewById(R.id.rbr_item_store_star);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodEvaluate vo = dataList.get(position);
        // Concatenating with an empty string makes a null field show as the text null rather than
        // throw.
        holder.tv_nickname.setText("" + vo.getUsername());
        holder.tv_time.setText("" + vo.getCreate_time());
        holder.tv_appraise.setText("" + vo.getContent());

        // The rating is getStart parsed as a float, with 0 as the fallback value.
        holder.ratingBar.setRating(CommonUtil.getFloat(vo.getStart(), 0f));

        // This uses plain GlideUtils.loadImage, not the circle variant, to load into a
        // CircleImageView, with the default avatar drawable passed along.
        GlideUtils.loadImage(mContext, vo.getAvatar(), holder.iv_avatar, R.drawable.ic_avatar_default);

        // The transparent cache hint and selector keep scrolling and taps on the grid from drawing
        // a colored highlight.
        holder.gv_media.setCacheColorHint(0);
        holder.gv_media.setSelector(new ColorDrawable(0));

        final List<GoodEvaluateImage> picList = vo.getImageslist();

        if (picList != null && picList.size() > 0) {
            // At most the first four pictures are copied into the grid's list; any later ones only
            // count toward the badge.
            List<GoodEvaluateImage> data = new ArrayList<>();
            for (int i = 0; i < picList.size(); i++) {
                if (i < 4) {
                    data.add(picList.get(i));
                }
            }
            GoodsCommentMediaAdapter adapter = new GoodsCommentMediaAdapter(mContext, data);
            if (picList.size() > data.size()) {
                // The badge shows the hidden count. For example, six pictures show four cells and
                // "+2", as GoodEvaluateAdapter does for the same list.
                adapter.setTotalCount("+" + (picList.size() - data.size()));
            } else {
                adapter.setTotalCount("");
            }
            holder.gv_media.setAdapter(adapter);

            // The grid holds a prefix of picList, so the tapped index i names the same picture in
            // the full list passed to the listener.
            holder.gv_media.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    mListener.onCommentPicClick(i, picList);
                }
            });
        } else {
            // A null or empty picture list still gets an empty adapter, so a recycled row stops
            // showing the previous review's pictures.
            List<GoodEvaluateImage> data = new ArrayList<>();
            GoodsCommentMediaAdapter adapter = new GoodsCommentMediaAdapter(mContext, data);
            holder.gv_media.setAdapter(adapter);
        }

        return convertView;
    }

    /**
     * Caches a row's child views; each inflated row keeps one instance in its tag.
     */
    final static class ViewHolder {
        CircleImageView iv_avatar;
        TextView tv_nickname;
        TextView tv_time;
        TextView tv_appraise;
        FullGridView gv_media;
        RatingBar ratingBar;
    }
}
