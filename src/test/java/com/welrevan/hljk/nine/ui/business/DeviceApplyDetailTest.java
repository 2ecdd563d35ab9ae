/*
 * Opens the application detail screen directly for device id 1 as the store account. It checks
 * only that the bar title is set and that the screen has not finished itself, without asserting on
 * any loaded content.
 */
package com.welrevan.hljk.nine.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The application detail screen, which shows nothing of what it loads (unreached: nothing starts it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceApplyDetailTest {

    @Test
    public void opensForAnApplication() {
        AppDriver.login("13900139000", "store1234");
        DeviceApplyDetailActivity a = AppDriver.open(DeviceApplyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceApplyDetailActivity.class).putExtra("deviceId", 1));
        assertEquals("申领详情", ((TextView) a.findViewById(R.id.tv_bar_title)).getText().toString());
        // isFinishing staying false shows the screen did not close itself after creation.
        assertFalse(a.isFinishing());
    }
}
