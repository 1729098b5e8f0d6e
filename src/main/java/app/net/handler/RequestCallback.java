package app.net.handler;

/**
 * Answer of a FormRequest: parseResponse gets the body text off the main thread, then onResponse
 * gets its result, or onError the failure, on the main thread.
 */
public abstract class RequestCallback {
    public abstract Object parseResponse(Object response, int id) throws Exception;

    public abstract void onResponse(Object response, int id);

    public abstract void onError(Exception e, int id);
}
