package com.welrevan.hljk.nine.stub.picture;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendelio.common.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;

import java.util.List;

/**
 * 图片展示: shows media (usually remote pictures wrapped in LocalMedia) and opens the preview
 * on a tap. With a size, every picture is size x size pixels; otherwise it fills its grid cell.
 */
public class PictureShowAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * Edge length in px; 0 keeps the layout's own size.
     */
    private int size;

    public PictureShowAdapter(List<LocalMedia> data) {
        this(data, 0);
    }

    public PictureShowAdapter(List<LocalMedia> data, int size) {
        super(R.layout.item_picture_show, data);
        this.size = size;
        setOnItemClickListener((adapter, view, position) -> {
            if (getContext() instanceof Activity && getData().size() > 0) {
                PictureSelector.create((Activity) getContext())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, getData());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView ivPicture = helper.getView(R.id.iv_picture);
        if (size > 0) {
            ViewGroup.LayoutParams lp = ivPicture.getLayoutParams();
            lp.width = size;
            lp.height = size;
            ivPicture.setLayoutParams(lp);
        }
        GlideUtils.loadImageRounded(getContext(), item, ivPicture, 4);
    }
}
