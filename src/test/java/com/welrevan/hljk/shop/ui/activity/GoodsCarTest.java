/*
 * Drives the shopping-cart screen against the stub backend and checks that its totals, its
 * checkout-button count and the stored cart rows change together. openCart seeds user 1's cart
 * with two lines and waits for both rows to show. clickRow, sum and button read or act on the
 * screen, and myLines reads the store. The first test follows one sequence of check, plus, minus,
 * uncheck and delete, so each expected figure depends on the steps before it. The second test
 * covers refused actions and then a full checkout into the order confirmation.
 */
package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.Store;

/** The cart (check, change quantity, delete, check out) and the rules of its sums and counts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsCarTest {

    /** Two lines in user 1's cart: 红枣枸杞茶 10包装 x2 at 39.90 and 陈年艾条 x1 at 49.00. */
    private static GoodsCarActivity openCart() {
        AppDriver.login();
        Store st = AppDriver.backend().store();
        // Only user 1's lines are cleared, so the adapter ends up with exactly the two rows the
        // count-of-2 wait below expects.
        st.list("carts").removeIf(c -> c.get("user_id").getAsInt() == 1);
        st.insert("carts", line("1", "11", 2));
        // Goods 3 is seeded with an empty spec_id, so the line carries no spec.
        st.insert("carts", line("3", "", 1));
        GoodsCarActivity a = AppDriver.open(GoodsCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsCarActivity.class));
        AppDriver.waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == 2);
        return a;
    }

    private static JsonObject line(String goods, String spec, int num) {
        JsonObject c = new JsonObject();
        c.addProperty("user_id", 1);
        c.addProperty("goods_id", goods);
        c.addProperty("spec_id", spec);
        c.addProperty("num", num);
        return c;
    }

    private static ListView list(GoodsCarActivity a) {
        return a.findViewById(R.id.lv_goods);
    }

    private static void clickRow(GoodsCarActivity a, int position, int id) {
        // The click goes to a row built by getView with a null convertView, not to a row on
        // screen, so it depends on the listeners the adapter sets while binding.
        View row = list(a).getAdapter().getView(position, null, list(a));
        row.findViewById(id).performClick();
        AppDriver.settle(300);
    }

    private static String sum(GoodsCarActivity a) {
        return ((TextView) a.findViewById(R.id.tv_sum_count)).getText().toString();
    }

    private static String button(GoodsCarActivity a) {
        return ((TextView) a.findViewById(R.id.btn_sum)).getText().toString();
    }

    private static List<JsonObject> myLines() {
        // Rows with a hidden field are left out, so a deleted line counts as gone whether the
        // backend removes it or only marks it.
        return AppDriver.backend().store().where("carts", c -> c.get("user_id").getAsInt() == 1 && !c.has("hidden"));
    }

    @Test
    public void checkingChangingAndDeletingLinesKeepsTheSumsAndCounts() throws Exception {
        GoodsCarActivity a = openCart();
        AppDriver.capture(a.getWindow().getDecorView(), "117-cart");
        // With no line checked, the button shows no count.
        assertEquals("去结算", button(a));
        clickRow(a, 0, R.id.iv_state);
        assertEquals("去结算(2)", button(a));
        // Row 0 is 2 x 39.90 = 79.80. The count in brackets is units (2), not lines.
        assertEquals("79.80", sum(a));
        clickRow(a, 1, R.id.iv_state);
        assertEquals("去结算(3)", button(a));
        // 79.80 + 1 x 49.00 = 128.80, and 2 + 1 = 3 units.
        assertEquals("128.80", sum(a));
        clickRow(a, 1, R.id.iv_jia);
        assertEquals("去结算(4)", button(a));
        // Row 1 goes to 2 units: 79.80 + 98.00 = 177.80, and 2 + 2 = 4.
        assertEquals("177.80", sum(a));
        assertEquals(2, myLines().get(1).get("num").getAsInt());
        clickRow(a, 0, R.id.iv_jian);
        assertEquals("去结算(3)", button(a));
        // Row 0 drops to 1 unit: 39.90 + 98.00 = 137.90, and 1 + 2 = 3.
        assertEquals("137.90", sum(a));
        // unchecking a line drops it from the sums
        clickRow(a, 0, R.id.iv_state);
        assertEquals("去结算(2)", button(a));
        assertEquals("98.00", sum(a));
        // edit mode deletes the checked line after confirming
        AppDriver.tap(a.findViewById(R.id.tv_bar_more));
        // In edit mode the button counts the units still checked, which are row 1's 2.
        assertEquals("删除(2)", button(a));
        AppDriver.tap(a.findViewById(R.id.btn_sum));
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor(() -> myLines().size() == 1);
        assertEquals(1, myLines().size());
        // Only the unchecked line, goods 1, is left.
        assertEquals("1", myLines().get(0).get("goods_id").getAsString());
        assertEquals(1, list(a).getAdapter().getCount());
        assertEquals("删除", button(a));
    }

    @Test
    public void checkingOutOpensTheConfirmationAndMistakesAreRefused() {
        GoodsCarActivity a = openCart();
        AppDriver.tap(a.findViewById(R.id.btn_sum));
        assertEquals("请选择您要结算的商品", AppDriver.toast());
        clickRow(a, 1, R.id.iv_jian);
        assertEquals("最小可设置数量为1", AppDriver.toast());
        // The refused minus leaves the stored quantity at 1.
        assertEquals(1, myLines().get(1).get("num").getAsInt());
        AppDriver.tap(a.findViewById(R.id.tv_select_all));
        assertEquals("去结算(3)", button(a));
        AppDriver.tap(a.findViewById(R.id.btn_sum));
        OrderConfirmActivity confirm = AppDriver.follow(a, OrderConfirmActivity.class);
        // 128.80 is the cart sum with no freight added, which fits the free-freight rule for goods
        // of 99 or more.
        AppDriver.waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_order_confirm_money)).getText().toString().equals("¥128.80"));
        List<String> texts = AppDriver.allTexts(confirm.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("红枣枸杞茶") && texts.contains("陈年艾条(10支)"));
        assertEquals("¥128.80", ((TextView) confirm.findViewById(R.id.tv_order_confirm_money)).getText().toString());
    }

}
