/*
 * Sets a range that crosses midnight with the hour picker on the new settings page. It checks that
 * the label reads "22点 至 06点" and that the backend row stores begin 22 and end 6. It also checks
 * that the older settings page shows the same label and that PushVoicePrefs holds 22 and 6, so
 * both pages and both stores agree.
 */
package com.welrevan.hljk.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.melvalix.library.baseui.datepicker.DatePickerView;
import cn.melvalix.library.network.PushVoicePrefs;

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

/** Rules of the reminder: the hours as set are what is stored and what both settings pages read back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class RingRulesTest {

    /** Turns a wheel of the hour picker to the value, as a finger drag that ends there would. */
    private static void spin(Dialog picker, int id, String value) {
        // setSelected moves the wheel to the value, and the down and up events at one point, 10 ms
        // apart, then pass through the wheel's own touch handling as the end of a gesture would.
        DatePickerView wheel = picker.findViewById(id);
        wheel.setSelected(value);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void hoursAsSetAreStoredAndReadBackAcrossMidnight() {
        cn.melvalix.library.network.UserPrefs.setAgreementAccept(true);
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
        BackendServer server = AppDriver.backend();
        AppDriver.login();
        RingNotifySettingActivityNew a = AppDriver.open(RingNotifySettingActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), RingNotifySettingActivityNew.class));
        TextView time = a.findViewById(R.id.tv_time);
        AppDriver.waitFor(() -> time.getText().length() > 0);
        AppDriver.tap(time);
        Dialog picker = AppDriver.latestDialog();
        // Wheel values are zero-padded strings, so "06" is the value selected, and it is stored as
        // the int 6.
        spin(picker, R.id.pv_start, "22");
        spin(picker, R.id.pv_end, "06");
        AppDriver.tap(picker.findViewById(R.id.tv_confrirm));
        assertEquals("22点 至 06点", time.getText().toString());
        JsonObject set = server.store().first("ring_settings", "user_id", 1);
        // Polled because the picker's confirm reaches the backend asynchronously.
        assertTrue(AppDriver.waitFor(() -> set.get("begin_hour").getAsInt() == 22 && set.get("end_hour").getAsInt() == 6));

        // The older page opens after the change and has to read the same stored range back.
        RingNotifySettingActivity old = AppDriver.open(RingNotifySettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RingNotifySettingActivity.class));
        TextView oldTime = old.findViewById(R.id.tv_time);
        assertTrue(AppDriver.waitFor(() -> oldTime.getText().toString().equals("22点 至 06点")));
        // PushVoicePrefs must also hold the new hours, and the end hour must not be moved past
        // midnight.
        assertEquals(22, PushVoicePrefs.getPushVoiceConfig().getBegin_hour());
        assertEquals(6, PushVoicePrefs.getPushVoiceConfig().getEnd_hour());
    }
}
