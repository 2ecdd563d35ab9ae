/*
 * Opens the older single-page RingNotifySettingActivity, waits for its two voices and forces the
 * switch on. It checks that is_open 1 is stored and that the hour label ends with 点. It then
 * chooses whichever recommended voice is not current and checks the stored voice_id and is_custom.
 */
package com.welrevan.hljk.ring;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** The older single-page reminder settings: on/off and a recommended voice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class RingNotifySettingTest {

    /** What the splash screen does once the user accepts the agreement: the SDKs and the preference stores start. */
    private static void consented() {
        // The agreement must be accepted before initSdk, in the order the splash screen uses.
        cn.melvalix.library.network.UserPrefs.setAgreementAccept(true);
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
    }

    @Test
    public void switchesOnAndChoosesAVoice() throws Exception {
        consented();
        BackendServer server = AppDriver.backend();
        AppDriver.login();
        RingNotifySettingActivity a = AppDriver.open(RingNotifySettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RingNotifySettingActivity.class));
        RecyclerView voices = a.findViewById(R.id.rlv_voice);
        assertTrue(AppDriver.waitFor(() -> voices.getAdapter().getItemCount() == 2));
        Switch open = a.findViewById(R.id.switch_open);
        // Flipping first guarantees that the switch reports a change to on whatever its loaded
        // state was. If it loads on, the calls go on, off, on. If it loads off, they go off, on,
        // on, and the final call changes nothing.
        open.setChecked(!open.isChecked());
        open.setChecked(true);
        JsonObject set = server.store().first("ring_settings", "user_id", 1);
        assertTrue(AppDriver.waitFor(() -> set.get("is_open").getAsInt() == 1));
        AppDriver.capture(a.getWindow().getDecorView(), "ring-setting-old");
        assertTrue(((TextView) a.findViewById(R.id.tv_time)).getText().toString().endsWith("点"));

        // Picks the other voice. If recommended voice 1 (position 0) is current, it picks position
        // 1. Otherwise it picks position 0. The stored voice_id is expected to be position plus
        // one, so position 1 gives 2.
        int other = set.get("voice_id").getAsInt() == 1 && set.get("is_custom").getAsInt() != 2 ? 1 : 0;
        AppDriver.waitFor(() -> voices.findViewHolderForAdapterPosition(other) != null);
        AppDriver.tap(voices.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.iv_state));
        assertTrue(AppDriver.waitFor(() -> set.get("voice_id").getAsInt() == other + 1 && set.get("is_custom").getAsInt() == 1));
    }
}
