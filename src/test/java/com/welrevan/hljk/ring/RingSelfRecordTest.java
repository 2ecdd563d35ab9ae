/*
 * Follows the own-voice recording flow from the Mine tab's 设置提醒 option. The settings are switched
 * on, and the record button opens the twelve-range list. The range at position 6 opens the
 * recording screen labelled 午时, where a press and release records and uploads one file. That
 * range's stored path then becomes the absolute upload URL. Saving the named pack stores twelve
 * content entries, with the upload at index 6. The Microphone shadow is installed through @Config,
 * and storage and permissions are set before the flow starts.
 */
package com.welrevan.hljk.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import stubs.server.BackendServer;

/**
 * Recording one's own voice for a time range (from the Mine tab's 设置提醒), uploading it and saving the pack. Robolectric's
 * MediaRecorder records nothing, so the recorder below writes a few bytes to the file it was given when
 * it stops, as a microphone would have.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi", shadows = RingSelfRecordTest.Microphone.class)
public class RingSelfRecordTest {

    /**
     * Extends Robolectric's recorder shadow so that stopping leaves data in the output file.
     * super.stop runs first to keep the shadow's own state, and then a fixed eight-byte payload is
     * written to getOutputPath, so the upload has a non-empty file.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 1, 2, 3, 4});
            } catch (java.io.IOException e) {
                // The IOException is rethrown unchecked so that a failed write fails the test at
                // once.
                throw new IllegalStateException(e);
            }
        }
    }

    private static void touch(View v, int action) {
        // The event's down time and event time are the same instant at point (10,10), so each call
        // is a single touch event.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    /** What the splash screen does once the user accepts the agreement: the SDKs and the preference stores start. */
    private static void consented() {
        // The agreement must be accepted before initSdk, in the order the splash screen uses.
        cn.melvalix.library.network.UserPrefs.setAgreementAccept(true);
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
    }

    @Test
    public void recordsARangeUploadsItAndSavesThePack() throws Exception {
        BackendServer server = AppDriver.backend();
        consented();
        AppDriver.login();
        // External storage is reported as mounted and the recording and storage permissions are
        // granted up front.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        com.welrevan.hljk.host.MainActivity main = AppDriver.mineTab();
        // Finds the option labelled 设置提醒 in the Mine tab's module list and taps it.
        AppDriver.tapOption(main, R.id.rlv_operate_module, "设置提醒");
        RingNotifySettingActivityNew settings = AppDriver.follow(main, RingNotifySettingActivityNew.class);
        AppDriver.waitFor(() -> ((TextView) settings.findViewById(R.id.tv_time)).getText().length() > 0);
        ((android.widget.Switch) settings.findViewById(R.id.switch_open)).setChecked(true);
        AppDriver.waitFor(() -> settings.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        AppDriver.capture(settings.getWindow().getDecorView(), "ring-setting-own");
        // The record button lives in content shown after the switch is on, so its presence is
        // awaited.
        AppDriver.waitFor(() -> settings.findViewById(R.id.iv_record) != null);
        AppDriver.tap(settings.findViewById(R.id.iv_record));

        RingSelfRecordRangeActivity ranges = AppDriver.follow(settings, RingSelfRecordRangeActivity.class);
        RecyclerView rv = ranges.findViewById(R.id.rlv_voice);
        // Twelve ranges, and the tap at position 6 picks the one whose name is checked as 午时
        // below.
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 12));
        AppDriver.capture(ranges.getWindow().getDecorView(), "ring-ranges");
        AppDriver.waitFor(() -> rv.findViewHolderForAdapterPosition(6) != null);
        AppDriver.tap(rv.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.rl_item));

        RingSelfRecordActivity record = AppDriver.follow(ranges, RingSelfRecordActivity.class);
        assertTrue(AppDriver.waitFor(() -> ((TextView) record.findViewById(R.id.tv_range_name)).getText().toString().equals("午时")));
        AppDriver.capture(record.getWindow().getDecorView(), "ring-record");
        // The upload count is taken before recording so the check below can expect exactly one
        // more.
        int uploads = server.store().list("uploads").size();
        touch(record.findViewById(R.id.iv_record), MotionEvent.ACTION_DOWN);
        // The button is held for half a second between the down and up events, which is the length
        // of the recording.
        AppDriver.settle(500);
        touch(record.findViewById(R.id.iv_record), MotionEvent.ACTION_UP);
        assertTrue(AppDriver.waitFor(() -> server.store().list("uploads").size() == uploads + 1));
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_record_success).getVisibility());
        // the upload answers its url relative; the screen puts the OSS host before it once
        String url = server.baseUrl() + "uploads/" + server.store().list("uploads").get(uploads).get("name").getAsString();
        // rangeList is a static shared by both screens. Its entry 6 must end up holding the server
        // base URL, then "uploads/", then the stored upload name.
        assertTrue(AppDriver.waitFor(() -> RingSelfRecordRangeActivity.rangeList.get(6).getPath().equals(url)));
        AppDriver.tap(record.findViewById(R.id.tv_bar_more));

        AppDriver.tap(ranges.findViewById(R.id.tv_bar_more));
        // Saving with no pack name only toasts, so the name is filled in and save tapped again,
        // then confirmed in the dialog.
        assertEquals("请输入语音包名称", AppDriver.toast());
        ((EditText) ranges.findViewById(R.id.edit_package_name)).setText("午休提醒");
        AppDriver.tap(ranges.findViewById(R.id.tv_bar_more));
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue(AppDriver.waitFor(() -> server.store().first("voice_custom", "voice_name", "午休提醒") != null));
        JsonObject pack = server.store().first("voice_custom", "voice_name", "午休提醒");
        // The pack holds one content entry per range, so entry 6 holds the recorded range and its
        // absolute path.
        assertEquals(12, pack.getAsJsonArray("content").size());
        JsonObject noon = pack.getAsJsonArray("content").get(6).getAsJsonObject();
        assertEquals("午时", noon.get("hour_range").getAsString());
        assertEquals(url, noon.get("path").getAsString());
        // The pack belongs to user 1, the id the store queries in these tests use for the default
        // login.
        assertEquals(1, pack.get("user_id").getAsInt());
    }
}
