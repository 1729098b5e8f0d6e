package soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.StorageConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The server time the attendance screens check a location fix against, asked over SOAP. */
@RunWith(RobolectricTestRunner.class)
public class ServerTimeApiTest {
    private static final String ENVELOPE = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>%s</soap:Body></soap:Envelope>";

    // ServerTimeApi reads StorageConfig.workExpenseUrl once, when it is loaded: one server for the class.
    private static MockWebServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.start();
            StorageConfig.workExpenseUrl = server.url("/android/workexpense.asmx").toString();
        }
    }

    @AfterClass
    public static void tearDown() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void postsTheCallAndReturnsTheServerTime() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/xml; charset=utf-8").setBody(String.format(ENVELOPE,
                "<getServerTimeResponse xmlns=\"http://ws.example/\"><getServerTimeResult>2024-09-02 08:00:00</getServerTimeResult></getServerTimeResponse>")));

        assertEquals("2024-09-02 08:00:00", ServerTimeApi.fetchServerTime());

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/android/workexpense.asmx", request.getPath());
        assertEquals("\"http://ws.example/getServerTime\"", request.getHeader("SOAPAction"));
        assertTrue(request.getBody().readUtf8().contains("<getServerTime xmlns=\"http://ws.example/\">"));
    }

    @Test
    public void aFaultOrAnHttpErrorGivesNull() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody(String.format(ENVELOPE,
                "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>busy</faultstring></soap:Fault>")));
        assertNull(ServerTimeApi.fetchServerTime());

        server.enqueue(new MockResponse().setResponseCode(503).setBody("<html>unavailable</html>"));
        assertNull(ServerTimeApi.fetchServerTime());
    }
}
