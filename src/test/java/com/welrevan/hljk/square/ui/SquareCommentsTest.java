/*
 * Opens post 1 as a logged-in user, follows its first comment to the full reply list, and checks
 * that list against the stub backend's store before writing a reply. The expected reply count is
 * read from the square_comments rows whose root_id is "1", so it follows whatever the store holds.
 * An empty submit must leave that count unchanged. A filled submit must raise both the store and
 * the on-screen list by exactly one.
 */
package com.welrevan.hljk.square.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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

import stubs.server.BackendServer;

/** All replies of a comment, and writing one (an empty one is refused). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class SquareCommentsTest {

    @Test
    public void readsAllRepliesAndWritesOne() throws Exception {
        // The backend handle is taken before login so the test can query the same store the app
        // reads.
        BackendServer server = AppDriver.backend();
        AppDriver.login();
        SquareDetailActivity detail = AppDriver.open(SquareDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SquareDetailActivity.class).putExtra("id", "1"));
        RecyclerView comments = detail.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> comments.findViewHolderForAdapterPosition(0) != null);
        // The tap goes to the comment area inside the row, not to the row itself, and the next
        // step expects it to start SquareCommentListActivity.
        AppDriver.tap(comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_square_list_comment));

        SquareCommentListActivity all = AppDriver.follow(detail, SquareCommentListActivity.class);
        RecyclerView replies = all.findViewById(R.id.rlv_public_all);
        int count = server.store().where("square_comments", c -> c.get("root_id").getAsString().equals("1")).size();
        // With fewer than two stored replies the list check below would say little, so the test
        // demands at least two.
        assertTrue(count >= 2);
        assertTrue(AppDriver.waitFor(() -> replies.getAdapter().getItemCount() == count));
        List<String> texts = AppDriver.capture(all.getWindow().getDecorView(), "square-comments");
        assertTrue(texts.toString(), texts.contains("一起加油～") && texts.contains("我也要早睡。"));

        AppDriver.waitFor(() -> replies.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first reply is expected to open the writing screen.
        AppDriver.tap(replies.findViewHolderForAdapterPosition(0).itemView);
        ReleaseCommentActivity write = AppDriver.follow(all, ReleaseCommentActivity.class);
        // The text field is still empty here, so the submit must be refused; settle gives the
        // toast time to show.
        AppDriver.tap(write.findViewById(R.id.tv_release_comment));
        AppDriver.settle(300);
        assertEquals("请输入内容", AppDriver.toast());
        // The store is queried again to prove the refused submit added no row.
        assertEquals(count, server.store().where("square_comments", c -> c.get("root_id").getAsString().equals("1")).size());

        ((EditText) write.findViewById(R.id.et_release_comment)).setText("早睡早起身体好");
        AppDriver.tap(write.findViewById(R.id.tv_release_comment));
        // A successful submit finishes the writing screen, which is what the wait observes. The
        // reply list from the earlier screen, still held in replies, must then reach count + 1.
        assertTrue(AppDriver.waitFor(write::isFinishing));
        assertTrue(server.store().first("square_comments", "content", "早睡早起身体好") != null);
        assertTrue(AppDriver.waitFor(() -> replies.getAdapter().getItemCount() == count + 1));
    }
}
