/*
 * Logs in, opens FeedbackComplaintActivity and picks a complaint type through its popup picker. It
 * then submits and reads the record the backend stored in its feedbacks table. List rows are
 * clicked through freshly built adapter views, while tabs get real down/up touch events through
 * the popup's root view. The second test checks which parent type is stored after the picker is
 * reopened and a problem is picked without choosing a tab.
 */
package com.welrevan.hljk.general.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The older complaint form with its type tabs and two-level type picker (unreached). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackComplaintTest {

    /**
     * getView with a null convertView builds a new, unattached row. performClick then fires only
     * an OnClickListener that the adapter set on that row, never the ListView's item click
     * listener.
     */
    private static void tapRow(ListView lv, int position) {
        lv.getAdapter().getView(position, null, lv).performClick();
    }

    /** A finger's tap on v: down and up at its centre, through the window it is shown in. */
    private static void touch(View v) {
        // Fails at once on a view that is hidden or not laid out, instead of sending events to a
        // point where nothing is shown.
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        // Window coordinates match the root view the events go to. For example, a 300x80 view at
        // (100, 200) is touched at (250, 240).
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        // Both events share the down time t, and the up event comes 50 ms later, so together they
        // read as one short tap.
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Android posts the click that follows ACTION_UP, so the looper must run before the tab's
        // effect is visible.
        AppDriver.settle(300);
    }

    /** Fills in a mobile and the message, submits, and returns the complaint the stand-in stored. */
    private static JsonObject submit(FeedbackComplaintActivity a, String message) {
        ((EditText) a.findViewById(R.id.edit_mobile)).setText("13800138000");
        ((EditText) a.findViewById(R.id.edit_content)).setText(message);
        AppDriver.tap(a.findViewById(R.id.btn_submit));
        // Waits up to 15 s for a stored feedback carrying this exact message. waitFor returns
        // false on timeout, which fails the assertion.
        assertTrue(AppDriver.waitFor(() -> !AppDriver.backend().store().where("feedbacks", "message", message).isEmpty()));
        // Takes the first match; each test submits its own distinct message.
        return AppDriver.backend().store().where("feedbacks", "message", message).get(0);
    }

    @Test
    public void submitsAComplaintOfAPickedType() throws Exception {
        AppDriver.login();
        FeedbackComplaintActivity a = AppDriver.open(FeedbackComplaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackComplaintActivity.class));
        TextView problem = a.findViewById(R.id.tv_problem);
        // Submitting with no type chosen must show a toast; any toast counts.
        AppDriver.tap(a.findViewById(R.id.btn_submit));
        assertTrue("empty type refused", ShadowToast.shownToastCount() > 0);

        AppDriver.tap(problem);
        assertTrue(AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView first = popup.findViewById(R.id.lv_problem);
        // The first picker level lists exactly two entries.
        assertEquals(2, first.getAdapter().getCount());
        tapRow(first, 0);
        ListView second = popup.findViewById(R.id.lv_problem_next);
        // Picking a first-level entry must reveal the second-level list.
        assertEquals(View.VISIBLE, second.getVisibility());
        tapRow(second, 1);
        // The field shows both levels joined by a hyphen.
        assertEquals("艾灸仪-温度异常", problem.getText().toString());

        // Reopens the picker directly with performClick, skipping the size check that tap makes.
        problem.performClick();
        AppDriver.settle(300);
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup tabs = types.findViewById(R.id.gv_tabs);
        // Checks the second tab by its label before touching it, so the later assertion on p_type
        // knows which tab it means.
        assertEquals("服务问题", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_tab)).getText().toString());
        touch(tabs.getChildAt(1));
        tapRow(types.findViewById(R.id.lv_problem), 1);
        // A problem picked under a tab shows alone, without a parent prefix.
        assertEquals("物流配送", problem.getText().toString());

        JsonObject f = submit(a, "艾灸仪加热过快");
        // p_type holds the tab's label and type holds the problem picked under it.
        assertEquals("服务问题", f.get("p_type").getAsString());
        assertEquals("物流配送", f.get("type").getAsString());
        // A successful submit closes the form.
        assertTrue(AppDriver.waitFor(a::isFinishing));
    }

    @Test
    public void aReopenedPickerSubmitsTheTypeOfTheProblemPicked() throws Exception {
        AppDriver.login();
        FeedbackComplaintActivity a = AppDriver.open(FeedbackComplaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackComplaintActivity.class));
        TextView problem = a.findViewById(R.id.tv_problem);
        AppDriver.tap(problem);
        assertTrue(AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        // Lets the popup finish laying out before its tabs are touched.
        AppDriver.settle(300);
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(((ViewGroup) types.findViewById(R.id.gv_tabs)).getChildAt(1));
        tapRow(types.findViewById(R.id.lv_problem), 1);
        assertEquals("物流配送", problem.getText().toString());

        // reopened, the picker shows the first tab again; its second problem is picked
        problem.performClick();
        AppDriver.settle(300);
        // No tab is touched this time, so row 1 belongs to the first tab's list.
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_problem), 1);
        assertEquals("艾条", problem.getText().toString());

        JsonObject f = submit(a, "艾条受潮");
        // The stored p_type must follow the tab that was shown when the problem was picked, not
        // the tab picked before reopening.
        assertEquals("产品问题", f.get("p_type").getAsString());
        assertEquals("艾条", f.get("type").getAsString());
    }
}
