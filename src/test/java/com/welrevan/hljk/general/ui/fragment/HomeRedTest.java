/*
 * Opens MainActivity on its Home tab against the stub backend. After login, the greeting must
 * contain the user's stored nickname and the hour and solar-term labels must be filled before the
 * screenshot is taken. Taps on the hour block, the solar-term block, the iv_ding icon and the
 * iv_home_xrfl image are each followed to the activity they start. A guest's tap on iv_ding leads
 * to the SMS login screen.
 */
package com.welrevan.hljk.general.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.ui.FuLiActivity;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.msg.ui.MsgActivity;
import com.welrevan.hljk.nine.ui.WebH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.melvalix.library.network.api.ApiConfig;

/** The Home tab (greeting, hour clock, solar term, cards) and reading its articles; the login gate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeRedTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static MainActivity main() {
        return AppDriver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void homeTabShowsTheDayAndOpensItsArticles() throws Exception {
        AppDriver.login();
        // The nickname is read from the user bound to 13800138000, the mobile that
        // AppDriver.login() leaves saved.
        String nickname = AppDriver.backend().store().first("users", "binding", "13800138000").get("nickname").getAsString();
        MainActivity main = main();
        // All three conditions must hold in the same poll, so the screenshot is taken only after
        // the greeting and both labels are filled.
        assertTrue(AppDriver.waitFor(() -> text(main, R.id.tv_home_hello).contains(nickname)
                && !text(main, R.id.tv_hour_range_now).isEmpty() && !text(main, R.id.tv_home_jie_qi_dang).isEmpty()));
        AppDriver.capture(main.getWindow().getDecorView(), "home_tab");

        AppDriver.tap(main.findViewById(R.id.ll_home_shi_chen));
        WebH5Activity hour = AppDriver.follow(main, WebH5Activity.class);
        String page = shadowOf((android.webkit.WebView) hour.findViewById(R.id.web_public)).getLastLoadedUrl();
        // The hour article url must start with the API address followed by the os and access-token
        // query parts, and it must carry an id parameter. The url itself is the assertion message.
        assertTrue(page, page.startsWith(ApiConfig.HTTP_HOUR_ARTICLE + "?os=android&access-token=") && page.contains("&id="));
        AppDriver.tap(main.findViewById(R.id.ll_home_jie_qi));
        AppDriver.follow(main, WebH5Activity.class);

        AppDriver.tap(main.findViewById(R.id.iv_ding));
        AppDriver.follow(main, MsgActivity.class);
        AppDriver.tap(main.findViewById(R.id.iv_home_xrfl));
        AppDriver.follow(main, FuLiActivity.class);
    }

    @Test
    public void guestTappingTheLetterIsSentToSmsLogin() {
        AppDriver.backend();
        MainActivity main = main();
        // No login was made, so this tap is gated and starts the SMS login screen instead of the
        // messages screen.
        AppDriver.tap(main.findViewById(R.id.iv_ding));
        AppDriver.follow(main, LoginSmsActivity.class);
    }
}
