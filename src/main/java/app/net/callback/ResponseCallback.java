package app.net.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Answer of an HttpCall: parseNetworkResponse turns the response into a result off the main thread,
 * then onResponse gets that result, or onError the failure, on the main thread.
 */
public abstract class ResponseCallback {
    public abstract Object parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
