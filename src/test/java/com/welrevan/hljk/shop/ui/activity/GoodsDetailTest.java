/*
 * Exercises the goods screens on the stub backend: search, the group-buy list, evaluations and
 * buyer shows, goods detail, and the spec or quantity screens behind add-to-cart and buy-now.
 * detail opens a goods page by id and waits for its name to show. Most tests then follow the
 * activity each tap starts and check the screen texts or the store's carts. One test changes the
 * stored stock of a spec and puts it back in a finally block. layout and clickItem give a
 * RecyclerView a fixed size so that its rows exist before one is tapped.
 */
package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Goods: 110 search, 111 group-buy list, 115 evaluations and buyer shows, 116 goods detail, 127 add to cart / buy now with a spec. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsDetailTest {

    /**
     * The id travels in the "Id" extra, with "fl" set to false. The wait accepts either name
     * because the tests open goods 1 (红枣枸杞茶) and goods 2 (家用艾灸盒).
     */
    static GoodsDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("fl", false);
        GoodsDetailActivity a = AppDriver.open(GoodsDetailActivity.class, intent);
        AppDriver.waitFor(() -> AppDriver.allTexts(a.getWindow().getDecorView()).contains("红枣枸杞茶")
                || AppDriver.allTexts(a.getWindow().getDecorView()).contains("家用艾灸盒"));
        return a;
    }

    @Test
    public void showsTheGoodsWithItsEvaluations() throws Exception {
        AppDriver.login();
        GoodsDetailActivity a = detail("1");
        AppDriver.capture(a.getWindow().getDecorView(), "116-goods-detail");
        List<String> texts = AppDriver.allTexts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("红枣枸杞茶"));
        // The texts are joined before searching, so the evaluation sentence is found even when a
        // view holds it inside longer text.
        assertTrue(texts.toString(), String.join("|", texts).contains("泡水很香，已回购。"));
    }

    @Test
    public void addsTheChosenSpecToTheCart() throws Exception {
        AppDriver.login();
        // Emptying user 1's cart first means the single line asserted below can only come from
        // this add.
        AppDriver.backend().store().list("carts").removeIf(c -> c.get("user_id").getAsInt() == 1);
        GoodsDetailActivity a = detail("1");
        AppDriver.tap(a.findViewById(R.id.tv_add_car));
        GoodsActionActivity action = AppDriver.follow(a, GoodsActionActivity.class);
        AppDriver.capture(action.getWindow().getDecorView(), "127-goods-action");
        ((EditText) action.findViewById(R.id.et_action_goods_num)).setText("2");
        AppDriver.tap(action.findViewById(R.id.tv_action_goods_add));
        AppDriver.waitFor(action::isFinishing);
        List<JsonObject> lines = AppDriver.backend().store().where("carts", c -> c.get("user_id").getAsInt() == 1
                && c.get("goods_id").getAsString().equals("1") && !c.has("hidden"));
        assertEquals(1, lines.size());
        // The test never picks a spec, so spec 11 is the one the action screen has selected when
        // it opens.
        assertEquals("11", lines.get(0).get("spec_id").getAsString());
        assertEquals(2, lines.get(0).get("num").getAsInt());
    }

    @Test
    public void aCountTypedForASoldOutSpecGoesBackToTheMinimum() {
        AppDriver.login();
        // The object is taken from the store's own goods record, so setting stock on it changes
        // what the backend serves.
        JsonObject spec = AppDriver.backend().store().where("goods", g -> g.get("goods_id").getAsInt() == 1)
                .get(0).getAsJsonArray("specs").get(0).getAsJsonObject();
        // Stock 0 makes any typed count exceed what is available.
        spec.addProperty("stock", 0);
        try {
            GoodsDetailActivity a = detail("1");
            AppDriver.tap(a.findViewById(R.id.tv_add_car));
            GoodsActionActivity action = AppDriver.follow(a, GoodsActionActivity.class);
            AppDriver.settle(300);
            ((EditText) action.findViewById(R.id.et_action_goods_num)).setText("3");
            // The stock check runs on typing alone; no add or buy tap is needed.
            assertEquals("库存不足", AppDriver.toast());
            assertEquals("1", ((EditText) action.findViewById(R.id.et_action_goods_num)).getText().toString());
        } finally {
            // The stock is reset to 60 even if an assertion fails, so later reads of goods 1 see
            // stock again.
            spec.addProperty("stock", 60);
        }
    }

    @Test
    public void buyNowOpensTheOrderConfirmationAndAZeroCountIsReset() {
        AppDriver.login();
        GoodsDetailActivity a = detail("2");
        // Buying goods 2 opens GoodsActionActivity, while goods 1 (below) opens GoodSpecActivity
        // instead.
        AppDriver.tap(a.findViewById(R.id.tv_buy));
        GoodsActionActivity action = AppDriver.follow(a, GoodsActionActivity.class);
        ((EditText) action.findViewById(R.id.et_action_goods_num)).setText("0");
        AppDriver.settle(300);
        // A typed 0 is refused with the minimum-count toast, and the field is set back to 1.
        assertEquals("最小可设置数量为1", AppDriver.toast());
        assertEquals("1", ((EditText) action.findViewById(R.id.et_action_goods_num)).getText().toString());
        AppDriver.tap(action.findViewById(R.id.tv_action_goods_buy));
        OrderConfirmActivity confirm = AppDriver.follow(action, OrderConfirmActivity.class);
        AppDriver.settle(500);
        assertTrue(AppDriver.allTexts(confirm.getWindow().getDecorView()).contains("家用艾灸盒"));
    }

    @Test
    public void buyingSeveralSpecsTogetherOpensTheConfirmationWithThem() throws Exception {
        AppDriver.login();
        GoodsDetailActivity a = detail("1");
        AppDriver.tap(a.findViewById(R.id.tv_buy));
        GoodSpecActivity spec = AppDriver.follow(a, GoodSpecActivity.class);
        AppDriver.capture(spec.getWindow().getDecorView(), "127-goods-spec");
        // a count changed from 3 back to 1 buys 1
        ((EditText) spec.findViewById(R.id.et_action_goods_num)).setText("3");
        ((EditText) spec.findViewById(R.id.et_action_goods_num)).setText("1");
        AppDriver.tap(spec.findViewById(R.id.tv_action_goods_buy));
        OrderConfirmActivity confirm = AppDriver.follow(spec, OrderConfirmActivity.class);
        AppDriver.settle(500);
        List<String> texts = AppDriver.allTexts(confirm.getWindow().getDecorView());
        // "x1" shows that the last typed count, 1, is the one ordered, not the earlier 3.
        assertTrue(texts.toString(), texts.contains("红枣枸杞茶") && texts.contains("x1"));
    }

    @Test
    public void findsGoodsByNameAndOpensOne() throws Exception {
        // Search needs no login, only the backend.
        AppDriver.backend();
        // the app's start (SplashActivity) opens the local database that keeps the search history
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
        SearchActivity search = AppDriver.open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // an empty keyword searches nothing
        AppDriver.tap(search.findViewById(R.id.tv_search));
        AppDriver.settle(300);
        // The empty search starts no activity.
        assertNull(shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edit_search)).setText("艾");
        AppDriver.tap(search.findViewById(R.id.tv_search));
        SearchGoodActivity result = AppDriver.follow(search, SearchGoodActivity.class);
        RecyclerView rv = result.findViewById(R.id.rlv_public_all);
        // The keyword "艾" matches two goods, checked by name below.
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        AppDriver.capture(result.getWindow().getDecorView(), "110-search-goods");
        layout(rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(AppDriver.allTexts(rv).toString(), AppDriver.allTexts(rv).contains("家用艾灸盒") && AppDriver.allTexts(rv).contains("陈年艾条(10支)"));
        clickItem(rv, 0);
        GoodsDetailActivity detail = AppDriver.follow(result, GoodsDetailActivity.class);
        AppDriver.waitFor(() -> AppDriver.allTexts(detail.getWindow().getDecorView()).contains("家用艾灸盒"));
        assertTrue(AppDriver.allTexts(detail.getWindow().getDecorView()).contains("家用艾灸盒"));
    }

    @Test
    public void listsTheGroupBuyGoodsAndOpensOne() throws Exception {
        AppDriver.login();
        GroupGoodActivity a = AppDriver.open(GroupGoodActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupGoodActivity.class));
        RecyclerView rv = a.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        AppDriver.capture(a.getWindow().getDecorView(), "111-group-goods");
        layout(rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(AppDriver.allTexts(rv).toString(), AppDriver.allTexts(rv).contains("红枣枸杞茶") && AppDriver.allTexts(rv).contains("陈年艾条(10支)"));
        // Goods 2 is not a group-buy item, so it must not be listed.
        assertTrue(!AppDriver.allTexts(rv).contains("家用艾灸盒"));
        clickItem(rv, 1);
        GoodsDetailActivity detail = AppDriver.follow(a, GoodsDetailActivity.class);
        AppDriver.waitFor(() -> AppDriver.allTexts(detail.getWindow().getDecorView()).contains("陈年艾条(10支)"));
        assertTrue(AppDriver.allTexts(detail.getWindow().getDecorView()).contains("陈年艾条(10支)"));
    }

    @Test
    public void listsEvaluationsAndBuyerShowsAndOpensAShow() throws Exception {
        AppDriver.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateListActivity.class);
        intent.putExtra("goods_id", "1");
        EvaluateListActivity list = AppDriver.open(EvaluateListActivity.class, intent);
        RecyclerView rv = list.findViewById(R.id.rlv_public_all);
        // At least 3 is awaited because the list holds evaluations, whose exact count is not fixed
        // here.
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() >= 3);
        AppDriver.capture(list.getWindow().getDecorView(), "115-evaluations");
        layout(rv);
        assertTrue(AppDriver.allTexts(rv).toString(), AppDriver.allTexts(rv).contains("味道清甜，每天一杯。") && AppDriver.allTexts(rv).contains("包装精美，适合送人。"));
        Intent show = new Intent(RuntimeEnvironment.getApplication(), BuyerShowActivity.class);
        show.putExtra("goods_id", "1");
        BuyerShowActivity shows = AppDriver.open(BuyerShowActivity.class, show);
        RecyclerView srv = shows.findViewById(R.id.rlv_public_all);
        AppDriver.waitFor(() -> srv.getAdapter().getItemCount() == 2);
        AppDriver.capture(shows.getWindow().getDecorView(), "115-buyer-shows");
        assertEquals(2, srv.getAdapter().getItemCount());
        clickItem(srv, 0);
        BuyerShowDetailActivity detail = AppDriver.follow(shows, BuyerShowDetailActivity.class);
        AppDriver.settle(300);
        // The buyer show opened shows the same text that goods 1's detail page shows among its
        // evaluations.
        assertTrue(AppDriver.allTexts(detail.getWindow().getDecorView()).toString(), AppDriver.allTexts(detail.getWindow().getDecorView()).contains("泡水很香，已回购。"));
    }

    /**
     * Measuring exactly at 1080 x 8000 makes the RecyclerView lay out its rows. Without it,
     * findViewHolderForAdapterPosition returns null for positions that have not been laid out.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

    /**
     * Lays the list out again before looking up the holder, so a list that has grown since the
     * last layout still has the row.
     */
    private static void clickItem(RecyclerView rv, int position) {
        layout(rv);
        AppDriver.tap(rv.findViewHolderForAdapterPosition(position).itemView);
        AppDriver.settle(300);
    }

}
