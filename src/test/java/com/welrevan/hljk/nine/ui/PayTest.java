/*
 * Installs an Alipay package so the pay screen offers two payment methods, then orders VIP from
 * the VIP centre. Confirming with no method chosen must give a toast. Confirming after picking the
 * first method must open PayWebActivity on the pay URL of the newest stored order. That order
 * stays unpaid, and at least one pay attempt is recorded on the Alipay channel.
 */
package com.welrevan.hljk.nine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.basic.PayWebActivity;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Paying a VIP order through Alipay's H5 page: the attempt reaches the stand-in, the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PayTest {

    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Logs in, taps recharge and then pay in the VIP centre, and returns the PayActivity those
     * taps lead to.
     */
    private static PayActivity orderFromVipCentre() {
        AppDriver.login();
        VipCentreActivity vip = AppDriver.open(VipCentreActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipCentreActivity.class));
        AppDriver.tap(vip.findViewById(R.id.tv_vip_recharge));
        AppDriver.tap(vip.findViewById(R.id.tv_pay));
        return AppDriver.follow(vip, PayActivity.class);
    }

    @Test
    public void alipayOpensThePayPageAndTheOrderStaysUnpaid() {
        // The package is registered with the shadow package manager before the order is placed, so
        // it is already visible when PayActivity builds its list of methods.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        PayActivity pay = orderFromVipCentre();
        RecyclerView methods = pay.findViewById(R.id.rlv_recharge_all);
        assertEquals(2, methods.getAdapter().getItemCount());

        AppDriver.tap(pay.findViewById(R.id.tv_recharge_confirm));
        assertEquals("请选择支付方式", AppDriver.toast());

        AppDriver.tap(row(methods, 0));
        AppDriver.tap(pay.findViewById(R.id.tv_recharge_confirm));
        PayWebActivity web = AppDriver.follow(pay, PayWebActivity.class);
        List<JsonObject> orders = AppDriver.backend().store().list("vip_orders");
        // The newest order is taken as the last one in the stored list, which relies on the store
        // keeping insertion order.
        JsonObject order = orders.get(orders.size() - 1);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/pay/" + order.get("order_sn").getAsString()));
        assertEquals(0, order.get("paid").getAsInt());
        List<JsonObject> attempts = AppDriver.backend().store().where("pay_attempts", "channel", "vip-e-ali-pay");
        assertTrue(!attempts.isEmpty());
    }
}
