package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.basic.PayWebActivity;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

/** Job 121 (search my orders) and job 118's pay step from a found unpaid order: the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderSearchTest {

    private static JsonObject order(String no, String status) {
        Store st = AppDriver.backend().store();
        JsonObject o = st.find("orders", 2).deepCopy();
        o.remove("id");
        o.addProperty("status", status);
        o.addProperty("order_no", no);
        return st.insert("orders", o);
    }

    @Test
    public void findsMyOrdersByNumberAndPaysAnUnpaidOneWithoutItBecomingPaid() throws Exception {
        AppDriver.login();
        String prefix = "S" + System.nanoTime();
        JsonObject unpaid = order(prefix + "1", "0");
        order(prefix + "2", "2");
        order("X" + System.nanoTime(), "0");
        // the app's start (SplashActivity) opens the local database that keeps the search history
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
        OrderSearchActivity search = AppDriver.open(OrderSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class));
        // an empty keyword searches nothing
        search.findViewById(R.id.tv_search).performClick();
        AppDriver.settle(300);
        assertNull(shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edit_search)).setText(prefix);
        search.findViewById(R.id.tv_search).performClick();
        OrderSearchResultActivity result = AppDriver.follow(search, OrderSearchResultActivity.class);
        RecyclerView rv = result.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        AppDriver.capture(result.getWindow().getDecorView(), "121-order-search");
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = row(rv, unpaid.get("order_no").getAsString());
        row.findViewById(R.id.tv_pay).performClick();
        OrderConfirmActivity confirm = AppDriver.follow(result, OrderConfirmActivity.class);
        AppDriver.settle(500);
        AppDriver.capture(confirm.getWindow().getDecorView(), "118-pay-unpaid-order");
        assertEquals("¥128.0", ((TextView) confirm.findViewById(R.id.tv_order_confirm_money)).getText().toString());
        AdapterView<?> pay = confirm.findViewById(R.id.gv_paytype);
        pay.getAdapter().getView(0, null, pay).performClick();
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        confirm.findViewById(R.id.tv_order_confirm_pay).performClick();
        AppDriver.follow(confirm, PayWebActivity.class);
        assertEquals("0", unpaid.get("status").getAsString());
        assertTrue(AppDriver.backend().store().where("pay_attempts",
                p -> p.get("order_no").getAsString().equals(unpaid.get("order_no").getAsString())).size() >= 1);
    }

    private static View row(RecyclerView rv, String orderNo) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (allTexts(rv.getChildAt(i)).contains("订单编号：" + orderNo)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + orderNo);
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
