/*
 * Binds a mixed home-screen feed of HealthMultipleInfo items to RecyclerView rows, picking one of
 * the registered layouts by the item's type number and filling it in convert. The almanac row
 * (type 1) does the most work. It maps the item's hour name to a zodiac character and picks
 * per-hour ring images and a per-hour animation. It then starts several ring animations and swaps
 * in the hour's images when the first ring's animation ends. The fields animFour, bg1Res and
 * bg3Res carry those choices from the switch to the start call and to the end callback, so every
 * bind of this adapter shares them. The other types fill text, images, a nested image grid, a
 * marquee or a rating bar from the item's getters.
 */
package com.welrevan.hljk.general.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gongwen.marqueen.MarqueeView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HealthMultipleInfo;
import com.welrevan.hljk.host.sub.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Holds no row state of its own beyond the base adapter's data; the three fields below are scratch
 * values written during a type 1 bind and read later by that bind's animation callback.
 */
public class HomeMultipleAdapter extends BaseMultiItemQuickAdapter<HealthMultipleInfo, BaseViewHolder> {

    /**
     * Animation for the fourth ring, reloaded on every type 1 bind: first as the default resource,
     * then replaced by the hour-specific one when the hour name matches a case.
     */
    private Animation animFour;
    /**
     * Image the first ring gets when the first ring's animation ends; 0 until a matching hour name
     * has been bound, and kept from the previous bind when a later name matches no case.
     */
    private int bg1Res;
    /**
     * Same as bg1Res, for the third ring.
     */
    private int bg3Res;

