/*
 * Drives the SMS login screen against the stub backend. The shared helper types a mobile number,
 * taps send, waits until the backend's sms_log has that number and the send button is disabled,
 * then ticks the agreement box. The first test looks a store up by phone, checks its title, enters
 * a code and expects login, the screen finishing and a users record that binds the mobile and
 * names the store. The second enters a different code and expects neither outcome. The third logs
 * in through the driver, opens settings and checks that log-out clears the saved user.
 */
package com.welrevan.hljk.general.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.melvalix.library.network.UserPrefs;

import com.fendelio.common.view.ClearEditText;
import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.Store;

/** SMS-code login with a store binding, and the login rules: wrong code refused, user remembered, log-out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginSmsTest {

    private static LoginSmsActivity sendCode(String mobile) {
        // Touches the stub backend before the screen opens; the returned server is not kept here.
        AppDriver.backend();
        LoginSmsActivity a = AppDriver.open(LoginSmsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginSmsActivity.class));
        ((ClearEditText) a.findViewById(R.id.cet_login_mobile)).setText(mobile);
        AppDriver.tap(a.findViewById(R.id.tv_login_send));
        // Both conditions must hold at once: the backend has logged an SMS for this exact mobile
        // and the send button is disabled. The test then knows the request finished on both sides
        // before it types more input.
        assertTrue(AppDriver.waitFor(() -> !AppDriver.backend().store().where("sms_log", "mobile", mobile).isEmpty()
                && !((TextView) a.findViewById(R.id.tv_login_send)).isEnabled()));
        ((CheckBox) a.findViewById(R.id.cb_login_agree)).setChecked(true);
        return a;
    }

    @Test
    public void newNumberLogsInWithTheSentCodeAndBindsAStore() throws Exception {
        LoginSmsActivity a = sendCode("13600136001");
        ((ClearEditText) a.findViewById(R.id.cet_login_binding_mobile)).setText("13900139000");
        AppDriver.tap(a.findViewById(R.id.tv_login_binding_search));
        Store st = AppDriver.backend().store();
        String storeTitle = st.first("stores", "phone", "13900139000").get("title").getAsString();
        // The expected name comes from the store's own stores row, so the check holds whatever
        // title the stub data gives the store with phone 13900139000.
        assertTrue(AppDriver.waitFor(() -> ((TextView) a.findViewById(R.id.tv_login_binding_name)).getText().toString().equals(storeTitle)));
        AppDriver.capture(a.getWindow().getDecorView(), "login_sms");
        ((ClearEditText) a.findViewById(R.id.cet_login_code)).setText("123456");
        AppDriver.tap(a.findViewById(R.id.btn_login_confirm));
        // Login is confirmed first by the saved prefs and then by the screen finishing itself.
        assertTrue(AppDriver.waitFor(UserPrefs::isLogin));
        assertTrue(AppDriver.waitFor(a::isFinishing));
        assertEquals("13600136001", UserPrefs.getUserInfo().getBinding());
        JsonObject user = st.first("users", "binding", "13600136001");
        assertNotNull(user);
        // The store title is matched anywhere in the user's JSON text, so the check does not
        // depend on which field the binding is kept under.
        assertTrue(user.toString().contains(storeTitle));
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginSmsActivity a = sendCode("13800138000");
        ((ClearEditText) a.findViewById(R.id.cet_login_code)).setText("000000");
        AppDriver.tap(a.findViewById(R.id.btn_login_confirm));
        // A refused code produces no change to wait for, so the test settles for a fixed 1.5
        // seconds before it checks that nothing happened.
        AppDriver.settle(1500);
        assertFalse(UserPrefs.isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void loggedInUserIsRememberedUntilLogOut() {
        AppDriver.login();
        // a screen opened later still knows the user
        SettingActivity setting = AppDriver.open(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertTrue(UserPrefs.isLogin());
        assertEquals("13800138000", UserPrefs.getMobile());
        AppDriver.tap(setting.findViewById(R.id.tv_exit_app));
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue(AppDriver.waitFor(() -> !UserPrefs.isLogin()));
        // Either no saved user or a user with id 0 counts as logged out.
        assertTrue(UserPrefs.getUserInfo() == null || UserPrefs.getUserInfo().getId() == 0);
    }
}
