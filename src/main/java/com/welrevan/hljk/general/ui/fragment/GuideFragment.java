/*
 * Shows a single guide image chosen through the arguments bundle, and on the page flagged as the
 * last one a tap on the image clears the first-start flag and opens the main activity.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.melvalix.library.network.UserPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.host.base.BaseFragmentNew;

public class GuideFragment extends BaseFragmentNew {

    /**
     * Holds a drawable resource id that is passed to setImageResource; it stays 0 when no bundle
     * is given.
     */
    private int imgUrl;
    ImageView ivGuideContent;

    public Boolean isOver = false;

    @Override
    protected void handIntent(Bundle data) {
        if(null != data) {
            imgUrl = data.getInt("imgUrl");
            // A missing "isOver" key leaves the page as a non-final one, so its taps do nothing.
            isOver = data.getBoolean("isOver",false);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ivGuideContent =view.findViewById(R.id.iv_guide_content);
        ivGuideContent.setImageResource(imgUrl);
        ivGuideContent.setOnClickListener(v -> {
            if (isOver){
                // The flag is cleared before the main activity starts, so the guide is not marked
                // as pending again.
                UserPrefs.setFirstStart(false);
                startActivity(new Intent(mContext, MainActivity.class));
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.guide_fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
