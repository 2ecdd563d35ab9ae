/*
 * Supplies a list with a fixed number of rows, each inflated from the one given layout and left
 * without data. The item and the id for a row are both just its position.
 */
package cn.melvalix.library.baseui.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 测试用列表适配器：count 行，每行都是同一个布局，不绑定数据
 */
public class TestAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layoutId;
    private final int count;

    public TestAdapter(Context context, int layoutId, int count) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The boxed position is the only item data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is returned unchanged, so inflation happens only when none is passed
            // in. Passing false for attachToRoot leaves adding the row to the list itself.
            convertView = inflater.inflate(layoutId, parent, false);
        }
        return convertView;
    }
}
