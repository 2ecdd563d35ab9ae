/*
 * A Robolectric test that opens PreviewActivity with three relative image paths, a base URL from
 * the test backend and a starting index. It checks that the counter is one-based and that the
 * pager has one page per URL. It saves a capture of the screen, then moves to the last page and
 * expects the counter to follow. Finally, the back button must finish the activity.
 */
package cn.melvalix.library.baseui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/** Full-screen image preview, opened as the square/goods screens open it, and swiping. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {

    @Test
    public void opensAtTheTappedImageAndSwipes() throws Exception {
        String base = AppDriver.backend().baseUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        intent.putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("img/p1.png", "img/p2.png", "img/p3.png")));
        intent.putExtra("ossUrl", base);
        // currentPosition is zero-based, so index 1 is the second image and is shown as "2/3".
        intent.putExtra("currentPosition", 1);
        PreviewActivity a = AppDriver.open(PreviewActivity.class, intent);
        TextView title = a.findViewById(R.id.tv_preview_title);
        assertEquals("2/3", title.getText().toString());
        ViewPager pager = a.findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());
        AppDriver.capture(a.getWindow().getDecorView(), "preview");
        pager.setCurrentItem(2);
        // The title is read only after settle, which gives the page change time to update it.
        AppDriver.settle(200);
        assertEquals("3/3", title.getText().toString());
        a.findViewById(R.id.btn_preview_back).performClick();
        assertTrue(a.isFinishing());
    }
}
