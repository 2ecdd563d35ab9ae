/*
 * Checks, under Robolectric, that a logged-in user's interaction records list the like and comment
 * records kept by the stub backend, and that tapping a record opens the post it belongs to. The
 * test logs in, waits for the list to fill, captures the rendered texts and matches them, then
 * taps row 0. It passes only if the detail screen was started with that row's article id as its
 * "id" extra.
 */
package com.welrevan.hljk.square.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Likes and comments others left on my posts; a record opens its post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class InteractiveRecordTest {

    @Test
    public void listsLikesAndCommentsOnMyPostsAndOpensThePost() throws Exception {
        AppDriver.login();
        InteractiveRecordActivity records = AppDriver.open(InteractiveRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InteractiveRecordActivity.class));
        RecyclerView rv = records.findViewById(R.id.rlv_inter);
        // At least two rows are needed, because the next assertions expect a like record and a
        // comment record on screen together.
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() >= 2));
        List<String> texts = AppDriver.capture(records.getWindow().getDecorView(), "square-interactions");
        assertTrue(texts.toString(), texts.contains("赞了你的动态") && texts.contains("评论了你的动态"));
        assertTrue(texts.toString(), texts.contains("泡脚水里加点艾叶效果更好。") && texts.contains("养生达人"));

        // The view holder stays null until the list has laid out, so the test waits for it before
        // tapping.
        AppDriver.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        AppDriver.tap(rv.findViewHolderForAdapterPosition(0).itemView);
        SquareDetailActivity detail = AppDriver.follow(records, SquareDetailActivity.class);
        // Row 0 was tapped, so the expected id comes from the adapter's first data item rather
        // than from any screen text.
        assertEquals(((com.welrevan.hljk.square.adapter.InteractiveRecordAdapter) rv.getAdapter()).getData().get(0).getArticle_id(),
                detail.getIntent().getStringExtra("id"));
    }
}
