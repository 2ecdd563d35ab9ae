/*
 * Logs in with a password through LoginPwdActivity: the seeded credentials succeed, and a wrong
 * password leaves the user logged out on the same screen.
 */
package com.welrevan.hljk.general.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.melvalix.library.network.UserPrefs;

import com.fendelio.common.view.ClearEditText;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in with a password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginPwdTest {

    @Test
    public void passwordLoginStoresTheUser() {
        AppDriver.login();
        assertTrue(UserPrefs.isLogin());
        // The stored user's binding must equal the mobile that logged in.
        assertEquals("13800138000", UserPrefs.getUserInfo().getBinding());
    }

    @Test
    public void wrongPasswordKeepsTheUserLoggedOut() {
        // Resets the store for this test's application without logging in.
        AppDriver.backend();
        LoginPwdActivity login = AppDriver.open(LoginPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPwdActivity.class));
        ((ClearEditText) login.findViewById(R.id.cet_login_mobile)).setText("13800138000");
        ((ClearEditText) login.findViewById(R.id.cet_login_pwd)).setText("wrong999");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_login_agree)).setChecked(true);
        AppDriver.tap(login.findViewById(R.id.btn_login_confirm));
        // A fixed wait is used because the expected outcome is that nothing changes, which waitFor
        // cannot detect.
        AppDriver.settle(1500);
        assertFalse(UserPrefs.isLogin());
        // A refused login leaves the screen open.
        assertFalse(login.isFinishing());
    }
}
