/*
 * Drives the store's verify screen under Robolectric and checks how verifying changes a customer's
 * remaining count. scan opens the screen as the store and catches the capture screen it starts for
 * a result. It then hands back a fake QR result. verify types a count, confirms through the alert
 * dialog and waits for the screen to close. The tests re-read the same backend JsonObject they
 * fetched before acting, so they rely on the backend updating those objects in place. The last
 * test follows the count to zero and then to the customer's renewal prompt.
 */
package com.welrevan.hljk.nine.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.ui.customer.OrderConsumeQrActivity;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The store verifies a customer's rights by scanning (the camera can't run here: the scan
 * screen's result is handed back as zxing returns it); and the rule: the QR code's remaining count
 * falls as the store verifies it and, at zero, the app asks the customer to renew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderConsumeTest {

    /** Opens the verify screen as the store and hands it what the scan screen read. */
    private static OrderConsumeActivity scan(String contents) {
        // The isOrder extra is set false, and the screen must start the scanner as soon as it
        // opens, because the next step looks for that launch.
        OrderConsumeActivity a = AppDriver.open(OrderConsumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderConsumeActivity.class).putExtra("isOrder", false));
        // peekNextStartedActivityForResult leaves the intent queued. If the screen had started
        // nothing for a result, this would be null and .intent would throw before the class check.
        Intent capture = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(OrderCaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The result carries the SCAN_RESULT and SCAN_RESULT_FORMAT extras that a zxing capture
        // returns, so the screen's result handling parses contents as if it had been scanned.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        // Lets work posted after the result, such as loading the customer the code names, run
        // before the caller reads any view.
        AppDriver.settle(500);
        return a;
    }

    /**
     * Expects a screen already loaded by scan. It sets the count field to times and taps confirm,
     * then accepts the dialog. Closing the screen is taken as the sign that the verification went
     * through.
     */
    private static void verify(OrderConsumeActivity a, int times) {
        ((EditText) a.findViewById(R.id.et_buy_vip_num)).setText(String.valueOf(times));
        AppDriver.tap(a.findViewById(R.id.tv_consume_confirm));
        // latestDialog must be the confirmation opened by the confirm tap, and tv_alert_confirm is
        // its accept button.
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.tv_alert_confirm));
        AppDriver.waitFor(a::isFinishing);
    }

    @Test
    public void verifiesAScannedCustomerOnce() throws Exception {
        AppDriver.login("13900139000", "store1234");
        JsonObject customer = AppDriver.backend().store().find("users", 1);
        // Read before scanning so both the label and the later check use the same starting count.
        // With a starting count of 5, the label must read 可核销次数：5次 and the record must hold 4
        // after one verification.
        int before = customer.get("write_off_num").getAsInt();
        // The JSON payload's id matches users row 1 fetched above, and that is the row whose count
        // the screen must show.
        OrderConsumeActivity a = scan("{\"type\":\"99reservation\",\"id\":1}");
        AppDriver.capture(a.getWindow().getDecorView(), "94-order-consume");
        assertEquals("会员手机号：13800138000", ((TextView) a.findViewById(R.id.tv_consume_shop_name)).getText().toString());
        assertEquals("可核销次数：" + before + "次", ((TextView) a.findViewById(R.id.tv_consume_count)).getText().toString());
        verify(a, 1);
        assertEquals(before - 1, customer.get("write_off_num").getAsInt());
    }

    @Test
    public void aCodeThatIsNoOrderIsRefused() {
        AppDriver.login("13900139000", "store1234");
        // A plain URL is not the JSON order payload, so the screen must show its error toast and
        // close instead of loading a customer.
        OrderConsumeActivity a = scan("https://example.com/not-an-order");
        assertEquals("订单信息错误", AppDriver.toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theCountFallsWithEachVerificationAndAtZeroTheCustomerIsAskedToRenew() {
        JsonObject customer = AppDriver.backend().store().find("users", 4);
        // The count is read before login and then verified in full (times equals left), so the
        // record must drop to exactly 0, not merely fall.
        int left = customer.get("write_off_num").getAsInt();
        AppDriver.login("13900139000", "store1234");
        verify(scan("{\"type\":\"99reservation\",\"id\":4}"), left);
        assertEquals(0, customer.get("write_off_num").getAsInt());

        // Switches to a customer account to see the used-up count from the customer's side on the
        // QR screen.
        AppDriver.login("13300133001", "user1234");
        OrderConsumeQrActivity qr = AppDriver.open(OrderConsumeQrActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderConsumeQrActivity.class));
        // The label gets its 剩余 prefix only once the backend answer has filled it, so waiting for
        // the prefix avoids reading the placeholder text.
        AppDriver.waitFor(() -> ((TextView) qr.findViewById(R.id.tv_consume_surplus_number)).getText().toString().startsWith("剩余"));
        assertEquals("剩余0次", ((TextView) qr.findViewById(R.id.tv_consume_surplus_number)).getText().toString());
        // A zero count must have opened a dialog. The helpers search its whole view tree for the
        // renewal question and the renew button, and follow then expects VipCentreActivity to
        // start.
        android.app.Dialog ask = AppDriver.latestDialog();
        assertTrue(hasText(ask.getWindow().getDecorView(), "您当前无核销次数了，是否去续费？"));
        clickText(ask.getWindow().getDecorView(), "去续费");
        AppDriver.follow(qr, VipCentreActivity.class);
    }

    /**
     * Depth-first search that returns true at the first TextView whose full text equals the given
     * text. Groups are searched child by child, and any other view gives false.
     */
    private static boolean hasText(android.view.View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int k = 0; k < ((android.view.ViewGroup) root).getChildCount(); k++) {
                if (hasText(((android.view.ViewGroup) root).getChildAt(k), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clicks every matching TextView in the tree, not only the first. If nothing matches it
     * returns silently, so a missing button shows up only when the expected next screen never
     * starts.
     */
    private static void clickText(android.view.View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int k = 0; k < ((android.view.ViewGroup) root).getChildCount(); k++) {
                clickText(((android.view.ViewGroup) root).getChildAt(k), text);
            }
        }
    }
}
