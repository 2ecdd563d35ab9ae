/*
 * Opens QmActivity after login and inspects the URL its WebView last loaded, which Robolectric
 * records without fetching the page; the URL must identify the logged-in user.
 */
package com.welrevan.hljk.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import cn.melvalix.library.network.UserPrefs;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** The customer-service web chat opens with the user's id and nickname (the chat host itself is outside). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QmChatTest {

    @Test
    public void chatPageCarriesTheUser() {
        AppDriver.login();
        QmActivity a = AppDriver.open(QmActivity.class, new Intent(RuntimeEnvironment.getApplication(), QmActivity.class));
        String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the page prefix is fixed, and the user's parameters follow it in the query.
        assertTrue(url, url.startsWith("https://ykf-webchat.yuntongxun.com/wapchat.html"));
        // clientId is the stored user id prefixed with app_.
        assertTrue(url, url.contains("clientId=app_" + UserPrefs.getUserInfo().getId()));
        // The nickname appears in its Uri.encode form, so non-ASCII characters are
        // percent-encoded.
        assertTrue(url, url.contains(Uri.encode(UserPrefs.getUserInfo().getNickName())));
    }
}
