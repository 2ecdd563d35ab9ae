/*
 * Opens the new reminder settings, taps the ring row to reach RingNotifyMusicActivity and expects
 * a ten-item grid with 轻音乐3 on screen. It then previews the third item and confirms.
 * RingNotifyPrefs must then hold "轻音乐3" and the picker must finish.
 */
package com.welrevan.hljk.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import cn.melvalix.library.network.RingNotifyPrefs;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Choosing the reminder ringtone from the reminder settings' 提醒铃声 row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class RingNotifyMusicTest {

    @Test
    public void choosesARingtoneAndKeepsIt() throws Exception {
        cn.melvalix.library.network.UserPrefs.setAgreementAccept(true);
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
        AppDriver.login();
        RingNotifySettingActivityNew settings = AppDriver.open(RingNotifySettingActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), RingNotifySettingActivityNew.class));
        AppDriver.tap(settings.findViewById(R.id.tv_ring));
        RingNotifyMusicActivity a = AppDriver.follow(settings, RingNotifyMusicActivity.class);
        GridView grid = a.findViewById(R.id.gv_music);
        assertEquals(10, grid.getAdapter().getCount());
        // capture returns a String that is searched for the third ringtone's label.
        assertTrue(AppDriver.capture(a.getWindow().getDecorView(), "ring-music").contains("轻音乐3"));
        // Robolectric's player plays any source it is given: the preview must open 轻音乐3.mp3 of the assets
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Position 2 is the third item, the one labelled 轻音乐3. A fresh item view is built from the
        // adapter and clicked directly, so its click listener must be attached in getView.
        grid.getAdapter().getView(2, null, grid).performClick();
        // The activity's own mediaPlayer field is read to prove that the preview started.
        assertTrue(a.mediaPlayer.isPlaying());
        AppDriver.tap(a.findViewById(R.id.tv_confirm));
        // The confirm tap stores the chosen name, which is read back from the preference store.
        assertEquals("轻音乐3", RingNotifyPrefs.getRingNotifyConfig().getRing());
        assertTrue(a.isFinishing());
    }
}
