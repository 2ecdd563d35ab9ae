/*
 * Shows recuperation plan entries in a list. setInitView asks presenterMine for data keyed by the
 * constitution names in tongueLog's content, tagged with type 0. showData handles type 0 by
 * reading the recuperate content of the returned TongueResult into a new TongueFanganAdapter.
 */
package com.welrevan.hljk.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.mine.adapter.TongueFanganAdapter;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueRecuperate;
import com.welrevan.hljk.mine.entity.TongueResult;
import com.welrevan.hljk.mine.entity.TongueRpContent;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class TdFanganFragment extends BaseFragment {

    private TongueFanganAdapter tongueFanganAdapter;
    private PresenterMine presenterMine;
    @BindView(R.id.lv_list)
    ListView lv_list;

    private TongueLog tongueLog;
    private String imgurl;

    private TongueResult tongueResult;
    private TongueRecuperate tongueRecuperate;
    private PresenterGeneral presenterGeneral;

    @Override
    public void setInitView() {
        // Any exception while starting the request is caught and dropped, so RichText's cache
        // directory is still set up afterwards.
        try {
            presenterMine.getTongueRecuperate(0, tongueLog.getContent().getConstitutionNames());
        } catch (Exception e) {
        }

        RichText.initCacheDir(mContext);
    }

    @Override
    public void showData(int type, Object data) {
        if (type == 0) {
            try {
                this.tongueResult = (TongueResult) data;
                List<TongueRpContent> mList = tongueResult.getRecuperate().getContent();
                // A null or empty list leaves whatever adapter was set before. A wrong payload
                // type or a null nested object is swallowed by the catch below.
                if (mList != null && mList.size() > 0) {
                    tongueFanganAdapter = new TongueFanganAdapter(mContext, mList);
                    lv_list.setAdapter(tongueFanganAdapter);
                }
            } catch (Exception e) {

            }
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
        return R.layout.tongue_fangan_activity;
    }
}
