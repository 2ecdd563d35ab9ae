/*
 * Drives the bonus screens reached from ManageMineActivity and checks withdrawals against the stub
 * store. The first test withdraws the whole amount due and sees the screen drop to 0.00 and refuse
 * a second attempt. It then follows the record, dealer and team-conversion screens. The second
 * test lowers the amount in the store after the screen has shown it, so the request is refused and
 * the screen reloads the lower amount. Each test removes the store rows it created as its last
 * step.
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

/**
 * My bonus from ManageMineActivity: withdraw what is due, the records, my dealers, team conversion
 * (UNREACHED: opened directly); rule: withdrawing more than is due is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BonusMineTest {

    @Test
    public void withdrawsWhatIsDueAndListsRecordsDealersAndTeam() throws Exception {
        AppDriver.login();
        ManageMineActivity mine = AppDriver.open(ManageMineActivity.class, new Intent(RuntimeEnvironment.getApplication(), ManageMineActivity.class));
        AppDriver.tap(mine.findViewById(R.id.tv_bonus_mine));
        BonusMineActivity a = AppDriver.follow(mine, BonusMineActivity.class);
        // The seeded amount due for the logged-in user shows as 9.89.
        assertEquals("9.89", ((TextView) a.findViewById(R.id.tv_tx)).getText().toString());
        AppDriver.capture(a.getWindow().getDecorView(), "bonus_mine");
        AppDriver.tap(a.findViewById(R.id.tv_trans));
        // The application is sent only after the confirm dialog is accepted.
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        // After a successful application the amount due reloads as 0.00.
        assertTrue(AppDriver.waitFor(() -> ((TextView) a.findViewById(R.id.tv_tx)).getText().toString().equals("0.00")));
        assertEquals("申请已提交", AppDriver.toast());
        // nothing is left to convert: a second tap is refused on the screen, no empty application is asked for
        AppDriver.tap(a.findViewById(R.id.tv_trans));
        assertEquals("暂无奖金", AppDriver.toast());

        // tv_customer opens the withdrawal records, and tv_record opens the dealer list.
        AppDriver.tap(a.findViewById(R.id.tv_customer));
        BonusMineRecordActivity records = AppDriver.follow(a, BonusMineRecordActivity.class);
        // list(records) is looked up again on each poll, because rows can be null until the
        // adapter is set.
        assertTrue(AppDriver.waitFor(() -> rows(list(records)) != null && rows(list(records)).getCount() == 1));
        assertTrue(AppDriver.allTexts(rows(list(records)).getView(0, null, list(records))).containsAll(java.util.Arrays.asList("审核中", "备注："))); // not reviewed: no remark yet
        AppDriver.tap(a.findViewById(R.id.tv_record));
        BonusMineAgentActivity agents = AppDriver.follow(a, BonusMineAgentActivity.class);
        assertTrue(AppDriver.waitFor(() -> rows(list(agents)) != null && rows(list(agents)).getCount() == 1));

        // The team conversion entry is on ManageMineActivity, which stays open beneath the bonus
        // screens.
        AppDriver.tap(mine.findViewById(R.id.tv_team_trasfor));
        TeamTransforActivity team = AppDriver.follow(mine, TeamTransforActivity.class);
        assertTrue(AppDriver.waitFor(() -> rows(list(team)) != null && rows(list(team)).getCount() == 2));
        AppDriver.capture(team.getWindow().getDecorView(), "team_transfor");
        // The first team row is built from the adapter and clicked, which opens that month's
        // detail.
        rows(list(team)).getView(0, null, list(team)).performClick();
        TeamTransforDetailActivity detail = AppDriver.follow(team, TeamTransforDetailActivity.class);
        // the month's conversions, one row a member (May: three)
        assertTrue(AppDriver.waitFor(() -> rows(list(detail)) != null && rows(list(detail)).getCount() == 3));
        assertTrue(AppDriver.allTexts(rows(list(detail)).getView(0, null, list(detail))).contains("姓名：李阿姨"));
        // The withdrawal application made above for user 1 is dropped, so the store no longer
        // holds it.
        AppDriver.backend().store().list("profit_applies").removeIf(r -> r.get("user_id").getAsInt() == 1);
    }

    @Test
    public void withdrawingMoreThanIsDueIsRefused() {
        // The profits row is inserted for user 3, the account logged in here, so its amount due
        // shows 20.00.
        AppDriver.login("13700137000", "user1234");
        JsonObject earned = AppDriver.backend().store().insert("profits", JsonParser.parseString("{\"user_id\": 3, \"money\": \"20.00\"}").getAsJsonObject());
        BonusMineActivity a = AppDriver.open(BonusMineActivity.class, new Intent(RuntimeEnvironment.getApplication(), BonusMineActivity.class));
        assertEquals("20.00", ((TextView) a.findViewById(R.id.tv_tx)).getText().toString());
        // what is due shrinks after the screen showed it: the screen now asks for more than is due
        earned.addProperty("money", "5.00");
        AppDriver.tap(a.findViewById(R.id.tv_trans));
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        // Asking for 20.00 against 5.00 due is refused: no application row is stored for user 3,
        // and the screen reloads the amount as 5.00.
        assertTrue(AppDriver.waitFor(() -> "可提现金额不足".equals(AppDriver.toast())));
        assertTrue(AppDriver.backend().store().where("profit_applies", "user_id", 3).isEmpty());
        assertTrue(AppDriver.waitFor(() -> ((TextView) a.findViewById(R.id.tv_tx)).getText().toString().equals("5.00")));
        // The inserted row is removed by identity, so the profits collection keeps only its other
        // rows.
        AppDriver.backend().store().list("profits").remove(earned);
    }

    /**
     * Each list screen in this test holds its ListView inside the pl_data pull-to-refresh wrapper.
     */
    private static ListView list(android.app.Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pl_data)).getRefreshableView();
    }

    private static android.widget.ListAdapter rows(ListView list) {
        // Unwrapping HeaderViewListAdapter leaves counts of data rows only, without header or
        // footer views.
        android.widget.ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }
}
