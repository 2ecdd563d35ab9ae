/*
 * Shows each spec group of a product by name, with its values laid out in a wrapping flexbox grid,
 * and reports choices as GoodActionEvent posts on EventBus. Type 1 events carry the value id of
 * the group's current selection. Type 11 events carry the id and name of a value that has just
 * become checked. A value's checked flag drives its highlight in GoodSpecContentAdapter, while its
 * select flag marks the one current choice in its group.
 */
package com.welrevan.hljk.shop.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.VoGoodsAtrrSpec;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodSpecAdapter extends BaseQuickAdapter<VoGoodsAtrrSpec, BaseViewHolder> {

    /**
     * Starts as true. While it is true, every bind of a group checks and announces the group's
     * first value again; setAddFirst(false) stops this.
     */
    private boolean add = true;

    public GoodSpecAdapter(List<VoGoodsAtrrSpec> list) {
        super(R.layout.view_item_goods_size, list);
    }

    public void setAddFirst(boolean add) {
        this.add = add;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoGoodsAtrrSpec item) {

        helper.setText(R.id.tv_action_goods_size_title, item.getName());

        if (add) {
            if (item.getThree() != null && item.getThree().size() > 0) {
                //添加当前二级属性下的第一个三级属性
                int st = CommonUtil.getInt(item.getThree().get(0).getStock(), 0);
                // The first value is pre-checked only when its stock, parsed with 0 as the
                // fallback, is above zero, and then the type 1 and type 11 events are posted in
                // that order. Pre-checking leaves its select flag false, so a later tap on it
                // still selects it and posts type 1.
                if (st > 0) {
                    //当前规格可购买
                    item.getThree().get(0).setChecked(true);

                    EventBus.getDefault().post(new GoodActionEvent(item.getThree().get(0).getSpec_value_id() + "", 1));
                    EventBus.getDefault().post(new GoodActionEvent(item.getThree().get(0).getSpec_value_id() + "", 11, item.getThree().get(0).getName()));
                }
            }
        }

        // A new inner adapter is built on each bind over the group's getThree list, so flag
        // changes made through it are seen on the next bind.
        GoodSpecContentAdapter goodsSizeContentAdapter = new GoodSpecContentAdapter(item.getThree());
        RecyclerView rlv_action_goods_size_content = helper.getView(R.id.rlv_action_goods_size_content);
        rlv_action_goods_size_content.setLayoutManager(new FlexboxLayoutManager(getContext()));
        rlv_action_goods_size_content.setAdapter(goodsSizeContentAdapter);

        goodsSizeContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Taps on a value whose stock parses to 0 are ignored and post nothing.
                int st = CommonUtil.getInt(goodsSizeContentAdapter.getData().get(position).getStock(), 0);
                if (st == 0) {
                    //库存为0 不处理
                    return;
                }

                // Tapping the group's current selection again does nothing.
                if (goodsSizeContentAdapter.getData().get(position).isSelect()) {
                    return;
                } else {
                    //未选择的规格
                    if (!goodsSizeContentAdapter.getData().get(position).isChecked()) {
                        //刷新已选择规格
                        goodsSizeContentAdapter.getData().get(position).setChecked(true);
                        // Redraws the inner grid so the new check mark shows. Select flags are not
                        // drawn there, so the select changes below need no second redraw. Nothing
                        // here clears a checked flag, so every value tapped stays highlighted, and
                        // its type 11 event fires only the first time.
                        goodsSizeContentAdapter.notifyDataSetChanged();
                        //列表更新未选规格
                        EventBus.getDefault().post(new GoodActionEvent(goodsSizeContentAdapter.getData().get(position).getSpec_value_id() + "", 11, goodsSizeContentAdapter.getData().get(position).getName()));
                    }

                    //清除所有被选中状态
                    for (VoGoodsAtrrSpec spec : goodsSizeContentAdapter.getData()) {
                        // Select is exclusive within a group: all flags are cleared and then the
                        // tapped one is set, so exactly one value holds it after a tap.
                        spec.setSelect(false);
                    }
                    //选中当前
                    goodsSizeContentAdapter.getData().get(position).setSelect(true);
                    // Posted after the select flags settle, once for each newly chosen value. For
                    // example, tapping B after A posts B's id with type 1.
                    EventBus.getDefault().post(new GoodActionEvent(goodsSizeContentAdapter.getData().get(position).getSpec_value_id() + "", 1));
                }
            }
        });
    }
}
