/*
 * Opens ApiTestActivity after login and checks that each of two buttons fills the shared content
 * view with a backend reply: one shows the logged-in user's record and the other shows the message
 * index.
 */
package com.welrevan.hljk.host;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** The API test screen shows the user info and the message index as JSON (unreached). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApiTestScreenTest {

    @Test
    public void showsUserInfoAndMessageIndex() {
        AppDriver.login();
        ApiTestActivity a = AppDriver.open(ApiTestActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApiTestActivity.class));
        TextView content = a.findViewById(R.id.tv_content);
        // Both taps write into the same TextView, so each wait looks for text that only its own
        // reply contains, and it polls because the reply arrives asynchronously.
        AppDriver.tap(a.findViewById(R.id.tv_again_body));
        assertTrue(AppDriver.waitFor(() -> content.getText().toString().contains("13800138000")));
        AppDriver.tap(a.findViewById(R.id.tv_again_header));
        assertTrue(AppDriver.waitFor(() -> content.getText().toString().contains("系统消息")));
    }
}
