/*
 * A ListView adapter that shows each TongueShexiang entry as a title plus a rich-text body,
 * rendered by RichText from the entry's content. Callers supply the list at construction or
 * replace it through setData, which triggers a redraw. getView reuses inflated rows through a
 * ViewHolder stored as each row's tag.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.TongueShexiang;
import com.welrevan.hljk.mine.listener.OnTongueLogListener;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class TongueBianshiAdapter extends BaseAdapter{

    private Context mContext;

    private List<TongueShexiang> mDataList;
    /**
     * Holds the row being bound in the current getView call. Each call overwrites it, so its value
     * is only meaningful inside that call.
     */
    private ViewHolder viewHolder;
    private OnTongueLogListener mListener;

    /**
     * @param dataList 数据列表(List存放的对象都是一样的JavaBean)
     */

          public TongueBianshiAdapter(Context context, List<TongueShexiang> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * Keeps the given list reference as is, without copying it, and asks the ListView to redraw. A
     * null list would make getCount throw on the next layout.
     */
    public void setData(List<TongueShexiang> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setListener(OnTongueLogListener listener) {
        this.mListener = listener;
    }


    @Override
    public int getCount() {
        // The count comes straight from the list, so the list must be non-null before the ListView
        // asks for rows.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the entry, so callers that need the entry must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row. In that case the layout is inflated,
        // its child views are found once, and the holder is kept on the tag so later reuses skip
        // findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tongue_jx_item, null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.iv_imageUrl = convertView.findViewById(R.id.iv_imageUrl);
            viewHolder.l_item_content = (TextView) convertView.findViewById(R.id.l_item_content);

            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TongueShexiang vo = mDataList.get(position);
        viewHolder.tv_title.setText(vo.getTitle());


        // getContent must be non-null, because isEmpty is called on it directly. An empty string
        // clears the text, which matters because a recycled row may still show the previous
        // entry's content.
        if(!vo.getContent().isEmpty()) {
            // bind(this) ties the RichText load to this adapter object. The size call asks for
            // full width and a height taken from the content.
            RichText.from(vo.getContent()).bind(this)
                    .showBorder(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)//宽度铺满，高度自适应
                    .into(viewHolder.l_item_content);
        } else {
            viewHolder.l_item_content.setText("");
        }

        return convertView;
    }


    final static class ViewHolder {

        TextView tv_title;
        TextView l_item_content;
        TextView tv_status;
        ShapeableImageView iv_imageUrl;
    }
}
