/*
 * A customer opens the moxibustion bookings list, picks the finished booking by order number and
 * follows to the evaluation screen. The test ticks two of the three tags and enters text. A submit
 * with no stars must be refused. Five distinct star values are then set, and after submitting the
 * test checks the stored evaluation field by field. It also checks that the order is marked
 * evaluated.
 */
package com.welrevan.hljk.nine.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.ui.OrderMoxaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Evaluating a finished moxibustion service; the rule: its stars and checked tags as stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderEvaluateTest {

    /**
     * Lays the list out at 1080 wide, then matches getOrder_no against the adapter's data and
     * returns that row. A booking not among the loaded data fails with AssertionError.
     */
    private static android.view.View rowOf(RecyclerView rv, String orderNo) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        com.chad.library.adapter.base.BaseQuickAdapter<com.welrevan.hljk.nine.entity.OrderMoxaInfo, ?> adapter =
                (com.chad.library.adapter.base.BaseQuickAdapter<com.welrevan.hljk.nine.entity.OrderMoxaInfo, ?>) rv.getAdapter();
        for (int k = 0; k < adapter.getData().size(); k++) {
            if (orderNo.equals(adapter.getData().get(k).getOrder_no())) {
                return rv.findViewHolderForAdapterPosition(k).itemView;
            }
        }
        throw new AssertionError("no booking " + orderNo);
    }

    /** The tag that reads text, as laid out on the screen. */
    private static android.view.View tag(RecyclerView tags, String text) {
        AppDriver.layOut(tags.getRootView());
        for (int k = 0; k < tags.getChildCount(); k++) {
            if (text.equals(((android.widget.TextView) tags.getChildAt(k).findViewById(R.id.tv_evaluate_label)).getText().toString())) {
                return tags.getChildAt(k);
            }
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void evaluatesAFinishedBookingAndTheStarsAndTagsAreStored() throws Exception {
        AppDriver.login();
        OrderMoxaActivity a = AppDriver.open(OrderMoxaActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMoxaActivity.class)
                .putExtra("defaultTab", 0).putExtra("isShop", false));
        RecyclerView list = a.findViewById(R.id.rlv_public_all);
        // At least two bookings must have loaded before rowOf can find the finished one.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        AppDriver.tap(rowOf(list, "Y1700000000002").findViewById(R.id.tv_item_record_evaluate));
        OrderEvaluateActivity e = AppDriver.follow(a, OrderEvaluateActivity.class);
        RecyclerView tags = e.findViewById(R.id.rlv_evaluate_label);
        // Three tags are expected for this service, and they are all laid out before tag looks
        // them up.
        AppDriver.waitFor(() -> tags.getAdapter().getItemCount() == 3);
        AppDriver.capture(e.getWindow().getDecorView(), "92-order-evaluate");
        List<String> shown = AppDriver.allTexts(tags);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("服务好", "环境好", "效果明显")));
        AppDriver.tap(tag(tags, "服务好"));
        AppDriver.tap(tag(tags, "效果明显"));

        ((EditText) e.findViewById(R.id.et_evaluate_content)).setText("手法很好");
        // All star bars are still at zero, so the submit must be refused with the
        // at-least-one-star toast even though text and tags are set.
        AppDriver.tap(e.findViewById(R.id.tv_evaluate_submit));
        assertEquals("最少选择一星", AppDriver.toast());

        // setRating(k + 1) gives each bar a distinct value. Effect, attitude, skill, environment
        // and result get 1 to 5, which the checks below expect in star, service_attitude_star,
        // service_technology_star, store_environment_star and service_effect_star.
        int[] bars = {R.id.rbr_evaluate_star_effect, R.id.rbr_evaluate_star_attitude, R.id.rbr_evaluate_star_skill,
                R.id.rbr_evaluate_star_env, R.id.rbr_evaluate_star_result};
        for (int k = 0; k < bars.length; k++) {
            ((RatingBar) e.findViewById(bars[k])).setRating(k + 1);
        }
        AppDriver.tap(e.findViewById(R.id.tv_evaluate_submit));
        AppDriver.waitFor(e::isFinishing);
        assertTrue(e.isFinishing());
        // Evaluations are looked up by order_id as the string "2". The last check ties the booking
        // used here to store_orders row 2.
        List<JsonObject> stored = AppDriver.backend().store().where("store_evaluations", "order_id", "2");
        assertEquals(1, stored.size());
        JsonObject ev = stored.get(0);
        assertEquals("手法很好", ev.get("content").getAsString());
        assertEquals(1.0, ev.get("star").getAsDouble(), 0);
        assertEquals(2.0, ev.get("service_attitude_star").getAsDouble(), 0);
        assertEquals(3.0, ev.get("service_technology_star").getAsDouble(), 0);
        assertEquals(4.0, ev.get("store_environment_star").getAsDouble(), 0);
        assertEquals(5.0, ev.get("service_effect_star").getAsDouble(), 0);
        // Tags are stored joined by commas. Here the tap order and the list order agree, so the
        // expected string does not show which order the screen uses.
        assertEquals("服务好,效果明显", ev.get("tag").getAsString());
        assertEquals(1, AppDriver.backend().store().find("store_orders", 2).get("is_evaluate").getAsInt());
    }
}
