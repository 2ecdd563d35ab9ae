/*
 * Exercises three store flows against the backend store. A store account reviews applications: the
 * first tab must match store 1's waiting rows, a row opens an H5 page that hands foreign links to
 * another activity, and approving through a dialog sets the row's status to 2. A lifecycle test
 * requires exactly one UPDATE_APPLY_LIST receiver while the list is open and none after destroy. A
 * user evaluates a moxibustion record, after which a store sees its own records, and a user fills
 * in a store application with an area picked level by level and four uploaded photos. The helpers
 * find page fragments, force a RecyclerView layout and feed back a picked photo.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** Reviewing store applications in H5, filling in a store application from its order, and moxibustion order records (evaluating one). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreApplyTest {

    /** The activity's own page fragments, in order (without helper fragments such as Glide's). */
    private static List<Fragment> tabsOf(androidx.fragment.app.FragmentActivity a) {
        // Copies the manager's list so that removeIf leaves the manager's own list alone.
        // Fragments without a view are dropped, so only created pages remain, in their added
        // order.
        List<Fragment> l = new java.util.ArrayList<>(a.getSupportFragmentManager().getFragments());
        l.removeIf(f -> f.getClass().getName().startsWith("com.bumptech") || f.getView() == null);
        return l;
    }


    /**
     * Expects a fragment whose view holds pl_data; tabsOf has already excluded fragments with no
     * view.
     */
    private static ListView rows(Fragment f) {
        return ((PullToRefreshListView) f.getView().findViewById(R.id.pl_data)).getRefreshableView();
    }

    @Test
    public void storeApprovesAWaitingApplicationInTheH5Page() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login("13900139000", "store1234");
        StoreApplyActivity a = AppDriver.open(StoreApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreApplyActivity.class));
        List<Fragment> tabs = tabsOf(a);
        ListView waiting = rows(tabs.get(0));
        // The wait for at least 2 rows only makes sure the seeded rows have arrived. The exact
        // count is checked against the store two lines down.
        AppDriver.waitFor(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() >= 2);
        AppDriver.capture(a.findViewById(android.R.id.content), "65-store-applies");
        // Counts store 1's applications with status 1. Both fields are compared through
        // getAsString, so a numeric 1 and a string "1" in the JSON both match.
        int before = s.store().where("store_applies", o -> o.get("store_id").getAsString().equals("1") && o.get("status").getAsString().equals("1")).size();
        assertEquals(before, waiting.getAdapter().getCount());

        // The row is built unattached and clicked, so its own click listener has to open the
        // detail page.
        waiting.getAdapter().getView(0, null, waiting).performClick();
        UserH5Activity h5 = AppDriver.follow(a, UserH5Activity.class);
        String id = h5.getIntent().getStringExtra("id");
        WebView web = h5.findViewById(R.id.web_view);
        // a link to another site goes to the browser; this view, with its bridge, stays on the page
        String page = shadowOf(web).getLastLoadedUrl();
        // Calls the web client directly with a foreign URL. The loaded URL must stay the same, and
        // an intent carrying that URL as its data must be started.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/other");
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("https://example.org/other", shadowOf(h5).getNextStartedActivity().getDataString());
        // Reports progress 100 to the chrome client, after which the operate bar checked next must
        // be visible.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100); // the page has loaded
        assertEquals(View.VISIBLE, h5.findViewById(R.id.ll_operate).getVisibility());
        AppDriver.tap(h5.findViewById(R.id.ll_ok));
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        AppDriver.waitFor(() -> "已通过".equals(AppDriver.toast()));
        // The id comes from the H5 page's intent extra, so the status check reads the same
        // application that was opened.
        assertEquals("2", s.store().find("store_applies", id).get("status").getAsString());
        assertEquals(View.GONE, h5.findViewById(R.id.ll_operate).getVisibility());
    }

    @Test
    public void theReviewListListensOnceAndStopsWhenClosed() {
        AppDriver.login("13900139000", "store1234");
        org.robolectric.android.controller.ActivityController<StoreApplyActivity> c =
                org.robolectric.Robolectric.buildActivity(StoreApplyActivity.class).setup();
        // A second pause and resume must not add a receiver; registering on every resume would
        // make the count 2.
        c.pause().resume();
        assertEquals(1, updateReceivers());
        // After destroy the receiver must be unregistered, so the count drops to 0.
        c.pause().stop().destroy();
        assertEquals(0, updateReceivers());
    }

    /**
     * Counts every receiver registered on the application whose filter has the UPDATE_APPLY_LIST
     * action, whoever registered it.
     */
    private static long updateReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getIntentFilter().hasAction("UPDATE_APPLY_LIST")).count();
    }

    @Test
    public void moxibustionRecordsOfTheUserAndOfTheStore() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login("13700137000", "user1234");
        com.welrevan.hljk.host.MainActivity main = AppDriver.mineTab();
        AppDriver.tap(main.findViewById(R.id.tv_mine_order_moxa));
        OrderMoxaRecordActivity mine = AppDriver.follow(main, OrderMoxaRecordActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        AppDriver.capture(mine.findViewById(android.R.id.content), "67-moxa-records");
        // The shown rows must equal user 3's offline_logs. user_id is matched as a number here,
        // while store_id is matched as a string further down.
        assertEquals(s.store().where("offline_logs", "user_id", 3).size(), rv.getAdapter().getItemCount());
        // the write-off not yet evaluated (log 1, the older one) is evaluated from its row
        JsonObject log = s.store().find("offline_logs", 1);
        // holder lays the list out first, because findViewHolderForAdapterPosition returns null
        // for rows that have not been laid out.
        AppDriver.tap(holder(rv, 1).itemView.findViewById(R.id.tv_item_record_evaluate));
        com.welrevan.hljk.nine.ui.customer.OrderEvaluateActivity e = AppDriver.follow(mine, com.welrevan.hljk.nine.ui.customer.OrderEvaluateActivity.class);
        ((EditText) e.findViewById(R.id.et_evaluate_content)).setText("艾灸很舒服");
        for (int bar : new int[]{R.id.rbr_evaluate_star_effect, R.id.rbr_evaluate_star_attitude, R.id.rbr_evaluate_star_skill,
                R.id.rbr_evaluate_star_env, R.id.rbr_evaluate_star_result}) {
            ((android.widget.RatingBar) e.findViewById(bar)).setRating(5);
        }
        e.findViewById(R.id.tv_evaluate_submit).performClick();
        AppDriver.waitFor(e::isFinishing);
        // After the evaluate screen finishes, the log must read is_evaluate 1 and an evaluation
        // keyed by log_id "1" must hold the typed text.
        assertEquals(1, log.get("is_evaluate").getAsInt());
        assertEquals("艾灸很舒服", s.store().first("store_evaluations", "log_id", "1").get("content").getAsString());

        // Clears the token and user info before the second login, so the store account starts from
        // a logged-out state.
        cn.melvalix.library.network.UserPrefs.setAccessToken(null);
        cn.melvalix.library.network.UserPrefs.setUserInfo(null);
        AppDriver.login("13900139000", "store1234");
        com.welrevan.hljk.host.MainActivity storeMain = AppDriver.mineTab();
        // The store's entry is picked from the module list by its label text.
        AppDriver.tapOption(storeMain, R.id.rlv_store_module, "艾灸订单管理");
        OrderMoxaRecordActivity shop = AppDriver.follow(storeMain, OrderMoxaRecordActivity.class);
        RecyclerView rv2 = shop.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv2.getAdapter().getItemCount() >= 2);
        assertEquals(s.store().where("offline_logs", "store_id", "1").size(), rv2.getAdapter().getItemCount());
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rv, int pos) {
        // Measures and lays out at a fixed 1080 x 1920 so the RecyclerView creates and binds
        // holders for its visible rows. Without this pass the lookup finds no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /** Taps the picture and hands back one picked photo, as the gallery does. */
    private static void photo(Activity a, int viewId) throws Exception {
        AppDriver.tap(a.findViewById(viewId));
        // Tapping the picture starts the picker. That intent is taken here so that the result can
        // be delivered against the same request.
        Intent toPicker = shadowOf(a).getNextStartedActivity();
        File f = File.createTempFile("apply", ".png");
        // Writes a short temporary file for the picked media to point at. Both the path and the
        // real path use it.
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setMimeType("image/png");
        // putIntentResult packs the media list into the result intent, and receiveResult delivers
        // it to the activity as RESULT_OK for the picker request.
        shadowOf(a).receiveResult(toPicker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(m))));
    }

    @Test
    public void fillsInAStoreApplicationWithPhotosAndArea() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login();
        // Mine ▸ 全部订单 ▸ the store-package order ▸ 修改
        com.welrevan.hljk.host.MainActivity main = AppDriver.mineTab();
        AppDriver.tap(main.findViewById(R.id.tv_order_all));
        com.welrevan.hljk.shop.ui.activity.OrderActivity orders = AppDriver.follow(main, com.welrevan.hljk.shop.ui.activity.OrderActivity.class);
        // Finds the order with this number on the first tab and taps its edit button.
        AppDriver.tap(AppDriver.orderRow(orders, 0, "M1700000000003").findViewById(R.id.tv_xiu_gai));
        StoreApplyEditActivity a = AppDriver.follow(orders, StoreApplyEditActivity.class);
        AppDriver.capture(a.findViewById(android.R.id.content), "66-store-apply-edit");
        AppDriver.tap(a.findViewById(R.id.btn_submit));
        // Submitting with nothing filled shows the name field's hint as a toast. The expected
        // message is therefore read from the hint rather than written out.
        assertEquals(((TextView) a.findViewById(R.id.edit_username)).getHint().toString(), AppDriver.toast());
        ((EditText) a.findViewById(R.id.edit_username)).setText("周七");
        ((EditText) a.findViewById(R.id.edit_storename)).setText("九养健康拱墅店");
        ((EditText) a.findViewById(R.id.edit_address)).setText("莫干山路1号");
        AppDriver.tap(a.findViewById(R.id.btn_submit));
        // With the three text fields filled, the next missing field is the area, again reported
        // through its hint.
        assertEquals(((TextView) a.findViewById(R.id.tv_pcd)).getHint().toString(), AppDriver.toast());

        AppDriver.tap(a.findViewById(R.id.tv_pcd));
        AppDriver.waitFor(() -> AppDriver.latestDialog() != null && AppDriver.latestDialog().isShowing()
                && AppDriver.latestDialog().findViewById(R.id.rlv_address_name) != null);
        Dialog d = AppDriver.latestDialog();
        // Picks the first entry on each level until the dialog closes, for at most four levels.
        // The expected text below has province, city, district and street.
        for (int level = 0; level < 4 && d.isShowing(); level++) {
            RecyclerView names = d.findViewById(R.id.rlv_address_name);
            String first = ((TextView) holder(names, 0).itemView.findViewById(R.id.tv_item_address)).getText().toString();
            AppDriver.tap(holder(names, 0).itemView.findViewById(R.id.tv_item_address));
            // After each tap, either the dialog has closed or the list shows the next level. The
            // next level is detected by the first entry's text differing from the one just tapped.
            AppDriver.waitFor(() -> !d.isShowing() || !((TextView) holder(names, 0).itemView.findViewById(R.id.tv_item_address)).getText().toString().equals(first));
        }
        assertEquals("浙江省-杭州市-西湖区 文新街道", ((TextView) a.findViewById(R.id.tv_pcd)).getText().toString());
        int uploads = s.store().list("uploads").size();
        int[] pictures = {R.id.iv_identity_front, R.id.iv_identity_back, R.id.iv_store_header, R.id.iv_identity_image};
        // Each photo must raise the upload count by one before the next is picked. n is the target
        // after photo k, so k = 0 needs uploads + 1 and k = 3 needs uploads + 4. The extra 300 ms
        // gives the screen time to take the upload's answer.
        for (int k = 0; k < pictures.length; k++) {
            photo(a, pictures[k]);
            int n = uploads + k + 1;
            AppDriver.waitFor(() -> s.store().list("uploads").size() >= n);
            AppDriver.settle(300);
        }
        // The count before submitting is the index of the new row once the list has grown by one.
        int applies = s.store().list("store_open_applies").size();
        AppDriver.tap(a.findViewById(R.id.btn_submit));
        AppDriver.waitFor(a::isFinishing);
        assertEquals(applies + 1, s.store().list("store_open_applies").size());
        JsonObject apply = s.store().list("store_open_applies").get(applies);
        assertEquals("九养健康拱墅店", apply.get("title").getAsString());
        assertEquals("2", apply.get("goods_id").getAsString());
        // The saved row must carry the typed store name, goods_id 2, and a card_front path
        // containing /uploads/.
        assertTrue(apply.get("card_front").getAsString().contains("/uploads/"));
    }
}
