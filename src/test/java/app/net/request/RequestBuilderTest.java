package app.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ConnectException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.FormRequests;
import app.net.SimpleRequests;
import app.net.call.HttpCall;
import app.net.callback.ResponseCallback;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The request layer network.HttpRequest sends through: GET, form POST, upload, and the errors it tells apart. */
@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Body text or error, and whether it was handed over on the main thread. */
    static class Answer extends ResponseCallback {
        volatile boolean done;
        Object body;
        Exception error;
        boolean onMain;

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return response.body().string();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        @Override
        public void onResponse(Object response, int id) {
            body = response;
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        Answer await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    private static Answer send(HttpCall call) throws InterruptedException {
        Answer answer = new Answer();
        call.execute(answer);
        return answer.await();
    }

    @Test
    public void getHandsTheBodyToTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));

        Answer answer = send(SimpleRequests.newBuilder().url(server.url("/wap/XiquerCommunication").toString()).tag("xiqueer").build());

        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/wap/XiquerCommunication", request.getPath());
        assertEquals("ok", answer.body);
        assertNull(answer.error);
        assertTrue(answer.onMain);
    }

    @Test
    public void eachHeaderSetIsSent() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));

        send(SimpleRequests.newBuilder().url(server.url("/x").toString()).setHeader("token", "t0ken").setHeader("appinfo", "177").build());

        RecordedRequest request = server.takeRequest();
        assertEquals("t0ken", request.getHeader("token"));
        assertEquals("177", request.getHeader("appinfo"));
    }

    @Test
    public void formPostSendsTheParamsUrlEncoded() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"state\":\"1\"}"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("action", "getKb");
        params.put("xm", "李明");

        Answer answer = send(FormRequests.newBuilder().tag("ctx").url(server.url("/wap/wapController.jsp").toString()).params(params).build());

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("action=getKb&xm=%E6%9D%8E%E6%98%8E", request.getBody().readUtf8());
        assertEquals("{\"state\":\"1\"}", answer.body);
        assertTrue(answer.onMain);
    }

    @Test
    public void uploadSendsParamsAndEachFileAsMultipartParts() throws Exception {
        server.enqueue(new MockResponse().setBody("done"));
        File photo = tmp.newFile("upload.bin");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("PHOTO-BYTES".getBytes("UTF-8"));
        }

        Answer answer = send(FormRequests.newBuilder()
                .files("filename", Collections.singletonMap("a.jpg", photo))
                .url(server.url("/upload").toString())
                .params(Collections.singletonMap("userId", "2021001")).build());

        RecordedRequest request = server.takeRequest();
        String body = request.getBody().readUtf8();
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(body.contains("name=\"userId\"") && body.contains("2021001"));
        assertTrue(body.contains("name=\"filename\"; filename=\"a.jpg\""));
        assertTrue(body.contains("PHOTO-BYTES"));
        assertEquals("done", answer.body);
    }

    @Test
    public void failuresReachOnErrorInTheFormHttpRequestChecks() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        Answer notFound = send(SimpleRequests.newBuilder().url(server.url("/x").toString()).build());
        // HttpRequest.handleError compares this exact text.
        assertEquals("request failed , reponse's code is : 404", notFound.error.getMessage());
        assertNull(notFound.body);
        assertTrue(notFound.onMain);

        String url = server.url("/x").toString();
        server.shutdown();
        Answer refused = send(FormRequests.newBuilder().url(url).params(new LinkedHashMap<String, String>()).build());
        assertTrue(refused.error instanceof ConnectException);
        assertTrue(refused.onMain);
    }
}
