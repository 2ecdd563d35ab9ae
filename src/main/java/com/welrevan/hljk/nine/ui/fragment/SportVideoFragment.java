/*
 * Shows one list of sport videos for an id and a range name, loaded once when the view is set up,
 * and opens a web detail page for a tapped row. getInstance stores both values in the arguments,
 * handIntent reads them, and setInitView builds the adapter, hooks up the click and asks the
 * presenter. The answer arrives in showData and goes through setData. There is no refresh layout,
 * and onRefresh has an empty body.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.api.ApiConfig;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.nine.adapter.SportVideoAdapter;
import com.welrevan.hljk.nine.entity.SportVideo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 运动视频列表
 */
public class SportVideoFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView rlvPublicAll;

    private SportVideoAdapter sportVideoAdapter;
    private PresenterNine presenterNine;
    /**
     * Both keep these defaults until handIntent copies the values from the arguments.
     */
    private int id = 0;
    private String rangeName = "";

    public static SportVideoFragment getInstance(int id, String rangeName) {
        Bundle bundle = new Bundle();
        SportVideoFragment fragment = new SportVideoFragment();
        bundle.putInt("id", id);
        bundle.putString("rangeName", rangeName);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void handIntent(Bundle bundle) {
        // getString returns null when the key is missing, replacing the empty default.
        id = bundle.getInt("id");
        rangeName = bundle.getString("rangeName");
    }

    @Override
    public void setInitView() {
        presenterNine = new PresenterNine(this);

        sportVideoAdapter = new SportVideoAdapter(null);
        // Clicks are reported only for the cl_item view of each row.
        sportVideoAdapter.addChildClickViewIds(R.id.cl_item);
        sportVideoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SportVideo sportVideo = sportVideoAdapter.getItem(position);
            // Opens the detail page URL from ApiConfig with the video's id and name.
            if (view.getId() == R.id.cl_item)
                WebH5Activity.actionStart(getContext(), ApiConfig.HTTP_SPORT_DETAIL, sportVideo.getId(), sportVideo.getVideo_name());
        });

        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(sportVideoAdapter);

        // This is the screen's only load; neither onResume nor onRefresh repeats it.
        presenterNine.getSportVideoList(0, 1, rangeName, id);
    }

    @Override
    public void showData(int type, Object responseBody) {
        // Skips answers that come after the host activity is destroyed or finishing.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
            return;

        // Any exception while reading the answer or updating the adapter is caught and dropped,
        // leaving the rows as they were.
        try {
            List<SportVideo> data = (List<SportVideo>) responseBody;
            if (data != null) {
                setData(data);
            } else {
                // A null answer clears the rows and shows the placeholder.
                sportVideoAdapter.setNewInstance(null);
                sportVideoAdapter.setEmptyView(new EmptyView(getContext()));
            }
        } catch (Exception e) {

        }
    }

    public void setData(List<SportVideo> list) {
        try {
            // pagePos is not assigned in this class; when it is 1 a non-empty list replaces the
            // rows, otherwise the list is appended.
            if (pagePos == 1) {
                if (list.size() == 0) {
                    // An empty first page only sets the placeholder.
                    sportVideoAdapter.setEmptyView(new EmptyView(getContext()));
                } else {
                    sportVideoAdapter.setNewInstance(list);
                    rlvPublicAll.scrollTo(0, 0);
                }
            } else {
                sportVideoAdapter.addData(list);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setOthers() {

    }

}
