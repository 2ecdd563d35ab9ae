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

/** Job 115: a goods item's evaluations and buyer shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EvaluateListTest {

    @Test
    public void listsEvaluationsAndBuyerShowsAndOpensAShow() throws Exception {
        AppDriver.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateListActivity.class);
        intent.putExtra("goods_id", "1");
        EvaluateListActivity list = AppDriver.open(EvaluateListActivity.class, intent);
        RecyclerView rv = list.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() >= 3);
        AppDriver.capture(list.getWindow().getDecorView(), "115-evaluations");
        layout(rv);
        assertTrue(allTexts(rv).toString(), allTexts(rv).contains("味道清甜，每天一杯。") && allTexts(rv).contains("包装精美，适合送人。"));
        Intent show = new Intent(RuntimeEnvironment.getApplication(), BuyerShowActivity.class);
        show.putExtra("goods_id", "1");
        BuyerShowActivity shows = AppDriver.open(BuyerShowActivity.class, show);
        RecyclerView srv = shows.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> srv.getAdapter().getItemCount() == 2);
        AppDriver.capture(shows.getWindow().getDecorView(), "115-buyer-shows");
        assertEquals(2, srv.getAdapter().getItemCount());
        clickItem(srv, 0);
        BuyerShowDetailActivity detail = AppDriver.follow(shows, BuyerShowDetailActivity.class);
        AppDriver.settle(300);
        assertTrue(allTexts(detail.getWindow().getDecorView()).toString(), allTexts(detail.getWindow().getDecorView()).contains("泡水很香，已回购。"));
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
