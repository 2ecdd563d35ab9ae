/*
 * Opens My Posts from the Square tab and checks that it lists exactly the store's posts with
 * user_id 1, at least three of them. It then deletes post 5 through its delete control and the
 * confirm dialog. Afterwards the list must be one row shorter, and the store must no longer find
 * post 5.
 */
package com.welrevan.hljk.square.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.square.adapter.SquareListAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** My posts, and deleting one of them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class SquareMineTest {

    @Test
    public void listsMyPostsAndDeletesOne() throws Exception {
        BackendServer server = AppDriver.backend();
        AppDriver.login();
        MainActivity main = AppDriver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.waitFor(() -> main.findViewById(R.id.rb_nav_square).getVisibility() == View.VISIBLE);
        AppDriver.tap(main.findViewById(R.id.rb_nav_square));
        // settle gives the tab time to show its content before the My Posts link is tapped.
        AppDriver.settle(500);
        AppDriver.tap(main.findViewById(R.id.tv_square_mine));
        SquareMineActivity mine = AppDriver.follow(main, SquareMineActivity.class);

        RecyclerView rv = mine.findViewById(R.id.rlv_public_all);
        int count = server.store().where("square_posts", p -> p.get("user_id").getAsInt() == 1).size();
        assertTrue(count >= 3);
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == count));
        List<String> texts = AppDriver.capture(mine.getWindow().getDecorView(), "square-mine");
        assertTrue(texts.toString(), texts.contains("泡脚二十分钟，睡得特别香。") && texts.contains("第一次艾灸，暖暖的很舒服。"));

        // The loop does not break, so the last index with id "5" is kept; if post 5 is absent, row
        // stays -1, no holder is found and the lookup below throws.
        int row = -1;
        List<com.welrevan.hljk.square.entity.SquareList> data = ((SquareListAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals("5")) {
                row = i;
            }
        }
        // The lambda needs an effectively final copy of row.
        final int r = row;
        AppDriver.waitFor(() -> rv.findViewHolderForAdapterPosition(r) != null);
        View del = rv.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.tv_square_list_del);
        // The delete control must be visible on one's own post before it is tapped.
        assertTrue(del.getVisibility() == View.VISIBLE);
        AppDriver.tap(del);
        // Tapping delete alone removes nothing; the confirm button of the latest dialog has to be
        // pressed.
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == count - 1));
        assertNull(server.store().find("square_posts", "5"));
    }
}
