package com.welrevan.hljk.sub.picture;

import android.content.Context;

import com.welrevan.hljk.nine.stub.picture.PictureSelectAdapter;

/**
 * 图片/视频选择网格 of the older screens; the same grid as PictureSelectAdapter (add cell,
 * delete buttons, video length), whose onAddPicClickListener it shares.
 */
public class GridImageAdapter extends PictureSelectAdapter {

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }
}
