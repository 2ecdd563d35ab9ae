/*
 * Opens the device application screen as the store account, either as a first application or with
 * isAgain set. A first application with no mobile entered is refused with a toast equal to the
 * mobile field's hint. A repeated one shows the applicant's name as a hint and, on confirm, adds
 * one device application with the repeated apply type to the backend store.
 */
package com.welrevan.hljk.nine.ui.business;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The promotion-device application, first and repeated (unreached: nothing calls MineFragment.applyToShop()). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyDeviceTest {

    /**
     * Login comes before the screen is created because the screen is opened directly, not through
     * any login screen.
     */
    private static ApplyDeviceActivity open(boolean again) {
        AppDriver.login("13900139000", "store1234");
        return AppDriver.open(ApplyDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyDeviceActivity.class).putExtra("isAgain", again));
    }

    @Test
    public void aFirstApplicationWithoutAMobileIsRefused() throws Exception {
        ApplyDeviceActivity a = open(false);
        AppDriver.capture(a.getWindow().getDecorView(), "98-apply-device");
        AppDriver.tap(a.findViewById(R.id.tv_promote_confirm));
        // Comparing with the field's hint keeps the expected message text out of the test.
        assertEquals(((EditText) a.findViewById(R.id.et_promote_mobile)).getHint().toString(), AppDriver.toast());
    }

    @Test
    public void aRepeatedApplicationIsStoredUnderReview() {
        ApplyDeviceActivity a = open(true);
        AppDriver.waitFor(() -> ((TextView) a.findViewById(R.id.tv_promote_user_name)).getHint() != null);
        assertEquals("门店店主", ((TextView) a.findViewById(R.id.tv_promote_user_name)).getHint().toString());
        int before = AppDriver.backend().store().list("device_applies").size();
        AppDriver.tap(a.findViewById(R.id.tv_promote_confirm));
        AppDriver.waitFor(() -> AppDriver.backend().store().list("device_applies").size() > before);
        java.util.List<com.google.gson.JsonObject> all = AppDriver.backend().store().list("device_applies");
        assertEquals(before + 1, all.size());
        assertEquals("再次申领", all.get(all.size() - 1).get("apply_type").getAsString());
    }
}
