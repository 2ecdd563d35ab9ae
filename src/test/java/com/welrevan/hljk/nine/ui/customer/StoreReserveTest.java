/*
 * Books store 2's afternoon slot for tomorrow and checks the slot's capacity rule.
 * afternoonOfStore2 walks from the detail screen to the booking screen, picks tomorrow and
 * switches to the afternoon. The test first checks that confirming with no time is refused. It
 * then books the 15:00 slot and checks the stored order. A second pass must refuse the same slot.
 * After the booking is cancelled from the bookings list, a third pass must let the slot be chosen
 * again.
 */
package com.welrevan.hljk.nine.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.ui.OrderMoxaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Booking a moxibustion slot from a store's detail on the day chosen; and the rule that a booked
 * slot is no longer free that day while a cancelled one is free again (store 2's 15:00 slot takes one person).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreReserveTest {

    /**
     * Measures at an exact width of 1080 and an unspecified height, then lays out so the requested
     * position has a bound holder. Without that the lookup gives null and itemView throws.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Store 2's detail ▸ reserve ▸ tomorrow ▸ afternoon. */
    private static StoreReserveActivity afternoonOfStore2() {
        StoreDetailsActivity d = AppDriver.open(StoreDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreDetailsActivity.class)
                .putExtra("shopId", 2).putExtra("juli", "2.0km"));
        AppDriver.tap(d.findViewById(R.id.tv_details_reserve));
        StoreReserveActivity r = AppDriver.follow(d, StoreReserveActivity.class);
        RecyclerView times = r.findViewById(R.id.rlv_reserve_time);
        AppDriver.waitFor(() -> times.getAdapter().getItemCount() > 0);
        RecyclerView days = r.findViewById(R.id.rlv_reserve_day);
        // Position 1 in the day list is tomorrow. Scrolling first makes sure that row is bound
        // before row fetches it.
        days.scrollToPosition(1);
        AppDriver.tap(row(days, 1));
        // The wait lets the chosen day's slots load before switching to the afternoon.
        AppDriver.settle(500);
        AppDriver.tap(r.findViewById(R.id.tv_reserve_pm));
        AppDriver.settle(200);
        return r;
    }

    @Test
    public void booksAFreeSlotWhichThenIsFullUntilCancelled() throws Exception {
        AppDriver.login();
        StoreReserveActivity r = afternoonOfStore2();
        AppDriver.capture(r.getWindow().getDecorView(), "90-store-reserve");
        // No time is chosen yet, so confirming must be refused with the choose-a-time toast.
        AppDriver.tap(r.findViewById(R.id.tv_reserve_confirm));
        assertEquals("请选择预约时间", AppDriver.toast());

        RecyclerView times = r.findViewById(R.id.rlv_reserve_time);
        // Row 0 of the afternoon list is the 15:00 slot, and the selection label must end with
        // that time.
        AppDriver.tap(row(times, 0));
        assertTrue(((TextView) r.findViewById(R.id.tv_reserve_select_time)).getText().toString().endsWith("下午预约15:00"));
        AppDriver.tap(r.findViewById(R.id.tv_reserve_confirm));
        OrderMoxaActivity bookings = AppDriver.follow(r, OrderMoxaActivity.class);
        // Finds the first store_orders row whose time_id is the string "5", which the test takes
        // as store 2's 15:00 slot.
        JsonObject booking = AppDriver.backend().store().first("store_orders", "time_id", "5");
        assertNotNull(booking);
        assertEquals("测试用户", booking.get("user_name").getAsString());
        // LocalDate.toString gives the ISO yyyy-MM-dd form, which must match date_at for
        // tomorrow's date.
        assertEquals(java.time.LocalDate.now().plusDays(1).toString(), booking.get("date_at").getAsString());

        // The slot takes one person, so a second pass over the same slot must show the
        // not-available toast instead of selecting it.
        StoreReserveActivity again = afternoonOfStore2();
        AppDriver.tap(row(again.findViewById(R.id.rlv_reserve_time), 0));
        assertEquals("当前时间不可用", AppDriver.toast());

        // The bookings screen opened by the first confirm is still alive. Its first row is the
        // booking just made, and cancelling it needs the alert's accept.
        RecyclerView mine = bookings.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> mine.getAdapter().getItemCount() > 0);
        AppDriver.tap(row(mine, 0).findViewById(R.id.tv_item_record_reserve_cancel));
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.tv_alert_confirm));
        // Status 3 on the same stored JsonObject marks the booking as cancelled.
        AppDriver.waitFor(() -> booking.get("status").getAsInt() == 3);
        assertEquals(3, booking.get("status").getAsInt());
        // Once cancelled, the slot is free again, so tapping it must select 15:00 rather than show
        // the toast.
        StoreReserveActivity third = afternoonOfStore2();
        AppDriver.tap(row(third.findViewById(R.id.rlv_reserve_time), 0));
        assertTrue(((TextView) third.findViewById(R.id.tv_reserve_select_time)).getText().toString().endsWith("下午预约15:00"));
    }
}
