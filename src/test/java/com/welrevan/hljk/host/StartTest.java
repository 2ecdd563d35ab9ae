/*
 * Drives a first launch from SplashActivity through the agreement dialog, the update screen and
 * the guide into MainActivity, and asserts the preference each step writes. Each follow waits for
 * the previous screen to start the next one, so the assertions run in the order the app moves
 * through its screens. The stub backend returned by AppDriver.backend is kept so the logs it
 * received can be checked.
 */
package com.welrevan.hljk.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.UserPrefs;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.ui.AppUpdateActivity;
import com.welrevan.hljk.general.ui.GuideActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/**
 * A first start from the launcher, as a user goes through it. Also the start
 * command (README): it writes a PNG of each screen under target/screens and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAcceptsAgreementPassesVersionCheckAndShowsTheTabs() throws Exception {
        BackendServer server = AppDriver.backend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // settle lets 300 ms of posted work run, so the agreement dialog is showing before
        // latestDialog looks for it.
        AppDriver.settle(300);
        Dialog agreement = AppDriver.latestDialog();
        AppDriver.capture(agreement.getWindow().getDecorView(), "01-agreement");
        // the service agreement link opens the service agreement
        android.text.Spanned text = (android.text.Spanned) ((android.widget.TextView) agreement.findViewById(R.id.tv_agreement_content)).getText();
        // The span is located by the title's position in the text, and a one-character range at
        // that index is enough for getSpans to return the span covering the title.
        int at = text.toString().indexOf("《服务协议》");
        text.getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(agreement.findViewById(R.id.tv_agreement_content));
        assertEquals(cn.melvalix.library.network.api.ApiConfig.API_AGREEMENT_SERVICE,
                org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity().getStringExtra("urlStr"));
        AppDriver.tap(agreement.findViewById(R.id.tv_agreement_confirm));
        assertTrue(UserPrefs.isAgreementAccept());

        AppUpdateActivity update = AppDriver.follow(splash, AppUpdateActivity.class);
        AppDriver.capture(splash.getWindow().getDecorView(), "02-splash");
        // The stub backend must have received at least one log record by the time the update
        // screen has opened.
        assertFalse(server.store().list("logs").isEmpty());
        assertTrue("the app config is kept", ConfigPrefs.isConfig());

        GuideActivityNew guide = AppDriver.follow(update, GuideActivityNew.class);
        AppDriver.capture(guide.getWindow().getDecorView(), "03-guide");
        AppDriver.tap(guide.findViewById(R.id.tv_jump));
        // Tapping skip on the guide clears the first-start flag.
        assertFalse(UserPrefs.isFirstStart());

        MainActivity main = AppDriver.follow(guide, MainActivity.class);
        int[] tabs = {R.id.rb_nav_home, R.id.rb_nav_school, R.id.rb_nav_shop, R.id.rb_nav_square, R.id.rb_nav_mine};
        String[] names = {"04-home", "05-school", "06-shop", "07-square", "08-mine"};
        // names[i] labels the capture for tabs[i], and tabs that are not visible are skipped
        // instead of tapped.
        for (int i = 0; i < tabs.length; i++) {
            View tab = main.findViewById(tabs[i]);
            if (tab.getVisibility() == View.VISIBLE) {
                AppDriver.tap(tab);
                AppDriver.settle(800);
                AppDriver.capture(main.getWindow().getDecorView(), names[i]);
            }
        }
    }
}
