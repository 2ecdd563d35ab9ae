/*
 * Shows the user's custom voice packs in a pull-to-refresh list that is loaded through
 * presenterNine.getPushVoiceSetting(0) and delivered back to showData. A row can be previewed:
 * playRemoteMusic plays the clips in one pack's content list one after another through a single
 * MediaPlayer. childPosition marks the row being played and playPosition marks the clip within it,
 * and both are reset on each reload. The manage toggle switches the list into an edit mode where
 * rows are checked and the checked ids are passed to the presenter for deletion. A showData result
 * of type 1 triggers a fresh load.
 */
package com.welrevan.hljk.ring.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseMenuDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.listener.OnMenuSignleListener;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.ConfigPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.nine.entity.PushRingSetting;
import com.welrevan.hljk.nine.entity.PushVoiceCustomInfo;
import com.welrevan.hljk.nine.entity.RingSelfVoiceInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.ring.RingNotifySettingActivityNew;
import com.welrevan.hljk.ring.RingSelfRecordRangeActivity;
import com.welrevan.hljk.ring.adapter.SelfRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Acts as the view for PresenterNine, so requests go out through presenterNine and results come
 * back through showData keyed by an int type. The four header controls are routed through onClick.
 */
public class SelfAudioFragment extends BaseFragment implements OnRefreshListener{

    @BindView(R.id.rlv_data)
    RecyclerView                    rlv_voice;

    @BindView(R.id.srl_public)
    SmartRefreshLayout             srl_public;

    @BindView(R.id.tv_select)
    TextView                  tv_select;

    @BindView(R.id.tv_delete)
    TextView                   tv_delete;

    @BindView(R.id.tv_manage)
    TextView                   tv_manage;

    @BindView(R.id.iv_record)
    ImageView                  iv_record;

    @BindView(R.id.rl_top)
    RelativeLayout                  rl_top;

    @BindView(R.id.tv_num)
    TextView                  tv_num;

    private PresenterNine presenterNine;
    /**
     * True while the list is in manage mode, where a row tap toggles its check instead of opening
     * the menu. It survives a reload but is forced back to false when a reload returns no packs.
     */
    private boolean                          isEdit      = false;
    /**
     * Holds 1 until handIntent replaces it with the "is_custom" argument.
     */
    private int isCustom=1;
    /**
     * The pack list from the last load, indexed by the same positions as the adapter rows; the
     * click, play and select-all code all index it by row position.
     */
    private List<PushVoiceCustomInfo> voiceList;
    /**
     * Clips of the pack being previewed, taken from its content in playRemoteMusic; the completion
     * listener wraps playPosition against this list's size.
     */
    private List<RingSelfVoiceInfo> ringList;
    private SelfRecordAdapter voiceAdapter;
    /**
     * Voice id from the last load, replaced by a row's id when its state icon is tapped.
     */
    private int                              voiceId     = 0;

    /**
     * Released and set to null on reload, stop, error and view destruction, and each preview
     * builds a new player, so every use checks it for null first.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Index into ringList of the clip to play, cycling from 0 to size minus 1.
     */
    private int playPosition = 0;
    /**
     * Row whose pack is being previewed, or -1 when none has been started since the last load.
     */
    private int                     childPosition           = -1;


