/*
 * Opens ServerActivity directly and checks its two entries. For a logged-in user, tv_kefu starts a
 * WebActivity whose url carries the user id, and tv_sbwx sends a com.device.index broadcast that
 * carries the saved access token. For a guest, tv_sbwx starts the SMS login screen instead.
 */
package com.welrevan.hljk.general.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.melvalix.library.baseui.basic.WebActivity;
import cn.melvalix.library.network.UserPrefs;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The service redirect page, with web chat with the user and device entry behind login (unreached). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerRedirectTest {

    private static ServerActivity open() {
        return AppDriver.open(ServerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ServerActivity.class));
    }

    @Test
    public void opensTheChatWithTheUserAndSendsTheDeviceEntry() {
        AppDriver.login();
        ServerActivity a = open();
        AppDriver.tap(a.findViewById(R.id.tv_kefu));
        WebActivity web = AppDriver.follow(a, WebActivity.class);
        // The url must hold clientId=app_ followed by the saved user's numeric id, for example
        // app_1 for id 1.
        assertTrue(web.getIntent().getStringExtra("url").contains("clientId=app_" + UserPrefs.getUserInfo().getId()));
        AppDriver.tap(a.findViewById(R.id.tv_sbwx));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Scans all broadcasts sent so far and takes the first one with the device action; its
        // token extra must equal the saved access token.
        Intent device = sent.stream().filter(i -> "com.device.index".equals(i.getAction())).findFirst().orElse(null);
        assertEquals(UserPrefs.getAccessToken(), device.getStringExtra("token"));
    }

    @Test
    public void guestDeviceEntryGoesToLogin() {
        // No login here, so the same tap is made as a guest.
        AppDriver.backend();
        ServerActivity a = open();
        AppDriver.tap(a.findViewById(R.id.tv_sbwx));
        AppDriver.follow(a, LoginSmsActivity.class);
    }
}
