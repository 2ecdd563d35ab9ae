/*
 * Tests the health music screens with a real MusicService bound through Robolectric and every
 * backend track registered with ShadowMediaPlayer, so playback runs without a device. The main
 * test plays a track, checks the backend play count and the shared static
 * AppConstants.SERVICE_MUSIC_RUNNING flag, likes the track, pauses, skips, and counts the service
 * bindings that detail screens hold. A second test makes the service unbindable to show that taps
 * made before any connection leave the track unchanged. The last test batch-deletes liked music,
 * whose backend rows are keyed as userId:musicId.
 */
package com.welrevan.hljk.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.server.Store;

/** Health music (play in the background and count plays, like, my liked music). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthMusicTest {

    private static int plays(Store st, int id) {
        // Reads play_num from the music row with that id; a missing row fails with an exception
        // rather than returning 0.
        return st.find("music", id).get("play_num").getAsInt();
    }

    /** The music service bound for real, and the stand-in's tracks known to the media player. */
    private static void musicService() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives bindService the binder of a MusicService that Robolectric has set up, so the
        // screens connect to a real service instead of never connecting.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
        for (JsonObject m : AppDriver.backend().store().list("music")) {
            // ShadowMediaPlayer plays only data sources it has media info for. Each track is
            // registered as 180000 ms long with no preparation delay, and the stored "{base}/"
            // prefix is replaced by the backend's base URL before registering.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(m.get("music_url").getAsString()
                    .replace("{base}/", AppDriver.backend().baseUrl())), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
    }

    private static void tap(RecyclerView list, int position, int childId) {
        // Lays the list out so a holder exists, then taps a child view inside the row rather than
        // the row itself.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        AppDriver.tap(h.itemView.findViewById(childId));
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // String.valueOf turns a missing toast text into "null", so the result is never null. The
        // app's toasts can carry their own view, so that view's texts are read too.
        StringBuilder b = new StringBuilder(String.valueOf(ShadowToast.getTextOfLatestToast()));
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>();
        if (t != null && t.getView() != null) {
            q.add(t.getView());
        }
        // Breadth first over the toast's view: each TextView's text is appended after a "|", and
        // ViewGroups queue their children. Callers only use contains, so the leading part does not
        // matter.
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v instanceof TextView) {
                b.append('|').append(((TextView) v).getText());
            } else if (v instanceof android.view.ViewGroup) {
                for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) {
                    q.add(((android.view.ViewGroup) v).getChildAt(k));
                }
            }
        }
        return b.toString();
    }

    @Test
    public void playsATrackInTheBackgroundCountsThePlayAndLikesIt() throws Exception {
        AppDriver.login();
        musicService();
        Store st = AppDriver.backend().store();
        // Read before the list is opened so that the single added play can be checked.
        int before = plays(st, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthMusicActivity.class);
        // The "午" period lists two tracks in this data.
        intent.putExtra("hourRange", "午");
        HealthMusicActivity list = AppDriver.open(HealthMusicActivity.class, intent);
        RecyclerView rv = list.findViewById(R.id.rlv_music);
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 2));
        AppDriver.capture(list.getWindow().getDecorView(), "music_list");
        tap(rv, 0, R.id.rl_item);
        HealthMusicDetailActivity detail = AppDriver.follow(list, HealthMusicDetailActivity.class);
        assertEquals("高山流水", ((TextView) detail.findViewById(R.id.tv_music_name)).getText().toString());
        // The count is raised by a backend request, hence the wait.
        assertTrue("play counted", AppDriver.waitFor(() -> plays(st, 1) == before + 1));
        // The static flag is set while the service plays, and the pause below clears it.
        assertTrue(AppConstants.SERVICE_MUSIC_RUNNING);
        AppDriver.capture(detail.getWindow().getDecorView(), "music_detail");

        AppDriver.tap(detail.findViewById(R.id.iv_collection));
        // Likes are stored under the key userId:musicId, here for music 1.
        assertTrue(AppDriver.waitFor(() -> !st.where("music_collections", c -> c.get("key").getAsString()
                .equals(UserKey.id() + ":1")).isEmpty()));

        // a paused track still leads on to the next one
        AppDriver.tap(detail.findViewById(R.id.iv_play));
        assertFalse(AppConstants.SERVICE_MUSIC_RUNNING);
        AppDriver.tap(detail.findViewById(R.id.iv_next));
        assertEquals("春江花月夜", ((TextView) detail.findViewById(R.id.tv_music_name)).getText().toString());

        // a screen keeps one binding to the service for all its tracks and lets it go when closed
        long open = musicBindings();
        org.robolectric.android.controller.ActivityController<HealthMusicDetailActivity> again =
                Robolectric.buildActivity(HealthMusicDetailActivity.class, detail.getIntent()).setup();
        AppDriver.settle(1500);
        // Moving to another track on that screen must reuse its single binding instead of adding
        // one.
        AppDriver.tap(again.get().findViewById(R.id.iv_next));
        AppDriver.settle(1500);
        assertEquals(open + 1, musicBindings());
        // Pausing, stopping and destroying the screen must release its binding, bringing the count
        // back.
        again.pause().stop().destroy();
        assertEquals(open, musicBindings());
    }

    @Test
    public void tapsWaitForTheMusicServiceToConnect() {
        AppDriver.login();
        Application app = RuntimeEnvironment.getApplication();
        // Binding now fails, so the detail screen never gets a service connection.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MusicService.class));
        Intent intent = new Intent(app, HealthMusicActivity.class);
        intent.putExtra("hourRange", "午");
        HealthMusicActivity list = AppDriver.open(HealthMusicActivity.class, intent);
        RecyclerView rv = list.findViewById(R.id.rlv_music);
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 2));
        tap(rv, 0, R.id.rl_item);
        HealthMusicDetailActivity detail = AppDriver.follow(list, HealthMusicDetailActivity.class);
        // Each control is tapped without a connection, and none may move to another track, so the
        // title stays that of the first track.
        for (int button : new int[]{R.id.iv_play, R.id.iv_prev, R.id.iv_next}) {
            AppDriver.tap(detail.findViewById(button));
        }
        assertEquals("高山流水", ((TextView) detail.findViewById(R.id.tv_music_name)).getText().toString());
    }

    private static long musicBindings() {
        // Counts only bound connections whose class is declared inside HealthMusicDetailActivity,
        // such as an anonymous ServiceConnection there, so connections from other screens are
        // ignored.
        return shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().stream()
                .filter(c -> c.getClass().getEnclosingClass() == HealthMusicDetailActivity.class).count();
    }

    @Test
    public void batchDeletesLikedMusic() throws Exception {
        AppDriver.login();
        Store st = AppDriver.backend().store();
        // Cleared first so that only the three rows inserted below exist.
        st.list("music_collections").clear();
        for (int id = 1; id <= 3; id++) {
            JsonObject c = new JsonObject();
            // Uses the same userId:musicId key format as the like check in the first test.
            c.addProperty("key", UserKey.id() + ":" + id);
            c.addProperty("user_id", UserKey.id());
            c.addProperty("music_id", String.valueOf(id));
            st.insert("music_collections", c);
        }
        MusicCollectActivity a = AppDriver.open(MusicCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicCollectActivity.class));
        RecyclerView rv = a.findViewById(R.id.rlv_music);
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 3));
        AppDriver.capture(a.getWindow().getDecorView(), "music_liked");
        // The bar's extra button switches the list into selection mode.
        AppDriver.tap(a.findViewById(R.id.tv_bar_more));
        // Deleting with nothing selected only shows a toast.
        AppDriver.tap(a.findViewById(R.id.tv_delete));
        assertTrue(toast().contains("请选择您要删除的音乐"));
        // Gives the toast and the mode change time to settle before rows are tapped.
        AppDriver.settle(200);
        tap(rv, 0, R.id.iv_select);
        tap(rv, 1, R.id.iv_select);
        // The button counts the selected rows, so selecting two shows "删除(2)".
        assertEquals("删除(2)", ((TextView) a.findViewById(R.id.tv_delete)).getText().toString());
        AppDriver.tap(a.findViewById(R.id.tv_delete));
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        // After confirmation the list reloads, leaving the one unselected track, and the store
        // keeps one row for the user.
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 1));
        assertEquals(1, st.where("music_collections", "user_id", UserKey.id()).size());
    }

    /** The logged-in user's id, as the app stored it. */
    private static final class UserKey {
        static int id() {
            // Every caller uses this after AppDriver.login, so the id belongs to the logged-in
            // user.
            return cn.melvalix.library.network.UserPrefs.getUserInfo().getId();
        }
    }
}
