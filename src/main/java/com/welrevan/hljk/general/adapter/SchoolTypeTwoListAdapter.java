package com.welrevan.hljk.general.adapter;

import android.content.Context;

import com.welrevan.hljk.general.entity.VoSchoolType;

import java.util.List;

/**
 * 学院二级分类列表适配器: the same rows as the first level (one name row per category; a row tap
 * goes to onSchoolTypeClick).
 */
public class SchoolTypeTwoListAdapter extends SchoolTypeOneListAdapter {

    public SchoolTypeTwoListAdapter(Context mContext, List<VoSchoolType> dataList) {
        super(mContext, dataList);
    }
}
