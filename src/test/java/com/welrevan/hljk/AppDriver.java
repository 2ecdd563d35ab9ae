package com.welrevan.hljk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.basic.PayWebActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * Drives the app under Robolectric as a user would, against the backend stand-in: one server per
 * test JVM, on the address that the hljk.backend setting points the app's hosts at.
 */
public final class AppDriver {

    private static BackendServer server;
    /** The application the store was last reset for: each test (a new application) starts from the seed. */
    private static Object seededFor;

    private AppDriver() {
    }

    /** Starts the backend stand-in once, on the port of the hljk.backend setting (pom.xml). */
    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(java.net.URI.create(System.getProperty("hljk.backend")).getPort());
        }
        if (seededFor != org.robolectric.RuntimeEnvironment.getApplication()) {
            seededFor = org.robolectric.RuntimeEnvironment.getApplication();
            server.store().reset();
        }
        return server;
    }

    /**
     * Logs in through the app's password login screen, as a user would (seed user 13800138000 /
     * test1234 of stubs/server/seed.json, or another).
     */
    public static void login(String mobile, String password) {
        backend();
        com.welrevan.hljk.general.ui.LoginPwdActivity login = open(
                com.welrevan.hljk.general.ui.LoginPwdActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                        com.welrevan.hljk.general.ui.LoginPwdActivity.class));
        ((com.fendelio.common.view.ClearEditText) login.findViewById(R.id.cet_login_mobile)).setText(mobile);
        ((com.fendelio.common.view.ClearEditText) login.findViewById(R.id.cet_login_pwd)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_login_agree)).setChecked(true);
        tap(login.findViewById(R.id.btn_login_confirm));
        if (!waitFor(() -> cn.melvalix.library.network.UserPrefs.isLogin())) {
            throw new AssertionError("login as " + mobile + " failed: token=" + cn.melvalix.library.network.UserPrefs.getAccessToken()
                    + " user=" + cn.melvalix.library.network.UserPrefs.getUserInfo() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    public static void login() {
        login("13800138000", "test1234");
    }

    /** The main screen on its Mine tab, as a user opens it. */
    public static com.welrevan.hljk.host.MainActivity mineTab() {
        com.welrevan.hljk.host.MainActivity main = open(com.welrevan.hljk.host.MainActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.welrevan.hljk.host.MainActivity.class));
        tap(main.findViewById(R.id.rb_nav_mine));
        settle(1500);
        return main;
    }

    /**
     * Taps the option that shows this name in a grid of the Mine tab (R.id.rlv_operate_module: the user's,
     * R.id.rlv_store_module: the store's), scrolling the grid to it as a user would.
     */
    public static void tapOption(Activity main, int grid, String name) {
        RecyclerView rv = main.findViewById(grid);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        List<com.welrevan.hljk.host.entity.MineOptionInfo> options = ((com.welrevan.hljk.general.adapter.OperateModuleAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < options.size(); i++) {
            if (name.equals(options.get(i).getName())) {
                View root = rv.getRootView();
                for (int pass = 0; pass < 2; pass++) { // lay out the screen, scroll, lay out again
                    if (pass == 1) {
                        rv.scrollToPosition(i);
                    }
                    layOut(root);
                }
                tap(rv.findViewHolderForAdapterPosition(i).itemView);
                return;
            }
        }
        throw new AssertionError(name + " is not an option of the grid");
    }

    /** The row of an order in a tab of My orders (OrderActivity), laid out once the tab's list shows it. */
    public static View orderRow(Activity orders, int tab, String orderNo) {
        androidx.viewpager.widget.ViewPager vp = orders.findViewById(R.id.vp_content);
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(tab);
        View[] row = new View[1];
        waitFor(() -> {
            if (page.getView() == null) {
                return false;
            }
            RecyclerView rv = page.getView().findViewById(R.id.rlv_public_all);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (allTexts(rv.getChildAt(i)).contains("订单编号：" + orderNo)) {
                    row[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        if (row[0] == null) {
            throw new AssertionError("order " + orderNo + " is not listed in tab " + tab);
        }
        return row[0];
    }

    /** Runs the main looper (and its delayed messages) until the condition holds, for at most 15 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets pending requests answer and the screen settle. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the activity to start another screen and opens that screen. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(expected.getName())) {
                next[0] = shadowOf(from).getNextStartedActivity();
                return true;
            }
            if (intent != null) {
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        });
        if (next[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not start " + expected.getSimpleName());
        }
        return open(expected, next[0]);
    }

    /**
     * Taps v as a user does: it must be shown with a usable size, on the screen as laid out or, when
     * it has none there, on a 1080x1920 screen ({@link #layOut}).
     */
    public static void tap(View v) {
        if (v.getWidth() < 10 || v.getHeight() < 10) {
            layOut(v.getRootView());
        }
        if (!v.isShown() || v.getWidth() < 10 || v.getHeight() < 10) {
            throw new AssertionError((v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId())) + " is not shown to tap: "
                    + v.getWidth() + "x" + v.getHeight() + (v.isShown() ? "" : ", hidden"));
        }
        v.performClick();
    }

    /** Clicks the first shown text view under v that reads text; false when there is none. */
    public static boolean clickText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            settle(300);
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the region dialog from its field and picks the first entry on each level until it closes. */
    public static void pickArea(TextView area) {
        tap(area);
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.rlv_address_name) != null);
        Dialog d = latestDialog();
        RecyclerView names = d.findViewById(R.id.rlv_address_name);
        for (int level = 0; level < 4 && d.isShowing(); level++) {
            String first = firstArea(names).getText().toString();
            firstArea(names).performClick();
            waitFor(() -> !d.isShowing() || !firstArea(names).getText().toString().equals(first));
        }
    }

    private static TextView firstArea(RecyclerView names) {
        layOut(names);
        return names.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_address);
    }

    /** Chooses Alipay (the first pay type) on an order confirmation, with Alipay installed, and pays. */
    public static PayWebActivity payByAlipay(Activity confirm) {
        AdapterView<?> pay = confirm.findViewById(R.id.gv_paytype);
        pay.getAdapter().getView(0, null, pay).performClick();
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(confirm.getPackageManager()).installPackage(alipay);
        tap(confirm.findViewById(R.id.tv_order_confirm_pay));
        return follow(confirm, PayWebActivity.class);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        backend();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle(300);
        return controller.get();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible text views under v, laid out or not. */
    public static List<String> allTexts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(allTexts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The text of the latest toast (BaseToast and ToastText show their own views). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", allTexts(t.getView()));
    }

    /** The texts a person sees on the view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Lays the view tree out on a 1080x1920 screen. */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps 保存图片 on a poster screen, with storage mounted and allowed, and reads back the picture it saved to the gallery. */
    public static Bitmap savePoster(Activity poster) {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(poster.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(poster.findViewById(R.id.tv_share_save));
        if (!waitFor(() -> "已保存到相册".equals(toast()))) {
            throw new AssertionError("not saved: " + toast());
        }
        File[] saved = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).listFiles();
        java.util.Arrays.sort(saved);
        return android.graphics.BitmapFactory.decodeFile(saved[saved.length - 1].getPath());
    }

    /** How many colours the picture has. */
    public static long colours(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return java.util.Arrays.stream(pixels).distinct().count();
    }

    /** Writes a PNG of the view under target/screens and prints the texts it shows. */
    public static List<String> capture(View root, String name) throws Exception {
        layOut(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = texts(root);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        return texts;
    }
}
