/*
 * Checks rules that span several screens against the stub backend. In one test a second account
 * likes and comments on post 4; the default user then checks that the like is stored once and that
 * the detail, My Posts and the interaction records each report exactly one like and one comment.
 * In the other test, on post 2, a long press on someone else's comment must open no popup. A long
 * press on one's own comment must offer delete, and deleting must remove that comment alone from
 * the store.
 */
package com.welrevan.hljk.square.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.square.adapter.InteractiveRecordAdapter;
import com.welrevan.hljk.square.adapter.SquareCommentAdapter;
import com.welrevan.hljk.square.adapter.SquareListAdapter;
import com.welrevan.hljk.square.entity.InteractiveRecord;
import com.welrevan.hljk.square.entity.SquareComment;
import com.welrevan.hljk.square.entity.SquareList;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** Rules of the Square: likes and comments count once and show everywhere; only one's own comment is deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class SquareRulesTest {

    /**
     * Each call opens a fresh detail activity, so reopening re-reads the backend; it returns once
     * the like counter has text, taken as the sign the post has loaded.
     */
    private static SquareDetailActivity detail(String id) {
        SquareDetailActivity d = AppDriver.open(SquareDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SquareDetailActivity.class).putExtra("id", id));
        AppDriver.waitFor(() -> ((TextView) d.findViewById(R.id.tv_square_list_zan)).getText().length() > 0);
        return d;
    }

    /**
     * Writes a comment from the detail's comment-count area and returns after the writing screen
     * finishes; callers reopen the detail to see the result.
     */
    private static void comment(SquareDetailActivity d, String text) {
        AppDriver.tap(d.findViewById(R.id.ll_square_list_comment_count));
        ReleaseCommentActivity write = AppDriver.follow(d, ReleaseCommentActivity.class);
        ((EditText) write.findViewById(R.id.et_release_comment)).setText(text);
        AppDriver.tap(write.findViewById(R.id.tv_release_comment));
        assertTrue(AppDriver.waitFor(write::isFinishing));
    }

    @Test
    public void aLikeAndACommentCountOnceInThePostMyPostsAndTheRecords() {
        BackendServer server = AppDriver.backend();
        // Logs in with an explicit second account, different from the default one that
        // AppDriver.login() uses later to read My Posts and the records.
        AppDriver.login("13700137000", "user1234");
        SquareDetailActivity d = detail("4");
        AppDriver.tap(d.findViewById(R.id.ll_square_list_zan));
        // A counter of "1" after a single tap requires post 4 to start with no likes.
        assertTrue(AppDriver.waitFor(() -> "1".equals(((TextView) d.findViewById(R.id.tv_square_list_zan)).getText().toString())));
        comment(d, "坚持就是胜利");
        // Exactly one like row for target 4 shows the tap created no duplicate.
        assertEquals(1, server.store().where("square_likes", l -> l.get("target_id").getAsString().equals("4")).size());
        SquareDetailActivity again = detail("4");
        // A reopened detail must read the comment count from the backend, so its header has to
        // show one comment.
        assertTrue(AppDriver.waitFor(() -> ((TextView) again.findViewById(R.id.tv_square_detail)).getText().toString().equals("全部评论(1)")));
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_square_list_zan)).getText().toString());

        AppDriver.login();
        SquareMineActivity mine = AppDriver.open(SquareMineActivity.class, new Intent(RuntimeEnvironment.getApplication(), SquareMineActivity.class));
        RecyclerView rv = mine.findViewById(R.id.rlv_public_all);
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() > 0));
        // give_num and comment_num are checked on post 4's adapter item, so My Posts must carry
        // the same counts as the detail.
        for (SquareList p : ((SquareListAdapter) rv.getAdapter()).getData()) {
            if (p.getId().equals("4")) {
                assertEquals("1", p.getGive_num());
                assertEquals("1", p.getComment_num());
            }
        }
        InteractiveRecordActivity records = AppDriver.open(InteractiveRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InteractiveRecordActivity.class));
        RecyclerView rr = records.findViewById(R.id.rlv_inter);
        assertTrue(AppDriver.waitFor(() -> rr.getAdapter().getItemCount() > 0));
        int likes = 0;
        int comments = 0;
        // Only records for article 4 from the second account's nickname are counted, a like by its
        // message and a comment by its content; both must be exactly 1, so a duplicated record
        // fails.
        for (InteractiveRecord r : ((InteractiveRecordAdapter) rr.getAdapter()).getData()) {
            if (r.getArticle_id().equals("4") && r.getNickname().equals("养生达人")) {
                likes += r.getMessage().equals("赞了你的动态") ? 1 : 0;
                comments += r.getContent().equals("坚持就是胜利") ? 1 : 0;
            }
        }
        assertEquals(1, likes);
        assertEquals(1, comments);
    }

    @Test
    public void onlyOnesOwnCommentOffersDeleteAndDeletingRemovesIt() {
        BackendServer server = AppDriver.backend();
        AppDriver.login();
        SquareDetailActivity d = detail("2");
        RecyclerView rv = d.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // Row 0 of post 2 is a comment by someone else, and a long press on it must open no popup
        // window.
        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        comment(d, "我来试试");
        SquareDetailActivity again = detail("2");
        RecyclerView list = again.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        List<SquareComment> data = ((SquareCommentAdapter) list.getAdapter()).getData();
        // The new comment can land at position 0 or 1, so its position is picked from the adapter
        // data instead of being assumed.
        int mine = data.get(0).getContent().equals("我来试试") ? 0 : 1;
        list.findViewHolderForAdapterPosition(mine).itemView.performLongClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Deleting takes two steps: the popup's delete item, then the confirm button of the dialog
        // it opens.
        AppDriver.tap(pop.getContentView().findViewById(R.id.tv_pop_del));
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertNull(server.store().first("square_comments", "content", "我来试试"));
        // The other comment must still exist, so the delete removed only the user's own.
        assertTrue(server.store().first("square_comments", "content", "说得对，我也试试。") != null);
    }
}
