/*
 * Drives the diet-therapy and sport video screens under Robolectric through one shared helper.
 * Each test builds the home card's group from JSON with Gson and starts the screen with an hour
 * range and that group as extras. The helper then waits for at least two rows, saves a screenshot
 * and taps the first row. It checks that the tap starts WebH5Activity and passes the row's shown
 * name as the title extra, so the list row and the next screen must agree.
 */
package com.welrevan.hljk.nine.ui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HomeLifeArticleGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Diet-therapy videos of the home card and sport videos by type (first tab 八段锦): opening one's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LifeVideoTest {

    /**
     * Lays the list out at a fixed 1080-pixel width with a zero height spec, which is UNSPECIFIED,
     * so every bound row gets a view holder. Without this pass findViewHolderForAdapterPosition
     * returns null and the itemView dereference throws.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void listsDietVideosAndOpensOne() throws Exception {
        listsVideosAndOpensOne(DietVideoActivity.class, "{\"id\": 8, \"name\": \"食疗养生\", \"content\": []}", "102-diet-video");
    }

    @Test
    public void listsTheFirstTypesSportVideosAndOpensOne() throws Exception {
        listsVideosAndOpensOne(SportVideoActivity.class, "{\"id\": 10, \"name\": \"运动养生\", \"content\": []}", "103-sport-video");
    }

    /** Opens the screen for the home card's group as the card does, and its first video. */
    private static void listsVideosAndOpensOne(Class<? extends Activity> screen, String groupJson, String shot) throws Exception {
        AppDriver.login();
        // The content array is empty, so the group carries only its id and name; the rows the test
        // waits for have to come from the screen's own loading.
        HomeLifeArticleGroup group = new Gson().fromJson(groupJson, HomeLifeArticleGroup.class);
        Activity a = AppDriver.open(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("hourRange", "午").putExtra("groupInfo", group));
        AppDriver.waitFor(() -> a.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 2);
        AppDriver.capture(a.getWindow().getDecorView(), shot);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // The first row's name is read before the tap so it can be compared with the title extra
        // of the started intent afterwards.
        String first = ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_sport_video_name)).getText().toString();
        assertTrue(first.length() > 0);
        AppDriver.tap(row(list, 0).findViewById(R.id.cl_item));
        // Robolectric records the started intent instead of launching the screen, so the target
        // class and extras are read from the activity's shadow.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("titleStr"));
    }
}
