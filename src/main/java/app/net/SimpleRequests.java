package app.net;

import app.net.request.GetRequestBuilder;

/**
 * Entry of the GET requests: newBuilder().url(..).tag(..).build().execute(callback).
 */
public class SimpleRequests {
    public static GetRequestBuilder newBuilder() {
        return new GetRequestBuilder();
    }
}
