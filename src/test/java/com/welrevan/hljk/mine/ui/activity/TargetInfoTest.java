/*
 * Drives the business-target screen through its two dialogs. One dialog sets the order-count and
 * sales targets; the other records actual counts, progress, score and a comment. Each test logs
 * in, opens the activity, taps a button, fills the newest dialog's fields and submits. It then
 * checks both the screen text and the targets rows the backend store holds for the user. The first
 * test also shows that an update leaves the target line as set and that a progress above 100 is
 * refused on the screen. The second shows that a missing sales amount is asked for and no row is
 * stored.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Set and update the business target (UNREACHED: opened directly); rule: the target as set is what progress is shown against. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TargetInfoTest {

    @Test
    public void setsATargetThenUpdatesProgressAgainstIt() throws Exception {
        AppDriver.login();
        TargetInfoActivity a = AppDriver.open(TargetInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), TargetInfoActivity.class));
        AppDriver.tap(a.findViewById(R.id.btn_set_target));
        Dialog set = AppDriver.latestDialog();
        ((EditText) set.findViewById(R.id.edit_target_order_count)).setText("20");
        ((EditText) set.findViewById(R.id.edit_target_order_price)).setText("8000");
        AppDriver.tap(set.findViewById(R.id.btn_submit_set));
        TextView target = a.findViewById(R.id.tv_target_text);
        // The price entered as "8000" comes back with two decimals, so the expected text ends in
        // 8000.00. waitFor polls because the text changes only after the submit has gone through
        // the backend.
        assertTrue(AppDriver.waitFor(() -> target.getText().toString().equals("总单数：20  销售额：8000.00")));
        // Once a target exists, the set button is hidden, leaving only the update button on this
        // screen.
        assertEquals(View.GONE, a.findViewById(R.id.btn_set_target).getVisibility());

        AppDriver.tap(a.findViewById(R.id.btn_update_process));
        Dialog up = AppDriver.latestDialog();
        ((EditText) up.findViewById(R.id.edit_real_order_count)).setText("5");
        ((EditText) up.findViewById(R.id.edit_real_order_price)).setText("2000");
        ((EditText) up.findViewById(R.id.edit_process)).setText("25");
        ((EditText) up.findViewById(R.id.edit_score)).setText("80");
        ((EditText) up.findViewById(R.id.edit_comment)).setText("稳步推进");
        AppDriver.tap(up.findViewById(R.id.btn_submit_update));
        assertTrue(AppDriver.waitFor(() -> ((TextView) a.findViewById(R.id.tv_process)).getText().toString().equals("25%")));
        // Read again after the update, the target line must still be exactly the text it showed
        // after setting.
        assertEquals("总单数：20  销售额：8000.00", target.getText().toString());
        AppDriver.capture(a.getWindow().getDecorView(), "target_info");
        // Both dialogs write to the first targets row for user_id 1: the target count from the set
        // dialog and the real count from the update dialog.
        JsonObject saved = AppDriver.backend().store().where("targets", "user_id", 1).get(0);
        assertEquals("20", saved.get("target_order_count").getAsString());
        assertEquals("5", saved.get("real_order_count").getAsString());

        // a progress above 100% is refused before anything is sent
        AppDriver.tap(a.findViewById(R.id.btn_update_process));
        Dialog again = AppDriver.latestDialog();
        ((EditText) again.findViewById(R.id.edit_process)).setText("101");
        AppDriver.tap(again.findViewById(R.id.btn_submit_update));
        assertEquals("最大进度不能超过100%", AppDriver.toast());
        // The stored process still holds 25 from the earlier update, which shows that the 101
        // never reached the store.
        assertEquals("25", AppDriver.backend().store().where("targets", "user_id", 1).get(0).get("process").getAsString());
    }

    @Test
    public void anEmptyAmountIsAskedForAndNothingIsSaved() {
        AppDriver.login("13700137000", "user1234");
        TargetInfoActivity a = AppDriver.open(TargetInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), TargetInfoActivity.class));
        AppDriver.tap(a.findViewById(R.id.btn_set_target));
        Dialog set = AppDriver.latestDialog();
        ((EditText) set.findViewById(R.id.edit_target_order_count)).setText("3");
        AppDriver.tap(set.findViewById(R.id.btn_submit_set));
        // settle gives the click handler half a second, since nothing on the screen is expected to
        // change that a wait could poll for.
        AppDriver.settle(500);
        // The expected toast is the price field's own hint, so the message follows the layout's
        // hint text rather than a fixed string.
        assertEquals(((EditText) set.findViewById(R.id.edit_target_order_price)).getHint().toString(), AppDriver.toast());
        // The store query uses user_id 3 for the account logged in above; an empty list means the
        // set request stored nothing.
        assertTrue(AppDriver.backend().store().where("targets", "user_id", 3).isEmpty());
    }
}
