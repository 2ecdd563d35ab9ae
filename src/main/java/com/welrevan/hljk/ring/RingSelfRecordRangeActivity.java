/*
 * Shows the clips of one voice package, chosen by the id given to actionStart, lets the user
 * rename the package and saves it. A refresh asks PresenterNine for the package, and showData mark
 * 0 puts its name in the edit field and its clip list into the static rangeList and the adapter.
 * Tapping a row opens RingSelfRecordActivity with that row's position; an UPDATE_PATH broadcast
 * carrying a position and a path then writes the new path into rangeList and redraws the row.
 * Saving, after a confirm dialog, sends the id, name and rangeList; mark 1 reports success,
 * returns result 1002 and closes.
 */
package com.welrevan.hljk.ring;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.entity.RingSelfVoiceInfo;
import com.welrevan.hljk.nine.entity.RingSelfVoicePackage;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.ring.adapter.SelfVoiceRangeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RingSelfRecordRangeActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    private PresenterNine presenterNine;
    /**
     * Package id from the launch intent, 0 when the extra is absent; both the load and the save
     * use it.
     */
    private int id;
    private SelfVoiceRangeAdapter voiceAdapter;
    private UpdateBroadcast updateBroadcast;
    /**
     * Public and static, so it outlives this instance and any class can read it; it holds the
     * clips of the last loaded package and is the list that the save sends.
     */
    public static List<RingSelfVoiceInfo> rangeList;
    @BindView(R.id.ll_package_name)
    LinearLayout ll_package_name;
    @BindView(R.id.tv_package_name)
    TextView tv_package_name;
    @BindView(R.id.edit_package_name)
    EditText edit_package_name;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srl_public;
    @BindView(R.id.rlv_voice)
    RecyclerView rlv_voice;

    public class UpdateBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "UPDATE_PATH":// 更新对应条目的语音地址
                    // Any failure, such as a position outside rangeList or a null rangeList, is
                    // swallowed and the broadcast is ignored.
                    try {
                        // A missing position extra defaults to 0, so in that case row 0 is
                        // updated.
                        int position = intent.getIntExtra("position", 0);
                        String url = intent.getStringExtra("path");
                        RingSelfVoiceInfo result = rangeList.get(position);
                        result.setPath(url);
                        voiceAdapter.setData(position, result);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in setInitView.
        unregisterReceiver(updateBroadcast);
        super.onDestroy();
    }

    /**
     * 自定义铃音入口
     *
     * @param activity 上下文
     */
    public static void actionStart(Activity activity, int id) {
        Intent intent = new Intent(activity, RingSelfRecordRangeActivity.class);
        intent.putExtra("id", id);
        // Request code 1002, the same value this screen returns as its result after a save.
        activity.startActivityForResult(intent, 1002);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        id = intent.getIntExtra("id", 0);
    }

    @Override
    public void setInitView() {
        presenterNine = new PresenterNine(this);
        setTopBarTitle("语音包");
        tvBarMore.setVisibility(View.VISIBLE);
        tvBarMore.setText("保存");
        tvBarMore.setTextColor(Color.parseColor("#2389FF"));
        // The adapter starts with no data; rows arrive with the first load.
        voiceAdapter = new SelfVoiceRangeAdapter(null);
        rlv_voice.setLayoutManager(new LinearLayoutManager(this));
        // Both the row and its state label open the recording screen for that position, which is
        // also the index that the UPDATE_PATH broadcast uses to update the row.
        voiceAdapter.addChildClickViewIds(R.id.rl_item, R.id.tv_state);
        voiceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_item:
                    case R.id.tv_state:
                        RingSelfRecordActivity.actionStartForResult(mContext, position);
                        break;

                }
            }
        });
        rlv_voice.setAdapter(voiceAdapter);
        srl_public.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        srl_public.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        srl_public.setDisableContentWhenRefresh(true); //是否在刷新的时候禁止列表的操作
        srl_public.setDisableContentWhenLoading(true); //是否在加载的时候禁止列表的操作
        srl_public.setOnRefreshLoadMoreListener(this); //刷新和加载更多

        updateBroadcast = new UpdateBroadcast();
        IntentFilter updateIntentFilter = new IntentFilter();
        updateIntentFilter.addAction("UPDATE_PATH");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, updateBroadcast, updateIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The first load is started directly rather than through an animated pull.
        onRefresh(srl_public);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Mark 0 with the package id and an empty code; the whole package is fetched again on
        // every refresh.
        presenterNine.getVoiceCustom(0, id, "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no paging: load more only stops both spinners.
        srl_public.finishRefresh();
        srl_public.finishLoadMore();
    }

    @Override
    public void showData(int mark, Object object) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (mark) {
            case 0:
                RingSelfVoicePackage result = (RingSelfVoicePackage) object;

                // A null result shows a toast and ends the spinners, and the current list stays.
                if (result == null) {
                    BaseToast.showToast(mContext, "获取数据失败");
                    srl_public.finishRefresh();
                    srl_public.finishLoadMore();
                    return;
                }

                String voice_name = result.getVoice_name();
                // A null or empty name leaves the field blank.
                edit_package_name.setText(TextUtils.isEmpty(voice_name) ? "" : voice_name);
                rangeList = result.getContent();
                // A null list shows the empty view; otherwise the adapter is given rangeList and
                // the content scrolls back to the top.
                if (rangeList == null) {
                    voiceAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                } else {
                    voiceAdapter.setNewInstance(rangeList);
                    srl_public.scrollTo(0, 0);
                }
                srl_public.finishRefresh();
                srl_public.finishLoadMore();
                break;
            case 1:
                BaseToast.showToast(mContext, "保存成功");
                // Result 1002 tells the caller of actionStart that the package was saved.
                setResult(1002);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setOthers() {
        tvBarMore.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_bar_more://保存
                String packageName = edit_package_name.getText().toString();
                // An empty name is refused, and the field's hint is shown as the toast.
                if (TextUtils.isEmpty(packageName)) {
                    BaseToast.showToast(mContext, edit_package_name.getHint().toString());
                    return;
                }
                BaseDialog.showDialog(mContext, null, "保存您的语音包", "取消", "确定", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // packageName was read when save was tapped, while rangeList is
                                // read only when this listener runs, so path updates that arrived
                                // in between are included.
                                presenterNine.updateVoiceCustom(1, id, packageName, rangeList);
                            }
                        },
                        false);
                break;
        }
    }

    private String getFormatHour(int hour) {
        // Pads values below 10 to two characters: 7 gives "07" and 12 gives "12"; negative values
        // also get the 0 prefix, so -3 gives "0-3".
        return hour < 10 ? "0" + hour : hour + "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_record_range;
    }

}
