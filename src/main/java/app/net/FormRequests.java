package app.net;

import app.net.request.UploadRequestBuilder;

/**
 * Entry of the form POSTs, with or without files: newBuilder().files(..).params(..).url(..).build().execute(callback).
 */
public class FormRequests {
    public static UploadRequestBuilder newBuilder() {
        return new UploadRequestBuilder();
    }
}
