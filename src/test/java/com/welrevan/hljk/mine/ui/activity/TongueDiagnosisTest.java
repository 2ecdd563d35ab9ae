/*
 * Walks the tongue-diagnosis flow from the mine tab: four photo steps, the question list, two
 * disease choices, and then the submit screen. It checks the tongue_logs row the backend stores
 * and the result screen that opens for it. Other tests cover deleting from the record list, delete
 * mode on an empty list, and adding a health profile that then appears in the profiles list.
 * picked builds a photo-picker result around a small temp file, and open builds a plain launch
 * intent. Counts read from the store before each action are what the later assertions compare
 * against.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/**
 * AI tongue diagnosis, its records and the health profiles; the rule that the
 * diagnosis's answers reach the stand-in and its result is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TongueDiagnosisTest {


    private static Intent picked() throws Exception {
        // Writes a few bytes that begin with the PNG signature, so the path and the image/png type
        // set below point to a file that exists.
        File f = File.createTempFile("tongue", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 9});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setMimeType("image/png");
        // putIntentResult wraps the list the way the picker library returns a selection, so
        // receiveResult below delivers it as a finished pick.
        return PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(m)));
    }

    private static Intent open(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void answersAndPhotosGiveAResultThatIsShown() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login();
        cn.melvalix.library.network.BaseNet.init(RuntimeEnvironment.getApplication()); // the prefs the splash screen initialises (HostApp.initSdk)
        com.welrevan.hljk.host.MainActivity main = AppDriver.mineTab();
        AppDriver.tapOption(main, R.id.rlv_operate_module, "智能舌诊");
        TongueDiagnosisIndexActivity a = AppDriver.follow(main, TongueDiagnosisIndexActivity.class);
        AppDriver.waitFor(() -> "张三".equals(((TextView) a.findViewById(R.id.tv_name)).getText().toString()));
        AppDriver.capture(a.findViewById(android.R.id.content), "62-tongue");
        TextView next = a.findViewById(R.id.tv_next);
        // The uploads count before the photos is the index where this test's first upload lands,
        // used to build the expected imageUrl.
        int uploads = s.store().list("uploads").size();
        // Each of the four steps opens the picker, drops that started intent, returns the temp
        // photo and waits for tv_next to show before tapping it.
        for (int step = 0; step < 4; step++) {
            AppDriver.tap(a.findViewById(R.id.btn_shili_img));
            // peek keeps the intent to pass to receiveResult; getNextStartedActivity then removes
            // it from the queue so the next pass peeks a fresh one.
            Intent toPicker = shadowOf(a).peekNextStartedActivity();
            shadowOf(a).getNextStartedActivity();
            shadowOf(a).receiveResult(toPicker, Activity.RESULT_OK, picked());
            AppDriver.waitFor(() -> next.getVisibility() == View.VISIBLE);
            AppDriver.tap(next);
        }
        ListView answers = a.findViewById(R.id.lv_question);
        AppDriver.waitFor(() -> answers.getAdapter() != null);
        // Tapping next with no answer selected must give the "请选择答案" toast.
        AppDriver.tap(a.findViewById(R.id.btn_question_next));
        assertEquals("请选择答案", AppDriver.toast());
        int questions = s.store().list("tongue_questions").size();
        // Runs one pass per tongue_questions row, each choosing position 1; the stored answers are
        // later expected to contain "偶尔".
        for (int k = 0; k < questions; k++) {
            // With a null view, performItemClick still calls the list's item-click listener with
            // position 1 and id 1.
            answers.performItemClick(null, 1, 1);
            AppDriver.tap(a.findViewById(R.id.btn_question_next));
        }
        ViewGroup diseases = a.findViewById(R.id.fg_bt_view1);
        // Picks the first child of each disease group; the stored diseases field is later expected
        // to contain 11.
        AppDriver.tap(diseases.getChildAt(0));
        AppDriver.tap(((ViewGroup) a.findViewById(R.id.fg_bt_view2)).getChildAt(0));
        // The log count taken before the final tap makes get(logs) below the row this submission
        // adds.
        int logs = s.store().list("tongue_logs").size();
        AppDriver.tap(a.findViewById(R.id.btn_question_next));
        TongueDiagnosisSubmitActivity submit = AppDriver.follow(a, TongueDiagnosisSubmitActivity.class);
        // Repeats the wait up to seven times while the count has not grown, since a single waitFor
        // may give up before the request finishes.
        for (int k = 0; k < 7 && s.store().list("tongue_logs").size() <= logs; k++) { // this request can take up to a read timeout (45 s)
            AppDriver.waitFor(() -> s.store().list("tongue_logs").size() > logs);
        }
        JsonObject log = s.store().list("tongue_logs").get(logs);
        assertTrue(log.get("aitongueQuestion").getAsString(), log.get("aitongueQuestion").getAsString().contains("偶尔"));
        assertTrue(log.get("diseases").getAsString().contains("11"));
        // the upload answers its url relative; the screen puts the OSS host before it once
        assertEquals(s.baseUrl() + "uploads/" + s.store().list("uploads").get(uploads).get("name").getAsString(), log.get("imageUrl").getAsString());

        // Up to three waits while the submit screen has not yet started another activity.
        for (int k = 0; k < 3 && shadowOf(submit).peekNextStartedActivity() == null; k++) {
            AppDriver.waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null); // it waits 15 s, then asks for the result
        }
        TongueDiagnosisLogInfoActivity result = AppDriver.follow(submit, TongueDiagnosisLogInfoActivity.class);
        // The result screen is started with the stored log's outId, so it shows this submission's
        // report.
        assertEquals(log.get("outId").getAsString(), result.getIntent().getStringExtra("outId"));
        AppDriver.waitFor(() -> AppDriver.texts(result.getWindow().getDecorView()).toString().contains(log.get("physique").getAsString()));
        AppDriver.capture(result.findViewById(android.R.id.content), "62-tongue-result");
        // The wait above is not asserted, so this check is what fails the test if the physique
        // never appears.
        assertTrue(AppDriver.texts(result.getWindow().getDecorView()).toString().contains(log.get("physique").getAsString()));
    }

    @Test
    public void recordsListAndDeleteOne() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login();
        TongueDiagnosisLogActivity a = AppDriver.open(TongueDiagnosisLogActivity.class, open(TongueDiagnosisLogActivity.class).putExtra("type", 0));
        ListView list = a.findViewById(R.id.lv_loglist);
        // At least two records must be seeded for user_id 1, so that one can be deleted with rows
        // still left to count.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        AppDriver.capture(a.findViewById(android.R.id.content), "63-tongue-records");
        int before = s.store().where("tongue_logs", "user_id", 1).size();
        // The list shows every stored record of the user, one row each.
        assertEquals(before, list.getAdapter().getCount());
        // tv_bar_more switches the list into delete mode; deleting with nothing selected gives the
        // toast below.
        AppDriver.tap(a.findViewById(R.id.tv_bar_more));
        AppDriver.tap(a.findViewById(R.id.tv_sz_delete));
        assertEquals("请选择要删除的舌诊记录", AppDriver.toast());
        // Building row 0 with getView and clicking it selects that record for deletion.
        list.getAdapter().getView(0, null, list).performClick();
        AppDriver.tap(a.findViewById(R.id.tv_sz_delete));
        // Confirming the dialog sends the delete; afterwards the store and the list must each have
        // exactly one row fewer.
        AppDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_dialog_confirm));
        AppDriver.waitFor(() -> "删除成功".equals(AppDriver.toast()));
        assertEquals(before - 1, s.store().where("tongue_logs", "user_id", 1).size());
        assertEquals(before - 1, list.getAdapter().getCount());
    }

    @Test
    public void deleteModeOpensOnAnEmptyRecordList() throws Exception {
        AppDriver.login("13700137000", "user1234"); // no records
        TongueDiagnosisLogActivity a = AppDriver.open(TongueDiagnosisLogActivity.class, open(TongueDiagnosisLogActivity.class).putExtra("type", 0));
        // settle is used here because an empty list gives no row count to wait for.
        AppDriver.settle(1500);
        AppDriver.tap(a.findViewById(R.id.tv_bar_more));
        // The bar button's text changing to "完成" shows that delete mode opened even with no rows.
        assertEquals("完成", ((TextView) a.findViewById(R.id.tv_bar_more)).getText().toString());
    }

    @Test
    public void addsAHealthProfileThatIsListed() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login();
        TongueDiagnosisUsersActivity users = AppDriver.open(TongueDiagnosisUsersActivity.class, open(TongueDiagnosisUsersActivity.class));
        RecyclerView rv = users.findViewById(R.id.lv_loglist);
        int before = s.store().where("tongue_users", "user_id", 1).size();
        // Waits until the RecyclerView shows as many profiles as the store holds, so the count
        // after adding compares against a loaded list.
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == before);
        AppDriver.tap(users.findViewById(R.id.tv_bar_more));
        TongueDiagnosisEditActivity edit = AppDriver.follow(users, TongueDiagnosisEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("李妈妈");
        ((EditText) edit.findViewById(R.id.et_age)).setText("60");
        // Name and age alone are refused with the toast below; every remaining field has to be
        // filled.
        AppDriver.tap(edit.findViewById(R.id.iv_subbtn));
        assertEquals("请填完善信息后再提交", AppDriver.toast());
        ((EditText) edit.findViewById(R.id.et_height)).setText("160");
        ((EditText) edit.findViewById(R.id.et_weight)).setText("55");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800138001");
        ((EditText) edit.findViewById(R.id.et_address)).setText("浙江杭州");
        ((EditText) edit.findViewById(R.id.et_occupation)).setText("退休");
        AppDriver.tap(edit.findViewById(R.id.iv_subbtn));
        // The edit screen finishing is the sign that the save went through.
        AppDriver.waitFor(edit::isFinishing);
        List<JsonObject> mine = s.store().where("tongue_users", "user_id", 1);
        assertEquals(before + 1, mine.size());
        // The new profile is the last of the user's rows and is matched by the name entered.
        assertEquals("李妈妈", mine.get(mine.size() - 1).get("name").getAsString());
        // onResume is called by hand because returning from the finished edit screen is not
        // simulated; the wait that follows expects the list to reload with one more row.
        users.onResume();
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == before + 1);
        assertEquals(before + 1, rv.getAdapter().getItemCount());
    }
}
