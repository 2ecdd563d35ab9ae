/*
 * Submits feedback with two photos and follows it to the record list and its detail. picked()
 * builds the picker's result intent from temporary PNG files, which the test delivers after
 * tapping the first photo cell. A first submit without text shows the content prompt. The second
 * submit opens the records, and the stored feedback must carry both photos. The row holding the
 * message is then found by scanning each laid-out row's texts with textOf.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** Feedback with photos, its records and a record's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    /** All texts under a view, also off screen. */
    private static String textOf(android.view.View v) {
        // A TextView adds its text followed by a "|" separator; other views add nothing of their
        // own.
        StringBuilder b = new StringBuilder(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() + "|" : "");
        // Recurses into every child of a ViewGroup, in child order.
        for (int k = 0; v instanceof android.view.ViewGroup && k < ((android.view.ViewGroup) v).getChildCount(); k++) {
            b.append(textOf(((android.view.ViewGroup) v).getChildAt(k)));
        }
        return b.toString();
    }



    private static RecyclerView.ViewHolder holder(RecyclerView rv, int pos) {
        // Holders exist only after layout. An exact 1080 by 1920 pass creates them, and a row
        // beyond that height gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    private static Intent picked(int n) throws Exception {
        List<LocalMedia> l = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            // One temp file per picked photo.
            File f = File.createTempFile("fb" + k, ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Heights of 2, 3 and so on, so no two files have the same bytes.
                Bitmap.createBitmap(2, 2 + k, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            m.setRealPath(f.getAbsolutePath());
            m.setMimeType("image/png");
            l.add(m);
        }
        // putIntentResult wraps the list the way the picker returns it.
        return PictureSelector.putIntentResult(l);
    }

    @Test
    public void submitsFeedbackWithPhotosThatShowsInRecordsAndDetail() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login();
        FeedbackActivity a = AppDriver.open(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        EditText content = a.findViewById(R.id.edit_content);
        // The first cell of rlv_feedback starts the picker.
        AppDriver.tap(holder(a.findViewById(R.id.rlv_feedback), 0).itemView);
        Intent toPicker = shadowOf(a).peekNextStartedActivity();
        // The picker's start is answered with two photos, delivered as its OK result.
        shadowOf(a).receiveResult(toPicker, Activity.RESULT_OK, picked(2));
        // the text is forgotten at first: the submit asks for it, and the photos picked stay
        AppDriver.tap(a.findViewById(R.id.btn_submit));
        // The photos stay picked; the prompt is the content field's hint.
        assertEquals(content.getHint().toString(), AppDriver.toast());
        content.setText("首页加载有点慢");
        ((EditText) a.findViewById(R.id.edit_mobile)).setText("13800138000");
        AppDriver.tap(a.findViewById(R.id.btn_submit));
        FeedbackRecordActivity records = AppDriver.follow(a, FeedbackRecordActivity.class);
        JsonObject saved = s.store().first("feedbacks", "message", "首页加载有点慢");
        // Both photos reached the stored feedback.
        assertEquals(2, saved.getAsJsonArray("pic_list").size());

        RecyclerView list = records.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0);
        AppDriver.capture(records.findViewById(android.R.id.content), "43-feedback-records");
        int mine = s.store().where("feedbacks", "user_id", 1).size();
        // The list shows at most 10 of user 1's feedbacks, so the expected count is the smaller of
        // the two.
        assertEquals(Math.min(mine, 10), list.getAdapter().getItemCount());
        int pos = -1;
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            // Keeps the last row whose texts contain the message; pos stays -1 if none does.
            if (textOf(holder(list, k).itemView).contains("首页加载有点慢")) {
                pos = k;
            }
        }
        assertTrue(pos >= 0);
        AppDriver.tap(holder(list, pos).itemView);
        FeedbackDetailActivity detail = AppDriver.follow(records, FeedbackDetailActivity.class);
        assertEquals("首页加载有点慢", ((TextView) detail.findViewById(R.id.tv_problem_desc)).getText().toString());
    }
}
