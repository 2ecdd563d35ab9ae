/*
 * Drives the store's customer list. customers logs in as the store, opens the list and waits for
 * at least four rows, and rowOf finds a row by a customer's mobile. One test compares the list and
 * its total label with the backend users belonging to store 1, then opens a customer's tongue
 * records. The other moves VIP from one customer to another on the donation screen. A wrong code
 * must change nothing, and the right code must swap the VIP flags.
 */
package com.welrevan.hljk.nine.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.StoreCustomerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The store's customers, their tongue records, and the rule: moving VIP time from one customer to another. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipManageTest {

    /**
     * Lays the list out, then scans the adapter's data for the item whose getBinding equals mobile
     * and returns that position's row. Only data already loaded is searched, so a customer on a
     * later page fails with AssertionError.
     */
    private static View rowOf(RecyclerView rv, String mobile) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        BaseQuickAdapter<StoreCustomerInfo, ?> adapter = (BaseQuickAdapter<StoreCustomerInfo, ?>) rv.getAdapter();
        for (int k = 0; k < adapter.getData().size(); k++) {
            if (mobile.equals(adapter.getData().get(k).getBinding())) {
                return rv.findViewHolderForAdapterPosition(k).itemView;
            }
        }
        throw new AssertionError("no customer " + mobile);
    }

    private static VipManageActivity customers() {
        AppDriver.login("13900139000", "store1234");
        VipManageActivity a = AppDriver.open(VipManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipManageActivity.class));
        // Four rows is the least the tests rely on, since both look up specific customers in the
        // loaded list.
        AppDriver.waitFor(() -> ((RecyclerView) a.findViewById(R.id.rlv_public_all)).getAdapter().getItemCount() >= 4);
        return a;
    }

    @Test
    public void listsTheStoreCustomersAndOpensOnesTongueRecords() throws Exception {
        VipManageActivity a = customers();
        AppDriver.capture(a.getWindow().getDecorView(), "95-vip-manage");
        RecyclerView list = a.findViewById(R.id.rlv_public_all);
        // Counts users having a key that equals ninestorebelong once underscores are removed and
        // case is ignored, so both snake_case and camelCase spellings match. The key's value must
        // be an object whose id is 1.
        int mine = AppDriver.backend().store().where("users", u -> u.keySet().stream().anyMatch(k -> k.replace("_", "").equalsIgnoreCase("ninestorebelong")
                && u.get(k).isJsonObject() && u.getAsJsonObject(k).get("id").getAsInt() == 1)).size();
        assertTrue(mine >= 4);
        // The list holds at most ten rows while the label counts every customer. With 12 matching
        // users the adapter has 10 items and the label reads 总客户人数：12人.
        assertEquals(Math.min(mine, 10), list.getAdapter().getItemCount());
        assertEquals("总客户人数：" + mine + "人", ((TextView) a.findViewById(R.id.tv_customer_num)).getText().toString());
        AppDriver.tap(rowOf(list, "13800138000").findViewById(R.id.tv_item_customer_look_suggest));
        // getNextStartedActivity takes the intent the tap started, and only its class name is
        // checked, so the tongue-record screen itself is never built.
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("TongueDiagnosisLogActivity"));
    }

    @Test
    public void movesVipTimeFromOneCustomerToAnother() throws Exception {
        // Both users are fetched before acting and re-read after each confirm, to see the flags
        // change in place.
        JsonObject from = AppDriver.backend().store().find("users", 4);
        JsonObject to = AppDriver.backend().store().find("users", 5);
        VipManageActivity a = customers();
        AppDriver.tap(rowOf(a.findViewById(R.id.rlv_public_all), "13300133001").findViewById(R.id.tv_item_customer_donation));
        VipDonationActivity d = AppDriver.follow(a, VipDonationActivity.class);
        AppDriver.waitFor(() -> ((TextView) d.findViewById(R.id.tv_donation_day)).getText().length() > 0);
        AppDriver.capture(d.getWindow().getDecorView(), "95-vip-donation");
        // The day count must have four or more digits, for example 转赠天数27000天.
        assertTrue(((TextView) d.findViewById(R.id.tv_donation_day)).getText().toString().matches("转赠天数\\d{4,}天"));

        // The send buttons request codes for the giving side and for the receiving mobile entered.
        // The wait afterwards lets those requests finish before the codes are typed.
        AppDriver.tap(d.findViewById(R.id.tv_donation_open_send));
        ((EditText) d.findViewById(R.id.et_donation_accept_phone)).setText("13300133002");
        AppDriver.tap(d.findViewById(R.id.tv_donation_accept_send));
        AppDriver.settle(500);
        ((EditText) d.findViewById(R.id.et_donation_open_code)).setText("999999");
        ((EditText) d.findViewById(R.id.et_donation_accept_code)).setText("123456");
        AppDriver.tap(d.findViewById(R.id.tv_donation_confirm));
        AppDriver.settle(800);
        assertEquals(1, from.get("is_nine_vip").getAsInt());
        assertEquals(0, to.get("is_nine_vip").getAsInt());

        ((EditText) d.findViewById(R.id.et_donation_open_code)).setText("123456");
        AppDriver.tap(d.findViewById(R.id.tv_donation_confirm));
        AppDriver.waitFor(d::isFinishing);
        assertEquals(0, from.get("is_nine_vip").getAsInt());
        assertEquals(1, to.get("is_nine_vip").getAsInt());
        assertTrue(to.getAsJsonObject("nine_vip").get("end_text").getAsString().compareTo("2098") > 0);
    }
}
