/*
 * Walks the publish flow: the Square tab's bottom button opens a type picker holding two types.
 * Choosing the second type opens the release screen with a tag prefilled from that type. An empty
 * submit must show a prompt toast and leave the post count unchanged. A photo picker result and
 * text are then supplied, and the submit must store a post with type "2", the tag as its label and
 * one uploaded image URL, which My Posts then shows.
 */
package com.welrevan.hljk.square.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** Publishing a post (type, text, a photo); a post without text is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class SquarePublishTest {

    @Test
    public void publishesAPostWithAPhotoThatShowsInMyPosts() throws Exception {
        BackendServer server = AppDriver.backend();
        AppDriver.login();
        MainActivity main = AppDriver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.waitFor(() -> main.findViewById(R.id.rb_nav_square).getVisibility() == View.VISIBLE);
        AppDriver.tap(main.findViewById(R.id.rb_nav_square));
        AppDriver.settle(500);
        AppDriver.tap(main.findViewById(R.id.ll_square_bottom));
        SquareTypeActivity types = AppDriver.follow(main, SquareTypeActivity.class);
        RecyclerView rv = types.findViewById(R.id.rv_square_type);
        // The wait needs exactly two types and a holder for the second row, since that row is
        // tapped next.
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null));
        AppDriver.capture(types.getWindow().getDecorView(), "square-types");
        AppDriver.tap(rv.findViewHolderForAdapterPosition(1).itemView);

        ReleaseSquareActivity release = AppDriver.follow(types, ReleaseSquareActivity.class);
        assertEquals("#艾灸心得", ((TextView) release.findViewById(R.id.et_square_tag)).getText().toString());
        // The count is read before the empty submit so that the refusal can be checked as no
        // change in size.
        int posts = server.store().list("square_posts").size();
        AppDriver.tap(release.findViewById(R.id.tv_square_release));
        AppDriver.settle(300);
        assertEquals("请输入内容...", AppDriver.toast());
        assertEquals(posts, server.store().list("square_posts").size());

        // A small temporary file with a .png suffix gives the picker result a real path on disk.
        File photo = File.createTempFile("moxa", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        media.setMimeType("image/png");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker screen is never opened; its result, built by PictureSelector.putIntentResult,
        // goes straight to onActivityResult with CHOOSE_REQUEST and RESULT_OK.
        release.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ((EditText) release.findViewById(R.id.et_square_release)).setText("艾灸一周，手脚不再冰凉。");
        AppDriver.capture(release.getWindow().getDecorView(), "square-release");
        AppDriver.tap(release.findViewById(R.id.tv_square_release));
        // The release screen finishing is taken as the sign that the publish succeeded.
        assertTrue(AppDriver.waitFor(release::isFinishing));

        JsonObject post = server.store().first("square_posts", "content", "艾灸一周，手脚不再冰凉。");
        assertEquals("2", post.get("type").getAsString());
        assertEquals("#艾灸心得", post.get("label").getAsString());
        assertEquals(1, post.getAsJsonArray("images").size());
        // The stored image path must contain "/uploads/", so it has to be an uploaded file's URL
        // rather than the local temp path.
        assertTrue(post.getAsJsonArray("images").get(0).getAsString().contains("/uploads/"));

        // My Posts is opened directly by intent, and it must show the new text to prove the post
        // reached the user's own list.
        SquareMineActivity mine = AppDriver.open(SquareMineActivity.class, new Intent(RuntimeEnvironment.getApplication(), SquareMineActivity.class));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(mine.getWindow().getDecorView()).contains("艾灸一周，手脚不再冰凉。")));
    }
}
