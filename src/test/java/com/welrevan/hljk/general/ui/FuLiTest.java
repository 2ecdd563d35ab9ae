/*
 * Logs in, opens FuLiActivity and waits until its list holds at least two goods. It then saves a
 * screenshot, taps the first row and expects GoodsDetailActivity to start with extras.
 */
package com.welrevan.hljk.general.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.shop.ui.activity.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Group-buy welfare goods and their detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FuLiTest {

    @Test
    public void listsWelfareGoodsAndOpensOne() throws Exception {
        AppDriver.login();
        FuLiActivity a = AppDriver.open(FuLiActivity.class, new Intent(RuntimeEnvironment.getApplication(), FuLiActivity.class));
        RecyclerView rv = a.findViewById(R.id.rlv_public_all);
        // The adapter must already be set, since getAdapter() is called without a null check.
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() >= 2));
        AppDriver.capture(a.getWindow().getDecorView(), "fuli");
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is measured and laid out on a 1080x1920 screen first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        AppDriver.tap(rv.findViewHolderForAdapterPosition(0).itemView);
        GoodsDetailActivity detail = AppDriver.follow(a, GoodsDetailActivity.class);
        // Only the presence of extras is checked, not their content.
        assertTrue(detail.getIntent().getExtras() != null);
    }
}
