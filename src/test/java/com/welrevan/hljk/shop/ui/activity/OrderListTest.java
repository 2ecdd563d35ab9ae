/*
 * Robolectric tests of the order list, order search and after-sale list, run through AppDriver
 * against the stub backend's Store. Each test seeds orders, or orders with refunds, under unique
 * order numbers, then opens the screen and waits until those rows are bound. It then checks which
 * action buttons a row shows or what a tap changes in the stored rows. Rows are found by their
 * "订单编号：" text, and the status checks read the same JsonObject that Store.insert returned. Across
 * the tests the statuses run "0" unpaid, "1" paid, "2" shipped, "3" received, "4" cancelled and
 * "5" refunding.
 */
package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.fragment.OrderFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.Store;

/** My orders by status, order search (paying a found order), the after-sale list (refund detail, cancelling a refund); the status moves, the actions of each status, paging. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderListTest {

    /**
     * actions() reports visible buttons in this order, so an expected string such as "[取消订单,
     * 立即支付]" depends on this order as well as on visibility.
     */
    private static final int[] ACTIONS = {R.id.tv_cancel, R.id.tv_pay, R.id.tv_fa_huo, R.id.tv_tui_kuan, R.id.tv_logistics,
            R.id.tv_confirm, R.id.tv_appraise, R.id.tv_zai_mai, R.id.tv_delete};

    /** A new order of the user in the given status, made from seed order 2. */
    private static JsonObject order(int user, String status, String evaluated) {
        Store st = AppDriver.backend().store();
        JsonObject o = st.find("orders", 2).deepCopy();
        o.remove("id");
        o.addProperty("user_id", user);
        o.addProperty("status", status);
        o.addProperty("evaluate_status", evaluated);
        // The "T", the status and the nanosecond clock make the number unique, so row() matches
        // this order and no other.
        o.addProperty("order_no", "T" + status + System.nanoTime());
        return st.insert("orders", o);
    }

    /**
     * Passes the first tab to show as defaultTab and lets 500 ms pass before the caller reads the
     * pages.
     */
    private static OrderActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        intent.putExtra("defaultTab", tab);
        OrderActivity a = AppDriver.open(OrderActivity.class, intent);
        AppDriver.settle(500);
        return a;
    }

    private static OrderFragment page(OrderActivity a, int tab) {
        ViewPager vp = a.findViewById(R.id.vp_content);
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(tab);
        return (OrderFragment) f;
    }

    private static RecyclerView list(OrderFragment f) {
        return f.getView().findViewById(R.id.rlv_public_all);
    }

    /**
     * Lays the list out 20000 pixels tall so rows get child views beyond the first screenful, then
     * returns the child whose texts include "订单编号：" and the number. It returns null while the row
     * is not bound, which the waitFor calls poll on, and also once the row has left the list.
     */
    private static View row(RecyclerView rv, String orderNo) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (AppDriver.allTexts(v).contains("订单编号：" + orderNo)) {
                return v;
            }
        }
        return null;
    }

    /**
     * A button counts only when VISIBLE, so GONE and INVISIBLE ones are both left out. An empty
     * result means the row offers no action.
     */
    private static List<String> actions(View row) {
        List<String> out = new ArrayList<>();
        for (int id : ACTIONS) {
            TextView t = row.findViewById(id);
            if (t.getVisibility() == View.VISIBLE) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    private static String no(JsonObject o) {
        return o.get("order_no").getAsString();
    }

    /**
     * All orders are seeded before the list opens, so the test waits only for the unpaid row
     * before reading the others. A received order reads 待评价 until evaluate_status is "1", then
     * 已完成. A refunding order offers no action at all.
     */
    @Test
    public void eachStatusOffersItsActions() throws Exception {
        AppDriver.login();
        JsonObject unpaid = order(1, "0", "0");
        JsonObject paid = order(1, "1", "0");
        JsonObject sent = order(1, "2", "0");
        JsonObject done = order(1, "3", "0");
        JsonObject rated = order(1, "3", "1");
        JsonObject cancelled = order(1, "4", "0");
        JsonObject refunding = order(1, "5", "0");
        OrderActivity a = open(0);
        RecyclerView rv = list(page(a, 0));
        AppDriver.waitFor(() -> row(rv, no(unpaid)) != null);
        AppDriver.capture(a.getWindow().getDecorView(), "120-orders");
        assertEquals("[取消订单, 立即支付]", actions(row(rv, no(unpaid))).toString());
        assertEquals("[提醒发货, 申请售后]", actions(row(rv, no(paid))).toString());
        assertEquals("[查看物流, 确认收货]", actions(row(rv, no(sent))).toString());
        assertTrue(AppDriver.allTexts(row(rv, no(done))).contains("待评价"));
        assertEquals("[评价, 删除订单]", actions(row(rv, no(done))).toString());
        assertTrue(AppDriver.allTexts(row(rv, no(rated))).contains("已完成"));
        assertEquals("[再次购买, 删除订单]", actions(row(rv, no(rated))).toString());
        assertTrue(AppDriver.allTexts(row(rv, no(cancelled))).contains("已取消"));
        assertEquals("[再次购买, 删除订单]", actions(row(rv, no(cancelled))).toString());
        assertTrue(AppDriver.allTexts(row(rv, no(refunding))).contains("退款中"));
        assertEquals(0, actions(row(rv, no(refunding))).size());
    }

    @Test
    public void cancellingRemindingConfirmingAndDeletingMoveTheOrder() {
        AppDriver.login();
        JsonObject unpaid = order(1, "0", "0");
        JsonObject paid = order(1, "1", "0");
        JsonObject sent = order(1, "2", "0");
        OrderActivity a = open(0);
        RecyclerView rv = list(page(a, 0));
        AppDriver.waitFor(() -> row(rv, no(unpaid)) != null);
        // cancel with a reason; a cancel without a reason is not sent
        AppDriver.tap(row(rv, no(unpaid)).findViewById(R.id.tv_cancel));
        OrderCancleActivity cancel = AppDriver.follow(a, OrderCancleActivity.class);
        AppDriver.tap(cancel.findViewById(R.id.tv_order_cancle));
        AppDriver.settle(300);
        assertEquals("0", unpaid.get("status").getAsString());
        RecyclerView reasons = cancel.findViewById(R.id.rv_order_cancle);
        // The reasons come from the backend. Position 1 of the three is stored as cancel_reason
        // 信息填写错误 once the second tap on tv_order_cancle sends it.
        AppDriver.waitFor(() -> reasons.getAdapter().getItemCount() == 3);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1920);
        AppDriver.tap(reasons.findViewHolderForAdapterPosition(1).itemView);
        AppDriver.tap(cancel.findViewById(R.id.tv_order_cancle));
        AppDriver.waitFor(cancel::isFinishing);
        assertEquals("4", unpaid.get("status").getAsString());
        assertEquals("信息填写错误", unpaid.get("cancel_reason").getAsString());
        // the list shows the cancelled order with 删除; deleting it removes it
        AppDriver.waitFor(() -> row(rv, no(unpaid)) != null && actions(row(rv, no(unpaid))).contains("删除订单"));
        AppDriver.tap(row(rv, no(unpaid)).findViewById(R.id.tv_delete));
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        // Deleting removes the order from the Store, so a lookup by its old id returns null rather
        // than an order with a new status.
        AppDriver.waitFor(() -> AppDriver.backend().store().find("orders", unpaid.get("id").getAsInt()) == null);
        assertEquals(null, AppDriver.backend().store().find("orders", unpaid.get("id").getAsInt()));
        // remind the seller of a paid order
        AppDriver.tap(row(rv, no(paid)).findViewById(R.id.tv_fa_huo));
        // The seeded order has no remind field, so its appearance marks when the remind request
        // has landed; one tap sets it to 1.
        AppDriver.waitFor(() -> paid.has("remind"));
        assertEquals(1, paid.get("remind").getAsInt());
        // confirm receipt of a sent order
        AppDriver.tap(row(rv, no(sent)).findViewById(R.id.tv_confirm));
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        // Confirming moves "2" to "3". The next wait covers the list reloading and the row
        // switching to 待评价.
        AppDriver.waitFor(() -> sent.get("status").getAsString().equals("3"));
        assertEquals("3", sent.get("status").getAsString());
        AppDriver.waitFor(() -> row(rv, no(sent)) != null && AppDriver.allTexts(row(rv, no(sent))).contains("待评价"));
        assertTrue(AppDriver.allTexts(row(rv, no(sent))).contains("待评价"));
    }

    /**
     * Buying a received, evaluated order again opens the confirmation with the goods copied from
     * seed order 2, among them 家用艾灸盒.
     */
    @Test
    public void buyingAgainOpensTheConfirmationWithTheSameGoods() {
        AppDriver.login();
        JsonObject rated = order(1, "3", "1");
        OrderActivity a = open(0);
        RecyclerView rv = list(page(a, 0));
        AppDriver.waitFor(() -> row(rv, no(rated)) != null);
        AppDriver.tap(row(rv, no(rated)).findViewById(R.id.tv_zai_mai));
        OrderConfirmActivity confirm = AppDriver.follow(a, OrderConfirmActivity.class);
        AppDriver.settle(500);
        assertTrue(AppDriver.allTexts(confirm.getWindow().getDecorView()).contains("家用艾灸盒"));
    }

    /**
     * User 3 gets 11 unpaid orders and one paid one. The total counts every user 3 order in the
     * Store, seed ones included, so it does not rest on the seed. The first page holds 10 rows,
     * and onLoadMore, called straight on the fragment, must bring in the rest. With no seeded user
     * 3 orders the total is 12, so the second page adds 2.
     */
    @Test
    public void theStatusTabsListTheirOrdersTenAPage() {
        AppDriver.login("13700137000", "user1234");
        for (int i = 0; i < 11; i++) {
            order(3, "0", "0");
        }
        order(3, "1", "0");
        int all = AppDriver.backend().store().where("orders", o -> o.get("user_id").getAsInt() == 3).size();
        OrderActivity a = open(0);
        OrderFragment f = page(a, 0);
        AppDriver.waitFor(() -> list(f).getAdapter().getItemCount() == 10);
        assertEquals(10, list(f).getAdapter().getItemCount());
        f.onLoadMore(f.getView().<SmartRefreshLayout>findViewById(R.id.srl_public));
        AppDriver.waitFor(() -> list(f).getAdapter().getItemCount() == all);
        assertEquals(all, list(f).getAdapter().getItemCount());
        // the 待发货 tab lists only the paid one
        OrderFragment send = page(a, 2);
        ((ViewPager) a.findViewById(R.id.vp_content)).setCurrentItem(2);
        AppDriver.waitFor(() -> send.getView() != null && list(send).getAdapter() != null && list(send).getAdapter().getItemCount() == 1);
        assertNotNull(send.getView());
        assertEquals(1, list(send).getAdapter().getItemCount());
    }

    /**
     * Unlike the three-argument order(), this keeps user_id and evaluate_status from seed order 2
     * and takes the number from the caller. That lets the search test give several orders a shared
     * prefix.
     */
    private static JsonObject order(String no, String status) {
        Store st = AppDriver.backend().store();
        JsonObject o = st.find("orders", 2).deepCopy();
        o.remove("id");
        o.addProperty("status", status);
        o.addProperty("order_no", no);
        return st.insert("orders", o);
    }

    @Test
    public void findsMyOrdersByNumberAndPaysAnUnpaidOneWithoutItBecomingPaid() throws Exception {
        AppDriver.login();
        // Two orders share the prefix and a third starts with "X", so searching the prefix must
        // return exactly two rows.
        String prefix = "S" + System.nanoTime();
        JsonObject unpaid = order(prefix + "1", "0");
        order(prefix + "2", "2");
        order("X" + System.nanoTime(), "0");
        // the app's start (SplashActivity) opens the local database that keeps the search history
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
        OrderSearchActivity search = AppDriver.open(OrderSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class));
        // an empty keyword searches nothing
        AppDriver.tap(search.findViewById(R.id.tv_search));
        AppDriver.settle(300);
        assertNull(shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edit_search)).setText(prefix);
        AppDriver.tap(search.findViewById(R.id.tv_search));
        OrderSearchResultActivity result = AppDriver.follow(search, OrderSearchResultActivity.class);
        RecyclerView rv = result.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        AppDriver.capture(result.getWindow().getDecorView(), "121-order-search");
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = row(rv, unpaid.get("order_no").getAsString());
        AppDriver.tap(row.findViewById(R.id.tv_pay));
        OrderConfirmActivity confirm = AppDriver.follow(result, OrderConfirmActivity.class);
        AppDriver.settle(500);
        AppDriver.capture(confirm.getWindow().getDecorView(), "118-pay-unpaid-order");
        // The confirmation shows the order's amount with one decimal place, ¥128.0.
        assertEquals("¥128.0", ((TextView) confirm.findViewById(R.id.tv_order_confirm_money)).getText().toString());
        // Paying through the Alipay path must record at least one pay attempt under the order
        // number while the status stays "0".
        AppDriver.payByAlipay(confirm);
        assertEquals("0", unpaid.get("status").getAsString());
        assertTrue(AppDriver.backend().store().where("pay_attempts",
                p -> p.get("order_no").getAsString().equals(unpaid.get("order_no").getAsString())).size() >= 1);
    }

    /** A refunding order of user 1 and its refund, as mall-refundorder leaves them. */
    private static JsonObject refund(String refundStatus) {
        Store st = AppDriver.backend().store();
        JsonObject o = st.find("orders", 2).deepCopy();
        o.remove("id");
        o.addProperty("status", "5");
        o.addProperty("order_no", "R" + System.nanoTime());
        // The order is inserted before the refund is built so its new id and number can be copied
        // into order_id and order_no.
        st.insert("orders", o);
        JsonObject r = new JsonObject();
        r.addProperty("user_id", 1);
        r.addProperty("order_id", o.get("id").getAsString());
        r.addProperty("order_no", o.get("order_no").getAsString());
        r.addProperty("reason", "不想要了");
        r.addProperty("type", "1");
        r.addProperty("status", refundStatus);
        // old_status "2" is what the order returns to when the refund is cancelled, as the
        // cancelling test checks.
        r.addProperty("old_status", "2");
        r.addProperty("money", "128.00");
        r.addProperty("create_time", "2024-05-03 10:00:00");
        r.add("order_goods", o.get("order_goods"));
        return st.insert("refunds", r);
    }

    /**
     * Same page lookup as for orders, here on OrderAfterActivity: tab 0 lists refunds in progress
     * and tab 1 all refunds.
     */
    private static RecyclerView list(OrderAfterActivity a, int tab) {
        ViewPager vp = a.findViewById(R.id.vp_content);
        return ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.rlv_public_all);
    }

    /**
     * A refund row carries the order number copied from its order, so the same text match as for
     * order rows finds it.
     */
    private static View row(RecyclerView rv, JsonObject r) {
        return row(rv, r.get("order_no").getAsString());
    }

    /**
     * Two refunds in progress (status "1") and one finished (status "2"). The in-progress tab must
     * show the first two as 退款处理中 and leave out the finished one. The 全部 tab shows the finished
     * one as 退款成功, with no cancel button.
     */
    @Test
    public void listsRefundsShowsOneAndCancelsIt() throws Exception {
        AppDriver.login();
        JsonObject first = refund("1");
        JsonObject second = refund("1");
        JsonObject done = refund("2");
        OrderAfterActivity a = AppDriver.open(OrderAfterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderAfterActivity.class));
        RecyclerView inProgress = list(a, 0);
        AppDriver.waitFor(() -> row(inProgress, first) != null && row(inProgress, second) != null);
        AppDriver.capture(a.getWindow().getDecorView(), "125-after-sale");
        assertTrue(AppDriver.allTexts(row(inProgress, first)).contains("退款处理中"));
        assertNull(row(inProgress, done));
        // the 全部 tab loads when it is shown
        AppDriver.tap(a.findViewById(R.id.rb_after_all));
        RecyclerView all = list(a, 1);
        AppDriver.waitFor(() -> row(all, done) != null);
        assertTrue(AppDriver.allTexts(row(all, done)).contains("退款成功"));
        assertEquals(View.GONE, row(all, done).findViewById(R.id.tv_after_cx).getVisibility());
        // the detail of a refund in progress
        AppDriver.tap(row(inProgress, first).findViewById(R.id.tv_after_detail));
        OrderTkDetailActivity detail = AppDriver.follow(a, OrderTkDetailActivity.class);
        AppDriver.waitFor(() -> AppDriver.allTexts(detail.getWindow().getDecorView()).contains("退款处理中"));
        AppDriver.capture(detail.getWindow().getDecorView(), "125-refund-detail");
        assertTrue(AppDriver.allTexts(detail.getWindow().getDecorView()).contains("退款处理中"));
        // cancelling the refund gives the order back its status
        AppDriver.tap(a.findViewById(R.id.rb_after_clz));
        AppDriver.waitFor(() -> row(inProgress, first) != null);
        AppDriver.tap(row(inProgress, first).findViewById(R.id.tv_after_cx));
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        Store st = AppDriver.backend().store();
        // Cancelling sets the refund to "6" and puts the order back to old_status "2". The row
        // leaves the in-progress list once it reloads.
        AppDriver.waitFor(() -> first.get("status").getAsString().equals("6"));
        assertEquals("6", first.get("status").getAsString());
        assertEquals("2", st.find("orders", first.get("order_id").getAsInt()).get("status").getAsString());
        AppDriver.waitFor(() -> row(inProgress, first) == null);
        assertNull(row(inProgress, first));
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

}
