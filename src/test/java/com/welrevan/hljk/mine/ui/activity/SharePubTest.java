/*
 * Opens the share-publishing screen with a nickname, empty avatar and QR strings, and a share
 * title in its intent. It checks the shown nickname and title, then taps the share button twice.
 * With external storage unmounted, a failure toast appears and no upload is added to the backend
 * store. With storage mounted, exactly one upload is added. The upload count taken before the
 * first tap is the baseline for both checks.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publishing a promotion share: the poster is drawn and uploaded for sharing (UNREACHED: opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePubTest {

    @Test
    public void drawsThePosterAndUploadsIt() throws Exception {
        AppDriver.login();
        SharePubActivity a = AppDriver.open(SharePubActivity.class, intent());
        // The screen shows the nickname from the intent with a prefix, so the expected text is
        // longer than the extra.
        assertEquals("我是测试用户", ((TextView) a.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("一起来九养学堂学养生", ((TextView) a.findViewById(R.id.tv_bill_text)).getText().toString());
        AppDriver.capture(a.getWindow().getDecorView(), "share_pub");

        // without storage the poster can't be made, and nothing is uploaded
        int before = AppDriver.backend().store().list("uploads").size();
        // Robolectric's ShadowEnvironment makes the external storage state read as unmounted for
        // the code under test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        AppDriver.tap(a.findViewById(R.id.tv_share_wx));
        // The toast uses a custom view, so its text is read from tv_msg_wain inside it. Each step
        // is null-checked because the toast, or its view, may not exist yet while polling.
        assertTrue(AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && "生成失败".equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg_wain)).getText().toString())));
        assertEquals(before, AppDriver.backend().store().list("uploads").size());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver.tap(a.findViewById(R.id.tv_share_wx));
        // Storage is mounted again before the second tap. The count must reach exactly the
        // baseline plus one, so the failed attempt must not have added an upload.
        assertTrue(AppDriver.waitFor(() -> AppDriver.backend().store().list("uploads").size() == before + 1));
    }

    /**
     * Builds the extras the screen reads: nickname, avatar and QR sources, and the share title.
     * The avatar and QR sources are left as empty strings.
     */
    private static Intent intent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePubActivity.class);
        intent.putExtra("nickName", "测试用户");
        intent.putExtra("avatarUrl", "");
        intent.putExtra("shareQr", "");
        intent.putExtra("shareTitle", "一起来九养学堂学养生");
        return intent;
    }
}
