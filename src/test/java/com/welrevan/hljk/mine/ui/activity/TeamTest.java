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

/** Job 72: my agent team as ManageActivity opens it (UNREACHED: opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamTest {

    @Test
    public void listsTheMembersInvited() throws Exception {
        AppDriver.login();
        JsonObject extra = AppDriver.backend().store().insert("users", JsonParser.parseString(
                "{\"binding\": \"13600136000\", \"nickname\": \"健康小王\", \"level_name\": \"普通用户\", \"parent\": \"1\"}").getAsJsonObject());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class);
            intent.putExtra("title", "团队管理");
            intent.putExtra("type", 1);
            TeamActivity a = AppDriver.open(TeamActivity.class, intent);
            ListView list = ((PullToRefreshListView) a.findViewById(R.id.pl_data)).getRefreshableView();
            assertTrue(AppDriver.waitFor(() -> rows(list) != null && rows(list).getCount() == 2));
            AppDriver.capture(a.getWindow().getDecorView(), "team");
            assertEquals("手机：13600136000", ((TextView) rows(list).getView(1, null, list).findViewById(R.id.tv_mobile)).getText().toString());
        } finally {
            AppDriver.backend().store().remove("users", extra.get("id").getAsInt());
        }
    }
    private static android.widget.ListAdapter rows(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }
}
