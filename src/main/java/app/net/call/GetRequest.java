package app.net.call;

import java.util.Map;

/**
 * A GET request: the url already carries the query parameters (GetRequestBuilder appends them).
 */
public class GetRequest {
    private final String url;
    private final Object tag;
    private final Map<String, String> headers;
    private final int id;

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.id = id;
    }

    public HttpCall build() {
        return new HttpCall(HttpCall.newRequest(url, tag, headers).get().build(), id);
    }
}
