/*
 * A pager that previews a list of images and videos, one PreviewFragment per entry, starting at a
 * given index under a "current/total" title. handIntent reads the index, the URL list and the base
 * address from the launching Intent, and initViews depends on those fields, so it builds no pages
 * when the list is null or empty. A page change updates the title and then either resumes the
 * newly selected video page or pauses every other page.
 */
package cn.melvalix.library.baseui.preview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.melvalix.library.baseui.R;
import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片和视频预览页面
 */
public class PreviewActivity extends BaseActivity {
    public static final String TAG = "library-baseui";
    private ViewPager vp_content;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private TextView tv_preview_title;
    private List<PreviewFragment> fragments;
    private int currentPosition = 0;
    private ArrayList<String> urls = null;
    private String ossUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void handIntent(Intent intent) {
        currentPosition = intent.getIntExtra("currentPosition",0);
        urls = intent.getStringArrayListExtra("urls");
        ossUrl = intent.getStringExtra("ossUrl");
        LogUtil.e(TAG,"ossUrl:"+ossUrl);
        LogUtil.e(TAG,"urls:"+urls);
        LogUtil.e(TAG,"currentPosition:"+currentPosition);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_preview_title = findViewById(R.id.tv_preview_title);
        vp_content = findViewById(R.id.vp_content);
        vp_content.addOnPageChangeListener(myOnPageChangeListener);
        if(null!=urls && urls.size()>0) {
            fragments = new ArrayList<>();
            for(String url:urls) {
                // The keys "url" and "ossUrl" match the ones PreviewFragment.handIntent reads from
                // its Bundle.
                PreviewFragment fragment = new PreviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                bundle.putString("ossUrl",ossUrl);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // Every page's fragment stays alive off screen, so paging never destroys a view and
            // never triggers PreviewFragment.onDestroyView, which releases videos.
            vp_content.setOffscreenPageLimit(fragments.size());
            mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager());
            vp_content.setAdapter(mFragmentPagerAdapter);
            vp_content.setCurrentItem(currentPosition);
            // The title is one-based: index 0 of three URLs shows "1/3".
            tv_preview_title.setText((currentPosition+1) + "/" +fragments.size());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the prebuilt instances, so page order matches urls order.
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    //监听ViewPager切换页面
    private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        //当页面状态改变时调用
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        //当页面在滑动的时候调用
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        //当页面滑动完成之后调用
        @Override
        public void onPageSelected(int currentPosition) {
            // The parameter shadows the field of the same name, so the field keeps the starting
            // index.
            tv_preview_title.setText((currentPosition+1)+"/"+fragments.size());
            String url = urls.get(currentPosition);
            // Checks the part before any comma, so "a.mp4,b.jpg" is treated as a video page.
            if(!TextUtils.isEmpty(url) && url.toLowerCase().split(",", -1)[0].endsWith("mp4")) {
                // This calls onResume directly, outside the lifecycle; the fragment's isPlayResume
                // flag lets it resume playback only if that fragment was paused first.
                fragments.get(currentPosition).onResume();
            }else {
                // A non-video page pauses all other pages, stopping any video left on a neighbour,
                // while moving between two video pages takes the branch above and pauses neither.
                for (int i=0 ; i< fragments.size() ; i++){
                    if(currentPosition!=i)
                        fragments.get(i).onPause();
                }
            }
        }
    };
}
