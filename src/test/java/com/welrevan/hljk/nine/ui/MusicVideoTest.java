/*
 * Starts the music video screen with the same hour and group extras the life cards use, waits
 * until its list holds at least two items and saves a screenshot; the one assertion is on that
 * item count.
 */
package com.welrevan.hljk.nine.ui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The older music list of an hour (unreached: only HomeLifeArticleGroupAdapter starts it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicVideoTest {

    @Test
    public void listsTheMusicOfTheHour() throws Exception {
        AppDriver.login();
        // Fully qualified names replace imports here; the group's content array is empty, so only
        // its id and name reach the screen.
        com.welrevan.hljk.general.entity.HomeLifeArticleGroup group = new com.google.gson.Gson().fromJson(
                "{\"id\": 9, \"name\": \"音乐养生\", \"content\": []}", com.welrevan.hljk.general.entity.HomeLifeArticleGroup.class);
        MusicVideoActivity a = AppDriver.open(MusicVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MusicVideoActivity.class)
                .putExtra("hourRange", "午").putExtra("groupInfo", group));
        // The null check comes first so the cast and adapter call are skipped while the list view
        // cannot yet be found.
        AppDriver.waitFor(() -> a.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 2);
        AppDriver.capture(a.getWindow().getDecorView(), "104-music-video");
        assertTrue(((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 2);
    }
}
