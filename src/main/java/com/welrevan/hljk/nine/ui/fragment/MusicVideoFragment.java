/*
 * Shows health music for the range name from the arguments and keeps the shared playback state in
 * AppConstants in step with it. Each reply is copied into AppConstants.SERVICE_MUSIC_LIST and the
 * rows are filled. initPosition then marks the row whose id equals AppConstants.SERVICE_MUSIC_ID
 * as playing, and stops playback through MainActivity when that id is not among the rows. A null
 * reply empties the shared list and stops any running playback. Tapping a row stores its id in
 * AppConstants.SERVICE_MUSIC_ID before opening HealthMusicDetailActivity.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.music.HealthMusicAdapter;
import com.welrevan.hljk.music.HealthMusicDetailActivity;
import com.welrevan.hljk.nine.entity.HealthMusic;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MusicVideoFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView rlvPublicAll;

    private HealthMusicAdapter musicVideoAdapter;
    /**
     * The last response list. A copy of it is published as AppConstants.SERVICE_MUSIC_LIST.
     */
    private List<HealthMusic> musicList;
    /**
     * Replaced by handIntent and sent with each list request.
     */
    private String rangeName = "";
    private PresenterNine presenterNine;

    public static MusicVideoFragment getInstance(String rangeName) {
        Bundle bundle = new Bundle();
        MusicVideoFragment fragment = new MusicVideoFragment();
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
        musicVideoAdapter = new HealthMusicAdapter(null);
        musicVideoAdapter.addChildClickViewIds(R.id.rl_item);
        musicVideoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The id is stored before the switch, so any registered child click writes it; the
            // intent below carries no extras.
            AppConstants.SERVICE_MUSIC_ID = musicVideoAdapter.getData().get(position).getId();
            switch (view.getId()) {
                case R.id.rl_item:
                    Intent intent = new Intent(getActivity(), HealthMusicDetailActivity.class);
                    getActivity().startActivity(intent);
                    // Slides the detail screen in from the bottom, with no exit animation for this
                    // screen.
                    getActivity().overridePendingTransition(R.anim.activity_bottom_enter, 0);
                    break;
            }
        });
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPublicAll.setAdapter(musicVideoAdapter);
        // Uses the inherited pagePos, which also decides in showData whether rows replace or
        // append.
        presenterNine.getHealthMusicList(0, pagePos, rangeName);
    }

    @Override
    public void showData(int code, Object object) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        musicList = (List<HealthMusic>) object;
        if (musicList == null) {
            // A null reply clears the shared list in place rather than replacing it. It then stops
            // playback if it was running, and returns before the adapter is touched.
            if(AppConstants.SERVICE_MUSIC_LIST != null){
                AppConstants.SERVICE_MUSIC_LIST.clear();
            }
            if(AppConstants.SERVICE_MUSIC_RUNNING){
                MainActivity.getInstance().stopMusic();
            }
            return;
        }
        // A new ArrayList, so later changes to the adapter's list do not add or remove entries in
        // the shared list; the HealthMusic items themselves are shared.
        AppConstants.SERVICE_MUSIC_LIST = new ArrayList<>(musicList);
        if (musicList != null) {
            if (pagePos == 1) {
                if (musicList.size() == 0) {
                    // An empty first page only sets the empty view; any existing rows stay.
                    musicVideoAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                } else {
                    musicVideoAdapter.setNewInstance(musicList);
                }
            } else {
                musicVideoAdapter.addData(musicList);
            }
        } else {
            musicVideoAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
        }
        // initPosition runs only when the shared id is above -1.
        if (AppConstants.SERVICE_MUSIC_ID > -1) {
            initPosition();
        }
    }

    /**
     * Follows the same replace-or-append rule as showData, plus a scroll to the top after
     * replacing the first page.
     */
    public void setData(List<HealthMusic> list) {
        if (pagePos == 1) {
            if (list.size() == 0) {
                musicVideoAdapter.setEmptyView(new EmptyView(getContext()));
            } else {
                musicVideoAdapter.setNewInstance(list);
                rlvPublicAll.scrollTo(0, 0);
            }
        } else {
            musicVideoAdapter.addData(list);
        }
        if (AppConstants.SERVICE_MUSIC_ID > -1) {
            initPosition();
        }
    }

    // Marks the currently playing track; stops playback if it is no longer in the list
    public void initPosition() {
        // Works only while the shared list is non-empty and the running flag is set. For adapter
        // ids 5, 8 and 9 with SERVICE_MUSIC_ID 8, the loop sets play to true on the second row and
        // to false on the others, then refreshes the list. With SERVICE_MUSIC_ID 7, every row gets
        // false, no refresh is requested and stopMusic is called.
        if (AppConstants.SERVICE_MUSIC_LIST != null && AppConstants.SERVICE_MUSIC_LIST.size() > 0 && AppConstants.SERVICE_MUSIC_RUNNING) {
            if (musicVideoAdapter != null && musicVideoAdapter.getData().size() > 0) {
                boolean isChanged = false;
                boolean isRunning = false;
                for (int i = 0; i < musicVideoAdapter.getData().size(); i++) {
                    if (musicVideoAdapter.getData().get(i).getId() == AppConstants.SERVICE_MUSIC_ID) {
                        musicVideoAdapter.getData().get(i).setPlay(true);
                        isChanged = true;
                        isRunning = true;
                    } else {
                        musicVideoAdapter.getData().get(i).setPlay(false);
                    }
                }
                if (isChanged) {
                    musicVideoAdapter.notifyDataSetChanged();
                }
                if (!isRunning) {
                    MainActivity.getInstance().stopMusic();
                }
            }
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
