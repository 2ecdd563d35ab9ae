/*
 * Shows tracking details for one shipment. actionStart puts the shipment id and courier name into
 * the intent, handIntent copies them into fields, and setInitView asks PresenterNine for the
 * tracking info with those values. showData then fills the node list and the number, courier and
 * status labels from the returned LogisticsInfo. Tapping the copy view puts the displayed number
 * text on the clipboard.
 */
package com.welrevan.hljk.nine.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.adapter.LogisticsNodeAdapter;
import com.welrevan.hljk.nine.entity.LogisticsInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;

public class LogisticsLocusActivity extends BaseActivity {
    @BindView(R.id.tv_logistics_number)
    TextView tvLogisticsNumber;
    @BindView(R.id.tv_logistics_copy)
    TextView tvLogisticsCopy;
    @BindView(R.id.tv_logistics_name)
    TextView tvLogisticsName;
    @BindView(R.id.tv_logistics_status)
    TextView tvLogisticsStatus;
    @BindView(R.id.rlv_logistics_record)
    RecyclerView rlvLogisticsRecord;
    private LogisticsNodeAdapter logisticsNodeAdapter;
    /**
     * Read from the launch intent in handIntent and passed unchanged to the logistics request.
     */
    private String logisticsId;
    private String logisticsName;


    PresenterNine presenterNine;

    /**
     * Opens this screen; the extra keys must match the ones read in handIntent.
     */
    public static void actionStart(Context mContext, String id, String exp_text_name) {
        Intent intent = new Intent(mContext, LogisticsLocusActivity.class);
        intent.putExtra("logisticsId", id);
        intent.putExtra("logisticsName", exp_text_name);
        mContext.startActivity(intent);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        logisticsId = intent.getStringExtra("logisticsId");
        logisticsName = intent.getStringExtra("logisticsName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.logistics_activity_locus;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("物流查询");
        // Starts with no nodes; showData supplies the list once the request returns.
        logisticsNodeAdapter = new LogisticsNodeAdapter(null);
        rlvLogisticsRecord.setLayoutManager(new LinearLayoutManager(this));
        rlvLogisticsRecord.setAdapter(logisticsNodeAdapter);
        presenterNine = new PresenterNine(LogisticsLocusActivity.this);
        // Sends request code 0; showData does not check the code and treats every result as a
        // LogisticsInfo.
        presenterNine.getVipGoodsLogisticsInfo(0,logisticsId, logisticsName);
    }

    @Override
    public void setOthers() {
        tvLogisticsCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Copies the label exactly as shown, which is the formatted text built in showData rather
        // than the bare mail number.
        copy(tvLogisticsNumber.getText().toString());
    }

    @Override
    public void showData(int code, Object data) {

        // Skips view updates when the result arrives after the activity has been destroyed or
        // while it is finishing.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        LogisticsInfo logisticsInfo = (LogisticsInfo) data;
        logisticsNodeAdapter.setNewInstance(logisticsInfo.getData());
        logisticsNodeAdapter.setNowStatus(logisticsInfo.getStatus());
        tvLogisticsNumber.setText(String.format(getString(R.string.text_logistics_number), logisticsInfo.getMailNo()));
        tvLogisticsName.setText("快递公司："+logisticsInfo.getExpTextName());

        // Status codes 1 through 10 each map to a fixed label; any other value leaves the previous
        // text in place.
        switch (logisticsInfo.getStatus()){
            case 1:
                tvLogisticsStatus.setText("暂无记录");
                break;
            case 2:
                tvLogisticsStatus.setText("在途中");
                break;
            case 3:
                tvLogisticsStatus.setText("派送中");
                break;
            case 4:
                tvLogisticsStatus.setText("已签收");
                break;
            case 5:
                tvLogisticsStatus.setText("用户拒签");
                break;
            case 6:
                tvLogisticsStatus.setText("疑难件");
                break;
            case 7:
                tvLogisticsStatus.setText("无效单");
                break;
            case 8:
                tvLogisticsStatus.setText("超时单");
                break;
            case 9:
                tvLogisticsStatus.setText("签收失败");
                break;
            case 10:
                tvLogisticsStatus.setText("退回");
                break;

        }
    }
    private void copy(String u) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, and setting it replaces whatever the primary clip held before.
        ClipData clipData = ClipData.newPlainText(null, u);
        cm.setPrimaryClip(clipData);
        toastMsg("复制成功   ");
    }
}
