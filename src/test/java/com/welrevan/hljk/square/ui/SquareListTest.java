/*
 * Checks the Square list screen reached two ways from the Square tab. Through the more link it
 * must list every stored post; through the first category it must list the stored posts of type
 * "1". The row and pos helpers locate rows by post id rather than by a fixed position, so the
 * checks hold in any list order. The category test then toggles the like on post 1 off and back
 * on, and forwards post 3.
 */
package com.welrevan.hljk.square.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.umeng.ShareActivity;
import com.welrevan.hljk.umeng.ShareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** The posts of a category, or all of them (更多); like one and forward one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class SquareListTest {

    /**
     * Waits for the holder at pos, then returns its child view with the given id; if the holder
     * never appears, the second lookup yields null and the call throws.
     */
    private static View row(RecyclerView rv, int pos, int id) {
        AppDriver.waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /**
     * Scans the SquareListAdapter data and returns the first index whose id equals the one given;
     * an id that is not listed fails the test with an AssertionError naming the post.
     */
    private static int pos(RecyclerView rv, String id) {
        java.util.List<com.welrevan.hljk.square.entity.SquareList> data = ((com.welrevan.hljk.square.adapter.SquareListAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(id)) {
                return i;
            }
        }
        throw new AssertionError("post " + id + " not listed");
    }

    /**
     * Unlike the home test's helper, it logs in by itself and does not wait for any list to fill,
     * so callers wait on their own screen.
     */
    private static MainActivity squareTab() {
        AppDriver.login();
        MainActivity main = AppDriver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.waitFor(() -> main.findViewById(R.id.rb_nav_square).getVisibility() == View.VISIBLE);
        AppDriver.tap(main.findViewById(R.id.rb_nav_square));
        return main;
    }

    @Test
    public void moreListsEveryPost() {
        BackendServer server = AppDriver.backend();
        MainActivity main = squareTab();
        AppDriver.tap(main.findViewById(R.id.tv_square_more));
        SquareListActivity list = AppDriver.follow(main, SquareListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rlv_public_all);
        int all = server.store().list("square_posts").size();
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == all));
    }

    @Test
    public void listsACategoryLikesAPostAndForwardsOne() throws Exception {
        BackendServer server = AppDriver.backend();
        MainActivity main = squareTab();
        RecyclerView types = main.findViewById(R.id.rv_square_type);
        // Called only for its wait, so that the first category row exists before its itemView is
        // tapped.
        row(types, 0, R.id.tv_square_home_type);
        AppDriver.tap(types.findViewHolderForAdapterPosition(0).itemView);

        SquareListActivity list = AppDriver.follow(main, SquareListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rlv_public_all);
        // The expected size comes from the store's type "1" posts, and it must be at least two
        // because posts 1 and 3 are both looked up below.
        int inCategory = server.store().where("square_posts", p -> p.get("type").getAsString().equals("1")).size();
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == inCategory));
        assertTrue(inCategory >= 2);
        AppDriver.capture(list.getWindow().getDecorView(), "square-list");
        int p1 = pos(rv, "1");
        int p3 = pos(rv, "3");
        assertEquals("今天坚持早睡早起第30天！", ((TextView) row(rv, p1, R.id.tv_square_list_content)).getText().toString());
        assertEquals("泡脚二十分钟，睡得特别香。", ((TextView) row(rv, p3, R.id.tv_square_list_content)).getText().toString());

        // post 1 has one like (the user's own); tapping it again takes the like back
        AppDriver.tap(row(rv, p1, R.id.ll_square_list_zan));
        // The row is fetched inside the condition so each check reads the current row view; the
        // counter must go from 1 to 0.
        assertTrue(AppDriver.waitFor(() -> "0".equals(((TextView) row(rv, p1, R.id.tv_square_list_zan)).getText().toString())));
        assertTrue(server.store().where("square_likes", l -> l.get("target_id").getAsString().equals("1")).isEmpty());
        AppDriver.tap(row(rv, p1, R.id.ll_square_list_zan));
        assertTrue(AppDriver.waitFor(() -> "1".equals(((TextView) row(rv, p1, R.id.tv_square_list_zan)).getText().toString())));
        // After the second tap exactly one like for post 1 is back in the store, so the toggle
        // neither duplicates a row nor leaves it out.
        assertEquals(1, server.store().where("square_likes", l -> l.get("target_id").getAsString().equals("1")).size());

        AppDriver.tap(row(rv, p3, R.id.ll_square_list_share));
        ShareActivity share = AppDriver.follow(list, ShareActivity.class);
        ShareInfo info = (ShareInfo) share.getIntent().getSerializableExtra("shareInfo");
        // The URL doubles as the failure message, so a mismatch shows the actual value; the share
        // screen must also receive the post id as a plain "id" extra.
        assertTrue(info.getShareUrl(), info.getShareUrl().endsWith("/share/square/3?id=3"));
        assertEquals("3", share.getIntent().getStringExtra("id"));
    }
}
