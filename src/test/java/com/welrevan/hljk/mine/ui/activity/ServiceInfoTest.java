/*
 * Logs in as another seeded account and opens the service-provider screen. It checks that the
 * pull-to-refresh list ends with exactly one row, whose name and phone fields show the provider's
 * details. rows unwraps a header adapter so that only data rows are counted.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

/** The upstream service provider of the logged-in user (UNREACHED: opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceInfoTest {

    @Test
    public void showsTheInvitingProvider() throws Exception {
        AppDriver.login("13700137000", "user1234");
        ServiceInfoActivity a = AppDriver.open(ServiceInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ServiceInfoActivity.class));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pl_data)).getRefreshableView();
        // The adapter may not be set until the request answers, and rows then returns null, so the
        // null check must come before getCount.
        assertTrue(AppDriver.waitFor(() -> rows(list) != null && rows(list).getCount() == 1));
        AppDriver.capture(a.getWindow().getDecorView(), "service_info");
        android.view.View row = rows(list).getView(0, null, list);
        assertEquals("测试用户", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        // The phone field carries a label prefix, so the assertion compares the whole displayed
        // string and not just the number.
        assertEquals("手机号：13800138000", ((TextView) row.findViewById(R.id.tv_mobile)).getText().toString());
    }
    /**
     * Returns null when no adapter is set yet, because instanceof is false for null and the null
     * adapter is passed through.
     */
    private static android.widget.ListAdapter rows(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }
}
