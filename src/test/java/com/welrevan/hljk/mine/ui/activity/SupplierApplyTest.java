/*
 * Runs the splash's SDK setup and opens the main screen, waiting until the region table has
 * top-level rows, then checks the supplier-application screens. With no application stored, the
 * show screen reports a failure toast. Once a row is inserted for user 1, the screen shows the
 * company name and its button opens the form. The form refuses to submit without an address, and
 * the region dialog is walked down to a street, going back to the provinces once, until the
 * address field holds the joined names. The inserted row is removed in finally, so other tests see
 * supplier_applies without it.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The supplier application as stored, and the form it opens (UNREACHED: opened directly)
 * with its address picker on the region table the main screen syncs; rule: the form refuses a
 * missing required field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupplierApplyTest {

    /** The picker's row that reads name, as laid out on the screen. */
    private static View row(ListView lv, String name) {
        // Lays out the whole window so the ListView has child views. Only rows that are currently
        // laid out are searched, so a name out of view fails with the list's texts in the message.
        AppDriver.layOut(lv.getRootView());
        for (int k = 0; k < lv.getChildCount(); k++) {
            if (name.equals(((TextView) lv.getChildAt(k).findViewById(R.id.tv_name)).getText().toString())) {
                return lv.getChildAt(k);
            }
        }
        throw new AssertionError("no " + name + " in " + AppDriver.allTexts(lv));
    }

    @Test
    public void showsTheApplicationAndTheFormRefusesAMissingFieldAndPicksAnAddress() throws Exception {
        // what the splash screen does once the agreement is accepted, then the main screen starts
        cn.melvalix.library.network.UserPrefs.setAgreementAccept(true);
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
        AppDriver.login();
        AppDriver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The address picker lists regions from this local table, so the test waits until querying
        // with pid "0" returns rows before opening screens that need them.
        AppDriver.waitFor(() -> !cn.melvalix.library.db.DBRegionHelper.queryRegionListByPid("0").isEmpty());
        // nothing on file: no data, which the screen reports
        AppDriver.open(SupplierApplyShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), SupplierApplyShowActivity.class));
        assertTrue(AppDriver.waitFor(() -> "获取供应商申请信息失败".equals(AppDriver.toast())));
        // The row is inserted only after the empty case has been checked, and only for user_id 1.
        JsonObject apply = AppDriver.backend().store().insert("supplier_applies", JsonParser.parseString(
                "{\"user_id\": 1, \"name\": \"杭州九养食品有限公司\", \"address\": \"浙江省杭州市西湖区\", \"tel\": \"0571-88888888\", \"products\": []}").getAsJsonObject());
        // finally removes the inserted row even when an assertion fails.
        try {
            SupplierApplyShowActivity show = AppDriver.open(SupplierApplyShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), SupplierApplyShowActivity.class));
            assertTrue(AppDriver.waitFor(() -> AppDriver.texts(show.getWindow().getDecorView()).contains("杭州九养食品有限公司")));
            AppDriver.capture(show.getWindow().getDecorView(), "supplier_apply_show");
            AppDriver.tap(show.findViewById(R.id.btn_submit));
            SupplierApplyActivity form = AppDriver.follow(show, SupplierApplyActivity.class);
            ((EditText) form.findViewById(R.id.edit_name)).setText("宁波九养贸易有限公司");
            AppDriver.tap(form.findViewById(R.id.btn_submit));
            // Waits a fixed 300 ms rather than polling. The toast's text sits in tv_msg_wain of
            // its custom view.
            AppDriver.settle(300);
            assertEquals("请选择公司地址", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg_wain)).getText().toString());
            AppDriver.tap(form.findViewById(R.id.tv_address));
            ListView regions = AppDriver.latestDialog().findViewById(R.id.lv_region);
            // The same name is tapped twice because it appears at both the province and the city
            // level. The third tap picks a district, which loads its streets.
            for (String name : new String[]{"北京市", "北京市", "朝阳区"}) {
                AppDriver.tap(row(regions, name));
            }
            assertTrue(AppDriver.waitFor(() -> AppDriver.allTexts(regions).contains("建外街道")));
            AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.tv_prov)); // back to the provinces
            AppDriver.tap(row(regions, "浙江省"));
            AppDriver.tap(row(regions, "杭州市"));
            // After two taps the province header shows the chosen province; the same view led back
            // to the province level above.
            assertEquals("浙江省", ((TextView) AppDriver.latestDialog().findViewById(R.id.tv_prov)).getText().toString());
            AppDriver.tap(row(regions, "西湖区"));
            assertTrue(AppDriver.waitFor(() -> AppDriver.allTexts(regions).contains("文新街道")));
            AppDriver.tap(row(regions, "文新街道"));
            // The address is the four names joined with no separator, and nothing from the earlier
            // path is kept.
            assertEquals("浙江省杭州市西湖区文新街道", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
            AppDriver.capture(form.getWindow().getDecorView(), "supplier_apply");
            // Opening the form and picking an address must not change what is stored: there is
            // still one row for user 1, with the first company name.
            assertEquals(1, AppDriver.backend().store().where("supplier_applies", "user_id", 1).size());
            assertEquals("杭州九养食品有限公司", AppDriver.backend().store().where("supplier_applies", "user_id", 1).get(0).get("name").getAsString());
        } finally {
            AppDriver.backend().store().list("supplier_applies").remove(apply);
        }
    }
}
