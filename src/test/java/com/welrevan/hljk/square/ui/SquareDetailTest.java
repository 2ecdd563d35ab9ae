/*
 * Opens the detail of post 3, which the test treats as the user's own because its delete control
 * must be visible, and checks its text, its comment and its two images. A like is then checked two
 * ways: the counter must read one more than before, and the store must hold a like row under the
 * key given. Forwarding must start the share screen with a ShareInfo whose title and URL are built
 * for post 3.
 */
package com.welrevan.hljk.square.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.umeng.ShareActivity;
import com.welrevan.hljk.umeng.ShareInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** Reading a post, liking it and forwarding it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class SquareDetailTest {

    @Test
    public void readsOwnPostLikesItAndForwardsIt() throws Exception {
        BackendServer server = AppDriver.backend();
        AppDriver.login();
        SquareDetailActivity detail = AppDriver.open(SquareDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SquareDetailActivity.class).putExtra("id", "3"));
        TextView likes = detail.findViewById(R.id.tv_square_list_zan);
        // The like counter only gets text once the post has loaded, so non-empty text marks that
        // the detail has arrived.
        AppDriver.waitFor(() -> likes.getText().length() > 0);
        List<String> texts = AppDriver.capture(detail.getWindow().getDecorView(), "square-detail-own");
        assertTrue(texts.toString(), texts.contains("泡脚二十分钟，睡得特别香。") && texts.contains("泡脚水里加点艾叶效果更好。"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_square_list_del).getVisibility());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.rv_square_list_img)).getAdapter().getItemCount());

        // The counter is parsed as an int, so non-numeric text fails the test here; if it reads 4,
        // the wait below expects "5".
        int before = Integer.parseInt(likes.getText().toString());
        AppDriver.tap(detail.findViewById(R.id.ll_square_list_zan));
        assertTrue(AppDriver.waitFor(() -> likes.getText().toString().equals(String.valueOf(before + 1))));
        assertTrue(server.store().first("square_likes", "key", "1:1:3") != null);

        AppDriver.tap(detail.findViewById(R.id.ll_square_list_share));
        ShareActivity share = AppDriver.follow(detail, ShareActivity.class);
        // The share data travels as the serializable extra "shareInfo". Only the end of the URL is
        // checked, so its host part may differ.
        ShareInfo info = (ShareInfo) share.getIntent().getSerializableExtra("shareInfo");
        assertEquals("测试用户的动态", info.getShareTitle());
        assertTrue(info.getShareUrl().endsWith("/share/square/3?id=3"));
    }
}
