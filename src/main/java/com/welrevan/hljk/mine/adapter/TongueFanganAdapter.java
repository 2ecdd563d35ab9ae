/*
 * A ListView adapter showing TongueRpContent entries as a title line plus rich-text content
 * rendered through RichText. Callers supply the list at construction or replace it with setData,
 * which redraws. getView recycles rows through a ViewHolder kept in each row's tag.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.TongueRpContent;
import com.welrevan.hljk.mine.listener.OnTongueLogListener;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class TongueFanganAdapter extends BaseAdapter{

    private Context mContext;

    private List<TongueRpContent> mDataList;
    /**
     * Holds the row being bound in the current getView call, and is overwritten on every call.
     */
    private ViewHolder viewHolder;
    private OnTongueLogListener mListener;

    /**
     * @param dataList 数据列表(List存放的对象都是一样的JavaBean)
     */

          public TongueFanganAdapter(Context context, List<TongueRpContent> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * Stores the given list reference without copying it and triggers a redraw.
     */
    public void setData(List<TongueRpContent> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setListener(OnTongueLogListener listener) {
        this.mListener = listener;
    }


    @Override
    public int getCount() {
        // The list must be non-null, or this throws as soon as the ListView asks for the count.
        return mDataList.size();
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
        // New rows inflate tongue_fangantext_item and cache their two text views in the tag.
        // Recycled rows get the views back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tongue_fangantext_item, null);
            viewHolder.tv_text_item = (TextView) convertView.findViewById(R.id.tv_text_item);
            viewHolder.tv_text_content = (TextView) convertView.findViewById(R.id.tv_text_content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TongueRpContent vo = mDataList.get(position);
        Log.e("===vo",vo.getTitle());
        viewHolder.tv_text_item.setText(vo.getTitle());


        // Content must not be null. An empty string clears the view, so a recycled row does not
        // keep the previous entry's rendered text.
        if(!vo.getContent().isEmpty()) {
            // Rendering is bound to this adapter and sized to full width, with the height taken
            // from the content.
            RichText.from(vo.getContent()).bind(this)
                    .showBorder(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)//宽度铺满，高度自适应
                    .into(viewHolder.tv_text_content);
        } else {
            viewHolder.tv_text_content.setText("");
        }

        return convertView;
    }


    final static class ViewHolder {

        TextView tv_text_item;
        TextView tv_text_content;

    }
}
