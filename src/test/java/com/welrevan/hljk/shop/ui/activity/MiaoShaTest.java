/*
 * Walks through seckill from the main screen's Shop tab: the strip and its countdown, the seckill
 * list, a seckill detail with its parameters, and the spec, confirm and pay screens.
 * openSeckillGoods performs the shared navigation and returns the detail page for 陈年艾条(10支). The
 * buying tests compare the shown total with the order written to the store. One test deletes the
 * new order while payment is still in progress and checks that the wait ends with a toast.
 */
package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.melvalix.library.baseui.basic.PayWebActivity;
import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The Shop tab's seckill strip, its countdown and seckill list, a seckill detail, and choosing a spec, confirming and paying a seckill item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiaoShaTest {

    /**
     * Every step waits for its list or text first, so the returned detail page is already loaded.
     */
    private static MiaoShaGoodActivity openSeckillGoods() throws Exception {
        AppDriver.login();
        MainActivity main = AppDriver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.tap(main.findViewById(R.id.rb_nav_shop));
        RecyclerView strip = main.findViewById(R.id.rv_shop_ms);
        // The strip must show the two seeded seckill items. waitFor's boolean result is asserted,
        // so a timeout fails here rather than later.
        assertTrue(AppDriver.waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 2));
        // the seed's seckill ends in 7200 s: 限时秒杀 counts down the hours, minutes and seconds from 02 00 00
        View countdown = (View) main.findViewById(R.id.tv_ms_shi).getParent();
        // The texts are joined with ":" and matched as label, hours, minutes and seconds. From
        // 7200 s the clock shows 02:00:00 and then 01:59:59, so the hours may be 01 or 02.
        assertTrue(AppDriver.allTexts(countdown).toString(), AppDriver.waitFor(() -> String.join(":", AppDriver.allTexts(countdown)).matches("限时秒杀:0[12]:[0-5]\\d:[0-5]\\d")));
        AppDriver.tap(main.findViewById(R.id.cl_ms));
        MiaoShaActivity list = AppDriver.follow(main, MiaoShaActivity.class);
        RecyclerView rv = list.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        AppDriver.capture(list.getWindow().getDecorView(), "112-seckill-list");
        assertEquals(2, rv.getAdapter().getItemCount());
        layout(rv);
        assertTrue(AppDriver.allTexts(rv).toString(), AppDriver.allTexts(rv).contains("家用艾灸盒") && AppDriver.allTexts(rv).contains("陈年艾条(10支)"));
        // Position 1 of the list is 陈年艾条(10支), the item the callers expect.
        clickItem(rv, 1);
        MiaoShaGoodActivity good = AppDriver.follow(list, MiaoShaGoodActivity.class);
        AppDriver.waitFor(() -> AppDriver.allTexts(good.getWindow().getDecorView()).contains("陈年艾条(10支)"));
        return good;
    }

    @Test
    public void theSeckillDetailShowsThePriceAndOffersBuying() throws Exception {
        MiaoShaGoodActivity good = openSeckillGoods();
        AppDriver.capture(good.getWindow().getDecorView(), "113-seckill-detail");
        List<String> texts = AppDriver.allTexts(good.getWindow().getDecorView());
        // 29.90 is the seckill price of the item.
        assertTrue(texts.toString(), String.join("|", texts).contains("29.90"));
        assertEquals(View.VISIBLE, good.findViewById(R.id.tv_buy).getVisibility());
        assertTrue(good.findViewById(R.id.tv_buy).isEnabled());
        // The parameter screen shows the item's origin and pack size.
        AppDriver.tap(good.findViewById(R.id.tv_parameter));
        GoodParameterActivity params = AppDriver.follow(good, GoodParameterActivity.class);
        AppDriver.settle(300);
        List<String> shown = AppDriver.allTexts(params.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("河南南阳") && shown.contains("10支/盒"));
    }

    @Test
    public void buyingASeckillItemReachesThePayStepAndTheOrderStaysUnpaid() throws Exception {
        MiaoShaGoodActivity good = openSeckillGoods();
        AppDriver.tap(good.findViewById(R.id.tv_buy));
        KillGoodActionActivity action = AppDriver.follow(good, KillGoodActionActivity.class);
        // the per-user limit of this item is 2
        ((EditText) action.findViewById(R.id.et_action_goods_num)).setText("3");
        AppDriver.settle(200);
        AppDriver.tap(action.findViewById(R.id.tv_action_goods_buy));
        AppDriver.settle(800);
        // The limit is enforced when buy is tapped: 3 is refused and the toast names the maximum
        // of 2.
        assertEquals("最多可设置数量为2", AppDriver.toast());
        ((EditText) action.findViewById(R.id.et_action_goods_num)).setText("2");
        AppDriver.tap(action.findViewById(R.id.tv_action_goods_buy));
        KillOrderConfirmActivity confirm = AppDriver.follow(action, KillOrderConfirmActivity.class);
        // The screen drops the trailing zero (¥69.8), while the order stores "69.80". 2 x 29.90 =
        // 59.80 is under 99, so the 10.00 freight is charged.
        AppDriver.waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_order_confirm_money)).getText().toString().equals("¥69.8"));
        AppDriver.capture(confirm.getWindow().getDecorView(), "114-seckill-confirm");
        // 2 x 29.90 + freight 10.00
        assertEquals("¥69.8", ((TextView) confirm.findViewById(R.id.tv_order_confirm_money)).getText().toString());
        // The count is taken before paying, so exactly one new order can be shown.
        int before = AppDriver.backend().store().list("orders").size();
        PayWebActivity web = AppDriver.payByAlipay(confirm);
        assertNotNull(web);
        List<JsonObject> orders = AppDriver.backend().store().list("orders");
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1);
        // Status "0" is the unpaid state this test expects after reaching the pay step.
        assertEquals("0", order.get("status").getAsString());
        assertEquals("69.80", order.get("pay_price").getAsString());
        assertTrue(AppDriver.backend().store().where("pay_attempts",
                p -> p.get("order_no").getAsString().equals(order.get("order_no").getAsString())).size() >= 1);
    }

    @Test
    public void aPaymentThatKeepsFailingEndsTheWait() throws Exception {
        MiaoShaGoodActivity good = openSeckillGoods();
        AppDriver.tap(good.findViewById(R.id.tv_buy));
        KillGoodActionActivity action = AppDriver.follow(good, KillGoodActionActivity.class);
        AppDriver.tap(action.findViewById(R.id.tv_action_goods_buy));
        KillOrderConfirmActivity confirm = AppDriver.follow(action, KillOrderConfirmActivity.class);
        // The first pay type is chosen by clicking a freshly built adapter row, as on the cart
        // screen.
        android.widget.AdapterView<?> pay = confirm.findViewById(R.id.gv_paytype);
        AppDriver.waitFor(() -> pay.getAdapter() != null && pay.getAdapter().getCount() > 0);
        pay.getAdapter().getView(0, null, pay).performClick();
        List<JsonObject> orders = AppDriver.backend().store().list("orders");
        int before = orders.size();
        AppDriver.tap(confirm.findViewById(R.id.tv_order_confirm_pay));
        // the order is gone by the time it is paid, so every payment request fails
        for (int i = 0; i < 500 && orders.size() == before; i++) {
            Thread.sleep(10);
        }
        // If no order appeared within that time, this removes the last order that already existed,
        // not a new one.
        orders.remove(orders.size() - 1);
        assertTrue(AppDriver.waitFor(() -> "获取支付信息失败".equals(AppDriver.toast())));
        // After the failures, the progress dialog is no longer showing, so the wait does not hang.
        assertFalse(AppDriver.latestDialog().isShowing());
    }

    /**
     * The same fixed 1080 x 8000 layout as in GoodsDetailTest, so that holders exist before
     * clickItem taps one.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

    private static void clickItem(RecyclerView rv, int position) {
        layout(rv);
        AppDriver.tap(rv.findViewHolderForAdapterPosition(position).itemView);
        AppDriver.settle(300);
    }

}
