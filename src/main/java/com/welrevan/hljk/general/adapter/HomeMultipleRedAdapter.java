/*
 * Binds a second variant of the home feed from the same HealthMultipleInfo items, with eleven
 * registered layouts. convert fills a banner (type 9), store details (types 1 and 8) and tips (2,
 * 3, 4). It also fills two entry cards (6 and 7), which switch between a prompt and a result
 * summary depending on whether the item carries a result object. Types 5, 10 and 11 get no binding
 * in convert. showDialogNineBuy separately shows a VIP purchase dialog through BaseDialog whose
 * image opens the VIP centre.
 */
package com.welrevan.hljk.general.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HealthMultipleInfo;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class HomeMultipleRedAdapter extends BaseMultiItemQuickAdapter<HealthMultipleInfo, BaseViewHolder> {

    private Animation animFour;
    private int bg1Res;
    private int bg3Res;

    /**
     * Each type number maps to its own layout; no two types share one here.
     */
    public HomeMultipleRedAdapter(List<HealthMultipleInfo> data) {
        super(data);
        addItemType(9, R.layout.home_item_banner);
        addItemType(6, R.layout.home_item_acupoint_test);
        addItemType(7, R.layout.home_item_acupoint_match);
        addItemType(11, R.layout.home_item_tongue_banner);
        addItemType(1, R.layout.home_item_health_almanac_white);
        addItemType(8, R.layout.home_item_near_store_info);
        addItemType(2, R.layout.home_item_health_tips);
        addItemType(3, R.layout.home_item_health_plan);
        addItemType(4, R.layout.home_item_health_operate);
        addItemType(5, R.layout.home_item_life_school);
        addItemType(10, R.layout.home_item_near_store_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthMultipleInfo item) {
        switch (holder.getItemViewType()) {
            // The banner gets a new image adapter and circle indicator on every bind, fed from the
            // item's banner info list. The item must carry banner info, and the context must be an
            // Activity or the cast throws ClassCastException.
            case 9: {
                Banner banner = (Banner) holder.getView(R.id.banner_home);
                banner.setAdapter(new BannerImgAdapter((Activity) getContext(), item.getBannerFatherInfo().getList())).setIndicator(new CircleIndicator(getContext()));
                break;
            }
            // Types 1 and 8 bind identically, so both layouts must contain the store name, address
            // and time ids. Address and hours get fixed label prefixes; start 09:00 and end 21:00
            // read 营业时间：09:00-21:00.
            case 1:
            case 8: {
                holder.setText(R.id.tv_item_store_name, item.getTitle());
                holder.setText(R.id.tv_item_store_address, "地址信息：" + item.getAddress());
                holder.setText(R.id.tv_item_store_time, "营业时间：" + item.getStarttime() + "-" + item.getEndtime());
                break;
            }
            // Rebuilds the three-column image grid with a fresh layout manager and adapter on
            // every bind, so nothing from the recycled row's grid survives.
            case 2: {
                holder.setText(R.id.tv_item_tips_title, item.getTitle());
                SelectableRoundedImageView rivItemTipsCover = (SelectableRoundedImageView) holder.getView(R.id.riv_item_tips_cover);
                GlideUtils.loadImageCC(getContext(), item.getCover(), rivItemTipsCover);
                holder.setText(R.id.tv_item_tips_synopsis, item.getSummary());
                RecyclerView rlvItemTipsImg = (RecyclerView) holder.getView(R.id.rlv_item_tips_img);
                rlvItemTipsImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rlvItemTipsImg.setAdapter(new HomeHealthTipsImgAdapter(item.getHealth_tips_imgs()));
                break;
            }
            case 3:
            case 4: {
                holder.setText(R.id.tv_item_tips_title, item.getTitle());
                SelectableRoundedImageView rivItemTipsCover = (SelectableRoundedImageView) holder.getView(R.id.riv_item_tips_cover);
                GlideUtils.loadImageCC(getContext(), item.getCover(), rivItemTipsCover);
                holder.setText(R.id.tv_item_tips_synopsis, item.getSummary());
                break;
            }
            // The two drawables get bounds from their minimum size because setCompoundDrawables
            // draws them at their current bounds, which would otherwise be empty.
            case 6: {
                TextView tvAcupointMore = (TextView) holder.getView(R.id.tv_acupoint_more);
                Drawable drawableLeft = getContext().getResources().getDrawable(R.drawable.ic_home_to_test);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                Drawable drawableRight = getContext().getResources().getDrawable(R.drawable.ic_home_to_more);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                // With a result present, the card shows its feature and preference values and only
                // the right arrow; without one, it shows the prompt text and both icons. Every
                // view's visibility is set in both branches because holders are recycled between
                // items.
                if (item.getPhysiqueReckon() != null) {
                    holder.setText(R.id.tv_physical_main_value, item.getPhysiqueReckon().getFeature());
                    holder.setText(R.id.tv_physical_sub_value, item.getPhysiqueReckon().getPrefer());
                    tvAcupointMore.setCompoundDrawables(null, null, drawableRight, null);
                    holder.getView(R.id.tv_acupoint_content).setVisibility(View.GONE);
                    holder.getView(R.id.tv_physical_main).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_physical_main_value).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_physical_sub).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_physical_sub_value).setVisibility(View.VISIBLE);
                } else {
                    tvAcupointMore.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                    holder.getView(R.id.tv_acupoint_content).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_physical_main).setVisibility(View.GONE);
                    holder.getView(R.id.tv_physical_main_value).setVisibility(View.GONE);
                    holder.getView(R.id.tv_physical_sub).setVisibility(View.GONE);
                    holder.getView(R.id.tv_physical_sub_value).setVisibility(View.GONE);
                }
                break;
            }
            // Same pattern as type 6, keyed on getStatePlan and showing its diseases and plan
            // title instead.
            case 7: {
                TextView tvAcupointMore = (TextView) holder.getView(R.id.tv_acupoint_more);
                Drawable drawableLeft = getContext().getResources().getDrawable(R.drawable.ic_home_to_match);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                Drawable drawableRight = getContext().getResources().getDrawable(R.drawable.ic_home_to_more);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                if (item.getStatePlan() != null) {
                    holder.setText(R.id.tv_physical_main_value, item.getStatePlan().getDiseases());
                    holder.setText(R.id.tv_physical_sub_value, item.getStatePlan().getPlan_title());
                    tvAcupointMore.setCompoundDrawables(null, null, drawableRight, null);
                    holder.getView(R.id.tv_acupoint_content).setVisibility(View.GONE);
                    holder.getView(R.id.tv_physical_main).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_physical_main_value).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_physical_sub).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_physical_sub_value).setVisibility(View.VISIBLE);
                } else {
                    tvAcupointMore.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                    holder.getView(R.id.tv_acupoint_content).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_physical_main).setVisibility(View.GONE);
                    holder.getView(R.id.tv_physical_main_value).setVisibility(View.GONE);
                    holder.getView(R.id.tv_physical_sub).setVisibility(View.GONE);
                    holder.getView(R.id.tv_physical_sub_value).setVisibility(View.GONE);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Inflates the dialog layout with no parent and shows it centred; the context must be an
     * Activity. Both taps close the dialog through BaseDialog's static call, which takes no
     * reference to this view, and the content tap then opens the VIP centre from the same context.
     */
    public void showDialogNineBuy() {
        View view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.view_dialog_vip_buy, null);
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });

        view.findViewById(R.id.iv_dialog_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
                VipCentreActivity.actionStart(getContext());
            }
        });

        BaseDialog.showDialogCenter(getContext(), view);
    }
}
