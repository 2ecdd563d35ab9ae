/*
 * Covers three address screens against the backend store. Delivery addresses are added, edited and
 * deleted. Store addresses are added, deleted and chosen as a result. Order confirmation must pick
 * the default delivery address. Child screens are followed from the list, and their result code
 * and intent are passed back with receiveResult before the list is expected to show the change.
 * holder forces a layout so RecyclerView rows exist before their buttons are tapped, and fill sets
 * the delivery form's fields.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.entity.VoOrderPre;
import com.welrevan.hljk.shop.ui.activity.OrderConfirmActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/**
 * Delivery addresses (list, add, edit, delete) and store addresses; the rule that
 * a default address is the one order confirmation takes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserAddressTest {


    private static RecyclerView.ViewHolder holder(RecyclerView rv, int pos) {
        // A RecyclerView binds no view holders until it is measured and laid out. The 1080 by 1920
        // size gives the rows room, and findViewHolderForAdapterPosition returns null for a row
        // that was not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    private static UserAddressEditActivity fill(UserAddressEditActivity e, String name, boolean isDefault) {
        ((EditText) e.findViewById(R.id.et_address_name)).setText(name);
        ((EditText) e.findViewById(R.id.et_address_mobile)).setText("13800138000");
        ((EditText) e.findViewById(R.id.et_address_details)).setText("文一路" + name.length() + "号");
        ((Switch) e.findViewById(R.id.switch_address_default)).setChecked(isDefault);
        return e;
    }

    @Test
    public void addsEditsAndDeletesDeliveryAddresses() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login();
        UserAddressActivity list = AppDriver.open(UserAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserAddressActivity.class).putExtra("isFromUser", true));
        RecyclerView rv = list.findViewById(R.id.rlv_address);
        int before = s.store().where("user_addresses", "user_id", 1).size();
        assertEquals(before, rv.getAdapter().getItemCount());

        // add: a missing name is refused, then a new default address
        AppDriver.tap(list.findViewById(R.id.tv_address_add));
        // peek keeps the started intent so that the add screen's result can be returned against it
        // later.
        Intent toAdd = shadowOf(list).peekNextStartedActivity();
        UserAddressEditActivity add = AppDriver.follow(list, UserAddressEditActivity.class);
        AppDriver.tap(add.findViewById(R.id.tv_address_add));
        // Submitting the empty form gives the name field's hint as the toast, so the name is
        // checked ahead of the other fields.
        assertEquals(((EditText) add.findViewById(R.id.et_address_name)).getHint().toString(), AppDriver.toast());
        // After pickArea, the area text joins province, city and district with dashes and adds the
        // street after a space.
        AppDriver.pickArea(add.findViewById(R.id.tv_address_area));
        assertEquals("浙江省-杭州市-西湖区 文新街道", ((TextView) add.findViewById(R.id.tv_address_area)).getText().toString());
        AppDriver.tap(fill(add, "李四", true).findViewById(R.id.tv_address_add));
        AppDriver.waitFor(add::isFinishing);
        // Passes the add screen's result back to the list; the wait below then expects one more
        // row.
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == before + 1);
        assertEquals(before + 1, rv.getAdapter().getItemCount());
        AppDriver.capture(list.findViewById(android.R.id.content), "44-addresses");
        List<JsonObject> mine = s.store().where("user_addresses", "user_id", 1);
        JsonObject added = mine.get(mine.size() - 1);
        assertEquals("西湖区", added.get("area").getAsString());
        // Exactly one default address remains for user 1 after a new default is saved, and the new
        // one is among them.
        assertEquals(1, s.store().where("user_addresses", a -> a.get("user_id").getAsInt() == 1 && a.get("is_default").getAsInt() == 1).size());

        // edit the new one
        int pos = 0; // newest first
        // holder lays out the list first, so position 0, the address just added, has a view to
        // tap.
        AppDriver.tap(holder(rv, pos).itemView.findViewById(R.id.tv_item_address_edit));
        Intent toEdit = shadowOf(list).peekNextStartedActivity();
        UserAddressEditActivity edit = AppDriver.follow(list, UserAddressEditActivity.class);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_address_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_address_name)).setText("李四改");
        AppDriver.tap(edit.findViewById(R.id.tv_address_add));
        AppDriver.waitFor(edit::isFinishing);
        // added is read again without a new query, which relies on where returning the stored
        // objects themselves, so the edit shows in it.
        assertEquals("李四改", added.get("name").getAsString());
        // The edit changes the row in place, so the count stays at before plus one.
        assertEquals(before + 1, s.store().where("user_addresses", "user_id", 1).size());

        // delete it
        shadowOf(list).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // settle lets the list reload after the edit's result before row 0 is looked up again.
        AppDriver.settle(1000);
        AppDriver.tap(holder(rv, pos).itemView.findViewById(R.id.tv_item_address_del));
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_confirm));
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == before);
        assertEquals(before, s.store().where("user_addresses", "user_id", 1).size());
        assertEquals(before, rv.getAdapter().getItemCount());
    }

    @Test
    public void storeAddressesAreAddedChosenAndDeleted() throws Exception {
        BackendServer s = AppDriver.backend();
        // This store account's addresses are filed under user_id 2 in the queries below.
        AppDriver.login("13900139000", "store1234");
        AddressManageActivity list = AppDriver.open(AddressManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class));
        RecyclerView rv = list.findViewById(R.id.rlv_address);
        int before = s.store().where("store_addresses", "user_id", 2).size();
        assertEquals(before, rv.getAdapter().getItemCount());
        AppDriver.tap(list.findViewById(R.id.tv_address_add));
        Intent toAdd = shadowOf(list).peekNextStartedActivity();
        AddressEditActivity add = AppDriver.follow(list, AddressEditActivity.class);
        ((EditText) add.findViewById(R.id.et_address_name)).setText("仓库");
        ((EditText) add.findViewById(R.id.et_address_mobile)).setText("13900139000");
        ((EditText) add.findViewById(R.id.et_address_details)).setText("文三路200号");
        AppDriver.tap(add.findViewById(R.id.tv_address_add));
        // Here the area is the missing field, so the toast is the area field's hint.
        assertEquals(((TextView) add.findViewById(R.id.tv_address_area)).getHint().toString(), AppDriver.toast());
        AppDriver.pickArea(add.findViewById(R.id.tv_address_area));
        assertEquals("浙江省-杭州市-西湖区 文新街道", ((TextView) add.findViewById(R.id.tv_address_area)).getText().toString());
        AppDriver.tap(add.findViewById(R.id.tv_address_add));
        AppDriver.waitFor(add::isFinishing);
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == before + 1);
        assertEquals(before + 1, rv.getAdapter().getItemCount());

        AppDriver.tap(holder(rv, 0).itemView.findViewById(R.id.tv_item_address_del));
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_confirm));
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == before);
        assertEquals(before, s.store().where("store_addresses", "user_id", 2).size());

        // Tapping a row itself picks it: the screen finishes and returns the row's address as
        // addressManageInfo. Position 0 is now an address that was already in the store.
        AppDriver.tap(holder(rv, 0).itemView);
        assertTrue(list.isFinishing());
        assertEquals("门店店主", ((com.welrevan.hljk.mine.entity.AddressManageInfo) shadowOf(list).getResultIntent()
                .getSerializableExtra("addressManageInfo")).getName());
    }

    @Test
    public void orderConfirmationTakesTheDefaultAddress() throws Exception {
        BackendServer s = AppDriver.backend();
        // Copies user 1 into a new user with its own id and number and no access_token, so it owns
        // no existing addresses and logs in as itself.
        JsonObject u = s.store().find("users", 1).deepCopy();
        int uid = s.store().nextId("users");
        u.addProperty("id", uid);
        u.addProperty("binding", "13500135006");
        u.remove("access_token");
        s.store().insert("users", u);
        String[] names = {"赵一", "钱二", "孙三"};
        // Inserts three mall addresses copied from mall address 1, all for the new user; only the
        // middle one, k == 1, is marked default.
        for (int k = 0; k < names.length; k++) {
            JsonObject a = s.store().find("mall_addresses", 1).deepCopy();
            a.addProperty("id", s.store().nextId("mall_addresses"));
            a.addProperty("user_id", uid);
            a.addProperty("name", names[k]);
            a.addProperty("is_default", k == 1 ? 1 : 0);
            s.store().insert("mall_addresses", a);
        }
        AppDriver.login("13500135006", "test1234");
        // A pre-order with cart_id "1" is passed as the orderPre extra; the confirmation screen
        // fills the recipient name itself.
        VoOrderPre pre = new Gson().fromJson("{\"cart_id\":\"1\"}", VoOrderPre.class);
        OrderConfirmActivity confirm = AppDriver.open(OrderConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class).putExtra("orderPre", pre).putExtra("type", 0));
        TextView name = confirm.findViewById(R.id.tv_order_confirm_name);
        AppDriver.waitFor(() -> name.getText().length() > 0);
        // The middle, default address is the one shown, not the first or last inserted.
        assertEquals("钱二", name.getText().toString());
    }
}
