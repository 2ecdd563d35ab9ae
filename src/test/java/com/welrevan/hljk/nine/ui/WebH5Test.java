/*
 * Loads WebH5Activity on two H5 addresses and checks that the URL actually loaded carries the os
 * and access-token query parameters, with showTitle=0 added when the title bar is kept. The bridge
 * helper invokes methods of the page's JavaScript interface by reflection, the way the page's
 * script would call them. From there the tests follow into the plan records and a record's detail,
 * or into PayActivity with exactly one more unpaid VIP order in the backend.
 */
package com.welrevan.hljk.nine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.network.api.ApiConfig;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.ui.customer.HealthPlayDetailActivity;
import com.welrevan.hljk.nine.ui.customer.HealthPlayRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The H5 pages (acupoint plan, store entry) load with the user's token; the plan
 * page's bridge opens the plan records and a plan's detail, and buys VIP (unpaid order).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebH5Test {

    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Starts the H5 screen with the address and whether to hide its own title bar;
     * storeEntryPageLoadsForTheUser shows that passing false appends showTitle=0 to the loaded
     * URL.
     */
    private static WebH5Activity page(String url, boolean hideTitle) {
        return AppDriver.open(WebH5Activity.class, new Intent(RuntimeEnvironment.getApplication(), WebH5Activity.class)
                .putExtra("urlStr", url).putExtra("isHideTitle", hideTitle));
    }

    /**
     * Fetches the object registered as javaInterface on the shadow WebView and calls the named
     * no-argument method on it, with no JavaScript running. getDeclaredMethod finds only methods
     * declared on that exact class, so a renamed, inherited or parameterised bridge method fails
     * with NoSuchMethodException. setAccessible lets the call reach a method that is not public.
     * The settle afterwards lets the started work run before the caller follows the next screen.
     */
    private static void bridge(WebH5Activity a, String method) throws Exception {
        Object js = shadowOf((WebView) a.findViewById(R.id.web_public)).getJavascriptInterface("javaInterface");
        java.lang.reflect.Method m = js.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(js);
        AppDriver.settle(300);
    }

    @Test
    public void acupointPlanOpensItsRecordsAndADetail() throws Exception {
        AppDriver.login();
        WebH5Activity a = page(ApiConfig.HTTP_MATCHING_ACUPOINT, true);
        String loaded = shadowOf((WebView) a.findViewById(R.id.web_public)).getLastLoadedUrl();
        // Only the prefix is compared, so anything after the token is ignored; the loaded URL
        // doubles as the failure message.
        assertTrue(loaded, loaded.startsWith(ApiConfig.HTTP_MATCHING_ACUPOINT + "?os=android&access-token=" + cn.melvalix.library.network.UserPrefs.getAccessToken()));

        bridge(a, "jumpRecordListPage");
        HealthPlayRecordActivity records = AppDriver.follow(a, HealthPlayRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppDriver.capture(records.getWindow().getDecorView(), "100-health-records");
        assertEquals(2, list.getAdapter().getItemCount());
        AppDriver.tap(row(list, 0));
        HealthPlayDetailActivity detail = AppDriver.follow(records, HealthPlayDetailActivity.class);
        AppDriver.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_play_name)).getText().length() > 0);
        AppDriver.capture(detail.getWindow().getDecorView(), "100-health-detail");
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tv_play_name)).getText().toString());
        assertEquals("2024-05-01 10:00:00", ((TextView) detail.findViewById(R.id.tv_play_time)).getText().toString());
    }

    @Test
    public void thePlanPageBuysVipAsAnUnpaidOrder() throws Exception {
        AppDriver.login();
        WebH5Activity a = page(ApiConfig.HTTP_MATCHING_ACUPOINT, true);
        // Orders are counted before the bridge call so the assertion is about exactly one new
        // order, whatever data is already stored.
        int before = AppDriver.backend().store().list("vip_orders").size();
        bridge(a, "bridgeVipPay");
        AppDriver.follow(a, PayActivity.class);
        List<JsonObject> orders = AppDriver.backend().store().list("vip_orders");
        assertEquals(before + 1, orders.size());
        assertEquals(0, orders.get(orders.size() - 1).get("paid").getAsInt());
    }

    @Test
    public void storeEntryPageLoadsForTheUser() {
        AppDriver.login("13900139000", "store1234");
        WebH5Activity a = page(ApiConfig.HTTP_STORE_OPEN, false);
        String loaded = shadowOf((WebView) a.findViewById(R.id.web_public)).getLastLoadedUrl();
        // The expected token is read from stored user 2 in the backend rather than from UserPrefs,
        // which ties this login to that record.
        assertEquals(ApiConfig.HTTP_STORE_OPEN + "?os=android&access-token=" + AppDriver.backend().store().find("users", 2).get("access_token").getAsString()
                + "&showTitle=0", loaded);
    }
}
