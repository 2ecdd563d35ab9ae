/*
 * Reaches the qualification upload form from the business hub's grid and fills every text field.
 * It submits once with no pictures to get the license prompt, then again after two pictures are
 * uploaded through pick(). pick() stands in for the album by registering PNG bytes under a content
 * uri and handing the result to the activity, and each upload is checked through the store's
 * uploads count. The saved document is then read from identity_docs for user 1.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Uploading the qualification documents from the business hub (UNREACHED: the hub is opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityUploadTest {

    @Test
    public void uploadsBothPicturesAndSavesTheDocuments() throws Exception {
        AppDriver.login();
        // External storage is reported as mounted for any check that the picture path makes.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the hub's 资质上传 opens the upload form while nothing is on file
        ManageActivity hub = AppDriver.open(ManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ManageActivity.class));
        android.widget.GridView grid = ((cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshGridView) hub.findViewById(R.id.pgv_data)).getRefreshableView();
        // The wait is not asserted; getView(8) needs at least nine items.
        AppDriver.waitFor(() -> grid.getAdapter().getCount() > 8);
        android.view.View upload = grid.getAdapter().getView(8, null, grid);
        assertEquals("资质上传", ((TextView) upload.findViewById(R.id.tv_name)).getText().toString());
        upload.performClick();
        IdentityUploadActivity a = AppDriver.follow(hub, IdentityUploadActivity.class);
        text(a, R.id.edit_zhizhao_name, "杭州九养健康馆");
        text(a, R.id.edit_xiyong_no, "91330100MA2XXXXXX1");
        text(a, R.id.edit_jy_name, "张三");
        text(a, R.id.edit_jy_fw, "保健服务");
        text(a, R.id.tv_status, "存续");
        text(a, R.id.edit_account, "张三");
        text(a, R.id.edit_bankname, "中国银行杭州分行");
        text(a, R.id.edit_bankcard_id, "6217000000000000");
        text(a, R.id.edit_identitytype, "330100199001010000");
        AppDriver.tap(a.findViewById(R.id.btn_submit));
        // All text fields are filled, so the first missing item reported is the license picture.
        assertEquals("请上传营业执照", AppDriver.toast());

        pick(a, R.id.iv_yingye, "license");
        pick(a, R.id.iv_xukezheng, "permit");
        AppDriver.tap(a.findViewById(R.id.btn_submit));
        // Finishing the form marks the submit as accepted.
        assertTrue(AppDriver.waitFor(a::isFinishing));
        // get(0) takes the first document stored for user 1.
        JsonObject doc = AppDriver.backend().store().where("identity_docs", "user_id", 1).get(0);
        assertEquals("杭州九养健康馆", doc.get("license_name").getAsString());
        assertEquals("personal, as the form opens", 1, doc.get("type").getAsInt());
        assertTrue(doc.get("licenseimage").getAsString().contains("/uploads/"));
        assertTrue(doc.get("openimage").getAsString().contains("/uploads/"));
    }

    /** Chooses a picture from the album for the given slot, as the album would hand it back. */
    private static void pick(IdentityUploadActivity a, int slot, String name) {
        // The count is taken first, so exactly one new upload can be awaited.
        int before = AppDriver.backend().store().list("uploads").size();
        // The slot is tapped before the result is delivered, as a user would pick from the album
        // for it.
        AppDriver.tap(a.findViewById(slot));
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The shadow content resolver returns these 8 by 8 PNG bytes when the activity opens the
        // uri.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // The result goes straight to onActivityResult with request code 0 and the uri as data.
        a.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(uri));
        // On failure the message carries the latest toast.
        assertTrue("upload of " + name + ", toast: " + ShadowToast.getTextOfLatestToast(),
                AppDriver.waitFor(() -> AppDriver.backend().store().list("uploads").size() == before + 1));
        AppDriver.settle(300);
    }

    private static void text(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }
}
