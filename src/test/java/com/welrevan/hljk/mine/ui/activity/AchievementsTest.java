/*
 * Inserts an order with two goods into the stub backend, then checks that the achievements screen
 * lists sales per goods and that tapping a goods opens its orders. It also checks that an inverted
 * date range is refused, and that the refused filters are not kept for the next refresh. The
 * inserted order is removed in finally, so it does not stay in the shared store after this test.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Performance by goods sold to the team, and one goods' customer orders (UNREACHED: opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AchievementsTest {

    @Test
    public void showsSalesPerGoodsAndTheirOrders() throws Exception {
        AppDriver.login();
        // insert returns the stored object with its assigned id, and the finally block uses that
        // id to remove the order.
        JsonObject order = AppDriver.backend().store().insert("orders", JsonParser.parseString("{\"user_id\": 3, \"order_no\": \"M1700000000901\", "
                + "\"status\": \"1\", \"createtime\": \"2024-05-06 09:00:00\", \"order_goods\": ["
                + "{\"goods_id\": \"1\", \"goods_name\": \"红枣枸杞茶\", \"image\": \"\", \"total_num\": \"2\"},"
                + "{\"goods_id\": \"2\", \"goods_name\": \"艾草足浴包\", \"image\": \"\", \"total_num\": \"1\"}]}").getAsJsonObject());
        try {
            AchievementsActivity a = AppDriver.open(AchievementsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AchievementsActivity.class));
            ListView list = ((PullToRefreshListView) a.findViewById(R.id.pl_data)).getRefreshableView();
            // rows can be null before an adapter is set, hence the null check inside the wait; the
            // two rows are one for each goods in the order.
            assertTrue(AppDriver.waitFor(() -> rows(list) != null && rows(list).getCount() == 2));
            AppDriver.capture(a.getWindow().getDecorView(), "achievements");
            // getView builds the first row straight from the adapter, so its texts can be read
            // without the list laying it out.
            android.view.View first = rows(list).getView(0, null, list);
            assertEquals("红枣枸杞茶", ((TextView) first.findViewById(R.id.tv_goodsname)).getText().toString());
            assertEquals("3", ((TextView) first.findViewById(R.id.tv_sales)).getText().toString());
            first.performClick();
            AchievementsOrderActivity orders = AppDriver.follow(a, AchievementsOrderActivity.class);
            ListView ol = ((PullToRefreshListView) orders.findViewById(R.id.pl_data)).getRefreshableView();
            assertTrue(AppDriver.waitFor(() -> rows(ol) != null && rows(ol).getCount() == 2));
            AppDriver.capture(orders.getWindow().getDecorView(), "achievements_order");

            // a start date after the end date is refused
            ((TextView) a.findViewById(R.id.edit_goodsname)).setText("足浴");
            ((TextView) a.findViewById(R.id.tv_starttime)).setText("2024-05-02");
            ((TextView) a.findViewById(R.id.tv_endtime)).setText("2024-05-01");
            AppDriver.tap(a.findViewById(R.id.btn_search));
            // The toast uses a custom view, so its text is read from tv_msg_wain.
            assertEquals("开始时间不能大于结束时间", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg_wain)).getText().toString());
            // and the refused filters are not used by the next pull-down
            ((PullToRefreshListView) a.findViewById(R.id.pl_data)).doPullRefreshing(true, 0);
            // After the refresh settles, the list must still hold both goods; had the 足浴 name
            // filter been applied, only the one goods whose name contains it would remain.
            AppDriver.settle(1500);
            assertEquals(2, rows(list).getCount());
        } finally {
            // Removing by the stored id keeps this order out of later tests even when an assertion
            // above fails.
            AppDriver.backend().store().remove("orders", order.get("id").getAsInt());
        }
    }
    /**
     * A list with header or footer views wraps its adapter in HeaderViewListAdapter, and
     * unwrapping it gives the count of data rows only.
     */
    private static android.widget.ListAdapter rows(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }
}
