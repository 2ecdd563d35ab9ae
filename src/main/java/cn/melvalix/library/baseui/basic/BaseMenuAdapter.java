/*
 * Backs a menu list of text rows, one per array entry, each reporting its zero-based position
 * through OnMenuSignleListener when tapped.
 */
package cn.melvalix.library.baseui.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvalix.library.baseui.R;
import cn.melvalix.library.baseui.listener.OnMenuSignleListener;

/**
 * 底部操作菜单的选项列表，点击回调选项下标（弹窗由调用方关闭）
 */
public class BaseMenuAdapter extends BaseAdapter {

    private Context context;
    private String[] menus;
    private OnMenuSignleListener listener;

    public BaseMenuAdapter(Context context, String[] menus) {
        this.context = context;
        // A null array becomes empty, so getCount returns 0 and no row is built.
        this.menus = menus == null ? new String[0] : menus;
    }

    public void setListener(OnMenuSignleListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return menus.length;
    }

    @Override
    public Object getItem(int position) {
        return menus[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when there is none to recycle; recycled rows are rebound
            // below.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_dialog_menu_item, parent, false);
        }
        TextView tvMenuName = convertView.findViewById(R.id.tv_menu_name);
        tvMenuName.setText(menus[position]);
        // Set on every bind because a recycled row would otherwise report the position it was
        // first built for; the listener field is read at tap time, so calling setListener after
        // binding still applies.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuSingleClick(position);
                }
            }
        });
        return convertView;
    }
}
