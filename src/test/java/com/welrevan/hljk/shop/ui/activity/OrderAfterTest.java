package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

/** Job 125: after-sale orders, a refund's detail, cancelling a refund. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderAfterTest {

    /** A refunding order of user 1 and its refund, as mall-refundorder leaves them. */
    private static JsonObject refund(String refundStatus) {
        Store st = AppDriver.backend().store();
        JsonObject o = st.find("orders", 2).deepCopy();
        o.remove("id");
        o.addProperty("status", "5");
        o.addProperty("order_no", "R" + System.nanoTime());
        st.insert("orders", o);
        JsonObject r = new JsonObject();
        r.addProperty("user_id", 1);
        r.addProperty("order_id", o.get("id").getAsString());
        r.addProperty("order_no", o.get("order_no").getAsString());
        r.addProperty("reason", "不想要了");
        r.addProperty("type", "1");
        r.addProperty("status", refundStatus);
        r.addProperty("old_status", "2");
        r.addProperty("money", "128.00");
        r.addProperty("create_time", "2024-05-03 10:00:00");
        r.add("order_goods", o.get("order_goods"));
        return st.insert("refunds", r);
    }

    private static RecyclerView list(OrderAfterActivity a, int tab) {
        ViewPager vp = a.findViewById(R.id.vp_content);
        return ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.rlv_public_all);
    }

    private static View row(RecyclerView rv, JsonObject r) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (allTexts(rv.getChildAt(i)).contains("订单编号：" + r.get("order_no").getAsString())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void listsRefundsShowsOneAndCancelsIt() throws Exception {
        AppDriver.login();
        JsonObject first = refund("1");
        JsonObject second = refund("1");
        JsonObject done = refund("2");
        OrderAfterActivity a = AppDriver.open(OrderAfterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderAfterActivity.class));
        RecyclerView inProgress = list(a, 0);
        AppDriver.waitFor(() -> row(inProgress, first) != null && row(inProgress, second) != null);
        AppDriver.capture(a.getWindow().getDecorView(), "125-after-sale");
        assertTrue(allTexts(row(inProgress, first)).contains("退款处理中"));
        assertNull(row(inProgress, done));
        // the 全部 tab loads when it is shown
        a.findViewById(R.id.rb_after_all).performClick();
        RecyclerView all = list(a, 1);
        AppDriver.waitFor(() -> row(all, done) != null);
        assertTrue(allTexts(row(all, done)).contains("退款成功"));
        assertEquals(View.GONE, row(all, done).findViewById(R.id.tv_after_cx).getVisibility());
        // the detail of a refund in progress
        row(inProgress, first).findViewById(R.id.tv_after_detail).performClick();
        OrderTkDetailActivity detail = AppDriver.follow(a, OrderTkDetailActivity.class);
        AppDriver.waitFor(() -> allTexts(detail.getWindow().getDecorView()).contains("退款处理中"));
        AppDriver.capture(detail.getWindow().getDecorView(), "125-refund-detail");
        assertTrue(allTexts(detail.getWindow().getDecorView()).contains("退款处理中"));
        // cancelling the refund gives the order back its status
        a.findViewById(R.id.rb_after_clz).performClick();
        AppDriver.waitFor(() -> row(inProgress, first) != null);
        row(inProgress, first).findViewById(R.id.tv_after_cx).performClick();
        clickText(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        Store st = AppDriver.backend().store();
        AppDriver.waitFor(() -> first.get("status").getAsString().equals("6"));
        assertEquals("6", first.get("status").getAsString());
        assertEquals("2", st.find("orders", first.get("order_id").getAsInt()).get("status").getAsString());
        AppDriver.waitFor(() -> row(inProgress, first) == null);
        assertNull(row(inProgress, first));
    }

    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            root.performClick();
            AppDriver.settle(300);
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> allTexts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(allTexts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
