/*
 * Drives the VIP centre screen against the test backend. The first test checks the rights list,
 * title and price, then shows that the rights button and the recharge button each open the address
 * panel. It picks the first saved address and confirms that paying opens PayActivity with one new
 * unpaid order carrying that address id. The second test logs in as an existing member, recharges
 * twice and opens the renewal records, expecting two unpaid entries. Order counts come from the
 * backend store's "vip_orders" collection, and AppDriver handles login, navigation and waiting.
 */
package com.welrevan.hljk.nine.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.ui.activity.UserAddressActivity;
import com.welrevan.hljk.nine.ui.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The VIP centre: rights, address, buy or renew, open records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipCentreTest {

    /**
     * Measures at an exact 1080-pixel width with an unspecified height, then lays out to the
     * measured height, so the RecyclerView binds holders for its rows. Without this step
     * findViewHolderForAdapterPosition returns null and reading itemView throws a
     * NullPointerException.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static VipCentreActivity open() {
        // A plain explicit intent with no extras, so the screen loads everything from the backend
        // for the logged-in user.
        return AppDriver.open(VipCentreActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipCentreActivity.class));
    }

    @Test
    public void buysVipWithAChosenAddressAndTheOrderStaysUnpaid() throws Exception {
        AppDriver.login();
        VipCentreActivity vip = open();
        AppDriver.capture(vip.getWindow().getDecorView(), "84-vip-centre");
        // The rights list must hold exactly two entries for the default login.
        assertEquals(2, ((RecyclerView) vip.findViewById(R.id.rlv_rights_all)).getAdapter().getItemCount());
        assertEquals("九养年卡会员", ((TextView) vip.findViewById(R.id.tv_vip_rights_title)).getText().toString());
        assertTrue(((TextView) vip.findViewById(R.id.tv_vip_recharge)).getText().toString().contains("199"));

        // the rights button, like the recharge button, asks for the address before any order
        int before = AppDriver.backend().store().list("vip_orders").size();
        AppDriver.tap(vip.findViewById(R.id.tv_vip_rights_get));
        AppDriver.settle(500);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_info).getVisibility());
        // An unchanged count proves that the rights tap only opened the address panel and did not
        // place an order.
        assertEquals(before, AppDriver.backend().store().list("vip_orders").size());
        // The panel is closed first so that the following recharge tap has to open it again, which
        // the check at the next assertion relies on.
        AppDriver.tap(vip.findViewById(R.id.iv_close_info));
        AppDriver.tap(vip.findViewById(R.id.tv_vip_recharge));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_info).getVisibility());
        AppDriver.tap(vip.findViewById(R.id.tv_addr_select_btn));
        UserAddressActivity addresses = AppDriver.follow(vip, UserAddressActivity.class);
        AppDriver.waitFor(() -> ((RecyclerView) addresses.findViewById(R.id.rlv_address)).getAdapter().getItemCount() > 0);
        AppDriver.tap(row(addresses.findViewById(R.id.rlv_address), 0));
        // Robolectric records the result the address screen sets but does not deliver it, so the
        // result is handed to the VIP centre by hand, as onActivityResult would receive it.
        Intent chosen = shadowOf(addresses).getResultIntent();
        shadowOf(vip).receiveResult(new Intent(vip, UserAddressActivity.class), Activity.RESULT_OK, chosen);
        AppDriver.settle(500);
        assertTrue(((TextView) vip.findViewById(R.id.tv_addr_detail)).getText().toString().contains("文三路100号"));

        AppDriver.tap(vip.findViewById(R.id.tv_pay));
        PayActivity pay = AppDriver.follow(vip, PayActivity.class);
        // The amount is shown as a formatted double, so 199 appears as "199.0".
        assertEquals("199.0", ((TextView) pay.findViewById(R.id.tv_recharge_money)).getText().toString());
        List<JsonObject> orders = AppDriver.backend().store().list("vip_orders");
        assertEquals(before + 1, orders.size());
        // The last listed order is taken as the one this pay tap created, and the count check
        // above ensures exactly one was added.
        JsonObject order = orders.get(orders.size() - 1);
        // Address id "1" belongs to the first row tapped in the address list.
        assertEquals("1", order.get("address_id").getAsString());
        // PayActivity is only opened and never completed, so the order must still have paid set to
        // 0.
        assertEquals(0, order.get("paid").getAsInt());
    }

    @Test
    public void aVipRenewsTwiceAndSeesBothOpenRecords() {
        AppDriver.login("13700137000", "user1234");
        VipCentreActivity vip = open();
        assertTrue(((TextView) vip.findViewById(R.id.tv_vip_expire)).getText().toString().startsWith("有效使用期：2024-06-01"));
        // Each pass opens the recharge panel and taps pay, creating one order, so two passes
        // should leave two records.
        for (int k = 0; k < 2; k++) {
            AppDriver.tap(vip.findViewById(R.id.tv_vip_recharge));
            AppDriver.tap(vip.findViewById(R.id.tv_pay));
            AppDriver.follow(vip, PayActivity.class);
        }
        TextView more = vip.findViewById(R.id.tv_bar_more);
        assertEquals("会员续费记录", more.getText().toString());
        AppDriver.tap(more);
        VipRechargeRecordActivity records = AppDriver.follow(vip, VipRechargeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rlv_public_all);
        // waitFor only waits for the list to load, and the exact assertion then rules out more
        // than the two orders just created.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("未支付", ((TextView) row(list, 0).findViewById(R.id.tv_item_recharge_status)).getText().toString());
        assertEquals("九养年卡会员", ((TextView) row(list, 0).findViewById(R.id.tv_item_recharge_title)).getText().toString());
    }
}
