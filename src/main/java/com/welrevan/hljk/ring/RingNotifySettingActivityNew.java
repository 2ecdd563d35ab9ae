/*
 * Screen for reminder-notification settings: it loads the saved setting once through
 * presenterNine, shows the on/off switch and the hour range, and hosts two voice-package lists in
 * a tabbed pager. A switch toggle, an hour pick or updateVoiceId each sends the full setting back
 * with the same six-argument save call. showData handles both the load reply (type 0) and the save
 * reply (type 1). startHour, endHour, isOpen, voiceId and is_custom are the shared state every
 * save reads, so each must be current before a save is sent. The open state and hours are also
 * mirrored into PushVoicePrefs after a load and after each save reply that is not an
 * OrderConsumeInfo.
 */
package com.welrevan.hljk.ring;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseBetweenPickerDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.datepicker.CustomSelectBettweenPicker;
import cn.melvalix.library.network.PushVoicePrefs;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.entity.PushVoiceConfig;
import cn.melvalix.library.network.entity.RingNotifyInfo;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.entity.OrderConsumeInfo;
import com.welrevan.hljk.nine.entity.PushRingSetting;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.ring.fragment.RecommendAudioFragment;
import com.welrevan.hljk.ring.fragment.SelfAudioFragment;

import java.util.ArrayList;
import java.util.List;

