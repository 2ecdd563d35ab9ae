/*
 * Shows a scrollable tab strip over a ViewPager of course lists. onCreate reads type, tabIndex and
 * title from the arguments, and onCreateView styles the tabs and requests the categories of type.
 * When they arrive, onSuccess fills mTitle and mFragment in step, attaches a new MyAdapter, binds
 * the tabs and selects tabIndex. Until that callback succeeds, both lists are null and the pager
 * has no adapter.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.melvalix.library.network.api.ApiCallBack;

import com.google.android.material.tabs.TabLayout;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.entity.RespStudyTypeList;
import com.welrevan.hljk.general.entity.VoStudyTypeInfo;
import com.welrevan.hljk.general.entity.VoStudyTypeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 特权(课程)列表: fetches the second-level study categories of "type" and builds one
 * StudyFragment per category, passing the category id as "type".
 */
public class PermissFragment extends Fragment {
    TabLayout mTableLayout;
    private ViewPager mViewPager;
    private List<String> mTitle;
    private List<StudyFragment> mFragment;
    private MyAdapter adapter;

    /**
     * Bundle.getString returns null when the key is missing, so type can become null and is then
     * passed to getStudyTabs as is.
     */
    private String type = "";
    /**
     * The default 0 selects the first tab; getInt also gives 0 when the arguments lack tabIndex.
     */
    private int tabIndex = 0;
    private String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was created without setArguments; the defaults above then stay.
        Bundle arg = getArguments();
        if (arg != null) {
            type = arg.getString("type");
            tabIndex = arg.getInt("tabIndex");
            title = arg.getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permiss, container, false);
        mTableLayout = view.findViewById(R.id.permiss_tab);
        // Scrollable so that any number of categories fits without squeezing the tabs.
        mTableLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//滚动模式
        // The first colour is for unselected tab text and the second for the selected tab; the
        // indicator set below matches the selected colour.
        mTableLayout.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.cr_black), ContextCompat.getColor(getActivity(), R.color.cr_red));
        mTableLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.cr_red));
        mViewPager = view.findViewById(R.id.permiss_pager);
        // Called only after mViewPager is assigned, since the callback writes to both mViewPager
        // and mTableLayout.
        _requestTypeTabs();
        return view;
    }

    /**
     * mFragment and mTitle are parallel lists; index i is tab i.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance; FragmentPagerAdapter calls this only when its
            // fragment manager holds no fragment for that position.
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            // mFragment is filled before this adapter is created, so it is not null here.
            return mFragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab i's label; setupWithViewPager reads these titles to build the tabs.
            return mTitle.get(position);
        }
    }

    //课程分类tab
    private void _requestTypeTabs() {
        // Only onSuccess acts. The start, finish, failure and progress callbacks are empty, so a
        // failed request leaves the pager blank.
        ApiImpl.getStudyTabs(getActivity(), false, type, new ApiCallBack<RespStudyTypeList>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RespStudyTypeList response) {
                // The view may be gone when the answer arrives.
                if (response == null || !isAdded() || getView() == null) {
                    return;
                }
                VoStudyTypeList data = response.getData();
                // With no data object, the pager keeps whatever it showed before.
                if (data == null) {
                    return;
                }
                List<VoStudyTypeInfo> tabData = data.getTypeList();
                // A missing or empty category list leaves the pager untouched.
                if (tabData != null && tabData.size() > 0) {
                    // New lists on every success, so a repeated answer replaces the tabs rather
                    // than appending to them.
                    mTitle = new ArrayList<>();
                    mFragment = new ArrayList<>();
                    for (VoStudyTypeInfo vo : tabData) {
                        mTitle.add(vo.getName());
                        StudyFragment frag = new StudyFragment();
                        Bundle bundle = new Bundle();
                        // The child gets the category id under the same key "type"; a category
                        // with id "12" yields a StudyFragment whose type argument is "12".
                        bundle.putString("type", vo.getId());
                        frag.setArguments(bundle);
                        mFragment.add(frag);
                    }

                    // The child fragment manager scopes the pages to this fragment, so they go
                    // away with it.
                    adapter = new MyAdapter(getChildFragmentManager());
                    mViewPager.setAdapter(adapter);
                    // Keeps every page alive: with 4 categories the limit is 4, so no
                    // StudyFragment view is destroyed while swiping.
                    mViewPager.setOffscreenPageLimit(mFragment.size());
                    // Builds one tab per page from getPageTitle and keeps tab and page selection
                    // in step.
                    mTableLayout.setupWithViewPager(mViewPager);
                    // An out-of-range tabIndex, such as 5 with 3 tabs, is ignored, and the first
                    // tab stays selected.
                    if (tabIndex >= 0 && tabIndex < mFragment.size()) {
                        mViewPager.setCurrentItem(tabIndex);
                    }
                }
            }

            @Override
            public void onHandle(RespStudyTypeList response, int method) {
            }

            @Override
            public void onHandJson(String json) {
            }

            @Override
            public void onFail(int code) {
            }

            @Override
            public void onUpProgress(long bytesWritten, long totalSize, float percent, long speed) {
            }
        });
    }

}
