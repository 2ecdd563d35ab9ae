/*
 * Tests the cart order confirmation and the mall-address screens against the stub backend.
 * checkOut seeds a one-line cart of goods 3, checks everything and checks out, then waits until
 * freight is loaded. The first two tests check total = goods + freight − voucher, free freight
 * from 99 upward, and the order and voucher rows after paying. The address test edits the store's
 * rows directly and drives the list and edit screens. It finds rows by name and passes activity
 * results by hand through Robolectric shadows.
 */
package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.mine.ui.activity.VouchersActivity;
import com.welrevan.hljk.shop.entity.OrderSureMoney;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.Store;

/** Confirming a cart order (address, freight, voucher; pay) with the rule of its total, and the mall addresses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderConfirmTest {

    /** Checks out a cart of one line (goods 3 at 49.00) through the cart screen. */
    private static OrderConfirmActivity checkOut(int num) {
        // num sets the quantity of goods 3, so goods = num x 49.00.
        AppDriver.login();
        Store st = AppDriver.backend().store();
        st.list("carts").removeIf(c -> c.get("user_id").getAsInt() == 1);
        JsonObject line = new JsonObject();
        line.addProperty("user_id", 1);
        line.addProperty("goods_id", "3");
        line.addProperty("spec_id", "");
        line.addProperty("num", num);
        st.insert("carts", line);
        GoodsCarActivity cart = AppDriver.open(GoodsCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsCarActivity.class));
        ListView lv = cart.findViewById(R.id.lv_goods);
        AppDriver.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        AppDriver.tap(cart.findViewById(R.id.tv_select_all));
        AppDriver.tap(cart.findViewById(R.id.btn_sum));
        OrderConfirmActivity confirm = AppDriver.follow(cart, OrderConfirmActivity.class);
        // "¥--" is the freight placeholder shown until the freight is computed. Waiting past it
        // makes the totals read below final.
        AppDriver.waitFor(() -> !text(confirm, R.id.tv_freight).equals("¥--"));
        return confirm;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theTotalIsGoodsPlusFreightLessTheVoucherAndPayingLeavesTheOrderUnpaid() throws Exception {
        OrderConfirmActivity confirm = checkOut(1);
        AppDriver.capture(confirm.getWindow().getDecorView(), "118-order-confirm");
        assertEquals("¥10.00", text(confirm, R.id.tv_freight));
        // 49.00 + 10.00 freight = 59.00.
        assertEquals("¥59.00", text(confirm, R.id.tv_order_confirm_money));
        // the voucher screen returns voucher 1 (5.00 off)
        AppDriver.tap(confirm.findViewById(R.id.tv_djq));
        // The voucher screen is not run. Its result is handed back directly with voucher id 1 and
        // a price of 5.0.
        Intent voucherScreen = shadowOf(confirm).getNextStartedActivity();
        assertEquals(VouchersActivity.class.getName(), voucherScreen.getComponent().getClassName());
        Intent chosen = new Intent();
        chosen.putExtra("djq", "1");
        chosen.putExtra("djq_price", "5.0");
        shadowOf(confirm).receiveResult(voucherScreen, Activity.RESULT_OK, chosen);
        AppDriver.waitFor(() -> text(confirm, R.id.tv_order_confirm_money).equals("¥54.00"));
        assertEquals("¥54.00", text(confirm, R.id.tv_order_confirm_money));
        // The voucher label shows the raw "5.0" with a minus sign and the ￥ sign, not the ¥ used
        // by the totals.
        assertEquals("-￥5.0", text(confirm, R.id.tv_djq));
        // no pay type chosen yet
        AppDriver.tap(confirm.findViewById(R.id.tv_order_confirm_pay));
        AppDriver.settle(300);
        // Pay is refused until a pay type has been picked.
        assertEquals("请选择支付方式", AppDriver.toast());
        AppDriver.payByAlipay(confirm);
        List<JsonObject> orders = AppDriver.backend().store().list("orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("49.00", order.get("goods_price").getAsString());
        assertEquals("10.00", order.get("express_price").getAsString());
        // The order keeps the parts of the total: 49.00 + 10.00 − 5.00 = 54.00.
        assertEquals("5.00", order.get("discount").getAsString());
        assertEquals("54.00", order.get("pay_price").getAsString());
        assertEquals("0", order.get("status").getAsString());
        // Voucher 1 now has status "1" after the order used it.
        assertEquals("1", AppDriver.backend().store().find("vouchers", 1).get("status").getAsString());
        assertTrue(AppDriver.backend().store().where("pay_attempts",
                p -> p.get("order_no").getAsString().equals(order.get("order_no").getAsString())).size() >= 1);
    }

    @Test
    public void goodsOfNinetyNineOrMoreGoFreightFree() {
        OrderConfirmActivity confirm = checkOut(3);
        // 3 x 49.00 = 147.00 is at least 99, so freight is 0.00 and the total is the goods alone.
        assertEquals("¥0.00", text(confirm, R.id.tv_freight));
        assertEquals("¥147.00", text(confirm, R.id.tv_order_confirm_money));
    }

    @Test
    public void addsEditsDeletesAndChoosesAnAddressWithItsFreight() throws Exception {
        AppDriver.login();
        Store st = AppDriver.backend().store();
        // Both extra addresses copy address 1 without its id, so the store assigns new ids. Both
        // are non-default; third inherits is_default 0 from second.
        JsonObject second = st.find("mall_addresses", 1).deepCopy();
        second.remove("id");
        second.addProperty("name", "王五");
        second.addProperty("is_default", 0);
        st.insert("mall_addresses", second);
        JsonObject third = second.deepCopy();
        third.remove("id");
        third.addProperty("name", "赵六");
        st.insert("mall_addresses", third);
        JsonObject line = new JsonObject();
        line.addProperty("user_id", 1);
        line.addProperty("goods_id", "3");
        line.addProperty("spec_id", "");
        line.addProperty("num", 1);
        st.insert("carts", line);
        // as OrderConfirmActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        // insert has put an id on the same line object, which the list screen takes as cart_id.
        intent.putExtra("cart_id", line.get("id").getAsString());
        intent.putExtra("djq", "");
        AddressListActivity a = AppDriver.open(AddressListActivity.class, intent);
        RecyclerView rv = a.findViewById(R.id.rlv_address);
        AppDriver.waitFor(() -> row(rv, "王五") != null && row(rv, "赵六") != null);
        AppDriver.capture(a.getWindow().getDecorView(), "119-addresses");
        // edit: an empty name is refused, then the new name is saved
        AppDriver.tap(row(rv, "王五").findViewById(R.id.tv_item_address_edit));
        AddressEditActivity edit = AppDriver.follow(a, AddressEditActivity.class);
        AppDriver.capture(edit.getWindow().getDecorView(), "119-address-edit");
        ((EditText) edit.findViewById(R.id.et_address_name)).setText("");
        AppDriver.tap(edit.findViewById(R.id.tv_address_add));
        AppDriver.settle(300);
        // An empty name is refused with a toast that reads the same as the field's hint.
        assertEquals(((EditText) edit.findViewById(R.id.et_address_name)).getHint().toString(), AppDriver.toast());
        // second is the very object inserted into the store, so its fields show whether the edit
        // was saved.
        assertEquals("王五", second.get("name").getAsString());
        ((EditText) edit.findViewById(R.id.et_address_name)).setText("王五一");
        ((EditText) edit.findViewById(R.id.et_address_details)).setText("文一路1号");
        AppDriver.tap(edit.findViewById(R.id.tv_address_add));
        AppDriver.waitFor(edit::isFinishing);
        assertEquals("王五一", second.get("name").getAsString());
        assertEquals("文一路1号", second.get("detail").getAsString());
        // delete after confirming
        a.onRefresh(null);
        AppDriver.waitFor(() -> row(rv, "赵六") != null && row(rv, "王五一") != null);
        AppDriver.tap(row(rv, "赵六").findViewById(R.id.tv_item_address_del));
        // Deleting asks first; "删除" in the dialog confirms.
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "删除");
        AppDriver.waitFor(() -> st.find("mall_addresses", third.get("id").getAsInt()) == null);
        assertNull(st.find("mall_addresses", third.get("id").getAsInt()));
        // choosing one returns it with the freight for the cart line: 49.00 + 10.00
        AppDriver.waitFor(() -> row(rv, "王五一") != null && row(rv, "赵六") == null);
        // Tapping a row while opened with a cart_id returns that address and ends the list screen.
        AppDriver.tap(row(rv, "王五一"));
        AppDriver.waitFor(a::isFinishing);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("王五一", ((VoAddr) result.getSerializableExtra("addressManageInfo")).getName());
        // The freight for the single 49.00 line is 10.00, so the returned total is 59.00.
        assertEquals("59.00", ((OrderSureMoney) result.getSerializableExtra("money")).getAllprice());

        // a new address through the region dialog is saved and returned as the chosen one
        AddressListActivity again = AppDriver.open(AddressListActivity.class, intent);
        AppDriver.tap(again.findViewById(R.id.tv_address_add));
        // The intent is only peeked, not taken, so follow can still open it and it can be answered
        // later.
        Intent toAdd = shadowOf(again).peekNextStartedActivity();
        AddressEditActivity add = AppDriver.follow(again, AddressEditActivity.class);
        AppDriver.pickArea(add.findViewById(R.id.tv_address_area));
        // pickArea fills province, city, district and town into the area field.
        assertEquals("浙江省-杭州市-西湖区 文新街道", text(add, R.id.tv_address_area));
        ((EditText) add.findViewById(R.id.et_address_name)).setText("孙七");
        ((EditText) add.findViewById(R.id.et_address_mobile)).setText("13800138001");
        ((EditText) add.findViewById(R.id.et_address_details)).setText("文二路2号");
        AppDriver.tap(add.findViewById(R.id.tv_address_add));
        AppDriver.waitFor(add::isFinishing);
        JsonObject added = st.first("mall_addresses", "name", "孙七");
        assertEquals("杭州市", added.get("city").getAsString());
        assertEquals("文新街道", added.get("town").getAsString());
        // The edit screen's result is forwarded to the list screen, which then returns the new
        // address as the one chosen.
        shadowOf(again).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppDriver.waitFor(again::isFinishing);
        assertEquals("孙七", ((VoAddr) shadowOf(again).getResultIntent().getSerializableExtra("addressManageInfo")).getName());
    }

    /**
     * A row matches on the name followed by a space, so "王五" does not match the row of "王五一". It
     * returns null if no laid-out row matches.
     */
    private static View row(RecyclerView rv, String name) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (String.join("|", AppDriver.allTexts(rv.getChildAt(i))).contains(name + " ")) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

}
