package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.PayWebActivity;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.ui.activity.VouchersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.Store;

/** Job 118: confirming a cart order (address, freight, voucher) and paying; the total from goods, freight and voucher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderConfirmTest {

    /** Checks out a cart of one line (goods 3 at 49.00) through the cart screen. */
    private static OrderConfirmActivity checkOut(int num) {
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
        cart.findViewById(R.id.tv_select_all).performClick();
        cart.findViewById(R.id.btn_sum).performClick();
        OrderConfirmActivity confirm = AppDriver.follow(cart, OrderConfirmActivity.class);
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
        assertEquals("¥59.00", text(confirm, R.id.tv_order_confirm_money));
        // the voucher screen returns voucher 1 (5.00 off)
        confirm.findViewById(R.id.tv_djq).performClick();
        Intent voucherScreen = shadowOf(confirm).getNextStartedActivity();
        assertEquals(VouchersActivity.class.getName(), voucherScreen.getComponent().getClassName());
        Intent chosen = new Intent();
        chosen.putExtra("djq", "1");
        chosen.putExtra("djq_price", "5.0");
        shadowOf(confirm).receiveResult(voucherScreen, Activity.RESULT_OK, chosen);
        AppDriver.waitFor(() -> text(confirm, R.id.tv_order_confirm_money).equals("¥54.00"));
        assertEquals("¥54.00", text(confirm, R.id.tv_order_confirm_money));
        assertEquals("-￥5.0", text(confirm, R.id.tv_djq));
        // no pay type chosen yet
        confirm.findViewById(R.id.tv_order_confirm_pay).performClick();
        AppDriver.settle(300);
        assertEquals("请选择支付方式", toast());
        AdapterView<?> pay = confirm.findViewById(R.id.gv_paytype);
        pay.getAdapter().getView(0, null, pay).performClick();
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        confirm.findViewById(R.id.tv_order_confirm_pay).performClick();
        AppDriver.follow(confirm, PayWebActivity.class);
        List<JsonObject> orders = AppDriver.backend().store().list("orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("49.00", order.get("goods_price").getAsString());
        assertEquals("10.00", order.get("express_price").getAsString());
        assertEquals("5.00", order.get("discount").getAsString());
        assertEquals("54.00", order.get("pay_price").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertEquals("1", AppDriver.backend().store().find("vouchers", 1).get("status").getAsString());
        assertTrue(AppDriver.backend().store().where("pay_attempts",
                p -> p.get("order_no").getAsString().equals(order.get("order_no").getAsString())).size() >= 1);
    }

    @Test
    public void goodsOfNinetyNineOrMoreGoFreightFree() {
        OrderConfirmActivity confirm = checkOut(3);
        assertEquals("¥0.00", text(confirm, R.id.tv_freight));
        assertEquals("¥147.00", text(confirm, R.id.tv_order_confirm_money));
    }

    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_msg_wain)).getText().toString();
    }
}
