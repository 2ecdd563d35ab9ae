/*
 * Opens the report screen directly with an outId extra, twice: once for a report the test inserts
 * into tongue_logs and once for an id that has no report. The known report must show its physique,
 * the profile name and the time. The unknown one must raise a "报告不存在" toast and leave the physique
 * text empty. toastTexts gathers the text of a custom toast view, and intent builds the launch
 * intent; the inserted row is removed in the finally block.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** One tongue-diagnosis report as the record list opens it (actionStart with the report's outId). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TongueDiagnosisLogInfoTest {

    @Test
    public void showsTheReportAndRefusesAnUnknownOne() throws Exception {
        AppDriver.login();
        // outId T900001 is the id the first open asks for, and person_id 1 is the profile whose
        // name tv_name is expected to show.
        JsonObject log = AppDriver.backend().store().insert("tongue_logs", JsonParser.parseString("{\"user_id\": 1, \"person_id\": 1, "
                + "\"outId\": \"T900001\", \"status\": 1, \"imageUrl\": \"{base}/img/tongue.png\", \"physique\": \"阳虚质\", "
                + "\"performance\": \"畏寒怕冷，手足不温\", \"desc\": \"舌淡胖，苔白滑\", \"created_at\": \"2024-05-01 10:00:00\"}").getAsJsonObject());
        try {
            TongueDiagnosisLogInfoActivity a = AppDriver.open(TongueDiagnosisLogInfoActivity.class, intent("T900001"));
            TextView tizhi = a.findViewById(R.id.tv_tizhi);
            // The test waits on the physique line because it fills in only after the report
            // request returns; name and time are checked once it has.
            assertTrue(AppDriver.waitFor(() -> tizhi.getText().toString().equals("体质：阳虚质")));
            assertEquals("张三", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("时间：2024-05-01 10:00:00", ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
            AppDriver.capture(a.getWindow().getDecorView(), "tongue_log_info");

            TongueDiagnosisLogInfoActivity unknown = AppDriver.open(TongueDiagnosisLogInfoActivity.class, intent("T000000"));
            // The toast text is accepted either as the latest toast's plain text or anywhere
            // inside the view of a toast that has its own view, so the check holds whichever way
            // the screen shows it.
            assertTrue(AppDriver.waitFor(() -> "报告不存在".equals(ShadowToast.getTextOfLatestToast())
                    || ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                    && toastTexts(ShadowToast.getLatestToast().getView()).contains("报告不存在")));
            // For the unknown report, tv_tizhi stays blank.
            assertEquals("", ((TextView) unknown.findViewById(R.id.tv_tizhi)).getText().toString());
        } finally {
            // Removes the very JsonObject that insert returned, which relies on the store list
            // holding that object.
            AppDriver.backend().store().list("tongue_logs").remove(log);
        }
    }

    /**
     * Walks the view tree depth first. A TextView yields its text, a ViewGroup yields each child's
     * result followed by a space, and any other view yields "". For example, a layout holding an
     * icon and then a TextView "报告不存在" gives " 报告不存在 ".
     */
    private static String toastTexts(android.view.View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                b.append(toastTexts(((android.view.ViewGroup) v).getChildAt(i))).append(' ');
            }
        }
        return b.toString();
    }

    private static Intent intent(String outId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TongueDiagnosisLogInfoActivity.class);
        intent.putExtra("outId", outId);
        return intent;
    }
}
