/*
 * Binds a list of VoTool entries to list rows, reusing inflated rows through a ViewHolder stored
 * in each row's tag. getView fills the type icon, the name and a size line. It then uses the data
 * type string to choose the picture block: a cover with a play icon, the first image with a count,
 * or no picture at all. Taps on the row, the preview text, the share text and, for downloadable
 * tools, the download text are passed to the OnToolListener given through setListener, together
 * with the row position and its VoTool. setData swaps the whole list and asks the widget to
 * redraw.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoTool;
import com.welrevan.hljk.mine.entity.VoToolFile;
import com.welrevan.hljk.mine.listener.OnToolListener;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.List;

/**
 * 工具适配器
 */
public class ToolAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing list. getCount reads its size directly, so it must be non-null while the adapter is
     * attached.
     */
    private List<VoTool> mDataList;
    /**
     * Receives click callbacks. It may stay null, and then the download, preview and share taps do
     * nothing.
     */
    private OnToolListener mListener;

    public ToolAdapter(Context context, List<VoTool> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then triggers a redraw so that
     * getCount and getView read the new list.
     */
    public void setData(List<VoTool> voList) {
        mDataList = voList;
        notifyDataSetChanged();
    }

    public void setListener(OnToolListener l) {
        mListener = l;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the VoTool, so callers that need the entry must index
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A null convertView means no recycled row is available. A fresh row is inflated and its
        // child views are looked up once and kept in the tag, so later reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_tool, null);
            holder.iv_type = view.findViewById(R.id.iv_type);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_desc = view.findViewById(R.id.tv_desc);
            holder.rl_pic = view.findViewById(R.id.rl_pic);
            holder.iv_cover = view.findViewById(R.id.iv_cover);
            holder.tv_num = view.findViewById(R.id.tv_num);
            holder.iv_play = view.findViewById(R.id.iv_play);
            holder.tv_download = view.findViewById(R.id.tv_download);
            holder.tv_preview = view.findViewById(R.id.tv_preview);
            holder.tv_share = view.findViewById(R.id.tv_share);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // Share is hidden on every bind, whatever the data says.
        holder.tv_share.setVisibility(View.GONE);

        final VoTool vo = mDataList.get(position);
        holder.iv_type.setImageResource(vo.getTypeIcon());
        holder.tv_name.setText(vo.getName());

        // 显示文件大小等相关信息
        if (vo.canDownload()) {
            holder.tv_desc.setText("文件大小：" + vo.getTotalSize() + "M" + "  已下载" + vo.getDownloads() + "人");
            holder.tv_download.setVisibility(View.VISIBLE);
            // 下载事件
            holder.tv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onToolDownClick(position, vo);
                    }
                }
            });
        } else {
            // Without download support the text is hidden, so the listener attached on an earlier
            // bind of this recycled row gets no taps.
            holder.tv_desc.setText("文件大小：" + vo.getTotalSize() + "M");
            holder.tv_download.setVisibility(View.GONE);
        }

        // A null data type skips the switch, so the picture block, play icon and count keep
        // whatever state the recycled row last had.
        if (vo.getDataType() != null) {
            // The string value decides the layout: 1 shows the cover with a play icon, 2 shows the
            // first file as a picture, and 3 hides the picture block. Any other value changes none
            // of these views.
            switch (vo.getDataType()) {
                case "1": // 视频
                    holder.rl_pic.setVisibility(View.VISIBLE);
                    holder.iv_play.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(mContext, vo.getFilesCover(), holder.iv_cover);
                    holder.tv_num.setVisibility(View.GONE);
                    break;

                case "2": // 图片
                    holder.iv_play.setVisibility(View.GONE);
                    // The count label appears only for two or more files. Three files show it with
                    // 3, while one file hides it even though its text is still set.
                    if (vo.getFilesContent() != null && vo.getFilesContent().size() > 0) {
                        // 图片显示
                        VoToolFile vtf = vo.getFilesContent().get(0);
                        // A null first entry leaves the picture block's visibility unchanged, but
                        // the count label is still updated from the list size.
                        if (vtf != null) {
                            holder.rl_pic.setVisibility(View.VISIBLE);
                            GlideUtils.loadImage(mContext, vtf.getUrl(), holder.iv_cover);
                        }
                        holder.tv_num.setVisibility(vo.getFilesContent().size() > 1 ? View.VISIBLE : View.GONE);
                        holder.tv_num.setText("共" + vo.getFilesContent().size() + "张");
                    } else {
                        holder.rl_pic.setVisibility(View.GONE);
                    }
                    holder.iv_play.setVisibility(View.GONE);
                    break;

                case "3": // 文字
                    holder.rl_pic.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.GONE);
                    break;
            }
        }

        // item点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onToolClick(position, vo);
            }
        });

        // 预览事件
        holder.tv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onToolClick(position, vo);
                }
            }
        });

        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onToolShareClick(position, vo);
                }
            }
        });

        return view;
    }

    static final class ViewHolder {
        ImageView iv_type;
        TextView tv_name;
        TextView tv_desc;
        RelativeLayout rl_pic;
        SelectableRoundedImageView iv_cover;
        TextView tv_num;
        ImageView iv_play;
        TextView tv_download;
        TextView tv_preview;
        TextView tv_share;
    }
}
