/*
 * Exposes the app module's empty-list placeholder here, passing image resource id and note text
 * straight through.
 */
package cn.melvalix.library.baseui.stub;

import android.content.Context;

/**
 * 列表空数据占位：沿用 com.welrevan.hljk.sub.EmptyView（图片加提示文字，可点击）
 */
public class EmptyView extends com.welrevan.hljk.sub.EmptyView {

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, int resId, String notes) {
        super(context, resId, notes);
    }
}
