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

/** Job 110: searching goods and opening a result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchGoodTest {

    @Test
    public void findsGoodsByNameAndOpensOne() throws Exception {
        AppDriver.backend();
        // the app's start (SplashActivity) opens the local database that keeps the search history
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
        SearchActivity search = AppDriver.open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // an empty keyword searches nothing
        search.findViewById(R.id.tv_search).performClick();
        AppDriver.settle(300);
        assertNull(shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edit_search)).setText("艾");
        search.findViewById(R.id.tv_search).performClick();
        SearchGoodActivity result = AppDriver.follow(search, SearchGoodActivity.class);
        RecyclerView rv = result.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        AppDriver.capture(result.getWindow().getDecorView(), "110-search-goods");
        layout(rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(allTexts(rv).toString(), allTexts(rv).contains("家用艾灸盒") && allTexts(rv).contains("陈年艾条(10支)"));
        clickItem(rv, 0);
        GoodsDetailActivity detail = AppDriver.follow(result, GoodsDetailActivity.class);
        AppDriver.waitFor(() -> allTexts(detail.getWindow().getDecorView()).contains("家用艾灸盒"));
        assertTrue(allTexts(detail.getWindow().getDecorView()).contains("家用艾灸盒"));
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
