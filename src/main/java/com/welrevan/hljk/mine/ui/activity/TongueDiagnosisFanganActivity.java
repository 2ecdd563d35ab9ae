/*
 * Shows a list of plan entries for one TongueLog that actionStart passes in. handIntent reads the
 * log from the Intent, and setInitView asks PresenterMine for plan content, using request code 0
 * and the log's constitution names. showData receives the reply under the same code, builds an
 * adapter and attaches it to lv_list. RichText gets its cache directory in setInitView and is
 * cleared in onDestroy, so those two calls bracket the screen's lifetime.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.mine.adapter.TongueFanganAdapter;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueRecuperate;
import com.welrevan.hljk.mine.entity.TongueRpContent;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class TongueDiagnosisFanganActivity extends BaseActivity {

    @BindView(R.id.lv_list)
    ListView lv_list;
    private TongueFanganAdapter tongueFanganAdapter;

    private String tag = "===TDIActivity";
    private PresenterMine presenterMine;
    private PresenterGeneral presenterGeneral;
    private TongueLog tongueLog;
    private TongueRecuperate tongueRecuperate;
    private String imgurl;

    /**
     * The log travels as a Serializable extra under the key "tongueLog", the same key handIntent
     * reads, so TongueLog must be Serializable.
     */
    public static void actionStart(Context context, TongueLog tongueLog) {
        Intent starter = new Intent(context, TongueDiagnosisFanganActivity.class);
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
        return R.layout.tongue_fangan_activity;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("健康方案");
        presenterMine = new PresenterMine(this);

        try {
            // Any exception here, such as one from a null tongueLog or null content, is swallowed;
            // no request is sent and the list stays empty.
            presenterMine.getTongueRecuperate(0, tongueLog.getContent().getConstitutionNames());
        } catch (Exception e) {
        }

        //富文本需初始化缓存路径
        RichText.initCacheDir(this);

    }

    @Override
    public void setOthers() {
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showData(int enumIndex, Object result) {
        // Code 0 matches the request code passed to getTongueRecuperate in setInitView.
        if (enumIndex == 0) {
            // Drops a reply that arrives after the screen is finishing or destroyed, so no adapter
            // is set on a dead view.
            if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
            try {
                // A result of another type, or a null result, ends in the swallowed exception
                // below and leaves the list as it was.
                tongueRecuperate = (TongueRecuperate) result;
                List<TongueRpContent> rplist = tongueRecuperate.getContent();

                if (rplist != null) {
                    // A null or empty content list leaves lv_list without a new adapter.
                    if (rplist.size() > 0) {
                        tongueFanganAdapter = new TongueFanganAdapter(this, rplist);
                        lv_list.setAdapter(tongueFanganAdapter);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);//当你不需要时，记得清除
    }


}
