package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.welrevan.hljk.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    @Test
    public void t() throws Exception {
        AppDriver.login();
        BonusActivity a = AppDriver.open(BonusActivity.class, new Intent(RuntimeEnvironment.getApplication(), BonusActivity.class));
        dump(a.getWindow().getDecorView(), "");
        AppDriver.capture(a.getWindow().getDecorView(), "scratch");
    }
    static void dump(View v, String ind) {
        android.graphics.Rect r = new android.graphics.Rect();
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " w=" + v.getWidth() + " h=" + v.getHeight() + " gvr=" + v.getGlobalVisibleRect(r) + " alpha=" + v.getAlpha() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup && ind.length() < 14) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
