/*
 * Drives the bonus screens against the stub backend. After a login it reads the bonus total, opens
 * the bonus records, converts the whole total and reopens the screen to see the moved amount. It
 * then follows the conversion to the records it covers and checks that a second conversion is
 * refused. The second test lists customers, rejects an empty name, and saves a new name while a
 * half-finished region pick leaves the stored address as it was. Both tests count rows through
 * rows(list(...)), so counts cover data rows only.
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

/** Device bonus totals, converting them, the conversion and bonus records and the customers (UNREACHED: opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BonusTest {

    @Test
    public void convertsTheBonusAndShowsRecordsAndCustomers() throws Exception {
        AppDriver.login();
        BonusActivity a = AppDriver.open(BonusActivity.class, new Intent(RuntimeEnvironment.getApplication(), BonusActivity.class));
        // Read straight after open with no wait, so the total must already be on screen when the
        // activity is returned.
        assertEquals("奖金总额：80.00", ((TextView) a.findViewById(R.id.tv_money)).getText().toString());
        AppDriver.capture(a.getWindow().getDecorView(), "bonus");
        AppDriver.tap(a.findViewById(R.id.tv_record));
        BonusRecordActivity records = AppDriver.follow(a, BonusRecordActivity.class);
        // Two bonus records are expected; the same two come back later as the records the
        // conversion covered.
        assertTrue(AppDriver.waitFor(() -> rows(list(records)) != null && rows(list(records)).getCount() == 2));

        AppDriver.tap(a.findViewById(R.id.tv_trans));
        // The conversion asks for confirmation in a dialog; latestDialog is the one the tap on
        // tv_trans just showed.
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue(AppDriver.waitFor(() -> "提交成功！".equals(AppDriver.toast())));
        // A fresh BonusActivity is opened rather than reusing a, so the amounts come from a new
        // load: the whole 80.00 has moved from the total to tv_tx, and the total reads 0.00.
        BonusActivity again = AppDriver.open(BonusActivity.class, new Intent(RuntimeEnvironment.getApplication(), BonusActivity.class));
        assertEquals("奖金总额：0.00", ((TextView) again.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("80.00", ((TextView) again.findViewById(R.id.tv_tx)).getText().toString());
        AppDriver.tap(again.findViewById(R.id.tv_trans_record));
        BonusTransActivity trans = AppDriver.follow(again, BonusTransActivity.class);
        // One conversion row, whose detail at the next follow lists the two bonus records counted
        // earlier.
        assertTrue(AppDriver.waitFor(() -> rows(list(trans)) != null && rows(list(trans)).getCount() == 1));
        // the conversion lists the bonus records it converted
        rows(list(trans)).getView(0, null, list(trans)).performClick();
        BonusTransDetailActivity converted = AppDriver.follow(trans, BonusTransDetailActivity.class);
        assertTrue(AppDriver.waitFor(() -> rows(list(converted)) != null && rows(list(converted)).getCount() == 2));

        // nothing left to convert: refused by the server with its message
        AppDriver.tap(again.findViewById(R.id.tv_trans));
        // The tap above went to the reopened screen, whose total is already 0.00, before this
        // confirm.
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue(AppDriver.waitFor(() -> "暂无可提现金额".equals(AppDriver.toast())));
        // Exactly one withdraw record, so the refused request stored none.
        assertEquals(1, AppDriver.backend().store().where("bonus_records", "kind", "withdraw").size());
        // Drops the withdraw records from the store, leaving bonus_records with no entry of that
        // kind after this test.
        AppDriver.backend().store().list("bonus_records").removeIf(r -> r.get("kind").getAsString().equals("withdraw"));
    }

    @Test
    public void listsCustomersAndEditsOne() throws Exception {
        AppDriver.login();
        BonusCustomerActivity a = AppDriver.open(BonusCustomerActivity.class, new Intent(RuntimeEnvironment.getApplication(), BonusCustomerActivity.class));
        // Two customers are listed; the first row opens the edit screen with its name and mobile
        // filled in.
        assertTrue(AppDriver.waitFor(() -> rows(list(a)) != null && rows(list(a)).getCount() == 2));
        AppDriver.capture(a.getWindow().getDecorView(), "bonus_customer");
        rows(list(a)).getView(0, null, list(a)).performClick();
        BonusCustomerEditActivity edit = AppDriver.follow(a, BonusCustomerEditActivity.class);
        assertEquals("健康小王", ((TextView) edit.findViewById(R.id.edit_username)).getText().toString());
        assertEquals("13600136000", ((TextView) edit.findViewById(R.id.edit_mobile)).getText().toString());
        AppDriver.capture(edit.getWindow().getDecorView(), "bonus_customer_edit");
        ((TextView) edit.findViewById(R.id.edit_username)).setText("");
        AppDriver.tap(edit.findViewById(R.id.btn_save));
        // An empty name stops the save with a prompt, read at once with no wait.
        assertEquals("请输入客户姓名", AppDriver.toast());
        ((TextView) edit.findViewById(R.id.edit_username)).setText("健康老王");
        // a province picked and the dialog closed before a district: the stored region stays whole
        String address = AppDriver.backend().store().find("customers", 2).get("address").getAsString();
        cn.melvalix.library.db.BaseDB.init(edit); // as the app's start does, with a province the region sync wrote
        // One level-1 province with parent id 0 is stored in the local region table, so the region
        // dialog has a first row to tap.
        cn.melvalix.library.db.Region province = new cn.melvalix.library.db.Region();
        province.setId("11");
        province.setPid("0");
        province.setName("北京市");
        province.setLevel("1");
        cn.melvalix.library.db.DBRegionHelper.add(province);
        AppDriver.tap(edit.findViewById(R.id.tv_pcd));
        ListView regions = AppDriver.latestDialog().findViewById(R.id.lv_region);
        // Taps the first province, then the cancel below closes the dialog before any lower level
        // is chosen.
        regions.getAdapter().getView(0, null, regions).performClick();
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.tv_cancel));
        AppDriver.tap(edit.findViewById(R.id.btn_save));
        // Finishing the edit screen is the sign that the save went through.
        assertTrue(AppDriver.waitFor(edit::isFinishing));
        assertEquals("健康老王", AppDriver.backend().store().find("customers", 2).get("username").getAsString());
        // The address read before the region dialog opened must survive the save unchanged, so the
        // cancelled pick sent nothing partial.
        assertEquals(address, AppDriver.backend().store().find("customers", 2).get("address").getAsString());
    }

    private static ListView list(android.app.Activity a) {
        // The pull-to-refresh widget wraps the real ListView; rows and clicks go through that
        // inner view.
        return ((PullToRefreshListView) a.findViewById(R.id.pl_data)).getRefreshableView();
    }

    private static android.widget.ListAdapter rows(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        // A ListView with headers or footers hands back a HeaderViewListAdapter whose count
        // includes them. Unwrapping gives the data adapter, so a count of 2 means two records.
        // While no adapter is set this returns null, which the waits check.
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }
}
