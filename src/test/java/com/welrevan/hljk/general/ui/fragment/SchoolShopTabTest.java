/*
 * Opens MainActivity, switches tab by tapping a navigation button, and finds the tab's list as the
 * rlv_public_all RecyclerView inside the tab's pager view. The School test taps the first video,
 * expects WebH5Activity with the video URL in its extras, then searches by the second row's title
 * and expects the list to shrink to that one article. The Shop test waits for goods and categories
 * and follows a goods tap to its detail screen.
 */
package com.welrevan.hljk.general.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.shop.ui.activity.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.melvalix.library.network.api.ApiConfig;

/** The School tab (categories, video list, H5 video) and the Shop tab (categories, goods, goods detail). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SchoolShopTabTest {

    private static RecyclerView list(MainActivity main, int pagerId) {
        View pager = main.findViewById(pagerId);
        // Returns null while the pager view does not exist yet, so the waits keep polling instead
        // of failing.
        return pager == null ? null : pager.findViewById(R.id.rlv_public_all);
    }

    private static void tapRow(RecyclerView rv, int position) {
        // An exact 1080x1920 measure and layout makes the RecyclerView create holders for the
        // visible rows, so the tapped position has an itemView.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        AppDriver.tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static MainActivity tab(int tabId) {
        MainActivity main = AppDriver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.tap(main.findViewById(tabId));
        // The fixed settle gives the tab switch time to attach the tab's pager.
        AppDriver.settle(500);
        return main;
    }

    @Test
    public void schoolTabListsVideosAndOpensOne() throws Exception {
        AppDriver.login();
        MainActivity main = tab(R.id.rb_nav_school);
        assertTrue(AppDriver.waitFor(() -> list(main, R.id.vp_school) != null && list(main, R.id.vp_school).getAdapter().getItemCount() >= 2));
        AppDriver.capture(main.getWindow().getDecorView(), "school_tab");
        tapRow(list(main, R.id.vp_school), 0);
        WebH5Activity video = AppDriver.follow(main, WebH5Activity.class);
        // The extras are compared in their string form, so the video base URL may sit in any
        // extra.
        assertTrue(String.valueOf(video.getIntent().getExtras()).contains(ApiConfig.HTTP_VIDEO));

        // a title search reloads the list with the matching articles only
        RecyclerView rv = list(main, R.id.vp_school);
        com.welrevan.hljk.general.adapter.HealthArticleListAdapter rows = (com.welrevan.hljk.general.adapter.HealthArticleListAdapter) rv.getAdapter();
        String title = rows.getData().get(1).getTitle();
        ((SchoolContentFragment) androidx.fragment.app.FragmentManager.findFragment(rv)).searchArticle(title);
        // rows is the same adapter object read before the search. The check passes once its data
        // holds a single article with the searched title.
        assertTrue(AppDriver.waitFor(() -> rows.getData().size() == 1 && title.equals(rows.getData().get(0).getTitle())));
    }

    @Test
    public void shopTabListsGoodsAndOpensTheirDetail() throws Exception {
        AppDriver.login();
        MainActivity main = tab(R.id.rb_nav_shop);
        // Both the goods list and the classify list must be filled in the same poll before the
        // screenshot.
        assertTrue(AppDriver.waitFor(() -> list(main, R.id.vp_goods) != null && list(main, R.id.vp_goods).getAdapter().getItemCount() >= 1
                && ((RecyclerView) main.findViewById(R.id.rv_shop_classify)).getAdapter().getItemCount() >= 2));
        AppDriver.capture(main.getWindow().getDecorView(), "shop_tab");
        tapRow(list(main, R.id.vp_goods), 0);
        AppDriver.follow(main, GoodsDetailActivity.class);
    }
}
