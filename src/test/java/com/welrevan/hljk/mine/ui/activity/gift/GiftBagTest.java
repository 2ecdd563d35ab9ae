/*
 * Checks that the gift cart's total and pay button follow the checked lines, using two cart rows
 * the test inserts for user 1, and then pays on to order confirmation. The screen is opened
 * directly rather than reached by navigation. The inserted rows are removed in finally, so later
 * tests see the cart as it was whatever fails.
 */
package com.welrevan.hljk.mine.ui.activity.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.ui.activity.OrderConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The gift cart (UNREACHED: opened directly) and the rule: the cart's sums follow the checked lines. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftBagTest {

    @Test
    public void sumsTheCheckedLinesAndGoesToTheOrder() throws Exception {
        AppDriver.login();
        // Goods 1 twice and goods 3 once, neither with a spec; hidden set to 0 keeps both rows
        // listed.
        JsonObject tea = AppDriver.backend().store().insert("carts", JsonParser.parseString("{\"user_id\": 1, \"goods_id\": \"1\", \"spec_id\": \"\", \"num\": 2, \"hidden\": 0}").getAsJsonObject());
        JsonObject moxa = AppDriver.backend().store().insert("carts", JsonParser.parseString("{\"user_id\": 1, \"goods_id\": \"3\", \"spec_id\": \"\", \"num\": 1, \"hidden\": 0}").getAsJsonObject());
        try {
            GiftBagActivity a = AppDriver.open(GiftBagActivity.class, new Intent(RuntimeEnvironment.getApplication(), GiftBagActivity.class));
            ListView lines = a.findViewById(R.id.lv_goods);
            // The adapter is set only after the cart request returns, hence the null check inside
            // the wait.
            assertTrue(AppDriver.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2));
            TextView sum = a.findViewById(R.id.tv_sum_count);
            TextView pay = a.findViewById(R.id.btn_sum);

            AppDriver.tap(a.findViewById(R.id.tv_select_all));
            assertEquals("128.80", sum.getText().toString()); // 2 x 39.90 + 1 x 49.00
            // The bracketed count is the sum of quantities, 2 + 1 = 3, not the number of lines.
            assertEquals("去结算(3)", pay.getText().toString());
            AppDriver.capture(a.getWindow().getDecorView(), "gift_bag");
            // A second tap unchecks every line, leaving a zero sum, no count and a disabled
            // button.
            AppDriver.tap(a.findViewById(R.id.tv_select_all));
            assertEquals("0.00", sum.getText().toString());
            assertEquals("去结算", pay.getText().toString());
            assertFalse(pay.isEnabled());

            // Checked again so that the pay button is enabled and leads to order confirmation.
            AppDriver.tap(a.findViewById(R.id.tv_select_all));
            AppDriver.tap(pay);
            AppDriver.follow(a, OrderConfirmActivity.class);
        } finally {
            // Removes exactly the objects returned by insert, leaving any other cart rows alone.
            AppDriver.backend().store().list("carts").remove(tea);
            AppDriver.backend().store().list("carts").remove(moxa);
        }
    }
}
