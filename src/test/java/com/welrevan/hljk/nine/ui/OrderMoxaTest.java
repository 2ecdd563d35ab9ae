/*
 * Exercises the moxibustion booking list from both the customer's and the store's side, each
 * opened on tab 0 with the isShop extra choosing the side. Rows are located by order number
 * through rowOf, so the assertions do not depend on the order in which the backend returns
 * bookings. The customer test checks that the cancel button shows on the waiting booking and is
 * hidden on the finished one. It then follows the consume button into ReserveDetailActivity. The
 * store test checks the customer's phone line and that tapping the row starts OrderConsumeActivity
 * with isOrder set.
 */
package com.welrevan.hljk.nine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.OrderMoxaInfo;
import com.welrevan.hljk.nine.ui.customer.ReserveDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** My moxibustion bookings and a booking's detail (cancelling: StoreReserveTest); the store's bookings tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderMoxaTest {

    /**
     * Lays the list out at full width, then scans the adapter's data for the booking with the
     * given order number and returns the row view at that position. The layout must come first or
     * the view holder lookup yields null. When no booking matches, an AssertionError names the
     * missing number; with duplicate numbers the first match wins.
     */
    private static View rowOf(RecyclerView rv, String orderNo) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // Unchecked cast: the adapter is taken to be a BaseQuickAdapter over OrderMoxaInfo, and
        // any other adapter type fails here with ClassCastException.
        BaseQuickAdapter<OrderMoxaInfo, ?> adapter = (BaseQuickAdapter<OrderMoxaInfo, ?>) rv.getAdapter();
        for (int k = 0; k < adapter.getData().size(); k++) {
            if (orderNo.equals(adapter.getData().get(k).getOrder_no())) {
                return rv.findViewHolderForAdapterPosition(k).itemView;
            }
        }
        throw new AssertionError("no booking " + orderNo);
    }

    @Test
    public void listsMyBookingsAndOpensTheDetailOfAWaitingOne() throws Exception {
        AppDriver.login();
        OrderMoxaActivity a = AppDriver.open(OrderMoxaActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMoxaActivity.class)
                .putExtra("defaultTab", 0).putExtra("isShop", false));
        RecyclerView list = a.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        AppDriver.capture(a.getWindow().getDecorView(), "91-order-moxa");
        View waiting = rowOf(list, "Y1700000000001");
        View done = rowOf(list, "Y1700000000002");
        // The two bookings are told apart by state: the waiting one offers cancelling, the
        // finished one hides the button.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_item_record_reserve_cancel).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.tv_item_record_reserve_cancel).getVisibility());

        AppDriver.tap(waiting.findViewById(R.id.tv_item_record_reserve_consume));
        ReserveDetailActivity detail = AppDriver.follow(a, ReserveDetailActivity.class);
        // Waits until the order number prefix shows up in the detail's text, so the fields are
        // read only after the detail has loaded.
        AppDriver.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_result_order_num)).getText().toString().contains("Y17"));
        AppDriver.capture(detail.getWindow().getDecorView(), "91-reserve-detail");
        assertEquals("订单号：Y1700000000001", ((TextView) detail.findViewById(R.id.tv_result_order_num)).getText().toString());
        assertEquals("预约成功", ((TextView) detail.findViewById(R.id.tv_result_status)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_result_reserve_shop)).getText().toString().endsWith("九养健康示范店"));
    }

    @Test
    public void theStoreSeesItsBookingsAndOpensTheVerifyScreenForAWaitingOne() throws Exception {
        AppDriver.login("13900139000", "store1234");
        OrderMoxaActivity a = AppDriver.open(OrderMoxaActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMoxaActivity.class)
                .putExtra("defaultTab", 0).putExtra("isShop", true));
        RecyclerView list = a.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        AppDriver.capture(a.getWindow().getDecorView(), "91-order-moxa-shop");
        View waiting = rowOf(list, "Y1700000000001");
        assertEquals("手机号：13800138000", ((TextView) waiting.findViewById(R.id.tv_order_customer_phone)).getText().toString());
        AppDriver.tap(waiting);
        // The store's tap is checked through the recorded intent rather than followed, so
        // OrderConsumeActivity is never created in this test.
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.welrevan.hljk.nine.ui.business.OrderConsumeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isOrder", false));
    }
}
