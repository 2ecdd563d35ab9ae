/*
 * Opens the business hub, finds its options by their displayed name and follows each one into the
 * team list, checking the members against the backend store. The test inserts one extra user with
 * parent "1" and a manager level name. It then expects two rows under 团队管理 and only that user
 * under 业务经理管理. The finally block removes the user so later tests see the users table as before.
 * option clicks a grid cell built by the hub's adapter, and rows unwraps a header-wrapped list
 * adapter so counts cover data rows only.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshGridView;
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

/** My agent team, and the business hub that opens it as 团队管理 or 业务经理管理 (UNREACHED: the hub is opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamTest {

    @Test
    public void listsTheMembersInvitedAndApartTheManagersAmongThem() throws Exception {
        AppDriver.login();
        // The extra user's parent "1" ties it to the logged-in account, and its level name makes
        // it the one manager the second list should show.
        JsonObject extra = AppDriver.backend().store().insert("users", JsonParser.parseString(
                "{\"binding\": \"13600136000\", \"nickname\": \"健康小王\", \"level_value\": 1, \"level_name\": \"业务经理\", \"parent\": \"1\"}").getAsJsonObject());
        try {
            ManageActivity hub = AppDriver.open(ManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ManageActivity.class));
            GridView grid = ((PullToRefreshGridView) hub.findViewById(R.id.pgv_data)).getRefreshableView();
            // Waits until the grid has one cell per module_config row of type data_manage, so
            // option sees every hub choice; the wait's result is not asserted.
            AppDriver.waitFor(() -> grid.getAdapter().getCount() == AppDriver.backend().store().where("module_config", "type", "data_manage").size());
            TeamActivity a = option(hub, grid, "团队管理");
            ListView list = ((PullToRefreshListView) a.findViewById(R.id.pl_data)).getRefreshableView();
            // rows(list) is null until the adapter is set, so the null test runs before the count.
            // The two rows are the inserted user and one member already in the store.
            assertTrue(AppDriver.waitFor(() -> rows(list) != null && rows(list).getCount() == 2));
            AppDriver.capture(a.getWindow().getDecorView(), "team");
            // Position 1 holds the inserted user, so it is listed after the member that was
            // already there.
            assertEquals("手机：13600136000", ((TextView) rows(list).getView(1, null, list).findViewById(R.id.tv_mobile)).getText().toString());
            TeamActivity managers = option(hub, grid, "业务经理管理");
            ListView only = ((PullToRefreshListView) managers.findViewById(R.id.pl_data)).getRefreshableView();
            assertTrue(AppDriver.waitFor(() -> rows(only) != null && rows(only).getCount() == 1));
            assertEquals("手机：13600136000", ((TextView) rows(only).getView(0, null, only).findViewById(R.id.tv_mobile)).getText().toString());
        } finally {
            // Removing by the id the store assigned on insert restores the users table even when
            // an assertion above has failed.
            AppDriver.backend().store().remove("users", extra.get("id").getAsInt());
        }
    }

    /** Taps the hub's option of that name. */
    private static TeamActivity option(ManageActivity hub, GridView grid, String name) {
        // Each cell is built with getView rather than read from the on-screen children, so a cell
        // that has not been laid out can still be matched and clicked.
        for (int k = 0; k < grid.getAdapter().getCount(); k++) {
            android.view.View v = grid.getAdapter().getView(k, null, grid);
            if (name.equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())) {
                v.performClick();
                return AppDriver.follow(hub, TeamActivity.class);
            }
        }
        // Reaching this line means no cell's tv_name equals the requested name.
        throw new AssertionError(name + " is not an option of the hub");
    }

    /**
     * When headers or footers are added, the list wraps its adapter in a HeaderViewListAdapter.
     * Unwrapping gives counts and positions of data rows only. For example, with one header and
     * two items the wrapper reports 3 and the wrapped adapter reports 2.
     */
    private static android.widget.ListAdapter rows(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }
}
