/*
 * Opens the shop wallet screen directly as the store account. It checks only that the screen stays
 * open and has inflated some content, and it saves a screenshot of how the screen looks.
 */
package com.welrevan.hljk.nine.ui.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The shop wallet, an empty screen (unreached: nothing starts it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopWalletTest {

    @Test
    public void opens() throws Exception {
        AppDriver.login("13900139000", "store1234");
        ShopWalletActivity a = AppDriver.open(ShopWalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopWalletActivity.class));
        AppDriver.capture(a.getWindow().getDecorView(), "108-shop-wallet");
        assertFalse(a.isFinishing());
        // android.R.id.content is the frame holding the activity's content view, so any child
        // there means a layout was set.
        assertTrue(((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
