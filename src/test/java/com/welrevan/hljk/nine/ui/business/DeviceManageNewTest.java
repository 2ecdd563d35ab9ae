/*
 * Opens the new device management screen as the store account, waits for its two review cycles and
 * checks the device title. It then follows the first cycle's look button into a member list of
 * two. Of the two cycles only the later one offers replenishment. Tapping it and confirming the
 * dialog opens PayActivity showing 398.0, and the newest backend order carries the replenishment
 * body, quantity 2 and an unpaid flag.
 */
package com.welrevan.hljk.nine.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.ui.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Device management: a device's review cycles, a cycle's members, paying to replenish a cycle (stays unpaid). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceManageNewTest {

    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void showsCyclesAndMembersAndOrdersAReplenishment() throws Exception {
        AppDriver.login("13900139000", "store1234");
        DeviceManageNewActivity a = AppDriver.open(DeviceManageNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceManageNewActivity.class));
        // The list is checked for null first, so the cast and adapter call are skipped while the
        // view cannot yet be found.
        AppDriver.waitFor(() -> a.findViewById(R.id.rlv_device_task) != null
                && ((RecyclerView) a.findViewById(R.id.rlv_device_task)).getAdapter().getItemCount() == 2);
        AppDriver.capture(a.getWindow().getDecorView(), "97-device-manage");
        assertEquals("智能艾灸仪A1", ((TextView) a.findViewById(R.id.tv_manage_title)).getText().toString());
        RecyclerView cycles = a.findViewById(R.id.rlv_device_task);
        assertEquals(2, cycles.getAdapter().getItemCount());

        AppDriver.tap(row(cycles, 0).findViewById(R.id.tv_item_device_look));
        DeviceTaskVipActivity members = AppDriver.follow(a, DeviceTaskVipActivity.class);
        RecyclerView list = members.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        assertEquals(View.GONE, row(cycles, 0).findViewById(R.id.tv_item_device_replenish).getVisibility()); // a running cycle offers no replenishment
        View late = row(cycles, 1);
        assertEquals(View.VISIBLE, late.findViewById(R.id.tv_item_device_replenish).getVisibility());
        AppDriver.tap(late.findViewById(R.id.tv_item_device_replenish));
        // The pause lets the confirmation dialog appear before latestDialog is asked for it.
        AppDriver.settle(300);
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.tv_dialog_confirm));
        PayActivity pay = AppDriver.follow(a, PayActivity.class);
        assertEquals("398.0", ((TextView) pay.findViewById(R.id.tv_recharge_money)).getText().toString());
        List<JsonObject> orders = AppDriver.backend().store().list("vip_orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("设备周期补充", order.get("body").getAsString());
        assertEquals(0, order.get("paid").getAsInt());
        // Quantity 2 and the 398.0 amount come from the backend's data for this cycle; the test
        // compares them without deriving them.
        assertTrue(order.get("quantity").getAsInt() == 2);
    }
}