public class RingNotifySettingActivityNew extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ring)
    TextView tv_ring;
    @BindView(R.id.switch_open)
    Switch switch_open;
    @BindView(R.id.rl_float_view)
    RelativeLayout rl_float_view;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.stl_voice_classify)
    SlidingTabLayout stl_voice_classify;
    @BindView(R.id.rl_teach)
    RelativeLayout rl_teach;
    @BindView(R.id.vp_fragments)
    ViewPager vp_fragments;
    @BindView(R.id.switch_status)
    Switch switch_status;
    private List<String> titleList;
    private ArrayList<Fragment> fragmentList;
    private PresenterNine presenterNine;

    RecommendAudioFragment recommendAudioFragment;
    SelfAudioFragment selfAudioFragment;
     RingNotifyInfo configInfo = null;
    /**
     * Default range shown until the load reply replaces it; hours are 24-hour values.
     */
    private int startHour = 7;
    private int endHour = 20;
    /**
     * Sent as 1 when true and 2 when false, and it also decides whether tvBarMore and ll_content
     * are visible.
     */
    private boolean isOpen = false;
    /**
     * Read from the launching intent and set back to false once the hint overlay has been shown,
     * so a later reload never shows it again.
     */
    private boolean fromNav = false;
    private boolean isShock = false;
    private int voiceId = 0;
    private int  is_custom = 1;
    /**
     * Marks that the pending save changed the voice; showData case 1 consumes and resets it.
     */
    private boolean isSetVoiceId = false;
    /**
     * Stays true until setVpData runs; onResume checks it so it never touches selfAudioFragment
     * while that field is still null.
     */
    boolean isFirst = true;


    public static void actionStart(Activity activity){
        Intent intent = new Intent(activity,RingNotifySettingActivityNew.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wires the click listeners and then requests the setting with type 0; the switch, hours and
     * lists are filled in only when showData receives that reply.
     */
    @Override
    public void setInitView() {
        fromNav = getIntent().getBooleanExtra("fromNav",false);
        presenterNine = new PresenterNine(this);
        setTopBarTitle("提醒设置");
        tvBarMore.setText("导入语音包>");
        tvBarMore.setTextColor(Color.parseColor("#2389FF"));
        tvBarMore.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_ring.setOnClickListener(this);
        rl_teach.setOnClickListener(this);
        rl_float_view.setOnClickListener(this);
        //获取设置
        presenterNine.getPushVoiceSetting(0);
    }


    @Override
    public void setOthers() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_notify_setting_new;
    }

    @Override
    public void showData(int type, Object data) {
        // Replies that arrive after the activity is finishing or destroyed are dropped, so no view
        // is touched then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()){
            return;
        }
        switch (type){
            case 0:
                // Anything other than a PushRingSetting or null arriving for type 0 makes this
                // cast throw.
                PushRingSetting configInfo = (PushRingSetting) data;
                if (configInfo == null) {
                    BaseToast.showToast(mContext, "获取数据失败");
                    return;
                }

                voiceId = configInfo.getVoice_id();
                is_custom = configInfo.getIs_custom();
                isOpen = configInfo.getIs_open() == 1;
                tvBarMore.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                // The listener is removed before setChecked so that applying the loaded state does
                // not fire a save; it is then reattached so later user toggles send the full
                // setting with the new state.
                switch_open.setOnCheckedChangeListener(null);
                switch_open.setChecked(isOpen);
                switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        isOpen = b;
                        tvBarMore.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                        presenterNine.setPushVoiceSetting(1,startHour,endHour,isOpen ? 1 : 2,voiceId,is_custom);
                    }
                });
                startHour = configInfo.getBegin_hour();
                endHour = configInfo.getEnd_hour();
                // For example, begin 7 and end 20 show as 07点 至 20点.
                tv_time.setText(getFormatHour(startHour) + "点 至 " + getFormatHour(endHour) + "点");
                if (!isOpen && fromNav){
                    rl_float_view.setVisibility(View.VISIBLE);
                    fromNav = false;
                }
                // Mirrors the loaded open state and hours into PushVoicePrefs before the lists are
                // built.
                updateCacheConfig();

                if(isOpen){
                    ll_content.setVisibility(View.VISIBLE);
                }else {
                    ll_content.setVisibility(View.GONE);
                }

                // Creates fresh fragment instances on every load reply and rebinds the pager to
                // them.
                setVpData();
                break;
            // Save result. Both lists are refreshed only when the save came from updateVoiceId,
            // not from a toggle or a time change. A saved setting also goes to the cache that
            // PushHelper reads; a failed save arrives as an empty OrderConsumeInfo.
            case 1:
                if (!(data instanceof OrderConsumeInfo)) {
                    updateCacheConfig();
                }
                if (isOpen){
                    ll_content.setVisibility(View.VISIBLE);
                }else {
                    ll_content.setVisibility(View.GONE);
                }
                if( isSetVoiceId){
                    if(recommendAudioFragment != null){
                        recommendAudioFragment.onRefresh(null);
                    }
                    if(selfAudioFragment != null){
                        selfAudioFragment.onRefresh(null);
                    }
                    isSetVoiceId = false;
                }
                break;
        }
    }

    /**
     * Builds the two tab titles and their fragments in matching order, so title i labels fragment
     * i, then hands both to the tab layout together with the pager.
     */
    public void setVpData(){
            titleList = new ArrayList<>();
            titleList.add("推荐语音包");
            titleList.add("自定义语音包");
            fragmentList = new ArrayList<>();
            recommendAudioFragment = RecommendAudioFragment.getInstance(1);
            selfAudioFragment = SelfAudioFragment.getInstance(2);
            fragmentList.add(recommendAudioFragment);
            fragmentList.add(selfAudioFragment);
            String[] titleArray = new String[titleList.size()];
            titleList.toArray(titleArray);
            stl_voice_classify.setViewPager(vp_fragments,titleArray,this,fragmentList);
            // From here on, onResume may refresh selfAudioFragment.
            isFirst = false;

    }

    /**
     * Records the chosen voice and saves it with the current hours and open state; the flag is set
     * first so that the save reply refreshes both lists.
     */
    public void updateVoiceId(int voiceId, int is_custom){
        isSetVoiceId = true;
        this.voiceId = voiceId;
        this.is_custom = is_custom;
        presenterNine.setPushVoiceSetting(1,startHour,endHour,isOpen ? 1 : 2,voiceId,is_custom);

    }

    /**
     * 更新缓存配置
     */
    private void updateCacheConfig() {
        // Only the open flag and the hours are overwritten, so other fields of a cached config are
        // carried over; a new object is used when nothing is cached.
        PushVoiceConfig pushVoiceConfig = PushVoicePrefs.getPushVoiceConfig();
        if (pushVoiceConfig == null) pushVoiceConfig = new PushVoiceConfig();
        pushVoiceConfig.setIs_open(isOpen ? 1 : 2);
        pushVoiceConfig.setBegin_hour(startHour);
        pushVoiceConfig.setEnd_hour(endHour);
        // Stored under the key push_voice_info, with is_open in the same 1/2 encoding as the save
        // call.
        PushVoicePrefs.saveObject("push_voice_info", pushVoiceConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first pager setup, the custom list is refreshed on every return to the screen.
        if(!isFirst){
            selfAudioFragment.onRefresh(null);
        }
    }
    /**
     * Returns the 24 labels 00 through 23, two digits each, the same format getFormatHour
     * produces, so a preselected value such as 07 matches a list entry.
     */
    private List<String> getHoursList(){
        List<String> list = new ArrayList<>();
        for (int i =0 ;i < 24;i++){
            list.add( i < 10 ? "0" + i : i+"");
        }
        return list;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_float_view:
                rl_float_view.setVisibility(View.GONE);
                break;
            case R.id.rl_teach:
                WebH5Activity.actionStart(mContext, ApiConfig.HTTP_PHONE_SETTING);
                break;
            case R.id.tv_ring:
                RingNotifyMusicActivity.actionStart(mContext);
                break;
            case R.id.tv_time:
                // Both columns offer all 24 hours with the current range preselected; the handler
                // parses the labels back to ints (07 becomes 7), updates the label and saves at
                // once with the other current settings.
                BaseBetweenPickerDialog.showSelectPicker(mContext,getHoursList(), getHoursList(), getFormatHour(startHour), getFormatHour(endHour), new CustomSelectBettweenPicker.ResultHandler() {
                    @Override
                    public void handle(String startTimeText, String endTimeText) {
                        startHour = Integer.parseInt(startTimeText);
                        endHour = Integer.parseInt(endTimeText);
                        tv_time.setText(startTimeText + "点 至 " + endTimeText + "点");
                        presenterNine.setPushVoiceSetting(1,startHour,endHour,isOpen ? 1 : 2,voiceId,is_custom);
                    }
                });
                break;
            case R.id.tv_bar_more:
                RingSelfRecordImportActivity.actionStart(mContext);
                break;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1002 from a started screen triggers a reload of the custom list.
        if (resultCode == 1002) {
            selfAudioFragment.onRefresh(null);
        }
    }


    /**
     * Pads single-digit hours with a leading zero: 7 gives 07, while 20 stays 20.
     */
    private String getFormatHour(int hour){
        return hour < 10 ? "0" +hour : hour +"";
    }
}
