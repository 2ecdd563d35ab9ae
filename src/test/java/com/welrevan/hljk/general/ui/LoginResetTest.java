/*
 * Resets a seeded user's password through LoginResetActivity in forgot mode and checks the result
 * on the user record in the store. The first test expects the correct code to change the password,
 * close the screen and allow a login with the new password. The second expects a wrong code to
 * leave the screen open and the password unchanged. Both read the password from the same
 * JsonObject the store returns, so the server must update that object in place.
 */
package com.welrevan.hljk.general.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.melvalix.library.network.UserPrefs;

import com.fendelio.common.view.ClearEditText;
import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Reset a forgotten password with an SMS code, then log in with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginResetTest {

    /**
     * Requests an SMS code, then fills in the code and new password and confirms. It does not wait
     * for the outcome; each caller checks it.
     */
    private static LoginResetActivity reset(String mobile, String code, String pwd) {
        LoginResetActivity a = AppDriver.open(LoginResetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginResetActivity.class).putExtra("isForget", true));
        ((ClearEditText) a.findViewById(R.id.cet_reset_mobile)).setText(mobile);
        AppDriver.tap(a.findViewById(R.id.tv_reset_send));
        // Confirms the code request reached the server, as a row in sms_log for this mobile,
        // before the code is entered.
        assertTrue(AppDriver.waitFor(() -> !AppDriver.backend().store().where("sms_log", "mobile", mobile).isEmpty()));
        ((ClearEditText) a.findViewById(R.id.cet_reset_code)).setText(code);
        ((ClearEditText) a.findViewById(R.id.cet_reset_pwd)).setText(pwd);
        AppDriver.tap(a.findViewById(R.id.btn_reset_confirm));
        return a;
    }

    @Test
    public void resetsThePasswordAndLogsInWithIt() throws Exception {
        JsonObject user = AppDriver.backend().store().first("users", "binding", "13700137000");
        String old = user.get("password").getAsString();
        // The finally block puts the old password back on the same object, even when an assertion
        // fails.
        try {
            LoginResetActivity a = reset("13700137000", "123456", "newpass88");
            assertTrue(AppDriver.waitFor(a::isFinishing));
            AppDriver.capture(a.getWindow().getDecorView(), "login_reset");
            // The password is expected to be stored exactly as typed.
            assertEquals("newpass88", user.get("password").getAsString());
            // Proves the new password works through the real login screen.
            AppDriver.login("13700137000", "newpass88");
            assertTrue(UserPrefs.isLogin());
        } finally {
            user.addProperty("password", old);
        }
    }

    @Test
    public void wrongCodeKeepsTheOldPassword() {
        JsonObject user = AppDriver.backend().store().first("users", "binding", "13700137000");
        String old = user.get("password").getAsString();
        LoginResetActivity a = reset("13700137000", "654321", "other999");
        // The outcome is an absence of change, so a fixed wait is used instead of waitFor.
        AppDriver.settle(1500);
        assertTrue(!a.isFinishing());
        // A refused code must leave the stored password untouched.
        assertEquals(old, user.get("password").getAsString());
    }
}
