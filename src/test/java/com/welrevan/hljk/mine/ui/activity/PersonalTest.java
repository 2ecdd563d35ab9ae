/*
 * Edits the profile of the account logged in here, which is user 3 in the store. An empty nickname
 * is refused with the field's hint, the avatar tap opens PictureSelectActivity, and the picked
 * photo is handed back through Robolectric. The test waits for the upload to reach the store, then
 * saves a new nickname. It checks that nickname and avatar_url on the stored user both changed,
 * with the avatar pointing at the new upload.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.ui.PictureSelectActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** Editing personal info and the avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalTest {


    /** What the gallery hands back for one picked photo. */
    private static Intent picked() throws Exception {
        // Only a few bytes, starting like a PNG header; the test counts the upload rather than
        // decoding a picture.
        File f = File.createTempFile("avatar", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setMimeType("image/png");
        // The single entry is put in an ArrayList before being wrapped as the picker's result
        // intent.
        return PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(m)));
    }

    @Test
    public void savesNicknameAndUploadedAvatar() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login("13700137000", "user1234");
        PersonalActivity a = AppDriver.open(PersonalActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class));
        EditText nick = a.findViewById(R.id.et_user_nickname);
        // The nickname field fills in once the profile loads; the wait's result is not asserted.
        AppDriver.waitFor(() -> nick.getText().length() > 0);
        AppDriver.capture(a.findViewById(android.R.id.content), "39-personal");
        nick.setText("");
        AppDriver.tap(a.findViewById(R.id.btn_save));
        assertEquals(nick.getHint().toString(), AppDriver.toast());

        AppDriver.tap(a.findViewById(R.id.civ_user_avatar));
        // Peeked, so the same intent can carry the result back.
        Intent toPicker = shadowOf(a).peekNextStartedActivity();
        assertEquals(PictureSelectActivity.class.getName(), toPicker.getComponent().getClassName());
        JsonObject user = s.store().find("users", 3);
        String oldAvatar = user.get("avatar_url").getAsString();
        // The old avatar and the upload count are taken before the result, so the change and the
        // new upload can be told apart.
        int uploads = s.store().list("uploads").size();
        shadowOf(a).receiveResult(toPicker, Activity.RESULT_OK, picked());
        AppDriver.waitFor(() -> s.store().list("uploads").size() > uploads);
        nick.setText("新昵称");
        AppDriver.tap(a.findViewById(R.id.btn_save));
        // user is the object find returned; the wait expects the store to update it in place.
        AppDriver.waitFor(() -> "新昵称".equals(user.get("nickname").getAsString()));
        assertEquals("新昵称", user.get("nickname").getAsString());
        assertNotEquals(oldAvatar, user.get("avatar_url").getAsString());
        // the upload's relative url is kept with the server's address, so the screens that show the avatar load it
        assertEquals("{base}/uploads/" + s.store().list("uploads").get(uploads).get("name").getAsString(), user.get("avatar_url").getAsString());
    }
}
