package com.welrevan.hljk.nine.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 107 (unreached: nothing starts it): the application detail screen, which shows nothing of what it loads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceApplyDetailTest {

    @Test
    public void opensForAnApplication() {
        AppDriver.login("13900139000", "store1234");
        DeviceApplyDetailActivity a = AppDriver.open(DeviceApplyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceApplyDetailActivity.class).putExtra("deviceId", 1));
        assertEquals("申领详情", ((TextView) a.findViewById(R.id.tv_bar_title)).getText().toString());
        assertFalse(a.isFinishing());
    }
}
