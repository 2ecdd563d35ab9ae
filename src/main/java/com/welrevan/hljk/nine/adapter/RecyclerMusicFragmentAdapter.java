package com.welrevan.hljk.nine.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welrevan.hljk.nine.ui.fragment.MusicVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 适配器 for the music pages: the same as RecyclerFragmentAdapter (the list is copied).
 */
public class RecyclerMusicFragmentAdapter extends RecyclerFragmentAdapter {

    public RecyclerMusicFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<MusicVideoFragment> fragments) {
        super(fragmentActivity, new ArrayList<Fragment>(fragments));
    }
}
