/*
 * Lists nearby stores from a place picked on the map picker, since the SDK cannot locate inside
 * the test. The test taps the location label, catches the picker intent and hands back a PoiItem.
 * It then switches to distance order and waits until the nearest store is first. It checks the
 * location text, both distance labels, and that tapping the second row opens that store's detail.
 */
package com.welrevan.hljk.nine.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Nearby stores. The AMap SDK can't locate here, so the location comes the other way the
 * screen takes one: the place picked on the map picker (its result, request 1000).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreNearbyTest {

    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void listsStoresByDistanceFromAPickedPlaceAndOpensOne() throws Exception {
        AppDriver.login();
        // Fine location is granted before opening so the screen starts with the permission already
        // in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StoreNearbyActivity a = AppDriver.open(StoreNearbyActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreNearbyActivity.class));
        AppDriver.tap(a.findViewById(R.id.tv_reserve_location));
        // Tapping the location label must have started the picker for a result, or this is null
        // and .intent throws.
        Intent picker = shadowOf(a).peekNextStartedActivityForResult().intent;
        // The PoiItem arguments are the id, the point, the title and the snippet. Province, city
        // and area are set because the location label joins them before the snippet: 浙江省 + 杭州市 +
        // 上城区 + 解放路8号.
        PoiItem place = new PoiItem("p1", new LatLonPoint(30.2500, 120.1700), "解放路", "解放路8号");
        place.setProvinceName("浙江省");
        place.setCityName("杭州市");
        place.setAdName("上城区");
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("poiItem", place));
        // The list orders by distance only after this filter is chosen, so the wait below also
        // checks that the nearest store has moved to the first row.
        AppDriver.tap(a.findViewById(R.id.rb_filter_distance));
        RecyclerView list = a.findViewById(R.id.rlv_reserve_all);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 2
                && ((TextView) row(list, 0).findViewById(R.id.tv_item_reserve_title)).getText().toString().equals("九养健康滨江店"));
        AppDriver.capture(a.getWindow().getDecorView(), "88-store-nearby");
        assertEquals("浙江省杭州市上城区解放路8号", ((TextView) a.findViewById(R.id.tv_reserve_location)).getText().toString());
        assertEquals("九养健康滨江店", ((TextView) row(list, 0).findViewById(R.id.tv_item_reserve_title)).getText().toString());
        // A distance of 0.0km in the first row means the picked point sits at that store's stored
        // location, to one decimal of a kilometre.
        assertEquals("距您0.0km", ((TextView) row(list, 0).findViewById(R.id.tv_item_reserve_location)).getText().toString());
        // The second store must be at least 1 km away, so its label begins with a digit from 1 to
        // 9.
        assertTrue(((TextView) row(list, 1).findViewById(R.id.tv_item_reserve_location)).getText().toString().matches("距您[1-9].*km"));

        // The second row must be the other store, so its detail has to show that store's name.
        AppDriver.tap(row(list, 1).findViewById(R.id.cl_item));
        StoreDetailsActivity detail = AppDriver.follow(a, StoreDetailsActivity.class);
        AppDriver.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_details_name)).getText().length() > 0);
        assertEquals("九养健康示范店", ((TextView) detail.findViewById(R.id.tv_details_name)).getText().toString());
    }
}
