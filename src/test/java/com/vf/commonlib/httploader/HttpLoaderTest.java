/*
 * Checks the shared loader end to end against a local HttpServer. setUp starts the server, which
 * records each request's decoded body and Authorization header. It also sets the
 * streetstore.backend property to the server's address. post() sends a fixed form and token, then
 * pumps the main looper until the callback answers. One test checks the body, header and decoded
 * JSON; the other checks that an error status reaches onError.
 */
package com.vf.commonlib.httploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.sun.net.httpserver.HttpServer;
import com.vf.commonlib.httploader.okgo.OkgoHttpLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The HTTP layer as the app uses it: HttpLoaderStratergy with OkgoHttpLoader installed. */
@RunWith(RobolectricTestRunner.class)
public class HttpLoaderTest {

    /**
     * Fields are named after the JSON keys code and msg, and the success test expects them filled
     * from those keys.
     */
    public static class Reply {
        int code;
        String msg;
    }

    private HttpServer server;
    /**
     * AtomicReference is used because the server handler writes on its own thread while the test
     * thread reads.
     */
    private final AtomicReference<String> body = new AtomicReference<>();
    private final AtomicReference<String> auth = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below with
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is URL-decoded so the test can compare it with plain form text.
            body.set(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            auth.set(exchange.getRequestHeaders().getFirst("Authorization"));
            // For a path ending in /fail only the status differs; the body is still the success
            // JSON, so onError must come from the 500 status alone.
            boolean fail = exchange.getRequestURI().getPath().endsWith("/fail");
            byte[] out = "{\"code\":200,\"msg\":\"登录成功\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("streetstore.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        // Installed before each test so every post goes through OkgoHttpLoader.
        HttpLoaderStratergy.getLoader().setStratergy(new OkgoHttpLoader(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        // Cleared so the local address does not carry into later tests.
        System.clearProperty("streetstore.backend");
        server.stop(0);
    }

    /** Runs the main looper until the callback has answered. */
    private static void await(AtomicReference<?> answer) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about 5 seconds. Each round idles the main looper so
        // callbacks posted to it can run, and a call that never answers leaves answer null.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private AtomicReference<Object> post(String action) throws InterruptedException {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "tok-1");
        HttpParams params = new HttpParams();
        params.put("phone", "13800000000");
        params.put("code", 1234);
        // Ends up holding the decoded Reply on success or the string error on failure.
        AtomicReference<Object> answer = new AtomicReference<>();
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/Login/" + action,
                headers, params, this, Reply.class, new HttpCallback<Reply>() {
                    @Override
                    public void onSuccess(Reply data) {
                        answer.set(data);
                    }

                    @Override
                    public void onError() {
                        answer.set("error");
                    }
                });
        await(answer);
        return answer;
    }

    @Test
    public void postsFormAndTokenAndDecodesTheReply() throws Exception {
        Object answer = post("phone_login").get();
        assertTrue(answer instanceof Reply);
        assertEquals(200, ((Reply) answer).code);
        assertEquals("登录成功", ((Reply) answer).msg);
        assertEquals("phone=13800000000&code=1234", body.get());
        assertEquals("tok-1", auth.get());
    }

    @Test
    public void aFailingReplyReachesOnError() throws Exception {
        assertEquals("error", post("fail").get());
    }
}
