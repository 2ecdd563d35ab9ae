package com.welrevan.hljk.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 4: the device repair screen opens from Mine (its fragments are never added: initFragment is empty in the code). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRepairTest {

    @Test
    public void repairScreenOpens() throws Exception {
        AppDriver.login();
        DeviceActivity a = AppDriver.open(DeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceActivity.class));
        assertNotNull(a.findViewById(R.id.rg_nav));
        assertFalse(a.isFinishing());
        AppDriver.capture(a.getWindow().getDecorView(), "device_repair");
    }
}
