/*
 * Tests the message screens for a logged-in user: clearing unread counts in the message centre,
 * opening a health message so that it becomes read, and listing the messages of one type. The
 * centre's unread total is the sum of the showed counts of its entries, read straight from the
 * list adapters. Read state is always checked by loading the data again, either by refreshing the
 * same screen or by opening the centre afresh.
 */
package com.welrevan.hljk.msg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoMsgTopFlow;
import com.welrevan.hljk.msg.entity.HealthMsgInfo;
import com.welrevan.hljk.nine.ui.WebH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The message centre (clear unread), health messages (mark read), messages of one type. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MsgTest {

    @SuppressWarnings("unchecked")
    private static int unread(MsgActivity a, int listId) {
        // The list's adapter is assumed to be a BaseQuickAdapter of VoMsgTopFlow; another adapter
        // type fails with a ClassCastException.
        BaseQuickAdapter<VoMsgTopFlow, ?> ad = (BaseQuickAdapter<VoMsgTopFlow, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter();
        int n = 0;
        for (VoMsgTopFlow v : ad.getData()) {
            // A null showed count counts as 0, so an empty list, or one with no counts set, gives
            // 0.
            n += v.getShowed() == null ? 0 : v.getShowed();
        }
        return n;
    }

    @Test
    public void clearsUnreadInTheMessageCentre() throws Exception {
        // Logs in as a different account whose data has unread entries in both the top list and
        // the main list.
        AppDriver.login("13700137000", "user1234");
        MsgActivity a = AppDriver.open(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
        assertTrue(AppDriver.waitFor(() -> unread(a, R.id.rlv_msg_main_top) > 0 && unread(a, R.id.rlv_msg_main) > 0));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rlv_msg_main_top)).getAdapter().getItemCount());
        AppDriver.capture(a.getWindow().getDecorView(), "msg_centre");
        // The bar's extra button asks for confirmation first, and confirming clears the unread
        // counts in both lists.
        AppDriver.tap(a.findViewById(R.id.tv_bar_more));
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue(AppDriver.waitFor(() -> unread(a, R.id.rlv_msg_main_top) == 0 && unread(a, R.id.rlv_msg_main) == 0));
    }

    @Test
    public void opensAHealthMessageAndMarksItRead() throws Exception {
        AppDriver.login();
        MsgHealthListActivity a = AppDriver.open(MsgHealthListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgHealthListActivity.class));
        RecyclerView rv = a.findViewById(R.id.rlv_public_all);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<HealthMsgInfo.ListBean, ?> ad = (BaseQuickAdapter<HealthMsgInfo.ListBean, ?>) rv.getAdapter();
        assertTrue(AppDriver.waitFor(() -> ad.getData().size() >= 2));
        AppDriver.capture(a.getWindow().getDecorView(), "msg_health");
        // The loop keeps overwriting pos, so it ends on the last unread message; -1 is left only
        // when none is unread.
        int pos = -1;
        for (int k = 0; k < ad.getData().size(); k++) {
            if (ad.getData().get(k).getRead() == 0) {
                pos = k;
            }
        }
        assertTrue("an unread health message", pos >= 0);
        // Kept so that, after the reload, the same message can be confirmed to sit at that
        // position.
        int id = ad.getData().get(pos).getId();
        // Lays the list out so that a holder exists for pos.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        AppDriver.tap(rv.findViewHolderForAdapterPosition(pos).itemView);
        WebH5Activity article = AppDriver.follow(a, WebH5Activity.class);
        // The article's id only has to appear somewhere in the extras of the opened page.
        assertTrue(article.getIntent().getExtras().toString().contains(String.valueOf(ad.getData().get(pos).getArticle().getId())));
        // Reloads the list directly, as a pull-to-refresh would, so the read flag comes fresh from
        // the backend.
        a.onRefresh(null);
        // Copied into a final variable so the lambda below can use it.
        final int p = pos;
        assertTrue(AppDriver.waitFor(() -> ad.getData().get(p).getId() == id && ad.getData().get(p).getRead() == 1));
    }

    @Test
    public void listsTheMessagesOfOneTypeAndMarksThemRead() throws Exception {
        AppDriver.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgPublicListActivity.class);
        // Type "1" selects which messages the list loads, and titleStr supplies its title.
        intent.putExtra("msgType", "1");
        intent.putExtra("titleStr", "系统消息");
        MsgPublicListActivity a = AppDriver.open(MsgPublicListActivity.class, intent);
        RecyclerView rv = a.findViewById(R.id.rlv_public_all);
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 2));
        // capture returns the texts on the screen, which are searched for both message titles.
        List<String> texts = AppDriver.capture(a.getWindow().getDecorView(), "msg_public");
        assertTrue(texts.contains("五一活动通知"));
        assertTrue(texts.contains("欢迎使用九养健康"));

        // Opening the centre after viewing the list shows type "1" first with a showed count of 0,
        // so viewing the list marked those messages read.
        MsgActivity centre = AppDriver.open(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<VoMsgTopFlow, ?> top = (BaseQuickAdapter<VoMsgTopFlow, ?>) ((RecyclerView) centre.findViewById(R.id.rlv_msg_main_top)).getAdapter();
        assertTrue(AppDriver.waitFor(() -> top.getData().size() == 2));
        assertEquals("1", top.getData().get(0).getType());
        assertEquals(0, (int) top.getData().get(0).getShowed());
    }
}