    /**
     * Stores isCustom under "is_custom" in the arguments, where handIntent reads it back.
     */
    public static SelfAudioFragment getInstance(int isCustom){
        Bundle bundle = new Bundle();
        SelfAudioFragment fragment = new SelfAudioFragment();
        bundle.putInt("is_custom",isCustom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handIntent(Bundle bundle) {
        isCustom = bundle.getInt("is_custom");
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_self;
    }

    @Override
    public void setInitView() {
        // The presenter must exist before the onRefresh call below, because onRefresh does nothing
        // while presenterNine is null.
        presenterNine = new PresenterNine(this);
        voiceAdapter = new SelfRecordAdapter(null);
        rlv_voice.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_voice.setAdapter(voiceAdapter);

        srl_public.setOnRefreshListener(this);
        srl_public.setEnableLoadMore(false);
        // Rows are blocked while a refresh runs, so they cannot be tapped while the list is being
        // replaced.
        srl_public.setDisableContentWhenRefresh(true);
        srl_public.setDisableContentWhenLoading(true);
        // Starts the first load directly; the result arrives in showData as type 0.
        onRefresh(srl_public);

    }


    @Override
    public void setOthers() {
        iv_record.setOnClickListener(this);
        tv_manage.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_select.setOnClickListener(this);

        // Only these four child ids reach the listener below.
        voiceAdapter.addChildClickViewIds(R.id.rl_item, R.id.iv_check,R.id.iv_try, R.id.iv_state);
        voiceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                switch (view.getId()) {
                    case R.id.rl_item:
                        if (isEdit) {
                            selectMusic(i);
                        } else {
                            showSelfVoiceDialog(i);
                        }
                        break;
                    case R.id.iv_check:
                        selectMusic(i);
                        break;
                    case R.id.iv_try:
                        // A second tap on the try icon of the row that is playing stops it: its
                        // state goes back to 0 and the player is released, so no prepared or
                        // completion callback follows. Any other tap starts a preview of that row.
                        if(childPosition == i && mediaPlayer!=null&& mediaPlayer.isPlaying()){
                            PushVoiceCustomInfo voice = voiceList.get(i);
                            voice.setState(0);
                            voiceAdapter.setData(i,voice);
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }else {
                            playRemoteMusic(i,false);
                        }
                        break;
                    case R.id.iv_state: {
                        PushVoiceCustomInfo voice = voiceList.get(i);
                        // A pack already in use is ignored. Otherwise its id is stored and passed
                        // with 2 to the host activity, which this cast requires to be a
                        // RingNotifySettingActivityNew.
                        if (voice.getIs_use() == 1) {
                            return;
                        }
                        voiceId = voice.getId();
                        ((RingNotifySettingActivityNew) getActivity()).updateVoiceId(voiceId, 2);
                        break;
                    }
                }
            }
        });
    }

    /**
     * The menu is dismissed first. Item 0 opens RingSelfRecordRangeActivity with the pack's id
     * under "id", and item 1 shows the pack's share code.
     */
    private void showSelfVoiceDialog(int pos) {
        PushVoiceCustomInfo customInfo = voiceAdapter.getItem(pos);
        String[] menuArray = {"编辑语音包", "分享"};
        BaseMenuDialog.showMenuOperationDialogWithTitle(mContext, customInfo.getVoice_name(), menuArray, new OnMenuSignleListener() {
            @Override
            public void onMenuSingleClick(int i) {
                BaseMenuDialog.dismissDialog();
                if (i == 0) {
                    Intent intent = new Intent(mContext, RingSelfRecordRangeActivity.class);
                    intent.putExtra("id" ,customInfo.getId());
                    startActivity(intent);
                }else if(i==1){
                    showDialogShareCode(customInfo);
                }
            }
        });
    }

    /**
     * Puts the code on the clipboard as plain text with a null label and then confirms with a
     * toast.
     */
    private void copy(String code) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, code);
        clipboardManager.setPrimaryClip(mClipData);
        BaseToast.showToast(mContext,"已复制");
    }

    /**
     * Fills the dialog with the pack's code. Both close icons dismiss it, and the copy button
     * copies the code while the dialog stays open.
     */
    private void showDialogShareCode(PushVoiceCustomInfo customInfo) {
        View inflate = getLayoutInflater().inflate(R.layout.view_dialog_voice_code, null);
        TextView tv_code = inflate.findViewById(R.id.tv_code);
        String code = customInfo.getCode();
        tv_code.setText(code);

        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });

        inflate.findViewById(R.id.iv_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });

        inflate.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(code);
            }
        });

        BaseDialog.showDialogCenter(mContext, inflate);
    }

    /**
     * Flips one row's check, then recomputes the delete label and select-all icon from every row.
     * With 3 rows and 2 checked, checking the third gives the label 删除(3) and the checked icon.
     */
    private void selectMusic(int i) {
        PushVoiceCustomInfo customInfo = voiceAdapter.getItem(i);
        customInfo.setChecked(!customInfo.isChecked());
        voiceAdapter.setData(i, customInfo);
        tv_delete.setText(selectCount() > 0 ? "删除" + "(" + selectCount() + ")" : "删除");

        Drawable drawable = getResources().getDrawable(isSelectAll() ? R.drawable.ic_cb_checked : R.drawable.ic_cb_unchecked);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_select.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Counts the checked rows in the adapter data and returns 0 for null or empty data.
     */
    private int selectCount() {
        List<PushVoiceCustomInfo> data = voiceAdapter.getData();
        int count = 0;
        if (data != null && data.size() > 0) {
            for (PushVoiceCustomInfo customInfo : data) {
                if (customInfo.isChecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Joins the checked ids with commas in list order; for example, rows with ids 5 and 9 checked
     * give "5,9". The first id gets no leading comma because ids is still empty at that point, and
     * the result is "" when nothing is checked.
     */
    private String selectIds() {
        List<PushVoiceCustomInfo> data = voiceAdapter.getData();
        String ids = "";
        if (data != null && data.size() > 0) {
            for (PushVoiceCustomInfo customInfo : data) {
                if (customInfo.isChecked()) {
                    if (TextUtils.isEmpty(ids)) {
                        ids = "" + customInfo.getId();
                    } else {
                        ids = ids + "," + customInfo.getId();
                    }
                }
            }
        }
        return ids;
    }

    /**
     * True only for a non-empty list whose rows are all checked, so an empty list shows the
     * unchecked icon.
     */
    private boolean isSelectAll() {
        List<PushVoiceCustomInfo> data = voiceAdapter.getData();
        boolean isSelectAll = false;
        if (data != null && data.size() > 0) {
            if (selectCount() == data.size()) {
                isSelectAll = true;
            }
        }
        return isSelectAll;

    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.iv_record:
                // Opens the recording screen with 0, and the list is left unchanged here.
                RingSelfRecordRangeActivity.actionStart(mContext,0);
                break;
            case R.id.tv_manage:
                // The label and flag flip even with no rows, but the select and delete buttons are
                // only shown when there are rows to act on.
                isEdit = !isEdit;
                tv_manage.setText(isEdit ? "完成" : "管理");

                if (voiceAdapter != null && voiceAdapter.getItemCount() > 0) {
                    voiceAdapter.setEdit(isEdit);
                    if (isEdit) {
                        //初始化数据
                        List<PushVoiceCustomInfo> ringVoiceInfos = voiceAdapter.getData();
                        for (int i = 0; i < ringVoiceInfos.size();
                             i++) {
                            PushVoiceCustomInfo customInfo = ringVoiceInfos.get(i);
                            customInfo.setChecked(false);
                            voiceAdapter.setData(i, customInfo);
                        }
                        iv_record.setVisibility(View.GONE);
                        tv_select.setVisibility(View.VISIBLE);
                        tv_delete.setVisibility(View.VISIBLE);

                        tv_delete.setText(selectCount() > 0 ? "删除" + "(" + selectCount() + ")" : "删除");

                        Drawable drawable = getResources().getDrawable(isSelectAll() ? R.drawable.ic_cb_checked : R.drawable.ic_cb_unchecked);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_select.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        iv_record.setVisibility(View.VISIBLE);
                        tv_select.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                    }
                } else {
                    iv_record.setVisibility(View.VISIBLE);
                    tv_select.setVisibility(View.GONE);
                    tv_delete.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_delete: {
                // Deletion needs at least one checked row; otherwise only a toast is shown.
                if (selectCount() == 0) {
                    BaseToast.showToast(mContext,"请选择您要删除的语音包");
                    return;
                }
                showDialogDelete();
                break;
            }
            case R.id.tv_select:

                // Uses voiceList rather than the adapter data, relying on both having the same
                // positions.
                if (voiceList == null || voiceList.size() <= 0) {
                    return;
                }

                // Captured before the loop: if every row was checked, all become unchecked, and
                // otherwise all become checked. For example, with 1 of 3 checked, all 3 become
                // checked, and the icon and label below are recomputed from that new state.
                boolean isSelectAll = isSelectAll();
                for (int i = 0; i < voiceList.size(); i++) {
                    PushVoiceCustomInfo voiceCustomInfo = voiceList.get(i);
                    voiceCustomInfo.setChecked(!isSelectAll);
                    voiceAdapter.setData(i, voiceCustomInfo);
                }

                Drawable drawable = getResources().getDrawable(isSelectAll() ? R.drawable.ic_cb_checked : R.drawable.ic_cb_unchecked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_select.setCompoundDrawables(drawable, null, null, null);
                tv_delete.setText(selectCount() > 0 ? "删除" + "(" + selectCount() + ")" : "删除");

                break;
        }
    }

    /**
     * Asks for confirmation, and only the confirm button sends 1 and the joined checked ids to the
     * presenter.
     */
    private void showDialogDelete() {
        BaseDialog.showDialog(mContext, null, "是否删除选中语音包？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenterNine.deleteVoiceCustom(1,selectIds());
            }
        }, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // presenterNine is null until setInitView runs, so an earlier refresh does nothing.
        if (presenterNine != null) {
            presenterNine.getPushVoiceSetting(0);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Drops any result that arrives after the host activity has finished or been destroyed.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()){
            return;
        }
        switch (type) {
            case 0:{
                PushRingSetting pushRingSetting = (PushRingSetting) data;
                // A null result only shows a failure toast, and the list keeps its old rows.
                if (pushRingSetting == null) {
                    BaseToast.showToast(mContext,"获取数据失败");
                    return;
                }
                this.voiceId = pushRingSetting.getVoice_id();
                voiceList = pushRingSetting.getVoice_custom();
                // For a non-empty list, the header shows the count (4 packs give 共4个), and the
                // buttons are laid out to match isEdit, since edit mode survives a reload.
                if (voiceList != null && voiceList.size() > 0) {
                    rl_top.setVisibility(View.VISIBLE);
                    tv_num.setText("共"+voiceList.size()+"个");
                    voiceAdapter.setNewInstance(voiceList);
                    srl_public.scrollTo(0, 0);
                    if (isEdit) {
                        tv_select.setVisibility(View.VISIBLE);
                        tv_delete.setVisibility(View.VISIBLE);
                        iv_record.setVisibility(View.GONE);
                    } else {
                        tv_select.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                        iv_record.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For an empty list, the rows are cleared, an empty view with a white
                    // background is shown, and edit mode is dropped.
                    rl_top.setVisibility(View.GONE);
                    voiceAdapter.setNewInstance(null);
                    EmptyView emptyView = new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据");
                    emptyView.findViewById(R.id.ll_empty_view).setBackgroundColor(Color.parseColor("#ffffff"));
                    voiceAdapter.setEmptyView(emptyView);
                    tv_select.setVisibility(View.GONE);
                    tv_delete.setVisibility(View.GONE);
                    iv_record.setVisibility(View.VISIBLE);
                    isEdit = false;
                    voiceAdapter.setEdit(isEdit);
                }
                if (srl_public != null) {
                    srl_public.finishRefresh();
                }
                // Any preview is stopped and both positions are reset, since the row indices may
                // now point at different packs.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playPosition=0;
                childPosition=-1;
            }
            break;
            case 1:{
                // Type 1 results only trigger a fresh load.
                onRefresh(srl_public);
            }
            break;
        }
    }

    /**
     * Starts playback once preparation finishes and closes any open BaseDialog. Then it marks only
     * the childPosition row as playing (state 1) and every other row as 0.
     */
    private MediaPlayer.OnPreparedListener onPreparedListener =  new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            BaseDialog.dismissDialog();

            for (int i = 0; i < voiceList.size(); i++) {

                PushVoiceCustomInfo remoteVoice = voiceList.get(i);
                if(i == childPosition){
                    remoteVoice.setState(1);
                }else{
                    remoteVoice.setState(0);
                }

                voiceList.set(i, remoteVoice);
                voiceAdapter.setNewInstance(voiceList);
            }


        }
    };


    /**
     * Plays the pack's clips in a loop. After each clip, playPosition advances and wraps to 0
     * after the last one, and the same row is played again with isComplate true. With 3 clips the
     * order is 0, 1, 2, 0, and so on.
     */
    private MediaPlayer.OnCompletionListener musicComplateListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            //当前音频播放完成后的回调 再播放下一首

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (playPosition < ringList.size() - 1) {
                playPosition++;
            } else {
                playPosition = 0;
            }

            playRemoteMusic(childPosition,true);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * position is the row to play. isComplate is true only when the call comes from the completion
     * listener, where playPosition has already been advanced.
     */
    private void playRemoteMusic(int position,boolean isComplate) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {
            // On a user-started preview, the row that was playing before, if any, is reset to
            // state 0. Any exception from doing so is ignored so the new preview still starts.
            if(isComplate || childPosition <= -1){

            }else{
                PushVoiceCustomInfo voiceCustomInfo = voiceList.get(childPosition);
                voiceCustomInfo.setState(0);
                voiceAdapter.setData(childPosition,voiceCustomInfo);
            }
        }catch (Exception e){

        }

        PushVoiceCustomInfo voiceCustomInfo = voiceList.get(position);
        voiceCustomInfo.setState(1);
        voiceAdapter.setData(position,voiceCustomInfo);
        // A different row starts from its first clip, while the same row or a chained call keeps
        // the current playPosition.
        if(!isComplate && childPosition!=position){
            playPosition = 0;
        }
        childPosition = position;
        ringList = voiceCustomInfo.getContent();
        // playPosition must be within the new ringList.
        RingSelfVoiceInfo ringSelfVoiceInfo = ringList.get(playPosition);
        String path = ringSelfVoiceInfo.getPath();

        if(TextUtils.isEmpty(path)){
            BaseToast.showToast(mContext,"语音地址错误");
            return;
        }

        // Paths not starting with http (compared in lower case, so https also counts) are treated
        // as relative and get the ConfigPrefs.getOssUrl() prefix.
        if (!path.toLowerCase().startsWith("http")) {
            path = ConfigPrefs.getOssUrl() + path;
        }

        // prepareAsync returns at once, and playback begins in onPreparedListener. Any setup
        // exception, like a playback error, goes to onPlayFailed.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(musicComplateListener);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onPlayFailed();
                    return true;
                }
            });
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onPlayFailed();
        }
    }

    /**
     * Releases a player whose source failed to open or prepare and marks its row as not playing.
     * The error listener returns true, so the completion listener does not go on to the next clip.
     */
    private void onPlayFailed() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // childPosition was set in playRemoteMusic before preparation started, so it names the row
        // whose preview failed.
        PushVoiceCustomInfo voiceCustomInfo = voiceList.get(childPosition);
        voiceCustomInfo.setState(0);
        voiceAdapter.setData(childPosition, voiceCustomInfo);
    }
    /**
     * The player is released before the views go away, so no callback touches rows afterwards.
     */
    @Override
    public void onDestroyView() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }

}
