/*
 * Checks how OkHttpHelper.post_json routes a reply to its callback, using a MockWebServer whose
 * address reaches the helper through the OkHttpHelper.SERVER system property. Each test queues a
 * reply or stops the server, calls post, and then reads what the callback stored in success or
 * errorCode. A code of 200 reaches onSuccess with the parsed bean. Another code reaches onError
 * with that code, and a failed connection reaches onError with -1.
 */
package com.dorrivik.hydriver.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.utils.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {

    private MockWebServer server;
    private Context context;

    /** What reached the callback. */
    private ResultBean success;
    /**
     * Null until onError runs; JUnit builds a new test instance for each test, so it starts null
     * in every test.
     */
    private Integer errorCode;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port.
        server.start(0);
        // The trailing slash is cut so that appending a path that starts with a slash gives the
        // single-slash path asserted below.
        System.setProperty(OkHttpHelper.SERVER, server.url("").toString().replaceAll("/$", ""));
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws IOException {
        // Cleared so that the address does not carry over to other tests run in the same JVM.
        System.clearProperty(OkHttpHelper.SERVER);
        server.shutdown();
    }

    private void post() throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", "7");
        OkHttpHelper.getInstance().post_json(context, Url.getOrderInfoById, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                success = resultBean;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                errorCode = code;
            }
        });
        // The reply arrives asynchronously. The loop sleeps and idles the main looper so that
        // callbacks posted there can run, and it stops when either field is set or ten seconds
        // pass.
        long end = System.currentTimeMillis() + 10000;
        while (success == null && errorCode == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void successCodeReachesOnSuccessWithParsedBeanAndToken() throws Exception {
        SharePrefUtil.saveString(context, "token", "tok-1");
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"msg\":\"ok\",\"result\":{\"status\":\"13\"}}"));

        post();

        assertNotNull(success);
        assertEquals("13", success.result.status);
        RecordedRequest request = server.takeRequest();
        assertEquals("/prod-api/api/v1/getOrderInfoById", request.getPath());
        // The token saved in preferences before the call is sent as the token header.
        assertEquals("tok-1", request.getHeader("token"));
        assertTrue(request.getBody().readUtf8().contains("\"orderId\":\"7\""));
    }

    @Test
    public void otherCodeReachesOnError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"500\",\"msg\":\"订单不存在\"}"));

        post();

        assertNull(success);
        assertEquals(Integer.valueOf(500), errorCode);
    }

    @Test
    public void noConnectionReachesOnError() throws Exception {
        // Stopping the server before the call leaves nothing listening, so the request cannot
        // connect.
        server.shutdown();

        post();

        assertNull(success);
        assertEquals(Integer.valueOf(-1), errorCode);
    }
}
