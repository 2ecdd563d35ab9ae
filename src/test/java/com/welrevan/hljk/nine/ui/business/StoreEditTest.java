/*
 * Tests two store screens that are opened directly. The old store editor must show the store's
 * name once it has loaded. On the reservation-time list, tapping the first of three slots must
 * change store_times row 1's status from 1 to 2 in the backend. row lays the list out before
 * fetching a view holder.
 */
package com.welrevan.hljk.nine.ui.business;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The old store editor, and closing a reservation slot (unreached: nothing starts StoreEditActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreEditTest {

    /**
     * Measures at an exact width of 1080 with height spec 0 (unspecified), then lays out at the
     * measured height so items are bound. findViewHolderForAdapterPosition gives null for an
     * unbound position, and this helper would then throw on itemView.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void showsTheStoreInTheOldEditor() throws Exception {
        AppDriver.login("13900139000", "store1234");
        StoreEditActivity a = AppDriver.open(StoreEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreEditActivity.class));
        EditText name = a.findViewById(R.id.et_shop_name);
        AppDriver.waitFor(() -> name.getText().length() > 0);
        AppDriver.capture(a.getWindow().getDecorView(), "106-store-edit-old");
        assertEquals("九养健康示范店", name.getText().toString());
    }

    @Test
    public void tappingASlotClosesItForBooking() {
        AppDriver.login("13900139000", "store1234");
        StoreTimeActivity a = AppDriver.open(StoreTimeActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreTimeActivity.class));
        RecyclerView slots = a.findViewById(R.id.rlv_shop_reserve_time);
        // The slots come from the backend, so their count is 0 until the answer arrives. Three is
        // the number this store's data must give.
        AppDriver.waitFor(() -> slots.getAdapter().getItemCount() == 3);
        assertEquals(3, slots.getAdapter().getItemCount());
        com.google.gson.JsonObject nine = AppDriver.backend().store().find("store_times", 1);
        // The tap on row 0 is expected to reach store_times row 1, which must start with status 1
        // (open).
        assertEquals(1, nine.get("status").getAsInt());
        AppDriver.tap(row(slots, 0));
        // The update shows on the JsonObject fetched before the tap, so polling that object is
        // enough to see the store's change land.
        AppDriver.waitFor(() -> nine.get("status").getAsInt() == 2);
        assertEquals(2, nine.get("status").getAsInt());
    }
}
