package com.welrevan.hljk.general.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.network.UserPrefs;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.mine.ui.activity.UserAddressActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** Jobs 37 (the Mine tab), 38 (binding to a store) and 58 (the tab screenshot poster). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabTest {

    private MainActivity mineTab() {
        MainActivity main = AppDriver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.tap(main.findViewById(R.id.rb_nav_mine));
        AppDriver.settle(1500);
        return main;
    }

    @Test
    public void showsProfileOrderCountsAndOptionGridThatOpensItsScreen() throws Exception {
        AppDriver.login();
        MainActivity main = mineTab();
        List<String> texts = AppDriver.capture(main.getWindow().getDecorView(), "37-mine");
        assertTrue(texts.toString(), texts.contains("测试用户"));
        assertTrue(texts.toString(), texts.contains("138****8000"));
        RecyclerView grid = main.findViewById(R.id.rlv_operate_module);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        // the second user option is 地址管理 (DZGL)
        AppDriver.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        AppDriver.follow(main, UserAddressActivity.class);
    }

    @Test
    public void bindsToAStoreLookedUpByMobile() throws Exception {
        BackendServer server = AppDriver.backend();
        com.google.gson.JsonObject u = server.store().find("users", 1).deepCopy();
        u.addProperty("id", server.store().nextId("users"));
        u.addProperty("binding", "13500135002");
        u.add("nine_store_belong", com.google.gson.JsonNull.INSTANCE);
        u.remove("access_token");
        server.store().insert("users", u);
        AppDriver.login("13500135002", "test1234");
        MainActivity main = mineTab();
        AppDriver.tap(main.findViewById(R.id.iv_join));
        AppDriver.settle(300);
        Dialog d = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof androidx.fragment.app.DialogFragment).reduce((a, b) -> b).get()).getDialog();
        // confirming before a search is refused
        AppDriver.tap(d.findViewById(R.id.iv_dialog_confirm));
        AppDriver.settle(500);
        assertTrue(d.isShowing());
        assertTrue(u.get("nine_store_belong").isJsonNull());
        ((EditText) d.findViewById(R.id.edit_dialog_mobile)).setText("13600136000");
        AppDriver.tap(d.findViewById(R.id.tv_shop_search));
        AppDriver.waitFor(() -> AppDriver.texts(d.getWindow().getDecorView()).contains("九养健康滨江店"));
        AppDriver.tap(d.findViewById(R.id.iv_dialog_confirm));
        AppDriver.waitFor(() -> UserPrefs.getUserInfo().getNineStoreBelong() != null);
        assertEquals("九养健康滨江店", UserPrefs.getUserInfo().getNineStoreBelong().getTitle());
        assertEquals("九养健康滨江店", u.getAsJsonObject("nine_store_belong").get("title").getAsString());
    }

    @Test
    public void sharesAScreenshotPosterOfTheTab() throws Exception {
        AppDriver.login();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = mineTab();
        AppDriver.tap(main.findViewById(R.id.iv_wd_share));
        com.welrevan.hljk.mine.ui.activity.ShareImageActivity poster = AppDriver.follow(main, com.welrevan.hljk.mine.ui.activity.ShareImageActivity.class);
        String path = poster.getIntent().getStringExtra("path");
        android.graphics.Bitmap bill = android.graphics.BitmapFactory.decodeFile(path);
        assertTrue(path, bill != null && bill.getWidth() > 100 && bill.getHeight() > 100);
        android.widget.ImageView qr = poster.findViewById(R.id.iv_er);
        AppDriver.waitFor(() -> qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        AppDriver.capture(poster.getWindow().getDecorView(), "58-poster");
        assertTrue(qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
