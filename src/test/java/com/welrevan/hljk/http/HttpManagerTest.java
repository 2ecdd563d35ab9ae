/*
 * Runs a real HttpManager against OkHttp's MockWebServer to check that a Retrofit service call
 * sends the client headers and that the JSON reply is parsed into BaseModel. The access token is
 * stored in UserPrefs before the call, and it appears in the request's access-token header.
 * getService is called repeatedly to check that it returns one cached instance per interface.
 */
package com.welrevan.hljk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.AppConfigInfo;

import com.fendelio.common.base.BaseModel;
import com.welrevan.hljk.host.api.ApiHost;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** HttpManager hands out Retrofit services that reach the server through ApiInterceptor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {

    @Test
    public void serviceSendsClientHeadersAndParsesBaseModel() throws Exception {
        UserPrefs.init(RuntimeEnvironment.getApplication());
        UserPrefs.setAccessToken("token-1");
        MockWebServer server = new MockWebServer();
        // One response is queued, which is enough for the single call made; the key open_square in
        // data maps onto AppConfigInfo's getOpen_square.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"open_square\":\"1\"}}"));
        server.start();
        try {
            // The call's path stays /index.php/, and the endpoint travels in the header r, as the
            // assertions below show.
            HttpManager manager = new HttpManager(server.url("/index.php/").toString());
            manager.getService(ApiHost.class);
            ApiHost api = manager.getService(ApiHost.class);
            // The first getService call creates the service, and the later calls must return that
            // same object.
            assertSame(api, manager.getService(ApiHost.class));

            // blockingFirst waits for the observable's first item, so the call completes before
            // the assertions run.
            BaseModel<AppConfigInfo> model = api.getAppConfigInfo().blockingFirst();
            assertEquals(0, model.getCode());
            assertEquals("1", model.getData().getOpen_square());

            RecordedRequest request = server.takeRequest();
            assertEquals("/index.php/", request.getPath());
            assertEquals("api/general-config/get-general-config", request.getHeader("r"));
            assertEquals("token-1", request.getHeader("access-token"));
            assertEquals("APP_HLJK", request.getHeader("appid"));
        } finally {
            // The finally block shuts the server down even when an assertion fails.
            server.shutdown();
        }
    }
}
