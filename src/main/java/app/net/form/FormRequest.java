package app.net.form;

import java.util.Map;

import app.net.callback.ResponseCallback;
import app.net.handler.RequestCallback;
import app.net.request.UploadRequestBuilder;
import okhttp3.Call;
import okhttp3.Response;

/**
 * A form POST of url-encoded params that is sent straight from the builder: execute posts it and
 * hands the body text to the RequestCallback.
 */
public class FormRequest {
    private final UploadRequestBuilder builder = new UploadRequestBuilder();

    public FormRequest url(String url) {
        builder.url(url);
        return this;
    }

    public FormRequest params(Map<String, String> params) {
        builder.params(params);
        return this;
    }

    public FormRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public void execute(final RequestCallback callback) {
        builder.build().execute(new ResponseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return callback.parseResponse(response.body().string(), id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e, id);
            }

            @Override
            public void onResponse(Object response, int id) {
                callback.onResponse(response, id);
            }
        });
    }
}
