/*
 * Opens store 1's detail screen, waits for its name to load, and checks the name and the assembled
 * address. It then waits for the evaluation preview to fill. The more button must open the full
 * evaluation list, and that list must show at least two evaluations.
 */
package com.welrevan.hljk.nine.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A store's detail and all its evaluations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreDetailsTest {

    @Test
    public void showsTheStoreAndAllItsEvaluations() throws Exception {
        AppDriver.login();
        // shopId picks the backend store. juli is the distance text the list screen would pass
        // along, given here as a fixed value.
        StoreDetailsActivity d = AppDriver.open(StoreDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreDetailsActivity.class)
                .putExtra("shopId", 1).putExtra("juli", "1.2km"));
        // The name text stays empty until the detail request returns, so it serves as the loaded
        // signal.
        AppDriver.waitFor(() -> ((TextView) d.findViewById(R.id.tv_details_name)).getText().length() > 0);
        AppDriver.capture(d.getWindow().getDecorView(), "89-store-details");
        assertEquals("九养健康示范店", ((TextView) d.findViewById(R.id.tv_details_name)).getText().toString());
        // the screen puts province, city and area before the store's street address
        assertEquals("浙江省杭州市西湖区文三路100号", ((TextView) d.findViewById(R.id.tv_details_location)).getText().toString());
        RecyclerView evaluations = d.findViewById(R.id.rlv_details_evaluate);
        // The evaluations load separately from the detail, so the test waits for them as well.
        AppDriver.waitFor(() -> evaluations.getAdapter().getItemCount() > 0);
        assertTrue(evaluations.getAdapter().getItemCount() > 0);

        AppDriver.tap(d.findViewById(R.id.tv_details_evaluate_more));
        StoreEvaluateAllActivity all = AppDriver.follow(d, StoreEvaluateAllActivity.class);
        RecyclerView list = all.findViewById(R.id.rlv_public_all);
        // The full list is filled by its own request, so the test waits until at least two
        // evaluations have arrived.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        AppDriver.capture(all.getWindow().getDecorView(), "89-store-evaluations");
        assertTrue(list.getAdapter().getItemCount() >= 2);
    }
}
