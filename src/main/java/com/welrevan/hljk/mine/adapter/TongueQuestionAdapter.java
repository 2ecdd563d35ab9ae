/*
 * A ListView adapter that shows a list of option strings as radio buttons, with at most one
 * checked, tracked by selectPosition. changSelect records the chosen row without redrawing, so
 * callers must refresh the list for the change to show. setData replaces the options and clears
 * the choice.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.listener.OnTeamTransListener;

import java.util.List;

public class TongueQuestionAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Raw List whose elements are cast to String in getView, so a non-String element throws
     * ClassCastException when its row is drawn.
     */
    private List dataList;

    /**
     * -1 means nothing is selected, since no row index can equal it.
     */
    private int selectPosition = -1;
    private OnTeamTransListener mListener;
    /**
     * @param dataList    选项文本列表
     */
    public TongueQuestionAdapter(Context context, List dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void setListener(OnTeamTransListener listener) {
        this.mListener = listener;
    }

    /**
     * Only stores the index; no notifyDataSetChanged is called here.
     */
    public void changSelect(int position) {
        selectPosition = position;
    }

    public void setData(List dataList) {
        this.dataList = dataList;
        // Reset so the old index does not check a row among the new options.
        selectPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 该方法用来设置ListView的条目数
     * ListView根据getCount方法的返回值来设置有多少条
     */
    @Override
    public int getCount() {
        return dataList.size();
    }


    /**
     * 返回条目位置本身
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_rb_item, null);
            viewHolder.rb_view = (RadioButton) view.findViewById(R.id.rb_view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String vo = (String) dataList.get(i);
        viewHolder.rb_view.setText(vo);

        // Both states are set explicitly because a recycled RadioButton keeps its previous checked
        // state. For example, with selectPosition 2, only row 2 shows as checked.
        if (selectPosition == i) {
            viewHolder.rb_view.setChecked(true);
        }else{
            viewHolder.rb_view.setChecked(false);
        }
        return view;
    }

    /**
     * ViewHolder静态类
     */
    final static class ViewHolder {
        RadioButton rb_view;
    }
}
