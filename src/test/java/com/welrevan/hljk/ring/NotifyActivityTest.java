/*
 * Sends a ring push through the message handler registered at SDK start and checks that it starts
 * NotifyActivity and plays audio. It also checks that the opened reminder shows the push text and
 * finishes on close. The order of setup matters. The agreement is accepted before initSdk, and
 * reminder settings are saved to PushVoicePrefs with is_open 1 and hours 0 to 23. The main screen
 * is opened, and the media provider is installed before the push so that any source played is
 * recorded. handler() is also used by RingNotifySettingNewTest.
 */
package com.welrevan.hljk.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.melvalix.library.network.PushVoicePrefs;
import cn.melvalix.library.network.entity.PushVoiceConfig;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A ring push arrives and the full-screen reminder opens with its text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class NotifyActivityTest {

    /**
     * A push SDK handler as PushHelper registered it, "messageHandler" or "notificationClickHandler"
     * (the stand-in keeps each in a field).
     */
    @SuppressWarnings("unchecked")
    public static <T> T handler(Application app, String field) throws Exception {
        // getDeclaredField throws NoSuchFieldException for a wrong name, and setAccessible lets
        // get read the field whatever its access modifier.
        Field f = PushAgent.class.getDeclaredField(field);
        f.setAccessible(true);
        // The handler may be set some time after initSdk, so the field is polled until it is
        // non-null, and an IllegalAccessException counts as not ready yet.
        AppDriver.waitFor(() -> {
            try {
                return f.get(PushAgent.getInstance(app)) != null;
            } catch (IllegalAccessException e) {
                return false;
            }
        });
        // The cast is unchecked, so a caller naming the wrong T gets a ClassCastException at its
        // own call site.
        return (T) f.get(PushAgent.getInstance(app));
    }

    @Test
    public void aRingPushOpensTheReminderWithItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Accepting the agreement must come before initSdk, as it does after the splash screen.
        cn.melvalix.library.network.UserPrefs.setAgreementAccept(true);
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
        AppDriver.login();
        // reminders on for the whole day, as the settings screen stores them
        PushVoiceConfig config = new PushVoiceConfig();
        config.setIs_open(1);
        config.setBegin_hour(0);
        config.setEnd_hour(23);
        PushVoicePrefs.saveObject("push_voice_info", config);

        // the app is open; Robolectric's player notes each source it is given: the lead-in, start.mp3 of the assets
        AppDriver.open(com.welrevan.hljk.host.MainActivity.class, new Intent(app, com.welrevan.hljk.host.MainActivity.class));
        // A CopyOnWriteArrayList, because the provider may add sources on another thread while
        // waitFor reads the list.
        java.util.List<Object> played = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Each source is recorded and given a 1000 ms duration with no preparation delay, so
        // preparing and starting the player succeed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        // The explicit type witness is needed because nothing else fixes the generic T of handler.
        NotifyActivityTest.<UmengMessageHandler>handler(app, "messageHandler").dealWithNotificationMessage(app, new UMessage(new JSONObject(
                "{\"body\":{\"text\":\"午时到了，小憩一会儿养养心吧。\"},\"extra\":{\"work_type\":1,\"audio\":\"img/voice1.mp3\"}}")));
        // A one-element array lets the lambda store the matching intent, since captured locals
        // must be effectively final.
        Intent[] notify = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> {
            Intent i;
            // Each poll drains every recorded start and keeps only the NotifyActivity one, so
            // starts from the main screen cannot hide it.
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(NotifyActivity.class.getName())) {
                    notify[0] = i;
                }
            }
            return notify[0] != null;
        }));
        assertTrue(AppDriver.waitFor(() -> !played.isEmpty()));
        // The recorded intent is launched by hand because Robolectric does not start activities on
        // its own.
        NotifyActivity a = AppDriver.open(NotifyActivity.class, notify[0]);
        AppDriver.capture(a.getWindow().getDecorView(), "ring-notify");
        assertEquals("午时到了，小憩一会儿养养心吧。", ((TextView) a.findViewById(R.id.tv_text)).getText().toString());
        // Only the ending is checked, because the range name depends on the hour at which the test
        // runs.
        assertTrue(((TextView) a.findViewById(R.id.tv_range_name)).getText().toString().endsWith("时"));
        AppDriver.tap(a.findViewById(R.id.iv_ring_close));
        assertTrue(a.isFinishing());
    }
}
