/*
 * Exercises redeem codes on the stub backend. Codes are seeded straight into its redeem_codes
 * table with code(), and the store is read back after each action to see what the server recorded.
 * That means a new unpaid vip order after buying, the given_to phone after giving, and the status
 * and exchange log after exchanging. Screens are reached by opening an activity and following the
 * one it starts. Results from the address list are handed back to the sender by hand through
 * Robolectric, and each give and exchange is tried twice to show that the second try changes
 * nothing.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.ui.PayActivity;
import com.welrevan.hljk.shop.ui.activity.AddressListActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/**
 * Buying redeem codes (unused/used lists), giving a code, exchanging a code for membership
 * (exchange records); the rule that a code can be given or exchanged once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConversionTest {

    /** The activity's own page fragments, in order (without helper fragments such as Glide's). */
    private static List<Fragment> tabsOf(androidx.fragment.app.FragmentActivity a) {
        // A copy of the manager's list, so removeIf filters it without touching the manager.
        List<Fragment> l = new java.util.ArrayList<>(a.getSupportFragmentManager().getFragments());
        // Fragments with no view are dropped too, since list() reads each tab's view and would
        // fail on null.
        l.removeIf(f -> f.getClass().getName().startsWith("com.bumptech") || f.getView() == null);
        return l;
    }


    private static RecyclerView.ViewHolder holder(RecyclerView rv, int pos) {
        // A RecyclerView only creates holders during layout, which nothing triggers here.
        // Measuring and laying out at an exact 1080 by 1920 does it, and a position that falls
        // outside that height still yields null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    private static RecyclerView list(Fragment f) {
        // Each page fragment holds its rows in rlv_public_all.
        return f.getView().findViewById(R.id.rlv_public_all);
    }

    private static JsonObject code(BackendServer s, String code) {
        // Builds an unused code (status "0") owned by user 2; the exchange test later expects "1"
        // once the code is used.
        JsonObject c = new JsonObject();
        c.addProperty("user_id", 2);
        c.addProperty("code", code);
        c.addProperty("status", "0");
        c.addProperty("createtime", "2024-05-01 10:00:00");
        // Returns whatever the store hands back for the inserted row.
        return s.store().insert("redeem_codes", c);
    }

    private static String status(BackendServer s, String code) {
        // Takes the first row with that code, so seeded codes must be unique for the answer to be
        // the one meant.
        return s.store().first("redeem_codes", "code", code).get("status").getAsString();
    }

    @Test
    public void listsUnusedAndUsedCodesAndBuysMore() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login("13900139000", "store1234");
        ConversionActivity a = AppDriver.open(ConversionActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConversionActivity.class));
        List<Fragment> tabs = tabsOf(a);
        // The wait's result is not asserted; the check below compares the exact count.
        AppDriver.waitFor(() -> list(tabs.get(0)).getAdapter().getItemCount() >= 2);
        AppDriver.capture(a.findViewById(android.R.id.content), "59-codes");
        // The unused tab must show exactly the store's status "0" codes of user 2, which this
        // login is taken to be.
        assertEquals(s.store().where("redeem_codes", c -> c.get("user_id").getAsInt() == 2 && c.get("status").getAsString().equals("0")).size(),
                list(tabs.get(0)).getAdapter().getItemCount());

        AppDriver.tap(a.findViewById(R.id.tv_con_buy));
        // Buying checks the count first, then the agreement box, each with its own prompt.
        assertEquals("请输入购买个数", AppDriver.toast());
        ((EditText) a.findViewById(R.id.et_con_num)).setText("3");
        AppDriver.tap(a.findViewById(R.id.tv_con_buy));
        assertEquals("请阅读并勾选购买协议", AppDriver.toast());
        ((CheckBox) a.findViewById(R.id.cb_con)).setChecked(true);
        // The order count is taken before buying, so the new order is found at that index once
        // appended.
        int orders = s.store().list("vip_orders").size();
        AppDriver.tap(a.findViewById(R.id.tv_con_buy));
        AppDriver.follow(a, PayActivity.class);
        assertEquals(orders + 1, s.store().list("vip_orders").size());
        JsonObject order = s.store().list("vip_orders").get(orders);
        // The order is created unpaid; paying is left to PayActivity.
        assertEquals(0, order.get("paid").getAsInt());
    }

    @Test
    public void givesACodeOnceWithAnAddress() throws Exception {
        BackendServer s = AppDriver.backend();
        code(s, "B20001");
        AppDriver.login("13900139000", "store1234");
        SendCodeActivity a = AppDriver.open(SendCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendCodeActivity.class).putExtra("code", "B20001"));
        AppDriver.settle(1500); // the package info (it ships goods) answers first
        AppDriver.tap(a.findViewById(R.id.tv_send_code));
        // Giving checks the phone first, then the recipient.
        assertEquals("请输入用户手机号", AppDriver.toast());
        ((EditText) a.findViewById(R.id.et_code_phone)).setText("13700137000");
        AppDriver.tap(a.findViewById(R.id.tv_send_code));
        assertEquals("请选择收货人信息", AppDriver.toast());

        AppDriver.tap(a.findViewById(R.id.tv_send_shr));
        // The intent is peeked, not taken, so it is still at hand to pair with the result below.
        Intent toList = shadowOf(a).peekNextStartedActivity();
        AddressListActivity addresses = AppDriver.follow(a, AddressListActivity.class);
        RecyclerView rv = addresses.findViewById(R.id.rlv_address);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // Tapping the first address is what sets the address list's result.
        AppDriver.tap(holder(rv, 0).itemView);
        // Robolectric does not pass results between activities by itself; receiveResult delivers
        // the address list's result code and intent to the sender as though it had returned.
        shadowOf(a).receiveResult(toList, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        AppDriver.tap(a.findViewById(R.id.tv_send_code));
        // Finishing marks a successful give, after which the store records the receiving phone.
        AppDriver.waitFor(a::isFinishing);
        assertEquals("赠送成功", AppDriver.toast());
        assertEquals("13700137000", s.store().first("redeem_codes", "code", "B20001").get("given_to").getAsString());
        ConversionActivity codes = AppDriver.open(ConversionActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConversionActivity.class));
        RecyclerView unused = list(tabsOf(codes).get(0));
        assertTrue(AppDriver.waitFor(() -> unused.getAdapter().getItemCount() == 2)); // the seed's two: the given one left

        // the same code a second time is refused
        SendCodeActivity again = AppDriver.open(SendCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendCodeActivity.class).putExtra("code", "B20001"));
        // Same code with a new phone and address. Every step up to the send is repeated, so the
        // refusal comes from the give itself and not from a missing field.
        AppDriver.settle(1500);
        ((EditText) again.findViewById(R.id.et_code_phone)).setText("13800138000");
        AppDriver.tap(again.findViewById(R.id.tv_send_shr));
        Intent toList2 = shadowOf(again).peekNextStartedActivity();
        AddressListActivity addresses2 = AppDriver.follow(again, AddressListActivity.class);
        RecyclerView rv2 = addresses2.findViewById(R.id.rlv_address);
        AppDriver.waitFor(() -> rv2.getAdapter().getItemCount() > 0);
        AppDriver.tap(holder(rv2, 0).itemView);
        shadowOf(again).receiveResult(toList2, shadowOf(addresses2).getResultCode(), shadowOf(addresses2).getResultIntent());
        AppDriver.tap(again.findViewById(R.id.tv_send_code));
        AppDriver.settle(1500);
        // Staying open and keeping the first phone in given_to show that the second give was
        // refused.
        assertTrue(!again.isFinishing());
        assertEquals("13700137000", s.store().first("redeem_codes", "code", "B20001").get("given_to").getAsString());
    }

    @Test
    public void exchangesACodeOnceForMembershipAndListsTheExchange() throws Exception {
        BackendServer s = AppDriver.backend();
        code(s, "A20002");
        // The new user is a copy of user 1 with a fresh id, its own phone binding, no membership
        // and no access token, so the exchange applies to this user only.
        JsonObject u = s.store().find("users", 1).deepCopy();
        u.addProperty("id", s.store().nextId("users"));
        u.addProperty("binding", "13500135004");
        u.addProperty("is_nine_vip", 0);
        u.remove("access_token");
        s.store().insert("users", u);
        AppDriver.login("13500135004", "test1234");
        VipTransforActivity a = AppDriver.open(VipTransforActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipTransforActivity.class));
        EditText code = a.findViewById(R.id.edit_code);
        AppDriver.tap(a.findViewById(R.id.tv_confirm));
        // With the field empty, the prompt is the field's own hint.
        assertEquals(code.getHint().toString(), AppDriver.toast());
        code.setText("A20002");
        AppDriver.tap(a.findViewById(R.id.tv_confirm));
        AppDriver.waitFor(() -> "兑换成功".equals(AppDriver.toast()));
        assertEquals("1", status(s, "A20002"));
        // u is read again here; the check expects the store to have updated this same object.
        assertEquals(1, u.get("is_nine_vip").getAsInt());

        // The code is still in the field, so this tap tries the same code again.
        AppDriver.tap(a.findViewById(R.id.tv_confirm));
        AppDriver.waitFor(() -> "兑换码无效或已使用".equals(AppDriver.toast()));
        assertEquals("兑换码无效或已使用", AppDriver.toast());
        // Only one exchange log for the user, so the refused second try wrote none.
        assertEquals(1, s.store().where("exchange_vip_logs", "user_id", u.get("id").getAsInt()).size());

        AppDriver.tap(a.findViewById(R.id.iv_records));
        VipTransforRecordActivity records = AppDriver.follow(a, VipTransforRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // The records screen shows one row per exchange log of this user.
        assertEquals(s.store().where("exchange_vip_logs", "user_id", u.get("id").getAsInt()).size(), rv.getAdapter().getItemCount());
    }
}
