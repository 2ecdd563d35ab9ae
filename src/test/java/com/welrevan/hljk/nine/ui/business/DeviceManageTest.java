/*
 * Opens the old device list as the store account and waits for two devices. It reads the device at
 * position 1, held in first, and checks its title before following its members button into
 * DeviceVipActivity. There it waits for two members and checks the first member's phone line.
 */
package com.welrevan.hljk.nine.ui.business;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The old device list and a device's members (unreached: nothing starts DeviceManageActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceManageTest {

    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void listsDevicesAndADevicesMembers() throws Exception {
        AppDriver.login("13900139000", "store1234");
        DeviceManageActivity a = AppDriver.open(DeviceManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceManageActivity.class));
        RecyclerView list = a.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppDriver.capture(a.getWindow().getDecorView(), "105-device-manage-old");
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 holds the device under test; the order comes from the backend, so a change
        // there moves the device to another row.
        View first = row(list, 1);
        assertEquals("智能艾灸仪A1", ((TextView) first.findViewById(R.id.tv_manage_title)).getText().toString());
        AppDriver.tap(first.findViewById(R.id.tv_manage_look_vip));
        DeviceVipActivity vips = AppDriver.follow(a, DeviceVipActivity.class);
        RecyclerView members = vips.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> members.getAdapter().getItemCount() == 2);
        assertEquals(2, members.getAdapter().getItemCount());
        // The phone text includes its label prefix, so the whole formatted line is compared.
        assertEquals("手机号：13700137000", ((TextView) row(members, 0).findViewById(R.id.tv_vip_phone)).getText().toString());
    }
}
