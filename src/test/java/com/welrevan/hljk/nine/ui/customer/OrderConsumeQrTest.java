/*
 * Logs in as a customer and reaches the rights QR screen through the Mine tab's store-verification
 * option. It waits for the remaining count and checks it against users row 3's write_off_num. It
 * also checks the bound store's name and full address, that the notes list a rights item, and that
 * the no-store image is hidden.
 */
package com.welrevan.hljk.nine.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The customer's VIP-rights QR code (Mine ▸ 门店核销) with its remaining count and bound store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderConsumeQrTest {

    @Test
    public void showsTheRemainingCountTheBoundStoreAndTheRights() throws Exception {
        AppDriver.login("13700137000", "user1234");
        // Read before opening the screen so the label can be compared; a count of 3 must appear as
        // 剩余3次.
        int left = AppDriver.backend().store().find("users", 3).get("write_off_num").getAsInt();
        com.welrevan.hljk.host.MainActivity main = AppDriver.mineTab();
        AppDriver.tapOption(main, R.id.rlv_operate_module, "门店核销");
        OrderConsumeQrActivity a = AppDriver.follow(main, OrderConsumeQrActivity.class);
        TextView count = a.findViewById(R.id.tv_consume_surplus_number);
        // The 剩余 prefix appears only once the count has loaded, so the checks below do not see
        // placeholder text.
        AppDriver.waitFor(() -> count.getText().toString().startsWith("剩余"));
        AppDriver.capture(a.getWindow().getDecorView(), "93-consume-qr");
        assertEquals("剩余" + left + "次", count.getText().toString());
        assertEquals("九养健康示范店", ((TextView) a.findViewById(R.id.tv_consume_store_name)).getText().toString());
        assertEquals("浙江省杭州市西湖区文三路100号", ((TextView) a.findViewById(R.id.tv_consume_store_address)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_consume_notes)).getText().toString().contains("【艾灸理疗】"));
        // GONE means the screen found a bound store for this customer and hid the no-store image.
        assertEquals(View.GONE, a.findViewById(R.id.iv_top_nostore).getVisibility());
    }
}
