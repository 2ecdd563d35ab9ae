/*
 * Shows the sub-categories of one school category, each as a SchoolContentFragment page under a
 * sliding tab strip. getInstance stores the sub-category list and the category id in the
 * arguments, handIntent reads them back, and setInitView builds the pager from them. When there
 * are no sub-categories, it hides the tabs and shows a single content page for the parent id
 * instead.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.adapter.ViewPagerAdapter;
import com.welrevan.hljk.general.entity.SchoolTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 学堂列表界面
 */
public class SchoolListFragment extends BaseFragment {

    @BindView(R.id.vp_school)
    ViewPager vpSchool;
    @BindView(R.id.stl_school_classify)
    SlidingTabLayout stlSchoolClassify;

    private List<String> titleList;
    private ArrayList<Fragment> fragmentList;
    private ViewPagerAdapter fragmentAdapter;

    private ArrayList<SchoolTypeBean.SchoolType> classifyInfoList;//分类列表
    private int id;

    public boolean isFirstLoad = true;

    public static SchoolListFragment getInstance(ArrayList<SchoolTypeBean.SchoolType> classifyInfoList,
                                                 int id) {
        Bundle bundle = new Bundle();
        SchoolListFragment fragment = new SchoolListFragment();
        // The list travels as a Serializable, so its SchoolType entries must be serializable for
        // the arguments to be saved.
        bundle.putSerializable("list", classifyInfoList);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handIntent(Bundle intentBundle) {
        if (intentBundle != null) {
            classifyInfoList = (ArrayList<SchoolTypeBean.SchoolType>) intentBundle.getSerializable("list");
            // Defaults to 0 when the key is absent.
            id = intentBundle.getInt("id", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_list;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void setInitView() {
        setVpData();
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showData(int methodType, Object data) {
    }

    public void refresh() {
        isFirstLoad = false;
    }

    /**
     * Appends to the title and page lists without clearing them; setInitView is what calls it.
     */
    public void setVpData() {
        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // Needs classifyInfoList to be non-null. This branch creates one tab and one page per
        // sub-category, each keyed by its own id.
        if (classifyInfoList.size() > 0) {
            for (SchoolTypeBean.SchoolType info : classifyInfoList) {
                titleList.add(info.getTitle());
                fragmentList.add(SchoolContentFragment.getInstance(info.getId()));
            }
            fragmentAdapter = new ViewPagerAdapter(getChildFragmentManager(), titleList, fragmentList);
            vpSchool.setAdapter(fragmentAdapter);
            stlSchoolClassify.setViewPager(vpSchool);
            // Keeps every page alive, so switching tabs does not rebuild them.
            vpSchool.setOffscreenPageLimit(fragmentList.size());
        } else {
            // With no sub-categories, the tabs are hidden and one page lists the articles for the
            // parent category id.
            stlSchoolClassify.setVisibility(View.GONE);
            titleList.add("info.getTitle()");
            fragmentList.add(SchoolContentFragment.getInstance(id));
            fragmentAdapter = new ViewPagerAdapter(getChildFragmentManager(),
                    titleList, fragmentList);
            vpSchool.setAdapter(fragmentAdapter);
        }
    }
}
