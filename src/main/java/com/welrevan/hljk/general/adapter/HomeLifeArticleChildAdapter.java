/*
 * Binds the child items of a life-article group, choosing which text views and cover to show from
 * which fields are empty. Call setGroupId before binding, because convert reads the id to hide
 * covers for some groups. Each row hides its bottom divider only when it is the last item.
 */
package com.welrevan.hljk.general.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HomeLifeArticleChild;
import com.welrevan.hljk.host.sub.GlideUtils;

import java.util.List;

public class HomeLifeArticleChildAdapter extends BaseQuickAdapter<HomeLifeArticleChild, BaseViewHolder> {

    /**
     * Stays 0 until setGroupId is called, and 0 is not one of the groups that hide covers.
     */
    private int groupId = 0;

    public HomeLifeArticleChildAdapter(List<HomeLifeArticleChild> data) {
        super(R.layout.home_item_life_article_child, data);
    }

    public void setGroupId(int id) {
        this.groupId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLifeArticleChild item) {

        TextView tv_summary = helper.getView(R.id.tv_summary);
        TextView tv_content = helper.getView(R.id.tv_content);
        SelectableRoundedImageView coverImg = helper.getView(R.id.riv_cover);

        String cover = item.getCover();
        String summary = item.getSummary();
        String content = item.getContent();

        // With no content, the summary text moves into the content view and the summary view is
        // hidden. For example, summary "A" with empty content shows "A" once.
        if (TextUtils.isEmpty(content)) {
            tv_summary.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(summary + "");
        } else {
            // When content is present, the summary shows above it only if it is non-empty. Every
            // branch sets visibility explicitly, so a recycled row never keeps a stale state.
            if (TextUtils.isEmpty(summary)) {
                tv_summary.setVisibility(View.GONE);
            } else {
                tv_summary.setVisibility(View.VISIBLE);
                tv_summary.setText(summary + "");
            }
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content + "");
        }
        if (TextUtils.isEmpty(cover)) {
            coverImg.setVisibility(View.GONE);
        } else {
            // groups 8, 9 and 10 never show a cover
            if (groupId == 8 || groupId == 9 || groupId == 10) {
                coverImg.setVisibility(View.GONE);
            } else {
                coverImg.setVisibility(View.VISIBLE);
                GlideUtils.loadImageCC(getContext(), cover, coverImg);
            }
        }
        int position = helper.getPosition();
        int itemCount = getItemCount();
        // Only position itemCount - 1 hides its divider. INVISIBLE keeps the divider's space, so
        // the last row stays the same height as the others.
        helper.getView(R.id.view_line).setVisibility(position == itemCount - 1 ? View.INVISIBLE : View.VISIBLE);
    }

}
