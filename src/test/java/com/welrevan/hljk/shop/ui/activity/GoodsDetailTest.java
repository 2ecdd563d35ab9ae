package com.welrevan.hljk.shop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 116 (goods detail) and job 127 (add to cart / buy now with a spec choice). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsDetailTest {

    static GoodsDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("fl", false);
        GoodsDetailActivity a = AppDriver.open(GoodsDetailActivity.class, intent);
        AppDriver.waitFor(() -> allTexts(a.getWindow().getDecorView()).contains("红枣枸杞茶")
                || allTexts(a.getWindow().getDecorView()).contains("家用艾灸盒"));
        return a;
    }

    @Test
    public void showsTheGoodsWithItsEvaluations() throws Exception {
        AppDriver.login();
        GoodsDetailActivity a = detail("1");
        AppDriver.capture(a.getWindow().getDecorView(), "116-goods-detail");
        List<String> texts = allTexts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("红枣枸杞茶"));
        assertTrue(texts.toString(), String.join("|", texts).contains("泡水很香，已回购。"));
    }

    @Test
    public void addsTheChosenSpecToTheCart() throws Exception {
        AppDriver.login();
        AppDriver.backend().store().list("carts").removeIf(c -> c.get("user_id").getAsInt() == 1);
        GoodsDetailActivity a = detail("1");
        a.findViewById(R.id.tv_add_car).performClick();
        GoodsActionActivity action = AppDriver.follow(a, GoodsActionActivity.class);
        AppDriver.capture(action.getWindow().getDecorView(), "127-goods-action");
        ((EditText) action.findViewById(R.id.et_action_goods_num)).setText("2");
        action.findViewById(R.id.tv_action_goods_add).performClick();
        AppDriver.waitFor(action::isFinishing);
        List<JsonObject> lines = AppDriver.backend().store().where("carts", c -> c.get("user_id").getAsInt() == 1
                && c.get("goods_id").getAsString().equals("1") && !c.has("hidden"));
        assertEquals(1, lines.size());
        assertEquals("11", lines.get(0).get("spec_id").getAsString());
        assertEquals(2, lines.get(0).get("num").getAsInt());
    }

    @Test
    public void buyNowOpensTheOrderConfirmationAndAZeroCountIsReset() {
        AppDriver.login();
        GoodsDetailActivity a = detail("2");
        a.findViewById(R.id.tv_buy).performClick();
        GoodsActionActivity action = AppDriver.follow(a, GoodsActionActivity.class);
        ((EditText) action.findViewById(R.id.et_action_goods_num)).setText("0");
        AppDriver.settle(300);
        assertEquals("最小可设置数量为1", toast());
        assertEquals("1", ((EditText) action.findViewById(R.id.et_action_goods_num)).getText().toString());
        action.findViewById(R.id.tv_action_goods_buy).performClick();
        OrderConfirmActivity confirm = AppDriver.follow(action, OrderConfirmActivity.class);
        AppDriver.settle(500);
        assertTrue(allTexts(confirm.getWindow().getDecorView()).contains("家用艾灸盒"));
    }

    @Test
    public void buyingSeveralSpecsTogetherOpensTheConfirmationWithThem() throws Exception {
        AppDriver.login();
        GoodsDetailActivity a = detail("1");
        a.findViewById(R.id.tv_buy).performClick();
        GoodSpecActivity spec = AppDriver.follow(a, GoodSpecActivity.class);
        AppDriver.capture(spec.getWindow().getDecorView(), "127-goods-spec");
        spec.findViewById(R.id.tv_action_goods_buy).performClick();
        OrderConfirmActivity confirm = AppDriver.follow(spec, OrderConfirmActivity.class);
        AppDriver.settle(500);
        List<String> texts = allTexts(confirm.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("红枣枸杞茶"));
    }

    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_msg_wain)).getText().toString();
    }

    private static List<String> allTexts(View v) {
        List<String> out = new java.util.ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(allTexts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
