/*
 * Lets the user write a square post, pick a category and attach up to nine media items, then
 * publishes it. _requestSubmit splits the attached items into ones kept as they are and ones to
 * upload, then uploads the latter one at a time. Each upload result reaches showData with what 1,
 * which prepends the returned URL to envUrl and posts either the next upload or the final send to
 * mHandler. The send goes through PresenterSquare with what 0, and a non-null answer posts a
 * SquareEvent and closes the screen. list and posi carry the category choice between this screen
 * and ReleaseSquareTypeActivity.
 */
package com.welrevan.hljk.square.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fendelio.common.utils.GlideEngine;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.host.PictureSelectActivity;
import com.welrevan.hljk.nine.stub.picture.FullyGridLayoutManager;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.square.api.PresenterSquare;
import com.welrevan.hljk.square.entity.SquareEvent;
import com.welrevan.hljk.square.entity.SquareType;
import com.welrevan.hljk.sub.GlideUtils;
import com.welrevan.hljk.sub.picture.GridImageAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleaseSquareActivity extends BaseActivity {

    @BindView(R.id.tv_square_cancel)
    TextView        tv_square_cancel;
    @BindView(R.id.tv_square_release)
    TextView        tv_square_release;
    @BindView(R.id.et_square_release)
    EditText        et_square_release;
    @BindView(R.id.tv_square_release_num)
    TextView        tv_square_release_num;
    @BindView(R.id.rl_square_release)
    RelativeLayout  rl_square_release;
    @BindView(R.id.et_square_tag)
    EditText        et_square_tag;
    @BindView(R.id.gv_square_release)
    RecyclerView    gv_square_release;
    /**
     * Comma-separated media URLs for the post, rebuilt by each submit. Every entry is prepended
     * and followed by a comma, so a trailing comma is trimmed just before sending.
     */
    private String             envUrl = "";
    private PresenterSquare    presenterSquare;
    private GridImageAdapter   mAdapter;
    /**
     * Categories received in the intent, with posi the index of the selected one; the result of
     * request 101 clears every mark before selecting posi.
     */
    private List<SquareType>   list;
    private int                posi;
    private PresenterShop      presenterShop;
    /**
     * Media still waiting for upload, taken from the front as each upload succeeds.
     */
    private List<LocalMedia>   needUploadList;
    /**
     * Created while the activity is constructed, so both message kinds run on the main thread.
     * what 0 uploads the file at the path in obj, and what 1 sends the post.
     */
    private Handler            mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // arg1 is 1 only for the first upload of a submit, which passes true to the
                    // upload request; later uploads pass false.
                    if (msg.arg1 == 1) {
                        _requestUpload(new File(msg.obj.toString()), true);
                    } else {
                        _requestUpload(new File(msg.obj.toString()), false);
                    }
                    break;
                case 1:
                    if (envUrl.endsWith(",")) {
                        envUrl = envUrl.substring(0, envUrl.length() - 1);
                    }
                    String remark = et_square_release.getText()
                                                     .toString();
                    String tag = et_square_tag.getText()
                                              .toString();
                    // The tag always goes out with a leading hash: a typed "abc" becomes "#abc",
                    // while "#abc" is left as it is.
                    if (!tag.startsWith("#")) {
                        tag = "#" + tag;
                    }
                    // The category id comes from the entry at posi, so list must still hold the
                    // chosen category when the upload chain finishes.
                    presenterSquare.squareSend(0, false, remark, tag, list.get(posi)
                                                                          .getId(), envUrl);
                    break;
            }
        }
    };
    /**
     * Handles the picture library's preview-delete broadcast by removing the item at the reported
     * position from the grid. It is registered in _setGridView and unregistered in onDestroy.
     */
    private final BroadcastReceiver  broadcastReceiver
                                     = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    int position = extras.getInt("position");
                    BaseToast.showToast(mContext, "删除成功");
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_square;
    }

    @Override
    public void setInitView() {
        presenterSquare = new PresenterSquare(this);
        presenterShop = new PresenterShop(this);
        // The intent must carry the category list under "list"; setOthers and the send read
        // list.get(posi), with posi defaulting to 0.
        list = (List<SquareType>) getIntent().getSerializableExtra("list");
        posi = getIntent().getIntExtra("posi", 0);
        _setGridView();
    }

    @Override
    public void setOthers() {
        list.get(posi)
            .setSelect(true);
        // Only the category titled "其他" lets the user type a tag; other categories lock the tag
        // field to their own title.
        if (TextUtils.equals("其他", list.get(posi)
                                       .getTitle())) {
            et_square_tag.setFocusable(true);
            et_square_tag.setFocusableInTouchMode(true);
        } else {
            et_square_tag.setFocusable(false);
            et_square_tag.setFocusableInTouchMode(false);
        }
        et_square_tag.setText("#" + list.get(posi)
                                        .getTitle());
        tv_square_cancel.setOnClickListener(this);
        tv_square_release.setOnClickListener(this);
        rl_square_release.setOnClickListener(this);
        et_square_release.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The counter shows the current length against 500 after every edit, so 12
                // characters display as "12/500".
                tv_square_release_num.setText(length + "/500");
            }
        });
    }

    @Override
    public void showData(int what, Object data) {
        if (null == mContext || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (what) {
            case 0:
                // Only a non-null send result closes the screen; a null one leaves the draft in
                // place for another try.
                if (data != null) {
                    BaseToast.showToast(mContext, "发布成功");
                    EventBus.getDefault()
                            .post(new SquareEvent("", "", "", 6, ""));
                    finish();
                }
                break;
            case 1:
                // A failed upload stops the chain: no further uploads run and the post is not
                // sent.
                if (data == null) {
                    BaseToast.showToast(mContext, "文件上传失败");
                    return;
                }
                // Prepending reverses the order. With an item a kept as it is and new items B then
                // C, envUrl goes "a," then "urlB,a," then "urlC,urlB,a," before the trailing comma
                // is cut.
                envUrl = ((UploadFileInfo) data).getUrl() + "," + envUrl;
                // Each success starts exactly one next step, so uploads run strictly one after
                // another and the send happens only after the last one succeeds.
                if (needUploadList.size() > 0) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = 0;
                    msg.obj = GlideUtils.getLocalMediaPath(needUploadList.get(0));
                    needUploadList.remove(0);
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_square_release:
                _requestSubmit();
                break;
            case R.id.tv_square_cancel:
                showDialogExitEdit();
                break;
            case R.id.rl_square_release:
                Intent intent = new Intent(mContext, ReleaseSquareTypeActivity.class);
                // Request 101 is matched in onActivityResult, which reads the new index from the
                // "posi" extra.
                intent.putExtra("list", (Serializable) list);
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never closes the screen directly; it asks for confirmation through the same
            // dialog as the cancel button.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                showDialogExitEdit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提示
     */
    private void showDialogExitEdit() {
        // The confirm button finishes the activity; the cancel button is given no listener of its
        // own.
        BaseDialog.showDelDialog(mContext, "确定要退出编辑吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, so the previous media and category stay in effect.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        // The picker's result replaces the whole grid; the current items were
                        // handed to the picker when it opened.
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 101:
                    // A RESULT_OK for request 101 must come with an intent; a missing "posi"
                    // selects the first category.
                    posi = data.getIntExtra("posi", 0);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i)
                            .setSelect(false);
                    }
                    list.get(posi)
                        .setSelect(true);
                    if (TextUtils.equals(list.get(posi)
                                             .getTitle(), "其他")) {
                        // Choosing "其他" leaves just "#" for the user to type after, while any
                        // other category fills in and locks its own title.
                        et_square_tag.setText("#");
                        et_square_tag.setFocusable(true);
                        et_square_tag.setFocusableInTouchMode(true);
                    } else {
                        et_square_tag.setText("#" + list.get(posi)
                                                        .getTitle());
                        et_square_tag.setFocusable(false);
                        et_square_tag.setFocusableInTouchMode(false);
                    }
                    break;
            }
        }
    }

    private void _requestUpload(File file, boolean b) {
        // Uploads go out with what 1, so their results land in the what-1 branch of showData; b is
        // the flag chosen from arg1 in mHandler.
        presenterShop.uploadFileInfo(1, b, file, AppConstants.UPLOAD.PERSONAL);
    }

    private void _setGridView() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3,
                GridLayoutManager.VERTICAL,
                false);
        gv_square_release.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                List<LocalMedia> mediaList = mAdapter.getData();
                boolean isAll = true;
                // isAll stays true when the grid is empty or no item has a positive duration; any
                // item with a duration makes it false before the picker opens.
                if (mediaList == null || mediaList == null || mediaList.size() <= 0) {
                    isAll = true;
                } else {
                    for (LocalMedia media : mediaList) {
                        if (media != null) {
                            if (media.getDuration() > 0) {
                                isAll = false;
                                break;
                            }
                        }
                    }
                }
                PictureSelectActivity.actionStart(ReleaseSquareActivity.this,
                        9,
                        isAll,
                        true,
                        mAdapter.getData());
            }
        });
        // Nine items at most, matching the 9 passed to PictureSelectActivity when adding.
        mAdapter.setSelectMax(9);
        gv_square_release.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            // A tap previews the item at that position in the adapter's list. Mime types 2 and 3
            // open the video and audio players; anything else opens the image preview at that
            // position over the whole list.
            if (!selectList.isEmpty()) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case 2:
                        // 预览视频
                        PictureSelector.create(this)
                                       .themeStyle(R.style.picture_default_style)
                                       .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath())
                                                       ? media.getPath()
                                                       : media.getAndroidQToPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(this)
                                       .externalPictureAudio(PictureMimeType.isContent(media.getPath())
                                                       ? media.getAndroidQToPath()
                                                       : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(this)
                                       .themeStyle(R.style.picture_default_style)
                                       .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                       .isNotPreviewDownload(true)
                                       .imageEngine(GlideEngine.createGlideEngine())
                                       .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
        // 注册删除广播
        BroadcastManager.getInstance(this)
                        .registerReceiver(broadcastReceiver,
                                "com.luck.picture.lib.action.delete_preview_position");
    }

    private void _requestSubmit() {
        // Text is required but media is optional; with no media attached, the send runs at once
        // with an empty envUrl.
        if (TextUtils.isEmpty(et_square_release.getText()
                                               .toString())) {
            BaseToast.showToast(mContext, "请输入内容...");
            return;
        }
        needUploadList = new ArrayList<>();
        envUrl = "";
        for (LocalMedia entity : mAdapter.getData()) {
            // An id of -1 marks an item that is not uploaded again; its path is passed through
            // ConfigPrefs.subOssUrl and prepended directly.
            if (entity.getId() == -1) {
                envUrl = ConfigPrefs.subOssUrl(GlideUtils.getLocalMediaPath(entity)) + "," + envUrl;
            } else {
                needUploadList.add(entity);
            }
        }
        // The first upload is sent with arg1 1, and showData continues the chain for the rest.
        if (needUploadList.size() > 0) {
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = 1;
            msg.obj = GlideUtils.getLocalMediaPath(needUploadList.get(0));
            needUploadList.remove(0);
            mHandler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in _setGridView, using the same action string.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }
}
