package com.welrevan.hljk.nine.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welrevan.hljk.nine.ui.fragment.MusicVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 适配器 for the music pages; the list is copied like in RecyclerFragmentAdapter.
 */
public class RecyclerMusicFragmentAdapter extends FragmentStateAdapter {

    private final List<MusicVideoFragment> fragmentList = new ArrayList<>();

    public RecyclerMusicFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<MusicVideoFragment> fragments) {
        super(fragmentActivity);
        if (fragments != null) {
            fragmentList.addAll(fragments);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (MusicVideoFragment fragment : fragmentList) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }
}
