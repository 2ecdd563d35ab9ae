package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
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

/** Job 126: goods waiting for an evaluation and those evaluated; opening one to evaluate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderAppraiseTest {

    @Test
    public void listsPendingAndDoneEvaluationsAndOpensOneToEvaluate() throws Exception {
        AppDriver.login("13700137000", "user1234");
        Store st = AppDriver.backend().store();
        for (int i = 0; i < 2; i++) {
            JsonObject o = st.find("orders", 2).deepCopy();
            o.remove("id");
            o.addProperty("user_id", 3);
            o.addProperty("status", "3");
            o.addProperty("order_no", "E" + System.nanoTime());
            st.insert("orders", o);
        }
        OrderAppraiseActivity a = AppDriver.open(OrderAppraiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderAppraiseActivity.class));
        RecyclerView pending = list(a, 0);
        AppDriver.waitFor(() -> pending.getAdapter().getItemCount() == 2);
        AppDriver.capture(a.getWindow().getDecorView(), "126-appraise-list");
        assertEquals(2, pending.getAdapter().getItemCount());
        RecyclerView done = list(a, 1);
        AppDriver.waitFor(() -> done.getAdapter().getItemCount() >= 1);
        layout(done);
        assertTrue(allTexts(done).toString(), allTexts(done).contains("味道清甜，每天一杯。"));
        layout(pending);
        pending.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.settle(300);
        OrderAppraisePubActivity pub = AppDriver.follow(a, OrderAppraisePubActivity.class);
        assertTrue(allTexts(pub.getWindow().getDecorView()).contains("家用艾灸盒"));
    }

    private static RecyclerView list(OrderAppraiseActivity a, int tab) {
        ViewPager vp = a.findViewById(R.id.vp_content);
        return ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.rlv_public_all);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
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
