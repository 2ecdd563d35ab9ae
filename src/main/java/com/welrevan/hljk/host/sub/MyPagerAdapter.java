/*
 * Pages the given fragments by list position and labels each page from titles at the same index.
 */
package com.welrevan.hljk.host.sub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment分页适配器，标题可为空
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        // Both lists are kept by reference, so later changes to them show up in later calls.
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null when titles is null or shorter than fragments. For example, three fragments
        // with two titles leave page 2 without a title.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
