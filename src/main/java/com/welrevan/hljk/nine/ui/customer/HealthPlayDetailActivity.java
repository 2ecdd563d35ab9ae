/*
 * Shows the details of one record chosen by the integer ID passed in the "healthId" extra.
 * handIntent stores that ID, and setInitView sends it to PresenterNine. setInitView reads
 * healthId, so the extra must already have been read by then, or the default -1 is sent. The
 * presenter's result comes back through showData, which fills the profile views and hands the
 * disease list to the adapter. Tapping a disease row's detail view opens a web page for that row's
 * plan ID. Tapping tvPlayAgain opens the matching web page and closes this screen.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.network.api.ApiConfig;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.adapter.HealthPlayDiseaseAdapter;
import com.welrevan.hljk.nine.entity.HealthPlayInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.WebH5Activity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 配穴详情
 */
public class HealthPlayDetailActivity extends BaseActivity {

    /**
     * These fields are filled by HealthPlayDetailActivity_ViewBinding from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.civ_play_cover)
    CircleImageView civPlayCover;
    @BindView(R.id.tv_play_name)
    TextView tvPlayName;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_play_again)
    TextView tvPlayAgain;
    @BindView(R.id.tv_play_age)
    TextView tvPlayAge;
    @BindView(R.id.tv_play_sex)
    TextView tvPlaySex;
    @BindView(R.id.tv_play_height)
    TextView tvPlayHeight;
    @BindView(R.id.tv_play_weight)
    TextView tvPlayWeight;
    @BindView(R.id.tv_play_phone)
    TextView tvPlayPhone;
    @BindView(R.id.tv_play_job)
    TextView tvPlayJob;
    @BindView(R.id.tv_play_address)
    TextView tvPlayAddress;
    @BindView(R.id.tv_play_result)
    TextView tvPlayResult;
    @BindView(R.id.rlv_play_all)
    RecyclerView rlvPlayAll;
    /**
     * Created in setInitView and given this activity, so its results arrive in showData.
     */
    private PresenterNine presenterNine;
    private HealthPlayDiseaseAdapter playDiseaseAdapter; // 疾病列表
    /**
     * Stays -1 when the extra is absent, and that -1 is then sent in the request.
     */
    private int healthId = -1; // 配穴ID

    /**
     * 跳转页面
     */
    public static void actionStart(Context context, int healthId) {
        Intent starter = new Intent(context, HealthPlayDetailActivity.class);
        // The key must match the one read in handIntent, or the detail request goes out with -1.
        starter.putExtra("healthId", healthId);
        context.startActivity(starter);
    }

    @Override
    public void handIntent(Intent intent) {
        // Passing the current value as the default keeps -1 when no "healthId" extra is present.
        healthId = intent.getIntExtra("healthId", healthId);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("配穴详情");

        presenterNine = new PresenterNine(this);
        // Starts with no data; showData supplies the list later through setNewInstance.
        playDiseaseAdapter = new HealthPlayDiseaseAdapter(null);
        rlvPlayAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPlayAll.setAdapter(playDiseaseAdapter);
        // 注册子控件点击
        playDiseaseAdapter.addChildClickViewIds(R.id.tv_item_disease_detail);
        // The position indexes the adapter's current list, so the plan ID comes from the row whose
        // detail view was tapped.
        playDiseaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WebH5Activity.actionStart(mContext, ApiConfig.HTTP_HEALTH_PLAN, playDiseaseAdapter.getItem(position).getAcupoint_plan_id());
        });

        // 根据配穴ID获取信息
        presenterNine.getHealthPlayInfo(0, healthId);
    }

    @Override
    public void setOthers() {
        // tvPlayAgain is the only view given this listener, so onClick does not check which view
        // was clicked.
        tvPlayAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The page opens with the flag true, and finish then removes this detail screen, so Back
        // does not return to it.
        WebH5Activity.actionStart(mContext, ApiConfig.HTTP_MATCHING_ACUPOINT, true);
        finish();
    }

    @Override
    public void showData(int type, Object obj) {
        // The type argument is ignored and obj is cast directly, because this screen sends only
        // one request.
        HealthPlayInfo playInfo = (HealthPlayInfo) obj;
        // The parts are joined with no separator; "A", "B" and "C" give "ABC", and any null part
        // shows as the text "null".
        String address = playInfo.getProvince() + playInfo.getCity() + playInfo.getArea();
        // Only sex value 1 picks the male cover; every other value, including 0, picks the female
        // one.
        GlideUtils.loadImageCC(mContext, playInfo.getSex() == 1 ? R.drawable.cover_ic_health_man : R.drawable.cover_ic_health_woman, civPlayCover);
        tvPlayName.setText(playInfo.getName());
        tvPlayTime.setText(playInfo.getUpdated_at());
        // Each format resource gets exactly one value from playInfo.
        tvPlayAge.setText(String.format(getString(R.string.health_text_age), playInfo.getAge()));
        tvPlaySex.setText(String.format(getString(R.string.health_text_sex), playInfo.getSex_text()));
        tvPlayHeight.setText(String.format(getString(R.string.health_text_height), playInfo.getHeight()));
        tvPlayWeight.setText(String.format(getString(R.string.health_text_weight), playInfo.getWeight()));
        tvPlayJob.setText(String.format(getString(R.string.health_text_job), playInfo.getVocation()));
        tvPlayPhone.setText(String.format(getString(R.string.health_text_phone), playInfo.getMobile()));
        tvPlayAddress.setText(String.format(getString(R.string.health_text_address), address));
        tvPlayResult.setText(playInfo.getPhysique_name());

        // 加载疾病列表
        playDiseaseAdapter.setNewInstance(playInfo.getDiseases_list());
    }

    @Override
    public int getLayoutId() {
        // The layout that supplies every view ID bound above.
        return R.layout.health_activity_play_detail;
    }
}
