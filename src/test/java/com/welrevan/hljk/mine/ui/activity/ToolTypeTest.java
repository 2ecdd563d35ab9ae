/*
 * Browses marketing tools across three levels: the type list opened with a title extra, a sub-type
 * list, and the tool list. Each level is reached by clicking row 0 of the one before. Every level
 * is expected to hold two rows from the backend, and the first tool's name is checked at the end.
 * list finds each screen's pull-to-refresh list, and rows unwraps its header adapter so counts and
 * positions cover data rows only.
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

/** Marketing tools by type, down a sub-type to the tools (UNREACHED: opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolTypeTest {

    @Test
    public void browsesTypesDownToTheTools() throws Exception {
        AppDriver.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolTypeActivity.class);
        intent.putExtra("title", "营销物料");
        ToolTypeActivity a = AppDriver.open(ToolTypeActivity.class, intent);
        // rows(list(a)) is null until the adapter is set, so the null test comes before the count.
        assertTrue(AppDriver.waitFor(() -> rows(list(a)) != null && rows(list(a)).getCount() == 2));
        AppDriver.capture(a.getWindow().getDecorView(), "tool_type");
        // getView builds row 0 fresh, and performClick runs its click listener, which starts the
        // sub-type screen followed below.
        rows(list(a)).getView(0, null, list(a)).performClick();
        ToolTypeNextActivity next = AppDriver.follow(a, ToolTypeNextActivity.class);
        assertTrue(AppDriver.waitFor(() -> rows(list(next)) != null && rows(list(next)).getCount() == 2));
        rows(list(next)).getView(0, null, list(next)).performClick();
        ToolListActivity tools = AppDriver.follow(next, ToolListActivity.class);
        assertTrue(AppDriver.waitFor(() -> rows(list(tools)) != null && rows(list(tools)).getCount() == 2));
        AppDriver.capture(tools.getWindow().getDecorView(), "tool_list");
        // The first row must show "艾灸海报B", which fixes the order in which the tools are listed.
        assertEquals("艾灸海报B", ((TextView) rows(list(tools)).getView(0, null, list(tools)).findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * All three screens keep their list in pl_data, so one helper serves every level.
     */
    private static ListView list(android.app.Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pl_data)).getRefreshableView();
    }

    /**
     * Unwraps a HeaderViewListAdapter so that a header row does not shift positions or counts.
     */
    private static android.widget.ListAdapter rows(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }
}
