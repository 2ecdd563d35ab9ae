/*
 * Binds shop goods to BaseQuickAdapter rows showing a cover, title, sales count and price. Which
 * price field is shown depends on the item's share flag, its level price, and the login and VIP
 * state read from UserPrefs. isMine is stored at construction but convert does not read it.
 */
package com.welrevan.hljk.general.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.network.UserPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.shop.entity.VoGoodsData;

import java.util.List;

/**
 * 首页- 商店适配器
 */
public class IndexShopAdapter extends BaseQuickAdapter<VoGoodsData, BaseViewHolder> {

    boolean isMine = false;

    public IndexShopAdapter(boolean isMine, List<VoGoodsData> list) {
        super(R.layout.home_item_shop_article, list);
        this.isMine = isMine;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoGoodsData item) {

        SelectableRoundedImageView iv = helper.getView(R.id.riv_item_goods_cover);

        // Example: share 0, level_price "" and a logged-in VIP user skip the first two branches
        // and show user_price. A logged-out user in the same case sees goods_price.
        if (item.getShare() == 1) {// 1-分销产品, 显示销售价
            helper.setText(R.id.tv_good_price, item.getGoods_price());
        } else {
            // 优先取分销等级价格字段，无则按照用户等级显示
            if (!TextUtils.isEmpty(item.getLevel_price())) {
                helper.setText(R.id.tv_good_price, item.getLevel_price());
            } else {
                if (UserPrefs.isLogin()) {
                    if (UserPrefs.isVip()) {// 已登录vip用户， 显示会员价
                        helper.setText(R.id.tv_good_price, item.getUser_price());
                    } else {// 已登录 非vip用户， 显示销售价
                        helper.setText(R.id.tv_good_price, item.getGoods_price());
                    }
                } else {// 未登录， 显示销售价
                    helper.setText(R.id.tv_good_price, item.getGoods_price());
                }
            }
        }

        // String concatenation puts the initial sales figure before the literal suffix, so 120
        // shows as "120+已售".
        helper.setText(R.id.tv_shop_sale, item.getSales_initial() + "+已售");
        ((TextView) helper.getView(R.id.tv_goods_title)).setText(item.getGoods_name());

        // Uses loadImageCC from the host module's GlideUtils, a different helper class from the
        // one the other adapters here import.
        GlideUtils.loadImageCC(getContext(), item.getMain_image(), iv);
    }
}
