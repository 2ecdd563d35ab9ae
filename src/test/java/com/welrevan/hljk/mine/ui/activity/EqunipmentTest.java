/*
 * Opens the equipment screen after a login and checks that its list holds ten rows, capturing the
 * screen first.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The equipment list, a screen of ten placeholder rows in this code (UNREACHED: opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EqunipmentTest {

    @Test
    public void showsTheEquipmentRows() throws Exception {
        AppDriver.login();
        EqunipmentActivity a = AppDriver.open(EqunipmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), EqunipmentActivity.class));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pl_data)).getRefreshableView();
        AppDriver.capture(a.getWindow().getDecorView(), "equipment");
        // Counted at once with no wait, so the rows are in place when open returns; the adapter is
        // not unwrapped here.
        assertEquals(10, list.getAdapter().getCount());
    }
}
