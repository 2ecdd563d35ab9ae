package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** Jobs 65 (reviewing store applications in H5) and 67 (moxibustion order records). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreApplyTest {

    private static ListView rows(Fragment f) {
        return ((PullToRefreshListView) f.getView().findViewById(R.id.pl_data)).getRefreshableView();
    }

    @Test
    public void storeApprovesAWaitingApplicationInTheH5Page() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login("13900139000", "store1234");
        StoreApplyActivity a = AppDriver.open(StoreApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreApplyActivity.class));
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        ListView waiting = rows(tabs.get(0));
        AppDriver.waitFor(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() >= 2);
        AppDriver.capture(a.getWindow().getDecorView(), "65-store-applies");
        int before = s.store().where("store_applies", o -> o.get("store_id").getAsString().equals("1") && o.get("status").getAsString().equals("1")).size();
        assertEquals(before, waiting.getAdapter().getCount());

        waiting.getAdapter().getView(0, null, waiting).performClick();
        UserH5Activity h5 = AppDriver.follow(a, UserH5Activity.class);
        int id = h5.getIntent().getIntExtra("id", 0);
        WebView web = h5.findViewById(R.id.web_view);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100); // the page has loaded
        assertEquals(View.VISIBLE, h5.findViewById(R.id.ll_operate).getVisibility());
        h5.findViewById(R.id.ll_ok).performClick();
        AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        AppDriver.waitFor(() -> "已通过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", s.store().find("store_applies", id).get("status").getAsString());
        assertEquals(View.GONE, h5.findViewById(R.id.ll_operate).getVisibility());
    }

    @Test
    public void moxibustionRecordsOfTheUserAndOfTheStore() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login("13700137000", "user1234");
        OrderMoxaRecordActivity mine = AppDriver.open(OrderMoxaRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderMoxaRecordActivity.class).putExtra("isShop", false));
        RecyclerView rv = mine.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        AppDriver.capture(mine.getWindow().getDecorView(), "67-moxa-records");
        assertEquals(s.store().where("offline_logs", "user_id", 3).size(), rv.getAdapter().getItemCount());

        AppDriver.login("13900139000", "store1234");
        OrderMoxaRecordActivity shop = AppDriver.open(OrderMoxaRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderMoxaRecordActivity.class).putExtra("isShop", true));
        RecyclerView rv2 = shop.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv2.getAdapter().getItemCount() >= 2);
        assertEquals(s.store().where("offline_logs", "store_id", "1").size(), rv2.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(mine.getWindow().getDecorView()).size() > 0);
    }
}
