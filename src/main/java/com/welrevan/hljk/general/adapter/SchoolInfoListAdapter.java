/*
 * Binds VoSchoolInfo entries to view_lv_item_school_info rows. getView reuses a recycled row and
 * its tagged ViewHolder, fills the title and cover, and toggles the download button from the file
 * url. It wires the row and its preview, download and share buttons to matching
 * OnSchoolInfoListener callbacks, each given the position and entry.
 */
package com.welrevan.hljk.general.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoSchoolInfo;
import com.welrevan.hljk.general.listener.OnSchoolInfoListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 学院资料列表适配器: cover and title, with preview, download and share buttons. The download
 * button shows only for items that carry a file url.
 */
public class SchoolInfoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoSchoolInfo> dataList;
    private OnSchoolInfoListener mListener;

    /**
     * The listener is set separately through setListener; until then every tap is ignored.
     */
    public SchoolInfoListAdapter(Context mContext, List<VoSchoolInfo> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setListener(OnSchoolInfoListener listener) {
        this.mListener = listener;
    }

    public void setData(List<VoSchoolInfo> dataList) {
        // Replaces the list reference and redraws; passing null empties the list through getCount.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView, which indexes dataList, is not reached.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; callers get the VoSchoolInfo from the listener callbacks.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent drops the row root's XML layout params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_school_info, null);
            viewHolder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_preview = (TextView) convertView.findViewById(R.id.tv_preview);
            viewHolder.tv_download = (TextView) convertView.findViewById(R.id.tv_download);
            viewHolder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final VoSchoolInfo vo = dataList.get(position);
        viewHolder.tv_title.setText(vo.getTitle());
        GlideUtils.loadImage(mContext, vo.getCover(), viewHolder.iv_cover);
        // Set on every bind in both directions, since a recycled row keeps its last value. A row
        // whose url is null or empty that follows one with a url would otherwise keep the button
        // visible. GONE also frees the button's space.
        viewHolder.tv_download.setVisibility(TextUtils.isEmpty(vo.getFileUrl()) ? View.GONE : View.VISIBLE);

        // Listeners are set on every bind so a recycled row passes on the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row tap is separate from the button taps; the buttons, as clickable
                // children, take their own touches first.
                if (mListener != null) {
                    mListener.onSchoolInfoClick(position, vo);
                }
            }
        });
        viewHolder.tv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onPreviewClick(position, vo);
                }
            }
        });
        // Attached even when the button is GONE; a gone view is not drawn and takes no touches, so
        // this callback fires only for rows that have a url.
        viewHolder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDownloadClick(position, vo);
                }
            }
        });
        viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onSharelick(position, vo);
                }
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        ImageView iv_cover;
        TextView tv_title, tv_preview, tv_download, tv_share;
    }
}
