/*
 * Checks two poster screens. The invite poster is reached from the benefits screen: the test waits
 * until the QR image is a bitmap, saves the poster and requires a real size with more than one
 * colour, then expects a share-failure toast. The store share screen is opened for a store account
 * after the SDK setup the splash would run. Its pager must show one page per vip_pics row, a push
 * device token must be stored, and the version-mismatch toast must not appear.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** The invite poster and the store share posters; the tab screenshot poster is in MineTabTest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {


    @Test
    public void invitePosterShowsTheInviteCodeAndSharingNeedsWeChat() throws Exception {
        AppDriver.login();
        BenefitsActivity benefits = AppDriver.open(BenefitsActivity.class, new Intent(RuntimeEnvironment.getApplication(), BenefitsActivity.class));
        AppDriver.tap(benefits.findViewById(R.id.iv_invite_share));
        ShareInviteActivity a = AppDriver.follow(benefits, ShareInviteActivity.class);
        ImageView qr = a.findViewById(R.id.iv_er);
        // The QR bitmap is set after the screen opens, so the capture waits for a BitmapDrawable.
        // The assertion two lines down fails if the wait timed out.
        AppDriver.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        AppDriver.capture(a.findViewById(android.R.id.content), "56-invite");
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        android.graphics.Bitmap saved = AppDriver.savePoster(a);
        // The failure message gives the size, for example "1x1". Requiring more than one colour
        // rules out a blank poster of a single colour.
        assertTrue(saved.getWidth() + "x" + saved.getHeight(), saved.getWidth() > 1 && saved.getHeight() > 1 && AppDriver.colours(saved) > 1);
        AppDriver.tap(a.findViewById(R.id.tv_share_wx));
        // Sharing is expected to fail in the test environment and to report it with this toast.
        assertEquals("分享失败", AppDriver.toast());
    }

    @Test
    public void storeSharePagesOneVipPicturePerPage() throws Exception {
        BackendServer s = AppDriver.backend();
        // The agreement flag is set before initSdk, in the same order the splash uses.
        cn.melvalix.library.network.UserPrefs.setAgreementAccept(true);
        com.welrevan.hljk.host.HostApp.getInstance().initSdk(); // as the splash does once the agreement is accepted
        AppDriver.login("13900139000", "store1234");
        ShareStroeActivity a = AppDriver.open(ShareStroeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareStroeActivity.class).putExtra("url", "http://x/share/invite?uid=2"));
        ViewPager pager = a.findViewById(R.id.vp_share);
        AppDriver.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // The expected page count is read from the vip_pics rows when the assertion runs, so it
        // follows the seeded data rather than a fixed number.
        assertEquals(s.store().list("vip_pics").size(), pager.getAdapter().getCount());
        // push registered: the Umeng library has checked the push stand-in and found its version
        assertTrue(AppDriver.waitFor(() -> cn.melvalix.library.network.UserPrefs.getDeviceToken() != null));
        // The toast could come after the token is stored, so the test waits a further 500 ms
        // before checking that it was never shown.
        AppDriver.settle(500);
        assertFalse(ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"));
    }
}