    /**
     * Registers each type number with its layout; 6 and 7 both use home_item_acupoint and are told
     * apart only inside convert, and 3 and 4 use different layouts but share one branch there.
     */
    public HomeMultipleAdapter(List<HealthMultipleInfo> data) {
        super(data);
        addItemType(1, R.layout.home_item_health_almanac_new);
        addItemType(6, R.layout.home_item_acupoint);
        addItemType(7, R.layout.home_item_acupoint);
        addItemType(8, R.layout.home_item_store);
        addItemType(2, R.layout.home_item_health_tips);
        addItemType(3, R.layout.home_item_health_plan);
        addItemType(4, R.layout.home_item_health_operate);
        addItemType(5, R.layout.home_item_health_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthMultipleInfo item) {
        // The holder's view type comes from the item's getItemType in the multi-item base adapter,
        // so the 6/7 branch can test item.getItemType() and get the same value.
        switch (helper.getItemViewType()) {
            case 1: {
                TextView tvHourRangeName = (TextView) helper.getView(R.id.tv_hour_range_name);
                TextView tvAlmanacZodiac2 = (TextView) helper.getView(R.id.tv_almanac_zodiac_2);
                TextView tvAlmanacCelsius = (TextView) helper.getView(R.id.tv_almanac_celsius);
                TextView tvAlmanacWeather = (TextView) helper.getView(R.id.tv_almanac_weather);
                TextView tvAlmanacWind = (TextView) helper.getView(R.id.tv_almanac_wind);
                ImageView ivAlmanacZodiacImg = (ImageView) helper.getView(R.id.iv_almanac_zodiac_img);
                ImageView ivHomeTimeBg1 = (ImageView) helper.getView(R.id.iv_home_time_bg_1);
                ImageView ivHomeTimeBg2 = (ImageView) helper.getView(R.id.iv_home_time_bg_2);
                ImageView ivHomeTimeBg3 = (ImageView) helper.getView(R.id.iv_home_time_bg_3);
                ImageView ivHomeTimeBg4 = (ImageView) helper.getView(R.id.iv_home_time_bg_4);
                // Default animation for the fourth ring; it stays in place when the hour name
                // matches none of the twelve cases.
                animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_360_3000);
                // Both rings are reset to their base images on every bind because a recycled row
                // may still show the previous hour's images; the hour-specific ones arrive only
                // through the end callback below.
                ivHomeTimeBg1.setBackgroundResource(R.drawable.home_ic_roulette_1);
                ivHomeTimeBg3.setBackgroundResource(R.drawable.home_ic_roulette_3);
                // Maps each of the twelve hour names to its zodiac animal text, a pair of ring
                // images and a fourth-ring animation, indexed 0 to 11 in case order; for example 寅
                // gives index 2, home_ic_roulette_1_2 and home_ic_roulette_3_2. The name must not
                // be null, since a switch on a null String throws NullPointerException.
                switch (item.getHour_range_name()) {
                    case "子":
                        tvAlmanacZodiac2.setText("鼠");
                        bg1Res = R.drawable.home_ic_roulette_1_0;
                        bg3Res = R.drawable.home_ic_roulette_3_0;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_360_3000);
                        break;
                    case "丑":
                        tvAlmanacZodiac2.setText("牛");
                        bg1Res = R.drawable.home_ic_roulette_1_1;
                        bg3Res = R.drawable.home_ic_roulette_3_1;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_30_3000);
                        break;
                    case "寅":
                        tvAlmanacZodiac2.setText("虎");
                        bg1Res = R.drawable.home_ic_roulette_1_2;
                        bg3Res = R.drawable.home_ic_roulette_3_2;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_60_3000);
                        break;
                    case "卯":
                        tvAlmanacZodiac2.setText("兔");
                        bg1Res = R.drawable.home_ic_roulette_1_3;
                        bg3Res = R.drawable.home_ic_roulette_3_3;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_90_3000);
                        break;
                    case "辰":
                        tvAlmanacZodiac2.setText("龙");
                        bg1Res = R.drawable.home_ic_roulette_1_4;
                        bg3Res = R.drawable.home_ic_roulette_3_4;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_120_3000);
                        break;
                    case "巳":
                        tvAlmanacZodiac2.setText("蛇");
                        bg1Res = R.drawable.home_ic_roulette_1_5;
                        bg3Res = R.drawable.home_ic_roulette_3_5;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_150_3000);
                        break;
                    case "午":
                        tvAlmanacZodiac2.setText("马");
                        bg1Res = R.drawable.home_ic_roulette_1_6;
                        bg3Res = R.drawable.home_ic_roulette_3_6;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_180_3000);
                        break;
                    case "未":
                        tvAlmanacZodiac2.setText("羊");
                        bg1Res = R.drawable.home_ic_roulette_1_7;
                        bg3Res = R.drawable.home_ic_roulette_3_7;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_210_3000);
                        break;
                    case "申":
                        tvAlmanacZodiac2.setText("猴");
                        bg1Res = R.drawable.home_ic_roulette_1_8;
                        bg3Res = R.drawable.home_ic_roulette_3_8;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_240_3000);
                        break;
                    case "酉":
                        tvAlmanacZodiac2.setText("鸡");
                        bg1Res = R.drawable.home_ic_roulette_1_9;
                        bg3Res = R.drawable.home_ic_roulette_3_9;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_270_3000);
                        break;
                    case "戌":
                        tvAlmanacZodiac2.setText("狗");
                        bg1Res = R.drawable.home_ic_roulette_1_10;
                        bg3Res = R.drawable.home_ic_roulette_3_10;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_300_3000);
                        break;
                    case "亥":
                        tvAlmanacZodiac2.setText("猪");
                        bg1Res = R.drawable.home_ic_roulette_1_11;
                        bg3Res = R.drawable.home_ic_roulette_3_11;
                        animFour = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_330_3000);
                        break;
                    // An unknown name leaves the zodiac text as the recycled view had it and keeps
                    // bg1Res and bg3Res from the last matched bind.
                    default:
                        break;
                }
                tvHourRangeName.setText(item.getHour_range_name());
                helper.setText(R.id.tv_home_time_title, item.getTitle());
                helper.setText(R.id.tv_almanac_zodiac_1, item.getHour_range_name());
                helper.setText(R.id.tv_home_time_synopsis, item.getSummary());
                // A wind direction of "--" marks a failed location lookup: the temperature is
                // hidden, and the weather and wind fields show location-failed and tap-to-refresh
                // text. getWinddirection must not be null here.
                if (item.getWinddirection().equals("--")) {
                    tvAlmanacCelsius.setVisibility(View.GONE);
                    tvAlmanacWeather.setText("定位失败");
                    tvAlmanacWind.setText("点击刷新");
                } else {
                    // Set back to VISIBLE explicitly because a recycled row may have been hidden
                    // by the failure branch.
                    tvAlmanacCelsius.setVisibility(View.VISIBLE);
                    tvAlmanacCelsius.setText(item.getTemperature() + "°");
                    tvAlmanacWeather.setText(item.getWeather());
                    // Wind text is direction, 风, power, 级; for example direction 东 and power 3
                    // give 东风3级.
                    tvAlmanacWind.setText(item.getWinddirection() + "风" + item.getWindpower() + "级");
                }
                GlideUtils.loadImage(getContext(), item.getTime_profile_img(), ivAlmanacZodiacImg);
                // The zodiac image restarts its show animation on every bind, independently of the
                // ring animations.
                ivAlmanacZodiacImg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_rang_show_2000));
                helper.setText(R.id.tv_almanac_date_solar, item.getSolar_calendar_day());
                helper.setText(R.id.tv_almanac_date_lunar, item.getLunar_calendar_day());
                helper.setText(R.id.tv_home_date_yi, item.getShould());
                helper.setText(R.id.tv_home_date_ji, item.getAvoid());
                // Removes the listener from any animation the first ring still holds before
                // clearing it, because clearing a running animation fires its end callback, which
                // would apply the ring images at once instead of after the new spin.
                if (ivHomeTimeBg1.getAnimation() != null) {
                    ivHomeTimeBg1.getAnimation().setAnimationListener(null);
                }
                // All five views are cleared before the new animations start, so a recycled row
                // does not keep a half-finished spin from an earlier bind.
                ivHomeTimeBg1.clearAnimation();
                ivHomeTimeBg2.clearAnimation();
                ivHomeTimeBg3.clearAnimation();
                ivHomeTimeBg4.clearAnimation();
                tvHourRangeName.clearAnimation();
                // Fresh Animation objects are loaded on every bind, so each view gets its own
                // instance and the listener below is attached only to the first ring's.
                Animation anim_roulette_0_360_3500 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_360_3500);
                Animation anim_roulette_360_0_3000 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_360_0_3000);
                Animation anim_roulette_0_360_2500 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roulette_0_360_2500);
                Animation anim_rang_show_4000 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rang_show_4000);
                ivHomeTimeBg1.startAnimation(anim_roulette_0_360_3500);
                ivHomeTimeBg2.startAnimation(anim_roulette_360_0_3000);
                ivHomeTimeBg3.startAnimation(anim_roulette_0_360_2500);
                ivHomeTimeBg4.startAnimation(animFour);
                tvHourRangeName.startAnimation(anim_rang_show_4000);
                // once the outer ring has turned, switch to the backgrounds of the current hour
                anim_roulette_0_360_3500.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The fields are read when the animation ends, not at bind time, so if
                        // another type 1 item is bound in between, that later bind's images are
                        // applied.
                        ivHomeTimeBg1.setBackgroundResource(bg1Res);
                        ivHomeTimeBg3.setBackgroundResource(bg3Res);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                break;
            }

            case 2: {
                // Besides title, cover and summary, this row rebuilds its nested three-column
                // image grid on every bind, replacing the layout manager and adapter the recycled
                // row had.
                helper.setText(R.id.tv_item_tips_title, item.getTitle());
                SelectableRoundedImageView rivItemTipsCover = (SelectableRoundedImageView) helper.getView(R.id.riv_item_tips_cover);
                GlideUtils.loadImageCC(getContext(), item.getCover(), rivItemTipsCover);
                helper.setText(R.id.tv_item_tips_synopsis, item.getSummary());
                RecyclerView rlvItemTipsImg = (RecyclerView) helper.getView(R.id.rlv_item_tips_img);
                rlvItemTipsImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rlvItemTipsImg.setAdapter(new HomeHealthTipsImgAdapter(item.getHealth_tips_imgs()));
                break;
            }
            // Types 3 and 4 have different layouts with the same view ids, so one branch fills
            // title, cover and summary for both.
            case 3:
            case 4: {
                helper.setText(R.id.tv_item_tips_title, item.getTitle());
                SelectableRoundedImageView rivItemTipsCover = (SelectableRoundedImageView) helper.getView(R.id.riv_item_tips_cover);
                GlideUtils.loadImageCC(getContext(), item.getCover(), rivItemTipsCover);
                helper.setText(R.id.tv_item_tips_synopsis, item.getSummary());
                break;
            }
            case 5: {
                Group groupTitle = (Group) helper.getView(R.id.group_title);
                // Visibility is set in both directions so a recycled row never keeps the previous
                // item's choice.
                if (item.isShowTitle()) {
                    groupTitle.setVisibility(View.VISIBLE);
                } else {
                    groupTitle.setVisibility(View.GONE);
                }
                CircleImageView civItemHealthAuthor = (CircleImageView) helper.getView(R.id.civ_item_health_author);
                GlideUtils.loadImageCC(getContext(), item.getAuthor_img(), civItemHealthAuthor);
                helper.setText(R.id.tv_item_health_author, item.getAuthor());
                // Only a choice value of exactly 1 shows the featured tag; any other value,
                // including 0, hides it.
                if (item.getChoice() == 1) {
                    helper.setVisible(R.id.tv_item_health_featured, true);
                } else {
                    helper.setVisible(R.id.tv_item_health_featured, false);
                }
                helper.setText(R.id.tv_item_health_title, item.getTitle());
                SelectableRoundedImageView rivItemHealthCover = (SelectableRoundedImageView) helper.getView(R.id.riv_item_health_cover);
                GlideUtils.loadImageCC(getContext(), item.getCover(), rivItemHealthCover);
                helper.setText(R.id.tv_item_health_update, item.getUpdated_at());
                // The label is wrapped in # on both sides, so tea becomes #tea#; the read and like
                // counts get the 已读 and 赞 suffixes.
                helper.setText(R.id.tv_item_health_label, "#" + item.getLabel() + "#");
                helper.setText(R.id.tv_item_health_see, item.getRead_num() + "已读");
                helper.setText(R.id.tv_item_health_like, item.getLikes_num() + "赞");
                break;
            }

            case 6:
            case 7: {
                // Each of these four lines picks the type 6 resource or text when the item type is
                // 6 and the type 7 one otherwise.
                helper.setBackgroundResource(R.id.cl_bg, 6 == item.getItemType() ? R.drawable.home_bg_test : R.drawable.home_bg_acupoint);
                helper.setImageResource(R.id.iv_acupoint_icon, 6 == item.getItemType() ? R.drawable.home_ic_test : R.drawable.home_ic_acupoint);
                helper.setText(R.id.tv_acupoint_title, 6 == item.getItemType() ? "体质测试" : "智能配穴");
                helper.setText(R.id.tv_acupoint_content, 6 == item.getItemType() ? "关于体质与身体健康你想知道的，都在这。" : "智能配穴告诉你，什么穴位能缓解哪些对应病症。");
                // The second argument is true for type 7 and false for type 6. A new marquee
                // factory is built from the item's hot list and flipping is restarted on every
                // bind.
                HomeMFAdapter adapter = new HomeMFAdapter(getContext(), 6 != item.getItemType());
                adapter.setData(item.getHotList());
                MarqueeView mvAcupointHot = helper.getView(R.id.mv_acupoint_hot);
                mvAcupointHot.setMarqueeFactory(adapter);
                mvAcupointHot.startFlipping();
                break;
            }

            case 8: {
                ImageView ivItemStoreCover = (ImageView) helper.getView(R.id.iv_item_store_cover);
                GlideUtils.loadImageRounded(getContext(), item.getHead_photo(), ivItemStoreCover, 4);
                helper.setText(R.id.tv_item_store_name, item.getTitle());
                RatingBar rbrItemStoreStart = (RatingBar) helper.getView(R.id.rbr_item_store_star);
                // The same star value drives both the rating bar and the score text, so the two
                // agree.
                rbrItemStoreStart.setRating(item.getStar());
                helper.setText(R.id.tv_item_store_num, item.getStar() + "分");
                // Hours show as start-end, and the distance from getJuli gets the 距 prefix with no
                // unit added here.
                helper.setText(R.id.tv_item_store_time, item.getStarttime() + "-" + item.getEndtime());
                helper.setText(R.id.tv_item_store_location, "距" + item.getJuli());
                break;
            }

            // Any other type leaves the inflated layout unchanged.
            default:
                break;
        }
    }
}
