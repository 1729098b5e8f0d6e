// Stands in for hongyang's okhttputils (com.zhy.http.okhttp.callback.Callback; not on Maven Central). Small
// working replacement: parses a response off the main thread, then hands the result or the error on.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
