/*
 * Exercises the voice pack import screen. Searching with no code only toasts, and an unknown code
 * shows the empty view. A known code shows the pack's title and body. Searching again and then
 * tapping import must add exactly one pack with that name to user 1's "voice_custom" entries.
 */
package com.welrevan.hljk.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** Importing a voice pack by its code; a wrong or empty code imports nothing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class RingSelfRecordImportTest {

    @Test
    public void findsAPackByCodeAndImportsIt() throws Exception {
        BackendServer server = AppDriver.backend();
        AppDriver.login();
        RingSelfRecordImportActivity a = AppDriver.open(RingSelfRecordImportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RingSelfRecordImportActivity.class));
        AppDriver.tap(a.findViewById(R.id.tv_search));
        // With the code field empty, the search only shows this toast.
        assertEquals("请输入语音包编码", AppDriver.toast());

        ((EditText) a.findViewById(R.id.edit_code)).setText("V999999");
        AppDriver.tap(a.findViewById(R.id.tv_search));
        // An unknown code must end on the empty view rather than a pack.
        assertTrue(AppDriver.waitFor(() -> a.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE));

        // The pack count is taken before the import so the check below can expect exactly one
        // more.
        int mine = server.store().where("voice_custom", v -> v.get("user_id").getAsInt() == 1).size();
        ((EditText) a.findViewById(R.id.edit_code)).setText("V100001");
        AppDriver.tap(a.findViewById(R.id.tv_search));
        assertTrue(AppDriver.waitFor(() -> ((TextView) a.findViewById(R.id.tv_title)).getText().toString().equals("店主的提醒")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_body).getVisibility());
        AppDriver.capture(a.getWindow().getDecorView(), "ring-import");
        // searching the same code again still leaves the pack ready to import
        AppDriver.tap(a.findViewById(R.id.tv_search));
        // The repeat search gets time to answer before import is tapped, so the import acts on the
        // refreshed result.
        AppDriver.settle(1000);
        AppDriver.tap(a.findViewById(R.id.iv_state));
        assertTrue(AppDriver.waitFor(() -> server.store().where("voice_custom", v -> v.get("user_id").getAsInt() == 1).size() == mine + 1));
        // Exactly one pack with this name shows that searching twice did not import the pack
        // twice.
        assertTrue(server.store().where("voice_custom", v -> v.get("user_id").getAsInt() == 1
                && v.get("voice_name").getAsString().equals("店主的提醒")).size() == 1);
    }
}
