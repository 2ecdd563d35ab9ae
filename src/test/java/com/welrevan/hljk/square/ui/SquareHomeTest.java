package com.welrevan.hljk.square.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.host.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Square tab (banner, categories, hot posts). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class SquareHomeTest {

    private static MainActivity squareTab() {
        MainActivity main = AppDriver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.rb_nav_square).getVisibility() == View.VISIBLE));
        AppDriver.tap(main.findViewById(R.id.rb_nav_square));
        RecyclerView posts = main.findViewById(R.id.rv_square_rlgc);
        int hot = Math.min(10, AppDriver.backend().store().list("square_posts").size());
        assertTrue(AppDriver.waitFor(() -> posts != null && posts.getAdapter().getItemCount() == hot));
        return main;
    }

    @Test
    public void showsCategoriesAndHotPostsAndOpensAPost() throws Exception {
        AppDriver.login();
        MainActivity main = squareTab();
        List<String> texts = AppDriver.capture(main.getWindow().getDecorView(), "square-home");
        assertTrue(texts.toString(), texts.contains("养生打卡") && texts.contains("艾灸心得"));
        assertTrue(texts.toString(), texts.contains("今天坚持早睡早起第30天！"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_square).getVisibility());

        RecyclerView posts = main.findViewById(R.id.rv_square_rlgc);
        AppDriver.tap(posts.findViewHolderForAdapterPosition(0).itemView);
        SquareDetailActivity detail = AppDriver.follow(main, SquareDetailActivity.class);
        AppDriver.waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("今天坚持早睡早起第30天！"));
        assertTrue(AppDriver.capture(detail.getWindow().getDecorView(), "square-detail").contains("今天坚持早睡早起第30天！"));
    }

    @Test
    public void aPostAsksAGuestToLogInFirst() {
        AppDriver.backend();
        MainActivity main = squareTab();
        AppDriver.tap(((RecyclerView) main.findViewById(R.id.rv_square_rlgc)).findViewHolderForAdapterPosition(0).itemView);
        AppDriver.follow(main, LoginSmsActivity.class);
    }
}
