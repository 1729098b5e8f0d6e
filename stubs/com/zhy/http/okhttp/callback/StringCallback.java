// Stands in for hongyang's okhttputils (com.zhy.http.okhttp.callback.StringCallback; not on Maven Central). Small
// working replacement: the response body as a string.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
