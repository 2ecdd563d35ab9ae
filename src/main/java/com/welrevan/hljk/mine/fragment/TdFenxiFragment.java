/*
 * Renders the first treatment plan of a TongueResult as four text lists, one LinearLayout per
 * category. Data and views can arrive in either order. showData stores the result and draws only
 * once tv_zhengzhuang is bound, while setInitView draws only if a result is already stored, so
 * whichever of the two comes second triggers initView. Each category entry becomes one inflated
 * tongue_text_item row showing its message.
 */
package com.welrevan.hljk.mine.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueResult;
import com.welrevan.hljk.mine.entity.TongueTreatPlanJson;
import com.welrevan.hljk.mine.entity.TongueTreatPlanJsonItem;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class TdFenxiFragment extends BaseFragment {

    @BindView(R.id.tv_zhengzhuang)
    TextView tv_zhengzhuang;

    @BindView(R.id.ll_main_performance)
    LinearLayout ll_main_performance;
    @BindView(R.id.ll_occur_reason)
    LinearLayout ll_occur_reason;
    @BindView(R.id.ll_predisposition)
    LinearLayout ll_predisposition;
    @BindView(R.id.ll_diet_rehabilitation)
    LinearLayout ll_diet_rehabilitation;

    private TongueLog tongueLog;

    private TongueResult tongueResult;
    private TongueTreatPlanJson tongueTreatPlanJson;
    private List<TongueTreatPlanJson> tongueTreatPlanJsonList;


    @Override
    public void setInitView() {
        // The rich-text cache directory is set up on each view init, before any rows are drawn.
        RichText.initCacheDir(mContext);
        if (tongueResult != null){
            initView();
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (type == 0){
            // The cast throws if type 0 is ever sent with something other than a TongueResult.
            this.tongueResult = (TongueResult) data;
            // tv_zhengzhuang stays null until the view binding runs, so it serves as the check
            // that the layouts exist.
            if (tv_zhengzhuang != null){
                initView();
            }
        }
    }

    /**
     * Needs a non-empty treatPlanJson list, and only its first entry is used. Existing rows are
     * cleared before the new ones are added.
     */
    private void initView() {
        tongueResult.getTongueResult();
        tongueTreatPlanJsonList = tongueResult.getTreatPlanJson();
        // An empty list throws IndexOutOfBoundsException here, and a null list throws
        // NullPointerException.
        tongueTreatPlanJson = tongueTreatPlanJsonList.get(0);
        // Logs the whole plan list as JSON at error level.
        Log.e("===tongueTrea:",new Gson().toJson(tongueTreatPlanJsonList));

        // Each of these four lists must be non-null, since the loops below call size() on them.
        List<TongueTreatPlanJsonItem> main_performance = tongueTreatPlanJson.getMain_performance();
        List<TongueTreatPlanJsonItem> occur_reason = tongueTreatPlanJson.getOccur_reason();
        List<TongueTreatPlanJsonItem> predisposition = tongueTreatPlanJson.getPredisposition();
        List<TongueTreatPlanJsonItem> diet_rehabilitation = tongueTreatPlanJson.getDiet_rehabilitation();
        ll_main_performance.removeAllViews();
        ll_occur_reason.removeAllViews();
        ll_predisposition.removeAllViews();
        ll_diet_rehabilitation.removeAllViews();


        // For example, three main_performance entries produce three rows in ll_main_performance,
        // in list order.
        for (int i=0;i<main_performance.size();i++) {
            TongueTreatPlanJsonItem tongueResultContent = main_performance.get(i);
            // With a null parent the row's root layout parameters are dropped, and addView applies
            // the container's defaults instead.
            View ll_lineView = LayoutInflater.from(mContext).inflate(R.layout.tongue_text_item,null);
            TextView l_item_name =(TextView)  ll_lineView.findViewById(R.id.tv_text_item);
            l_item_name.setText(tongueResultContent.getMessage());
            ll_main_performance.addView(ll_lineView);
        }
        // Same row pattern as above, filling ll_occur_reason.
        for (int i=0;i<occur_reason.size();i++) {
            TongueTreatPlanJsonItem tongueResultContent = occur_reason.get(i);
            View ll_lineView = LayoutInflater.from(mContext).inflate(R.layout.tongue_text_item,null);
            TextView l_item_name =(TextView)  ll_lineView.findViewById(R.id.tv_text_item);
            l_item_name.setText(tongueResultContent.getMessage());
            ll_occur_reason.addView(ll_lineView);
        }

        // Same row pattern, filling ll_predisposition.
        for (int i=0;i<predisposition.size();i++) {
            TongueTreatPlanJsonItem tongueResultContent = predisposition.get(i);
            View ll_lineView = LayoutInflater.from(mContext).inflate(R.layout.tongue_text_item,null);
            TextView l_item_name =(TextView)  ll_lineView.findViewById(R.id.tv_text_item);
            l_item_name.setText(tongueResultContent.getMessage());
            ll_predisposition.addView(ll_lineView);
        }

        // Same row pattern, filling ll_diet_rehabilitation.
        for (int i=0;i<diet_rehabilitation.size();i++) {
            TongueTreatPlanJsonItem tongueResultContent = diet_rehabilitation.get(i);
            View ll_lineView = LayoutInflater.from(mContext).inflate(R.layout.tongue_text_item,null);
            TextView l_item_name =(TextView)  ll_lineView.findViewById(R.id.tv_text_item);
            l_item_name.setText(tongueResultContent.getMessage());
            ll_diet_rehabilitation.addView(ll_lineView);
        }

    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.tongue_fenxi_activity;
    }
}
