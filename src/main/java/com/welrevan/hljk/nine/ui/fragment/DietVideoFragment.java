/*
 * Shows a list of diet videos for the range name passed in the arguments. setInitView wires the
 * adapter and then requests the list once. showData casts the reply and hands it to setData, which
 * replaces or appends rows depending on the inherited pagePos. Tapping a row opens WebH5Activity
 * on the diet detail address with that video's id and name.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.api.ApiConfig;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.nine.adapter.DietVideoAdapter;
import com.welrevan.hljk.nine.entity.SportVideo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DietVideoFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView rlvPublicAll;

    private DietVideoAdapter dietVideoAdapter;

    /**
     * Replaced by handIntent; Bundle.getString returns null when the key is absent, so the request
     * may carry null.
     */
    private String rangeName = "";
    private PresenterNine presenterNine;

    public static DietVideoFragment getInstance(String rangeName) {
        Bundle bundle = new Bundle();
        DietVideoFragment fragment = new DietVideoFragment();
        bundle.putString("rangeName", rangeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handIntent(Bundle bundle) {
        rangeName = bundle.getString("rangeName");
    }

    @Override
    public void setInitView() {
        presenterNine = new PresenterNine(this);
        dietVideoAdapter = new DietVideoAdapter(null);
        // Only taps on the cl_item view reach the listener below.
        dietVideoAdapter.addChildClickViewIds(R.id.cl_item);
        dietVideoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SportVideo sportVideo = dietVideoAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.cl_item:
                    WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_DIET_DETAIL, sportVideo.getId(), sportVideo.getVideo_name());
                    break;
            }
        });

        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(dietVideoAdapter);
        // The leading 0 is the request code; showData does not branch on the code, so every reply
        // is treated as a video list.
        presenterNine.getDietVideoList(0, 1, rangeName);
    }

    @Override
    public void showData(int code, Object object) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // A reply that is not a List fails the cast with ClassCastException, which is caught and
        // logged instead of ending the screen.
        try {
            List<SportVideo> types = (List<SportVideo>) object;
            if (types != null) {
                setData(types);
            } else {
                // A null reply clears the rows and shows the default empty view.
                dietVideoAdapter.setNewInstance(null);
                dietVideoAdapter.setEmptyView(new EmptyView(getContext()));
            }
        } catch (Exception ex) {
            Log.e("DietVideoFragment", "showData failed", ex);
        }
    }

    public void setData(List<SportVideo> list) {
        // pagePos comes from BaseFragment. On page 1 the list replaces the rows and the view
        // scrolls to the top; on later pages rows are appended. An empty first page only sets the
        // empty view and leaves the current rows in place.
        if (pagePos == 1) {
            if (list.size() == 0) {
                dietVideoAdapter.setEmptyView(new EmptyView(getContext()));
            } else {
                dietVideoAdapter.setNewInstance(list);
                rlvPublicAll.scrollTo(0, 0);
            }
        } else {
            dietVideoAdapter.addData(list);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void setOthers() {

    }
}
