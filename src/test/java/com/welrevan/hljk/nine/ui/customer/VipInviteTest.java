/*
 * Opens the care-gift invitation screen directly, waits until its invite log shows at least two
 * rows and captures it. It then taps share and checks the recorded launch: ShareInviteActivity
 * must be started with the boolean extra "99b" set to true.
 */
package com.welrevan.hljk.nine.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The care-gift invitation with its invite log, and sharing it (unreached: nothing starts it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipInviteTest {

    @Test
    public void listsInvitesAndOpensTheShare() throws Exception {
        AppDriver.login();
        VipInviteActivity a = AppDriver.open(VipInviteActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipInviteActivity.class));
        RecyclerView list = a.findViewById(R.id.rlv_public_all);
        // The log loads from the backend asynchronously, so the adapter count is polled before
        // anything is read.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        AppDriver.capture(a.getWindow().getDecorView(), "109-vip-invite");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        AppDriver.tap(a.findViewById(R.id.iv_invite_share));
        AppDriver.settle(800);
        // Robolectric only records the started intent rather than launching it, and the 800 ms
        // settle gives the share tap time to issue it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("ShareInviteActivity"));
        // The default is false, so this assertion also fails when the extra is missing.
        assertTrue(next.getBooleanExtra("99b", false));
    }
}
