/*
 * Robolectric tests that drive ApiRequest against a local MockWebServer and record each callback
 * as a string, so the order of start, result and finish can be checked as one list. The first test
 * shows that codes 0 and 200 both reach onSuccess with parsed data, and that the route and a fixed
 * appid travel as headers. The second shows four cases. Code 1 goes to onHandle when a result type
 * is given and to onFail when it is not. A reply with no code counts as success with null data. An
 * HTTP 500 reaches onFail with 500.
 */
package cn.melvalix.library.network.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.RespConfig;
import cn.melvalix.library.network.framework.HttpResult;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ApiRequest over OkGo: which replies count as success and where the others go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestTest {

    /**
     * Each test gets a new server. It is started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Callbacks from every post in a test are appended here in the order they arrive.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // UserPrefs and OkGo are initialised before any request, since ApiRequest is built on
        // them.
        UserPrefs.init(app);
        OkGo.init(app);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void post(String body, int httpCode, Class<RespConfig> type) throws Exception {
        // The target is the current number of "finish" entries plus one, so the wait below ends
        // when this request finishes. Example: after two completed posts, finished is 3.
        int finished = Collections.frequency(calls, "finish") + 1;
        // One reply is queued per post, so each request takes the next queued reply in order.
        server.enqueue(new MockResponse().setResponseCode(httpCode).setBody(body));
        HttpParams params = new HttpParams();
        params.put("page", 1);
        new ApiRequest<RespConfig>(RuntimeEnvironment.getApplication(), false,
                server.url("/index.php").toString(), "api/general-config/get-general-config", params,
                new ApiCallBack<RespConfig>() {
                    @Override public void onStart() { calls.add("start"); }
                    @Override public void onFinish() { calls.add("finish"); }
                    @Override public void onFail(int code) { calls.add("fail:" + code); }
                    @Override public void onHandle(RespConfig data, int code) { calls.add("handle:" + code); }
                    @Override public void onSuccess(RespConfig data) {
                        calls.add(data == null ? "success:null" : "success:" + data.getData().getOssUrl());
                    }
                    @Override public void onUpProgress(long total, long current, float progress, long netSpeed) { }
                    @Override public void onHandJson(String json) { }
                }, new HttpResult<>(type)).postStart();
        long end = System.currentTimeMillis() + 10000;
        // Idling the main looper runs the callbacks queued on it. The ten-second bound stops a
        // lost reply from hanging the test, and the list assertion then fails instead.
        while (Collections.frequency(calls, "finish") < finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void codeZeroAndTwoHundredAreSuccess() throws Exception {
        post("{\"code\":0,\"msg\":\"ok\",\"data\":{\"oss_url\":\"http://oss/\"}}", 200, RespConfig.class);
        // takeRequest returns the first recorded request, which is the one from the post just
        // above.
        RecordedRequest request = server.takeRequest();
        assertEquals("api/general-config/get-general-config", request.getHeader("r"));
        assertEquals("APP_HLJK", request.getHeader("appid"));
        post("{\"code\":200,\"message\":\"ok\",\"data\":{\"oss_url\":\"http://b/\"}}", 200, RespConfig.class);
        // Both successes are bracketed by start and finish, and each is parsed into its own
        // oss_url.
        assertEquals(List.of("start", "success:http://oss/", "finish", "start", "success:http://b/", "finish"), calls);
    }

    @Test
    public void otherCodesGoToHandleOrFail() throws Exception {
        post("{\"code\":1,\"msg\":\"参数错误\",\"data\":{}}", 200, RespConfig.class);
        post("{\"code\":1,\"msg\":\"参数错误\"}", 200, null);
        post("{\"msg\":\"no code\"}", 200, RespConfig.class);
        // A non-JSON body with HTTP status 500 reports that status as the fail code.
        post("oops", 500, RespConfig.class);
        assertEquals(List.of("start", "handle:1", "finish", "start", "fail:1", "finish",
                "start", "success:null", "finish", "start", "fail:500", "finish"), calls);
    }
}
