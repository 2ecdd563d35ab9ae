/*
 * Reads an info type, a tab index and a title from the launching intent. It shows the title on the
 * top bar and places one InfomationTypeFragment, carrying those same three values, into
 * main_page_container. initViews reads the fields that handIntent sets, so handIntent has to run
 * first.
 */
package com.welrevan.hljk.general.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.melvalix.library.baseui.basic.BaseActivity;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.ui.fragment.InfomationTypeFragment;

public class ArticleActivity extends BaseActivity {
    private static final String TAG = "plugin-index:ArticleActivity";
    //主Fragment
    private InfomationTypeFragment mainFragment;
    FragmentManager mFm;
    private int infoType = 0;
    private int tabIndex = 0;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @Override
    protected void handIntent(Intent intent) {
        infoType = intent.getIntExtra("infoType", 0);
        tabIndex = intent.getIntExtra("tabIndex", 0);
        // getStringExtra returns null when the extra is missing, which replaces the empty default
        // and is passed on to the title bar and the fragment.
        title = intent.getStringExtra("title");
    }

    private void initFragment() {
        mainFragment = new InfomationTypeFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("infoType", infoType);
        bundle.putInt("tabIndex", tabIndex);
        bundle.putString("title", title);
        // The fragment receives its values as arguments rather than through setters.
        mainFragment.setArguments(bundle);

        mFm = getSupportFragmentManager();
        FragmentTransaction transaction = mFm.beginTransaction();
        // Replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.main_page_container, mainFragment);
        // commit schedules the transaction, so the fragment is attached on a later pass of the
        // main thread rather than during this call.
        transaction.show(mainFragment).commit();
    }

    @Override
    protected void initViews() {
        setTopBarTitle(title);
        initFragment();
    }

}
