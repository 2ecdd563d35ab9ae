/*
 * Checks the Mine tab of MainActivity against the stub backend. A static table maps each option
 * tag to the activity a tap should start, with null where no screen opens. One test taps each
 * option of the user grid and the store grid and compares the started activity with that table,
 * except that WDQB in the store grid expects MyBonusActivity. Other tests check the profile and
 * the option count, bind a freshly inserted user to a store through the join dialog, and follow
 * the share icon to the poster screen, where the image is decoded and saved.
 */
package com.welrevan.hljk.general.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.network.UserPrefs;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.general.adapter.OperateModuleAdapter;
import com.welrevan.hljk.host.DeviceActivity;
import com.welrevan.hljk.host.QmActivity;
import com.welrevan.hljk.host.entity.MineOptionInfo;
import com.welrevan.hljk.mine.ui.activity.BenefitsActivity;
import com.welrevan.hljk.mine.ui.activity.ConversionActivity;
import com.welrevan.hljk.mine.ui.activity.FeedbackActivity;
import com.welrevan.hljk.mine.ui.activity.MyBonusActivity;
import com.welrevan.hljk.mine.ui.activity.OrderMoxaRecordActivity;
import com.welrevan.hljk.mine.ui.activity.ServiceWalletActivity;
import com.welrevan.hljk.mine.ui.activity.SettingActivity;
import com.welrevan.hljk.mine.ui.activity.ShareStroeActivity;
import com.welrevan.hljk.mine.ui.activity.StoreApplyActivity;
import com.welrevan.hljk.mine.ui.activity.TongueDiagnosisIndexActivity;
import com.welrevan.hljk.mine.ui.activity.TongueDiagnosisUsersActivity;
import com.welrevan.hljk.mine.ui.activity.UserAddressActivity;
import com.welrevan.hljk.mine.ui.activity.VipTransforActivity;
import com.welrevan.hljk.mine.ui.activity.VouchersActivity;
import com.welrevan.hljk.mine.ui.activity.WalletActivity;
import com.welrevan.hljk.mine.ui.activity.team.TeamBonusActivity;
import com.welrevan.hljk.music.MusicCollectActivity;
import com.welrevan.hljk.nine.ui.VipGoodsApplyActivity;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.nine.ui.business.DeviceManageNewActivity;
import com.welrevan.hljk.nine.ui.business.OrderConsumeActivity;
import com.welrevan.hljk.nine.ui.business.StoreEditNewActivity;
import com.welrevan.hljk.nine.ui.business.VipManageActivity;
import com.welrevan.hljk.nine.ui.business.VipOpenActivity;
import com.welrevan.hljk.nine.ui.customer.OrderConsumeQrActivity;
import com.welrevan.hljk.nine.ui.customer.StoreNearbyActivity;
import com.welrevan.hljk.ring.RingNotifySettingActivityNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** The Mine tab, binding to a store and the tab screenshot poster. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabTest {

    /** The screen each option tag opens, as MineFragment's grids (user and store) handle it; null: none opens. */
    private static final Map<String, Class<?>> OPENS = new HashMap<>();

    static {
        // Holds tag and class pairs flattened into one array. The loop below reads it two at a
        // time, so the length must stay even, and a tag listed twice keeps its later class.
        Object[] table = {"WDXH", MusicCollectActivity.class, "DDHX", OrderConsumeActivity.class, "HYQY", VipGoodsApplyActivity.class,
                "KHGL", VipManageActivity.class, "WDQB", WalletActivity.class, "SLSB", WebH5Activity.class,
                "SHEZHEN", TongueDiagnosisIndexActivity.class, "WDDA", TongueDiagnosisUsersActivity.class, "SZ", SettingActivity.class,
                "MDSH", StoreApplyActivity.class, "SBBX", DeviceActivity.class, "KFZX", QmActivity.class, "TSFK", FeedbackActivity.class,
                "DZGL", UserAddressActivity.class, "PXJY", WebH5Activity.class, "FPZX", null, "TG", null, "MDBD", null,
                "AJYY", StoreNearbyActivity.class, "DDGL", OrderMoxaRecordActivity.class, "DPGL", StoreEditNewActivity.class,
                "QYHX", OrderConsumeQrActivity.class, "FWSQB", ServiceWalletActivity.class, "HHRQB", TeamBonusActivity.class,
                "SBGL", DeviceManageNewActivity.class, "TXSZ", RingNotifySettingActivityNew.class, "YQYL", BenefitsActivity.class,
                "KTHY", VipOpenActivity.class, "YQHY", ShareStroeActivity.class, "HYDH", VipTransforActivity.class,
                "DJQ", VouchersActivity.class, "DHMGM", ConversionActivity.class};
        for (int k = 0; k < table.length; k += 2) {
            // Null classes are stored as entries, so containsKey still reports FPZX, TG and MDBD
            // as known tags.
            OPENS.put((String) table[k], (Class<?>) table[k + 1]);
        }
    }

    @Test
    public void showsProfileOrderCountsAndOptionGridThatOpensItsScreen() throws Exception {
        AppDriver.login();
        MainActivity main = AppDriver.mineTab();
        List<String> texts = AppDriver.capture(main.getWindow().getDecorView(), "37-mine");
        assertTrue(texts.toString(), texts.contains("测试用户"));
        // The mobile must appear masked, with four middle digits hidden.
        assertTrue(texts.toString(), texts.contains("138****8000"));
        RecyclerView grid = main.findViewById(R.id.rlv_operate_module);
        // The grid shows exactly as many options as the backend has mine_options rows in group
        // user.
        assertEquals(AppDriver.backend().store().where("mine_options", "group", "user").size(), grid.getAdapter().getItemCount());
        // A RecyclerView has no view holders until it is laid out. A measure with 0 specs
        // (UNSPECIFIED) followed by layout at 1080x600 lets findViewHolderForAdapterPosition
        // return the second row.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        // the second user option is 收货地址 (DZGL)
        AppDriver.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        AppDriver.follow(main, UserAddressActivity.class);
    }

    @Test
    public void eachOptionOfBothGridsOpensWhatItsTagNames() throws Exception {
        // Logs in as the store account, so both the user grid and the store grid are filled.
        AppDriver.login("13900139000", "store1234");
        MainActivity main = AppDriver.mineTab();
        AppDriver.capture(main.getWindow().getDecorView(), "37-mine-store");
        // every tag a grid's switch handles is offered in that grid (the store grid has no 我的乐享曲, 舌诊,
        // 档案 or 代金券 and the user grid no 兑换码; 设备报修 comes with the device-repair screen); 修改密码 (XGMM)
        // and 我的账本 (WDZB), whose cases are empty, are not offered
        Set<String> user = new HashSet<>(OPENS.keySet());
        user.removeAll(Arrays.asList("DHMGM", "SBBX"));
        Set<String> store = new HashSet<>(OPENS.keySet());
        store.removeAll(Arrays.asList("WDXH", "SHEZHEN", "WDDA", "DJQ", "SBBX"));
        for (int grid : new int[]{R.id.rlv_operate_module, R.id.rlv_store_module}) {
            List<MineOptionInfo> options = ((OperateModuleAdapter) ((RecyclerView) main.findViewById(grid)).getAdapter()).getData();
            Set<String> shown = new HashSet<>();
            // Iterates a copy, so changes to the adapter's list during the taps do not disturb the
            // loop.
            for (MineOptionInfo o : new ArrayList<>(options)) {
                shown.add(o.getTag());
                // A tag missing from OPENS fails, with the tag as the message.
                assertTrue(o.getTag(), OPENS.containsKey(o.getTag()));
                // WDQB is the single tag whose target depends on the grid.
                Class<?> expected = grid == R.id.rlv_store_module && o.getTag().equals("WDQB") ? MyBonusActivity.class : OPENS.get(o.getTag());
                AppDriver.tapOption(main, grid, o.getName());
                if (expected == null) {
                    // With no target expected, the test waits 200 ms and then requires that no
                    // activity was started. getNextStartedActivity also removes the intent, so the
                    // next option starts from an empty queue.
                    AppDriver.settle(200);
                    assertNull(o.getName(), shadowOf(main).getNextStartedActivity());
                } else {
                    // peekNextStartedActivity waits without removing the intent;
                    // getNextStartedActivity on the next line then takes it off, for the same
                    // reason.
                    assertTrue(o.getName(), AppDriver.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
                    assertEquals(o.getName(), expected.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
                }
            }
            // Every expected tag for this grid must have been shown. Tags beyond these have
            // already been checked against OPENS above.
            assertTrue(shown.toString(), shown.containsAll(grid == R.id.rlv_store_module ? store : user));
        }
    }

    @Test
    public void bindsToAStoreLookedUpByMobile() throws Exception {
        BackendServer server = AppDriver.backend();
        // Copies user 1 into a new row with the next id, a new binding, no store and no access
        // token, so the login that follows is made as a user who is not yet bound to a store.
        com.google.gson.JsonObject u = server.store().find("users", 1).deepCopy();
        u.addProperty("id", server.store().nextId("users"));
        u.addProperty("binding", "13500135002");
        u.add("nine_store_belong", com.google.gson.JsonNull.INSTANCE);
        u.remove("access_token");
        server.store().insert("users", u);
        AppDriver.login("13500135002", "test1234");
        MainActivity main = AppDriver.mineTab();
        AppDriver.tap(main.findViewById(R.id.iv_join));
        AppDriver.settle(300);
        // Takes the last DialogFragment in the manager, which is the one the join tap opened, and
        // reads its Dialog.
        Dialog d = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof androidx.fragment.app.DialogFragment).reduce((a, b) -> b).get()).getDialog();
        // confirming before a search is refused
        AppDriver.tap(d.findViewById(R.id.iv_dialog_confirm));
        // Confirming before any search leaves the dialog showing and the inserted user still
        // without a store.
        AppDriver.settle(500);
        assertTrue(d.isShowing());
        assertTrue(u.get("nine_store_belong").isJsonNull());
        ((EditText) d.findViewById(R.id.edit_dialog_mobile)).setText("13600136000");
        AppDriver.tap(d.findViewById(R.id.tv_shop_search));
        // The result of this wait is ignored; the title assertions below fail if the lookup never
        // shows the store.
        AppDriver.waitFor(() -> AppDriver.texts(d.getWindow().getDecorView()).contains("九养健康滨江店"));
        AppDriver.tap(d.findViewById(R.id.iv_dialog_confirm));
        AppDriver.waitFor(() -> UserPrefs.getUserInfo().getNineStoreBelong() != null);
        // The saved prefs and the backend record must both name the store found by the search.
        assertEquals("九养健康滨江店", UserPrefs.getUserInfo().getNineStoreBelong().getTitle());
        assertEquals("九养健康滨江店", u.getAsJsonObject("nine_store_belong").get("title").getAsString());
    }

    @Test
    public void sharesAScreenshotPosterOfTheTab() throws Exception {
        AppDriver.login();
        // Storage read and write permissions are granted before the share tap, so the share flow
        // does not stop at a permission prompt.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = AppDriver.mineTab();
        AppDriver.tap(main.findViewById(R.id.iv_wd_share));
        com.welrevan.hljk.mine.ui.activity.ShareImageActivity poster = AppDriver.follow(main, com.welrevan.hljk.mine.ui.activity.ShareImageActivity.class);
        String path = poster.getIntent().getStringExtra("path");
        android.graphics.Bitmap bill = android.graphics.BitmapFactory.decodeFile(path);
        // The poster image is decoded from the path extra and must be larger than 100 pixels on
        // each side.
        assertTrue(path, bill != null && bill.getWidth() > 100 && bill.getHeight() > 100);
        android.widget.ImageView qr = poster.findViewById(R.id.iv_er);
        // Waits for the QR image to become a bitmap drawable before the screenshot; the assertion
        // after the capture gives the failure.
        AppDriver.waitFor(() -> qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        AppDriver.capture(poster.getWindow().getDecorView(), "58-poster");
        assertTrue(qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        android.graphics.Bitmap saved = AppDriver.savePoster(poster);
        // The saved poster must be more than 1x1 and contain more than one colour, which rules out
        // a blank fill.
        assertTrue(saved.getWidth() + "x" + saved.getHeight(), saved.getWidth() > 1 && saved.getHeight() > 1 && AppDriver.colours(saved) > 1);
    }
}
