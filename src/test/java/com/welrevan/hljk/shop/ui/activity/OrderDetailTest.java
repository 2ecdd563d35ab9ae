/*
 * Robolectric tests that drive the order detail, logistics, refund, after-sale and evaluation
 * screens through AppDriver against the stub backend's Store. Most tests clone seed order 2 with a
 * chosen status and open a screen. Each then waits until the backend's reply is rendered, acts on
 * the views, and checks the window's texts or the stored rows. Results from the reason picker and
 * the photo picker are handed to the receiving activity by hand. The status checks read the same
 * JsonObject that Store.insert returned, so they expect the backend to change that object in
 * place.
 */
package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.Store;

/** Order detail, logistics, a refund with reason and photos (after-sale of a received item), evaluating bought goods. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailTest {

    /**
     * Deep-copies seed order 2 so the seed stays untouched, and drops the id so the inserted copy
     * gets its own. The order number is "D", the status and the nanosecond clock; status "1" gives
     * D1 followed by clock digits, so detail() waits for a number no other order shows.
     */
    private static JsonObject order(String status) {
        Store st = AppDriver.backend().store();
        JsonObject o = st.find("orders", 2).deepCopy();
        o.remove("id");
        o.addProperty("status", status);
        o.addProperty("evaluate_status", "0");
        o.addProperty("order_no", "D" + status + System.nanoTime());
        return st.insert("orders", o);
    }

    /**
     * Returns only once the order number appears among the window's texts, the sign that the
     * detail request has come back and been bound.
     */
    private static OrderDetailActivity detail(JsonObject o) {
        AppDriver.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("id", o.get("id").getAsString());
        OrderDetailActivity a = AppDriver.open(OrderDetailActivity.class, intent);
        AppDriver.waitFor(() -> AppDriver.allTexts(a.getWindow().getDecorView()).contains(o.get("order_no").getAsString()));
        return a;
    }

    /**
     * Reaches the seeded order M1700000000002 as a user would, from the mine tab's tv_order_dsh
     * entry through the order list. This covers the list-to-detail hand-off as well as the shipped
     * state, the name 张三 and the ¥128.00 total.
     */
    @Test
    public void showsTheOrderAndTracksItsParcel() throws Exception {
        AppDriver.login();
        com.welrevan.hljk.host.MainActivity main = AppDriver.mineTab();
        AppDriver.tap(main.findViewById(R.id.tv_order_dsh));
        OrderActivity orders = AppDriver.follow(main, OrderActivity.class);
        AppDriver.orderRow(orders, 3, "M1700000000002").performClick();
        OrderDetailActivity a = AppDriver.follow(orders, OrderDetailActivity.class);
        AppDriver.waitFor(() -> AppDriver.allTexts(a.getWindow().getDecorView()).contains("M1700000000002"));
        AppDriver.capture(a.getWindow().getDecorView(), "122-order-detail");
        List<String> texts = AppDriver.allTexts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("卖家已发货") && texts.contains("张三") && texts.contains("¥128.00"));
        // a shipped order confirms itself 10 days on
        assertTrue(texts.toString(), texts.contains("还剩9天23小时自动确认"));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.gv_mch)).getAdapter().getItemCount());
        // The logistics screen loads the track on its own, so the test waits for a known track
        // entry before capturing the screen.
        AppDriver.tap(a.findViewById(R.id.tv_logistics));
        OrderLogisticsActivity track = AppDriver.follow(a, OrderLogisticsActivity.class);
        AppDriver.waitFor(() -> AppDriver.allTexts(track.getWindow().getDecorView()).contains("快件已到达杭州转运中心"));
        AppDriver.capture(track.getWindow().getDecorView(), "123-logistics");
        assertTrue(AppDriver.allTexts(track.getWindow().getDecorView()).contains("快件已到达杭州转运中心"));
    }

    /**
     * An express number the stub does not know leaves the track list with no adapter at all. The
     * 800 ms settle gives the request time to answer before that is checked.
     */
    @Test
    public void anUnknownParcelNumberShowsNoTrack() {
        AppDriver.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderLogisticsActivity.class);
        intent.putExtra("express_no", "NOPE000");
        intent.putExtra("express_company", "顺丰速运");
        OrderLogisticsActivity track = AppDriver.open(OrderLogisticsActivity.class, intent);
        AppDriver.settle(800);
        assertNull(((RecyclerView) track.findViewById(R.id.address_logist)).getAdapter());
    }

    /**
     * Status "1" is the paid state that offers tv_tui_kuan. The form is submitted three times:
     * first with nothing, then with a reason but no photo, each time expecting a toast naming what
     * is missing.
     */
    @Test
    public void aRefundNeedsAReasonAndAPhotoAndPutsTheOrderIntoRefunding() throws Exception {
        JsonObject o = order("1");
        OrderDetailActivity a = detail(o);
        AppDriver.tap(a.findViewById(R.id.tv_tui_kuan));
        OrderTkActivity tk = AppDriver.follow(a, OrderTkActivity.class);
        AppDriver.capture(tk.getWindow().getDecorView(), "124-refund");
        AppDriver.tap(tk.findViewById(R.id.btn_submit));
        assertEquals("请选择退款原因", AppDriver.toast());
        AppDriver.tap(tk.findViewById(R.id.tv_return));
        TkReasonActivity reason = AppDriver.follow(tk, TkReasonActivity.class);
        RecyclerView reasons = reason.findViewById(R.id.rv_order_cancle);
        // The reasons come from the backend, so waiting for all three rows also keeps clickItem
        // from meeting a null view holder.
        AppDriver.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 3);
        // Position 2 is the third reason, which the form then shows as 商品质量问题.
        clickItem(reasons, 2);
        AppDriver.tap(reason.findViewById(R.id.tv_order_cancle));
        // The picker's result intent is delivered to the refund form by hand; without it the form
        // never sees the chosen reason.
        shadowOf(tk).receiveResult(new Intent(tk, TkReasonActivity.class), Activity.RESULT_OK, shadowOf(reason).getResultIntent());
        assertEquals("商品质量问题", ((TextView) tk.findViewById(R.id.tv_return)).getText().toString());
        AppDriver.tap(tk.findViewById(R.id.btn_submit));
        assertEquals("请拍摄售后图片凭证", AppDriver.toast());
        // Gives the form one local photo, packed the way PictureSelector packs its own result
        // under CHOOSE_REQUEST.
        tk.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo()))));
        AppDriver.tap(tk.findViewById(R.id.btn_submit));
        AppDriver.waitFor(tk::isFinishing);
        // Status "5" is the refunding state. The refund row it creates starts at status "1" with a
        // non-empty images field.
        assertEquals("5", o.get("status").getAsString());
        JsonObject refund = AppDriver.backend().store().first("refunds", "order_id", o.get("id").getAsString());
        assertEquals("商品质量问题", refund.get("reason").getAsString());
        assertEquals("1", refund.get("status").getAsString());
        assertTrue(refund.get("images").getAsString().length() > 0);
    }

    /**
     * Status "2" is the shipped state, where each goods row hides its after-sale button.
     * Confirming receipt must make the order "3" and rebuild the goods list with the button shown.
     */
    @Test
    public void confirmingReceiptOpensEachItemToAfterSaleAReturnAndRefund() {
        JsonObject o = order("2");
        OrderDetailActivity a = detail(o);
        RecyclerView goods = a.findViewById(R.id.gv_mch);
        layout(goods);
        assertEquals(View.GONE, goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_detail_sh).getVisibility());
        AppDriver.tap(a.findViewById(R.id.tv_confirm));
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        // The detail reloads after confirming and gives gv_mch a new adapter, so the wait compares
        // adapters too. Checking the status alone could read the rows bound for the shipped order.
        AppDriver.waitFor(() -> o.get("status").getAsString().equals("3") && ((RecyclerView) a.findViewById(R.id.gv_mch)).getAdapter() != goods.getAdapter());
        RecyclerView received = a.findViewById(R.id.gv_mch);
        layout(received);
        View afterSale = received.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_detail_sh);
        assertEquals(View.VISIBLE, afterSale.getVisibility());
        AppDriver.tap(afterSale);
        OrderShActivity sh = AppDriver.follow(a, OrderShActivity.class);
        AppDriver.tap(sh.findViewById(R.id.tv_sh_thtk));
        OrderTkActivity tk = AppDriver.follow(sh, OrderTkActivity.class);
        // Choosing return-and-refund passes type "2" and the goods id to the refund form, and
        // closes the after-sale screen.
        assertEquals("2", tk.getIntent().getStringExtra("type"));
        assertEquals("2", tk.getIntent().getStringExtra("good_id"));
        assertTrue(sh.isFinishing());
    }

    /**
     * Status "3" offers an evaluate button on each goods row. The photo is supplied first, so text
     * is the only thing missing at the first submit.
     */
    @Test
    public void evaluatingABoughtItemStoresTheEvaluation() throws Exception {
        JsonObject o = order("3");
        OrderDetailActivity a = detail(o);
        RecyclerView goods = a.findViewById(R.id.gv_mch);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        AppDriver.tap(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_detail_appraise));
        OrderAppraisePubActivity pub = AppDriver.follow(a, OrderAppraisePubActivity.class);
        AppDriver.capture(pub.getWindow().getDecorView(), "126-appraise");
        pub.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo()))));
        AppDriver.tap(pub.findViewById(R.id.btn_submit));
        AppDriver.settle(1500);
        assertEquals("请输入评价内容", AppDriver.toast());
        ((EditText) pub.findViewById(R.id.edit_desc)).setText("艾灸盒做工扎实");
        AppDriver.tap(pub.findViewById(R.id.btn_submit));
        AppDriver.waitFor(pub::isFinishing);
        JsonObject e = AppDriver.backend().store().first("evaluations", "order_id", o.get("id").getAsString());
        assertEquals("艾灸盒做工扎实", e.get("content").getAsString());
        assertEquals(1, e.getAsJsonArray("imageslist").size());
        // Storing the evaluation moves evaluate_status from the "0" set by order() to "1".
        assertEquals("1", o.get("evaluate_status").getAsString());
    }

    /**
     * Writes a few bytes to a uniquely named file in the cache dir so the upload has a real file
     * to read. Both the path and the real path of the LocalMedia point at it.
     */
    private static LocalMedia photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        LocalMedia m = new LocalMedia();
        m.setId(7);
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setMimeType("image/png");
        return m;
    }

    /**
     * Inserts two received orders under user_id 3 for this login, with evaluate_status left as
     * copied from seed order 2. The pending tab must list exactly those two, and the done tab
     * shows a seeded evaluation.
     */
    @Test
    public void listsPendingAndDoneEvaluationsAndOpensOneToEvaluate() throws Exception {
        AppDriver.login("13700137000", "user1234");
        Store st = AppDriver.backend().store();
        for (int i = 0; i < 2; i++) {
            JsonObject o = st.find("orders", 2).deepCopy();
            o.remove("id");
            o.addProperty("user_id", 3);
            o.addProperty("status", "3");
            o.addProperty("order_no", "E" + System.nanoTime());
            st.insert("orders", o);
        }
        OrderAppraiseActivity a = AppDriver.open(OrderAppraiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderAppraiseActivity.class));
        RecyclerView pending = list(a, 0);
        AppDriver.waitFor(() -> pending.getAdapter().getItemCount() == 2);
        AppDriver.capture(a.getWindow().getDecorView(), "126-appraise-list");
        assertEquals(2, pending.getAdapter().getItemCount());
        RecyclerView done = list(a, 1);
        AppDriver.waitFor(() -> done.getAdapter().getItemCount() >= 1);
        layout(done);
        assertTrue(AppDriver.allTexts(done).toString(), AppDriver.allTexts(done).contains("味道清甜，每天一杯。"));
        layout(pending);
        AppDriver.tap(pending.findViewHolderForAdapterPosition(0).itemView);
        AppDriver.settle(300);
        OrderAppraisePubActivity pub = AppDriver.follow(a, OrderAppraisePubActivity.class);
        assertTrue(AppDriver.allTexts(pub.getWindow().getDecorView()).contains("家用艾灸盒"));
    }

    /**
     * Takes the tab's page fragment from the ViewPager's FragmentPagerAdapter and finds its
     * rlv_public_all list. That fragment's view must already exist, or getView returns null.
     */
    private static RecyclerView list(OrderAppraiseActivity a, int tab) {
        ViewPager vp = a.findViewById(R.id.vp_content);
        return ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.rlv_public_all);
    }

    /**
     * An exact 1080 by 8000 layout makes a RecyclerView bind every row that fits, so
     * findViewHolderForAdapterPosition returns a holder instead of null.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

    /**
     * Lays the list out first so the holder exists, then lets the click settle for 300 ms.
     */
    private static void clickItem(RecyclerView rv, int position) {
        layout(rv);
        AppDriver.tap(rv.findViewHolderForAdapterPosition(position).itemView);
        AppDriver.settle(300);
    }

}
