/*
 * Builds a tabbed pager of information categories. The view is inflated first, then the tab list
 * for infoType is fetched, and for each returned category one InfomationFragment is created with
 * that category's id as "cateId". mTitle and mFragment are filled in the same order, so index i in
 * both lists describes the same tab, and MyAdapter serves them to the ViewPager by that index.
 * Until a non-empty response arrives the pager has no adapter, and an empty or missing list leaves
 * it without one.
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
import com.welrevan.hljk.general.entity.RespInfomationTypeList;
import com.welrevan.hljk.general.entity.VoInformationType;

import java.util.ArrayList;
import java.util.List;

public class InfomationTypeFragment extends Fragment{
    TabLayout mTableLayout;
    private ViewPager mViewPager;
    private List<String> mTitle;
    private List<InfomationFragment> mFragment;
    private MyAdapter adapter;

    /**
     * These defaults apply only when there are no arguments. With arguments, a missing key gives
     * Bundle's 0 or null instead.
     */
    private int infoType = 1;
    private int tabIndex = 0;
    private String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            infoType = arg.getInt("infoType");
            tabIndex = arg.getInt("tabIndex");
            title = arg.getString("title");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_information, null);
        mTableLayout=view.findViewById(R.id.info_tab);
        // Scrollable mode keeps every tab at its natural width however many categories arrive.
        mTableLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//滚动模式
        // Unselected tab text is black, while the selected tab and its indicator are red.
        mTableLayout.setTabTextColors(ContextCompat.getColor(getActivity(),R.color.cr_black), ContextCompat.getColor(getActivity(),R.color.cr_red));
        mTableLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(),R.color.cr_red));
        mViewPager=view.findViewById(R.id.info_pager);
        // The request starts only after mViewPager and mTableLayout are found, because the
        // callback uses both.
        _requestTypeTabs();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Reads mFragment and mTitle when it is called, so both lists must be filled before the
     * adapter is attached.
     */
    class MyAdapter extends FragmentPagerAdapter {

        //必须写的一个构造器
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for each position instead of creating a new fragment.
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }
    }

    //首页资讯tab
    private void _requestTypeTabs() {
        ApiImpl.getInfoTabs(getActivity(), false,infoType, new ApiCallBack<RespInfomationTypeList>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RespInfomationTypeList response) {
                if (response == null) {
                    return;
                }

                List<VoInformationType> tabData = response.getData();
                if (tabData != null && tabData.size()>0) {
                    mTitle = new ArrayList<>();
                    for(VoInformationType vo : tabData){
                        mTitle.add(vo.getName());
                    }

                    mFragment = new ArrayList<>();
                    // Each page gets its own category id through its arguments, which
                    // InfomationFragment reads as "cateId".
                    for (int i = 0; i < tabData.size(); i++) {
                        InfomationFragment frag = new InfomationFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("cateId", tabData.get(i).getId());
                        frag.setArguments(bundle);
                        mFragment.add(frag);
                    }

                    // The child fragment manager is used because the pages live inside this
                    // fragment.
                    adapter=new MyAdapter(getChildFragmentManager());
                    mViewPager.setAdapter(adapter);
                    // A limit equal to the page count keeps every category page alive. For
                    // example, with 5 categories all 5 keep their loaded lists while the user
                    // swipes between them.
                    mViewPager.setOffscreenPageLimit(mFragment.size());
                    // Tab labels come from getPageTitle, that is, from mTitle.
                    mTableLayout.setupWithViewPager(mViewPager);
                    // ViewPager clamps an index past the last page to the last one. For example, a
                    // tabIndex of 7 with 4 tabs selects tab 3.
                    mViewPager.setCurrentItem(tabIndex);
                }

            }

            @Override
            public void onHandle(RespInfomationTypeList response, int method) {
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
