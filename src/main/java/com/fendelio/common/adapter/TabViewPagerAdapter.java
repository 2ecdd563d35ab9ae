/*
 * Feeds a pager with fragments and page titles taken from two parallel lists, and builds custom
 * tab views whose first tab starts highlighted. getItem, getCount and getPageTitle use the same
 * positions, so the titles list needs at least as many entries as the fragment list.
 */
package com.fendelio.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.common.R;

import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> listfragment;
    private List<String> titles;

    public TabViewPagerAdapter(Context context, FragmentManager fm, List<String> titles, List<Fragment> listfragment) {
        super(fm);
        this.context = context;
        this.listfragment = listfragment;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return listfragment.get(position);
    }

    @Override
    public int getCount() {
        return listfragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public View getTabView(int position) {
        // Inflated with a null parent, so layout params on the root of the layout file are not
        // applied until the view is attached.
        View v = LayoutInflater.from(context).inflate(R.layout.public_item_page_title, null);
        ImageView indicatorView = (ImageView) v.findViewById(R.id.iv_item_page_title_indicator);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_item_page_title);
        tvTitle.setText(titles.get(position));
        // Only position 0 gets the orange text colour and the indicator background; other tabs
        // keep what the layout defines.
        if (position == 0) {
            tvTitle.setTextColor(context.getResources().getColor(R.color.tv_orange_ff715f));
            indicatorView.setBackgroundResource(R.drawable.round_orange_for_tab);
        }
        return v;
    }

}
