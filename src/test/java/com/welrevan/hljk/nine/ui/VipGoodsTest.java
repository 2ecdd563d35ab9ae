/*
 * Walks the store account through claiming VIP-rights goods. The claim screen shows the claimed
 * and remaining counts and the default address name, and it refuses an empty quantity. Two claims
 * then land as two rights orders in the backend store. The test marks the first stored order
 * shipped by editing it in place and reopens the records screen to check both status labels. It
 * follows the logistics button into LogisticsLocusActivity, then confirms receipt and waits until
 * the same stored object's status becomes 2.
 */
package com.welrevan.hljk.nine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Claiming VIP-rights goods, their records, confirming receipt and the logistics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipGoodsTest {

    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Opens the claim screen and waits until the address name is filled, so the screen has loaded
     * before the quantity is entered and confirmed. It returns the records screen that the confirm
     * leads to. Each call adds one order, as the count of two after claiming 1 and then 2 shows.
     */
    private static VipGoodsRecordActivity claim(String num) {
        VipGoodsApplyActivity a = AppDriver.open(VipGoodsApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipGoodsApplyActivity.class));
        AppDriver.waitFor(() -> ((TextView) a.findViewById(R.id.tv_dialog_address_name)).getText().length() > 0);
        ((EditText) a.findViewById(R.id.et_goods_num)).setText(num);
        AppDriver.tap(a.findViewById(R.id.tv_vip_goods_confirm));
        return AppDriver.follow(a, VipGoodsRecordActivity.class);
    }

    @Test
    public void claimsTwiceThenConfirmsTheShippedOneAndTracksIt() throws Exception {
        AppDriver.login("13900139000", "store1234");
        VipGoodsApplyActivity a = AppDriver.open(VipGoodsApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipGoodsApplyActivity.class));
        AppDriver.waitFor(() -> ((TextView) a.findViewById(R.id.tv_goods_notes)).getText().length() > 0);
        AppDriver.capture(a.getWindow().getDecorView(), "87-vip-goods");
        assertEquals("已领取0份  剩余可领取4份", ((TextView) a.findViewById(R.id.tv_goods_notes)).getText().toString());
        assertEquals("门店店主", ((TextView) a.findViewById(R.id.tv_dialog_address_name)).getText().toString());
        AppDriver.tap(a.findViewById(R.id.tv_vip_goods_confirm));
        assertEquals("请填写领取数量", AppDriver.toast());

        claim("1");
        VipGoodsRecordActivity records = claim("2");
        List<JsonObject> orders = AppDriver.backend().store().list("rights_orders");
        assertEquals(2, orders.size());
        JsonObject first = orders.get(0);
        // The stored JsonObject is changed directly, so the next request to the backend serves the
        // new status and express fields without going through the app.
        first.addProperty("status", 1); // the store ships it
        first.addProperty("express_no", "SF1000000001");
        first.addProperty("express_name", "顺丰速运");

        // A new records screen is opened rather than reusing the one from the claims, so it
        // fetches the list again and shows the shipped state.
        records = AppDriver.open(VipGoodsRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipGoodsRecordActivity.class).putExtra("defaultTab", 0));
        RecyclerView list = records.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The shipped order, which was claimed first, sits at position 1 and the unshipped one at
        // 0, so the list shows the later claim on top.
        View shipped = row(list, 1);
        assertEquals("待收货", ((TextView) shipped.findViewById(R.id.tv_item_record_status)).getText().toString());
        assertEquals("待发货", ((TextView) row(list, 0).findViewById(R.id.tv_item_record_status)).getText().toString());

        AppDriver.tap(shipped.findViewById(R.id.tv_item_record_logistics));
        LogisticsLocusActivity track = AppDriver.follow(records, LogisticsLocusActivity.class);
        AppDriver.capture(track.getWindow().getDecorView(), "87-logistics");
        AppDriver.waitFor(() -> ((TextView) track.findViewById(R.id.tv_logistics_name)).getText().toString().contains("顺丰"));
        assertTrue(((RecyclerView) track.findViewById(R.id.rlv_logistics_record)).getAdapter().getItemCount() > 0);

        // The receive tap goes to the row view kept from before the logistics screen opened. The
        // wait then checks the stored order object itself, which only the app's request can move
        // to status 2.
        AppDriver.tap(shipped.findViewById(R.id.tv_item_record_receive));
        assertTrue(AppDriver.waitFor(() -> first.get("status").getAsInt() == 2));
    }
}
