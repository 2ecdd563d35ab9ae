/*
 * Works through RingNotifySettingActivityNew with a "ring_settings" row seeded as switched off.
 * Switching on stores is_open 1 and shows the content, and a ring push then starts NotifyActivity
 * while the screen stays open. Choosing the second recommended voice stores voice_id 2 with
 * is_custom 1, and choosing the first own pack stores is_custom 2. Deleting in manage mode toasts
 * when nothing is checked, and otherwise removes the checked pack from the list and from
 * "voice_custom". Assertions poll fields of the JsonObject that first returned, so they expect the
 * store to update that object in place.
 */
package com.welrevan.hljk.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.entity.UMessage;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.ring.fragment.RecommendAudioFragment;
import com.welrevan.hljk.ring.fragment.SelfAudioFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/**
 * Reminder ringing set up: on/off (a ring push then rings without reopening the screen), a
 * recommended voice, an own voice, deleting an own pack.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class RingNotifySettingNewTest {

    /**
     * Searches the attached fragments for the given type and returns its rlv_data list. If none is
     * attached, it fails with an AssertionError naming the fragment.
     */
    private static RecyclerView list(RingNotifySettingActivityNew a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.rlv_data);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void tap(RecyclerView rv, int pos, int id) {
        // If the wait times out, the holder lookup below returns null and the tap throws a
        // NullPointerException instead of a clear failure.
        AppDriver.waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        AppDriver.tap(rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id));
    }

    /** What the splash screen does once the user accepts the agreement: the SDKs and the preference stores start. */
    private static void consented() {
        // The agreement must be accepted before initSdk, in the order the splash screen uses.
        cn.melvalix.library.network.UserPrefs.setAgreementAccept(true);
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
    }

    @Test
    public void switchesOnChoosesVoicesAndDeletesAnOwnPack() throws Exception {
        BackendServer server = AppDriver.backend();
        consented();
        AppDriver.login();
        // reminders stored off, for the whole day
        server.store().insert("ring_settings", JsonParser.parseString(
                "{\"user_id\": 1, \"is_open\": 0, \"begin_hour\": 0, \"end_hour\": 23, \"voice_id\": 1, \"is_custom\": 1}").getAsJsonObject());
        // The row is inserted before the screen opens, so the screen loads the off state, voice 1
        // and is_custom 1.
        RingNotifySettingActivityNew a = AppDriver.open(RingNotifySettingActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), RingNotifySettingActivityNew.class));
        // Waiting for the hour range text to appear means the settings have loaded, so a later
        // load cannot overwrite the switch change.
        AppDriver.waitFor(() -> ((TextView) a.findViewById(R.id.tv_time)).getText().toString().contains("点 至 "));
        ((Switch) a.findViewById(R.id.switch_open)).setChecked(true);
        JsonObject set = server.store().first("ring_settings", "user_id", 1);
        // Polling is needed because the switch change reaches the backend asynchronously.
        assertTrue(AppDriver.waitFor(() -> set.get("is_open").getAsInt() == 1));
        assertTrue(AppDriver.waitFor(() -> a.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE));
        // The push goes through the same registered handler as in NotifyActivityTest, with the
        // settings screen still in front.
        NotifyActivityTest.<com.umeng.message.UmengMessageHandler>handler(a.getApplication(), "messageHandler").dealWithNotificationMessage(a.getApplication(), new UMessage(new JSONObject(
                "{\"body\":{\"text\":\"午时到了\"},\"extra\":{\"work_type\":1,\"audio\":\"img/voice1.mp3\"}}")));
        assertTrue("the reminder rings", AppDriver.waitFor(() -> {
            // Each poll takes one recorded start, so the loop ends only when a NotifyActivity
            // start is found.
            Intent i = shadowOf(a.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(NotifyActivity.class.getName());
        }));

        AppDriver.capture(a.getWindow().getDecorView(), "ring-setting");
        RecyclerView recommended = list(a, RecommendAudioFragment.class);
        assertTrue(AppDriver.waitFor(() -> recommended.getAdapter().getItemCount() == 2));
        // Position 1 is the second recommended voice, so voice_id 2 is expected, with is_custom 1
        // marking a recommended voice.
        tap(recommended, 1, R.id.iv_state);
        assertTrue(AppDriver.waitFor(() -> set.get("voice_id").getAsInt() == 2 && set.get("is_custom").getAsInt() == 1));

        RecyclerView own = list(a, SelfAudioFragment.class);
        // At least two packs are required so that one is still listed after the deletion below.
        int packs = server.store().where("voice_custom", v -> v.get("user_id").getAsInt() == 1).size();
        assertTrue(packs >= 2);
        assertTrue(AppDriver.waitFor(() -> own.getAdapter().getItemCount() == packs));
        tap(own, 0, R.id.iv_state);
        // is_custom 2 marks an own pack, and voice_id then holds that pack's id, which is read
        // into chosen for the deletion check.
        assertTrue(AppDriver.waitFor(() -> set.get("is_custom").getAsInt() == 2));
        int chosen = set.get("voice_id").getAsInt();

        // Going two parents up from the list gives a view inside the window, and the manage and
        // delete buttons are found from that window's root view.
        View selfRoot = (View) own.getParent().getParent();
        AppDriver.tap(selfRoot.getRootView().findViewById(R.id.tv_manage));
        AppDriver.tap(selfRoot.getRootView().findViewById(R.id.tv_delete));
        // Delete with nothing checked only shows this toast and removes nothing.
        assertEquals("请选择您要删除的语音包", AppDriver.toast());
        tap(own, 0, R.id.iv_check);
        AppDriver.tap(selfRoot.getRootView().findViewById(R.id.tv_delete));
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        // The list shrinking by one shows that only the checked pack went.
        assertTrue(AppDriver.waitFor(() -> own.getAdapter().getItemCount() == packs - 1));
        // The deleted pack is the one chosen above, so its id must no longer be found in the
        // store.
        assertNull(server.store().find("voice_custom", String.valueOf(chosen)));
    }
}
