/*
 * Opens the business-management hub and checks that its grid shows one option per module_config
 * row of type data_manage. It also checks that the first option is labelled 业务目标 and that the
 * eighth opens BonusActivity with its heading on screen.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshGridView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The business-management hub lists its options and opens the chosen one (UNREACHED: opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageTest {

    @Test
    public void listsTheOptionsAndOpensTheChosenOne() throws Exception {
        AppDriver.login();
        ManageActivity a = AppDriver.open(ManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ManageActivity.class));
        GridView grid = ((PullToRefreshGridView) a.findViewById(R.id.pgv_data)).getRefreshableView();
        int expected = AppDriver.backend().store().where("module_config", "type", "data_manage").size();
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getCount() == expected));
        AppDriver.capture(a.getWindow().getDecorView(), "manage");
        assertEquals("业务目标", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_name)).getText().toString());
        // Position 7 is the eighth option; clicking its view opens the bonus screen, which follow
        // then returns.
        grid.getAdapter().getView(7, null, grid).performClick();
        BonusActivity bonus = AppDriver.follow(a, BonusActivity.class);
        assertTrue(AppDriver.texts(bonus.getWindow().getDecorView()).contains("设备奖金"));
    }
}
