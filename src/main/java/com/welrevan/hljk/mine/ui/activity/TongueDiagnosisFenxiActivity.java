/*
 * Presents a stored tongue-analysis result: a user header, the constitution names, and four lists
 * of text rows taken from the first treatment plan. actionStart packs a TongueLog into the Intent
 * and handIntent reads it back. setInitView then reads the user info and result content from the
 * log, fills the header through showUserEdit, and builds the rows in initView only when at least
 * one plan exists. showData ignores every result, so everything shown comes from the log passed
 * in.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueResultContent;
import com.welrevan.hljk.mine.entity.TongueTreatPlanJson;
import com.welrevan.hljk.mine.entity.TongueTreatPlanJsonItem;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TongueDiagnosisFenxiActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user_info)
    TextView tv_user_info;
    @BindView(R.id.iv_user_avatar)
    CircleImageView iv_avatar;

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

    private String tag = "===TDIActivity";
    private PresenterMine presenterMine;
    private PresenterGeneral presenterGeneral;
    private TongueLog tongueLog;
    private TongueUserInfo tongueUserInfo;
    private TongueTreatPlanJson tongueTreatPlanJson;
    private List<TongueTreatPlanJson> tongueTreatPlanJsonList;
    private String imgurl;

    /**
     * Sends the log as a Serializable extra under "tongueLog", the key handIntent reads back.
     */
    public static void actionStart(Context context, TongueLog tongueLog) {
        Intent starter = new Intent(context, TongueDiagnosisFenxiActivity.class);
        starter.putExtra("tongueLog", tongueLog);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        tongueLog = (TongueLog) intent.getSerializableExtra("tongueLog");
    }

    @Override
    public int getLayoutId() {
        return R.layout.tongue_fenxi_activity;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("健康分析");
        presenterMine = new PresenterMine(this);

        // These reads are not inside any try, so tongueLog, its content and the plan list must all
        // be non-null, or the screen fails with a NullPointerException.
        tongueUserInfo = tongueLog.getUserInfoData();

        TongueResultContent content = tongueLog.getContent();
        tongueTreatPlanJsonList = content.getTreatPlanJson();
        tv_zhengzhuang.setText(content.getConstitutionNames());

        showUserEdit();
        // Only the first plan is shown. An empty plan list leaves the four containers empty, while
        // the header and the constitution names are still filled in.
        if (tongueTreatPlanJsonList.size()>0){
            tongueTreatPlanJson = tongueTreatPlanJsonList.get(0);
            initView();
        }

    }

    @Override
    public void setOthers() {
    }

    @Override
    public void onClick(View v) {
        // Only the back button closes the screen; clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Results are ignored for every code, so the screen depends only on the log read from the
     * Intent.
     */
    @Override
    public void showData(int enumIndex, Object result) {

    }


    /**
     * The try means a null user info or a failing getter leaves the header partly or wholly blank
     * instead of ending the screen.
     */
    private void showUserEdit() {//用户信息
        try {
            tv_name.setText(tongueUserInfo.getName());
            // Sex 1 selects the first label and the cover_ic_health_man drawable; every other
            // value, including 0, selects the second label and cover_ic_health_woman. For example,
            // age 30 with sex 1 shows the first label followed by " 年龄：30".
            String sex = tongueUserInfo.getSex() == 1 ? "性别：男" : "性别：女";
            tv_user_info.setText(sex + " 年龄：" + tongueUserInfo.getAge());
            iv_avatar.setImageResource(tongueUserInfo.getSex() == 1 ? R.drawable.cover_ic_health_man : R.drawable.cover_ic_health_woman);
        } catch (Exception e) {

        }
    }

    /**
     * Builds each section from its matching list, in list order. Each item inflates one
     * tongue_text_item row, puts its message in the row's text and appends the row to that
     * section's container, so a main_performance list of three items adds three rows to
     * ll_main_performance. Rows are only appended and never cleared first, so a second call would
     * repeat them; a null list in any of the four sections throws.
     */
    private void initView() {

        List<TongueTreatPlanJsonItem> main_performance = tongueTreatPlanJson.getMain_performance();
        List<TongueTreatPlanJsonItem> occur_reason = tongueTreatPlanJson.getOccur_reason();
        List<TongueTreatPlanJsonItem> predisposition = tongueTreatPlanJson.getPredisposition();
        List<TongueTreatPlanJsonItem> diet_rehabilitation = tongueTreatPlanJson.getDiet_rehabilitation();

        for (int i = 0; i < main_performance.size(); i++) {
            TongueTreatPlanJsonItem item = main_performance.get(i);
            // Inflating with a null parent ignores the row root's own layout parameters; addView
            // then gives the row the container's default ones.
            View viewitem = LayoutInflater.from(mContext).inflate(R.layout.tongue_text_item, null);
            TextView tv_text = viewitem.findViewById(R.id.tv_text_item);
            tv_text.setText(item.getMessage());
            ll_main_performance.addView(viewitem);
        }
        for (int i = 0; i < occur_reason.size(); i++) {
            TongueTreatPlanJsonItem item = occur_reason.get(i);
            View viewitem = LayoutInflater.from(mContext).inflate(R.layout.tongue_text_item, null);
            TextView tv_text = viewitem.findViewById(R.id.tv_text_item);
            tv_text.setText(item.getMessage());
            ll_occur_reason.addView(viewitem);
        }
        for (int i = 0; i < predisposition.size(); i++) {
            TongueTreatPlanJsonItem item = predisposition.get(i);
            View viewitem = LayoutInflater.from(mContext).inflate(R.layout.tongue_text_item, null);
            TextView tv_text = viewitem.findViewById(R.id.tv_text_item);
            tv_text.setText(item.getMessage());
            ll_predisposition.addView(viewitem);
        }
        for (int i = 0; i < diet_rehabilitation.size(); i++) {
            TongueTreatPlanJsonItem item = diet_rehabilitation.get(i);
            View viewitem = LayoutInflater.from(mContext).inflate(R.layout.tongue_text_item, null);
            TextView tv_text = viewitem.findViewById(R.id.tv_text_item);
            tv_text.setText(item.getMessage());
            ll_diet_rehabilitation.addView(viewitem);
        }
    }


}
