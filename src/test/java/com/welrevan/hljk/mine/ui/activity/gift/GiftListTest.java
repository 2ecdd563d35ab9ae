/*
 * Walks from the gift list through a gift's goods and its join screen to order confirmation and
 * payment, starting from two welfare claims the test inserts for user 1. The list is opened
 * directly rather than reached by navigation. The final checks read the newest order in the
 * backend to see that it was stored unpaid at the confirmed price. The claims are removed in
 * finally, so the list returns to its earlier state whatever fails.
 */
package com.welrevan.hljk.mine.ui.activity.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.ui.activity.KillOrderConfirmActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The gift list, a gift's goods, joining and the gift order left unpaid (UNREACHED: opened directly; the cart is GiftBagTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftListTest {

    @Test
    public void listsTheGiftsAndOrdersOneUnpaid() throws Exception {
        AppDriver.login();
        JsonObject first = claim("1");
        JsonObject second = claim("2");
        try {
            GiftListActivity a = AppDriver.open(GiftListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GiftListActivity.class));
            RecyclerView list = a.findViewById(R.id.rlv_public_all);
            // The two inserted claims give two rows.
            assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
            AppDriver.capture(a.getWindow().getDecorView(), "gift_list");
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            // Row 1 is the claim for item "2".
            assertEquals("邀请1人得5元券", ((TextView) row.itemView.findViewById(R.id.tv_gift_list)).getText().toString());
            AppDriver.tap(row.itemView);
            GiftGoodActivity goods = AppDriver.follow(a, GiftGoodActivity.class);
            assertEquals("3", goods.getIntent().getStringExtra("Id")); // the gift's goods
            TextView name = goods.findViewById(R.id.tv_goodsname);
            assertTrue(AppDriver.waitFor(() -> name.getText().toString().equals("陈年艾条(10支)")));
            AppDriver.capture(goods.getWindow().getDecorView(), "gift_good");

            AppDriver.tap(goods.findViewById(R.id.tv_gift_good_join));
            GiftGoodActionActivity join = AppDriver.follow(goods, GiftGoodActionActivity.class);
            EditText num = join.findViewById(R.id.et_action_goods_num);
            num.setText("3"); // the per-user limit of this goods is 2
            // The join screen caps the typed quantity after a short delay, so 3 becomes 2.
            AppDriver.settle(200);
            assertEquals("2", num.getText().toString());
            AppDriver.tap(join.findViewById(R.id.tv_gift_good_join));
            KillOrderConfirmActivity confirm = AppDriver.follow(join, KillOrderConfirmActivity.class);
            TextView money = confirm.findViewById(R.id.tv_order_confirm_money);
            // 2 x 29.90 + freight 10.00
            assertTrue(money.getText().toString(), AppDriver.waitFor(() -> money.getText().toString().equals("¥69.8")));
            AppDriver.capture(confirm.getWindow().getDecorView(), "gift_order");
            AppDriver.payByAlipay(confirm);
            List<JsonObject> orders = AppDriver.backend().store().list("orders");
            // The order just created is the last one in the list.
            JsonObject order = orders.get(orders.size() - 1);
            // Status "0" means the order was stored but remains unpaid.
            assertEquals("0", order.get("status").getAsString());
            assertEquals("69.80", order.get("pay_price").getAsString());
        } finally {
            AppDriver.backend().store().list("welfare_claims").remove(first);
            AppDriver.backend().store().list("welfare_claims").remove(second);
        }
    }

    /**
     * Inserts a claim for user 1 and the given item, with a give_num of 1 and an empty info_list.
     * The returned object is what the test removes in finally.
     */
    private static JsonObject claim(String item) {
        return AppDriver.backend().store().insert("welfare_claims", JsonParser.parseString(
                "{\"user_id\": 1, \"item_id\": \"" + item + "\", \"give_num\": 1, \"createtime\": \"2024-05-01 10:00:00\", \"info_list\": []}").getAsJsonObject());
    }
}
