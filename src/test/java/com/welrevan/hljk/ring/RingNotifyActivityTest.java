/*
 * Opens the full-screen reminder with a "text" extra while a real RingNotifyService is bound. It
 * checks that the text is shown, that a "notify_ring" log reaches the backend, that some audio is
 * played, and that close finishes the activity. Robolectric does not bind services by itself. So
 * the service is created first, and its onBind binder is registered for its component before the
 * activity binds.
 */
package com.welrevan.hljk.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.server.BackendServer;

/** The older full-screen reminder, speaking through RingNotifyService (nothing starts it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class RingNotifyActivityTest {

    @Test
    public void showsTheReminderLogsItAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cn.melvalix.library.network.UserPrefs.setAgreementAccept(true);
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
        BackendServer server = AppDriver.backend();
        AppDriver.login();
        // setupService creates the service and runs onCreate, so the binder returned below comes
        // from a started service.
        RingNotifyService service = Robolectric.setupService(RingNotifyService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RingNotifyService.class),
                service.onBind(new Intent(app, RingNotifyService.class)));

        // Robolectric's player notes each source it is given: the ring, 轻音乐1.mp3 of the assets
        java.util.List<Object> played = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The provider is installed before the activity opens so that the ring's source is
        // recorded when playback starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        RingNotifyActivity a = AppDriver.open(RingNotifyActivity.class,
                new Intent(app, RingNotifyActivity.class).putExtra("text", "酉时到了，按揉涌泉穴。"));
        AppDriver.capture(a.getWindow().getDecorView(), "ring-notify-old");
        assertEquals("酉时到了，按揉涌泉穴。", ((TextView) a.findViewById(R.id.tv_text)).getText().toString());
        // first returns null until the reminder's log row exists, so this polls for the logging
        // request to arrive.
        assertTrue(AppDriver.waitFor(() -> server.store().first("logs", "type", "notify_ring") != null));
        // The settle lets delayed work on the main looper run before the player list is polled.
        AppDriver.settle(1200);
        assertTrue(AppDriver.waitFor(() -> !played.isEmpty()));
        AppDriver.tap(a.findViewById(R.id.iv_ring_close));
        assertTrue(a.isFinishing());
    }
}
