/*
 * Binds BenefitsData.DataBean items to benefit rows in a BaseQuickAdapter. Each row compares a
 * shared invite total against the item's required count to decide whether the reward is claimable.
 * The total comes from setZong and is read on every bind, and setZong does not refresh, so rows
 * bound earlier keep the old total until they are rebound. Voucher items (type "1") use the
 * voucher image's background. Every other type is shown as a goods claim and changes the other
 * image's source.
 */
package com.welrevan.hljk.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.BenefitsData;
import com.welrevan.hljk.sub.GlideUtils;

/**
 * 权益活动适配器
 */

public class BenefitsAdapter extends BaseQuickAdapter<BenefitsData.DataBean, BaseViewHolder> {


    /**
     * Invite total held as a string, shared by all rows and parsed on each bind.
     */
    private String zong;

    public void setZong(String zong) {
        this.zong = zong;
    }

    public BenefitsAdapter() {
        super(R.layout.item_benefits);
    }

    @Override
    protected void convert(BaseViewHolder helper, BenefitsData.DataBean item) {
        //图片
        GlideUtils.loadImage(getContext(),item.getImage(),(ImageView) helper.getView(R.id.iv_jp));

        //设置顶部
        helper.setText(R.id.tv_jp_title,item.getName())
                .setText(R.id.tv_ben_jp,item.getTitle());
        //进度条
        ProgressBar pb_help = helper.getView(R.id.pb_jp);

        // setGone(id, true) hides a view and false shows it. Here the voucher image is shown and
        // the goods image hidden, the reverse of the other branch.
        if (TextUtils.equals("1",item.getType())){//代金券
            helper.setGone(R.id.iv_jp_djq,false);
            helper.setGone(R.id.iv_jp_sq,true);
            helper.setText(R.id.tv_jp_name,"代金券");
            // Claimable when the total is at least the required count. With a total of 7 and 3
            // required, the row reads 邀请人数达3人 and 已邀请7人,可领取2份, since 7/3 truncates to 2. The
            // divisor's fallback argument is 1, not 0.
            if (CommonUtil.getInt(zong,0) >= CommonUtil.getInt(item.getNum(),0)){//可以领取
                helper.setText(R.id.tv_jp_er,"邀请人数达"+item.getNum()+"人,可领取一份")
                        .setText(R.id.tv_jp_lq,"已邀请"+zong+"人,可领取"+(CommonUtil.getInt(zong,0)/CommonUtil.getInt(item.getNum(),1))+"份");
                pb_help.setVisibility(View.GONE);
                helper.setGone(R.id.tv_jp_jd,true);
                helper.setGone(R.id.tv_jp_lq,false);
                helper.setBackgroundResource(R.id.iv_jp_djq,R.mipmap.benefits_djq_lq);
            }else{
                // With a total of 2 and 5 required, the row reads 还差3人,可领取 and 2/5. The progress
                // bar is shown, set to the value from CommonUtil.getBai.
                helper.setText(R.id.tv_jp_er,"还差"+(CommonUtil.getInt(item.getNum(),0)-CommonUtil.getInt(zong,0))+"人,可领取")
                        .setText(R.id.tv_jp_jd,zong+"/"+item.getNum());
                pb_help.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_jp_jd,false);
                helper.setGone(R.id.tv_jp_lq,true);
                pb_help.setProgress(CommonUtil.getBai(item.getNum(),zong));
                helper.setBackgroundResource(R.id.iv_jp_djq,R.mipmap.benefits_djq_lqh);
            }

        }else{
            helper.setText(R.id.tv_jp_name,"商品领取");
            helper.setGone(R.id.iv_jp_djq,true);
            helper.setGone(R.id.iv_jp_sq,false);
            // Uses the same threshold and texts as the voucher branch; only the goods image
            // switches between its claimable and pending drawables.
            if (CommonUtil.getInt(zong,0) >= CommonUtil.getInt(item.getNum(),0)){//可以领取
                helper.setText(R.id.tv_jp_er,"邀请人数达"+item.getNum()+"人,可领取一份")
                        .setText(R.id.tv_jp_lq,"已邀请"+zong+"人,可领取"+(CommonUtil.getInt(zong,0)/CommonUtil.getInt(item.getNum(),1))+"份");
                pb_help.setVisibility(View.GONE);
                helper.setGone(R.id.tv_jp_jd,true);
                helper.setGone(R.id.tv_jp_lq,false);
                helper.setImageResource(R.id.iv_jp_sq,R.mipmap.benefits_sp_lq);
            }else{
                helper.setText(R.id.tv_jp_er,"还差"+(CommonUtil.getInt(item.getNum(),0)-CommonUtil.getInt(zong,0))+"人,可领取")
                        .setText(R.id.tv_jp_jd,zong+"/"+item.getNum());
                pb_help.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_jp_jd,false);
                helper.setGone(R.id.tv_jp_lq,true);
                pb_help.setProgress(CommonUtil.getBai(item.getNum(),zong));
                helper.setImageResource(R.id.iv_jp_sq,R.mipmap.benefits_sp_lqh);
            }

        }

    }
}
