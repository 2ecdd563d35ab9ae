/*
 * Reaches the store's application records through the message centre, whose list is expected to
 * hold three entries with the application messages at position 1. The records list must show at
 * least two entries, and the first title must end in the apply suffix. Tapping that row's detail
 * button is checked through the recorded intent, which must target WebH5Activity with the
 * apply-detail address and a positive id.
 */
package com.welrevan.hljk.nine.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.msg.ui.MsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The store's application records (opened from the message centre) and a record's H5 detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyRecordTest {

    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void listsTheApplicationsAndOpensOnesDetail() throws Exception {
        AppDriver.login("13900139000", "store1234");
        MsgActivity centre = AppDriver.open(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
        RecyclerView flow = centre.findViewById(R.id.rlv_msg_main);
        // Waiting for exactly three entries pins the seeded message layout that makes row 1 the
        // application entry.
        AppDriver.waitFor(() -> flow.getAdapter().getItemCount() == 3);
        assertTrue(AppDriver.allTexts(row(flow, 1)).contains("申领消息"));
        AppDriver.tap(row(flow, 1));
        ApplyRecordActivity a = AppDriver.follow(centre, ApplyRecordActivity.class);
        RecyclerView list = a.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        AppDriver.capture(a.getWindow().getDecorView(), "99-apply-records");
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(((TextView) row(list, 0).findViewById(R.id.tv_apply_title)).getText().toString().endsWith("申领"));
        AppDriver.tap(row(list, 0).findViewById(R.id.tv_apply_detail));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(com.welrevan.hljk.nine.ui.WebH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(cn.melvalix.library.network.api.ApiConfig.HTTP_APPLY_DETAIL, next.getStringExtra("urlStr"));
        // The extra defaults to -1 when it is absent, so this also fails if no id is passed at
        // all.
        assertTrue(next.getIntExtra("id", -1) > 0);
    }
}
