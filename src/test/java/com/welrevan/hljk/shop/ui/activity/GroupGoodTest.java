package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Job 111: the group-buy goods list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupGoodTest {

    @Test
    public void listsTheGroupBuyGoodsAndOpensOne() throws Exception {
        AppDriver.login();
        GroupGoodActivity a = AppDriver.open(GroupGoodActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupGoodActivity.class));
        RecyclerView rv = a.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        AppDriver.capture(a.getWindow().getDecorView(), "111-group-goods");
        layout(rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(allTexts(rv).toString(), allTexts(rv).contains("红枣枸杞茶") && allTexts(rv).contains("陈年艾条(10支)"));
        assertTrue(!allTexts(rv).contains("家用艾灸盒"));
        clickItem(rv, 1);
        GoodsDetailActivity detail = AppDriver.follow(a, GoodsDetailActivity.class);
        AppDriver.waitFor(() -> allTexts(detail.getWindow().getDecorView()).contains("陈年艾条(10支)"));
        assertTrue(allTexts(detail.getWindow().getDecorView()).contains("陈年艾条(10支)"));
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    private static void clickItem(RecyclerView rv, int position) {
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.settle(300);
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
