package com.welrevan.hljk.nine.ui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** Job 103: sport videos by type (first tab: 八段锦), opening one's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportVideoTest {

    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void listsTheFirstTypesVideosAndOpensOne() throws Exception {
        AppDriver.login();
        HomeLifeArticleGroup group = new Gson().fromJson("{\"id\": 10, \"name\": \"运动养生\", \"content\": []}", HomeLifeArticleGroup.class);
        SportVideoActivity a = AppDriver.open(SportVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), SportVideoActivity.class)
                .putExtra("hourRange", "午").putExtra("groupInfo", group));
        AppDriver.waitFor(() -> a.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 2);
        AppDriver.capture(a.getWindow().getDecorView(), "103-sport-video");
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        String first = ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_sport_video_name)).getText().toString();
        assertTrue(first.length() > 0);
        row(list, 0).findViewById(R.id.cl_item).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("titleStr"));
    }
}
