/*
 * Drives the training-course screen after logging in and finds the list inside each of its two
 * page fragments. It waits until each list shows two rows, then checks the progress text of the
 * first picture row and the title of the first video row. It then clicks the first picture row and
 * checks that this starts UserH5Activity with id "2". The helpers look past the pull-to-refresh
 * wrapper and any header adapter, so counts and views come from the data adapter itself.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.fragment.PxPicFragment;
import com.welrevan.hljk.mine.fragment.PxVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Training courses, pictures and videos (UNREACHED: opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PxTest {

    @Test
    public void listsPictureAndVideoCoursesAndOpensOne() throws Exception {
        AppDriver.login();
        PxActivity a = AppDriver.open(PxActivity.class, new Intent(RuntimeEnvironment.getApplication(), PxActivity.class));
        ListView pics = list(a, PxPicFragment.class);
        ListView videos = list(a, PxVideoFragment.class);
        // Both lists fill asynchronously, so the test polls instead of asserting at once. The
        // boolean from waitFor is asserted, so a timeout fails here rather than at a later getView
        // on a missing row.
        assertTrue(AppDriver.waitFor(() -> rows(pics).getCount() == 2 && rows(videos).getCount() == 2));
        AppDriver.capture(a.getWindow().getDecorView(), "px");
        // A null convertView makes the adapter inflate a fresh row bound to position 0. That row
        // is not attached to the list, so the click below only reaches a listener set on the row
        // view itself.
        android.view.View first = rows(pics).getView(0, null, pics);
        assertEquals("已学习100.0%", ((TextView) first.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("理疗入门视频", ((TextView) rows(videos).getView(0, null, videos).findViewById(R.id.tv_title)).getText().toString());
        first.performClick();
        // Robolectric records started intents and this pops the next one. It is null if the click
        // started nothing, and the following getComponent call would then throw.
        Intent h5 = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(UserH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("2", h5.getStringExtra("id"));
    }

    /**
     * Finds the fragment by type rather than by index, so the order in which the fragments are
     * added doesn't matter. A missing fragment fails with its class name.
     */
    private static ListView list(PxActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.pl_data)).getRefreshableView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
    /**
     * When headers or footers are present, ListView wraps its adapter in HeaderViewListAdapter and
     * getCount includes those rows. Unwrapping leaves only the data rows, and a plain adapter is
     * returned as it is.
     */
    private static android.widget.ListAdapter rows(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }
}
