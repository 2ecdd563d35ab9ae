/*
 * Checks the benefits screens against the stub backend's store: each count shown on screen is
 * compared with a query on the same collection, so the expectations follow whatever the seed data
 * holds. A copy of user 3 is first inserted as an extra invitee. The user then claims a voucher
 * through the quantity dialog, and the test checks the claim records and both voucher tabs. The
 * queries use user_id 1 as the logged-in user.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** Free benefits and invited users, claimed-gift records, vouchers by state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BenefitsTest {

    /** The activity's own page fragments, in order (without helper fragments such as Glide's). */
    private static List<Fragment> tabsOf(androidx.fragment.app.FragmentActivity a) {
        List<Fragment> l = new java.util.ArrayList<>(a.getSupportFragmentManager().getFragments());
        // Glide's helper fragments and fragments without a view are dropped, so indexes 0 and 1
        // are the first two page tabs in the fragment manager's order.
        l.removeIf(f -> f.getClass().getName().startsWith("com.bumptech") || f.getView() == null);
        return l;
    }


    private static int count(Fragment f) {
        // The fragment's view must hold a RecyclerView with the id rlv_public_all that has an
        // adapter set; otherwise this call throws.
        return ((RecyclerView) f.getView().findViewById(R.id.rlv_public_all)).getAdapter().getItemCount();
    }

    @Test
    public void claimsAVoucherForInvitesAndSeesItInRecordsAndVouchers() throws Exception {
        BackendServer s = AppDriver.backend();
        // deepCopy leaves user 3 unchanged in the store, while the copy gets a fresh id, its own
        // binding, no VIP flag and no access token.
        JsonObject invitee = s.store().find("users", 3).deepCopy();
        invitee.addProperty("id", s.store().nextId("users"));
        invitee.addProperty("binding", "13500135003");
        invitee.addProperty("is_nine_vip", 0);
        invitee.remove("access_token");
        s.store().insert("users", invitee);
        AppDriver.login();
        BenefitsActivity a = AppDriver.open(BenefitsActivity.class, new Intent(RuntimeEnvironment.getApplication(), BenefitsActivity.class));
        AppDriver.capture(a.findViewById(android.R.id.content), "53-benefits");
        RecyclerView invited = a.findViewById(R.id.rv_benefits);
        // This waits for at least two invitees to show, then the exact count must equal the users
        // whose parent field is "1".
        AppDriver.waitFor(() -> invited.getAdapter().getItemCount() >= 2);
        assertEquals(s.store().where("users", "parent", "1").size(), invited.getAdapter().getItemCount());

        GridView gifts = a.findViewById(R.id.fgv_benefits_jp);
        // The voucher count is taken before the claim, so the claim can be checked as adding
        // exactly one.
        int vouchers = s.store().where("vouchers", "user_id", 1).size();
        // The first gift's claim icon is clicked on a row view built from the adapter.
        gifts.getAdapter().getView(0, null, gifts).findViewById(R.id.iv_jp_djq).performClick();
        Dialog ask = AppDriver.latestDialog();
        ((EditText) ask.findViewById(R.id.et_djq_sl)).setText("0");
        // A quantity of 0 is refused with a toast and leaves the dialog open, so the same dialog
        // is then filled with 1.
        AppDriver.tap(ask.findViewById(R.id.btn_dialog_confirm));
        assertEquals("最小可设置数量为1", AppDriver.toast());
        ((EditText) ask.findViewById(R.id.et_djq_sl)).setText("1");
        AppDriver.tap(ask.findViewById(R.id.btn_dialog_confirm));
        // The result of waitFor is not asserted; the equality on the next line fails if the
        // voucher never arrives.
        AppDriver.waitFor(() -> s.store().where("vouchers", "user_id", 1).size() > vouchers);
        assertEquals(vouchers + 1, s.store().where("vouchers", "user_id", 1).size());

        AppDriver.tap(a.findViewById(R.id.iv_benefits_lqjl));
        GetRecordActivity records = AppDriver.follow(a, GetRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // The records list must show exactly the welfare_claims rows of user 1.
        assertEquals(s.store().where("welfare_claims", "user_id", 1).size(), rv.getAdapter().getItemCount());

        VouchersActivity v = AppDriver.open(VouchersActivity.class, new Intent(RuntimeEnvironment.getApplication(), VouchersActivity.class).putExtra("goods_id", ""));
        AppDriver.capture(v.findViewById(android.R.id.content), "55-vouchers");
        List<Fragment> tabs = tabsOf(v);
        AppDriver.waitFor(() -> count(tabs.get(0)) > 0 && count(tabs.get(1)) > 0);
        // Tab 0 must hold the status "0" vouchers and tab 1 the status "1" vouchers; both tabs are
        // awaited before either is counted.
        assertEquals(s.store().where("vouchers", o -> o.get("user_id").getAsInt() == 1 && o.get("status").getAsString().equals("0")).size(), count(tabs.get(0)));
        assertEquals(s.store().where("vouchers", o -> o.get("user_id").getAsInt() == 1 && o.get("status").getAsString().equals("1")).size(), count(tabs.get(1)));
        assertTrue(count(tabs.get(0)) >= 2);
    }
}
