/*
 * Walks the device repair screen from the Mine tab and then through its three tabs, which are
 * selected by clicking their label text. The repair tab's module grid and problem list, the
 * work-order list and the search box are all filled from stub backend data. Each step therefore
 * waits for exact row counts before reading the screen's texts, and captures a screenshot at each
 * stage.
 */
package com.welrevan.hljk.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Device repair from the Mine tab's 设备报修: the modules and list, the user's work orders and searching them by number, the tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRepairTest {

    @Test
    public void opensFromMineShowsModulesAndOrdersAndSwitchesTabs() throws Exception {
        AppDriver.login();
        MainActivity main = AppDriver.mineTab();
        AppDriver.capture(main.getWindow().getDecorView(), "04-mine");
        // This taps the 设备报修 entry of the rlv_operate_module list, and follow picks up the
        // activity that the tap started.
        AppDriver.tapOption(main, R.id.rlv_operate_module, "设备报修");
        DeviceActivity a = AppDriver.follow(main, DeviceActivity.class);
        View root = a.getWindow().getDecorView();
        TextView title = a.findViewById(R.id.tv_bar_title);

        // The pull-to-refresh wrapper holds the real ListView, and the counts are read from that
        // inner view.
        ListView problems = ((PullToRefreshListView) a.findViewById(R.id.pls_data)).getRefreshableView();
        GridView modules = a.findViewById(R.id.gv_modules);
        // Both counts must be reached, 4 modules and 3 problems, before the texts are collected,
        // because both fill asynchronously.
        assertTrue(AppDriver.waitFor(() -> modules.getCount() == 4 && problems.getCount() == 3));
        AppDriver.capture(root, "04-device-repair");
        List<String> texts = AppDriver.allTexts(root);
        assertEquals("设备维修", title.getText().toString());
        assertTrue(texts.toString(), texts.containsAll(List.of("故障报修", "配件更换", "设备无法开机", "屏幕无显示")));

        assertTrue(AppDriver.clickText(root, "我的工单"));
        // The order tab uses the list id pl_data, which differs from the repair tab's pls_data.
        ListView orders = ((PullToRefreshListView) a.findViewById(R.id.pl_data)).getRefreshableView();
        assertTrue(AppDriver.waitFor(() -> orders.getCount() == 3));
        AppDriver.capture(root, "04-device-orders");
        texts = AppDriver.allTexts(root);
        assertEquals("我的工单", title.getText().toString());
        // Three orders are listed for this user, and order WX202406120004 must not be among them.
        assertTrue(texts.toString(), texts.containsAll(List.of("工单编号：WX202406010001", "工单编号：WX202406100003", "维修中")));
        assertTrue(texts.toString(), !texts.contains("工单编号：WX202406120004"));

        EditText search = a.findViewById(R.id.et_work_search);
        search.setText("WX202406050002");
        // IME_ACTION_SEARCH starts the search as the keyboard's search key would, and the full
        // number narrows the list to that one order.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.waitFor(() -> orders.getCount() == 1));
        texts = AppDriver.allTexts(root);
        assertTrue(texts.toString(), texts.contains("工单编号：WX202406050002") && !texts.contains("工单编号：WX202406010001"));
        // A prefix that matches no order empties the list and shows the 暂无工单 placeholder.
        search.setText("WX2099");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.waitFor(() -> orders.getCount() == 0));
        AppDriver.capture(root, "04-device-orders-none");
        assertTrue(AppDriver.allTexts(root).contains("暂无工单"));

        // The message tab has no data, so only the title changes and the 暂无消息 placeholder shows.
        assertTrue(AppDriver.clickText(root, "消息"));
        assertEquals("消息", title.getText().toString());
        AppDriver.capture(root, "04-device-msg");
        assertTrue(AppDriver.allTexts(root).contains("暂无消息"));
    }
}
