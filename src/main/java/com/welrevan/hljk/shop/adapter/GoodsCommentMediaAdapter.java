/*
 * Fills a grid of review media thumbnails, one cell per GoodEvaluateImage entry. getView loads
 * each cell's picture according to the entry's type. Image entries go straight to
 * GlideUtils.loadImage. Video entries load only when the URL ends in an mp4 suffix, and they get
 * the ConfigPrefs OSS prefix when the path is not already absolute. setTotalCount switches the
 * grid into overflow mode, where the cell at index 3 shows the count text instead of a play icon;
 * OrderEvaluateAdapter passes at most four entries in that mode.
 */
package com.welrevan.hljk.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.network.ConfigPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.GoodEvaluateImage;

import java.util.List;

public class GoodsCommentMediaAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodEvaluateImage> dataList;
    /**
     * Holds the holder of the cell bound most recently. getView reassigns it on every call, so it
     * only has meaning during a single getView.
     */
    private ViewHolder viewHolder;
    /**
     * An empty value means there is no overflow label; any other text is drawn over the cell at
     * position 3.
     */
    private String totalCount = "";

    public GoodsCommentMediaAdapter(Context context, List<GoodEvaluateImage> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the backing list and redraws the grid. The list must be non-null, because getCount
     * reads its size.
     */
    public void setData(List<GoodEvaluateImage> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so set the count before the adapter is attached or
     * before the next refresh.
     */
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the entry, so callers that need the entry read
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its holder in the view tag, so the view lookups happen only when a
        // cell is inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gv_item_pic_sale, null);
            viewHolder.iv_pic = (SelectableRoundedImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
            viewHolder.tv_pic_count = (TextView) convertView.findViewById(R.id.tv_pic_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GoodEvaluateImage goodEvaluateImage = dataList.get(position);
        if (goodEvaluateImage != null && !TextUtils.isEmpty(goodEvaluateImage.getType())) {
            String type = goodEvaluateImage.getType();
            switch (type) {
                case "image":
                    GlideUtils.loadImage(mContext, goodEvaluateImage.getUrl(), viewHolder.iv_pic, R.drawable.empty_ic_data);
                    break;
                case "video":
                    String path = goodEvaluateImage.getUrl();
                    // A video frame is loaded only for URLs ending in ".mp4" or "MP4"; for other
                    // video paths the thumbnail keeps whatever it showed before.
                    if (!TextUtils.isEmpty(path) && (path.endsWith(".mp4") || path.endsWith("MP4"))) {
                        // A relative path such as "a/b.mp4" becomes the OSS base URL followed by
                        // "a/b.mp4". Paths starting with http or HTTP are used as they are.
                        if (!path.startsWith("http") && !path.startsWith("HTTP")) {
                            path = ConfigPrefs.getOssUrl() + path;
                        }
                        GlideUtils.loadVideo(mContext, path, viewHolder.iv_pic, R.drawable.empty_ic_data);
                    }
                    break;
                default:
                    break;
            }
        }

        // Without a total count, the play icon is shown only for entries whose type is "video".
        if (TextUtils.isEmpty(totalCount)) {
            if (!TextUtils.isEmpty(goodEvaluateImage.getType())) {
                viewHolder.iv_play.setVisibility(goodEvaluateImage.getType().equals("video") ? View.VISIBLE : View.GONE);
            }
        } else {
            // Example: a review with seven pictures is trimmed to four and given "+3", so the
            // fourth cell (index 3) shows "+3" and hides its play icon.
            if (position == 3) {
                viewHolder.iv_play.setVisibility(View.GONE);
                viewHolder.tv_pic_count.setVisibility(View.VISIBLE);
                viewHolder.tv_pic_count.setText(totalCount);
            } else {
                viewHolder.tv_pic_count.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(goodEvaluateImage.getType())) {
                    viewHolder.iv_play.setVisibility(goodEvaluateImage.getType().equals("video") ? View.VISIBLE : View.GONE);
                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        SelectableRoundedImageView iv_pic;
        ImageView iv_play;
        TextView tv_pic_count;
    }

}
