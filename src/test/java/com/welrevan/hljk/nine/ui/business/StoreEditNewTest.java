/*
 * Edits the store's info in the new editor and checks what the backend stores. The test waits for
 * the form to fill from the backend and checks the loaded name and hours. It then tries to save
 * with an empty name, which must be refused with a toast. Last, it saves a new detail address and
 * checks stores row 1: the address must be updated and the two environment photos still present in
 * their order.
 */
package com.welrevan.hljk.nine.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The store edits its info (address, photos kept); a name left empty is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreEditNewTest {

    @Test
    public void savesTheEditedAddressAndRefusesAnEmptyName() throws Exception {
        com.welrevan.hljk.host.HostApp.getInstance().initSdk(); // as the splash does on every start
        AppDriver.login("13900139000", "store1234");
        StoreEditNewActivity a = AppDriver.open(StoreEditNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreEditNewActivity.class));
        EditText name = a.findViewById(R.id.et_shop_name);
        // A non-empty name field is the sign that the store data has arrived. Reading or editing
        // earlier would act on an empty form that the load could then overwrite.
        AppDriver.waitFor(() -> name.getText().length() > 0);
        AppDriver.capture(a.getWindow().getDecorView(), "96-store-edit");
        assertEquals("九养健康示范店", name.getText().toString());
        assertEquals("09:00-21:00", ((TextView) a.findViewById(R.id.tv_shop_business_hours)).getText().toString());

        // Clearing the name must produce the fill-in-the-name toast while the screen stays open,
        // ready for the second save.
        name.setText("");
        AppDriver.tap(a.findViewById(R.id.tv_edit_confirm));
        assertEquals("请填写门店名称", AppDriver.toast());

        // The name is restored so the second save passes the check, and only the detail address
        // differs from the stored values.
        name.setText("九养健康示范店");
        ((EditText) a.findViewById(R.id.et_shop_address_detail)).setText("文三路200号");
        AppDriver.tap(a.findViewById(R.id.tv_edit_confirm));
        AppDriver.waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        JsonObject store = AppDriver.backend().store().find("stores", 1);
        assertEquals("文三路200号", store.get("address").getAsString());
        // environment holds photo paths separated by commas. Only the path endings are compared,
        // so whatever prefix the stored paths carry does not matter.
        String[] photos = store.get("environment").getAsString().split(",");
        assertEquals(2, photos.length);
        assertTrue(photos[0], photos[0].endsWith("img/env1.png") && photos[1].endsWith("img/env2.png")); // kept in order
    }
}
