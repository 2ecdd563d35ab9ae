/*
 * Drives the Square tab of the main screen against the stub backend. The squareTab helper opens
 * MainActivity, switches to the tab and waits until the hot list holds the store's post count,
 * capped at ten. The tests then check the rendered categories and hot posts, and opening a post
 * both as a user and as a guest. They also check that the tab refreshes after the screen is
 * recreated, and that a poster save finishing after its screen is destroyed starts no activity.
 */
package com.welrevan.hljk.square.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.host.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The Square tab (banner, categories, hot posts). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class SquareHomeTest {

    /**
     * Returns only after the hot list is filled, so callers can tap row 0 at once; it does not log
     * in, so each caller chooses between user and guest.
     */
    private static MainActivity squareTab() {
        MainActivity main = AppDriver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.rb_nav_square).getVisibility() == View.VISIBLE));
        AppDriver.tap(main.findViewById(R.id.rb_nav_square));
        RecyclerView posts = main.findViewById(R.id.rv_square_rlgc);
        // The cap means 12 stored posts make it wait for 10 rows, while 3 stored posts make it
        // wait for 3.
        int hot = Math.min(10, AppDriver.backend().store().list("square_posts").size());
        // A null list makes the condition false instead of throwing, so a missing view ends as a
        // failed wait.
        assertTrue(AppDriver.waitFor(() -> posts != null && posts.getAdapter().getItemCount() == hot));
        return main;
    }

    @Test
    public void showsCategoriesAndHotPostsAndOpensAPost() throws Exception {
        AppDriver.login();
        MainActivity main = squareTab();
        List<String> texts = AppDriver.capture(main.getWindow().getDecorView(), "square-home");
        assertTrue(texts.toString(), texts.contains("养生打卡") && texts.contains("艾灸心得"));
        assertTrue(texts.toString(), texts.contains("今天坚持早睡早起第30天！"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_square).getVisibility());

        RecyclerView posts = main.findViewById(R.id.rv_square_rlgc);
        // Row 0 is expected to be the post whose text was asserted above, and the detail screen is
        // then awaited until that same text shows.
        AppDriver.tap(posts.findViewHolderForAdapterPosition(0).itemView);
        SquareDetailActivity detail = AppDriver.follow(main, SquareDetailActivity.class);
        AppDriver.waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("今天坚持早睡早起第30天！"));
        assertTrue(AppDriver.capture(detail.getWindow().getDecorView(), "square-detail").contains("今天坚持早睡早起第30天！"));
    }

    /** Leaving the Square or School tab while its poster is still being saved opens no share screen. */
    @Test
    public void leavingWhileAPosterIsSavedOpensNothing() {
        AppDriver.login();
        // Both storage permissions are granted before any screen is built, so the share taps run
        // with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each pair holds a tab button and that tab's share icon, and the same steps run once for
        // the Square tab and once for the School tab.
        for (int[] tab : new int[][]{{R.id.rb_nav_square, R.id.iv_gc_share}, {R.id.rb_nav_school, R.id.iv_xt_share}}) {
            List<Runnable> saves = new ArrayList<>();
            // Queued AsyncTask work is collected into saves instead of running, so the test
            // decides when the save ends; each pass installs a fresh list.
            ShadowPausedAsyncTask.overrideExecutor(saves::add);
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
            AppDriver.tap(c.get().findViewById(tab[0]));
            AppDriver.settle(500);
            AppDriver.tap(c.get().findViewById(tab[1]));
            // Exactly one queued task shows the share tap started one save.
            assertEquals(1, saves.size());
            // The screen is paused, stopped and destroyed before the queued save runs, so the save
            // completes after its activity is gone.
            c.pause().stop().destroy();
            saves.get(0).run();
            AppDriver.settle(300);
            // No next started activity on the destroyed screen means the late save opened no share
            // screen.
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        }
    }

    /** A visit to the Square tab refreshes it, also after the main screen is recreated. */
    @Test
    public void theTabStillRefreshesAfterTheScreenIsRecreated() {
        AppDriver.login();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        AppDriver.settle(300);
        // recreate swaps in a new MainActivity, and c.get() then returns that new instance, which
        // is why every later lookup goes through c.get().
        c.recreate();
        AppDriver.settle(300);
        // The stored post is changed in place, so the new text can only appear if the tab fetches
        // again when visited.
        com.google.gson.JsonObject post = AppDriver.backend().store().find("square_posts", 1);
        String content = post.get("content").getAsString();
        post.addProperty("content", "坚持早睡早起第31天");
        try {
            AppDriver.tap(c.get().findViewById(R.id.rb_nav_square));
            assertTrue(AppDriver.waitFor(() -> AppDriver.texts(c.get().getWindow().getDecorView()).contains("坚持早睡早起第31天")));
        } finally {
            // Restores the original text even when the wait above fails.
            post.addProperty("content", content);
        }
    }

    @Test
    public void aPostAsksAGuestToLogInFirst() {
        // The backend is set up but login is skipped, so the tap happens as a guest and must lead
        // to the SMS login screen.
        AppDriver.backend();
        MainActivity main = squareTab();
        AppDriver.tap(((RecyclerView) main.findViewById(R.id.rv_square_rlgc)).findViewHolderForAdapterPosition(0).itemView);
        AppDriver.follow(main, LoginSmsActivity.class);
    }
}
