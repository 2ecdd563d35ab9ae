/*
 * Drives the page-sharing flow end to end: after logging in it opens WebH5Activity with share
 * extras for the video page, taps the bar's more view and follows it to ShareActivity. It then
 * checks the card title and the share URL carried in the share screen's intent, and hands the
 * sheet's window to AppDriver.capture. Last, it expects the WeChat button to leave a toast with
 * the screen still open, and the cancel button to finish that screen.
 */
package com.welrevan.hljk.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.ui.WebH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.melvalix.library.network.api.ApiConfig;

/**
 * Sharing a page. The share sheet shows the page's card; WeChat itself can't be had here,
 * so a share ends at the SDK's "not installed" answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /**
     * Joins the latest toast's text with the text of every TextView inside the toast's view,
     * searched breadth first, each after a '|'. This finds a message whether it was set as plain
     * text or placed in a custom layout. With no toast, String.valueOf turns the null text into
     * "null". If getTextOfLatestToast gives "A" and the view holds one TextView reading "B", the
     * result is "A|B".
     */
    private static String toast() {
        StringBuilder b = new StringBuilder(String.valueOf(ShadowToast.getTextOfLatestToast()));
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>();
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
            q.add(ShadowToast.getLatestToast().getView());
        }
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v instanceof TextView) {
                b.append('|').append(((TextView) v).getText());
            } else if (v instanceof ViewGroup) {
                for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                    q.add(((ViewGroup) v).getChildAt(k));
                }
            }
        }
        return b.toString();
    }

    @Test
    public void sharesAVideoPageUpToWeChat() throws Exception {
        AppDriver.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebH5Activity.class)
                .putExtra("isShowShare", true)
                .putExtra("shareInfo", new ShareInfo("艾灸的正确姿势", "找准穴位", "", ""))
                .putExtra("titleStr", "学堂").putExtra("urlStr", ApiConfig.HTTP_VIDEO).putExtra("id", 3);
        WebH5Activity web = AppDriver.open(WebH5Activity.class, intent);
        AppDriver.tap(web.findViewById(R.id.tv_bar_more));
        ShareActivity share = AppDriver.follow(web, ShareActivity.class);
        assertEquals("艾灸的正确姿势", ((TextView) share.findViewById(R.id.tv_share_title)).getText().toString());
        // The URL is read from the serialized ShareInfo extra that started the share screen, not
        // from any view on the sheet.
        String url = ((ShareInfo) share.getIntent().getSerializableExtra("shareInfo")).getShareUrl();
        assertEquals(ApiConfig.HTTP_VIDEO + "?os=android&id=3&showTitle=0", url); // the link carries no access token
        AppDriver.capture(share.getWindow().getDecorView(), "share");
        AppDriver.tap(share.findViewById(R.id.tv_share_wx));
        // toast() is also passed as the failure message, so a failed check shows everything that
        // was collected.
        assertTrue(toast(), toast().contains("请确认已安装微信"));
        // A failed WeChat attempt must leave the sheet open; only the cancel tap below is expected
        // to finish it.
        assertFalse(share.isFinishing());
        AppDriver.tap(share.findViewById(R.id.tv_share_cancel));
        assertTrue(share.isFinishing());
    }
}
