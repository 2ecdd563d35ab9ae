/*
 * Covers the settings screen: the push switch and its saved preference, logging out through a
 * confirm dialog, the About page's version and agreement link, and account log-off. Log-off must
 * refuse a wrong SMS code and then delete the user from the backend store. Every test except the
 * result-page test logs in first. The log-off test creates its own account with newUser, so
 * deleting it leaves the seeded users in place.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import cn.melvalix.library.network.UserPrefs;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.ui.WebH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Settings (push switch, log out), About (agreements) and logging off the account. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SettingTest {


    private static SettingActivity settings() {
        return AppDriver.open(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /** A throw-away account in the stand-in's store, so that logging it off leaves the seed users alone. */
    private static JsonObject newUser(BackendServer s, String mobile) {
        // Deep-copies user 1 so that changing the copy leaves the seeded record untouched. The id
        // comes from nextId, so it cannot clash with existing rows, and the copy drops user 1's
        // access token.
        JsonObject u = s.store().find("users", 1).deepCopy();
        u.addProperty("id", s.store().nextId("users"));
        u.addProperty("binding", mobile);
        u.addProperty("password", "pass1234");
        u.remove("access_token");
        return s.store().insert("users", u);
    }

    @Test
    public void pushSwitchIsKeptAndLogOutClearsTheUser() throws Exception {
        AppDriver.login();
        SettingActivity a = settings();
        Switch push = a.findViewById(R.id.switch_open);
        // The result of the wait is not asserted here; if the wait timed out, the next line fails.
        AppDriver.waitFor(push::isChecked); // the switch shows once the server's push config has answered
        assertTrue(push.isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_push).getVisibility());
        push.setChecked(false);
        // Unchecking must write false under push_show at once. The default of true in this read
        // means a missing key also fails the assertion.
        assertFalse(UserPrefs.getPrefsBooleanValue("push_show", true));

        AppDriver.tap(a.findViewById(R.id.tv_exit_app));
        Dialog confirm = AppDriver.latestDialog();
        // Logging out asks for confirmation first. The activity finishes only after the confirm
        // button, so the login state is read after waiting for that.
        AppDriver.tap(confirm.findViewById(R.id.btn_dialog_confirm));
        AppDriver.waitFor(a::isFinishing);
        assertFalse(UserPrefs.isLogin());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreements() throws Exception {
        AppDriver.login();
        SettingActivity a = settings();
        AppDriver.tap(a.findViewById(R.id.tv_about_app));
        AboutActivity about = AppDriver.follow(a, AboutActivity.class);
        // Only checks that some version text was filled in, not a particular value.
        assertFalse(((TextView) about.findViewById(R.id.tv_ver)).getText().toString().isEmpty());
        AppDriver.tap(about.findViewById(R.id.tv_yinsi_agrement));
        WebH5Activity web = AppDriver.follow(about, WebH5Activity.class);
        // Only the end of the URL is checked, so the host part of the agreement link can change
        // without breaking the test.
        assertTrue(web.getIntent().getStringExtra("urlStr").endsWith("privacyAgreement"));
    }

    @Test
    public void logOffNeedsTheRightSmsCodeAndThenClearsTheUser() throws Exception {
        BackendServer s = AppDriver.backend();
        JsonObject u = newUser(s, "13500135001");
        AppDriver.login("13500135001", "pass1234");
        SettingActivity a = settings();
        AppDriver.tap(a.findViewById(R.id.tv_logoff_app));
        SettingLogoffActivity off = AppDriver.follow(a, SettingLogoffActivity.class);
        assertEquals("13500135001", ((TextView) off.findViewById(R.id.tv_logoff_phone)).getText().toString());
        AppDriver.tap(off.findViewById(R.id.tv_logoff_next));
        AppDriver.tap(off.findViewById(R.id.tv_logoff_code_send));
        // Sending the code is asynchronous. Waiting for the success toast means the send request
        // has answered before the form is submitted.
        AppDriver.waitFor(() -> "发送成功".equals(AppDriver.toast()));
        ((EditText) off.findViewById(R.id.et_logoff_pwd)).setText("pass1234");
        AppDriver.tap(off.findViewById(R.id.tv_logoff_next));
        // With the password filled but the code empty, the step is refused with this toast.
        assertEquals("请填短信验证码", AppDriver.toast());

        ((EditText) off.findViewById(R.id.et_logoff_code)).setText("000000");
        AppDriver.tap(off.findViewById(R.id.tv_logoff_next));
        // A wrong code gives nothing to wait for, so the test waits a fixed 1.5 s. It then checks
        // that the user row and the local login are both still there.
        AppDriver.settle(1500);
        assertNotNull(s.store().find("users", u.get("id").getAsInt()));
        assertTrue(UserPrefs.isLogin());

        ((EditText) off.findViewById(R.id.et_logoff_code)).setText("123456");
        AppDriver.tap(off.findViewById(R.id.tv_logoff_next));
        AppDriver.waitFor(off::isFinishing);
        assertNull(s.store().find("users", u.get("id").getAsInt()));
        assertFalse(UserPrefs.isLogin());
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("请先登录")); // the device unbinds without the login just deleted
    }

    @Test
    public void logOffResultPageOpens() throws Exception {
        // Needs no login: the result page is opened directly and only has to show some text.
        SettingLogoffResultActivity a = AppDriver.open(SettingLogoffResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingLogoffResultActivity.class));
        assertFalse(AppDriver.texts(a.getWindow().getDecorView()).isEmpty());
    }
}
