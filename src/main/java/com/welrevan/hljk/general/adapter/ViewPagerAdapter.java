/*
 * Pairs a fragment list with a title list for a pager and its tab bar. getCount and getItem use
 * the fragments alone, and each title is looked up by the same index.
 */
package com.welrevan.hljk.general.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 带标题的Fragment分页适配器（标题供Tab栏显示）
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titleList;
    private List<? extends Fragment> fragmentList;

    public ViewPagerAdapter(FragmentManager fm, List<String> titleList, List<? extends Fragment> fragmentList) {
        super(fm);
        this.titleList = titleList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments: with three fragments and two titles, position 2 gets
        // an empty title.
        if (titleList == null || position >= titleList.size()) {
            return "";
        }
        return titleList.get(position);
    }
}
