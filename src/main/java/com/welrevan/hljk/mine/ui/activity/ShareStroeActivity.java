/*
 * Shows a swipeable row of store invitation posters and lets the user send the poster on screen to
 * a WeChat chat or the WeChat timeline as an image, or save it to the gallery. setOthers wires the
 * three buttons, creates the WeChat API handle and the presenter, reads the "url" extra and asks
 * the presenter for request 1. The pictures come back through showData with position 1, which
 * builds the ShareAdapter. Both share actions do nothing until that adapter exists. Saving first
 * asks for storage permission and then runs SaveBillTask, which turns any capture or write error
 * into a failure toast.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.ImageTool;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.mine.adapter.ShareAdapter;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

//门店邀请分享
public class ShareStroeActivity extends BaseActivity {

    /**
     * These five fields are assigned by ShareStroeActivity_ViewBinding from the views with the
     * same ids, and are null again after unbind.
     */
    @BindView(R.id.cl_share)
    ConstraintLayout cl_share;
    @BindView(R.id.tv_share_wx)
    TextView tv_share_wx;
    @BindView(R.id.tv_share_wx_circle)
    TextView tv_share_wx_circle;
    @BindView(R.id.tv_share_save)
    TextView tv_share_save;
    @BindView(R.id.vp_share)
    ViewPager vp_share;

    /**
     * Stays null until showData receives a non-null list for request 1; the share cases check it
     * and stop early while it is null.
     */
    private ShareAdapter shareAdapter;
    private PresenterMine presenterMine;

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);


    }

    private IWXAPI api;
    /**
     * Taken from the "url" intent extra, or null if the extra is absent, and handed to every
     * ShareAdapter that showData builds.
     */
    private String url;
    private String shareApp;

    @Override
    public void setOthers() {


        tv_share_wx.setOnClickListener(this);
        tv_share_wx_circle.setOnClickListener(this);
        tv_share_save.setOnClickListener(this);

        // The one API handle used by both share cases to send their requests.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        presenterMine = new PresenterMine(this);
        // Read before the picture request goes out, so it is already set when showData builds the
        // adapter from it.
        url = getIntent().getStringExtra("url");
        // The 1 here is the position that showData switches on to build the pager.
        presenterMine.getVipPic(1);

        // 将触摸事件交给ViewPager处理，使两侧露出的页面也可滑动
        cl_share.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {

                return vp_share.dispatchTouchEvent(event);
            }
        });

    }

    @Override
    public void setInitView() {
        setTopBarTitle("门店邀请");
    }

    @Override
    public void showData(int position, Object data) {
        // A result that arrives while the screen is finishing or destroyed is dropped, so it never
        // touches views that are going away.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
            return;
        switch (position) {
            case 1:
                if (data != null) {
                    // Raw cast: the items go to the adapter unchecked, and data that is not a List
                    // throws ClassCastException here.
                    List list =(List) data;
                    shareAdapter = new ShareAdapter(mContext,list,url);
                    vp_share.setAdapter(shareAdapter);
                    // 设置页与页的间距
                    vp_share.setPageMargin(30);
                    // 预加载数量
                    vp_share.setOffscreenPageLimit(3);
                    //设置当前页面
                    if (list.size()>1){
                        // With two or more posters the pager opens on index 1, so poster 0 sits to
                        // its left; with a single poster it stays on index 0.
                        vp_share.setCurrentItem(1);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_share_wx:
                if (shareAdapter == null) break;
                // Renders whatever poster page the pager is showing right now into a new bitmap.
                Bitmap b = ImageTool.convertViewToBitmap(shareAdapter.getViewByPosi(vp_share.getCurrentItem()));
                WXImageObject imgObj = new WXImageObject(b);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                // The thumbnail is always squashed to 150x150, so a 600x1000 poster loses its
                // aspect ratio; it must be scaled before b is recycled on the next line.
                Bitmap thumb = Bitmap.createScaledBitmap(b, 150, 150, true);
                b.recycle();
                msg.thumbData = ImageTool.bmpToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = msg;
                // WXSceneSession sends the image to a chat, while the timeline case below uses
                // WXSceneTimeline; apart from that scene, the two cases are the same.
                req.scene = SendMessageToWX.Req.WXSceneSession;

                api.sendReq(req);
                break;
            case R.id.tv_share_wx_circle:
                // Same steps as the chat share, with a different scene.
                if (shareAdapter == null) break;
                Bitmap b1 = ImageTool.convertViewToBitmap(shareAdapter.getViewByPosi(vp_share.getCurrentItem()));
                WXImageObject imgObj1 = new WXImageObject(b1);

                WXMediaMessage msg1 = new WXMediaMessage();
                msg1.mediaObject = imgObj1;

                Bitmap thumb1 = Bitmap.createScaledBitmap(b1, 150, 150, true);
                b1.recycle();
                msg1.thumbData = ImageTool.bmpToByteArray(thumb1, true);

                SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                req1.transaction = "img";
                req1.message = msg1;
                req1.scene = SendMessageToWX.Req.WXSceneTimeline;

                api.sendReq(req1);
                break;
            case R.id.tv_share_save:

                Log.i("devlog","meipao");
                // The callback gets whether write permission was granted; only a grant starts a
                // save, and a refusal just shows a toast.
                new PermissionsManager(this).onWriteDate(grant -> {
                    if (grant) {
                        // A new task is made on every tap because an AsyncTask instance can run
                        // execute only once.
                        new SaveBillTask().execute();
                    } else {
                        toastMsg("未授权数据存储权限，将会导致您无法保存和分享海报");
                    }
                });

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_store;
    }

    /**
     * Renders the current poster and saves it to the gallery off the main thread. A loading dialog
     * stays up until onPostExecute.
     */
    private class SaveBillTask extends AsyncTask<Void, Integer, File> {
        /**
         * Written in onPreExecute and read in doInBackground; null means the poster could not be
         * captured.
         */
        private Bitmap b;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseDialog.showDialogLoading(mContext, "正在保存...");
            try {
                // Captured on the UI thread, as the current poster is laid out when saving starts.
                b = ImageTool.convertViewToBitmap(shareAdapter.getViewByPosi(vp_share.getCurrentItem()));
            } catch (Exception e) {
                // A failed capture, including a tap made before the adapter exists, leaves b null,
                // so doInBackground returns null and the failure toast shows.
                b = null;
            }
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                if (b == null) return null;
                // The name ends in the current time value and ".png", so repeated saves get
                // different names; any exception while writing becomes a null result.
                return ImageTool.saveImageToGalleryFile(mContext, b, "invite_share_" + DateUtil.getTimeMillis() + ".png");
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            BaseDialog.updateDialogText("正在保存(" + values[0] + ")...");
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // The dialog is closed before either toast, so it closes on success and on failure
            // alike.
            BaseDialog.dismissDialog();
            if (file == null) {
                BaseToast.showToast(mContext, "保存失败");
                return;
            }
            BaseToast.showToast(mContext, "已保存到相册");
        }
    }
}
