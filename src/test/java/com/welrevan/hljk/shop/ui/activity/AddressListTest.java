package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.OrderSureMoney;
import com.welrevan.hljk.mine.entity.VoAddr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

/** Job 119: choosing and managing mall delivery addresses (from the order confirmation). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressListTest {

    @Test
    public void editsDeletesAndChoosesAnAddressWithItsFreight() throws Exception {
        AppDriver.login();
        Store st = AppDriver.backend().store();
        JsonObject second = st.find("mall_addresses", 1).deepCopy();
        second.remove("id");
        second.addProperty("name", "王五");
        second.addProperty("is_default", 0);
        st.insert("mall_addresses", second);
        JsonObject third = second.deepCopy();
        third.addProperty("name", "赵六");
        st.insert("mall_addresses", third);
        JsonObject line = new JsonObject();
        line.addProperty("user_id", 1);
        line.addProperty("goods_id", "3");
        line.addProperty("spec_id", "");
        line.addProperty("num", 1);
        st.insert("carts", line);
        // as OrderConfirmActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        intent.putExtra("cart_id", line.get("id").getAsString());
        intent.putExtra("djq", "");
        AddressListActivity a = AppDriver.open(AddressListActivity.class, intent);
        RecyclerView rv = a.findViewById(R.id.rlv_address);
        AppDriver.waitFor(() -> row(rv, "王五") != null && row(rv, "赵六") != null);
        AppDriver.capture(a.getWindow().getDecorView(), "119-addresses");
        // edit: an empty name is refused, then the new name is saved
        row(rv, "王五").findViewById(R.id.tv_item_address_edit).performClick();
        AddressEditActivity edit = AppDriver.follow(a, AddressEditActivity.class);
        AppDriver.capture(edit.getWindow().getDecorView(), "119-address-edit");
        ((EditText) edit.findViewById(R.id.et_address_name)).setText("");
        edit.findViewById(R.id.tv_address_add).performClick();
        AppDriver.settle(300);
        assertEquals(((EditText) edit.findViewById(R.id.et_address_name)).getHint().toString(), toast());
        assertEquals("王五", second.get("name").getAsString());
        ((EditText) edit.findViewById(R.id.et_address_name)).setText("王五一");
        ((EditText) edit.findViewById(R.id.et_address_details)).setText("文一路1号");
        edit.findViewById(R.id.tv_address_add).performClick();
        AppDriver.waitFor(edit::isFinishing);
        assertEquals("王五一", second.get("name").getAsString());
        assertEquals("文一路1号", second.get("detail").getAsString());
        // delete after confirming
        a.onRefresh(null);
        AppDriver.waitFor(() -> row(rv, "赵六") != null && row(rv, "王五一") != null);
        row(rv, "赵六").findViewById(R.id.tv_item_address_del).performClick();
        clickText(AppDriver.latestDialog().getWindow().getDecorView(), "删除");
        AppDriver.waitFor(() -> st.find("mall_addresses", third.get("id").getAsInt()) == null);
        assertNull(st.find("mall_addresses", third.get("id").getAsInt()));
        // choosing one returns it with the freight for the cart line: 49.00 + 10.00
        AppDriver.waitFor(() -> row(rv, "王五一") != null && row(rv, "赵六") == null);
        row(rv, "王五一").performClick();
        AppDriver.waitFor(a::isFinishing);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("王五一", ((VoAddr) result.getSerializableExtra("addressManageInfo")).getName());
        assertEquals("59.00", ((OrderSureMoney) result.getSerializableExtra("money")).getAllprice());
    }

    private static View row(RecyclerView rv, String name) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (String.join("|", allTexts(rv.getChildAt(i))).contains(name + " ")) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", allTexts(t.getView()));
    }

    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            root.performClick();
            AppDriver.settle(300);
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> allTexts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(allTexts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
