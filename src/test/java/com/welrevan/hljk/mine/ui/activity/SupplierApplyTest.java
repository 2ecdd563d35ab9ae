package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * Job 80: the supplier application as stored, and the form it opens (UNREACHED: opened directly);
 * rule: the form refuses a missing required field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupplierApplyTest {

    @Test
    public void showsTheApplicationAndTheFormRefusesAMissingField() throws Exception {
        AppDriver.login();
        // nothing on file: no data, which the screen reports
        AppDriver.open(SupplierApplyShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), SupplierApplyShowActivity.class));
        assertTrue(AppDriver.waitFor(() -> "获取供应商申请信息失败".equals(AppDriver.toast())));
        JsonObject apply = AppDriver.backend().store().insert("supplier_applies", JsonParser.parseString(
                "{\"user_id\": 1, \"name\": \"杭州九养食品有限公司\", \"address\": \"浙江省杭州市西湖区\", \"tel\": \"0571-88888888\", \"products\": []}").getAsJsonObject());
        try {
            SupplierApplyShowActivity show = AppDriver.open(SupplierApplyShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), SupplierApplyShowActivity.class));
            assertTrue(AppDriver.waitFor(() -> AppDriver.texts(show.getWindow().getDecorView()).contains("杭州九养食品有限公司")));
            AppDriver.capture(show.getWindow().getDecorView(), "supplier_apply_show");
            show.findViewById(R.id.btn_submit).performClick();
            SupplierApplyActivity form = AppDriver.follow(show, SupplierApplyActivity.class);
            ((EditText) form.findViewById(R.id.edit_name)).setText("宁波九养贸易有限公司");
            form.findViewById(R.id.btn_submit).performClick();
            AppDriver.settle(300);
            assertEquals("请选择公司地址", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg_wain)).getText().toString());
            AppDriver.capture(form.getWindow().getDecorView(), "supplier_apply");
            assertEquals(1, AppDriver.backend().store().where("supplier_applies", "user_id", 1).size());
            assertEquals("杭州九养食品有限公司", AppDriver.backend().store().where("supplier_applies", "user_id", 1).get(0).get("name").getAsString());
        } finally {
            AppDriver.backend().store().list("supplier_applies").remove(apply);
        }
    }
}
