/*
 * Checks how push payloads become screen launches: a payload's JSON is parsed by Gson into
 * UmExtraInfo and passed to JumpUtil.startPage, and the test then reads the next activity
 * Robolectric recorded as started. Two tests go through the app's own entry points:
 * MfrMessageActivity receives a body extra, and the click handler is fetched by
 * NotifyActivityTest.handler. The other two tests call startPage directly from a bare Activity
 * against the stub backend. route clears the started-activity queue before each call, so an
 * assertNull means that payload started nothing, not that an earlier launch was missed.
 */
package com.welrevan.hljk.general.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.ui.MfrMessageActivity;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.msg.ui.MsgHealthListActivity;
import com.welrevan.hljk.nine.ui.OrderMoxaActivity;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.nine.ui.business.DeviceManageNewActivity;
import com.welrevan.hljk.nine.ui.customer.ReserveDetailActivity;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;
import com.welrevan.hljk.ring.NotifyActivityTest;
import com.welrevan.hljk.umeng.UmExtraInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.melvalix.library.network.api.ApiConfig;

/**
 * A vendor-channel push and a push click open their target page (a TOAST push shows its toast); JumpUtil.startPage's
 * route for each push key.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushRouteTest {

    /**
     * Gson fills the fields of UmExtraInfo whose names match the JSON keys, and leaves unset any
     * field whose key is absent.
     */
    private static UmExtraInfo extra(String json) {
        return new Gson().fromJson(json, UmExtraInfo.class);
    }

    /** The screen startPage opens for a payload, or null. */
    private static Intent route(Activity from, String json) {
        // Without this clear, a payload that starts nothing could return a launch queued by an
        // earlier route call, and the null assertions in the last test would fail.
        shadowOf(from).clearNextStartedActivities();
        JumpUtil.startPage(from, extra(json));
        // This is null when startPage queued no activity.
        return shadowOf(from).getNextStartedActivity();
    }

    private static String target(Intent i) {
        // A null intent maps to null, so assertEquals reports a mismatch instead of throwing a
        // NullPointerException.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void vendorPushOpensTheHealthMessages() {
        AppDriver.login();
        AppDriver.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The notification text sits under body, and the routing fields sit under extra; the url
        // key HEALTH_MSG_LIST selects the health message list.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity.class)
                .putExtra("body", "{\"body\":{\"text\":\"健康消息\"},\"extra\":{\"url\":\"HEALTH_MSG_LIST\",\"pageType\":1}}");
        MfrMessageActivity a = Robolectric.buildActivity(MfrMessageActivity.class, push).setup().get();
        // follow waits for the launched list screen, and the next assertion requires the relay
        // activity to finish after it hands off.
        AppDriver.follow(a, MsgHealthListActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aDeviceCyclePushClickOpensTheDeviceScreenAndAToastPushShowsItsToast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The agreement flag is set and the SDK initialised before the handler field
        // notificationClickHandler is fetched from the application.
        cn.melvalix.library.network.UserPrefs.setAgreementAccept(true);
        com.welrevan.hljk.host.HostApp.getInstance().initSdk();
        AppDriver.login("13900139000", "store1234");
        UmengNotificationClickHandler click = NotifyActivityTest.handler(app, "notificationClickHandler");
        // The launch is recorded on the Application, because launchApp is given the application
        // context and not an activity.
        shadowOf(app).clearNextStartedActivities();
        click.launchApp(app, new UMessage(new JSONObject(
                "{\"body\":{\"text\":\"设备周期到期\"},\"extra\":{\"url\":\"DEVICE_CYCLE\",\"pageType\":1}}")));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceManageNewActivity.class.getName(), target(opened));
        DeviceManageNewActivity d = AppDriver.open(DeviceManageNewActivity.class, opened);
        // The title is filled asynchronously from backend data, so waitFor polls until the device
        // name appears.
        assertTrue(AppDriver.waitFor(() -> ((TextView) d.findViewById(R.id.tv_manage_title)).getText().toString().equals("智能艾灸仪A1")));
        // TOAST starts no screen, as the last test confirms, and shows the coming-soon toast
        // instead.
        click.launchApp(app, new UMessage(new JSONObject("{\"body\":{\"text\":\"新功能\"},\"extra\":{\"url\":\"TOAST\",\"pageType\":1}}")));
        assertEquals("敬请期待...", AppDriver.toast());
    }

    @Test
    public void eachPushKeyOpensItsPage() {
        AppDriver.backend();
        // A plain Activity is enough as the launching context, so startPage runs without any app
        // screen behind it.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // With pageType 0 the url is a web address: it opens WebH5Activity with urlStr set to that
        // address, and the loadParam id 7 arrives as an int extra named id.
        Intent web = route(a, "{\"url\":\"https://h5.example/page\",\"pageType\":0,\"loadParam\":{\"id\":7}}");
        assertEquals(WebH5Activity.class.getName(), target(web));
        assertEquals("https://h5.example/page", web.getStringExtra("urlStr"));
        assertEquals(7, web.getIntExtra("id", 0));
        assertEquals(DeviceManageNewActivity.class.getName(), target(route(a, "{\"url\":\"DEVICE_CYCLE\",\"pageType\":1}")));
        // HEALTH_GIVE and DEVICE_APPLY_DETAIL are checked by their urlStr, a fixed ApiConfig
        // address, and not by the target class.
        Intent give = route(a, "{\"url\":\"HEALTH_GIVE\",\"pageType\":1}");
        assertEquals(ApiConfig.HTTP_MATCHING_ACUPOINT, give.getStringExtra("urlStr"));
        assertEquals(MsgHealthListActivity.class.getName(), target(route(a, "{\"url\":\"HEALTH_MSG_LIST\",\"pageType\":1}")));
        assertEquals(VipCentreActivity.class.getName(), target(route(a, "{\"url\":\"NINE_VIP\",\"pageType\":1}")));
        // Store order lists and user order lists both open OrderMoxaActivity.
        assertEquals(OrderMoxaActivity.class.getName(), target(route(a, "{\"url\":\"STORE_ORDER_LIST\",\"pageType\":1}")));
        assertEquals(OrderMoxaActivity.class.getName(), target(route(a, "{\"url\":\"USER_ORDER_LIST\",\"pageType\":1}")));
        // USER_ORDER_DETAIL opens only when loadParam carries an id.
        assertEquals(ReserveDetailActivity.class.getName(), target(route(a, "{\"url\":\"USER_ORDER_DETAIL\",\"pageType\":1,\"loadParam\":{\"id\":3}}")));
        Intent apply = route(a, "{\"url\":\"DEVICE_APPLY_DETAIL\",\"pageType\":1,\"loadParam\":{\"id\":5}}");
        assertEquals(ApiConfig.HTTP_APPLY_DETAIL, apply.getStringExtra("urlStr"));
    }

    @Test
    public void keysWithoutTheirParameterOrUnknownOpenNothing() {
        AppDriver.backend();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // This is the same key as the detail route above but without loadParam, so nothing opens.
        assertNull(route(a, "{\"url\":\"USER_ORDER_DETAIL\",\"pageType\":1}"));
        assertNull(route(a, "{\"url\":\"TOAST\",\"pageType\":1}"));
        assertNull(route(a, "{\"url\":\"NO_SUCH_PAGE\",\"pageType\":1}"));
        // An empty url with pageType 0 is not loaded as a web page.
        assertNull(route(a, "{\"url\":\"\",\"pageType\":0}"));
        // A key that routes with pageType 1 opens nothing with pageType 2.
        assertNull(route(a, "{\"url\":\"NINE_VIP\",\"pageType\":2}"));
    }
}
