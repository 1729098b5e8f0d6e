/*
 * Collects query parameters in insertion order and, on build, writes them into the URL before
 * passing URL, tag, params, headers and flags to a GetRequest, whose built HttpCall is returned.
 */
package app.net.request;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import app.net.call.HttpCall;

public class GetRequestBuilder extends RequestBuilder<GetRequestBuilder> {
    public GetRequestBuilder addParam(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        // A repeated key replaces its earlier value.
        params.put(key, value);
        return this;
    }

    protected String appendQuery(String url, Map<String, String> params) {
        if (url != null && params != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key));
            }
            url = builder.build().toString();
        }
        return url;
    }

    public HttpCall build() {
        if (this.params != null) {
            // url is overwritten with the query added, so building the same builder twice would
            // add the parameters twice.
            this.url = appendQuery(this.url, this.params);
        }
        return new app.net.call.GetRequest(this.url, this.tag, this.params, this.headers, this.flags).build();
    }
}
