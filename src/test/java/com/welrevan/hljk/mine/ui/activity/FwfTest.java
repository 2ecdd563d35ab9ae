/*
 * Opens the service-fee order list with a title extra and checks two orders, the order count text
 * and the profit total. It then searches one order number, which narrows the list to one row whose
 * click opens that order's detail. Rows are counted through rows(), which unwraps a header
 * adapter.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Service-fee orders, their count and profit, a search and one order's detail (UNREACHED: opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FwfTest {

    @Test
    public void listsOrdersWithProfitAndOpensOne() throws Exception {
        AppDriver.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FwfActivity.class);
        intent.putExtra("title", "服务费");
        FwfActivity a = AppDriver.open(FwfActivity.class, intent);
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pl_data)).getRefreshableView();
        // Waits for two data rows; the list may have no adapter until the first load.
        assertTrue(AppDriver.waitFor(() -> rows(list) != null && rows(list).getCount() == 2));
        assertTrue(AppDriver.waitFor(() -> ((TextView) a.findViewById(R.id.tv_fwf_ordercount)).getText().toString().equals("(订单数量2笔)")));
        // Read without a wait once the count text shows.
        assertEquals("9.89", ((TextView) a.findViewById(R.id.tv_fwf_total)).getText().toString());
        AppDriver.capture(a.getWindow().getDecorView(), "fwf");

        ((EditText) a.findViewById(R.id.edit_order_no)).setText("S1700000000102");
        AppDriver.tap(a.findViewById(R.id.btn_search));
        // The search leaves only the matching order.
        assertTrue(AppDriver.waitFor(() -> rows(list).getCount() == 1));
        rows(list).getView(0, null, list).performClick();
        FwfOrderDetailActivity detail = AppDriver.follow(a, FwfOrderDetailActivity.class);
        assertEquals("订单号：S1700000000102", ((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString());
        AppDriver.capture(detail.getWindow().getDecorView(), "fwf_detail");
    }
    private static android.widget.ListAdapter rows(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        // Unwraps the HeaderViewListAdapter that header or footer views bring, so getCount counts
        // orders only; returns null while the list has no adapter.
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }
}
