/*
 * Holds the picked media in a private ArrayList and shows them as a RecyclerView grid, followed by
 * one trailing add cell whenever fewer than selectMax items are held, so positions 0 to size-1 are
 * media and position size, if present, is the add cell. Both kinds of cell use one layout, and
 * onBindViewHolder decides which parts show. The delete button edits the list itself and sends the
 * notifications, while setList and remove only change the data and leave notifying to the caller.
 * Click handlers read the holder's adapter position when tapped rather than the bound position, so
 * they stay correct after cells shift.
 */
package com.welrevan.hljk.nine.stub.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.DateUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择网格: the picked media, each with a delete button, followed by an add cell while fewer
 * than selectMax are picked. The add cell calls onAddPicClickListener; a media cell calls the
 * item click listener with its position in getData().
 */
public class PictureSelectAdapter extends RecyclerView.Adapter<PictureSelectAdapter.ViewHolder> {

    /**
     * View type of the trailing add cell. Only position list.size() gets it, and that position
     * exists only while the list is below selectMax.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    /**
     * Always an ArrayList, because callers hand getData() on as a Parcelable ArrayList.
     */
    private ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on picked items. Once the list reaches it, the add cell is dropped from the item
     * count.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击添加图片
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public PictureSelectAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the shown media with a copy of the given list; the caller notifies the change.
     */
    public void setList(List<LocalMedia> list) {
        // A null argument becomes an empty list, so the grid then shows only the add cell,
        // provided selectMax is above zero.
        this.list = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<LocalMedia> getData() {
        // Returns the adapter's own list rather than a copy. Changes made through it show in the
        // grid at the next rebind, with no notification sent.
        return list;
    }

    /**
     * Positions outside the list are ignored; the caller notifies the removal.
     */
    public void remove(int position) {
        // Positions outside the list are ignored. This includes the add cell's position, which
        // equals list.size().
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // Adds one for the add cell while there is room. With selectMax 9, three items give 4
        // cells and nine items give 9 cells.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, the item count equals list.size(), so no bound position reaches
        // it and every cell is a picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_picture_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The add cell returns before list.get, which would be out of range at this position.
        // INVISIBLE keeps the delete button's space so both kinds of cell stay the same size.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ivPicture.setImageResource(R.drawable.ic_pic_add);
            holder.ivDel.setVisibility(View.INVISIBLE);
            holder.tvDuration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(v -> {
            // The holder's current position, since earlier removals shift the cells.
            int index = holder.getAdapterPosition();
            // NO_POSITION appears while the holder is being removed or laid out again, and such
            // taps are ignored.
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the cells from the removed index onward, so the cells that moved up, and
                // the add cell if it comes back, are drawn afresh.
                notifyItemRangeChanged(index, list.size());
            }
        });
        // Videos and audio show their length; images show none.
        int mimeType = PictureMimeType.getMimeType(media.getMimeType());
        // The length is shown only for non-image media with a positive duration. Any other case
        // hides the label, because a recycled cell may still show an old one.
        if (media.getDuration() > 0 && mimeType != PictureConfig.TYPE_IMAGE) {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        } else {
            holder.tvDuration.setVisibility(View.GONE);
        }
        // Audio has no picture to load, so it gets a fixed placeholder. Every other kind is loaded
        // through GlideUtils.
        if (mimeType == PictureConfig.TYPE_AUDIO) {
            holder.ivPicture.setImageResource(R.drawable.picture_audio_placeholder);
        } else {
            GlideUtils.loadImageRounded(holder.itemView.getContext(), media, holder.ivPicture, 4);
        }
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // Passes the current adapter position, which indexes getData() directly because media
            // cells come before the add cell.
            if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, index);
            }
        });
    }

    /**
     * Looks up the three child views once per inflated cell, so rebinding does no view search.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        ImageView ivDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            ivPicture = view.findViewById(R.id.iv_picture);
            ivDel = view.findViewById(R.id.iv_picture_del);
            tvDuration = view.findViewById(R.id.tv_picture_duration);
        }
    }
}
