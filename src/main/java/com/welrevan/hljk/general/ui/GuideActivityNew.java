/*
 * Shows a full-screen, swipeable guide of image pages, one GuideFragment per entry in drawInt. The
 * last page gets isOver true and the others false. The skip text marks the app as no longer on
 * first start, opens MainActivity and closes the guide. Back sends the whole task to the
 * background instead of leaving the guide.
 */
package com.welrevan.hljk.general.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.melvalix.library.network.UserPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoGuide;
import com.welrevan.hljk.general.ui.fragment.GuideFragment;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.host.base.BaseActivityNew;
import com.welrevan.hljk.host.sub.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivityNew extends BaseActivityNew {

    TextView tvJump;
    ViewPager vpGuide;
    List<Fragment> fragments;

    MyPagerAdapter pagerAdapter;
    /**
     * One guide page per drawable, in display order; the array length sets the page count.
     */
    private int[] drawInt = {R.drawable.guide_bg_1, R.drawable.guide_bg_2, R.drawable.guide_bg_3};
    private long firstTime = 0L;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GuideActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        // The full-screen flags are set as a side effect when the layout id is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.main_activity_guide;
    }

    @Override
    protected void initImmersionBar() {
        //直接使用父类的沉浸式设置
        super.initImmersionBar();
    }

    @Override
    protected void initViews() {
        vpGuide = findViewById(R.id.vp_guide);
        tvJump = findViewById(R.id.tv_jump);
        setGuildDate();
        tvJump.setOnClickListener(view -> {
            //标记已非首次启动
            UserPrefs.setFirstStart(false);
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            finish();
        });
    }


    @Override
    protected void handIntent(Intent intent) {

    }

    @Override
    public void onClick(View view) {

    }

    public void setGuildDate() {
        fragments = new ArrayList<>();
        for (int i = 0; i < drawInt.length; i++) {
            GuideFragment guideFragment = new GuideFragment();
            Bundle bundle = new Bundle();
            // Only the last page is flagged isOver; with three drawables that is index 2.
            if (i == drawInt.length - 1) {
                bundle.putBoolean("isOver", true);
            } else {
                bundle.putBoolean("isOver", false);
            }
            bundle.putInt("imgUrl", drawInt[i]);
            guideFragment.setArguments(bundle);
            fragments.add(guideFragment);
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), null, fragments);
        vpGuide.setAdapter(pagerAdapter);
    }

    //获取相应Hash
    private String getGuideHash(List<VoGuide> guideList) {
        // Concatenates the id, image URL and page URL of each guide in list order into one string;
        // an empty list gives an empty string.
        String hash = "";
        for (VoGuide guide : guideList) {
            hash += guide.getId() + guide.getImageUrl() + guide.getPageUrl();
        }
        return hash;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key down moves the task behind other apps and consumes the event, so the guide
        // is neither finished nor returns to any earlier screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
