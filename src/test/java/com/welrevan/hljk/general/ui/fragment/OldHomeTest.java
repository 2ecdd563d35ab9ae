/*
 * Hosts HomeFragment in ApiTestActivity after a driver login and an explicit initSdk call. It then
 * waits for the greeting to contain the logged-in user's stored nickname and for the rlv_home_tips
 * list to hold at least two items before capturing the screen.
 */
package com.welrevan.hljk.general.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The old health home page shows the greeting and its article blocks (unreached). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldHomeTest {

    @Test
    public void oldHomeShowsGreetingAndArticles() throws Exception {
        AppDriver.login();
        ((com.welrevan.hljk.host.HostApp) org.robolectric.RuntimeEnvironment.getApplication()).initSdk(); // as after the consent
        String nickname = AppDriver.backend().store().first("users", "binding", "13800138000").get("nickname").getAsString();
        // hosted in an app screen (HomeFragment needs the app's BaseActivity); nothing else hosts it
        AppCompatActivity a = AppDriver.open(com.welrevan.hljk.host.ApiTestActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.welrevan.hljk.host.ApiTestActivity.class));
        // commitNow attaches the fragment synchronously, so its views exist when the waits below
        // start polling.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        assertTrue(AppDriver.waitFor(() -> ((TextView) a.findViewById(R.id.tv_home_hello)).getText().toString().contains(nickname)));
        RecyclerView rv = a.findViewById(R.id.rlv_home_tips);
        // The tips list is polled until its adapter reports at least two items.
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() >= 2));
        AppDriver.capture(a.getWindow().getDecorView(), "old_home");
    }
}
